package hr.taltalix.pos.data;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Vrste naplate kasa i njihove veze s cjenicima (CjenikVrstaNaplate).
 */
public interface VrstaNaplateService {

    public VrstaNaplate findById(Long id);

    public String findNazivById(Long id);

    /**
     * Vrste naplate kase, po redoslijedu.
     */
    public Collection<VrstaNaplate> findByKasa(Kasa kasa);

    public VrstaNaplate findByKasaSifra(Kasa kasa, String sifra);

    /**
     * Da li kasa ima vrstu naplate sa zadanom sifrom?
     */
    public boolean exists(Kasa kasa, String sifra);

    /**
     * Veze vrsta naplate s aktivnim cjenicima kase.
     */
    public Collection<CjenikVrstaNaplate> findAktivniCjeniciVrsteNaplate(Kasa kasa);

    /**
     * Sve veze vrsta naplate s cjenicima kase.
     */
    public Collection<CjenikVrstaNaplate> findCjeniciVrsteNaplate(Kasa kasa);

    /**
     * Razliciti nazivi vrsta naplate svih kasa, po abecedi.
     */
    public Collection<String> findNaziveNaplate();

    /**
     * Razliciti nazivi aktivnih vrsta naplate svih kasa, po abecedi.
     */
    public Collection<String> findDistinctAktivneNaziveNaplate();

    /**
     * IRN prve vrste naplate zadanog naziva, ili null.
     */
    public BigDecimal findIrnNaplate(String naziv);

    public void save(VrstaNaplate vrstaNaplate);

    public void save(CjenikVrstaNaplate cjenikVrstaNaplate);
}
