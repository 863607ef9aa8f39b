package hr.taltalix.common.processor;

/**
 * Iznimka procesora koja ne označava kritičnu pogrešku (upozorenje korisniku).
 */
public class NotCriticalProcessorException extends ProcessorException {

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     */
    public NotCriticalProcessorException(final String message) {
        super(message);
    }
}
