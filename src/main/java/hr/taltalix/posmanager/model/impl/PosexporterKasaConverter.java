/*
 * Builds the export form of one stored kasa: convertSourceToTargetClass copies scalar settings
 * field by field, creates fresh exporter objects for the group and the receipt header and footer,
 * and then assembles pricelists, payment types and waiters from four injected services. Pricelist
 * articles and pricelist-payment links are each fetched once for the kasa and distributed to
 * pricelists by matching ids, while artikalCjenika and vrstaNaplate map single items. All four
 * services are used without null checks, so every setter must be called before the first
 * conversion.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.binding.convert.converters.Converter;

/**
 * Kasa iz baze u kasu datoteke matičnih podataka (ListaKasa), za izvoz matičnih podataka: podaci
 * kase, njena grupa, zaglavlje i podnožje računa, aktivni cjenici s artiklima (porezne grupe, mjesta
 * troška) i vrstama naplate, vrste naplate i aktivni konobari, onako kako ih čita
 * MaticniPodaciXMLFileFinderImpl.
 */
public class PosexporterKasaConverter implements Converter {

    private CjenikService cjenikService;
    private ArtikalService artikalService;
    private VrstaNaplateService vrstaNaplateService;
    private KonobarService konobarService;

    /**
     * Together with getTargetClass this declares the stored-to-exporter Kasa pair the converter
     * handles.
     */
    public Class getSourceClass() {
        return Kasa.class;
    }

    public Class getTargetClass() {
        return hr.taltalix.posexporter.data.Kasa.class;
    }

