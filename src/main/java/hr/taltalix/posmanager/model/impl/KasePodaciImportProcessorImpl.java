/*
 * Imports one data set into each given register in turn: the master-data source is loaded once,
 * then for every register the subclass supplies a per-register import processor, which is given
 * the register and finished. While a register is processed, this object is that processor's
 * message receiver, so its progress messages are rescaled into one bar across all registers and
 * prefixed with the current register's label. setKase must be called before the processor runs,
 * and a receiver set through setMessageReceiver gets the messages.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.messages.Message;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.messages.ProgressMessage;
import hr.taltalix.pos.model.PodaciKaseImportProcessor;
import hr.taltalix.posmanager.model.KasePodaciImportProcessor;

import java.util.Collection;

/**
 * Procesor za import svih podataka 
 * iz odreðenog podatkovnog skupa
 * u zadane kase.
 *
 */
public abstract class KasePodaciImportProcessorImpl extends AbstractProcessor 
	implements KasePodaciImportProcessor, MessageReceiverAware, MessageReceiver {

	private Collection<Kasa> kase;
	/**
	 * Number of registers already finished; post uses it to offset the inner processor's progress.
	 */
	private int current = 0;
	private MessageReceiver messageReceiver;	
	/**
	 * Label of the register being imported, kept so post can prefix progress text with it.
	 */
	private String kasa = null;
	private MaticniPodaciFinder maticniPodaciFinder;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		// datoteka matičnih podataka se čita jednom za sve zadane kase
		maticniPodaciFinder.loadDataSource(false, null);
		// importa zadane podatke u zadane kase
		for(Kasa k: kase) {
			kasa = k.getSifra() + " - " + k.getNaziv();
			post(new Message(kasa));
			PodaciKaseImportProcessor p = getPodaciImportProcessor();
			// Routing the inner processor's messages through this object lets post rescale them;
			// the link is removed again after finish so it does not outlive this register.
			if (p instanceof MessageReceiverAware) {
				((MessageReceiverAware)p).setMessageReceiver(this);
			}
			p.setKasa(k);
			p.finish();
			if (p instanceof MessageReceiverAware) {
				((MessageReceiverAware)p).setMessageReceiver(null);
			}
			// Advanced only after the inner processor finishes, so progress posted during a
			// register still uses that register's offset.
			current++;
		}
	}
	
	/**
	 * @return import procesor koji æe se
	 * koristiti za doimetanje podataka kase. 
	 */
	abstract protected PodaciKaseImportProcessor getPodaciImportProcessor();
	
	public void setKase(Collection<Kasa> kase) throws ProcessorException {
		this.kase = kase;
		checkProcessorState();
	}

	public void setMessageReceiver(MessageReceiver messageReceiver) {
		this.messageReceiver = messageReceiver;
	}

	public void setMaticniPodaciFinder(MaticniPodaciFinder maticniPodaciFinder) {
		this.maticniPodaciFinder = maticniPodaciFinder;
	}

	public void post(Message message) {
		if (null == messageReceiver) return;
		if (message instanceof ProgressMessage) {
			ProgressMessage progressMessage = (ProgressMessage) message;
			// Scales one register's range to all registers, e.g. inner max 100 with 3 registers
			// and current 1 at value 40 gives max 300 and value 140.
			int max = progressMessage.getMax() * kase.size();
			int value = current*progressMessage.getMax()+progressMessage.getValue();
			String msg = progressMessage.getText();
			if (kase.size() > 0) msg = kasa + "\n" + msg;
			message = new ProgressMessage(max, value, msg);
		}
		messageReceiver.post(message);
	}	
}
