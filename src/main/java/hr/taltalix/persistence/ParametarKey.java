package hr.taltalix.persistence;

/**
 * Kljucevi opcih parametara programa (tablica M_POS_PARAMETAR, stupac KEY).
 */
public enum ParametarKey {
    /** Vrsta veze prema MISH-u. */
    CONNECTION_TYPE,
    MISH_SERVER,
    MISH_PORT,
    MISH_SERVICE,
    MISH_USERNAME,
    /** Kriptirana lozinka. */
    MISH_PASSWORD,
    MISH_USE_SERVICE_NAME,
    /** Multitenant posluzitelj i njegova vremena cekanja. */
    SERVER,
    CONNECTION_TIMEOUT,
    PROCESSING_TIMEOUT,
    /** Uloge (imena akcija) koje Posmanager dozvoljava, odvojene zarezom; ALL za sve. */
    POSMANAGER_ROLES
}
