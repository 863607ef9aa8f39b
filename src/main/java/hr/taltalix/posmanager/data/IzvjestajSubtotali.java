/*
 * Holds one report row: the receipt's ordinal number, payment type, till code, date and room
 * number, plus twelve BigDecimal subtotals, each exposed through plain getters and setters. The
 * room number starts as an empty string and every subtotal starts at BigDecimal.ZERO, so a row
 * whose subtotals were never set still yields zero to readers. The other four fields start as
 * null. The Excel exporter in this package reads every field of each row and adds the subtotals
 * into its own totals.
 */
package hr.taltalix.posmanager.data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * Klasa zapisuje jedan redak izvještaja: podatke o računu i dvanaest subtotala.
 * 
 */
public class IzvjestajSubtotali {
    
   /**
    * Starts null; the exporter unboxes it with an (int) cast, so a row exported without this value
    * fails with a NullPointerException.
    */
   private Integer redniBrojRacuna;
   private String vrstaNaplate;
   private String sifraKase;
   /**
    * The exporter writes this through toString(), so it must be set before export or that call
    * throws a NullPointerException.
    */
   private Date datum;
   private String brojSobe = "";
   /**
    * Defaulting to ZERO lets running totals add rows that never set a subtotal;
    * BigDecimal.add(null) would throw instead.
    */
   private BigDecimal subtotal1 = BigDecimal.ZERO;
   private BigDecimal subtotal2 = BigDecimal.ZERO;
   private BigDecimal subtotal3 = BigDecimal.ZERO;
   private BigDecimal subtotal4 = BigDecimal.ZERO;
   private BigDecimal subtotal5 = BigDecimal.ZERO;
   private BigDecimal subtotal6 = BigDecimal.ZERO;
   private BigDecimal subtotal7 = BigDecimal.ZERO;
   private BigDecimal subtotal8 = BigDecimal.ZERO;
   private BigDecimal subtotal9 = BigDecimal.ZERO;
   private BigDecimal subtotal10 = BigDecimal.ZERO;
   private BigDecimal subtotal11 = BigDecimal.ZERO;
   private BigDecimal subtotal12 = BigDecimal.ZERO;

    public Integer getRedniBrojRacuna() {
        return redniBrojRacuna;
    }

    public void setRedniBrojRacuna(Integer redniBrojRacuna) {
        this.redniBrojRacuna = redniBrojRacuna;
    }

    public String getVrstaNaplate() {
        return vrstaNaplate;
    }

    public void setVrstaNaplate(String vrstaNaplate) {
        this.vrstaNaplate = vrstaNaplate;
    }

    public String getSifraKase() {
        return sifraKase;
    }

    public void setSifraKase(String sifraKase) {
        this.sifraKase = sifraKase;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getBrojSobe() {
        return brojSobe;
    }

    public void setBrojSobe(String brojSobe) {
        this.brojSobe = brojSobe;
    }

    public BigDecimal getSubtotal1() {
        return subtotal1;
    }

    /**
     * Stores the value as given with no null check; the same applies to all twelve subtotal
     * setters, and the exporter's summing and Double conversion both need a non-null value.
     */
    public void setSubtotal1(BigDecimal subtotal1) {
        this.subtotal1 = subtotal1;
    }

    public BigDecimal getSubtotal2() {
        return subtotal2;
    }

    public void setSubtotal2(BigDecimal subtotal2) {
        this.subtotal2 = subtotal2;
    }

    public BigDecimal getSubtotal3() {
        return subtotal3;
    }

    public void setSubtotal3(BigDecimal subtotal3) {
        this.subtotal3 = subtotal3;
    }

    public BigDecimal getSubtotal4() {
        return subtotal4;
    }

    public void setSubtotal4(BigDecimal subtotal4) {
        this.subtotal4 = subtotal4;
    }

    public BigDecimal getSubtotal5() {
        return subtotal5;
    }

    public void setSubtotal5(BigDecimal subtotal5) {
        this.subtotal5 = subtotal5;
    }

    public BigDecimal getSubtotal6() {
        return subtotal6;
    }

    public void setSubtotal6(BigDecimal subtotal6) {
        this.subtotal6 = subtotal6;
    }

    public BigDecimal getSubtotal7() {
        return subtotal7;
    }

    public void setSubtotal7(BigDecimal subtotal7) {
        this.subtotal7 = subtotal7;
    }

    public BigDecimal getSubtotal8() {
        return subtotal8;
    }

    public void setSubtotal8(BigDecimal subtotal8) {
        this.subtotal8 = subtotal8;
    }

    public BigDecimal getSubtotal9() {
        return subtotal9;
    }

    public void setSubtotal9(BigDecimal subtotal9) {
        this.subtotal9 = subtotal9;
    }

    public BigDecimal getSubtotal10() {
        return subtotal10;
    }

    public void setSubtotal10(BigDecimal subtotal10) {
        this.subtotal10 = subtotal10;
    }

    public BigDecimal getSubtotal11() {
        return subtotal11;
    }

    public void setSubtotal11(BigDecimal subtotal11) {
        this.subtotal11 = subtotal11;
    }

    public BigDecimal getSubtotal12() {
        return subtotal12;
    }

    public void setSubtotal12(BigDecimal subtotal12) {
        this.subtotal12 = subtotal12;
    }
   
    
}
