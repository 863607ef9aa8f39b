/*
 * Hands a TickTicker processor to TickingProgressMonitor.start from the constructor. The processor
 * runs 15 steps, each printing 5000 lines before advancing the counter, and then calls finish.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.model.AbstractTickingProcessor;
import hr.taltalix.common.model.TickingProcessor;
import hr.taltalix.common.model.TickingProcessorAbortedException;

public class ProgressMonitorTest {

    public ProgressMonitorTest() throws TickingProcessorAbortedException {
        TickingProgressMonitor.start(null, "Zoran", new TickTicker());
    }

    public static void main(String[] args) throws TickingProcessorAbortedException {
        new ProgressMonitorTest();
    }
    
    private class TickTicker extends AbstractTickingProcessor implements TickingProcessor {
        public TickTicker() {
        }

        public void start() throws TickingProcessorAbortedException {
            // The counter is reset so that each start begins at zero, and the 15 outer steps match
            // getMaximum.
            counter = 0;
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < 5000; j++) {
                    System.out.println("brojim");    
                }
                advanceCounter();
                System.out.println("stanje " + counter);
            }
            // finish is called only after all 15 steps have advanced the counter.
            finish();
        }
        
        public int getMaximum() {
            return 15;
        }
 
        public void doProcessorStuff() {
            System.out.println("Gotovo!");
        }
    }
}
