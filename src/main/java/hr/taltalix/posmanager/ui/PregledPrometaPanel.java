/*
 * Shows a day's sales documents for one till and lets the user drill into the items of a chosen
 * document. The constructor builds the Swing layout through the designer code. Spring injects the
 * services through the setters and then calls afterPropertiesSet, which wires the listeners and
 * fills the combos; this order matters because filling the till combo already queries kasaService.
 * The refresh button reads the date, till, user, view type and storno filters, picks one of six
 * service queries and loads a fresh header table model. Selecting a header row loads that
 * document's items and its payment type, and the close button ends the panel through cancel and
 * fireCancel.
 */
package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.PregledPrometaRacunService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.persistence.KonobarServiceImpl;
import hr.taltalix.pos.data.persistence.StavkaServiceImpl;
import hr.taltalix.posmanager.ui.impl.PregledPrometaRacunTableModelImpl;
import hr.taltalix.posmanager.ui.impl.PregledPrometaStavkaTableModelImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.springframework.beans.factory.InitializingBean;

/**
 * Spring-managed bean: the services must be set before afterPropertiesSet runs, since
 * initialisation depends on them.
 */
public class PregledPrometaPanel extends CommitCancelPanel implements InitializingBean {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /* Glavni panel */
    private JPanel mainPanel;

    /* Parametri pretrage */
    private JPanel parametriPanel;

    /* Gumbovi */
    private JPanel buttonsPanel;
    /**
     * Wired to cancel in the constructor; it is the only button that closes the panel.
     */
    private JButton odustaniButton;

    /* Elementi parametara pretrage */
    private JDateChooser dateChooser;
    /**
     * Starts disabled and is refilled per till by fillKorisniciCombo whenever a real till is
     * chosen.
     */
    private JComboBox korisnikCombo;
    private JComboBox kasaCombo;
    /**
     * Holds the three TipPregledaPrometa constants and decides which service query getRacuniZaKasu
     * or getRacuniZaKonobara runs.
     */
    private JComboBox tipPregledaCombo;
    private JButton osvjeziListeButton;
    /**
     * Its model is replaced on every refresh, so row indexes are valid only against the current
     * pregledPrometaRacunTableModel.
     */
    private JTable zaglavljaTable;
    private JTable stavkeTable;
    private JLabel tipLabel;
    private JCheckBox showStornoCheckbox;
    private JLabel vrstaNaplateLabel;

    /* Servisna klasa za dohvat podataka */
    private PregledPrometaRacunService racunService;
    private KonobarServiceImpl konobarService;
    private KasaService kasaService;
    private StavkaServiceImpl stavkaService;
    private NaplataRacunaService naplataRacunaService;

    /* Model */
    private PregledPrometaRacunTableModelImpl pregledPrometaRacunTableModel;

    public PregledPrometaPanel() {
        // Must run before the listener below, because odustaniButton is created inside the
        // designer code.
        $$$setupUI$$$();
        // Slušači za gumbove
        odustaniButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
    }


