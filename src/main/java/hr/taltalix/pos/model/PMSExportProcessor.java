package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;

/**
 * Slanje (knjiženje) računa u PMS.
 */
public interface PMSExportProcessor extends Processor {

	/**
	 * @return da li je PMS prihvatio knjiženje
	 */
	public boolean isFinishedSuccesfuly();

	/**
	 * @return tekst odgovora PMS-a
	 */
	public String getAnswerResponseText();
}
