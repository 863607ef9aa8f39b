/*
 * A Swing form for creating or editing one MenuSloj: its name, width, height, order, the font
 * sizes and weights of the layer and its items, the line length, and its text and background
 * colours. The constructor builds every widget through lazy getters, then wires listeners so that
 * font, size and colour changes show at once on a preview button. The preview button is also where
 * the chosen colours are kept, which getSlojForeground and getSlojBackground read. When the dialog
 * is committed, canCommit checks the name against the processor, and the caller then reads the
 * entered values through the public getters.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.ColorChooser;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.OutlinedTextButton;
import hr.taltalix.common.utilities.UtilitiesFont;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EditSlojPanel extends CommitCancelPanel {
	
	/**
	 * Holds the labels, messages and error texts for this form.
	 */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	
	/**
	 * Longest name allowed after trimming; getValidNazivText enforces it.
	 */
	private final int NAZIV_TEXT_MAX_CHARACTERS = 20;
	private final TouchScreenMenuProcessor processor;
	private MenuSloj sloj;
	private JTextField nazivText;
	private JSpinner visinaSpinner;
	private JSpinner sirinaSpinner;
	private JSpinner velicinaFontaSpinner;
	private JSpinner velicinaFontaItemSpinner;
	private JSpinner duljinaRetkaSpinner;
	private JSpinner redosljedSpinner;
	private OutlinedTextButton previewButton;
	private ColorChooser colorChooser;
	private JComboBox slojComboBox;
	private JComboBox itemComboBox;
	
	public EditSlojPanel(TouchScreenMenuProcessor processor) {
		this(processor, null);
	}
	
	/**
	 * A null sloj is replaced by a blank MenuSloj, so every later getter can read sloj without a
	 * null check.
	 */
	public EditSlojPanel(TouchScreenMenuProcessor processor, MenuSloj sloj) {
		this.processor = processor;
		this.sloj = sloj;
		
		if (this.sloj == null) {
			this.sloj = new MenuSloj();
		}
		
		// This order matters. setMaxVelicinaFontaSpinnerValue and the listeners below read the
		// spinner fields directly, so layoutComponents must create them first. Because the
		// listeners are attached after the spinners receive their starting values, those values
		// fire no listener.
		layoutComponents();
		
		setMaxVelicinaFontaSpinnerValue();
		
		// Resizes the preview text to the layer font size, e.g. 14 gives deriveFont(14f).
		velicinaFontaSpinner.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent e) {
						Font f = getPreviewButton().getFont();
						Float size = Float.valueOf(getVelicinaFontaSpinner().getValue().toString());
						
						getPreviewButton().setFont(f.deriveFont(size));
					}
				});
		
		// Changing the width recomputes the upper bound of the item font size spinner.
		sirinaSpinner.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				setMaxVelicinaFontaSpinnerValue();
			}
		});
		
		// The item font size also resizes the preview, so the preview shows whichever of the two
		// sizes was changed last.
		velicinaFontaItemSpinner.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				Font f = getPreviewButton().getFont();
				Float size = Float.valueOf(getVelicinaFontaItemSpinner().getValue().toString());
				
				getPreviewButton().setFont(f.deriveFont(size));
				
				setMaxVelicinaFontaSpinnerValue();
			}
		});
		
		// Switches the preview between bold and plain. The plain branch rebuilds the font with
		// getSize, which is the integer point size of the current font.
		slojComboBox.addActionListener (new ActionListener () {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				Font f = getPreviewButton().getFont();
				Font newFont;
				
				if (slojComboBox.getSelectedItem().equals("BOLD")) {
					newFont = UtilitiesFont.setBold(f);
				} else {
					newFont = new Font(f.getName(), Font.PLAIN, f.getSize());
				}
				
				getPreviewButton().setFont(newFont);
			}
		});
	}
	
	/**
	 * Lays out one label and control per row in three columns, where column 2 is glue that absorbs
	 * spare width. The name field spans two columns.
	 */
	private void layoutComponents() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints cnst = new GridBagConstraints();
		cnst.gridx = 0;
		cnst.gridy = 0;
		cnst.weightx = 0.0;
		cnst.weighty = 0.0;
		cnst.fill = GridBagConstraints.NONE;
		cnst.anchor = GridBagConstraints.WEST;
		cnst.insets = new Insets(8, 8, 8, 8);
		
		add(new JLabel(BUNDLE.getString("label.naziv") + ":"), cnst);
		cnst.gridx++;
		cnst.gridwidth = 2;
		cnst.weightx = 1;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getNazivText(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.gridwidth = 1;
		cnst.weightx = 0;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.sirina")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getSirinaSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.visina")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getVisinaSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.velicinaFontaSloja")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getVelicinaFontaSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.velicinaFontaItema")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getVelicinaFontaItemSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.duljinaJednogRetka")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getDuljinaRetkaSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.redosljed") + ":"), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getRedosljedSpinner(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.fontMenuSloja")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getSlojComboBox(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		cnst.gridx = 0;
		cnst.gridy++;
		cnst.fill = GridBagConstraints.NONE;
		add(new JLabel(BUNDLE.getString("label.fontMenuItema")), cnst);
		cnst.gridx++;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		add(getItemComboBox(), cnst);
		cnst.gridx++;
		add(Box.createGlue(), cnst);
		
		// The settings below apply to the preview, the colour chooser and the final glue, each
		// spanning all three columns.
		cnst.gridx = 0;
		cnst.gridwidth = 3;
		cnst.weightx = 1;
		cnst.anchor = GridBagConstraints.CENTER;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		
		// The preview and colour chooser are shown only for layers that are neither stalni nor
		// mali. For those two kinds the preview is still created on demand, so the colour getters
		// return its initial colours.
		if (!sloj.isStalni() && !sloj.isMali()) {
			cnst.gridy++;
			add(getPreviewButton(), cnst);
			
			cnst.gridy++;
			cnst.fill = GridBagConstraints.BOTH;
			add(getColorChooser(), cnst);
		}
		
		// A weighted glue row takes the spare height and keeps the rows above packed at the top.
		cnst.gridy++;
		cnst.weighty = 1;
		add(Box.createGlue(), cnst);
	}
	
	/**
	 * The chooser starts from the preview's current colours and copies every change back onto the
	 * preview, which is where the getters read the colours.
	 */
	private ColorChooser getColorChooser() {
		if (null != colorChooser) {
			return colorChooser;
		}
		final JButton previewButton = getPreviewButton();
		colorChooser = new ColorChooser(previewButton.getForeground(), previewButton.getBackground());
		
		colorChooser.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent e) {
						previewButton.setForeground(colorChooser.getTekstColor());
						previewButton.setBackground(colorChooser.getPozadinaColor());
					}
				});
		
		return colorChooser;
	}
	
	/**
	 * This needs velicinaFontaSpinner to exist already, because it reads that field directly for
	 * the starting font size. The layout adds that spinner before the preview.
	 */
	private OutlinedTextButton getPreviewButton() {
		if (null != previewButton) {
			return previewButton;
		}
		previewButton = new OutlinedTextButton("TEST");
		// A width of -1 leaves the width to the layout, while the height is fixed at 50 pixels.
		previewButton.setPreferredSize(new Dimension(-1, 50));
		
		previewButton.setForeground(sloj.getForeground());
		previewButton.setBackground(sloj.getBackground());
		
		Font f = previewButton.getFont();
		if (null != sloj && sloj.isFontBold()) {
			f = UtilitiesFont.setBold(previewButton.getFont());
		}
		previewButton.setFont(f.deriveFont(Float.valueOf(velicinaFontaSpinner.getValue().toString())));
		
		return previewButton;
	}
	
	/**
	 * Order is at least 0 and has no upper bound. It is editable only for layers that are neither
	 * stalni nor mali.
	 */
	private JSpinner getRedosljedSpinner() {
		if (null != redosljedSpinner) {
			return redosljedSpinner;
		}
		redosljedSpinner = new JSpinner();
		((SpinnerNumberModel) redosljedSpinner.getModel()).setMinimum(new Integer(0));
		redosljedSpinner.setValue(sloj.getRedosljed());
		redosljedSpinner.setEnabled(!sloj.isStalni() && !sloj.isMali());
		redosljedSpinner.setMinimumSize(new Dimension(50, 20));
		redosljedSpinner.setPreferredSize(new Dimension(50, 20));
		return redosljedSpinner;
	}
	
	private JSpinner getSirinaSpinner() {
		if (null != sirinaSpinner) {
			return sirinaSpinner;
		}
		sirinaSpinner = new JSpinner();
		SpinnerNumberModel model = (SpinnerNumberModel) sirinaSpinner.getModel();
		// Width is bounded to 4 to 7 for ordinary layers and 1 to 7 for stalni or mali ones.
		// Unlike the other sizes, it stays editable for every kind of layer.
		model.setMinimum(!sloj.isStalni() && !sloj.isMali() ? new Integer(4) : new Integer(1));
		model.setMaximum(new Integer(7));
		sirinaSpinner.setValue(sloj.getSirina());
		return sirinaSpinner;
	}
	
	private JSpinner getVelicinaFontaSpinner() {
		if (null != velicinaFontaSpinner) {
			return velicinaFontaSpinner;
		}
		velicinaFontaSpinner = new JSpinner();
		((SpinnerNumberModel) velicinaFontaSpinner.getModel()).setMinimum(new Integer(7));
		velicinaFontaSpinner.setValue(sloj.getVelicinaFonta());
		velicinaFontaSpinner.setEnabled(true);
		return velicinaFontaSpinner;
	}
	
	/**
	 * Starts at 12. A layer with an id other than -1 takes the font size of its first added item,
	 * if it has one.
	 */
	private JSpinner getVelicinaFontaItemSpinner() {
		if (null != velicinaFontaItemSpinner) {
			return velicinaFontaItemSpinner;
		}
		velicinaFontaItemSpinner = new JSpinner();
		((SpinnerNumberModel) velicinaFontaItemSpinner.getModel()).setMinimum(new Integer(7));
		velicinaFontaItemSpinner.setValue(new Integer(12));
		if (sloj.getId() != -1) {
			MenuItem firstAddedItem = processor.getFirstAddedMenuItemBySloj(sloj);
			if (null != firstAddedItem) {
				velicinaFontaItemSpinner.setValue(firstAddedItem.getVelicinaFonta());
			}
		}
		velicinaFontaItemSpinner.setEnabled(!sloj.isStalni() && !sloj.isMali());
		return velicinaFontaItemSpinner;
	}
	
	/**
	 * Line length has a minimum of 4 and defaults to 10, unless the layer's first added item
	 * supplies its own value, as in the item font size spinner.
	 */
	private JSpinner getDuljinaRetkaSpinner() {
		if (null != duljinaRetkaSpinner) {
			return duljinaRetkaSpinner;
		}
		duljinaRetkaSpinner = new JSpinner();
		((SpinnerNumberModel) duljinaRetkaSpinner.getModel()).setMinimum(new Integer(4));
		duljinaRetkaSpinner.setValue(new Integer(10));
		if (sloj.getId() != -1) {
			MenuItem firstAddedItem = processor.getFirstAddedMenuItemBySloj(sloj);
			if (null != firstAddedItem) {
				duljinaRetkaSpinner.setValue(firstAddedItem.getDuljinaJednogRetka());
			}
		}
		duljinaRetkaSpinner.setEnabled(true);
		return duljinaRetkaSpinner;
	}
	
	private JSpinner getVisinaSpinner() {
		if (null != visinaSpinner) {
			return visinaSpinner;
		}
		visinaSpinner = new JSpinner();
		SpinnerNumberModel model = (SpinnerNumberModel) visinaSpinner.getModel();
		model.setMinimum(new Integer(4));
		model.setMaximum(new Integer(7));
		visinaSpinner.setValue(sloj.getVisina());
		visinaSpinner.setEnabled(!sloj.isStalni() && !sloj.isMali());
		return visinaSpinner;
	}
	
	private JComboBox getSlojComboBox() {
		if (null != slojComboBox) {
			return slojComboBox;
		}
		slojComboBox = new JComboBox();
		slojComboBox.addItem("NORMAL");
		slojComboBox.addItem("BOLD");
		if (null != sloj && sloj.isFontBold()) {
			slojComboBox.setSelectedItem("BOLD");
		}
		return slojComboBox;
	}
	
	/**
	 * The leading empty entry is selected by default, so getFontItemBold returns "" until the user
	 * picks NORMAL or BOLD.
	 */
	private JComboBox getItemComboBox() {
		if (null != itemComboBox) {
			return itemComboBox;
		}
		itemComboBox = new JComboBox();
		itemComboBox.addItem("");
		itemComboBox.addItem("NORMAL");
		itemComboBox.addItem("BOLD");
		
		return itemComboBox;
	}
	
	private JTextField getNazivText() {
		if (null != nazivText) {
			return nazivText;
		}
		nazivText = new JTextField(sloj.getNaziv());
		nazivText.setEnabled(!sloj.isStalni() && !sloj.isMali());
		return nazivText;
	}
	
	/**
	 * Despite its name, this sets the maximum of the item font size spinner. A width that rounds
	 * above 7 caps it at 12, otherwise at 15; for example, a width of 5 gives a cap of 15.
	 */
	private void setMaxVelicinaFontaSpinnerValue() {
		SpinnerNumberModel velicinaFontaItemModel = (SpinnerNumberModel) velicinaFontaItemSpinner.getModel();
		Float sirinaSloja = Float.valueOf(Float.parseFloat(sirinaSpinner.getValue().toString()));
		
		if (Math.round(sirinaSloja) > 7) {
			velicinaFontaItemModel.setMaximum(new Integer(12));
		} else {
			velicinaFontaItemModel.setMaximum(new Integer(15));
		}
	}
	
	/**
	 * Accepts a non-empty trimmed name that either equals the stored name or is accepted by
	 * processor.canAddSloj. With no stored name, as for a new layer, the check always falls to
	 * canAddSloj. If the name is longer than 20 characters, getNaziv throws instead of returning
	 * false.
	 */
	@Override
	protected boolean canCommit() {
		String newNazivSloja = getNaziv();
		String oldNazivSloja = sloj.getNaziv();
		boolean isNazivUnchanged = null == oldNazivSloja ? false : newNazivSloja.equals(oldNazivSloja);
		if (newNazivSloja.length() > 0 && (isNazivUnchanged || processor.canAddSloj(newNazivSloja))) {
			return true;
		}
		// On rejection, shows the invalid-name message, moves focus to the name field and keeps
		// the dialog open.
		JOptionPane.showMessageDialog(UtilitiesSwing.getFrameForComponent(this), BUNDLE.getString("message.neispravanNaziv"));
		getNazivText().requestFocus();
		return false;
	}
	
	public String getNaziv() {
		return getValidNazivText();
	}
	
	protected boolean canCancel() {
		return true;
	}
	
	protected JPanel getButtonsPanel() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p.add(getOkButton());
		p.add(getCancelButton());
		
		return p;
	}
	
	@Override
	public JDialog getDialog(Frame frameOrNull, String title, boolean modal) {
		JDialog d = super.getDialog(frameOrNull, title, modal);
		// The dialog gets a fixed minimum and preferred size of 432 by 423.
		Dimension dim = new Dimension(432, 423);
		d.setMinimumSize(dim);
		d.setPreferredSize(dim);
		return d;
	}
	
	/**
	 * The spinner models hold Integer values, so these casts read them directly.
	 */
	public Integer getSirina() {
		return (Integer) getSirinaSpinner().getModel().getValue();
	}
	
	public Integer getVisina() {
		return (Integer) getVisinaSpinner().getModel().getValue();
	}
	
	public Integer getRedosljed() {
		return (Integer) getRedosljedSpinner().getModel().getValue();
	}
	
	public Color getSlojForeground() {
		return getPreviewButton().getForeground();
	}
	
	public Color getSlojBackground() {
		return getPreviewButton().getBackground();
	}
	
	/**
	 * Trims the text and throws IllegalArgumentException, with a localized message naming the
	 * limit, when the result is longer than 20 characters. For example, "  Pića  " gives "Pića".
	 */
	private String getValidNazivText() {
		String toReturn = getNazivText().getText().trim();
		if (toReturn.length() > NAZIV_TEXT_MAX_CHARACTERS) {
			throw new IllegalArgumentException( BUNDLE.getString("error.nazivPreDugDozvoljenoJe") + " " + NAZIV_TEXT_MAX_CHARACTERS + " " + BUNDLE.getString("error.znakova") );
		}
		return UtilitiesText.truncate(toReturn, NAZIV_TEXT_MAX_CHARACTERS);
	}
	
	public float getVelicinaFonta() {
		return Float.valueOf(getVelicinaFontaSpinner().getValue().toString());
	}
	
	public float getVelicinaItemFonta() {
		return Float.valueOf(getVelicinaFontaItemSpinner().getValue().toString());
	}
	
	/**
	 * Parses the spinner value's text back to an int.
	 */
	public int getDuljinaJednogRetka() {
		return (Integer) Integer.valueOf(getDuljinaRetkaSpinner().getValue().toString()).intValue();
	}
	
	public MenuSloj getSloj() {
		return sloj;
	}
	
	/**
	 * Returns "", "NORMAL" or "BOLD", exactly as listed in the combo box.
	 */
	public String getFontItemBold() {
		return (String) itemComboBox.getSelectedItem();
	}
	
	/**
	 * True only when "BOLD" is selected in the layer font combo box.
	 */
	public boolean getFontSlojBold() {
		if (slojComboBox.getSelectedItem().equals("BOLD")) {
			return true;
		}
		
		return false;
	}
	
}
