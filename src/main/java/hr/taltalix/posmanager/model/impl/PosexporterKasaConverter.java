package hr.taltalix.posmanager.model.impl;

import hr.taltalix.pos.data.Kasa;

import org.springframework.binding.convert.converters.Converter;

/**
 * Kasa iz baze u kasu datoteke matičnih podataka (ListaKasa), za izvoz matičnih podataka: podaci
 * kase, njena grupa te zaglavlje i podnožje računa, onako kako ih čita MaticniPodaciXMLFileFinderImpl.
 */
public class PosexporterKasaConverter implements Converter {

    public Class getSourceClass() {
        return Kasa.class;
    }

    public Class getTargetClass() {
        return hr.taltalix.posexporter.data.Kasa.class;
    }

    public Object convertSourceToTargetClass(Object source, Class targetClass) throws Exception {
        Kasa kasa = (Kasa) source;
        hr.taltalix.posexporter.data.Kasa k = new hr.taltalix.posexporter.data.Kasa();
        k.setSifra(kasa.getSifra());
        k.setNaziv(kasa.getNaziv());
        k.setGodina(kasa.getGodina());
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
        if (null != kasa.getGrupaKasa()) {
            hr.taltalix.posexporter.data.GrupaKasa grupaKasa = new hr.taltalix.posexporter.data.GrupaKasa();
            grupaKasa.setSifra(kasa.getGrupaKasa().getSifra());
            grupaKasa.setNaziv(kasa.getGrupaKasa().getNaziv());
            k.setGrupaKasa(grupaKasa);
        }
        if (null != kasa.getPrintParametri()) {
            hr.taltalix.posexporter.data.PrintParametri printParametri = new hr.taltalix.posexporter.data.PrintParametri();
            printParametri.setRacunHeader(kasa.getPrintParametri().getRacunHeader());
            printParametri.setRacunFooter(kasa.getPrintParametri().getRacunFooter());
            k.setPrintParametri(printParametri);
        }
        return k;
    }
}
