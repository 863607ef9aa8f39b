/*
 * Swing controller for a point-of-sale manager: each public method fetches a named bean from the
 * Spring context and configures it with the chosen registers, waiters or files. It then does one
 * of three things: runs the bean's finish() at once, runs it on a background thread under a
 * ProgressMonitor, or hands it to a wizard or dialog whose commit callback calls finish() and
 * whose cancel callback calls cancel(). The context and the main frame are both captured in
 * setApplicationContext, so that call must come before any other method here. Many data-changing
 * actions end with posmanagerFrame.reloadData() so the main window shows the new state. Every file
 * chooser reads and writes one shared "last.import.path" preference, so the last directory the
 * user picked is offered next time.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ParameterizedListModel;
import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.ExceptionDialog;
import hr.taltalix.common.ui.FileListFilter;
import hr.taltalix.common.ui.ProgressMonitor;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.common.utilities.UtilitiesFile;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BaseKonobar;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.fiskalizacija.FiskalizacijaService;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.pos.data.persistence.PosLogService;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.messages.Message;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaProcessor;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaZaRasponProcessor;
import hr.taltalix.pos.model.PMSExportProcessor;
import hr.taltalix.pos.pms.PMSExportProcessorProvider;
import hr.taltalix.pos.pms.opera.OperaSubtotalDivider;
import hr.taltalix.pos.pms.opera.client.OperaPmsService;
import hr.taltalix.posmanager.PosmanagerApplication;
import hr.taltalix.posmanager.ui.ArtikliHotkeyWizardPanel;
import hr.taltalix.posmanager.ui.AzuriranjeKupacaPanel;
import hr.taltalix.posmanager.ui.AzuriranjePorukaPanel;
import hr.taltalix.posmanager.ui.ChronJobsPanel;
import hr.taltalix.posmanager.ui.ExportSchemeForm;
import hr.taltalix.posmanager.ui.FiskalizacijaPanel;
import hr.taltalix.posmanager.ui.FiskalizacijaParameterPanel;
import hr.taltalix.posmanager.ui.FunkcijeHotkeyWizardPanel;
import hr.taltalix.posmanager.ui.GraphicTableDesignPanel;
import hr.taltalix.posmanager.ui.GrupaKasaOsnovnPodaciWizardPanel;
import hr.taltalix.posmanager.ui.GrupaKasaPridruzivanjeKasaWizardPanel;
import hr.taltalix.posmanager.ui.InternetTicketingStep;
import hr.taltalix.posmanager.ui.IzvjestajKupciPanel;
import hr.taltalix.posmanager.ui.IzvozPrometaDialog;
import hr.taltalix.posmanager.ui.KalendarPrometaPanel;
import hr.taltalix.posmanager.ui.KasePanel;
import hr.taltalix.posmanager.ui.KonobariPanel;
import hr.taltalix.posmanager.ui.LicenceKaseStep;
import hr.taltalix.posmanager.ui.OperaPanel;
import hr.taltalix.posmanager.ui.ParametriCjenikaStep;
import hr.taltalix.posmanager.ui.ParametriKaseIIStep;
import hr.taltalix.posmanager.ui.ParametriKaseStep;
import hr.taltalix.posmanager.ui.ParametriMjestaTroskaStep;
import hr.taltalix.posmanager.ui.ParametriRacunaStep;
import hr.taltalix.posmanager.ui.ParametriVanjskiSustaviStep;
import hr.taltalix.posmanager.ui.ParametriVrstaNaplateStep;
import hr.taltalix.posmanager.ui.PopisCjenikaIArtikala;
import hr.taltalix.posmanager.ui.PosDaljinskoNarucivanjeStep;
import hr.taltalix.posmanager.ui.PosLogsPanel;
import hr.taltalix.posmanager.ui.PosmanagerFrame;
import hr.taltalix.posmanager.ui.PosmanagerInformationFrame;
import hr.taltalix.posmanager.ui.PregledPrometaPanel;
import hr.taltalix.posmanager.ui.ProfiliranjeKonobara;
import hr.taltalix.posmanager.ui.PromjenaLozinkePanel;
import hr.taltalix.posmanager.ui.SankomatPanel;
import hr.taltalix.posmanager.ui.ScancodeSetupForm;
import hr.taltalix.posmanager.ui.TouchScreenGrupeArtikalaPanel;
import hr.taltalix.posmanager.ui.TouchScreenMenuPanel;
import hr.taltalix.posmanager.ui.VrstaNaplateSlikaFrame;
import hr.taltalix.wizard.Wizard;
import hr.taltalix.wizard.WizardAdapter;
import hr.taltalix.wizard.WizardEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * The container calls setApplicationContext on this class; until it does, both the context and the
 * frame fields are null and every action method would fail on its first bean lookup.
 */
public class PosmanagerController implements ApplicationContextAware {

    /**
     * Every title, message and button label shown by this controller comes from this one bundle; a
     * key missing from it makes ResourceBundle.getString throw MissingResourceException at the
     * moment the text is needed.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName(
            "CommonsBundle");

    /**
     * Errors caught in this class are logged at fatal level through this logger, together with the
     * stack trace where one is passed.
     */
    private static final Log LOG = LogFactory.getLog(PosmanagerController.class);

    /**
     * Set once in setApplicationContext and used by almost every method to look beans up by their
     * string names, so a renamed bean only shows up as a failure at run time.
     */
    private ApplicationContext applicationContext;

    /**
     * Owner window for the dialogs and progress monitors opened here; startProcessor and the Opera
     * export disable it while their worker thread runs and enable it again when the thread ends.
     */
    private PosmanagerFrame posmanagerFrame;

    /**
     * Post-process step for the import actions. startProcessor runs it on its worker thread, so it
     * queues reloadData onto the Swing event thread rather than touching the frame directly.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LOG.info("Pokrecem refresh");
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    LOG.info("Refresham...");
                    posmanagerFrame.reloadData();
                    LOG.info("Refreshao!");
                }
            });
        }
    };

    /**
     * Bean name of the processor that exports traffic data for a date range; the single-date
     * processor below uses a separate bean.
     */
    private static final String IZVOZ_PROMETNIH_PODATAKA_ZA_RASPON_PROCESSOR =
            "izvozPrometnihPodatakaZaRasponProcessor";
    private static final String IZVOZ_PROMETNIH_PODATAKA_PROCESSOR =
            "izvozPrometnihPodatakaProcessor";

    /**
     * Pokreni proces osvjezavanja kasa na glavnoj formi.
     */
    public void refreshKase() {
        // The import runs on a background thread; refreshRunnable reloads the frame afterwards,
        // and it does so whether the import succeeds or fails.
        startProcessor((Processor) applicationContext.getBean("kaseImportProcessor"), BUNDLE
                .getString("title.osvjezavanjeKasa"), BUNDLE.getString(
                                "message.osvjezavanjeKasaUspjesnoZavrseno"), refreshRunnable);
    }

    /**
     * Pokreni proces importa konobara.
     *
     * @param kase
     */
    public void importKonobara(Collection<Kasa> kase) {
        // This method and importMaticnihPodataka cast to the same processor class but look up
        // different bean names, so the bean name alone decides what gets imported. The registers
        // are set on the calling thread before startProcessor starts the worker, and Thread.start
        // makes them visible to that worker.
        KasePodaciImportProcessor processor = (KasePodaciImportProcessor) applicationContext
                .getBean("kaseKonobariImportProcessor");
        processor.setKase(kase);
        startProcessor(processor, BUNDLE.getString("title.prijenosKorisnika"), BUNDLE
                .getString("message.prijenosKorisnikaUspjesnoZavrsen"), refreshRunnable);
    }

    /**
     * Pokreni proces importa maticnih podataka.
     *
     * @param kase
     */
    public void importMaticnihPodataka(Collection<Kasa> kase) {
        KasePodaciImportProcessor processor = (KasePodaciImportProcessor) applicationContext
                .getBean("kasePodaciImportProcessor");
        processor.setKase(kase);
        startProcessor(processor, BUNDLE.getString("title.prijenosMaticnihPodataka"), BUNDLE
                .getString("message.prijenosMaticnihPodatakaUspjesnoZavrsen"), refreshRunnable);
    }

    /**
     * Overload with no post-process step, used by the exports, which leave the main frame
     * unchanged and so need no reload.
     */
    private void startProcessor(final Processor processor, final String title, final String msg)
            throws UserException {
        startProcessor(processor, title, msg, null);
    }

