/*
 * Adds no members, so it is exactly the KasaXMLImportProcessor contract.
 */
package hr.taltalix.posmanager.model;

public interface MenuXMLImportProcessor extends KasaXMLImportProcessor
{

}