    /**
     * The targetClass argument is not consulted: the result is always an exporter Kasa, and a
     * source of any other type fails with ClassCastException at the cast below.
     */
    public Object convertSourceToTargetClass(Object source, Class targetClass) throws Exception {
        Kasa kasa = (Kasa) source;
        hr.taltalix.posexporter.data.Kasa k = new hr.taltalix.posexporter.data.Kasa();
        k.setSifra(kasa.getSifra());
        k.setNaziv(kasa.getNaziv());
        k.setGodina(kasa.getGodina());
        // The java.util.Date of the stored kasa is wrapped in the Castor date type the exporter
        // class uses.
        k.setDatum(new org.exolab.castor.types.Date(kasa.getDatum()));
        k.setDozvoljenUnos(kasa.isDozvoljenUnos());
        k.setDefaultSmjestajniObjekt(kasa.getDefaultSmjestajniObjekt());
        k.setDefaultCjenikSifra(kasa.getDefaultCjenikSifra());
        k.setDefaultVrstaNaplateSifra(kasa.getDefaultVrstaNaplateSifra());
        k.setPrijenosOtvorenih(kasa.isPrijenosOtvorenih());
        k.setPrikazOsnoviceNaRacunu(kasa.isPrikazOsnoviceNaRacunu());
        k.setIspisGrupeStavaka(kasa.isIspisGrupeStavaka());
        k.setObavezanUnosStornoNapomene(kasa.isObavezanUnosStornoNapomene());
        k.setRadOtvorenimRacunima(kasa.isRadOtvorenimRacunima());
        k.setViseKorisnikaPoStolu(kasa.isViseKorisnikaPoStolu());
        // Rate and rate correction are written as their toString text with no null default, so
        // both must be set on the kasa; povratnaNaknada and irn further down fall back to "0"
        // instead.
        k.setTecaj(kasa.getTecaj().toString());
        k.setKorekcijaTecaja(kasa.getKorekcijaTecaja().toString());
        k.setValuta(kasa.getValuta());
        k.setDomacaValuta(kasa.getDomacaValuta());
        k.setPrikazProtuvrijednosti(kasa.isPrikazProtuvrijednosti());
        k.setMaxBrojIspisaRacuna(kasa.getMaxBrojIspisaRacuna());
        k.setBrojIspisaKorekcija(kasa.getBrojIspisaKorekcija());
        k.setIzvozPriZatvaranju(kasa.isIzvozPriZatvaranju());
        k.setPrijavaPriNaplati(kasa.isPrijavaPriNaplati());
        k.setAutomatskeNarudzbe(kasa.isAutomatskeNarudzbe());
        k.setInternaKasa(kasa.isInternaKasa());
        k.setObavezanUnosBrojaGostiju(kasa.isObavezanUnosBrojaGostiju());
        k.setObavezanUnosBrojaStola(kasa.isObavezanUnosBrojaStola());
        k.setOznakaPoslovnogProstora(kasa.getOznakaPoslovnogProstora());
        k.setOibObveznika(kasa.getOibObveznika());
        k.setUSustavuPdv(kasa.getUSustavuPdv());
        k.setFiskalizacijaEnabled(kasa.getFiskalizacijaEnabled());
        // Only sifra and naziv of the group are exported, into a new exporter group; without a
        // group the field stays unset.
        if (null != kasa.getGrupaKasa()) {
            hr.taltalix.posexporter.data.GrupaKasa grupaKasa = new hr.taltalix.posexporter.data.GrupaKasa();
            grupaKasa.setSifra(kasa.getGrupaKasa().getSifra());
            grupaKasa.setNaziv(kasa.getGrupaKasa().getNaziv());
            k.setGrupaKasa(grupaKasa);
        }
        // Of the print parameters only the receipt header and footer are exported.
        if (null != kasa.getPrintParametri()) {
            hr.taltalix.posexporter.data.PrintParametri printParametri = new hr.taltalix.posexporter.data.PrintParametri();
            printParametri.setRacunHeader(kasa.getPrintParametri().getRacunHeader());
            printParametri.setRacunFooter(kasa.getPrintParametri().getRacunFooter());
            k.setPrintParametri(printParametri);
        }
        // One query returns the active articles of all the kasa's pricelists; the loop below picks
        // each pricelist's share by id rather than querying per pricelist, so the work is
        // pricelists times articles comparisons.
        List<ArtikalCjenika> artikliCjenika = artikalService.findArtikliCjenikaAktivnoByKasa(kasa, true);
        Collection<CjenikVrstaNaplate> cjeniciVrsteNaplate = vrstaNaplateService.findAktivniCjeniciVrsteNaplate(kasa);
        List<hr.taltalix.posexporter.data.Cjenik> cjenici = new ArrayList<hr.taltalix.posexporter.data.Cjenik>();
        for (Cjenik cjenik : cjenikService.findAktivniByKasa(kasa)) {
            hr.taltalix.posexporter.data.Cjenik c = new hr.taltalix.posexporter.data.Cjenik();
            c.setId(cjenik.getId());
            c.setSifra(cjenik.getSifra());
            c.setNaziv(cjenik.getNaziv());
            List<hr.taltalix.posexporter.data.ArtikalCjenika> artikli = new ArrayList<hr.taltalix.posexporter.data.ArtikalCjenika>();
            for (ArtikalCjenika ac : artikliCjenika) {
                // Matching is on the pricelist id; e.g. articles with cjenikId 5, 5 and 7 and
                // active pricelists 5 and 9 give pricelist 5 two articles, pricelist 9 an empty
                // array, and the article of 7 is left out.
                if (cjenik.getId().equals(ac.getCjenikId())) {
                    artikli.add(artikalCjenika(ac));
                }
            }
            // An empty list becomes a zero-length array, never null, so each pricelist always
            // carries an array.
            c.setArtikalCjenika(artikli.toArray(new hr.taltalix.posexporter.data.ArtikalCjenika[0]));
            List<hr.taltalix.posexporter.data.VrstaNaplate> vrste = new ArrayList<hr.taltalix.posexporter.data.VrstaNaplate>();
            // The same id matching applies to the payment-type links, each mapped through
            // vrstaNaplate.
            for (CjenikVrstaNaplate cvn : cjeniciVrsteNaplate) {
                if (cjenik.getId().equals(cvn.getCjenik().getId())) {
                    vrste.add(vrstaNaplate(cvn.getVrstaNaplate()));
                }
            }
            c.setCjenikVrstaNaplate(vrste.toArray(new hr.taltalix.posexporter.data.VrstaNaplate[0]));
            cjenici.add(c);
        }
        k.setCjenik(cjenici.toArray(new hr.taltalix.posexporter.data.Cjenik[0]));
        // Kasa-level payment types are queried separately from those attached to pricelists; one
        // type can appear in both places as two separately converted objects.
        List<hr.taltalix.posexporter.data.VrstaNaplate> vrste = new ArrayList<hr.taltalix.posexporter.data.VrstaNaplate>();
        for (VrstaNaplate vn : vrstaNaplateService.findByKasa(kasa)) {
            vrste.add(vrstaNaplate(vn));
        }
        k.setVrstaNaplate(vrste.toArray(new hr.taltalix.posexporter.data.VrstaNaplate[0]));
        List<hr.taltalix.posexporter.data.Korisnik> korisnici = new ArrayList<hr.taltalix.posexporter.data.Korisnik>();
        // Only active waiters are exported, as Korisnik entries carrying sifra, ime, lozinka and
        // oib.
        for (Konobar konobar : konobarService.findByKasaAktivni(kasa)) {
            hr.taltalix.posexporter.data.Korisnik korisnik = new hr.taltalix.posexporter.data.Korisnik();
            korisnik.setSifra(konobar.getSifra());
            korisnik.setIme(konobar.getIme());
            korisnik.setLozinka(konobar.getLozinka());
            korisnik.setOib(konobar.getOib());
            korisnici.add(korisnik);
        }
        k.setKorisnik(korisnici.toArray(new hr.taltalix.posexporter.data.Korisnik[0]));
        return k;
    }