    /**
     * Returns as soon as the worker thread starts, so nothing thrown by the processor ever reaches
     * the caller; failures are shown in an exception dialog instead. The title appears on the
     * progress monitor, and msg is shown only after a successful finish.
     */
    private void startProcessor(final Processor processor, final String title, final String msg,
            final Runnable postprocess) throws UserException {
        // Running finish() off the event thread keeps Swing free to paint the progress monitor
        // while the processor works.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The frame is disabled so the user cannot start another action over it; both the
                // catch block and the finally block enable it again.
                posmanagerFrame.setEnabled(false);
                ProgressMonitor monitor = new ProgressMonitor(posmanagerFrame, title, true);
                // Only processors that implement MessageReceiverAware get the monitor as their
                // message sink; any other processor runs with a monitor that receives no messages
                // from it.
                if (processor instanceof MessageReceiverAware) {
                    ((MessageReceiverAware) processor).setMessageReceiver(monitor);
                }
                // Becomes true only when finish() returns normally, and it alone decides whether
                // the success dialog appears.
                boolean noException = false;
                try {
                    processor.finish();
                    noException = true;
                } catch (final Exception e) {
                    posmanagerFrame.setEnabled(true);
                    LOG.fatal(e.getMessage(), e);
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            showExceptionDialog(e);
                        }
                    });
                } finally {
                    // The monitor is closed and the post-process step runs whether or not finish()
                    // threw, so the imports reload the frame even after a failed run.
                    monitor.close();
                    if (null != postprocess) {
                        postprocess.run();
                    }
                    posmanagerFrame.setEnabled(true);
                    // The success dialog is queued after the post-process step. Because
                    // refreshRunnable also goes through invokeLater, its reload is queued first
                    // and runs before this message box opens.
                    if (noException) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                JOptionPane.showMessageDialog(posmanagerFrame, msg, BUNDLE
                                    .getString("message.poruka"), JOptionPane.INFORMATION_MESSAGE);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Pokreni wizard za grupu kasa. Ako je grupaKasa zadana, wizard se inicijalizira s njom.
     *
     * @param forwardKasa grupa kasa za inicijalizaciju wizarda -- ako je <code>null</code>
     * nema efekta.
     */
    public void addGrupa(GrupaKasa forwardKasa) {
        // When forwardKasa is null the processor is left with whatever group state it already
        // holds, and the wizard works on that.
        final GrupaKasaProcessor processor = (GrupaKasaProcessor) applicationContext
                .getBean("grupaKasaProcessor");
        if (null != forwardKasa) {
            processor.setGrupaKasa(forwardKasa);
        }
        // Wizard pages are chained through their constructors: the basic-data panel comes first,
        // and the register-assignment panel, built with null as its next page, is the last step.
        final Wizard wizard = new Wizard(posmanagerFrame, new GrupaKasaOsnovnPodaciWizardPanel(
        		new GrupaKasaPridruzivanjeKasaWizardPanel(null)), processor);
        wizard.setTitle(BUNDLE.getString("title.grupeKasa"));
        // Only the finish event is handled here: it saves through the processor, reloads the frame
        // and closes the wizard.
        wizard.addWizardListener(new WizardAdapter() {
            @Override
            public void wizardFinished(WizardEvent event) {
                processor.finish();
                posmanagerFrame.reloadData();
                wizard.dispose();
            }
        });
        // pack() computes the preferred size first; safeSetSize then applies 800x600, and the
        // wizard is centred before it is shown.
        wizard.pack();
        UtilitiesSwing.safeSetSize(wizard, 800, 600);
        UtilitiesSwing.centerOnScreen(wizard);
        wizard.setVisible(true);
    }

    /**
     * Runs synchronously on the caller's thread with no confirmation prompt; a null collection
     * throws IllegalArgumentException before any bean is fetched.
     */
    public void deleteGrupe(Collection<GrupaKasa> grupe) {
        if (null == grupe) {
            throw new IllegalArgumentException();
        }
        DeleteGrupeKasaProcessor processor = (DeleteGrupeKasaProcessor) applicationContext
                .getBean("deleteGrupeKasaProcessor");
        processor.setGrupeKasa(grupe);
        processor.finish();
        posmanagerFrame.reloadData();
    }

    /**
     * The frame is read from the "posmanagerApplication" bean once, here, and kept in a field, so
     * every later dialog uses the frame that existed at the time of this call.
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
        this.posmanagerFrame = ((PosmanagerApplication) applicationContext.getBean(
                "posmanagerApplication")).getPosManagerFrame();
    }

    /**
     * A null collection is rejected, but an empty one simply returns without opening anything,
     * unlike editTouchScreenMenu, which also rejects an empty collection.
     */
    public void konfiguracijaKasa(Collection<Kasa> kase) {
        if (null == kase) {
            throw new IllegalArgumentException();
        }
        if (kase.isEmpty()) {
            return;
        }
        final KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) applicationContext
                .getBean("konfiguracijaKaseProcessor");
        processor.setKase(kase);
        // Ten pages are nested through their constructors, each receiving the next page; the
        // nesting order is the page order, from licences first down to internet ticketing, whose
        // null argument marks the last page.
        final Wizard wizard = new Wizard(posmanagerFrame, new LicenceKaseStep(
                new ParametriKaseStep(new ParametriKaseIIStep(new ParametriRacunaStep(
                        new ParametriCjenikaStep(new ParametriVrstaNaplateStep(
                                new ParametriMjestaTroskaStep(new ParametriVanjskiSustaviStep(
                                        new PosDaljinskoNarucivanjeStep(
                                                new InternetTicketingStep(null)))))))))), processor);
        wizard.setTitle(BUNDLE.getString("title.konfiguracijaKase"));
        wizard.addWizardListener(new WizardAdapter() {
            @Override
            public void wizardFinished(WizardEvent event) {
                processor.finish();
                posmanagerFrame.reloadData();
                wizard.dispose();
            }

            // On cancel the processor's cancel() can throw the checked ProcessorException;
            // ExceptionUtils.wrap turns it into an exception this listener method is allowed to
            // throw.
            @Override
            public void wizardCanceled(WizardEvent event) {
                wizard.dispose();
                try {
                    processor.cancel();
                    wizard.dispose();
                } catch (ProcessorException e) {
                    throw ExceptionUtils.wrap(e);
                }
            }
        });
        wizard.pack();
        // This wizard is given a taller 820x900 window than the others, which use 800x600.
        UtilitiesSwing.safeSetSize(wizard, 820, 900);
        UtilitiesSwing.centerOnScreen(wizard);
        wizard.setVisible(true);
    }

    /**
     * Both null and an empty collection throw IllegalArgumentException, so the menu editor always
     * has at least one register.
     */
    public void editTouchScreenMenu(Collection<Kasa> kase) {
        if (null == kase || kase.size() == 0) {
            throw new IllegalArgumentException();
        }
        final TouchScreenMenuProcessor processor = (TouchScreenMenuProcessor) applicationContext
                .getBean("touchScreenMenuProcessor");
        processor.setKase(kase);
        final TouchScreenMenuPanel panel = new TouchScreenMenuPanel(processor);
        final JDialog dialog = panel.getDialog(posmanagerFrame, BUNDLE
                .getString("title.konfiguracijaMenuaKase"), true);
        // Both callbacks close the dialog before calling the processor, so any error from finish()
        // or cancel() is raised after the dialog is gone.
        panel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) {
                dialog.dispose();
                processor.finish();
            }

            @Override
            public void onCancel(CancelEvent event) {
                dialog.dispose();
                processor.cancel();
            }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 700);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * The two hotkey pages use the artikalService field injected through setArtikalService rather
     * than a bean fetched here; if that setter was never called, they receive null.
     */
    public void editKeyboard(Kasa kasa) {
        if (null == kasa) {
            throw new IllegalArgumentException();
        }
        final ShortcutAssignmentProcessor shortcutAssignmentProcessor = (ShortcutAssignmentProcessor) applicationContext
                .getBean("shortcutAssignmentProcessor");
        try {
            // setKasa declares the checked ProcessorException here, so it is wrapped to keep this
            // method's signature free of it.
            shortcutAssignmentProcessor.setKasa(kasa);
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        // The functions page is built first only so it can be passed as the next page of the
        // articles page; the articles page is the wizard's first step.
        FunkcijeHotkeyWizardPanel funkcijePanel = new FunkcijeHotkeyWizardPanel();
        funkcijePanel.setArtikalService(artikalService);
        ArtikliHotkeyWizardPanel artikliPanel = new ArtikliHotkeyWizardPanel(funkcijePanel);
        artikliPanel.setArtikalService(artikalService);
        final Wizard wizard = new Wizard(posmanagerFrame, artikliPanel, shortcutAssignmentProcessor);
        wizard.setTitle(BUNDLE.getString("title.konfiguracijaTipkovnice"));
        // Both wizard outcomes close the window first and then finish or cancel the shortcut
        // processor, wrapping any ProcessorException.
        wizard.addWizardListener(new WizardAdapter() {
            @Override
            public void wizardFinished(WizardEvent event) {
                wizard.dispose();
                try {
                    shortcutAssignmentProcessor.finish();
                } catch (ProcessorException e) {
                    throw ExceptionUtils.wrap(e);
                }
            }

            @Override
            public void wizardCanceled(WizardEvent event) {
                wizard.dispose();
                try {
                    shortcutAssignmentProcessor.cancel();
                } catch (ProcessorException e) {
                    throw ExceptionUtils.wrap(e);
                }
            }
        });
        UtilitiesSwing.safeSetSize(wizard, 800, 600);
        UtilitiesSwing.centerOnScreen(wizard);
        wizard.setVisible(true);
    }

    /**
     * Null or empty input throws IllegalArgumentException. The dialog title joins the permissions
     * label with the codes and names of the waiters being edited.
     */
    public void editDozvoleKonobara(Collection<Konobar> konobari) {
        if (null == konobari || konobari.isEmpty()) {
            throw new IllegalArgumentException();
        }
        final DozvoleKonobaraProcessor processor = (DozvoleKonobaraProcessor) applicationContext
                .getBean("dozvoleKonobaraProcessor");
        try {
            processor.setKonobari(konobari);
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        // The processor is handed to the profiling panel, which works on the permissions loaded
        // for the waiters set just above.
        ProfiliranjeKonobara konobara = new ProfiliranjeKonobara(processor);
        final JDialog dialog = konobara.getDialog(posmanagerFrame, BUNDLE.getString("title.prava")
                + " - " + getTitles(konobari), true);
        // Commit and cancel follow the same order as elsewhere: close the dialog, then finish or
        // cancel, wrapping any ProcessorException.
        konobara.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) {
                try {
                    dialog.dispose();
                    processor.finish();
                } catch (ProcessorException e) {
                    throw ExceptionUtils.wrap(e);
                }
            }

            @Override
            public void onCancel(CancelEvent event) {
                try {
                    dialog.dispose();
                    processor.cancel();
                } catch (ProcessorException e) {
                    throw ExceptionUtils.wrap(e);
                }
            }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Each waiter is wrapped in a BaseKonobar and placed in a HashSet, so duplicates collapse as
     * far as BaseKonobar's equals and hashCode decide, and the output order follows the set's
     * order, not the input order. The counter i adds ", " between entries but not after the last.
     * Two distinct waiters with codes 01 and 02 and names X and Y give "01 - X, 02 - Y"; an empty
     * collection gives "".
     */
    private String getTitles(Collection<Konobar> konobari) {
        StringBuilder sb = new StringBuilder();
        Set<BaseKonobar> baseKonobari = new HashSet<BaseKonobar>();
        for (Konobar k : konobari) {
            baseKonobari.add(new BaseKonobar(k));
        }
        int i = 0;
        for (BaseKonobar k : baseKonobari) {
            sb.append(k.getSifra()).append(" - ").append(k.getIme());
            i++;
            if (i != baseKonobari.size()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * The copy runs synchronously only when the user picks the first button; "no", or closing the
     * prompt (CLOSED_OPTION, -1), leaves everything unchanged. The copy methods below follow the
     * same pattern.
     */
    public void kopiranjeDozvola(Konobar source, Collection<Konobar> targetKonobari) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiDozvoleKonobara"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeDozvolaKonobaraProcessor processor = (KopiranjeDozvolaKonobaraProcessor) applicationContext
                    .getBean("kopiranjeDozvolaKonobaraProcessor");
            processor.setSourceKonobar(source);
            processor.setTargetKonobari(targetKonobari);
            processor.finish();
        }
    }

    /**
     * Copies the whole register configuration from source to every target register after the same
     * confirm-then-finish pattern.
     */
    public void kopiranjeKonfiguracije(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiKonfiguracijukase"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeKonfiguracijeKaseProcessor processor = (KopiranjeKonfiguracijeKaseProcessor) applicationContext
                    .getBean("kopiranjeKonfiguracijeKaseProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * The bean name spells "Menija" while the class is KopiranjeMenuaKaseProcessor; the lookup
     * depends on that exact spelling.
     */
    public void kopiranjeMenua(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiKonfiguracijuMenua"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeMenuaKaseProcessor processor = (KopiranjeMenuaKaseProcessor) applicationContext
                    .getBean("kopiranjeMenijaKaseProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * Copies the keyboard layout from the source register to the targets once the user confirms.
     */
    public void kopiranjeTipkovnice(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiKonfiguracijuTipkovnice"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeTipkovniceKaseProcessor processor = (KopiranjeTipkovniceKaseProcessor) applicationContext
                    .getBean("kopiranjeTipkovniceKaseProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * The prompt uses the orderman title key, while the bean copies scancodes, so the user
     * confirms an "orderman" copy here.
     */
    public void kopiranjeScancodova(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiKonfiguracijuOrdermana"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeScancodovaKaseProcessor processor = (KopiranjeScancodovaKaseProcessor) applicationContext
                    .getBean("kopiranjeScancodovaKaseProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * Copies external-system settings from source to targets after confirmation, synchronously on
     * the caller's thread.
     */
    public void kopiranjeVanjskihSustava(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiVanjskeSustave"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeVanjskihSustavaKaseProcessor processor = (KopiranjeVanjskihSustavaKaseProcessor) applicationContext
                    .getBean("kopiranjeVanjskihSustavaKaseProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * Copies the graphic table layout from the source register to the targets after confirmation.
     */
    public void kopiranjeGrafickihStolova(Kasa source, Collection<Kasa> targetKase) {
        int n = confirmCopyDialog(BUNDLE.getString("title.kopiratiGrafickeStolove"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjeGrafickihStolovaProcessor processor = (KopiranjeGrafickihStolovaProcessor) applicationContext
                    .getBean("kopiranjeGrafickihStolovaProcessor");
            processor.setSourceKasa(source);
            processor.setTargetKase(targetKase);
            processor.finish();
        }
    }

    /**
     * The local artikalService shadows the injected field of the same name, so this method always
     * uses the context bean. The form receives the register's active articles, every article it
     * may use, the active price lists as id-to-name pairs, the default price list (null when none
     * matches) and the register's existing orderman setup.
     */
    public void setupOrderman(Kasa k) {
        ArtikalService artikalService = (ArtikalService) applicationContext.getBean("artikalService");
        CjenikService cjenikService = (CjenikService) applicationContext.getBean("cjenikService");
        final List activeArtikli = artikalService.findArtikliCjenikaAktivnoByKasa(k, true);
        final List possibleArtikli = artikalService.findArtikliCjenika(k);
        final HashMap<Long, String> cjenici = collectCjeniciMap(k);
        final ScancodeSetupProcessor processor = (ScancodeSetupProcessor) applicationContext
                .getBean("scancodeSetupProcessor");
        final OrdermanService os = (OrdermanService) applicationContext.getBean("ordermanService");
        new ScancodeSetupForm(posmanagerFrame, os, k, getDefaultCjenikKase(cjenikService, k), activeArtikli, possibleArtikli,
                processor, os.findByKasa(k), cjenici).setVisible(true);
    }

    /**
     * Scans the register's price lists in order and returns the first whose sifra equals the
     * register's default sifra; returns null when none matches or the list is empty.
     */
    private Cjenik getDefaultCjenikKase(CjenikService cjenikService, Kasa k) {
        Collection<Cjenik> cjenici = cjenikService.findByKasa(k);
        for (Cjenik cjenik : cjenici) {
            if (cjenik.getSifra().equals(k.getDefaultCjenikSifra())) {
                return cjenik;
            }
        }
        return null;
    }

    /**
     * Only the first register in the collection is used; an empty collection makes
     * iterator().next() throw NoSuchElementException before the frame is built.
     */
    public void vrsteNaplateSlike(Collection<Kasa> kase) {
        final Kasa k = kase.iterator().next();
        final VrstaNaplateSlikaFrame frame = new VrstaNaplateSlikaFrame(posmanagerFrame,
                applicationContext, k);
        frame.addCommitCancelListener(new CommitCancelListener<ParameterizedListModel<VrstaNaplateSlika>>() {
            @Override
            public void onCommit(
                    CommitEvent<ParameterizedListModel<VrstaNaplateSlika>> event) {
                // The committed model is copied into a HashSet, so entries that VrstaNaplateSlika
                // treats as equal are saved once.
                ParameterizedListModel<VrstaNaplateSlika> model = event.getCommitedObject();
                Set<VrstaNaplateSlika> vrsteNaplateSlika = new HashSet<VrstaNaplateSlika>();
                Iterator<VrstaNaplateSlika> it = model.iterator();
                while (it.hasNext()) {
                    VrstaNaplateSlika vrstaNaplateSlika = it.next();
                    vrsteNaplateSlika.add(vrstaNaplateSlika);
                }
                // Saving runs synchronously before the frame is closed; if finish() throws,
                // dispose is not reached and the frame stays open.
                VrstaNaplateSlikaSaveProcessor processor =
                        (VrstaNaplateSlikaSaveProcessor)
                        applicationContext.getBean("vrstaNaplateSlikaSaveProcessor");
                processor.setKasa(k);
                processor.setVrsteNaplateSlika(vrsteNaplateSlika);
                processor.finish();
                frame.dispose();
            }

            @Override
            public void onCancel(CancelEvent event) {
                frame.dispose();
            }
        });
        frame.setVisible(true);
    }

    /**
     * The chosen directory is saved to the shared preference before the export runs, so it is
     * remembered even if the export then fails. Only UserException is caught and shown; any other
     * exception reaches the caller.
     */
    public void izvozKonfiguracije(Kasa k) {
        Preferences prefs = UtilitiesConfiguration.getClassPreferences(PosmanagerController.class);
        FileListFilter filter = new FileListFilter();
        filter.addExtension("xml");
        filter.addExtension("pkk");
        filter.setDescription(BUNDLE.getString("title.konfiguracijskeDatoteke"));
        String startDir = prefs.get("last.import.path", ".");
        // The save dialog offers xml and pkk files and uses "pkk" as the default extension; a null
        // result means the user cancelled, and nothing else is done.
        File file = UtilitiesFile.showSaveFileDialog(posmanagerFrame, startDir, filter, "pkk");
        if (null != file) {
            try {
                prefs.put("last.import.path", file.getParent());
                KasaXMLExportProcessor processor = (KasaXMLExportProcessor)
                applicationContext.getBean("kasaXMLExportProcessor");
                processor.setFile(file.getAbsolutePath());
                processor.setKasa(k);
                processor.finish();
                JOptionPane.showMessageDialog(
                        posmanagerFrame, BUNDLE.getString(
                                "message.izvozKonfiguracijeUDatotekuzavrsen"), BUNDLE
                                        .getString("message.poruka"),
                                                JOptionPane.INFORMATION_MESSAGE);
            } catch (UserException e) {
                LOG.fatal(e.getMessage(), e);
                JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(), BUNDLE
                        .getString("message.greska"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * The log browser gets a new ownerless JDialog as its parent and lists only active registers.
     * The size and position are applied after the panel is shown: width is 20 px less than the
     * main frame and height 100 px less, so a 1280x1024 frame gives 1260x924.
     */
    public void pregledLogovaKase(KasaService kasaService) {
        if (null == kasaService) {
            throw new IllegalArgumentException();
        }
        PosLogService posLogService = (PosLogService) applicationContext
                .getBean("posLogService");
        JDialog owner = new JDialog();
        LogProcessor processor = (LogProcessor) applicationContext
                .getBean("logProcessor");
        new PosLogsPanel(owner, kasaService.findAktivne(), posLogService, processor)
                .setVisible(true);
        UtilitiesSwing.safeSetSize(owner,
                posmanagerFrame.getWidth() - 20, posmanagerFrame.getHeight() - 100);
        UtilitiesSwing.centerOnScreen(owner);
    }

    /**
     * The file name is proposed by saveConfigurationFile from the register codes. The export then
     * runs in the background without a frame refresh, and a cancelled chooser does nothing.
     */
    public void izvozMaticnihPodataka(Collection<Kasa> kase) {
        File file = saveConfigurationFile(kase);
        if (null != file) {
            KasaXMLExportProcessor processor = (KasaXMLExportProcessor) applicationContext
                    .getBean("maticniPodaciXMLExportProcessor");
            processor.setFile(file.getAbsolutePath());
            processor.setKase(kase);
            startProcessor(processor, BUNDLE.getString("title.izvozMaticnihUDatoteku"),
                    BUNDLE.getString("message.izvozMaticnihUDatotekuUspjesnoZavrsen"));
        }
    }

    /**
     * The import runs synchronously, then the processor reports which dates it touched for each
     * register, and each pair gets a single-date export with deleteExisting set to true. Each of
     * those calls starts its own background thread, so two registers with three and one dates
     * start four exports, each with its own monitor and result message; reloadData runs as soon as
     * they have started.
     */
    public void importPrometnihPodataka() {
        final File[] files = loadConfigurationFiles();
        if ((null != files) && (files.length > 0)) {
            MultiXMLImportProcessor processor = (MultiXMLImportProcessor) applicationContext
                    .getBean("prometniPodaciXMLImportProcessor");
            processor.setFiles(files);
            processor.finish();

            // Nakon uvoza prometa pokreni izvoz prometnih podataka za svaku kasu i datum
            Map<Kasa, List<Date>> kaseDatumi = processor.getKaseDatumi();
            Set<Kasa> kaseSet = kaseDatumi.keySet();
            for (Kasa k : kaseSet) {
                List<Date> datumi = kaseDatumi.get(k);
                for (Date date : datumi) {
                    this.izvozPrometnihPodataka(k, date, true);
                }
            }
            this.posmanagerFrame.reloadData();
        }
    }

    /**
     * Imports JIR values from one or more files with a separate bean and does not export anything
     * afterwards; the frame is reloaded before the success message appears.
     */
    public void importJirIzPrometnihPodataka() {
        final File[] files = loadConfigurationFiles();
        if ((null != files) && (files.length > 0)) {
            try {
                MultiXMLImportProcessor processor = (MultiXMLImportProcessor) applicationContext
                        .getBean("jirPrometniPodaciXMLImportProcessor");
                processor.setFiles(files);
                processor.finish();
                this.posmanagerFrame.reloadData();
                JOptionPane.showMessageDialog(posmanagerFrame, BUNDLE
                        .getString("message.uvozJIRaUspjesnoIzvrsen"), "",
                        JOptionPane.INFORMATION_MESSAGE);
            } catch (UserException e) {
                LOG.fatal(e.getMessage(), e);
                JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(), BUNDLE
                        .getString("message.greska"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Any exception from finish() is caught here and shown in the exception dialog instead of
     * reaching the caller, even though the method declares ProcessorException.
     */
    public void ponovnoOtvaranjeBlagajne(Kasa kasa) throws ProcessorException {
        final PonovnoOtvaranjeBlagajneProcessor processor = (PonovnoOtvaranjeBlagajneProcessor) applicationContext
                .getBean("ponovnoOtvaranjeBlagajneProcessor");
        processor.setKasa(kasa);

        try {
            processor.finish();
        } catch (final Exception e) {
            showExceptionDialog(e);
        }

    }

    /**
     * The dialog's choices are read as soon as setVisible returns. If the user did not cancel, a
     * range export or a single-date export is started, both passing the delete-existing flag, and
     * the frame is reloaded while that background export is still running.
     */
    public void izvozPrometnihPodataka(final Kasa kasa) {
        IzvozPrometaDialog izvozPrometaDialog = new IzvozPrometaDialog(BUNDLE
                .getString("title.izvozPrometnihPodatakaZaKasu") + " " + kasa.getSifra(),
                posmanagerFrame);
        izvozPrometaDialog.pack();
        UtilitiesSwing.centerOnScreen(izvozPrometaDialog);
        izvozPrometaDialog.setVisible(true);
        if (!izvozPrometaDialog.isCancelled()) {
            if (izvozPrometaDialog.isDateRange()) {
                this.izvozPrometnihPodatakaZaRaspon(kasa, izvozPrometaDialog
                    .getDate(), izvozPrometaDialog.getFinalDate(), izvozPrometaDialog
                        .isDeleteExisting());
            } else {
                izvozPrometnihPodataka(kasa, izvozPrometaDialog.getDate(),
                    izvozPrometaDialog.isDeleteExisting());
            }
            
            posmanagerFrame.reloadData();
        }
    }

    /**
     * Same dialog with the date chooser preset to the given date; only a single-date export can
     * follow from here, and the frame is not reloaded.
     */
    public void izvozPrometnihPodatakaZaDatum(final Kasa kasa, final Date odabraniDatum) {
        IzvozPrometaDialog izvozPrometaDialog = new IzvozPrometaDialog(BUNDLE
                .getString("title.izvozPrometnihPodatakaZaKasu")
                + " " + kasa.getSifra(), posmanagerFrame);
        izvozPrometaDialog.setDateChooser(odabraniDatum);
        izvozPrometaDialog.pack();
        UtilitiesSwing.centerOnScreen(izvozPrometaDialog);
        izvozPrometaDialog.setVisible(true);
        if (!izvozPrometaDialog.isCancelled()) {
            izvozPrometnihPodataka(kasa, izvozPrometaDialog.getDate(),
                    izvozPrometaDialog.isDeleteExisting());
        }
    }

    /**
     * Passes the start date, final date and delete flag to the range processor. The success
     * message is built before startProcessor is called, so its counts describe the state before
     * the export runs.
     */
    private void izvozPrometnihPodatakaZaRaspon(Kasa k, Date datum, Date finalDate,
            boolean deleteExisting) {
        IzvozPrometnihPodatakaZaRasponProcessor processor = (IzvozPrometnihPodatakaZaRasponProcessor) applicationContext
                .getBean(IZVOZ_PROMETNIH_PODATAKA_ZA_RASPON_PROCESSOR);
        processor.setKasa(k);
        processor.setDatumZaIzvoz(datum);
        processor.setFinalDatumZaIzvoz(finalDate);
        processor.setDeleteExisting(deleteExisting);
        startProcessor(processor, BUNDLE.getString("title.izvozPrometa"),
                getIzvozPrometaMessage(k));
    }

    /**
     * Public so the traffic import and the calendar can trigger it directly; it returns at once
     * while the export runs on a worker thread.
     */
    public void izvozPrometnihPodataka(Kasa k, Date datum, boolean deleteExisting) {
        IzvozPrometnihPodatakaProcessor processor = (IzvozPrometnihPodatakaProcessor) applicationContext
                .getBean(IZVOZ_PROMETNIH_PODATAKA_PROCESSOR);
        processor.setKasa(k);
        processor.setDatumZaIzvoz(datum);
        processor.setDeleteExisting(deleteExisting);
        startProcessor(processor, BUNDLE.getString("title.izvozPrometa"),
                getIzvozPrometaMessage(k));
    }

    /**
     * The Opera panel gets the bill, payment, item and payment-type services plus the subtotal
     * divider, and sits in a new ownerless 420x280 dialog; defaults is passed straight through to
     * the panel.
     */
    public void openOperaPanel(Map<Long, String> defaults) {
        RacunService racunService = (RacunService) applicationContext
                .getBean("racunService");
        NaplataRacunaService naplataRacunaService = (NaplataRacunaService) applicationContext
                .getBean("naplataRacunaService");
        StavkaService stavkaService = (StavkaService) applicationContext
                .getBean("stavkaService");
        VrstaNaplateService vrstaNaplateService = (VrstaNaplateService) applicationContext
                .getBean("vrstaNaplateService");
        OperaSubtotalDivider subtotalDivider = (OperaSubtotalDivider) applicationContext
        		.getBean("operaSubtotalDivider");
        JDialog owner = new JDialog();
        owner.add(new OperaPanel(owner, defaults, racunService, naplataRacunaService,
        		subtotalDivider, stavkaService, vrstaNaplateService).getMainPanel());
        owner.setTitle(BUNDLE.getString("title.opera"));
        UtilitiesSwing.safeSetSize(owner, 420, 280);
        UtilitiesSwing.centerOnScreen(owner);
        owner.setVisible(true);
    }

    /**
     * The Sankomat configuration dialog is made always-on-top, so it stays above the main frame
     * while it is open.
     */
    public void konfiguracijaSankomata(Kasa k) {
        ArtikalService artikalService = (ArtikalService) applicationContext
                .getBean("artikalService");
        SankomatProcessor sankomatProcessor = (SankomatProcessor) applicationContext
                .getBean("sankomatProcessor");
        JDialog owner = new JDialog();
        owner.add(new SankomatPanel(artikalService, k, owner, sankomatProcessor).getMainPanel());
        owner.setTitle(BUNDLE.getString("title.konfiguracijaSankomata"));
        UtilitiesSwing.safeSetSize(owner, 900, 700);
        UtilitiesSwing.centerOnScreen(owner);
        owner.setAlwaysOnTop(true);
        owner.setVisible(true);
    }

    /**
     * Bills not yet sent to Opera are loaded on the caller's thread; when there are none, or the
     * query returns null, only an information message appears. Otherwise the transfer runs on a
     * worker thread under a progress monitor, with the frame disabled.
     */
    public void izvozOperaRacuna(Kasa kasa) {
        PMSExportProcessorProvider pmsExportProvider = (PMSExportProcessorProvider) applicationContext
                .getBean("PMSExportProcessorProvider");
        OperaPmsService operaPmsService = (OperaPmsService) applicationContext
                .getBean("operaPmsService");
        RacunService racunService = (RacunService) applicationContext
                .getBean("racunService");
        NaplataRacunaService naplataRacunaService = (NaplataRacunaService) applicationContext
                .getBean("naplataRacunaService");
        Collection<Racun> operaRacuni = racunService.findNeprebaceniOperaRacuni(kasa);
        if (null != operaRacuni && operaRacuni.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    posmanagerFrame.setEnabled(false);
                    ProgressMonitor monitor = new ProgressMonitor(posmanagerFrame,
                            BUNDLE.getString("title.izvozRcUOperu"), true);
                    try {
                        prebaciOperaRacune(kasa, pmsExportProvider, operaPmsService,
                                operaRacuni, naplataRacunaService, monitor);
                    } catch (final Exception e) {
                        posmanagerFrame.setEnabled(true);
                        LOG.fatal(e.getMessage(), e);
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                showExceptionDialog(e);
                            }
                        });
                    } finally {
                        monitor.close();
                        posmanagerFrame.setEnabled(true);
                    }
                }
            }).start();
        } else {
            JOptionPane.showMessageDialog(posmanagerFrame,
                    BUNDLE.getString("message.sviRcSuVecPrebaceniUOperu"), BUNDLE
                            .getString("message.poruka"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

	/**
	 * The first line always gives the number of non-fiscalised bills. Opera lines are added only
	 * when the register has the OPERA parameter enabled and has untransferred external-system
	 * bills; the prompt to run the Opera export follows only when the Opera count is above zero.
	 * For example, 3 non-fiscalised bills and 5 pending Opera bills give three lines, while 3 and
	 * 0 give two.
	 */
	private String getIzvozPrometaMessage(Kasa k) {
        RacunService racunService = (RacunService) applicationContext
                .getBean("racunService");
        ParametriKaseService parametriKaseService = (ParametriKaseService) applicationContext
                .getBean("parametriKaseService");
        Integer neFiskalizirani = racunService.getNeFiskaliziraniRacuni(k).size();
        StringBuilder sb = new StringBuilder();
        sb.append(BUNDLE.getString("message.izvozPrometaUspjesnoZavrsenSa") + " "
                + neFiskalizirani + " " + BUNDLE.getString("message.nefiskaliziranihRacuna"));
        if (parametriKaseService.isParametarKaseEnabledByKasa(k, ParametarKaseType.OPERA)
                && racunService.hasNeprebaceniVanjskiSustavRacuni(k)) {
            int neprebaceniOperaRacuni = racunService.countNeprebaceniOperaRacuni(k);
            sb.append("\n" + BUNDLE.getString("message.postoje") + " " + neprebaceniOperaRacuni
                            + " " + BUNDLE.getString("message.neprebacenihRcUOperu"));
            if (neprebaceniOperaRacuni > 0) {
                sb.append("\n" + BUNDLE.getString("message.pokreniteFunkcijuIzvozRcUOperu"));
            }
        }
        return sb.toString();
	}

    /**
     * After confirmation, delegates to uvozKonfiguracije with the menu import bean; uvozTipkovnice
     * below does the same with the keyboard bean.
     */
    public void uvozMenua(Collection<Kasa> kase) {
        int n = confirmCopyDialog(BUNDLE.getString("message.uvestiKonfiguracijuMenua"));
        if (n == JOptionPane.YES_OPTION) {
            uvozKonfiguracije(kase, "menuXMLImportProcessor");
        }
    }

    /**
     * The keyboard import bean is cast to MenuXMLImportProcessor inside uvozKonfiguracije, so it
     * must be of that type or a subtype.
     */
    public void uvozTipkovnice(Collection<Kasa> kase) {
        int n = confirmCopyDialog(BUNDLE.getString("message.uvestiKonfiguracijuTipkovnice"));
        if (n == JOptionPane.YES_OPTION) {
            uvozKonfiguracije(kase, "tipkovnicaXMLImportProcessor");
        }
    }

    /**
     * The proposed file name is each register code followed by "_", then the master-data title, in
     * the collection's iteration order: registers 01 and 02 give "01_02_" plus that title. A null
     * result means the user cancelled, and the preference is then left unchanged.
     */
    public File saveConfigurationFile(Collection<Kasa> kase) {
        String title = "";
        for (Kasa k : kase) {
            title = title.concat(k.getSifra()).concat("_");
        }
        title = title.concat(BUNDLE.getString("title.maticniPodaci"));

        Preferences prefs = UtilitiesConfiguration.getClassPreferences(PosmanagerController.class);
        FileListFilter filter = new FileListFilter();
        filter.addExtension("xml");
        filter.addExtension("pkk");
        filter.setDescription(BUNDLE.getString("title.konfiguracijskeDatoteke"));
        String startDir = prefs.get("last.import.path", ".");
        File file = UtilitiesFile.showSaveFileDialog(posmanagerFrame, startDir, filter, "pkk",
        		title);
        if (null != file) {
            prefs.put("last.import.path", file.getParent());
        }
        return file;
    }

    /**
     * Single-file open dialog over xml and pkk files; the file's directory is stored only when a
     * file is chosen.
     */
    public File loadConfigurationFile() {
        Preferences prefs = UtilitiesConfiguration.getClassPreferences(PosmanagerController.class);
        FileListFilter filter = new FileListFilter();
        filter.addExtension("xml");
        filter.addExtension("pkk");
        filter.setDescription(BUNDLE.getString("title.konfiguracijskeDatoteke"));
        String startDir = prefs.get("last.import.path", ".");
        File file = UtilitiesFile.showOpenFileDialog(posmanagerFrame, startDir, filter);
        if (null != file) {
            prefs.put("last.import.path", file.getParent());
        }
        return file;
    }

    /**
     * Multi-file variant; only the first selected file's directory is remembered, and null or an
     * empty array is returned as is to the caller.
     */
    public File[] loadConfigurationFiles() {
        Preferences prefs = UtilitiesConfiguration.getClassPreferences(PosmanagerController.class);
        FileListFilter filter = new FileListFilter();
        filter.addExtension("xml");
        filter.addExtension("pkk");
        filter.setDescription(BUNDLE.getString("title.konfiguracijskeDatoteke"));
        String startDir = prefs.get("last.import.path", ".");
        File[] files = UtilitiesFile.showOpenFilesDialog(posmanagerFrame, startDir, filter);
        if ((null != files) && (files.length > 0)) {
            prefs.put("last.import.path", files[0].getParent());
        }
        return files;
    }

    /**
     * The bean named by importProcessor must be a MenuXMLImportProcessor or a cast exception
     * follows. Only UserException is caught and shown; success gives no message here.
     */
    public void uvozKonfiguracije(Collection<Kasa> kase, String importProcessor) {
        File file = loadConfigurationFile();
        if (null != file) {
            MenuXMLImportProcessor processor = (MenuXMLImportProcessor) applicationContext
                    .getBean(importProcessor);
            processor.setFile(file.getAbsolutePath());
            processor.setKase(kase);
            try {
                processor.finish();
            } catch (UserException e) {
                LOG.fatal(e.getMessage(), e);
                JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(), BUNDLE
                        .getString("message.greska"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Confirm first, then choose a file; either refusal stops silently. The import runs
     * synchronously and reports success or a UserException in a message box.
     */
    public void uvozKonfiguracijeOrdermana(Kasa kasa) {
        int n = confirmCopyDialog(BUNDLE.getString("message.uvestiKonfiguracijuOrdermana"));
        if (n == JOptionPane.YES_OPTION) {
            File file = loadConfigurationFile();
            if (null != file) {
                OrdermanXMLImportProcessor processor = (OrdermanXMLImportProcessor) applicationContext
                        .getBean("ordermanXMLImportProcessor");
                processor.setFile(file.getAbsolutePath());
                processor.setKasa(kasa);
                try {
                    processor.finish();
                    JOptionPane.showMessageDialog(posmanagerFrame, BUNDLE
                            .getString("message.konfiguracijaOrdermanaUspjesnoUvezena"), BUNDLE
                            .getString("message.poruka"), JOptionPane.INFORMATION_MESSAGE);
                } catch (UserException e) {
                    LOG.fatal(e.getMessage(), e);
                    JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(), BUNDLE
                            .getString("message.greska"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Commit closes the dialog and saves the scheduled-job assignments; cancel closes it and
     * discards them through cancel().
     */
    public void chronJobConfiguration(Kasa k) {
        final ChronJobAssignmentProcessor processor = (ChronJobAssignmentProcessor) applicationContext
                .getBean("chronJobAssignmentProcessor");
        CjenikService cjenikService = (CjenikService) applicationContext
                .getBean("cjenikService");
        processor.setKasa(k);
        final ChronJobsPanel panel = new ChronJobsPanel(processor);
        final JDialog dialog = panel.getDialog(posmanagerFrame, BUNDLE
                .getString("title.automatskiProcesi"), true);
        panel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) {
                dialog.dispose();
                processor.finish();
            }

            @Override
            public void onCancel(CancelEvent event) {
                dialog.dispose();
                processor.cancel();
            }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * The processor gets the waiters and passwords only inside onCommit, after the dialog has
     * closed, reading them from the panel, which still holds the entered values. The checkbox
     * value tells the processor whether the orderman password is checked separately; cancel calls
     * cancel() on a processor that was never configured.
     */
    public void setLozinkaKonobara(Collection<Konobar> konobari) {
        final LozinkaKonobaraProcessor processor = (LozinkaKonobaraProcessor) applicationContext
                .getBean("lozinkaKonobaraProcessor");
        final PromjenaLozinkePanel promjenaLozinkePanel = new PromjenaLozinkePanel(konobari);
        final JDialog dialog = promjenaLozinkePanel.getDialog(posmanagerFrame,
                BUNDLE.getString("title.promjenaLozinke") + " - "
                        + getTitles(konobari), true);
        promjenaLozinkePanel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) {
                dialog.dispose();
                processor.setKonobar(konobari);
                processor.setLozinka(promjenaLozinkePanel.getNovaLozinka());
                processor.setOmanLozinka(promjenaLozinkePanel.getNovaOmanLozinka());
                processor.isProvjeraOmanLozinkeSelected(promjenaLozinkePanel
                        .getRazliciteLozinkeCheckBoxValue());
                processor.finish();
            }

            @Override
            public void onCancel(CancelEvent event) {
                dialog.dispose();
                processor.cancel();
            }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Injected through its setter and read only by editKeyboard; every other method fetches the
     * article service from the context itself.
     */
    private ArtikalService artikalService;

    public void setArtikalService(ArtikalService artikalService) {
        this.artikalService = artikalService;
    }


    /**
     * Maps each active price list's id to its name; if two price lists share an id, the later one
     * overwrites the earlier in the HashMap.
     */
    private HashMap<Long, String> collectCjeniciMap(Kasa kasa) {
        HashMap<Long, String> cjeniciMap = new HashMap<Long, String>();
        CjenikService cjenikService = (CjenikService) applicationContext
            .getBean("cjenikService");
        Collection<Cjenik> cjenici = cjenikService.findAktivniByKasa(kasa);
        for (Cjenik cjenik : cjenici) {
            cjeniciMap.put(cjenik.getId(), cjenik.getNaziv());
        }
        return cjeniciMap;
    }

    /**
     * Opens the message editor for one register with the context's message-update service.
     */
    public void setupMessages(KasaService kasaService, Kasa kasa) {
        AzuriranjePorukaService azuriranjePorukaService = (AzuriranjePorukaService)
                applicationContext.getBean("azuriranjePorukaService");
        new AzuriranjePorukaPanel(posmanagerFrame, kasaService, kasa,
            azuriranjePorukaService).setVisible(true);
    }
    
    /**
     * Collects, for one register, the number of non-fiscalised bills, the active waiters whose OIB
     * is null (an empty OIB string is not caught) as "code - name", and the payment types marked
     * for fiscalisation as "fiscal code - code - name". It passes them as arrays, together with
     * this controller, to the fiscalisation panel.
     */
    public void pregledFiskalizacije(KasaService kasaService, Kasa kasa) {
        Integer brojNeFiskaliziranih = ((RacunService) applicationContext
                .getBean("racunService")).getNeFiskaliziraniRacuni(kasa).size();
        Collection<Konobar> konobari = ((KonobarService) applicationContext
                .getBean("konobarService")).findByKasaAktivni(kasa);
        
        List<String> konobariBezOIB = new LinkedList<String>();
        for (Konobar konobar : konobari) {
            if (null == konobar.getOib()) {
                konobariBezOIB.add(konobar.getSifra() + " - " + konobar.getIme());
            }
        }
        
        Collection<VrstaNaplate> vrsteNaplate = ((VrstaNaplateService) applicationContext
                .getBean("vrstaNaplateService")).findByKasa(kasa);
        List<String> zaFiskalizaciju = new LinkedList<String>(); 
        for (VrstaNaplate vn : vrsteNaplate) {
            if (vn.isZaFiskaliziranje()) {
                zaFiskalizaciju.add(vn.getSifraZaFiskalizaciju() + " - " +  vn.getSifra() + " - " +  vn.getNaziv());
            }
        }
                 
        FiskalizacijaService fiskalService = (FiskalizacijaService) applicationContext
                .getBean("fiskalizacijaService");
        new FiskalizacijaPanel(posmanagerFrame, kasa,
            brojNeFiskaliziranih, konobariBezOIB.toArray(), zaFiskalizaciju.toArray(), fiskalService, this).setVisible(true);
    }

    /**
     * The program works on the central database, which the online registers write to; an offline
     * register's bills reach it by file and are fiscalised by the register itself.
     */
    public boolean isOnlineDatabase() {
        return true;
    }

    /**
     * Lists the register's active price lists with their articles in a separate window.
     */
    public void artikliCjenika(Kasa kasa) {
        ArtikalService artikalService = (ArtikalService) applicationContext
                .getBean("artikalService");
        Collection<Cjenik> cjenici = ((CjenikService) applicationContext
                .getBean("cjenikService")).findAktivniByKasa(kasa);
        new PopisCjenikaIArtikala(kasa,
                posmanagerFrame, artikalService, cjenici).setVisible(true);
    }

    /**
     * The bean name has "Kase" twice ("kopiranjePorukaKaseKaseProcessor"), and the lookup depends
     * on that exact string.
     */
    public void copyTekst(Kasa k, Collection<Kasa> kase) {
        int n = confirmCopyDialog(BUNDLE.getString("message.kopiratiKonfiguracijuPoruka"));
        if (n == JOptionPane.YES_OPTION) {
            KopiranjePorukaKaseProcessor processor = (KopiranjePorukaKaseProcessor) applicationContext
                    .getBean("kopiranjePorukaKaseKaseProcessor");
            processor.setSourceKasa(k);
            processor.setTargetKase(kase);
            processor.finish();
        }
    }

    /**
     * Opens the information window with no owner and no services passed in.
     */
    public void posmanagerInfo() {

        new PosmanagerInformationFrame().setVisible(true);
    }

    /**
     * The form is shown first and only then sized to 280x150 and centred.
     */
    public void exportScheme() throws IOException {
        ExportSchemeForm f = new ExportSchemeForm();
        f.setVisible(true);

        UtilitiesSwing.safeSetSize(f, 280, 150);
        UtilitiesSwing.centerOnScreen(f);
    }

	/**
	 * The calendar is shown in a new JFrame. On a date pick that frame is closed and the
	 * single-date export dialog opens with that date preset.
	 */
	public void kalendarPrometa(Kasa k) {
		MaticniPodaciFinder maticniPodaciFinder = (MaticniPodaciFinder) applicationContext
				.getBean("maticniPodaciFinderDataService");
		RacunService racunService = (RacunService) applicationContext
				.getBean("racunService");
		final JFrame owner = new JFrame();
		final KalendarPrometaPanel picker = new KalendarPrometaPanel(
				Calendar.getInstance(), null, null, maticniPodaciFinder,
				k, racunService);
		picker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The action command is compared by reference (==) with DATE_PICKED, so only
				// events carrying that same String instance start the export.
				if (event.getActionCommand() == KalendarPrometaPanel.DATE_PICKED) {
					Calendar c = picker.getCurrentDate();
					Date odabraniDatum = c.getTime();
					owner.dispose();
					izvozPrometnihPodatakaZaDatum(k, odabraniDatum);
				}
			}
		});
		picker.show(owner);
	}

	/**
	 * Uses the same bean as the touch-screen menu editor, but the group-editing flag is set before
	 * the registers are handed over. Null or empty input throws IllegalArgumentException.
	 */
	public void editGrupeArtikala(KasaService kasaService, Kasa kasa,
			Collection<Kasa> kase) {
	       if (null == kase || kase.size() == 0) {
	            throw new IllegalArgumentException();
	        }
	        final TouchScreenMenuProcessor processor = 
	                (TouchScreenMenuProcessor) applicationContext
	                .getBean("touchScreenMenuProcessor");
	        processor.setIsEditGrupaArtikala(true);
	        processor.setKase(kase);
	        final TouchScreenGrupeArtikalaPanel panel = new TouchScreenGrupeArtikalaPanel(processor);
	        final JDialog dialog = panel.getDialog(posmanagerFrame, BUNDLE
	                .getString("title.konfiguracijaGrupeArtikala"), true);
	        panel.addCommitCancelListener(new CommitCancelListener() {
	            @Override
	            public void onCommit(CommitEvent event) {
	                dialog.dispose();
	                processor.finish();
	            }

	            @Override
	            public void onCancel(CancelEvent event) {
	                dialog.dispose();
	                processor.cancel();
	            }
	        });
	        UtilitiesSwing.safeSetSize(dialog, 800, 700);
	        UtilitiesSwing.centerOnScreen(dialog);
	        dialog.setVisible(true);
	}

    /**
     * Prikazi upozorenje da ce postojeca konfiguracija biti obrisana i pitaj za potvrdu.
     * 
     * @param sadrzaj
     * @return indeks odabrane opcije
     */
    private int confirmCopyDialog(final String sadrzaj) {
        Object[] options = {BUNDLE.getString("option.da"),
                            BUNDLE.getString("option.ne")};
        int n = JOptionPane.showOptionDialog(
            null,
            BUNDLE.getString("message.jesteLiSigurniDaZelite") + " "
                + sadrzaj + "," + " "
                    + BUNDLE.getString("message.postojecaKonfiguracijaBitiCeObrisana"),
            BUNDLE.getString("message.obavijest"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,     //do not use a custom Icon
            options,  //the titles of buttons
            options[0]); //default button title
        return n;
    }

    /**
     * Shows the exception with an empty title at WARNING level, centred on the screen;
     * worker-thread callers reach it through invokeLater.
     */
    public void showExceptionDialog(Exception e) {
        ExceptionDialog ed = new ExceptionDialog(posmanagerFrame, "", e, Level.WARNING);
        ed.pack();
        UtilitiesSwing.centerOnScreen(ed);
        ed.setVisible(true);
    }

    /**
     * Runs on the Opera worker thread. If connecting fails, the error is shown and the method
     * returns before any bill is sent. The cancel flag is checked before each bill, so a cancel
     * stops before the next one, and the totals reflect only the bills handled so far.
     */
    private void prebaciOperaRacune(Kasa k, PMSExportProcessorProvider pmsExportProvider, OperaPmsService operaPmsService, Collection<Racun> operaRacuni, NaplataRacunaService naplataRacunaService, final ProgressMonitor monitor) {
        Set<String> errors = new HashSet<String>();
        try {
            operaPmsService.connect(k);
        } catch (Exception e) {
            LOG.fatal(e);
            JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(),
                    BUNDLE.getString("message.greska"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        int processed = 0;
        int errorCount = 0;
        int success = 0;

        int size = operaRacuni.size();
        for (Racun r : operaRacuni) {
        	if (monitor.isCanceled()) {
        		break;
        	}
            try {
                // Each bill is sent with its first payment and that payment's type; the final
                // false argument is passed unchanged to the provider.
                NaplataRacuna naplataRacuna = naplataRacunaService
                        .findFirstNaplataRacuna(r);
                PMSExportProcessor pmsExportProcessor = pmsExportProvider
                        .createOperaPmsExportProcessor(k, r, naplataRacuna,
                                naplataRacunaService.findVrstaNaplate(naplataRacuna), false);
                pmsExportProcessor.finish();
                // A processor that finishes without success adds "bill number + response text" to
                // the error set; a ProcessorException adds "bill number + message". Identical
                // texts collapse in the set, but errorCount still counts each failure.
                if (!pmsExportProcessor.isFinishedSuccesfuly()) {
                    errors.add(r.getRedniBrojRacuna().toString() + " " +
                    		pmsExportProcessor.getAnswerResponseText());
                    ++errorCount;
                } else {
                	++success;
                }
            } catch (ProcessorException e) {
                errors.add(r.getRedniBrojRacuna().toString() + " "
                        + e.getMessage());
                ++errorCount;
            } finally {
                // The progress text is updated in finally, so it counts failed bills too. After
                // the 3rd of 10 bills with one failure it shows 3 of 10, 2 successful and 1 error,
                // and it is printed to standard output as well as posted to the monitor.
                ++processed;
                String s = BUNDLE.getString("message.racun") + " " + processed + " " +
                BUNDLE.getString("message.od") + " " + size + "\n" +
                BUNDLE.getString("message.uspjesno") + " " + success + " \n" +
                BUNDLE.getString("message.gresaka") + " " + errorCount;
                System.out.println(s);
                monitor.post(new Message(s));
            }
        }

        // Any error leads to one combined error message, otherwise a message with the success
        // count; the monitor is closed in both branches and again by the caller's finally block.
        if (!errors.isEmpty()) {
            showErrorMessage(k.getSifra(), errors);
            monitor.close();
        } else {
            JOptionPane.showMessageDialog(
                    posmanagerFrame, BUNDLE.getString("message.operaRcUspjesnoPrebaceniPrebaceno")
                    + " " + success,
                    BUNDLE.getString("message.poruka"), JOptionPane.INFORMATION_MESSAGE);
            monitor.close();
        }
    }

    /**
     * Needs a non-empty set, because it.next() is called before hasNext(); its only caller checks
     * this. Error lines are joined with newlines in the HashSet's order, logged at fatal level and
     * then shown.
     */
    private void showErrorMessage(String kasa, Set<String> errors) {
        StringBuilder message = new StringBuilder();
        message.append(BUNDLE.getString("message.nekiRcNisuPrebaceniUOperuZbogGreskeKasa")
                + " " + kasa + ". " + BUNDLE.getString("message.brojeviRacunaSu") + "\n");

        Iterator<String> it = errors.iterator();
        message.append(it.next());
        while (it.hasNext()) {
            message.append("\n" + it.next());
        }
        LOG.fatal(message);
        JOptionPane.showMessageDialog(posmanagerFrame, message,
                BUNDLE.getString("message.greska"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Builds a new register panel with the context each time and lets the frame display it.
     */
    public void showKasePanel() {
        posmanagerFrame.showKasaPanel(new KasePanel(applicationContext));
    }
    
    /**
     * Builds a new waiter panel with the context each time, as showKasePanel does for registers.
     */
    public void showKonobariPanel() {
        posmanagerFrame.showKonobarPanel(new KonobariPanel(applicationContext));
    }

    /**
     * Delegates to the frame, which updates its edit actions.
     */
    public void refreshUrediActions() {
        posmanagerFrame.refreshUrediActions();
    }
    
    /**
     * Ends the JVM with status 0 at once; shutdown hooks run, but no open dialog is given a chance
     * to save its state.
     */
    public void exitApplication() {
        System.exit(0);
    }

    /**
     * The panel is a context bean, and both commit and cancel only close the dialog, so any saving
     * is left to the panel itself.
     */
    public void azuriranjeKupaca() {
        AzuriranjeKupacaPanel azuriranjeKupacaPanel = (AzuriranjeKupacaPanel) applicationContext.getBean("azuriranjeKupacaPanel");
        final JDialog dialog = azuriranjeKupacaPanel.getDialog(posmanagerFrame, BUNDLE.getString("title.azuriranjeKupaca"), true);
        azuriranjeKupacaPanel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) { dialog.dispose(); }
            @Override
            public void onCancel(CancelEvent event) { dialog.dispose(); }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);

    }

    /**
     * Same pattern as customer maintenance, in a larger 1000x700 dialog; the panel is fetched from
     * the context by name.
     */
    public void pregledPrometa() {
        PregledPrometaPanel pregledPrometaPanel = (PregledPrometaPanel) applicationContext.getBean("pregledPrometaPanel");
        final JDialog dialog = pregledPrometaPanel.getDialog(posmanagerFrame, BUNDLE.getString("title.pregledPrometa"), true);
        pregledPrometaPanel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) { dialog.dispose(); }
            @Override
            public void onCancel(CancelEvent event) { dialog.dispose(); }
        });
        UtilitiesSwing.safeSetSize(dialog, 1000, 700);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);

    }

    /**
     * Same pattern in a small 450x250 dialog for the customer report.
     */
    public void izvjestajKupci() {
        IzvjestajKupciPanel izvjestajKupciPanel = (IzvjestajKupciPanel) applicationContext.getBean("izvjestajKupciPanel");
        final JDialog dialog = izvjestajKupciPanel.getDialog(posmanagerFrame, BUNDLE.getString("title.izvjestajPoKupcima"), true);
        izvjestajKupciPanel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) { dialog.dispose(); }
            @Override
            public void onCancel(CancelEvent event) { dialog.dispose(); }
        });
        UtilitiesSwing.safeSetSize(dialog, 450, 250);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);

    }

    /**
     * The fiscalisation settings window gets the "fiscalClient" bean cast to IIIFiskalClient.
     */
    public void parametriFiskalizacije() {
        new FiskalizacijaParameterPanel(posmanagerFrame, (IIIFiskalClient) applicationContext
                .getBean("fiskalClient")).setVisible(true);
    }

    /**
     * The table designer gets the frame and the processor bound to the register; commit saves
     * through finish() and cancel discards through cancel(), each after closing the dialog.
     */
    public void dizajnGrafickihStolova(Kasa kasa) {
        final GraphicTableProcessor processor = (GraphicTableProcessor) applicationContext
                .getBean("graphicTableProcessor");
        processor.setKasa(kasa);
        final GraphicTableDesignPanel panel = new GraphicTableDesignPanel(
                posmanagerFrame, processor);
        final JDialog dialog = panel.getDialog(posmanagerFrame, BUNDLE
                .getString("title.dizajnStolova"), true);
        panel.addCommitCancelListener(new CommitCancelListener() {
            @Override
            public void onCommit(CommitEvent event) {
                dialog.dispose();
                processor.finish();
            }

            @Override
            public void onCancel(CancelEvent event) {
                dialog.dispose();
                processor.cancel();
            }
        });
        // Sized with dialog.setSize at 1200x750 directly, not through UtilitiesSwing.safeSetSize
        // as the other dialogs are.
        dialog.setSize(1200, 750);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Confirm, then choose a file, then import the table layout synchronously; a UserException is
     * logged and shown, and any other exception reaches the caller.
     */
    public void importGrafickihStolova(Kasa kasa) {
        int n = confirmCopyDialog(BUNDLE.getString("message.uvestiKonfiguracijuStolova"));
        if (n == JOptionPane.YES_OPTION) {
            File file = loadConfigurationFile();
            if (null != file) {
                GraphicTableXMLImportProcessor processor = (GraphicTableXMLImportProcessor) applicationContext
                        .getBean("graphicTableXMLImportProcessor");
                processor.setFile(file.getAbsolutePath());
                processor.setKasa(kasa);
                try {
                    processor.finish();
                    JOptionPane.showMessageDialog(posmanagerFrame, BUNDLE
                            .getString("message.konfiguracijaStolaUspjesnoUvezena"), BUNDLE
                            .getString("message.poruka"), JOptionPane.INFORMATION_MESSAGE);
                } catch (UserException e) {
                    LOG.fatal(e.getMessage(), e);
                    JOptionPane.showMessageDialog(posmanagerFrame, e.getMessage(), BUNDLE
                            .getString("message.greska"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
