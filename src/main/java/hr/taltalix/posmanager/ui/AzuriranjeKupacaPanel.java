/*
 * Shows every customer returned by KupacService in a list panel, with add, edit and close buttons
 * in the buttons panel. Add and edit each open a dialog backed by a SaveKupacProcessor that the
 * subclass supplies, then reload the list from findAll so saved changes appear. Each component is
 * built lazily by its getter and cached in a field, so its listeners and key bindings are attached
 * once. Spring calls setKupacService and then afterPropertiesSet, which lays out the list; the
 * service must already be set, because building the list calls findAll.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ButtonAction;
import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelKupciImpl;
import hr.taltalix.common.utilities.UtilitiesInput;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kupac;
import hr.taltalix.pos.data.KupacService;
import hr.taltalix.posmanager.model.SaveKupacProcessor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.springframework.beans.factory.InitializingBean;

/**
 * Subclasses only supply createSaveKupacProcessor; layout is triggered through the
 * InitializingBean hook, not the constructor.
 */
public abstract class AzuriranjeKupacaPanel extends CommitCancelPanel implements InitializingBean {
    /** Resource bundle. */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /** Service. */
    private KupacService kupacService;
    /** Lista kupaca. */
    private ListPanel kupciListPanel;
    /** Dodaj novog korisnika button. */
    private JButton addKupacButton;
    /** Dispose button. */
    private JButton disposeButton;
    /** Button za azuriranje kupca. */
    private JButton editKupacButton;

