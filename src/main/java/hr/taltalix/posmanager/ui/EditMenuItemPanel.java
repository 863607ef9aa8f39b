package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.ColorChooser;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.DocumentAdapter;
import hr.taltalix.common.ui.OutlinedTextButton;
import hr.taltalix.common.ui.WrappedText;
import hr.taltalix.common.ui.event.DeleteEvent;
import hr.taltalix.common.ui.event.DeleteListener;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliImpl;
import hr.taltalix.common.ui.listpanel.ListPanelModelGrupeArtikala;
import hr.taltalix.common.utilities.UtilitiesFont;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

public class EditMenuItemPanel
        extends CommitCancelPanel
        implements ClipboardOwner {
    private final int NASLOV_TEXT_MAX_CHARACTERS = 40;
    private JButton deleteButton;
    private MenuItem menuItem;
    private List<Artikal> artikli = new ArrayList<Artikal>();
    private List<String> naziviGrupeArtikala = new ArrayList<String>();
    private JComboBox funkcijeCombo;
    private JRadioButton artikalRadio;
    private JButton artikliButton;
    private JTextField naslovText;
    private JLabel slojLabel;
    private JLabel pozicijaLabel;
    private JRadioButton funkcijaRadio;
    private JLabel artikalLabel;
    private JPanel detaljiPanel;
    private OutlinedTextButton previewButton;
    private JTextField akcijaText;
    private JPanel colorPanel;
    private byte[] image;
    private final TouchScreenMenuProcessor processor;
    private MenuSloj menuSloj;
    private JCheckBox boldCheckBox;
    private JRadioButton grupaArtikalaRadioButton;
    private JButton grupeButton;
    private JLabel grupaLabel;
    private JPanel grupaArtikalaPanel;

    public EditMenuItemPanel(TouchScreenMenuProcessor processor, MenuSloj menuSloj, MenuItem menuItem, Collection<Artikal> artikli, Collection<MenuSloj> menuSlojevi) throws HeadlessException {
        $$$setupUI$$$();
        this.processor = processor;
        this.menuSloj = menuSloj;
        naslovText.setText(menuItem.getMenuNaziv());
        validate(menuSloj, menuItem);
        if (null == artikli) throw new IllegalArgumentException();

        setMenuItem(MenuItem.create(menuItem));
        image = this.menuItem.getImage();
        this.artikli.addAll(artikli);
        setNaziveGrupeArtikala(menuSlojevi);

        layoutComponents();
        initialize();

        if (menuItem instanceof MenuFunkcija) {
            MenuFunkcija fmi = (MenuFunkcija) menuItem;
            akcijaText.setText(fmi.getAkcija());
        } else if (menuItem instanceof MenuArtikal) {
            MenuArtikal ami = (MenuArtikal) menuItem;
            if (ami.getParametar() != null) {
                akcijaText.setText(ami.getParametar().toString());
            }
        }

        OutlinedTextButton btn = getPreviewButton();
        btn.setForeground(menuItem.getForeground());
        btn.setBackground(menuItem.getBackground());
    }

    private void setNaziveGrupeArtikala(Collection<MenuSloj> menuSlojevi) {
        for (MenuSloj ms: menuSlojevi) {
            naziviGrupeArtikala.add(ms.getNaziv());
        }
    }

    private void validate(MenuSloj menuSloj, MenuItem menuItem) {
        if (menuSloj == null) {
            throw new IllegalArgumentException();
        }
        if (menuItem == null) {
            throw new IllegalArgumentException();
        }
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());

        add(detaljiPanel);
    }

    private void initialize() {
        setSlojLabel();
        setPozicijaLabel();

        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(artikalRadio);
        radioGroup.add(funkcijaRadio);
        if (!processor.isEditGrupaArtikala()) {
            radioGroup.add(grupaArtikalaRadioButton);
            setGrupaArtikalaRadio();
            setGrupeButton();
        } else {
            grupaArtikalaRadioButton.setVisible(false);
            grupaArtikalaPanel.setVisible(false);
        }

        setArtikalRadio();
        setFunkcijaRadio();
        setArtikalLabel();
        setArtikliButton();
        setFunkcijeCombo();
        setNaslovText();
        setAkcijaText();
        setColorPanel();
        createBoldCheckBox();

        if (menuItem instanceof MenuArtikal) {
            /*ako je MenuArtikal setiraj artikalRadio*/
            artikalRadio.setSelected(true);
            MenuArtikal artikalMenuItem = (MenuArtikal) menuItem;
            akcijaText.setEnabled(true);
            if (artikalMenuItem.getParametar() != null) {
                akcijaText.setText(artikalMenuItem.getParametar().toString());
            }
        } else if (menuItem instanceof MenuFunkcija) {
            /*ako je MenuFunkcija setiraj funkcijaRadio i pronađi funkciju
            i postavi funkcijaCombo na nju*/
            BasicFunkcija basicFunkcija = processor.getFunkcija(((MenuFunkcija) menuItem).getSifra());
            if (!processor.isEditGrupaArtikala() && (basicFunkcija.getName().equals("GRUPA_ARTIKALA"))) {
                grupaArtikalaRadioButton.setSelected(true);
                grupaLabel.setText(menuItem.getMenuNaziv());
                akcijaText.setText(menuItem.getMenuNaziv());
                akcijaText.setEnabled(false);
            } else {
                funkcijaRadio.setSelected(true);
                funkcijeCombo.setSelectedItem(basicFunkcija);
                artikliButton.setEnabled(false);
                akcijaText.setEnabled(true);
            }
        } else {
            /*za sada samo ovo*/
            throw new IllegalArgumentException("MenuItem");
        }
        naslovText.setText(menuItem.getMenuNaziv());
    }

    private void setColorPanel() {
        final OutlinedTextButton previewButton = getPreviewButton();
        colorPanel.setLayout(new GridBagLayout());
        final ColorChooser colorChooser = new ColorChooser(previewButton.getForeground(), previewButton.getBackground());
        colorChooser.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                previewButton.setForeground(colorChooser.getTekstColor());
                previewButton.setBackground(colorChooser.getPozadinaColor());
            }
        });
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        colorPanel.add(getPreviewButton(), constraints);
        ++constraints.gridy;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        colorPanel.add(colorChooser, constraints);
    }

    private JCheckBox createBoldCheckBox() {
        boldCheckBox.setSelected(menuItem.isFontBold());
        boldCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                menuItem.setFontBold(boldCheckBox.isSelected());
                Font f = getPreviewButton().getFont();
                Font font;
                if (boldCheckBox.isSelected()) {
                    font = UtilitiesFont.setBold(f);
                } else {
                    font = UtilitiesFont.setPlain(f);
                }
                getPreviewButton().setFont(font);
            }
        });
        return boldCheckBox;
    }

    private OutlinedTextButton getPreviewButton() {
        if (null != previewButton) return previewButton;

        previewButton = new ItemButton("");
        naslovText.getDocument().addDocumentListener(new DocumentAdapter() {
            public void textChange(DocumentEvent e) {
                previewButton.setText(UtilitiesText.truncate(naslovText.getText(), NASLOV_TEXT_MAX_CHARACTERS));
            }
        });
        previewButton.setMinimumSize(new Dimension(100, 100));
        previewButton.setPreferredSize(new Dimension(100, 100));
        previewButton.setForeground(menuItem.getForeground());
        previewButton.setBackground(menuItem.getBackground());
        previewButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (MouseEvent.BUTTON3 == e.getButton()) {
                    String colorString = "B: 0x" + Integer.toHexString(previewButton.getBackground().getRGB()).substring(2).toUpperCase() + " F: 0x" + Integer.toHexString(previewButton.getForeground().getRGB()).substring(2).toUpperCase();
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(colorString), EditMenuItemPanel.this);
                }
            }
        });

        previewButton.setHorizontalTextPosition(SwingConstants.CENTER);
        previewButton.setVerticalTextPosition(SwingConstants.CENTER);

        return previewButton;
    }

    private String getValidNaslovText() {
        if (naslovText.getText().length() > NASLOV_TEXT_MAX_CHARACTERS) {
            naslovText.repaint();
            throw new IllegalArgumentException("Naziv je pre dug. Dozvoljeno je " + NASLOV_TEXT_MAX_CHARACTERS + " znakova");
        }
        return UtilitiesText.truncate(naslovText.getText(), NASLOV_TEXT_MAX_CHARACTERS);
    }

    private void setNaslovText() {
        naslovText.setText(menuItem.getMenuNaziv());
    }

    private void setAkcijaText() {
        if (menuItem instanceof MenuFunkcija) {
            MenuFunkcija funkcijaMI = (MenuFunkcija) menuItem;
            akcijaText.setText(funkcijaMI.getAkcija());
        } else {
            akcijaText.setText("");
        }
    }

    private void setArtikliButton() {
        artikliButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ListPanelModelArtikliImpl listPanelModelArtikli = new ListPanelModelArtikliImpl(artikli);
                ListPanel listPanel = new ListPanel(listPanelModelArtikli);
                listPanel.addCommitCancelListener(new CommitCancelListener() {
                    @Override
                    public void onCommit(CommitEvent e) {
                        Object committedObject = e.getCommitedObject();
                        Artikal artikal = (Artikal)committedObject;
                        MenuArtikal menuArtikal = new MenuArtikal(menuItem, artikal);
                        setMenuItem(menuArtikal);
                        String naziv = artikal.getNaziv();
                        menuItem.setMenuNaziv(naziv);
                        if (!akcijaText.getText().equals("")) {
                            try {
                                menuArtikal.setParametar(Integer.valueOf(akcijaText.getText()));
                            } catch (NumberFormatException ex) {
                                // nebrojčani tekst akcije ne vrijedi kao parametar artikla
                                akcijaText.setText("");
                            }
                        }
                        artikalLabel.setText(naziv);
                        naslovText.setText(menuItem.getMenuNaziv());
                        OutlinedTextButton btn = getPreviewButton();
                        btn.setForeground(menuItem.getForeground());
                        btn.setBackground(menuItem.getBackground());
                        if (menuArtikal.getParametar() != null) {
                            akcijaText.setText(menuArtikal.getParametar().toString());
                        }
                    }

                    @Override
                    public void onCancel(CancelEvent e) {
                    }
                });
                listPanel.showDialog(JOptionPane.getFrameForComponent(artikliButton), "Izbor artikla");
            }
        });
    }

    private void setGrupeButton() {
        grupeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ListPanelModelGrupeArtikala listPanelModelGrupeArtikala = new ListPanelModelGrupeArtikala(naziviGrupeArtikala);
                ListPanel listPanel = new ListPanel(listPanelModelGrupeArtikala);
                listPanel.addCommitCancelListener(new CommitCancelListener() {
                    @Override
                    public void onCommit(CommitEvent e) {
                        String odabranaGrupa = (String)e.getCommitedObject();
                        int x = menuItem.getX();
                        int y = menuItem.getY();
                        setMenuItem(new MenuFunkcija("GRUPA_ARTIKALA", odabranaGrupa));
                        menuItem.setX(x);
                        menuItem.setY(y);
                        menuItem.setMenuNaziv(odabranaGrupa);
                        grupaLabel.setText(odabranaGrupa);
                        naslovText.setText(odabranaGrupa);
                        akcijaText.setText(odabranaGrupa);
                        akcijaText.setEnabled(false);
                        OutlinedTextButton btn = getPreviewButton();
                        btn.setForeground(menuItem.getForeground());
                        btn.setBackground(menuItem.getBackground());
                    }

                    @Override
                    public void onCancel(CancelEvent e) {

                    }
                });
                listPanel.showDialog(JOptionPane.getFrameForComponent(grupeButton), "Izbor grupe artikala");
            }
        });
    }

    private void setArtikalLabel() {
        String naziv = "";
        if (menuItem instanceof MenuArtikal) {
            MenuArtikal ma = (MenuArtikal) menuItem;
            if (ma.getArtikalSifra() != null) {
                naziv = processor.getArtikalNaziv(ma);
            }
        }
        artikalLabel.setText(naziv);
    }

    private void setFunkcijaRadio() {
        funkcijaRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                artikliButton.setEnabled(false);
                funkcijeCombo.setEnabled(true);
                akcijaText.setEnabled(true);
                grupaLabel.setText("");
                MenuFunkcija tempMenuFunkcija = getTranslatedMenuFunkcija();
                akcijaText.setText(tempMenuFunkcija.getAkcija());
                artikalLabel.setText("");
                int x = menuItem.getX();
                int y = menuItem.getY();
                if (tempMenuFunkcija.getCommand().equals(menuItem.getCommand())) {
                    tempMenuFunkcija.setMenuNaziv(menuItem.getMenuNaziv());
                }
                setMenuItem(tempMenuFunkcija);
                menuItem.setX(x);
                menuItem.setY(y);
                naslovText.setText(menuItem.getMenuNaziv());
            }
        });
    }

    private void setArtikalRadio() {
        artikalRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                artikliButton.setEnabled(true);
                funkcijeCombo.setEnabled(false);
                grupaLabel.setText("");
                int x = menuItem.getX();
                int y = menuItem.getY();
                setMenuItem(new MenuArtikal());
                naslovText.setText(menuItem.getMenuNaziv());
                menuItem.setX(x);
                menuItem.setY(y);
                if (null != ((MenuArtikal) menuItem).getArtikalSifra()) {
                    artikalLabel.setText(processor.getArtikalNaziv((MenuArtikal) menuItem));
                } else {
                    naslovText.setText("");
                }
            }
        });
    }

    private void setGrupaArtikalaRadio() {
        grupaArtikalaRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                grupaLabel.setText("");
                naslovText.setText("");
                akcijaText.setEnabled(false);
                akcijaText.setText("");
                artikalLabel.setText("");
            }
        });
    }

    private void setPozicijaLabel() {
        pozicijaLabel.setText("[ " + (menuItem.getX() + 1) + ", " + (menuItem.getY() + 1) + " ]");
    }

    private void setSlojLabel() {
        slojLabel.setText(menuSloj.getNaziv());
    }

    private JButton getDeleteButton() {
        if (null != deleteButton) return deleteButton;

        deleteButton = new JButton("Obriši");
        deleteButton.setMinimumSize(new Dimension(100, 50));
        deleteButton.setPreferredSize(new Dimension(100, 50));

        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireDelete();
            }
        });

        return deleteButton;
    }

    private boolean collectAndCommitChanges() {
        String naslov;
        try {
            naslov = getValidNaslovText();
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            return false;
        }
        if (menuItem != null) {
            menuItem.setMenuNaziv(naslov);
        }

        OutlinedTextButton previewButton = getPreviewButton();
        menuItem.setBgColor(previewButton.getBackground().getRGB());
        menuItem.setFgColor(previewButton.getForeground().getRGB());
        menuItem.setFontBold(boldCheckBox.isSelected());
        String akcija = akcijaText.getText();
        if (null != image) menuItem.setImage(image);
        else menuItem.setImage(null);
        if (menuItem instanceof MenuFunkcija) {
            ((MenuFunkcija)menuItem).setAkcija("".equals(akcija) ? null : akcija);
        }
        if (menuItem instanceof MenuArtikal) {
            Integer parametar;
            try {
                parametar = "".equals(akcija) ? null : Integer.valueOf(akcija);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "Parametar mora biti cijeli broj.");
                return false;
            }
            ((MenuArtikal)menuItem).setParametar(parametar);
        }

        return true;
    }

    private void setFunkcijeCombo() {
        BasicFunkcija[] basicFunkcijas = processor.getFunkcije();
        funkcijeCombo.setModel(new DefaultComboBoxModel(basicFunkcijas));
        funkcijeCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int x = menuItem.getX();
                int y = menuItem.getY();
                MenuFunkcija tempMenuFunkcija = getTranslatedMenuFunkcija();
                tempMenuFunkcija.setVelicinaFonta(menuItem.getVelicinaFonta());
                tempMenuFunkcija.setDuljinaJednogRetka(menuItem.getDuljinaJednogRetka());
                if (tempMenuFunkcija.getCommand().equals(menuItem.getCommand())) {
                    tempMenuFunkcija.setMenuNaziv(menuItem.getMenuNaziv());
                }
                setMenuItem(tempMenuFunkcija);
                menuItem.setX(x);
                menuItem.setY(y);
                naslovText.setText(menuItem.getMenuNaziv());
            }
        });
    }

    private MenuFunkcija getTranslatedMenuFunkcija() {
        BasicFunkcija basicFunkcija = (BasicFunkcija) funkcijeCombo.getSelectedItem();
        MenuFunkcija mf = new MenuFunkcija(basicFunkcija);
        mf.setMenuNaziv(basicFunkcija.getTranslatedDisplayText());
        return mf;
    }

    private void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        OutlinedTextButton btn = getPreviewButton();
        btn.setForeground(this.menuItem.getForeground());
        btn.setBackground(this.menuItem.getBackground());
        if (this.menuItem.isFontBold()) btn.setFont(UtilitiesFont.setBold(btn.getFont()));
    }

    @Override
    protected boolean canCommit() {
        if (menuItem instanceof MenuArtikal) {
            if (((MenuArtikal)menuItem).getArtikalSifra() != null) {
                return true;
            }
        } else if (menuItem instanceof MenuFunkcija) {
            if (((MenuFunkcija)menuItem).getSifra() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void fireCommit() {
        if (!collectAndCommitChanges()) return;
        super.fireCommit();
    }

    protected boolean canCancel() {
        return true;
    }

    protected JPanel getButtonsPanel() {
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonsPanel.add(getDeleteButton());
        buttonsPanel.add(getOkButton());
        buttonsPanel.add(getCancelButton());
        return buttonsPanel;
    }

    public void addDeleteListener(DeleteListener listener) {
        listenerList.add(DeleteListener.class, listener);
    }

    public void removeDeleteListener(DeleteListener listener) {
        listenerList.remove(DeleteListener.class, listener);
    }

    protected void fireDelete() {
        DeleteEvent event = new DeleteEvent(this, menuItem);
        DeleteListener[] ls = listenerList.getListeners(DeleteListener.class);
        for (DeleteListener l : ls) {
            l.onDelete(event);
        }
    }

    protected Object getCommittedObject() {
        return menuItem;
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {

    }

    private class ItemButton extends OutlinedTextButton {
        private ImageIcon imageIcon = null;

        public ItemButton(String s) {
            this(s, null);
        }

        public ItemButton(String s, ImageIcon imageIcon) {
            super(s);
            this.imageIcon = imageIcon;

            setMargin(new Insets(1, 1, 1, 1));
            setVerticalTextPosition(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setMinimumSize(new Dimension(10, 10));
        }

        @Override
        public void setText(String s) {
            String newS = WrappedText.htmlWrap(s, 10, true).getText();
            super.setText(newS);
        }

        @Override
        public void setIcon(Icon icon) {
            super.setIcon(icon);
            setScaledIcon();
        }

        public void setScaledIcon() {
            if (null == imageIcon) return;
            Insets insets = getMargin();
            int w = getWidth() - insets.left - insets.right;
            int h = getHeight() - insets.top - insets.bottom;
            if (w < h) h = -1;
            else if (w > h) w = -1;
            if (w > 0 || h > 0) {
                ImageIcon newIcon = UtilitiesGraphics.getScaledImageIcon(imageIcon, w, h);
                setIcon(newIcon);
            }
        }
    }

    private void createUIComponents() {
        boldCheckBox = new JCheckBox();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        detaljiPanel = new JPanel();
        detaljiPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(11, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));
        detaljiPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.sloj"));
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        slojLabel = new JLabel();
        slojLabel.setText("");
        panel1.add(slojLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.pozicijaXY"));
        panel1.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        pozicijaLabel = new JLabel();
        pozicijaLabel.setText("");
        panel1.add(pozicijaLabel, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        funkcijaRadio = new JRadioButton();
        $$$loadButtonText$$$(funkcijaRadio, ResourceBundle.getBundle("bundles/Panels").getString("button.funkcija"));
        panel1.add(funkcijaRadio, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        funkcijeCombo = new JComboBox();
        funkcijeCombo.setEnabled(false);
        panel1.add(funkcijeCombo, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        artikalLabel = new JLabel();
        artikalLabel.setText("");
        artikalLabel.setRequestFocusEnabled(true);
        panel2.add(artikalLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        artikliButton = new JButton();
        artikliButton.setText("...");
        panel2.add(artikliButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        artikalRadio = new JRadioButton();
        artikalRadio.setSelected(true);
        $$$loadButtonText$$$(artikalRadio, ResourceBundle.getBundle("bundles/Panels").getString("button.artikal"));
        panel1.add(artikalRadio, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.tekstMenua"));
        panel1.add(label3, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        naslovText = new JTextField();
        panel1.add(naslovText, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final Spacer spacer2 = new Spacer();
        panel1.add(spacer2, new GridConstraints(10, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.parametri"));
        panel1.add(label4, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        akcijaText = new JTextField();
        panel1.add(akcijaText, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        colorPanel = new JPanel();
        panel1.add(colorPanel, new GridConstraints(9, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        boldCheckBox.setSelected(false);
        boldCheckBox.setText("");
        panel1.add(boldCheckBox, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.podebljanFont"));
        panel1.add(label5, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        grupaArtikalaRadioButton = new JRadioButton();
        $$$loadButtonText$$$(grupaArtikalaRadioButton, ResourceBundle.getBundle("bundles/Panels").getString("button.grupaArtikala"));
        panel1.add(grupaArtikalaRadioButton, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        grupaArtikalaPanel = new JPanel();
        grupaArtikalaPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(grupaArtikalaPanel, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        grupaLabel = new JLabel();
        grupaLabel.setText("");
        grupaLabel.setRequestFocusEnabled(true);
        grupaArtikalaPanel.add(grupaLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        grupeButton = new JButton();
        grupeButton.setText("...");
        grupaArtikalaPanel.add(grupeButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return detaljiPanel;
    }

    /**
     * Postavlja tekst labele; prvi znak iza '&' postaje mnemonik, "&&" daje '&'.
     *
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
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
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Postavlja tekst gumba; prvi znak iza '&' postaje mnemonik, "&&" daje '&'.
     *
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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

}
