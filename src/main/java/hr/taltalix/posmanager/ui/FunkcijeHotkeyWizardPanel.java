/*
 * Wizard step for assigning shortcuts to functions, with an optional parameter per shortcut.
 * readSettings must run first: it stores the ShortcutAssignmentProcessor that the handlers call
 * and fills the function list. Committing a function in the list panel loads its shortcuts into
 * the hotkey list. Selecting a shortcut there loads its parameter into the text field, and leaving
 * that field writes the parameter back. Adding and removing rebuild the whole shortcut set from
 * the list, pass it to the processor, then reload the list from the processor; processor failures
 * are rethrown through ExceptionUtils.wrap.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.listpanel.ListPanelModel;
import hr.taltalix.common.ui.listpanel.ListPanelModelFunkcijeImpl;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.posmanager.model.ShortcutAssignmentProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;

public class FunkcijeHotkeyWizardPanel extends HotkeyWizardPanel {
    
    /**
     * Function whose shortcuts are shown; null until a row is committed in the list panel, and
     * onAddHotkey refuses to add while it is null.
     */
    private BasicFunkcija selectedFunkcija;
    /**
     * Set by readSettings; every handler reads and writes shortcut data through it.
     */
    private ShortcutAssignmentProcessor processor;
    private JTextField parametriText;
    /**
     * Injected through setArtikalService and used only to name articles that already use an
     * accelerator.
     */
    private ArtikalService artikalService;
    
    public FunkcijeHotkeyWizardPanel() {
        this( null );
    }
    
    public FunkcijeHotkeyWizardPanel( WizardStepPanel prethodni ) {
        super( prethodni );
    }
    
    /**
     * Top to bottom: function list, 10-pixel gap, parameter row, 10-pixel gap, then the inherited
     * mainPanel.
     */
    protected void layoutComponents() {
        setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS ) );
        add( getListPanel() );
        add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
        add( getParametriPanel() );
        add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
        add( mainPanel );
    }
    
    private JPanel getParametriPanel() {
        JPanel p = new JPanel();
        p.setLayout( new BoxLayout( p, BoxLayout.LINE_AXIS ) );
        p.add( new JLabel ( BUNDLE.getString( "label.parametri" ) ) );
        p.add( getParametriText() );
        return p;
    }

    /**
     * Created lazily and cached, so the focus listener is attached only once.
     */
    public JTextField getParametriText() {
        if ( parametriText != null )
            return parametriText;
        parametriText  = new JTextField();
        parametriText.addFocusListener( new FocusAdapter() {
            // Blank or whitespace-only text is stored as null; other text is stored untrimmed,
            // e.g. " 5 " stays " 5 ".
            public void focusLost( FocusEvent e ) {
                String shortcut = (String) getHotkeyList().getSelectedValue();
                // With no shortcut selected the typed text stays in the field but is not stored.
                if ( null == shortcut )
                    return;
                String parametri = parametriText.getText();
                try {
                    processor.setFunkcijaParametar( 
                            selectedFunkcija, shortcut,
                            "".equals( parametri.trim() ) ? null : parametri );
                } catch ( ProcessorException e1 ) {
                    throw ExceptionUtils.wrap( e1 );
                }
            }
        } );
        return parametriText;
    }

    protected void onAddHotkey( ActionEvent e ) {
        if ( null == selectedFunkcija ) {
            JOptionPane.showMessageDialog( null, BUNDLE.getString( "message.nisteOdabraliFunkciju" ) );
            return;
        }
        String accelerator = skracenicaTextField.getText();
        // An empty field returns before the clear at the end, so there is nothing to reset.
        if ( accelerator.equals( "" ) )
            return;

        Map existing = processor.getShortcutExistsInArtikli( accelerator );
        Map existingFun = processor.getShortcutExistsInFunkcije( accelerator );
        // The accelerator counts as free only when neither articles nor functions already use it.
        if ( null == existing && null == existingFun ) {
            try {
                ListModel lm = this.getHotkeyList().getModel();
                // A HashSet keeps a shortcut that is already listed from being added twice; order
                // is lost, which is why the list is reloaded from the processor.
                Set<String> accels = new HashSet<String>();
                for ( int i = 0; i < lm.getSize(); i++ )
                    accels.add( (String) lm.getElementAt( i ) );
                accels.add( getHotkeyText() );

                processor.setShortcuts( selectedFunkcija, accels.toArray( new String[accels.size()] ) );

                // Reloading from the processor makes the list show what was actually stored, not
                // the local set.
                getHotkeyList().setListData( processor.getShortcuts( selectedFunkcija ) );
            } catch ( ProcessorException e1 ) {
                throw ExceptionUtils.wrap( e1 );
            }
        } else {
            // On a conflict, each source that uses the accelerator gets a header line followed by
            // one line per owner.
            List<String> descriptors = new ArrayList<String>();
            if ( null != existing ) {
                descriptors.add( BUNDLE.getString( "label.artikli" ) + ":\n" );
                for ( String shortcut: (Set<String>) existing.keySet() ) {
                    // The keys of the article map are looked up by name for the processor's Kasa.
                    String descr = artikalService.findNaziv( processor.getKasa(),  shortcut );
                    descriptors.add( descr + "\n" );
                }
            }
            if ( null != existingFun ) {
                descriptors.add( BUNDLE.getString( "label.funkcije" ) + ":\n" );
                for ( BasicFunkcija fun: (Set<BasicFunkcija>) existingFun.keySet() ) {
                    descriptors.add( fun.toString() + "\n" );
                }
                
            }
            String message = BUNDLE.getString( "message.shorcutVecDefiniran" );
            message += "\n\n";
            for ( String descr: descriptors )
                message += descr;
            JOptionPane.showMessageDialog( null, message );
        }
        // Runs after both a successful add and a conflict message.
        skracenicaTextField.setText( "" );
    }

    protected void onClearButton( ActionEvent e ) {
        try {
            processor.clearFunkcijeShortcuts();
        } catch ( ProcessorException e1 ) {
            throw ExceptionUtils.wrap( e1 );
        }
    }

    /**
     * If no shortcut is selected, remove(null) changes nothing and the same set is written back.
     */
    protected void onRemoveHotkey( ActionEvent e ) {
        ListModel lm = this.getHotkeyList().getModel();
        Set<String> accels = new HashSet<String>();
        for ( int i = 0; i < lm.getSize(); i++ )
            accels.add( (String) lm.getElementAt( i ) );
        accels.remove( getHotkeyList().getSelectedValue() );

        try {
            processor.setShortcuts( selectedFunkcija, accels.toArray( new String[accels.size()] ) );

            getHotkeyList().setListData( processor.getShortcuts( selectedFunkcija ) );
        } catch ( ProcessorException e1 ) {
            throw ExceptionUtils.wrap( e1 );
        }
    }

    /**
     * Commits from the list panel switch the current function and show its shortcuts.
     */
    protected void onSelectedInListTable( CommitEvent event ) {
        selectedFunkcija = (BasicFunkcija) event.getCommitedObject();
        try {
            getHotkeyList().setListData( processor.getShortcuts( selectedFunkcija ) );
        } catch ( ProcessorException e1 ) {
            throw ExceptionUtils.wrap( e1 );
        }
    }

    /**
     * Ignored until a function is chosen and a shortcut is selected.
     */
    protected void onListSelectionChanged( ListSelectionEvent e ) {
        if ( null == selectedFunkcija )
            return;
        String shortcut = (String) getHotkeyList().getSelectedValue();
        if ( null == shortcut )
            return;
        try {
            getParametriText().setText( processor.getFunkcijaParametar( selectedFunkcija, shortcut ) );
        } catch ( ProcessorException e1 ) {
            throw ExceptionUtils.wrap( e1 );
        }
    }
    
    /**
     * Starts empty; readSettings replaces the model with the processor's functions.
     */
    protected ListPanelModel initStepSpecificListPanelImpl() {
        return new ListPanelModelFunkcijeImpl( new ArrayList<BasicFunkcija>() );
    }

    public String getDescription() {
        return BUNDLE.getString( "description.mogucePodesitiSkracenice" );
    }

    public String getStepLabel() {
        return BUNDLE.getString( "label.shortcutoviFunkcija" );
    }

    /**
     * Any settings object other than a ShortcutAssignmentProcessor is rejected with
     * IllegalArgumentException.
     */
    public void readSettings( Object settings ) throws IllegalArgumentException {
        if ( ! ( settings instanceof ShortcutAssignmentProcessor ) )
            throw new IllegalArgumentException( BUNDLE.getString( "error.wrongInstance" ) );
        processor = (ShortcutAssignmentProcessor) settings;
        try {
            data = new ArrayList( processor.getFunkcije() );
            getListPanel().setNewModel( new ListPanelModelFunkcijeImpl( data ) );
            // The cast picks the BasicFunkcija overload, so the list starts with the shortcuts the
            // processor returns for no function.
            getHotkeyList().setListData( processor.getShortcuts( (BasicFunkcija) null ) );
        } catch ( ProcessorException e ) {
            throw ExceptionUtils.wrap( e );
        }
    }

    public void storeSettings( Object settings ) throws IllegalArgumentException {
        ShortcutAssignmentProcessor processor = this.processor;
    }

    /**
     * Nothing on this step blocks advancing or finishing.
     */
    public boolean canAdvance() {
        return true;
    }

    public boolean canFinish() {
        return true;
    }
    
    public void setArtikalService( ArtikalService artikalService ) {
        this.artikalService = artikalService;
    }

}
