/*
 * Opens a modal dialog that lists a till's price lists in a combo and shows the articles of the
 * chosen one in a table, with export of that list to an .xls file. The constructor loads all
 * price-list articles of the till once. Each combo selection filters them in memory by price-list
 * id into artikliCjenika, which also feeds the table model. export writes exactly that last
 * filtered list through ArtikliCjenikaToExcel, so the export matches what the table shows. When
 * the till has no price lists, the combo holds a text placeholder and export is disabled.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.data.ArtikliCjenikaToExcel;
import hr.taltalix.posmanager.data.ExportToExcel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jxl.write.WriteException;

/**
 * Popis aktivnih cjenika kase i artikala odabranog cjenika (šifra, naziv, cijena), s izvozom
 * popisa u .xls datoteku.
 */
public class PopisCjenikaIArtikala extends JDialog {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private static final ResourceBundle TABLE_BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

    /**
     * Loaded once in the constructor; later selections never query the service again.
     */
    private final List<ArtikalCjenika> artikliKase;
    private final JComboBox cjeniciCombo = new JComboBox();
    private final JTable artikliTable = new JTable();
    private final JButton exportButton = new JButton(BUNDLE.getString("button.export"));
    /**
     * Replaced, not cleared, on each selection; read both by the table model and by export.
     */
    private List<ArtikalCjenika> artikliCjenika = new ArrayList<ArtikalCjenika>();

    public PopisCjenikaIArtikala(Kasa kasa, Frame owner, ArtikalService artikalService, Collection<Cjenik> cjenici) {
        // The dialog is modal, and its title ends with the till's sifra.
        super(owner, BUNDLE.getString("title.popisCjenikaIArtikala") + " " + kasa.getSifra(), true);
        artikliKase = new ArrayList<ArtikalCjenika>(artikalService.findArtikliCjenika(kasa));

        cjeniciCombo.setRenderer(new BasicComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The placeholder text is not a Cjenik, so it is shown through String.valueOf.
                setText(value instanceof Cjenik ? opis((Cjenik) value) : String.valueOf(value));
                return this;
            }
        });
        // With no price lists the combo gets a String instead of a Cjenik. The export button is
        // disabled because export casts the selection to Cjenik.
        if (cjenici.isEmpty()) {
            cjeniciCombo.addItem(BUNDLE.getString("label.kasaNemaCjenika"));
            exportButton.setEnabled(false);
        } else {
            for (Cjenik cjenik : cjenici) {
                cjeniciCombo.addItem(cjenik);
            }
        }
        // The listener is added only after the items, so filling the combo, which selects the
        // first item, does not trigger showArtikli. The call at the end of the constructor does
        // the first fill.
        cjeniciCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showArtikli();
            }
        });
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });
        JButton zatvoriButton = new JButton(BUNDLE.getString("button.zatvori"));
        zatvoriButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        JPanel cjenikPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cjenikPanel.add(new JLabel(BUNDLE.getString("label.odabraniCjenik")));
        cjenikPanel.add(cjeniciCombo);
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(exportButton);
        buttonsPanel.add(zatvoriButton);
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(cjenikPanel, BorderLayout.NORTH);
        mainPanel.add(new JScrollPane(artikliTable), BorderLayout.CENTER);
        mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
        setContentPane(mainPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        showArtikli();
        UtilitiesSwing.safeSetSize(this, 600, 500);
        UtilitiesSwing.centerOnScreen(this);
    }

    private static String opis(Cjenik cjenik) {
        // Sifra "10" and naziv "Bar" give "10 - Bar". This is the text shown in the combo and used
        // as the first export column name.
        return cjenik.getSifra() + " - " + cjenik.getNaziv();
    }

    /**
     * Prikazuje artikle odabranog cjenika (nijedan kad kasa nema cjenika).
     */
    private void showArtikli() {
        // A new list rather than clear(), so the model built for the previous selection keeps its
        // own rows until it is replaced.
        artikliCjenika = new ArrayList<ArtikalCjenika>();
        Object selected = cjeniciCombo.getSelectedItem();
        if (selected instanceof Cjenik) {
            // Only rows whose getCjenikId equals this id are kept: with id 5, a row with id 7 is
            // skipped. With the placeholder selected nothing matches and the table is empty.
            Long cjenikId = ((Cjenik) selected).getId();
            for (ArtikalCjenika artikalCjenika : artikliKase) {
                if (cjenikId.equals(artikalCjenika.getCjenikId())) {
                    artikliCjenika.add(artikalCjenika);
                }
            }
        }
        artikliTable.setModel(new ArtikliCjenikaTableModelImpl(artikliCjenika));
    }

    /**
     * Sprema popis artikala odabranog cjenika u .xls datoteku koju odabere korisnik; postojeća se
     * datoteka prepisuje tek nakon potvrde.
     */
    private void export() {
        // export can run only with a Cjenik selected, since the button is disabled in the
        // placeholder case.
        Cjenik cjenik = (Cjenik) cjeniciCombo.getSelectedItem();
        JFileChooser fc = new JFileChooser();
        // Proposes a name made of the dialog title, a dash and the sifra, so sifra 10 gives a name
        // ending in "-10.xls".
        fc.setSelectedFile(new File(BUNDLE.getString("title.popisCjenikaIArtikala") + "-" + cjenik.getSifra() + ".xls"));
        // Cancel or a chooser error ends the export without writing anything.
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = fc.getSelectedFile();
        if (file.exists()) {
            // The dialog uses its own Da and Ne labels, with Ne as the default. Closing the dialog
            // returns CLOSED_OPTION, which is not YES_OPTION and so also aborts.
            Object[] options = {BUNDLE.getString("label.da"), BUNDLE.getString("label.ne")};
            int result = JOptionPane.showOptionDialog(this,
                    BUNDLE.getString("message.datotekaSTimNazivomVecPostojiSacuvati"),
                    BUNDLE.getString("title.obavijest"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }
        }
        LinkedList<String> columnNames = new LinkedList<String>();
        columnNames.add(opis(cjenik));
        columnNames.add(TABLE_BUNDLE.getString("title.sifra"));
        columnNames.add(TABLE_BUNDLE.getString("title.naziv"));
        columnNames.add(TABLE_BUNDLE.getString("title.cijena"));
        ExportToExcel izvjestaj = new ArtikliCjenikaToExcel();
        izvjestaj.setOutputFile(file.getPath());
        // The rows come from the last showArtikli call, the same list the table shows.
        izvjestaj.setResults(artikliCjenika);
        izvjestaj.setColumnNames(columnNames);
        // Both failure types show the same message with the path. The error is not rethrown and
        // the dialog stays open.
        try {
            izvjestaj.write();
            JOptionPane.showMessageDialog(this, BUNDLE.getString("message.izvjestajSacuvan") + ": " + file.getPath());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, BUNDLE.getString("message.greskaKodKreiranjaDatoteke") + ": " + file.getPath());
        } catch (WriteException e) {
            JOptionPane.showMessageDialog(this, BUNDLE.getString("message.greskaKodKreiranjaDatoteke") + ": " + file.getPath());
        }
    }
}