    /**
     * Maps one pricelist article: id and price as text, the article's own fields, its tax group
     * when present and its cost centre when present; a missing povratnaNaknada is written as "0".
     */
    private static hr.taltalix.posexporter.data.ArtikalCjenika artikalCjenika(ArtikalCjenika ac) {
        hr.taltalix.posexporter.data.ArtikalCjenika a = new hr.taltalix.posexporter.data.ArtikalCjenika();
        a.setId(ac.getId());
        a.setCijena(ac.getCijena().toString());
        hr.taltalix.posexporter.data.Artikal artikal = new hr.taltalix.posexporter.data.Artikal();
        artikal.setSifra(ac.getArtikal().getSifra());
        artikal.setNaziv(ac.getArtikal().getNaziv());
        artikal.setKraciNaziv(ac.getArtikal().getKraciNaziv());
        artikal.setBarcode(ac.getArtikal().getBarCode());
        artikal.setIdKalkulacije(ac.getArtikal().getIdKalkulacije());
        artikal.setIzmjenjivaCijena(ac.getArtikal().isIzmjenjivaCijena());
        artikal.setPostotakRacuna(ac.getArtikal().isPostotakRacuna());
        artikal.setPovratnaNaknada(null == ac.getArtikal().getPovratnaNaknada() ? "0" : ac.getArtikal().getPovratnaNaknada().toString());
        if (null != ac.getArtikal().getPoreznaGrupa()) {
            hr.taltalix.posexporter.data.PoreznaGrupa pg = new hr.taltalix.posexporter.data.PoreznaGrupa();
            pg.setSifra(ac.getArtikal().getPoreznaGrupa().getSifra());
            pg.setNaziv(ac.getArtikal().getPoreznaGrupa().getNaziv());
            // pdv and ppot are converted with toString without a default, so a tax group must have
            // both.
            pg.setPdv(ac.getArtikal().getPoreznaGrupa().getPdv().toString());
            pg.setPpot(ac.getArtikal().getPoreznaGrupa().getPpot().toString());
            artikal.setPoreznaGrupa(pg);
        }
        a.setArtikal(artikal);
        if (null != ac.getMjestoTroska()) {
            hr.taltalix.posexporter.data.MjestoTroska mt = new hr.taltalix.posexporter.data.MjestoTroska();
            mt.setSifra(ac.getMjestoTroska().getSifra());
            mt.setNaziv(ac.getMjestoTroska().getNaziv());
            mt.setIspisNarudzbe(ac.getMjestoTroska().isIspisNarudzbe());
            a.setMjestoTroska(mt);
        }
        return a;
    }

    /**
     * Maps one payment type field by field; a null irn is written as "0", other values pass
     * through unchanged.
     */
    private static hr.taltalix.posexporter.data.VrstaNaplate vrstaNaplate(VrstaNaplate vn) {
        hr.taltalix.posexporter.data.VrstaNaplate v = new hr.taltalix.posexporter.data.VrstaNaplate();
        v.setSifra(vn.getSifra());
        v.setNaziv(vn.getNaziv());
        v.setIrn(null == vn.getIrn() ? "0" : vn.getIrn().toString());
        v.setObr(vn.getObr());
        v.setObavezniPodaci(vn.getObavezniPodaci());
        v.setBrojKopija(vn.getBrojKopija());
        v.setSifraZaFiskalizaciju(vn.getSifraZaFiskalizaciju());
        v.setRedosljed(vn.getRedosljed());
        v.setZaFiskaliziranje(vn.isZaFiskaliziranje());
        return v;
    }

    public void setCjenikService(CjenikService cjenikService) {
        this.cjenikService = cjenikService;
    }

    public void setArtikalService(ArtikalService artikalService) {
        this.artikalService = artikalService;
    }

    public void setVrstaNaplateService(VrstaNaplateService vrstaNaplateService) {
        this.vrstaNaplateService = vrstaNaplateService;
    }

    public void setKonobarService(KonobarService konobarService) {
        this.konobarService = konobarService;
    }
}
