/*
 * Collects a new POS password and a new Oman password, each typed twice, and hands them out as MD5
 * hashes of the typed text. The constructor checks the Konobar collection, then runs
 * loadPreferences, layoutComponents and initialize in that order. layoutComponents creates every
 * field through the lazy getters, while canCommit, the two password getters and
 * getRazliciteLozinkeCheckBoxValue read the fields directly, so they rely on the layout having run
 * first. canCommit decides whether the entries are usable, and getNovaLozinka and
 * getNovaOmanLozinka repeat that check before applying the three-character minimum.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.utilities.Utilities;
import hr.taltalix.common.utilities.UtilitiesInput;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Konobar;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class PromjenaLozinkePanel extends CommitCancelPanel
{
	/**
	 * Every key used below must exist in the Panels bundle, or getString throws
	 * MissingResourceException.
	 */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName( "Panels" );
	
	
	protected JPasswordField provjeraLozinkePasswordField;
	protected JPasswordField novaLozinkaPasswordField;
	
	private JPasswordField provjeraOmanLozinkePasswordField;
	protected JPasswordField novaOmanLozinkaPasswordField;
	
	private JPanel buttonsPanel;

	/**
	 * The reference is kept as given, not copied, and the constructor guarantees it is non-null
	 * and non-empty.
	 */
	protected Collection<Konobar> konobari;
	
	protected boolean keyboardExist;
	
	public PromjenaLozinkePanel( Collection<Konobar> konobari )
	{
		super();
		
		if( null == konobari )
			throw new IllegalArgumentException( BUNDLE.getString( "error.konobariNull" ) );
		
		if( konobari.isEmpty() )
			throw new IllegalArgumentException( BUNDLE.getString( "error.konobariPrazanSkup" ) );
		
		this.konobari = konobari;
		
		// Subclasses may override these hooks, and initialize comes last because it asks for focus
		// on a field that layoutComponents has already added.
		loadPreferences();
		layoutComponents();
		
		initialize();
	}
	
	
	protected void initialize()
	{
		// The request is deferred to the event queue so that it runs after the constructor returns
		// and the caller can put the panel in a window; requestFocus has no effect on a component
		// that is not displayable.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				getNovaLozinkaPasswordField().requestFocus();
			}
		} );
	}
	
	
	protected void loadPreferences()
	{
	}
	
	
	protected void layoutComponents()
	{
		setLayout( new GridBagLayout() );
		
		// One constraints object serves the outer cell and every inner cell, so each row resets
		// gridx, weightx and fill. Anything not reset carries over, such as the 20-pixel insets
		// and weighty 1.0 here.
		GridBagConstraints constraints = new GridBagConstraints();
		
		
		JPanel fieldsPanel = new JPanel( new GridBagLayout() );
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets( 20, 20, 20, 20 );
		add( fieldsPanel, constraints );
		
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		fieldsPanel.add( new JLabel( BUNDLE.getString( "label.novaPOSLozinka" ) ), constraints );
		
		constraints.gridx++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		fieldsPanel.add( getNovaLozinkaPasswordField(), constraints );
		
		constraints.gridx++;
		fieldsPanel.add( new JLabel(BUNDLE.getString( "label.min3Znaka" ) ), constraints );
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		fieldsPanel.add( new JLabel( BUNDLE.getString( "label.ponovoPOSLozinka" ) ), constraints );
		
		constraints.gridx++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		fieldsPanel.add( getProvjeraLozinkePasswordField(), constraints );

		constraints.gridx = 0;
		constraints.gridy++;
		// The separator spans the label and field columns; the next row sets gridwidth back to 1,
		// otherwise every later cell would also span two columns.
		constraints.gridwidth = 2;
		fieldsPanel.add( new JSeparator(), constraints );
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.weightx = 0;
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		fieldsPanel.add( new JLabel( BUNDLE.getString( "label.novaOrdermanLozinka" ) ), constraints );
		
		constraints.gridx++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		fieldsPanel.add( getNovaOmanLozinkaPasswordField(), constraints );
		
		constraints.gridx++;
		fieldsPanel.add( new JLabel(BUNDLE.getString( "label.min3Znaka" ) ), constraints );
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		fieldsPanel.add( new JLabel( BUNDLE.getString( "label.ponovoOrdermanLozinka" ) ), constraints );
		
		constraints.gridx++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		fieldsPanel.add( getProvjeraOmanLozinkePasswordField(), constraints );
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		fieldsPanel.add( getProvjeraOmanLozinkeCheckBox(), constraints );
		
		constraints.gridx++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		fieldsPanel.add( new JLabel( BUNDLE.getString( "label.provjeriDaLiJeOrdermanLozinkaVecZauzeta" ) ), constraints );
		
		//Zadnji red nek bude samo stapic. To u slucaju skaliranja ekrana.
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.gridwidth = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		fieldsPanel.add( Box.createGlue(), constraints );
	}
	
	
	/**
	 * Each field getter builds its field on the first call and returns that same instance
	 * afterwards, so layout, focus and commit checks all use one component.
	 */
	protected JPasswordField getProvjeraLozinkePasswordField()
	{
		if( null != provjeraLozinkePasswordField )
			return provjeraLozinkePasswordField;
		
		provjeraLozinkePasswordField = new JPasswordField();
		return provjeraLozinkePasswordField;
	}
	
	protected JPasswordField getProvjeraOmanLozinkePasswordField()
	{
		if( null != provjeraOmanLozinkePasswordField )
			return provjeraOmanLozinkePasswordField;
		
		provjeraOmanLozinkePasswordField = new JPasswordField();
		return provjeraOmanLozinkePasswordField;
	}
	
	protected JPasswordField getNovaLozinkaPasswordField()
	{
		if( null != novaLozinkaPasswordField )
			return novaLozinkaPasswordField;
		
		novaLozinkaPasswordField = new JPasswordField();
		return novaLozinkaPasswordField;
	}
	
	protected JPasswordField getNovaOmanLozinkaPasswordField()
	{
		if( null != novaOmanLozinkaPasswordField )
			return novaOmanLozinkaPasswordField;
		
		novaOmanLozinkaPasswordField = new JPasswordField();
		return novaOmanLozinkaPasswordField;
	}
	
	
	@Override
	
	protected boolean canCommit()
	{
		// Returns false when both new passwords are empty, so a form with nothing entered is not
		// committable. Otherwise both pairs must match, compared as MD5 hashes of the typed text.
		// Example: 1234 typed twice for POS with both Oman fields empty gives true, because the
		// two empty Oman entries hash alike; 1234 against 1243 gives false.
		char[] noviPin = this.novaLozinkaPasswordField.getPassword();
		char[] noviOmanPin = this.novaOmanLozinkaPasswordField.getPassword();
		
		if( noviPin.length == 0 && noviOmanPin.length == 0 )
			return false;
		
		String pinHash = Utilities.getMD5( String.valueOf( noviPin ) );
		String provjeraPinHash = Utilities.getMD5( String.valueOf( this.provjeraLozinkePasswordField.getPassword() ) );
		
		String pinOmanHash = Utilities.getMD5( String.valueOf( noviOmanPin ) );
		String provjeraPinOmanHash = Utilities.getMD5( String.valueOf( this.provjeraOmanLozinkePasswordField.getPassword() ) );
		
		return pinHash.equals( provjeraPinHash ) && pinOmanHash.equals( provjeraPinOmanHash );
	}
	
	
	protected boolean canCancel()
	{
		return true;
	}
	
	
	protected JPanel getButtonsPanel()
	{
		if( null != this.buttonsPanel )
			return this.buttonsPanel;
		
		// Built once and cached, so the Enter and Escape bindings are registered only on the first
		// call; doClick fires the buttons' own action listeners, so a key press and a mouse click
		// take the same path.
		this.buttonsPanel = new JPanel( new FlowLayout() );
		
		final JButton cancelButton = getCancelButton();
		this.buttonsPanel.add( cancelButton );
		
		final JButton okButton = getOkButton();
		this.buttonsPanel.add( okButton );
		
		
		UtilitiesInput.registerKeyAction( this, BUNDLE.getString( "button.uredu" ), new AbstractAction()
		{
			public void actionPerformed( ActionEvent e )
			{
				okButton.doClick();
			}
		}, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ) );
		
		UtilitiesInput.registerKeyAction( this, BUNDLE.getString( "button.odustani" ), new AbstractAction()
		{
			public void actionPerformed( ActionEvent e )
			{
				cancelButton.doClick();
			}
		}, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ) );
		
		return this.buttonsPanel;
	}
	
	
	public String getNovaLozinka()
	{
		// Rechecks canCommit, so a mismatch throws IllegalStateException instead of returning a
		// hash. An empty field yields the empty string rather than the MD5 of empty text. Example:
		// 12 typed twice passes canCommit but throws ProcessorException here, while 1234 returns
		// the MD5 of 1234.
		if( false == canCommit() )
			throw new IllegalStateException( BUNDLE.getString( "error.lozinkaIProvjeraNisuJednake" ) );
		
		if( this.novaLozinkaPasswordField.getPassword().length == 0 )
			return "";
		else
		if( this.novaLozinkaPasswordField.getPassword().length < 3 )
			throw new ProcessorException( BUNDLE.getString( "error.neispravnaLozinkaMoraSadrzavatiMin3Znaka" ) );
		else
			return Utilities.getMD5( String.valueOf( this.novaLozinkaPasswordField.getPassword() ) );
	}
	
	public String getNovaOmanLozinka()
	{
		// Same rules as getNovaLozinka for the Oman pair; because canCommit checks both pairs, a
		// mismatched POS pair also makes this throw.
		if( false == canCommit() )
			throw new IllegalStateException( BUNDLE.getString( "error.lozinkaIProvjeraNisuJednake" ) );
		
		if( this.novaOmanLozinkaPasswordField.getPassword().length == 0 )
			return "";
		else
		if( this.novaOmanLozinkaPasswordField.getPassword().length < 3 )
			throw new ProcessorException( BUNDLE.getString( "error.neispravnaLozinkaMoraSadrzavatiMin3Znaka" ) );
		else
			return Utilities.getMD5( String.valueOf( this.novaOmanLozinkaPasswordField.getPassword() ) );
	}
	
	private JCheckBox provjeraOmanLozinke;
	
	/**
	 * Starts unselected. getRazliciteLozinkeCheckBoxValue reads the field directly, so this
	 * getter, which layoutComponents calls, must have run first.
	 */
	public JCheckBox getProvjeraOmanLozinkeCheckBox()
	{
		if( null != this.provjeraOmanLozinke )
			return this.provjeraOmanLozinke;
		this.provjeraOmanLozinke = new JCheckBox();
		this.provjeraOmanLozinke.setSelected(false);
		
		return this.provjeraOmanLozinke;
	}
	
	public boolean getRazliciteLozinkeCheckBoxValue()
	{
		return provjeraOmanLozinke.isSelected();
	}
}
