package hr.taltalix.pos.data;

/**
 * Vrsta parametra kase (vanjski sustav ili skupina postavki kojoj parametar pripada).
 */
public enum ParametarKaseType {
    OPERA,
    PROTEL,
    TICKET,
    PONDI_TICKET,
    DALJINSKO,
    GRAFICKI_UNOS_STOLA,
    SANKOMAT,
    RAZNO,
    LICENCA,
    NAPLATA_SA_TOTAl_0,
    STANJE_KARTICE,
    PAYCARD
}
