/*
 * Adds host, username and password connection settings to the Kasa configuration import contract.
 */
package hr.taltalix.posmanager.model;

public interface MaticniPodaciDBImportProcessor extends KonfiguracijaKaseXMLImportProcessor {
    
    public void setConnectionData(String host, String username, String password);

}
