package hr.taltalix.pos.data;

/**
 * Kljucevi podataka o prometu dana koji se u logu kase cuvaju kao JSON mapa.
 */
public enum LogData {
    BR_RACUNA,
    PRVI_RACUN,
    ZADNJI_RACUN,
    SUMA,
    NEFISK_RACUNI
}
