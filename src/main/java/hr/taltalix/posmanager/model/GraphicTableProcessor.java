/*
 * Declares a contract for reading and replacing the KomponentaStola list of one Kasa, marking
 * components for deletion, and reading the layout strings and the component count.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;

import java.util.List;

public interface GraphicTableProcessor extends Processor
{
	List<KomponentaStola> findKomponenteStola();

	void setKasa(Kasa kasa);

	void setKomponenteStola(List<KomponentaStola> komponentaStolas);

	long getIdKase();

	List<String> getLayout();

	void setKomponenteStolaForDelete(List<KomponentaStola> kompo);

	Integer getKomponenteStolaCount();
}
