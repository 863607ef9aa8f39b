package hr.taltalix.common.model;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementacija TickingProcessor sučelja.
 * Ovu klasu je potrebno proširiti s konkretnom implementacijom.
 */
public abstract class AbstractTickingProcessor extends AbstractProcessor
    implements TickingProcessor {

    /** Logger. */
    static final Log logger = LogFactory.getLog(AbstractTickingProcessor.class);

    /** Pokazivač. */
    protected int counter = 0;

    /** Da li je progress indeterminate? */
    protected boolean indeterminate = false;

    /** Da li je progress indeterminate? */
    public boolean isIndeterminate() {
        return indeterminate;
    }

    /** Dohvat minimalne vrijednosti progresa. */
    public int getMinimum() {
        checkProcessorState();
        return 0;
    }

    /** Dohvat trenutnog stanja pokazivača. */
    public int getCounter() {
        return counter;
    }

    /** Prekid rada procesora. */
    public void abort() {
        super.cancel();
        logger.info("BasicTickingProcessor aborted.");
    }

    /** Pomak pokazivača.
     * @throws TickingProcessorAbortedException ukoliko je proces prekinut
     */
    protected void advanceCounter() throws TickingProcessorAbortedException {
        if (this.state.equals(ProcessorState.CANCELLED)) {
            throw new TickingProcessorAbortedException();
        }
        counter++;
        logger.info("Counter advanced to " + counter + ".");
    }

    /** Da li je završen? */
    public boolean isFinished() {
        return this.state.equals(ProcessorState.FINISHED);
    }

    /** Provjera stanja TickingProcessor klase.
     * @throws ProcessorCancelledException ukoliko je proces prekinut
     * @throws ProcessorAlreadyFinishedException ukoliko je proces završen
     */
    @Override
    protected void checkProcessorState() throws ProcessorException {
        if (this.state == ProcessorState.CANCELLED) {
            throw new ProcessorCancelledException();
        }
        if (this.state == ProcessorState.FINISHED) {
            throw new ProcessorAlreadyFinishedException();
        }
    }
}
