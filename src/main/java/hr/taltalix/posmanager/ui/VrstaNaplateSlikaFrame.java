package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ParameterizedListModel;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.DecoratedCommitCancelComponent;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.utilities.UtilitiesFile;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileFilter;

import org.springframework.context.ApplicationContext;

public class VrstaNaplateSlikaFrame {

    static private final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private JPanel mainPanel;
    private JList<VrstaNaplateSlika> naplateList;
    private JPanel commitCancelPanel;
    private JButton ucitajSlikuButton;
    private JButton obrisiButton;
    private JList<String> slikeList;

    private DecoratedCommitCancelComponent<ParameterizedListModel<VrstaNaplateSlika>> commitCancelComponent;
    private JDialog carrier;
    private ParameterizedListModel<VrstaNaplateSlika> model;
    private final ApplicationContext applicationContext;
    private final Kasa kasa;
    private final VrstaNaplateService vrstaNaplateService;
    private DefaultListModel<String> slikeListModel;
    private final File  mainPictureDirectory;

    public VrstaNaplateSlikaFrame(final Frame owner,
                                  final ApplicationContext applicationContext,
                                  final Kasa kasa)
    {
        mainPictureDirectory = new File("images/vrsteNaplate/");
        if (applicationContext == null) {
            throw new IllegalArgumentException(BUNDLE.getString("error.applicationContextNull"));
        }
        if (kasa == null) {
            throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
        }

        this.applicationContext = applicationContext;
        this.kasa = kasa;
        this.vrstaNaplateService = (VrstaNaplateService) applicationContext.getBean("vrstaNaplateService");

        initCarrier(owner);
        initModel();


        initCommitCancel();

        initNaplataList();

        initPostaviButton();
        initObrisiButton();

        initSlikeList();
    }

    private void removeSlika() {
        if (naplateList.getSelectedIndex() == -1) {
            return;
        }

        final VrstaNaplateSlika vrstaNaplateSlika = model.getElementAt(naplateList.getSelectedIndex());
        vrstaNaplateSlika.setSlika(null);
        naplateList.repaint();
    }

