/*
 * Extends PodaciKaseImportProcessor with two setters: one for a collection of Kasa objects and one
 * for the input File.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.model.PodaciKaseImportProcessor;

import java.io.File;
import java.util.Collection;

public interface KonfiguracijaKaseXMLImportProcessor extends PodaciKaseImportProcessor {

	public void setKase(Collection<Kasa> kase);

	public void setFile(File file);
	
}
