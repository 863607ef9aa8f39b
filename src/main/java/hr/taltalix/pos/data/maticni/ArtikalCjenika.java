/*
 * Flattens one price-list row, together with the article, tax group and cost centre it points to,
 * into a single object. The column prefixes ACJ_, A_, PG_ and MT_ mark which source each value
 * comes from, and the @Stupac annotation on each field names that column. The one field without a
 * column annotation, zavrsnaIsporuka, holds a whole PoreznaIsporuka object, while the starting
 * delivery is kept only as an id. There is no logic, validation, equals or hashCode, and every
 * field starts null.
 */
package hr.taltalix.pos.data.maticni;

import java.math.BigDecimal;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Artikal na cjeniku: cijena i popusti, podaci artikla, porezne grupe sa završnom poreznom isporukom
 * i mjesta troška.
 */
public class ArtikalCjenika {

    /**
     * Price as BigDecimal, whose equals() also compares scale, so 10.0 and 10.00 are unequal;
     * compare amounts with compareTo.
     */
    @Stupac("ACJ_CIJENA")
    private BigDecimal cijena;
    /**
     * Maximum and compulsory discount get no unit or range check here, so any value is accepted as
     * read, including null or a negative number.
     */
    @Stupac("ACJ_MAXPOPUST")
    private BigDecimal maksimalanPopust;
    @Stupac("ACJ_OBAVEZAN_POPUST")
    private BigDecimal obavezanPopust;
    /**
     * Active flag of the price-list entry itself. The tax group and cost centre have their own
     * flags, so each of these Booleans can be null independently.
     */
    @Stupac("ACJ_AKTIVNO")
    private Boolean aktivno;
    /**
     * artikalSifra is a plain String, and nothing enforces uniqueness of it across ArtikalCjenika
     * instances.
     */
    @Stupac("A_SIFRA")
    private String artikalSifra;
    @Stupac("A_NAZIV")
    private String artikalNaziv;
    @Stupac("A_KRACI_NAZIV")
    private String artikalKraciNaziv;
    /**
     * Boolean wrappers: unboxing a null izmjenjivaCijena or postotakRacuna in a condition throws
     * NullPointerException.
     */
    @Stupac("A_IZMJENJIVA_CIJENA")
    private Boolean izmjenjivaCijena;
    @Stupac("A_POSTOTAK_RACUNA")
    private Boolean postotakRacuna;
    @Stupac("A_ID_KALKULACIJE")
    private Long idKalkulacije;
    /**
     * Separate GAS_ID columns exist for the article, tax group and cost centre, so one row may
     * carry three distinct values.
     */
    @Stupac("A_GAS_ID")
    private Long artikalGasId;
    /**
     * Kept as a String, so a barcode with leading zeros keeps them.
     */
    @Stupac("A_BARCODE")
    private String barcode;
    /**
     * The return fee is a separate BigDecimal from cijena, and the two are never summed here.
     */
    @Stupac("A_POVRATNA_NAKNADA")
    private BigDecimal povratnaNaknada;
    /**
     * The groups are held as String codes, not objects, so resolving them is left to callers.
     */
    @Stupac("A_KNJIGOVODSTVENA_GRUPA")
    private String knjigovodstvenaGrupa;
    @Stupac("A_TEHNOLOSKA_GRUPA")
    private String tehnoloskaGrupa;
    @Stupac("A_PARAMETAR")
    private String artikalParametar;
    /**
     * The free-text columns A_OZNAKA_PROIZVODA, A_KOMENTARI and A_PARAMETAR are stored as-is, with
     * no length or format check.
     */
    @Stupac("A_OZNAKA_PROIZVODA")
    private String oznakaProizvoda;
    @Stupac("A_KOMENTARI")
    private String komentari;
    @Stupac("PG_SIFRA")
    private String poreznaGrupaSifra;
    @Stupac("PG_NAZIV")
    private String poreznaGrupaNaziv;
    /**
     * Rates are stored as read, with no scaling here, so whether a value is expressed as 25 or
     * 0.25 depends entirely on the column data.
     */
    @Stupac("PG_PDV")
    private BigDecimal pdv;
    @Stupac("PG_PPOT")
    private BigDecimal ppot;
    /**
     * Only the id of the starting tax delivery is kept here, whereas the final one,
     * zavrsnaIsporuka, is a full object.
     */
    @Stupac("PG_POC_PI_ID")
    private Long pocetnaIsporukaId;
    @Stupac("PG_GAS_ID")
    private Long poreznaGrupaGasId;
    @Stupac("PG_AKTIVNO")
    private Boolean poreznaGrupaAktivno;
    private PoreznaIsporuka zavrsnaIsporuka;
    @Stupac("MT_SIFRA")
    private String mjestoTroskaSifra;
    @Stupac("MT_NAZIV")
    private String mjestoTroskaNaziv;
    /**
     * Cost-centre flag read with the MT_ columns; like the other flags here, it may be null.
     */
    @Stupac("MT_ISPIS_NARUDZBE")
    private Boolean ispisNarudzbe;
    @Stupac("MT_GAS_ID")
    private Long mjestoTroskaGasId;
    @Stupac("MT_AKTIVNO")
    private Boolean mjestoTroskaAktivno;

