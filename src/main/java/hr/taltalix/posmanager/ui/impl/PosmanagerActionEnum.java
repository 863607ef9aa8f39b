/*
 * Lists the POS manager actions as constants, each carrying four strings: a resource-bundle key
 * for its label, a key for its tooltip, the icon path used when an action is built with contextual
 * false, and the path used when it is true. PosmanagerActionImpl turns a constant into a Swing
 * action by looking both keys up in the ActionManager bundle and loading one of the two images
 * according to the contextual flag. PosmanagerActionFactory also matches each constant's name()
 * against the configured role list, so a constant's identifier doubles as its permission code.
 */
package hr.taltalix.posmanager.ui.impl;

public enum PosmanagerActionEnum {
    /**
     * Arguments are, in order, the label key, the tooltip key, the non-contextual icon path and
     * the contextual icon path; for OSVJEZI_KASE that means osvjeziKase.png normally and
     * osvjeziKase20.png when built as contextual.
     */
    OSVJEZI_KASE("title.osvjeziKase", "title.osvjeziKase", "images/osvjeziKase.png", "images/osvjeziKase20.png"),
    FISKALIZACIJA_STATUS("title.pregledStatusaFiskalizacije", "title.pregledStatusaFiskalizacije", "images/Fiskal.png", "images/Fiskal.png"),
    FISKALIZACIJA_PARAMETRI("title.parametriFiskalizacije", "title.parametriFiskalizacije", "images/warning_32.png", "images/warning_32.png"),
    /**
     * ZATVARANJE_BLAGAJNE and OTVARANJE_BLAGAJNE use the same icon pair, so only their label and
     * tooltip keys tell the two actions apart on screen.
     */
    ZATVARANJE_BLAGAJNE("title.zatvaranjeBlagajne", "title.zatvaranjeBlagajne", "images/ponovnoOtvaranjeBlagajne_32.png", "images/ponovnoOtvaranjeBlagajne.png"),
    OTVARANJE_BLAGAJNE("title.ponovnoOtvaranjeBlagajne", "title.ponovnoOtvaranjeBlagajne", "images/ponovnoOtvaranjeBlagajne_32.png", "images/ponovnoOtvaranjeBlagajne.png"),
    GRUPA_KASA_CREATE("title.noveGrupaKasa", "title.noveGrupaKasa", "images/novaGrupaKasa.png", "images/20/novaGrupa_20.png"),
    GRUPA_KASA_EDIT("title.azurirajGrupuKasa", "title.azurirajGrupuKasa", "images/editGrupaKasa.png", "images/editGrupa.png"),
    GRUPA_KASA_DELETE("title.obrisiGrupuKasa", "title.obrisiGrupuKasa", "images/brisanje_grupe_kasa_32.png", "images/brisanje_grupe_kasa.png"),
    ARTIKLI_CJENIKA("title.artikliCjenika", "title.artikliCjenika", "images/artikliCjenika.png", "images/artikliCjenika20.png"),
    /**
     * Where the second key starts with description rather than title, the tooltip text differs
     * from the label; both keys are read from the same ActionManager bundle.
     */
    PORUKE_EDIT("title.porukaNapomenaKomentar", "description.azuriranjePorukaNapomenaKomentar", "images/editNapomene.png", "images/editPoruke20.png"),
    KOMENTAR_ARTIKLA_EDIT("title.azuriranjeKomentaraArtikala", "title.azuriranjeKomentaraArtikala", "images/editKomentara.png", "images/editPoruke20.png"),
    /**
     * The COPY_ constants other than COPY_KASA all show edit-paste.png in both contexts, so their
     * labels carry the distinction.
     */
    COPY_PORUKE("title.porukeNapomeneKomentare", "description.kopiranjePorukeNapomeneKomentare", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_KOMENTAR("title.komentareArtikala", "description.kopiranjeKomentaraArtikala", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_VANJSKI_SUSTAVI("title.vanjskeSustave", "description.postaviVanjskeSustave", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_STOLOVI("title.grafickeStolove", "description.postaviGrafickeStolove", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_KASA("title.kopirajKasu", "title.kopirajKasu", "images/kopirajPostavke_32.png", "images/kopirajPostavke.png"),
    COPY_KONFIGURACIJA_KASE("title.konfiguraciju", "description.postaviKonfiguracijuKase", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_MENU("title.menuPOS", "description.postaviMenuKase", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_MENU_SLOJEVI("title.postaviGlavneSlojeveKase", "description.postaviGlavneSlojeveKase", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_MENU_GRUPE("title.menuGrupe", "description.postaviMenuGrupeKase", "images/edit-paste.png", "images/edit-paste.png"),
    COPY_MENU_ALL("title.cijeliMeniKase", "description.postaviCijeliMeniKase", "images/edit-paste.png", "images/edit-paste.png"),
    /**
     * COPY_MENU_POST shares its tooltip key with COPY_MENU, so the two differ on screen only by
     * label.
     */
    COPY_MENU_POST("title.postaviMenuZaDaljinsko", "description.postaviMenuKase", "images/edit-paste.png", "images/edit-paste.png"),
    KONFIGURACIJA_KASE("title.konfiguracijaKase", "title.konfiguracijaKase", "images/konfiguracija_32.png", "images/konfiguracija.png"),
    KONFIGURACIJA_MENU("title.konfiguracijaMenua", "title.konfiguracijaMenua", "images/konfiguracijaMenua_32.png", "images/konfiguracijaMenua.png"),
    /**
     * KONFIGURACIJA_MENU_POST reuses KONFIGURACIJA_MENU's tooltip key and contextual icon but has
     * its own label key and non-contextual icon.
     */
    KONFIGURACIJA_MENU_POST("title.menuZaDaljinsko", "title.konfiguracijaMenua", "images/konfiguracijaMenua_32_POSt.png", "images/konfiguracijaMenua.png"),
    KONFIGURACIJA_GRUPA_ARTIKALA("title.konfiguracijaGrupeArtikala", "title.konfiguracijaGrupeArtikala", "images/grupeArtikala32.png", "images/grupeArtikala.png"),
    KONFIGURACIJA_SLIKE_VRSTA_NAPLATA("title.slikeZaVrsteNaplate", "title.slikeZaVrsteNaplate", "images/vrstePlacanja.png", "images/vrstePlacanja20.png"),
    KONFIGURACIJA_AUTOMATSKI_PROCESI("title.automatskiProcesi", "title.automatskiProcesi", "images/clock_32.png", "images/clock_32.png"),
    IMPORT_KONOBARI("title.prijenosKorisnikaNaKase", "title.prijenosKorisnikaNaKase", "images/prijenosKorisnikaNaKase.png", "images/prijenosKorisnika.png"),
    IMPORT_MATICNIH("title.prijenosMaticnihPodataka", "title.prijenosMaticnihPodataka", "images/prijenosNaKase2.png", "images/prijenosNaKase.png"),
    IMPORT_DATOTEKA_MENU("title.uvozMenuaIzDatoteke", "title.uvozMenuaIzDatoteke", "images/uvozMenua.png", "images/uvozMenua20.png"),
    IMPORT_DATOTEKA_KONFIGURACIJA("title.uvozKonfiguracijeKaseIzDatoteke", "title.uvozKonfiguracijeKaseIzDatoteke", "images/uvozKonfiguracije.png", "images/20/uvozKonfiguracije20.png"),
    IMPORT_DATOTEKA_STOLOVI("title.uvozKonfiguracijeStolova", "title.uvozKonfiguracijeStolova", "images/document-import-table.png", "images/20/uvozStolova20.png"),
    IMPORT_DATOTEKA_PROMETNI("title.uvozPrometnihIzDatoteke", "title.uvozPrometnihIzDatoteke", "images/uvozPrometnih.png", "images/20/uvozPrometnih20.png"),
    IMPORT_DATOTEKA_JIR("title.uvozJIRaIzDatoteke", "title.uvozJIRaIzDatoteke", "images/uvozJira.png", "images/20/uvozJira.png"),
    IMPORT_PROMETNIH_OFFLINE_DB("title.uvozPrometnihOffline", "description.uvozPrometnihOffline", "images/uvozPrometa.png", "images/20/uvozPrometa20.png"),
    EXPORT_DATOTEKA_MATICNI("title.izvozMaticnihIKonfiguracije", "title.izvozMaticnihIKonfiguracije", "images/IzvozMaticnih.png", "images/IzvozMaticnih20.png"),
    OFFLINE_IMPORT_MATICNIH("title.uvozMaticnihOffline", "title.uvozMaticnihOffline", "images/uvozMaticnih.png", "images/20/uvozMaticnih20.png"),
    OFFLINE_BACKUP_BAZE("title.backupOfflineBaze", "title.backupBaze", "images/backupOffline.png", "images/20/exportXE.png"),
    /**
     * OPERA_IZVOZ and OPERA_IZVJESTAJ share both images, so only their keys separate them.
     */
    OPERA_IZVOZ("title.izvozPrometnihUOperu", "title.izvozPrometnihUOperu", "images/izvozOpera.png", "images/opera/opera_blue.png"),
    OPERA_IZVJESTAJ("title.operaIzvjestaji", "title.operaIzvjestaji", "images/izvozOpera.png", "images/opera/opera_blue.png"),
    EXPORT_PROMETNI("title.izvozPrometnihPodataka", "title.izvozPrometnihPodataka", "images/izvozPrometnih_32.png", "images/IzvozPrometnih.png"),
    LOGOVI_KASE("title.pregledLogovaKase", "title.pregledLogovaKase", "images/log_32.png", "images/log_32.png"),
    LOGOVI_PRINT("title.pregledPrintLogovaKase", "title.pregledPrintLogovaKase", "images/log_32.png", "images/log_32.png"),
    KALENDAR_PROMETA_MJESECNI("title.kalendarPrometa", "title.kalendarPrometa","images/office-calendar.png", "images/office-calendar20.png"),
    KALENDAR_PROMETA_GODISNJI("title.kalendarPrometaZaGodinu", "title.kalendarPrometaZaGodinu","images/office-calendar-full.png", "images/office-calendar20.png"),
	GRAFICKI_STOLOVI("title.dizajnStolova", "title.dizajnStolova","images/Table-icon_32.png", "images/20/Table-icon.png"),
	REZERVACIJA_STOLOVA("title.stoloviZaRezervaciju", "title.stoloviZaRezervaciju","images/stolRezervacija.png", "images/20/stolRezervacija20.png"),
	/**
	 * KUPCI_EDIT, for example, gets its label from title.kupci and shows
	 * prijenosKorisnikaNaKase.png whether built as contextual or not.
	 */
	KUPCI_EDIT("title.kupci", "description.azuriranjeKupaca","images/prijenosKorisnikaNaKase.png", "images/prijenosKorisnikaNaKase.png"),
	KUPCI_IZVJESTAJ("title.izvjestajPoKupcima","title.izvjestajPoKupcima","images/docPlain.png", "images/docPlain.png"),
	IZVJESTAJ_PREDRACUN("title.izvjestajPredracuna","description.izvjestajPredracuna","images/docPlain.png", "images/docPlain.png"),
    IZVJESTAJ_PROMET("title.pregledPrometa","title.pregledPrometa","images/activity_monitor.png", "images/activity_monitor.png"),
    MENU_FUNKCIJE_PREGLED("title.pregledMenuFunkcija","description.pregledFunkcijaMenija","images/artikliCjenika_32.png", "images/artikliCjenika20.png"),
    MISH_CONNECTION("title.mishConnection","description.mishConnection","images/editGrupaKasa.png", "images/editGrupa.png"),
    KASA_PANEL("title.urediKase","title.urediKase","images/novaGrupa_32.png", "images/novaGrupa_32.png"),
    PREGLED_KONOBAR_KASA("title.urediKorisnikKasaPregled","description.urediKonobare","images/prijenosKorisnika_32.png", "images/prijenosKorisnika_32.png"),
    /**
     * Role entries are compared with the identifier itself, so a role list must contain
     * REEGLED_KASA_KONOBAR spelled exactly as here for this action to be allowed; renaming any
     * constant changes which role entry enables it.
     */
    REEGLED_KASA_KONOBAR("title.urediKasaKorisnikPregled","description.urediKonobare","images/prijenosKorisnika_32.png", "images/prijenosKorisnika_32.png"),

    /**
     * An empty label key makes PosmanagerActionImpl set an empty NAME, so these three actions show
     * only an icon, while their tooltip keys are still looked up.
     */
    UPUTE("","description.uputePosmanagerAplikacije","images/upute_button_32.png", "images/upute_button_32.png"),
    O_PROGRAMU("","description.detaljiPosmanagerAplikacije","images/info_button_32.png", "images/info_button_32.png"),
    EXIT("","description.izlaz","images/close_32.png", "images/close_32.png");

    /**
     * Assigned only by the constructor and never changed afterwards, so each constant's values
     * stay fixed for the whole run.
     */
    private String name;
    private String description;
    private String icon;
    private String contextIcon;

    /**
     * Stores the four strings as given without checking them; keys and paths are resolved only
     * when PosmanagerActionImpl builds an action.
     */
    PosmanagerActionEnum(String name, String description, String icon, String contextIcon) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.contextIcon = contextIcon;
    }

    /**
     * Returns the bundle key for the label, not the translated text and not the identifier
     * returned by name(); for the last three constants it is an empty string.
     */
    public String getName() {
        return name;
    }

    /**
     * PosmanagerActionImpl looks this key up unconditionally, so it must exist in the bundle even
     * where the label key is empty.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Path chosen when the action is built with contextual false.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Path chosen when the action is built with contextual true.
     */
    public String getContextIcon() {
        return contextIcon;
    }
}
