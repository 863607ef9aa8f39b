package hr.taltalix.common.processor;

/**
 * Procesor čiji je posao zadani Runnable (cilj).
 */
public class TargetableProcessor extends AbstractProcessor {

    /** Cilj koji procesor izvodi. */
    private Runnable target;

    /**
     * Postavlja cilj.
     * @param target posao koji finish() izvodi
     */
    public void setTarget(final Runnable target) {
        this.target = target;
    }

    /** Izvodi cilj. */
    protected void doProcessorStuff() throws ProcessorException {
        target.run();
    }
}