    private void setSlikaFromFile() {
        final File image = loadImage();
        if (image == null) {
            return;
        }

        final File novaSlika = new File(mainPictureDirectory.getPath() + "/" + image.getName());

        try {
            UtilitiesFile.copyFile(image,novaSlika);
        } catch (final IOException e) {
            JOptionPane.showMessageDialog(
                    carrier,
                    BUNDLE.getString("message.odabranaSlikaNeMozeSeUcitati"),
                    BUNDLE.getString("label.greska"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        slikeListModel.addElement(novaSlika.getPath());
        slikeList.repaint();
    }

    private void setSlika() {
        final String image = slikeList.getSelectedValue();
        if (image == null) {
            return;
        }

        try {
            final VrstaNaplateSlika vrstaNaplateSlika = model.getElementAt(naplateList.getSelectedIndex());
            final byte[] slika = UtilitiesFile.getBytesFromFile(new File(image));

            vrstaNaplateSlika.setSlika(slika);
        } catch (IndexOutOfBoundsException e) {
            JOptionPane.showMessageDialog(
                    carrier,
                    BUNDLE.getString("message.nijeOdabranaVP"),
                    BUNDLE.getString("label.greska"),
                    JOptionPane.WARNING_MESSAGE);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(
                    carrier,
                    BUNDLE.getString("message.odabranaSlikaNeMozeSeUcitati"),
                    BUNDLE.getString("label.greska"),
                    JOptionPane.WARNING_MESSAGE);
        }

        naplateList.repaint();
    }

    private void initObrisiButton() {
        obrisiButton.addActionListener(e -> removeSlika());
    }

    private void initPostaviButton() {
        ucitajSlikuButton.addActionListener(e -> setSlikaFromFile());
    }

    private void initCarrier(final Frame owner) {
        //noinspection HardCodedStringLiteral
        carrier = new JDialog(owner, BUNDLE.getString("title.podesavanjeSlikaZaVrstePlacanja"), true);
        carrier.setContentPane(mainPanel);

        UtilitiesSwing.safeSetSize(carrier, 700, 400);
        UtilitiesSwing.centerOnScreen(carrier);
    }

    private void initModel() {
        //add all VrsteNaplataSlika from kasa
        model = new ParameterizedListModel<>();

        final VrstaNaplateService vrstaNaplateService = (VrstaNaplateService) applicationContext.getBean("vrstaNaplateService");
        final VrstaNaplateSlikaService vrstaNaplateSlikaService = (VrstaNaplateSlikaService) applicationContext.getBean("vrstaNaplateSlikaService");

        final Collection<VrstaNaplateSlika> vrstaNaplateSlikaAll = vrstaNaplateSlikaService.findByKasa(kasa);
        for (VrstaNaplateSlika vrstaNaplateSlika : vrstaNaplateSlikaAll) {
            model.addElement(vrstaNaplateSlika);
        }

        //add all vrste naplate that don't already have slika
        final Collection<VrstaNaplate> vrsteNaplate = vrstaNaplateService.findByKasa(kasa);

        for (VrstaNaplateSlika vrstaNaplateSlika : vrstaNaplateSlikaAll) {
            remove(vrsteNaplate, vrstaNaplateSlika.getVrstaNaplateId());
        }

        for (VrstaNaplate vrstaNaplate : vrsteNaplate) {
            model.addElement(new VrstaNaplateSlika(vrstaNaplate, null, kasa));
        }
    }

    private void remove(final Collection<VrstaNaplate> vrsteNaplate,final Long vrstaNaplateId) {
        final List<VrstaNaplate> vrsteNaplateList = new LinkedList<>(vrsteNaplate);
        for (VrstaNaplate vrstaNaplate : vrsteNaplateList) {
            if (vrstaNaplate.getId().equals(vrstaNaplateId)) {
                vrsteNaplate.remove(vrstaNaplate);
            }
        }
    }

    private void initCommitCancel() {
        commitCancelComponent = new DecoratedCommitCancelComponent<>();
        commitCancelPanel.setLayout(new GridLayout(1, 1));
        commitCancelPanel.add(commitCancelComponent.getPanel());

        commitCancelComponent.setCommittedObject(model);
    }

    private void initNaplataList() {
        naplateList.setModel((ListModel<VrstaNaplateSlika>) (ListModel) model);
        naplateList.setFixedCellHeight(30);
        final VrsteNaplateSlikaCellRenderer cellRenderer = new VrsteNaplateSlikaCellRenderer(vrstaNaplateService);
        cellRenderer.setDefaultNaplataImage(ImageCache.getInstance().getImage("images/vrsteNaplate/cash32x32.gif"));
        naplateList.setCellRenderer(cellRenderer);
        naplateList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    private void initSlikeList() {
        slikeListModel = new DefaultListModel<>();
        getAllImages().forEach(slikeListModel::addElement);

        slikeList.setModel(slikeListModel);
        slikeList.setFixedCellHeight(30);

        final SlikaCellRenderer cellRenderer = new SlikaCellRenderer();
        slikeList.setCellRenderer(cellRenderer);
        slikeList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // double click assigns the selected image to the selected payment type
        slikeList.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(final MouseEvent e) {
                if (e.getClickCount() == 2) {
                    setSlika();
                }
            }
        });
    }

    private List<String> getAllImages() {
        final List<String> list = new LinkedList<>();

        return UtilitiesFile.listFiles(mainPictureDirectory, new String[] {"png", "gif", "jpg", "jpeg", "bmp"}, false).stream()
                .map(File::getPath).collect(Collectors.toList());
    }

    private File loadImage() {
        //initial directory
        //noinspection HardCodedStringLiteral
        final String fileDir = System.getProperty("user.dir") + "/images/vrsteNaplate";

        final JFileChooser fileChooser = new JFileChooser(fileDir);

        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        //noinspection AnonymousInnerClass
        fileChooser.setFileFilter(new FileFilter() {
            public boolean accept(final File f) {
                if (f.isDirectory()) {
                    return true;
                }
                final String fileName = f.getName();
                //noinspection HardCodedStringLiteral
                final String ext = fileName.substring(fileName.lastIndexOf('.') + 1);

                //noinspection HardCodedStringLiteral
                return ext.equals("png") || ext.equals("gif") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("bmp");
            }

            public String getDescription() {
                //noinspection StringConcatenation
                return BUNDLE.getString("label.slike") + " (.png, .gif, .jpg, .jpeg, .bmp)";
            }
        });

        final int i = fileChooser.showOpenDialog(carrier);
        if (i == JFileChooser.APPROVE_OPTION) {
            return fileChooser.getSelectedFile();
        }

        return null;
    }

    public void setVisible(final boolean b) {
        carrier.setVisible(b);
    }

    public void dispose() {
        carrier.dispose();
    }

    public void addCommitCancelListener(final CommitCancelListener<ParameterizedListModel<VrstaNaplateSlika>> listener) {
        commitCancelComponent.addCommitCancelListener(listener);
    }

    public void removeCommitCancelListener(final CommitCancelListener<ParameterizedListModel<VrstaNaplateSlika>> listener) {
        commitCancelComponent.removeCommitCancelListener(listener);
    }

    {
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
        $$$setupUI$$$();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel rootPanel;
        rootPanel = new JPanel();
        mainPanel = rootPanel;
        rootPanel.setLayout(new GridLayoutManager(3,2,new Insets(10,10,10,10),-1,-1,false,false));
        final JLabel hintLabel;
        hintLabel = new JLabel();
        $$$loadLabelText$$$( hintLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.dvostrukoKlikniteNaVNZaPromjenuSlike"));
        rootPanel.add(hintLabel, new GridConstraints(0,0,1,2,GridConstraints.ANCHOR_WEST,GridConstraints.FILL_NONE,0,0,null,null,null));
        final JScrollPane naplateScrollPane;
        naplateScrollPane = new JScrollPane();
        naplateScrollPane.setVerticalScrollBarPolicy(22);
        rootPanel.add(naplateScrollPane, new GridConstraints(1,0,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_BOTH,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW|GridConstraints.SIZEPOLICY_WANT_GROW,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW|GridConstraints.SIZEPOLICY_WANT_GROW,null,null,null));
        final JList naplateJList;
        naplateJList = new JList<VrstaNaplateSlika>();
        naplateList = naplateJList;
        naplateJList.setSelectionMode(0);
        naplateScrollPane.setViewportView(naplateJList);
        final JPanel buttonPanel;
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayoutManager(1,5,new Insets(5,0,0,0),-1,-1,false,false));
        rootPanel.add(buttonPanel, new GridConstraints(2,0,1,2,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_BOTH,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,null,null,null));
        final Spacer gapSpacer;
        gapSpacer = new Spacer();
        buttonPanel.add(gapSpacer, new GridConstraints(0,3,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_HORIZONTAL,GridConstraints.SIZEPOLICY_FIXED,GridConstraints.SIZEPOLICY_CAN_SHRINK,null,new Dimension(25,-1),null));
        final Spacer leftSpacer;
        leftSpacer = new Spacer();
        buttonPanel.add(leftSpacer, new GridConstraints(0,0,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_HORIZONTAL,GridConstraints.SIZEPOLICY_CAN_GROW|GridConstraints.SIZEPOLICY_WANT_GROW,1,null,null,null));
        final JButton ucitajButton;
        ucitajButton = new JButton();
        ucitajSlikuButton = ucitajButton;
        $$$loadButtonText$$$( ucitajButton, ResourceBundle.getBundle("bundles/Panels").getString("button.ucitajSliku"));
        buttonPanel.add(ucitajButton, new GridConstraints(0,2,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_HORIZONTAL,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,GridConstraints.SIZEPOLICY_FIXED,null,new Dimension(100,40),null));
        final JPanel commitPanel;
        commitPanel = new JPanel();
        commitCancelPanel = commitPanel;
        buttonPanel.add(commitPanel, new GridConstraints(0,4,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_BOTH,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,null,null,null));
        final JButton obrisiJButton;
        obrisiJButton = new JButton();
        obrisiButton = obrisiJButton;
        $$$loadButtonText$$$( obrisiJButton, ResourceBundle.getBundle("bundles/Panels").getString("button.obrisi"));
        buttonPanel.add(obrisiJButton, new GridConstraints(0,1,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_HORIZONTAL,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW,GridConstraints.SIZEPOLICY_FIXED,null,new Dimension(100,40),null));
        final JScrollPane slikeScrollPane;
        slikeScrollPane = new JScrollPane();
        rootPanel.add(slikeScrollPane, new GridConstraints(1,1,1,1,GridConstraints.ANCHOR_CENTER,GridConstraints.FILL_BOTH,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW|GridConstraints.SIZEPOLICY_WANT_GROW,GridConstraints.SIZEPOLICY_CAN_SHRINK|GridConstraints.SIZEPOLICY_CAN_GROW|GridConstraints.SIZEPOLICY_WANT_GROW,null,new Dimension(100,-1),null));
        final JList slikeJList;
        slikeJList = new JList<String>();
        slikeList = slikeJList;
        slikeScrollPane.setViewportView(slikeJList);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() { return mainPanel; }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i=0; i<text.length(); i++) {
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
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i=0; i<text.length(); i++) {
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
}
