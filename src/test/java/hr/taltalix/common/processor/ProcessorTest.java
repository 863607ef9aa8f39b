/*
 * These unit tests fix the processor lifecycle. finish runs the work once, and a second finish, or
 * a finish after cancel, throws without running it again. A targetable processor runs its
 * Runnable, and an aborted ticking processor throws at its next counter advance.
 */
package hr.taltalix.common.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.model.AbstractTickingProcessor;
import hr.taltalix.common.model.TickingProcessorAbortedException;

import org.junit.Test;

public class ProcessorTest {

    /**
     * Counts doProcessorStuff calls, so each test can check how many times the work ran.
     */
    private static class CountingProcessor extends AbstractProcessor {
        int runs;

        protected void doProcessorStuff() {
            runs++;
        }
    }

    @Test
    public void finishDoesTheWorkOnceAndThenRefuses() {
        CountingProcessor processor = new CountingProcessor();
        // finish is expected to call doProcessorStuff once and move the state to FINISHED.
        processor.finish();
        assertEquals(1, processor.runs);
        assertEquals(ProcessorState.FINISHED, processor.getState());
        try {
            processor.finish();
            fail();
        } catch (ProcessorAlreadyFinishedException e) {
            // The count is still 1, so the refused second call did no work.
            assertEquals(1, processor.runs);
        }
    }

    @Test
    public void cancelledProcessorDoesNoWork() {
        CountingProcessor processor = new CountingProcessor();
        processor.cancel();
        assertTrue(processor.isCancelled());
        try {
            processor.finish();
            fail();
        } catch (ProcessorCancelledException e) {
            // Zero runs: cancelling before finish stops doProcessorStuff from running at all.
            assertEquals(0, processor.runs);
        }
    }

    @Test
    public void targetableProcessorRunsItsTarget() {
        // A one-element array lets the anonymous Runnable raise a count that the test reads
        // afterwards.
        final int[] runs = {0};
        TargetableProcessor processor = new TargetableProcessor();
        processor.setTarget(new Runnable() {
            public void run() {
                runs[0]++;
            }
        });
        processor.finish();
        assertEquals(1, runs[0]);
    }

    @Test(expected = TickingProcessorAbortedException.class)
    public void abortedTickingProcessorStopsAtTheNextTick() throws Exception {
        // start advances the counter once, aborts, then advances again; the test passes only if
        // that second advanceCounter throws TickingProcessorAbortedException.
        AbstractTickingProcessor processor = new AbstractTickingProcessor() {
            public void start() throws TickingProcessorAbortedException {
                advanceCounter();
                abort();
                advanceCounter();
            }

            // A maximum of 2 leaves room for both advances.
            public int getMaximum() {
                return 2;
            }

            protected void doProcessorStuff() {
            }
        };
        processor.start();
    }
}
