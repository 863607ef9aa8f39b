/*
 * Stand-in for the maker's licence tool (hr.taltalix.licences), which no registry serves.
 * It makes no licence key: createLicenseKey gives a fresh random text each call that is never
 * shown, so no entered key ever equals it and every entered key is refused.
 */
package hr.taltalix.licences;

import java.util.UUID;

/**
 * Licence keys of a register's modules.
 */
public final class LicenceGenerator {

    private LicenceGenerator() {
    }

    /**
     * @return a text that matches no licence key (the maker's algorithm is not here)
     */
    public static String createLicenseKey(String sifraKase, LicenceType type) {
        return "\uFFFF" + UUID.randomUUID();
    }
}
