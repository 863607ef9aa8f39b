package hr.taltalix.pos.data;

/**
 * Kljuc parametra kase unutar njegove vrste; u bazi se cuva ime konstante.
 */
public enum ParametarKaseKeyType {
    ENABLED,
    SERVER,
    PORT,
    SERVER2,
    PORT2,
    TIMEOUT,
    URL,
    TEKST,
    SLANJE_GOTOVINSKIH,
    SIFRE_VN_NEPLACANJE,
    SIFRE_PREPAID_ARTIKALA,
    REMOTE_PATH,
    PRINT_ENABLED,
    PRINT_FUNKCIJA_ENABLED,
    PARAMETAR,
    BROJ_NITI,
    DEFAULT,
    USERNAME,
    PASSWORD,
    DOZVOLJENI_OJ,
    PROVJERA_PAYCARDA,
    VEZANE_SIFRE_VN,
    KONTROLA_NAPLATE,
    TOTAL_BEZ_PREPAIDA,
    SUBVENCIJA,
    PREPAID_NAZIV,
    TOTAL_NAZIV,
    SIFRA_POVRAT_SREDSTAVA
}