    public BigDecimal getCijena() {
        return cijena;
    }

    /**
     * BigDecimal is immutable, so the shared instance cannot change under this row.
     */
    public void setCijena(BigDecimal cijena) {
        this.cijena = cijena;
    }

    public BigDecimal getMaksimalanPopust() {
        return maksimalanPopust;
    }

    public void setMaksimalanPopust(BigDecimal maksimalanPopust) {
        this.maksimalanPopust = maksimalanPopust;
    }

    public BigDecimal getObavezanPopust() {
        return obavezanPopust;
    }

    public void setObavezanPopust(BigDecimal obavezanPopust) {
        this.obavezanPopust = obavezanPopust;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    public String getArtikalSifra() {
        return artikalSifra;
    }

    public void setArtikalSifra(String artikalSifra) {
        this.artikalSifra = artikalSifra;
    }

    public String getArtikalNaziv() {
        return artikalNaziv;
    }

    public void setArtikalNaziv(String artikalNaziv) {
        this.artikalNaziv = artikalNaziv;
    }

    public String getArtikalKraciNaziv() {
        return artikalKraciNaziv;
    }

    public void setArtikalKraciNaziv(String artikalKraciNaziv) {
        this.artikalKraciNaziv = artikalKraciNaziv;
    }

    public Boolean getIzmjenjivaCijena() {
        return izmjenjivaCijena;
    }

    public void setIzmjenjivaCijena(Boolean izmjenjivaCijena) {
        this.izmjenjivaCijena = izmjenjivaCijena;
    }

    public Boolean getPostotakRacuna() {
        return postotakRacuna;
    }

    public void setPostotakRacuna(Boolean postotakRacuna) {
        this.postotakRacuna = postotakRacuna;
    }

    public Long getIdKalkulacije() {
        return idKalkulacije;
    }

    public void setIdKalkulacije(Long idKalkulacije) {
        this.idKalkulacije = idKalkulacije;
    }

    public Long getArtikalGasId() {
        return artikalGasId;
    }

    public void setArtikalGasId(Long artikalGasId) {
        this.artikalGasId = artikalGasId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public BigDecimal getPovratnaNaknada() {
        return povratnaNaknada;
    }

    public void setPovratnaNaknada(BigDecimal povratnaNaknada) {
        this.povratnaNaknada = povratnaNaknada;
    }

    public String getKnjigovodstvenaGrupa() {
        return knjigovodstvenaGrupa;
    }

    public void setKnjigovodstvenaGrupa(String knjigovodstvenaGrupa) {
        this.knjigovodstvenaGrupa = knjigovodstvenaGrupa;
    }

    public String getTehnoloskaGrupa() {
        return tehnoloskaGrupa;
    }

    public void setTehnoloskaGrupa(String tehnoloskaGrupa) {
        this.tehnoloskaGrupa = tehnoloskaGrupa;
    }

    public String getArtikalParametar() {
        return artikalParametar;
    }

    public void setArtikalParametar(String artikalParametar) {
        this.artikalParametar = artikalParametar;
    }

    public String getOznakaProizvoda() {
        return oznakaProizvoda;
    }

    public void setOznakaProizvoda(String oznakaProizvoda) {
        this.oznakaProizvoda = oznakaProizvoda;
    }

    public String getKomentari() {
        return komentari;
    }

    public void setKomentari(String komentari) {
        this.komentari = komentari;
    }

    public String getPoreznaGrupaSifra() {
        return poreznaGrupaSifra;
    }

    public void setPoreznaGrupaSifra(String poreznaGrupaSifra) {
        this.poreznaGrupaSifra = poreznaGrupaSifra;
    }

    public String getPoreznaGrupaNaziv() {
        return poreznaGrupaNaziv;
    }

    public void setPoreznaGrupaNaziv(String poreznaGrupaNaziv) {
        this.poreznaGrupaNaziv = poreznaGrupaNaziv;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }

    public BigDecimal getPpot() {
        return ppot;
    }

    public void setPpot(BigDecimal ppot) {
        this.ppot = ppot;
    }

    public Long getPocetnaIsporukaId() {
        return pocetnaIsporukaId;
    }

    public void setPocetnaIsporukaId(Long pocetnaIsporukaId) {
        this.pocetnaIsporukaId = pocetnaIsporukaId;
    }

    public Long getPoreznaGrupaGasId() {
        return poreznaGrupaGasId;
    }

    public void setPoreznaGrupaGasId(Long poreznaGrupaGasId) {
        this.poreznaGrupaGasId = poreznaGrupaGasId;
    }

    public Boolean getPoreznaGrupaAktivno() {
        return poreznaGrupaAktivno;
    }

    public void setPoreznaGrupaAktivno(Boolean poreznaGrupaAktivno) {
        this.poreznaGrupaAktivno = poreznaGrupaAktivno;
    }

    /**
     * Returns the stored object itself, so changes made through the result affect this row.
     */
    public PoreznaIsporuka getZavrsnaIsporuka() {
        return zavrsnaIsporuka;
    }

    public void setZavrsnaIsporuka(PoreznaIsporuka zavrsnaIsporuka) {
        this.zavrsnaIsporuka = zavrsnaIsporuka;
    }

    public String getMjestoTroskaSifra() {
        return mjestoTroskaSifra;
    }

    public void setMjestoTroskaSifra(String mjestoTroskaSifra) {
        this.mjestoTroskaSifra = mjestoTroskaSifra;
    }

    public String getMjestoTroskaNaziv() {
        return mjestoTroskaNaziv;
    }

    public void setMjestoTroskaNaziv(String mjestoTroskaNaziv) {
        this.mjestoTroskaNaziv = mjestoTroskaNaziv;
    }

    public Boolean getIspisNarudzbe() {
        return ispisNarudzbe;
    }

    public void setIspisNarudzbe(Boolean ispisNarudzbe) {
        this.ispisNarudzbe = ispisNarudzbe;
    }

    public Long getMjestoTroskaGasId() {
        return mjestoTroskaGasId;
    }

    public void setMjestoTroskaGasId(Long mjestoTroskaGasId) {
        this.mjestoTroskaGasId = mjestoTroskaGasId;
    }

    public Boolean getMjestoTroskaAktivno() {
        return mjestoTroskaAktivno;
    }

    public void setMjestoTroskaAktivno(Boolean mjestoTroskaAktivno) {
        this.mjestoTroskaAktivno = mjestoTroskaAktivno;
    }
}
