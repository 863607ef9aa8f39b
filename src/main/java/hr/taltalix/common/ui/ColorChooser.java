/*
 * A panel for editing two colors, text and background, through one shared Swing color chooser.
 * Radio buttons choose which color is edited, and clicking one loads that color into the chooser.
 * Chooser changes are written back into the selected field and forwarded to this panel's change
 * listeners. The chooser's first panel moves into whichever instance laid itself out last, and the
 * selection listener is attached only between addNotify and removeNotify, so only the instance
 * that currently holds that panel reacts.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooser extends JPanel
{
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");
	
	/**
	 * One chooser is shared by every instance; each instance adds its own selection listener to it
	 * while it is shown.
	 */
	public static final JColorChooser CHOOSER = new JColorChooser();
	
	private Color tekstColor = Color.white;
	private Color pozadinaColor = Color.white;

	private JRadioButton pozadinaRadio;
	private JRadioButton tekstRadio;

	private ChangeListener chooserListener;

	public ColorChooser(Color tekstColor, Color pozadinaColor)
	{
		super();
		
		this.tekstColor = tekstColor;
		this.pozadinaColor = pozadinaColor;

		layoutComponents();
		initailize();
	}
	
	private void layoutComponents()
	{
		this.setLayout(new GridBagLayout());
		
		ButtonGroup group = new ButtonGroup();
		
		JRadioButton radioBack = getTekstRadio();
		group.add(radioBack);
		
		JRadioButton radioText = getPozadinaRadio();
		group.add(radioText);

		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		// The left glue spans all three rows; together with the glue below the radios, it shares
		// the spare space.
		constraints.gridheight = 3;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		this.add(Box.createGlue(), constraints);
		
		constraints.gridx++;
		constraints.weightx = 0;
		constraints.weighty = 0;
		// A component can have only one parent, so adding the chooser's first panel here removes
		// it from any other ColorChooser that added it earlier.
		this.add(CHOOSER.getChooserPanels()[0], constraints);
		
		constraints.gridx++;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		this.add(radioBack, constraints);
		
		constraints.gridy++;
		this.add(radioText, constraints);
		
		constraints.gridy++;
		constraints.weightx = 1;
		constraints.weighty = 1;
		this.add(Box.createGlue(), constraints);
		
	}

	private JRadioButton getPozadinaRadio()
	{
		if (null != pozadinaRadio)
		{
			return pozadinaRadio;
		}
		
		pozadinaRadio = new JRadioButton(BUNDLE.getString("button.pozadina"));
		pozadinaRadio.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent event)
		{
			CHOOSER.setColor(pozadinaColor);
		}});

		return pozadinaRadio;
	}

	private JRadioButton getTekstRadio()
	{
		if (null != tekstRadio)
		{
			return tekstRadio;
		}
		
		tekstRadio = new JRadioButton(BUNDLE.getString("button.tekst"));
		tekstRadio.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent event)
		{
			CHOOSER.setColor(tekstColor);
		}});
		
		return tekstRadio;
	}
	
	public Color getTekstColor()
	{
		return tekstColor;
	}
	
	public Color getPozadinaColor()
	{
		return pozadinaColor;
	}

	private void initailize()
	{
		chooserListener = new ChangeListener(){public void stateChanged(ChangeEvent event)
		{
			// Changes are ignored while another instance holds the shared panel; otherwise every
			// attached instance would store the same color.
			if (CHOOSER.getChooserPanels()[0].getParent() != ColorChooser.this)
			{
				return;
			}
			
			// The button group keeps one radio selected, so when text is not selected the
			// background color is updated.
			if (getTekstRadio().isSelected())
			{
				tekstColor = CHOOSER.getColor();
			}
			else
			{
				pozadinaColor = CHOOSER.getColor();
			}
			
			fireStateChanged();
			
		}};
		
		// Selecting the radio in code fires no action event, so the chooser's color is not changed
		// here.
		getPozadinaRadio().setSelected(true);
	}
	
	@Override
	public void addNotify()
	{
		super.addNotify();
		// The listener is registered when the panel is displayed and removed before the panel goes
		// away, so the static chooser does not keep reaching hidden instances.
		CHOOSER.getSelectionModel().addChangeListener(chooserListener);
	}
	
	@Override
	public void removeNotify()
	{
		CHOOSER.getSelectionModel().removeChangeListener(chooserListener);
		super.removeNotify();
	}
	
	public void addChangeListener(ChangeListener listener)
	{
		listenerList.add(ChangeListener.class, listener);
	}
	
	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove(ChangeListener.class, listener);
	}
	
	private void fireStateChanged()
	{
		// Listeners are copied into an array first, so a listener may add or remove listeners
		// during notification.
		ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
		
		for (ChangeListener listener : listeners)
		{
			listener.stateChanged(new ChangeEvent(this));
		}
		
		System.out.println(CHOOSER.getColor().toString());
	}
}
