package hr.taltalix.pos.data;

/**
 * Nacin ponavljanja rasporeda.
 */
public enum PonavljanjeType {
    NEMA,
    DNEVNO,
    TJEDNO
}
