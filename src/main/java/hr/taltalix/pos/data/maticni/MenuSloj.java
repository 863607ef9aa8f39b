/*
 * Describes one menu layer: its size, order, type, colours and font, plus the article buttons and
 * function buttons shown on it. The scalar fields carry @Stupac column names; the two button sets
 * carry none and are replaced as whole collections through their setters. The class stores values
 * as given and returns the same objects, so changes made through a returned set show up in the
 * layer.
 */
package hr.taltalix.pos.data.maticni;

import java.util.Set;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Sloj menija kase s artiklima i funkcijama.
 */
public class MenuSloj {

    @Stupac("ID")
    private Long id;
    @Stupac("NAZIV")
    private String naziv;
    @Stupac("SIRINA")
    private Integer sirina;
    @Stupac("VISINA")
    private Integer visina;
    /**
     * Order value only; the class does not sort layers or check that two layers differ in it.
     */
    @Stupac("REDOSLJED")
    private Integer redosljed;
    /**
     * The type is an Integer code here, unlike KomponentaStola, where tip is a String.
     */
    @Stupac("TIP")
    private Integer tip;
    @Stupac("BGCOLOR")
    private Integer bgColor;
    @Stupac("FGCOLOR")
    private Integer fgColor;
    @Stupac("VELICINA_FONTA")
    private Integer velicinaFonta;
    @Stupac("FONT_BOLD")
    private Boolean fontBold;
    /**
     * Neither MenuArtikal nor MenuFunkcija overrides equals or hashCode, so these sets compare
     * buttons by identity and keep two buttons whose fields are all equal.
     */
    private Set<MenuArtikal> menuArtikli;
    private Set<MenuFunkcija> menuFunkcija;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getSirina() {
        return sirina;
    }

    public void setSirina(Integer sirina) {
        this.sirina = sirina;
    }

    public Integer getVisina() {
        return visina;
    }

    public void setVisina(Integer visina) {
        this.visina = visina;
    }

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }

    public Integer getTip() {
        return tip;
    }

    public void setTip(Integer tip) {
        this.tip = tip;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public Integer getFgColor() {
        return fgColor;
    }

    public void setFgColor(Integer fgColor) {
        this.fgColor = fgColor;
    }

    public Integer getVelicinaFonta() {
        return velicinaFonta;
    }

    public void setVelicinaFonta(Integer velicinaFonta) {
        this.velicinaFonta = velicinaFonta;
    }

    public Boolean getFontBold() {
        return fontBold;
    }

    public void setFontBold(Boolean fontBold) {
        this.fontBold = fontBold;
    }

    public Set<MenuArtikal> getMenuArtikli() {
        return menuArtikli;
    }

    public void setMenuArtikli(Set<MenuArtikal> menuArtikli) {
        this.menuArtikli = menuArtikli;
    }

    public Set<MenuFunkcija> getMenuFunkcija() {
        return menuFunkcija;
    }

    public void setMenuFunkcija(Set<MenuFunkcija> menuFunkcija) {
        this.menuFunkcija = menuFunkcija;
    }
}
