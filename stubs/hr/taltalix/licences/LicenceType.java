/*
 * Stand-in for the maker's licence tool (hr.taltalix.licences), which no registry serves.
 * The code names no constant of LicenceType: these are the register's add-on modules that the
 * configuration wizard sets up, stored as ParametarKase rows of type LICENCA keyed by name().
 */
package hr.taltalix.licences;

/**
 * Modules of a register that take a licence key.
 */
public enum LicenceType {
    OPERA,
    PROTEL,
    TICKET,
    PONDI_TICKET,
    DALJINSKO,
    GRAFICKI_UNOS_STOLA
}
