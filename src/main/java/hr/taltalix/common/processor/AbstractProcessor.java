package hr.taltalix.common.processor;

/**
 * Osnovna implementacija Processor sučelja.
 * finish() provjerava stanje, obavlja posao (doProcessorStuff) i tek tada postavlja stanje
 * FINISHED, pa neuspjeli posao ostavlja procesor u stanju STARTED.
 */
public abstract class AbstractProcessor implements Processor {

    /** Stanje procesora. */
    protected ProcessorState state = ProcessorState.STARTED;

    /**
     * Posao procesora.
     * @throws ProcessorException ako posao nije uspio
     */
    protected abstract void doProcessorStuff() throws ProcessorException;

    /**
     * Provjera stanja procesora.
     * @throws ProcessorCancelledException ukoliko je procesor prekinut
     * @throws ProcessorAlreadyFinishedException ukoliko je procesor završen
     */
    protected void checkProcessorState() throws ProcessorException {
        if (state == ProcessorState.CANCELLED) {
            throw new ProcessorCancelledException();
        }
        if (state == ProcessorState.FINISHED) {
            throw new ProcessorAlreadyFinishedException();
        }
    }

    /** {@inheritDoc} */
    public void finish() throws ProcessorException {
        checkProcessorState();
        doProcessorStuff();
        state = ProcessorState.FINISHED;
    }

    /** {@inheritDoc} */
    public void cancel() throws ProcessorException {
        state = ProcessorState.CANCELLED;
    }

    /** {@inheritDoc} */
    public boolean isFinished() {
        return state == ProcessorState.FINISHED;
    }

    /** {@inheritDoc} */
    public boolean isCancelled() {
        return state == ProcessorState.CANCELLED;
    }

    /** {@inheritDoc} */
    public ProcessorState getState() {
        return state;
    }
}
