package hr.taltalix.pos.data;

/**
 * Vrsta elementa grafickog rasporeda stolova.
 */
public enum KomponentaStolaType {
    TABLE,
    TABLE_ROUND,
    TABLE_CUSTOM,
    TABLE_CUSTOM_ROUND,
    SQUARE,
    ROUND,
    LINE,
    LINE_DASH,
    PLANT
}
