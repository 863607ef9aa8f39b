package hr.taltalix.pos.fiskalizacija;

/**
 * Greška u komunikaciji s III Fiskal servisom (servis nedostupan ili neispravan odgovor).
 */
public class IIIFiskalException extends Exception {

    private static final long serialVersionUID = 1L;

    public IIIFiskalException(String message, Throwable cause) {
        super(message, cause);
    }
}