    /**
     * Lista kupaca.
     * @return {@link ListPanel}
     */
    private ListPanel getKupciListPanel() {
        // Returning the cached panel keeps the selection listener and the Enter binding below from
        // being registered more than once.
        if (null != kupciListPanel) return kupciListPanel;

        // Needs kupacService to be set; a null service fails here with a NullPointerException. The
        // result is copied into an ArrayList for the list model.
        Collection kupci = kupacService.findAll();
        kupciListPanel = new ListPanel(new ListPanelModelKupciImpl(new ArrayList(kupci)), false);

        // Keeps the edit button enabled only while a customer is selected, so clearing the
        // selection disables it again.
        kupciListPanel.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Omogucujemo editiranje.
                getEditKupacButton().setEnabled(null != kupciListPanel.getCommittedObject());
            }
        });

        // Da se stisnkom na ENTER startira gumb za editiranje kupca.
        UtilitiesInput.runActionOnEnterKey(kupciListPanel, new ButtonAction(getEditKupacButton()));

        return kupciListPanel;
    }

    /**
     * Button za azuriranje kupaca.
     * @return {@link JButton}
     */
    private JButton getEditKupacButton() {
        if (null != editKupacButton) return editKupacButton;

        editKupacButton = new JButton(
            BUNDLE.getString("label.azuriranjeKupca"),
            new ImageIcon(ImageCache.getInstance().getImage("images/izvjestaj25x25.gif"))
        );

        editKupacButton.setMnemonic('A');
        editKupacButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ListPanel listPanel = getKupciListPanel();
                Kupac kupac = (Kupac) listPanel.getCommittedObject();
                // Reached when edit is triggered with no selection, for example by Enter on an
                // empty list; a message is shown and no dialog opens.
                if (null == kupac) {
                    JOptionPane.showMessageDialog(
                        UtilitiesSwing.getFrameForComponent(AzuriranjeKupacaPanel.this),
                        BUNDLE.getString("message.odaberiteKupcaKojegzeliteAzurirati")
                    );
                } else {
                    // The list is reloaded after invokeKupacDialog returns, whether the dialog was
                    // committed or cancelled, by replacing the model with a fresh findAll result.
                    invokeKupacDialog(kupac);
                    Collection kupciTmp = kupacService.findAll();
                    listPanel.setNewModel(new ListPanelModelKupciImpl(new ArrayList(kupciTmp)));
                }
            }
        });

        return editKupacButton;
    }

    /**
     * Button za dodavanje novog kupca.
     * @return {@link JButton}
     */
    private JButton getAddKupacButton() {
        if (null != addKupacButton) return addKupacButton;

        addKupacButton = new JButton(
            BUNDLE.getString("button.dodavanjeNovogKupca"),
            new ImageIcon(ImageCache.getInstance().getImage("images/iconizedpeople32x32.gif"))
        );

        addKupacButton.setMnemonic('n');
        addKupacButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passing null makes invokeKupacDialog start a new customer rather than edit one.
                invokeKupacDialog(null);
                Collection kupciTmp = kupacService.findAll();
                // Uses the field directly, so the list panel must already exist, as it does once
                // afterPropertiesSet has laid it out.
                kupciListPanel.setNewModel(new ListPanelModelKupciImpl(new ArrayList(kupciTmp)));
            }
        });

        return addKupacButton;
    }

    /**
     * Dispose button.
     * @return {@link JButton}
     */
    private JButton getDisposeButton() {
        // Caching also keeps the Escape binding on this panel from being added again on later
        // calls.
        if (null != disposeButton) return disposeButton;

        disposeButton = new JButton(
            BUNDLE.getString("button.kraj"),
            new ImageIcon(ImageCache.getInstance().getImage("images/delete31x31.gif"))
        );
        disposeButton.setMnemonic('O');

        disposeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both the button and the Escape key go through cancel from CommitCancelPanel.
                cancel();
            }
        });

        // Da se ESCAPE-om zatvori prozor.
        UtilitiesInput.runActionOnEscapeKey(this, new ButtonAction(disposeButton));

        return disposeButton;
    }

    /**
     * Layout.
     */
    private void layoutComponents() {
        // The list is the only component laid out here; the buttons come from getButtonsPanel.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        // Weights of 1.0 with BOTH fill let the list take all space as the panel grows.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(getKupciListPanel(), gridBagConstraints);
    }

    protected boolean canCommit() {
        // This panel has no commit of its own; each customer is saved inside its own dialog.
        return false;
    }

    protected boolean canCancel() {
        return true;
    }

    protected JPanel getButtonsPanel() {
        // A new panel is built on each call, but the buttons are cached, so a second call moves
        // the same buttons into the new panel.
        JPanel panel = new JPanel(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        panel.add(getAddKupacButton(), gridBagConstraints);
        // Incrementing gridx places add, edit and close in columns 0, 1 and 2 of one row.
        gridBagConstraints.gridx++;
        panel.add(getEditKupacButton(), gridBagConstraints);
        gridBagConstraints.gridx++;
        panel.add(getDisposeButton(), gridBagConstraints);

        return panel;
    }

    /**
     * Metoda za otvaranje kupaca dijaloga.
     * @param kupac Kupac. Ukoliko je <code>null</code>, dodaje se novi. Inace azurira postojeci.
     */
    private void invokeKupacDialog(Kupac kupac) {
        // A fresh processor per call keeps data from one edit out of the next.
        final SaveKupacProcessor saveKupacProcessor = createSaveKupacProcessor();

        // Priprema podataka za spremanje.
        try {
            // noviKupac prepares an empty customer; setKupac loads the chosen one for editing.
            if (null == kupac) saveKupacProcessor.noviKupac();
            else saveKupacProcessor.setKupac(kupac);
        } catch (ProcessorException e) {
            // The exception is rethrown unchecked, so no dialog is shown if preparation fails.
            throw ExceptionUtils.wrap(e);
        }

        // Dohvat panela.
        final EditKupacInfo editKupacInfo = new EditKupacInfo(saveKupacProcessor);
        final JDialog dlg = editKupacInfo.getDialog(
            UtilitiesSwing.getFrameForComponent(this),
            BUNDLE.getString("label.azuriranjeKupca"),
            true
        );

        // Opisivanje commit/cancel sto treba raditi.
        editKupacInfo.addCommitCancelListener(new CommitCancelListener() {
            public void onCommit(CommitEvent e) {
                // The dialog is closed only after finish has saved. If saving fails, the wrapped
                // exception propagates from the commit event and the dialog stays open, so the
                // entered data can be corrected and saved again.
                try {
                    // Na dijalogu je stisnut OK.
                    saveKupacProcessor.finish();
                } catch (ProcessorException e1) {
                    throw ExceptionUtils.wrap(e1);
                }
                // Zatvaranje dijaloga.
                dlg.dispose();
            }

            // Cancel closes the dialog without calling finish, so nothing is saved.
            public void onCancel(CancelEvent e) {
                // Zatvaranje dijaloga.
                dlg.dispose();
            }
        });

        // Dimenzije dijaloga.
        UtilitiesSwing.safeSetSize(dlg, 800, 600);
        // Centering after sizing makes the 800 by 600 size the one that gets centered.
        UtilitiesSwing.centerOnScreen(dlg);

        // If the dialog is modal, this call returns only after dispose, which lets the callers
        // reload the list right after it.
        dlg.setVisible(true);
    }

    /**
     * Metoda koja vraca {@link hr.taltalix.posmanager.model.SaveKupacProcessor}.
     * @return {@link hr.taltalix.posmanager.model.SaveKupacProcessor}
     */
    protected abstract SaveKupacProcessor createSaveKupacProcessor();

    /**
     * Spring calls this after injecting properties, so kupacService is available when the list is
     * built.
     */
    public void afterPropertiesSet() throws Exception {
        layoutComponents();
    }

    public void setKupacService(KupacService kupacService) {
        this.kupacService = kupacService;
    }
}
