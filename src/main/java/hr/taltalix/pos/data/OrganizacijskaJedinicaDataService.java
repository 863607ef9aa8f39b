package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Organizacijske jedinice (maticni podaci).
 */
public interface OrganizacijskaJedinicaDataService {

    public Collection<OrganizacijskaJedinica> findAll();

    /**
     * Po sifri, ili null.
     */
    public OrganizacijskaJedinica findByCode(String sifra);
}