    /**
     * Inicijalizacija sastavnica
     */
    private void initalize() {
        // Dok kasa nije odabrana, combo korisnika je onemogućen
        korisnikCombo.setEnabled(false);

        // Swing allows one parent per component, so this moves the parameter panel, with both
        // tables inside it, out of mainPanel and into this panel.
        add(parametriPanel);

        osvjeziListeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                osvjeziZaglavljaModel();
            }
        });

        // Any selection change, including one made by code after a refresh, reloads the items
        // table and the payment-type label; a cleared selection (-1) leaves both unchanged.
        zaglavljaTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int selectedRow = zaglavljaTable.getSelectedRow();
                if (selectedRow > -1) {
                    Racun racun = pregledPrometaRacunTableModel.getRacun(selectedRow);
                    osvjeziStavkeModel(racun);
                    // Orders have no payment type to look up, so the label falls back to the same
                    // "--" the designer sets initially.
                    if (!racun.isNarudzba()) {
                        VrstaNaplate vrstaNaplate = naplataRacunaService.findVrstaNaplate(racun);
                        vrstaNaplateLabel.setText(vrstaNaplate.getNaziv());
                    } else {
                        vrstaNaplateLabel.setText("--");
                    }
                }
            }
        });
    }


    /**
     * Inicijalizacija combo boxova
     */
    private void initCombo() {
        /* Inicijalizacija Kase */
        initKasaCombo();
        /* Inicijalizacija Korisnika */
        initKonobariCombo();
        /* Inicijalizacija combo boxa tipa pregleda */
        initTipPregledaCombo();
    }


    /**
     * Inicijalizacija combo boxa tipa pregleda
     */
    private void initTipPregledaCombo() {
        // Insertion order sets the combo order, which differs from the enum's declaration order;
        // index 0 is NARUDZBE, so orders alone are the default view.
        tipPregledaCombo.addItem(TipPregledaPrometa.NARUDZBE);
        tipPregledaCombo.addItem(TipPregledaPrometa.RACUNI);
        tipPregledaCombo.addItem(TipPregledaPrometa.NARUDZBE_I_RACUNI);
        tipPregledaCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each constant has its own bundle key, so the heading above the header table
                // names what is listed.
                TipPregledaPrometa selectedItem = (TipPregledaPrometa) tipPregledaCombo.getSelectedItem();
                if (selectedItem.equals(TipPregledaPrometa.NARUDZBE_I_RACUNI)) {
                    tipLabel.setText(BUNDLE.getString("label.racuniINarudzbe") + ":");
                } else if (selectedItem.equals(TipPregledaPrometa.NARUDZBE)) {
                    tipLabel.setText(BUNDLE.getString("label.narudzbe") + ":");
                } else if (selectedItem.equals(TipPregledaPrometa.RACUNI)) {
                    tipLabel.setText(BUNDLE.getString("label.racuni") + ":");
                }

            }
        });
        // JComboBox fires an action event even when the item is already selected, so this runs the
        // listener once and replaces the designer's heading with the one for orders.
        tipPregledaCombo.setSelectedIndex(0);
    }

    /**
     * Declaration order carries no meaning here; the combo order comes from initTipPregledaCombo.
     */
    private static enum TipPregledaPrometa {
        NARUDZBE_I_RACUNI, RACUNI, NARUDZBE;
    }

    /**
     * Inicijalizacija kasa combo boxa
     */
    private void initKasaCombo() {
        // The renderer draws each till as its code followed by its name.
        KasaComboBoxRenderer kasaComboBoxRenderer = new KasaComboBoxRenderer();
        kasaCombo.setRenderer(kasaComboBoxRenderer);
        kasaCombo.setSize(new Dimension(230, 15));
        kasaCombo.setMinimumSize(new Dimension(230, 15));
        kasaCombo.setMinimumSize(new Dimension(230, 15));

        /* Slušač akcije odabira kase */
        kasaCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // The placeholder till is marked by an empty code; choosing it only disables the
                // user combo and leaves its earlier entries in place.
                Kasa odabranaKasa = (Kasa) kasaCombo.getSelectedItem();
                if (odabranaKasa.getSifra().equals("")) {
                    korisnikCombo.setEnabled(false);
                }else {
                    /* Dohvat korisnika */
                    fillKorisniciCombo(odabranaKasa);

                }
            }

        });

        /* Default kasa */
        Kasa defaultKasa = new Kasa();
        defaultKasa.setSifra("");
        defaultKasa.setNaziv(BUNDLE.getString("label.odaberiteKasu"));
        kasaCombo.addItem(defaultKasa);

        /* Dohvat i inicijalizacija */
        Collection<Kasa> kase = kasaService.findAktivne();
        for (Kasa k : kase) {
            kasaCombo.addItem(k);
        }
    }

    /**
     * Punjenje combo boxa korisnika aktivnim korisnicima odabrane kase
     *
     * @param kasa odabrana kasa
     */
    private void fillKorisniciCombo(Kasa kasa) {

        // Active users are fetched for the till just chosen, so the user list always matches the
        // till combo.
        Collection<Konobar> aktivniKonobari = konobarService.findAktivni(kasa);
        if (aktivniKonobari.size() >= 1) {
            korisnikCombo.setEnabled(true);
            korisnikCombo.removeAllItems();

            // The first entry stands for all users of the till; getRacuniZaPrikaz routes it to the
            // till-wide queries. With three active users the combo holds four entries.
            Konobar svi = new Konobar(BUNDLE.getString("label.svi"), " " + BUNDLE.getString("label.korisnici"));
            korisnikCombo.addItem(svi);

            /* Dodavanje aktivnih korisnika */
            for (Konobar k : aktivniKonobari) {
                korisnikCombo.addItem(k);
            }
        } else {
            korisnikCombo.removeAllItems();

            // With no active users a single disabled placeholder entry remains, so no stale user
            // from another till can stay selected.
            Konobar prazno = new Konobar("", "- " + BUNDLE.getString("label.nemaAktivnihKorisnika") + " -");
            korisnikCombo.addItem(prazno);

            korisnikCombo.setEnabled(false);
        }


    }

    /**
     * Inicijalizacija konobari combo boxa
     */
    private void initKonobariCombo() {
        // Only visual setup here; the items are added by fillKorisniciCombo after a till is
        // picked.
        KonobarComboBoxRenderer konobarComboBoxRenderer = new KonobarComboBoxRenderer();
        korisnikCombo.setRenderer(konobarComboBoxRenderer);
        korisnikCombo.setSize(new Dimension(230, 15));
        korisnikCombo.setMinimumSize(new Dimension(230, 15));
        korisnikCombo.setMinimumSize(new Dimension(230, 15));

    }

    /**
     * Metoda za osvježenje modela zaglavlja
     */
    private void osvjeziZaglavljaModel() {
        // Ako je prije bio odabir, pamti selectedRow
        int selectedRow = zaglavljaTable.getSelectedRow();
        // The document is kept rather than the row index, because the new model can order or
        // filter rows differently.
        Racun selektiraniRacun = null;
        if (selectedRow > -1) {
            selektiraniRacun = pregledPrometaRacunTableModel.getRacun(selectedRow);
        }

        // A new model on each refresh, so rows from the previous query never mix with the new
        // ones.
        pregledPrometaRacunTableModel = new PregledPrometaRacunTableModelImpl();

        /* Svi računi */
        Collection<Racun> racuniZaPrikaz = getRacuniZaPrikaz();
        for (Racun racun : racuniZaPrikaz) {
            pregledPrometaRacunTableModel.addMapping(racun);
        }
        zaglavljaTable.setModel(pregledPrometaRacunTableModel);
        // setModel rebuilds the table columns, so the widths must be applied again after every
        // model change.
        setZaglavljaTableColumnWidth();

        // Ako je prije bio odabir --> nastavak odabira
        if (selectedRow > -1 && null != selektiraniRacun) {
            // The remembered document is looked up in the new rows; -1 means it is no longer part
            // of the result.
            int selectedIndex = pregledPrometaRacunTableModel.getRacunIndex(selektiraniRacun);

            if (selectedIndex > -1) {
                zaglavljaTable.setRowSelectionInterval(selectedIndex, selectedIndex);
                osvjeziStavkeModel(selektiraniRacun);
            } else {
                // The remembered document dropped out of the result, so its items are cleared
                // instead of being left shown under a list that lacks it. With no earlier
                // selection the items table is left as it was.
                clearStavkeModel();
            }
        }
    }

    /**
     * Collects the current filter values and chooses between the per-user and per-till queries.
     */
    public Collection<Racun> getRacuniZaPrikaz() {
        Collection<Racun> sviRacuni = null;
        Date datum = dateChooser.getDate();
        Kasa kasa = (Kasa) kasaCombo.getSelectedItem();
        Konobar korisnik = (Konobar) korisnikCombo.getSelectedItem();
        Boolean storno = showStornoCheckbox.isSelected();
        TipPregledaPrometa tip = (TipPregledaPrometa) tipPregledaCombo.getSelectedItem();

        // A real user is one whose code is present, is not empty and is not "Svi"; any other case,
        // including a null selection, gives till-wide results.
        if (null != korisnik && !korisnik.getSifra().equals("") && null != korisnik.getSifra() && !korisnik.getSifra().equals("Svi")) {
            sviRacuni = getRacuniZaKonobara(datum, kasa, tip, storno, korisnik);
        } else {
            sviRacuni = getRacuniZaKasu(datum, kasa, tip, storno);

        }
        return sviRacuni;
    }

    private void osvjeziStavkeModel(Racun racun) {

        // Built fresh for each document, so items of the previous document never remain in the
        // table.
        PregledPrometaStavkaTableModel stavkaTableModel = new PregledPrometaStavkaTableModelImpl();

        // The items come straight from the service for the given document; an empty list leaves an
        // empty table with its columns.
        List<Stavka> stavke = stavkaService.findAll(racun);
        for (Stavka stavka : stavke) {
            stavkaTableModel.addMapping(stavka);
        }

        stavkeTable.setModel(stavkaTableModel);
        setStavkeTableColumnWidth();
    }

    /**
     * Installs an empty model so the items table shows no rows but keeps its columns and widths.
     */
    private void clearStavkeModel() {
        PregledPrometaStavkaTableModelImpl stavkaTableModel = new PregledPrometaStavkaTableModelImpl();
        stavkeTable.setModel(stavkaTableModel);
        setStavkeTableColumnWidth();
    }

    private void setStavkeTableColumnWidth() {
        int columnIndex = 0;
        // Assumes the items model has at least seven columns; the caps keep the narrow numeric
        // columns from taking space from the wider ones.
        stavkeTable.getColumnModel().getColumn(2).setMaxWidth(70);
        stavkeTable.getColumnModel().getColumn(3).setMaxWidth(90);
        stavkeTable.getColumnModel().getColumn(5).setMaxWidth(40);
        stavkeTable.getColumnModel().getColumn(6).setMaxWidth(40);
    }


    /**
     * Maps the view type to the matching till-wide query; storno is passed on unchanged.
     */
    public Collection<Racun> getRacuniZaKasu(Date datum, Kasa kasa, TipPregledaPrometa tip, Boolean storno) {
        Collection<Racun> sviRacuni = null;

        if (tip.equals(TipPregledaPrometa.NARUDZBE_I_RACUNI)) {
            sviRacuni = racunService.findAll(kasa, datum, storno);
        } else if (tip.equals(TipPregledaPrometa.NARUDZBE)) {
            sviRacuni = racunService.findNarudzbe(kasa, datum, storno);
        } else if (tip.equals(TipPregledaPrometa.RACUNI)) {
            sviRacuni = racunService.findRacuni(kasa, datum, storno);
        }
        return sviRacuni;
    }

    /**
     * Same mapping as getRacuniZaKasu, with each query also restricted to the chosen user.
     */
    public Collection<Racun> getRacuniZaKonobara(Date datum, Kasa kasa, TipPregledaPrometa tip, Boolean storno, Konobar korisnik) {
        Collection<Racun> sviRacuni = null;

        if (tip.equals(TipPregledaPrometa.NARUDZBE_I_RACUNI)) {
            sviRacuni = racunService.findAll(kasa, datum, storno, korisnik);
        } else if (tip.equals(TipPregledaPrometa.NARUDZBE)) {
            sviRacuni = racunService.findNarudzbe(kasa, datum, storno, korisnik);
        } else if (tip.equals(TipPregledaPrometa.RACUNI)) {
            sviRacuni = racunService.findRacuni(kasa, datum, storno, korisnik);
        }
        return sviRacuni;
    }

    /**
     * Metoda za postavljanje širine kolona u Zaglavlja tablici
     */
    private void setZaglavljaTableColumnWidth() {
        // Single selection keeps getSelectedRow unambiguous for the listener and for restoring the
        // selection after a refresh.
        zaglavljaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        int columnIndex = 0;
        // Min and max both 50 pin the first two columns to a fixed width; column index 1 is
        // reached through the pre-increment.
        zaglavljaTable.getColumnModel().getColumn(columnIndex).setMaxWidth(50);
        zaglavljaTable.getColumnModel().getColumn(columnIndex).setMinWidth(50);
        zaglavljaTable.getColumnModel().getColumn(++columnIndex).setMaxWidth(50);
        zaglavljaTable.getColumnModel().getColumn(columnIndex).setMinWidth(50);
        // Assumes the header model has at least eight columns; column 7 is fixed at 70.
        zaglavljaTable.getColumnModel().getColumn(6).setMaxWidth(50);
        zaglavljaTable.getColumnModel().getColumn(6).setMaxWidth(50);
        zaglavljaTable.getColumnModel().getColumn(7).setMaxWidth(70);
        zaglavljaTable.getColumnModel().getColumn(7).setMinWidth(70);
    }

    /**
     * Metoda za kreiranje komponenata
     */
    private void createUIComponents() {

        // Must exist before the designer code, which adds this.dateChooser to the layout instead
        // of creating one.
        dateChooser = new JDateChooser("dd.MM.yyyy", false);
        // The chooser starts on the date UtilitiesDate derives from the current moment, so a first
        // refresh shows today's traffic.
        Date date = UtilitiesDate.getDate(new Date());
        dateChooser.setDate(date);
    }

    public Date getDate() {
        return dateChooser.getDate();
    }

    /**
     * No commit is offered; the panel only supports closing.
     */
    @Override
    protected boolean canCommit() {
        return false;
    }

    protected boolean canCancel() {
        return true;
    }

    /**
     * Zatvaranje panela ako je odustajanje dozvoljeno
     */
    @Override
    protected void cancel() {
        // canCancel always returns true here, so the close button always reaches fireCancel.
        if (canCancel()) {
            fireCancel();
        }
    }

    protected JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    /**
     * Spring calls this once all setters have run; initalize must come first so the listeners and
     * panel placement exist before the combos are filled.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        initalize();
        initCombo();
    }

    /**
     * The setters below are called by Spring before afterPropertiesSet; none of them triggers any
     * loading.
     */
    public void setRacunService(PregledPrometaRacunService racunService) {
        this.racunService = racunService;
    }

    public void setKonobarService(KonobarServiceImpl konobarService) {
        this.konobarService = konobarService;
    }

    public void setKasaService(KasaService kasaService) {
        this.kasaService = kasaService;
    }

    public void setStavkaService(StavkaServiceImpl stavkaService) {
        this.stavkaService = stavkaService;
    }

    public void setNaplataRacunaService(NaplataRacunaService naplataRacunaService) {
        this.naplataRacunaService = naplataRacunaService;
    }

    /**
     * Metoda za iscrtavanje ListCellRenderera Kase u comboBoxu
     */
    private static class KasaComboBoxRenderer extends JLabel implements ListCellRenderer {

        /**
         * One JLabel is reused for every cell; a null value keeps the text last set.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (null != value) {
                Kasa kasa = (Kasa) value;
                // A till with code K1 and name Bar shows as "K1 Bar".
                String kasaText = kasa.getSifra() + " " + kasa.getNaziv();
                setText(kasaText);
            }
            return this;
        }
    }

    /**
     * Metoda za iscrtavanje ListCellRenderera Konobara u comboBoxu
     */
    private static class KonobarComboBoxRenderer extends JLabel implements ListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (null != value) {
                Konobar konobar = (Konobar) value;
                // Joins the user's code and name with a space, matching the till renderer's
                // format.
                String konobarText = konobar.getSifra() + " " + konobar.getName();
                setText(konobarText);
            }
            return this;
        }
    }

    /**
     * Kod generiran od IntelliJ GUI designera
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Creates the custom date chooser before any layout code refers to it.
        createUIComponents();
        mainPanel = new JPanel();
        // Grid of the root panel: row 0 holds the parameter panel, row 1 a vertical spacer and row
        // 2 the buttons panel.
        mainPanel.setLayout(new GridLayoutManager(4, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        parametriPanel = new JPanel();
        // Row 0 holds the date, till and user fields, row 1 the view type and storno checkbox, and
        // row 2 the panel with both tables.
        parametriPanel.setLayout(new GridLayoutManager(3, 11, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(parametriPanel, new GridConstraints(0, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        parametriPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JPanel panel1 = new JPanel();
        // Rows from top: heading, header table, items heading, items table and payment-type line.
        panel1.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        parametriPanel.add(panel1, new GridConstraints(2, 0, 1, 11, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        tipLabel = new JLabel();
        this.$$$loadLabelText$$$(tipLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.zaglavlja"));
        panel1.add(tipLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.vrsteNaplate"));
        panel2.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        vrstaNaplateLabel = new JLabel();
        vrstaNaplateLabel.setText("--");
        panel2.add(vrstaNaplateLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel2.add(spacer1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.stavke"));
        panel1.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        panel1.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        zaglavljaTable = new JTable();
        // Both tables ask for a 450 by 220 viewport inside their scroll panes.
        zaglavljaTable.setPreferredScrollableViewportSize(new Dimension(450, 220));
        scrollPane1.setViewportView(zaglavljaTable);
        final JScrollPane scrollPane2 = new JScrollPane();
        panel1.add(scrollPane2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        stavkeTable = new JTable();
        stavkeTable.setPreferredScrollableViewportSize(new Dimension(450, 220));
        scrollPane2.setViewportView(stavkeTable);
        korisnikCombo = new JComboBox();
        parametriPanel.add(korisnikCombo, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.korisnikDot"));
        parametriPanel.add(label3, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.kasaDot"));
        parametriPanel.add(label4, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        kasaCombo = new JComboBox();
        parametriPanel.add(kasaCombo, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.datum"));
        parametriPanel.add(label5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // The format string is set again on the chooser created in createUIComponents.
        final JDateChooser dateChooser1 = this.dateChooser;
        dateChooser1.setDateFormatString("dd.MM.yyyy");
        parametriPanel.add(dateChooser1, new GridConstraints(0, 1, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.tipPregleda"));
        parametriPanel.add(label6, new GridConstraints(1, 6, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        tipPregledaCombo = new JComboBox();
        parametriPanel.add(tipPregledaCombo, new GridConstraints(1, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.prikaziStornoRcnar"));
        parametriPanel.add(label7, new GridConstraints(1, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        showStornoCheckbox = new JCheckBox();
        showStornoCheckbox.setText("");
        parametriPanel.add(showStornoCheckbox, new GridConstraints(1, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        buttonsPanel = new JPanel();
        // Close sits in column 0 and refresh in column 2 of row 1, with a growing spacer between
        // them pushing them apart.
        buttonsPanel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(buttonsPanel, new GridConstraints(2, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        buttonsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        odustaniButton = new JButton();
        this.$$$loadButtonText$$$(odustaniButton, ResourceBundle.getBundle("bundles/Panels").getString("button.zatvori"));
        buttonsPanel.add(odustaniButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        buttonsPanel.add(spacer2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final Spacer spacer3 = new Spacer();
        buttonsPanel.add(spacer3, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        osvjeziListeButton = new JButton();
        this.$$$loadButtonText$$$(osvjeziListeButton, ResourceBundle.getBundle("bundles/Panels").getString("button.osvjeziListe"));
        buttonsPanel.add(osvjeziListeButton, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer4 = new Spacer();
        mainPanel.add(spacer4, new GridConstraints(1, 0, 1, 4, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Splits designer text into display text and mnemonic: '&' marks the next character as the
        // mnemonic and "&&" gives a literal '&'. "&Datum" becomes "Datum" with mnemonic D at index
        // 0, and "A&&B" becomes "A&B" with none.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' has nothing to mark and is dropped: "Ok&" shows as "Ok".
                if (i == text.length()) break;
                // Only the first marked character becomes the mnemonic; later single '&' signs are
                // simply removed.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken before appending, so it points at the mnemonic
                    // character's place in the display text.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same '&' parsing as $$$loadLabelText$$$, but it sets the button's mnemonic instead of a
        // label's displayed mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Once initalize has run, mainPanel holds only the spacer and buttons panel, because the
        // parameter panel has been moved into this panel.
        return mainPanel;
    }

}
