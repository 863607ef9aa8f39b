/*
 * Shows one row per Artikal, kept sorted by Artikal id, with id, sifra and naziv read-only and six
 * editable columns that hold three code and quantity pairs. The pairs live in the Artikal
 * parametar string as comma-separated entries of the form code-dash-quantity. getValueAt re-parses
 * that string on every read, while each row's Mapping keeps a six-slot copy that edits update.
 * setValueAt writes one slot, rebuilds the whole string with createParametar and stores it on the
 * Artikal, so the next read shows the new value.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class SankomatArtikliTableModelImpl extends AbstractTableModel implements SankomatArtikliTableModel
{
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName( "TableModel" );
	

	private final LinkedList<Mapping> model = new LinkedList<Mapping>();
	
	/**
	 * Columns 3 to 8 map onto slots 0 to 5 of columnParametars by subtracting START_FROM.
	 */
	private static final int START_FROM = 3;
	private static final int PARAMETAR_COLUMNS = 6;
	
	
	@Override
	public Class<?> getColumnClass( int col )
	{
		if( col == 0 )
			return Long.class;
		return String.class;
	}
	
	public int getRowCount()
	{
		return model.size();
	}
	
	@Override
	public String getColumnName( int col )
	{
		if ( col == 0)
			return BUNDLE.getString( "title.id" );
		else if ( col == 1 )
			return BUNDLE.getString( "title.sifra" );
		else if ( col == 2 )
			return BUNDLE.getString( "title.naziv" );
		else if ( col == 3 )
			return BUNDLE.getString( "title.sifra1" );
		else if ( col == 4 )
			return BUNDLE.getString( "title.kol" );
		else if ( col == 5 )
			return BUNDLE.getString( "title.sifra2" );
		else if ( col == 6 )
			return BUNDLE.getString( "title.kol" );
		else if ( col == 7 )
			return BUNDLE.getString( "title.sifra3" );
		else if ( col == 8 )
			return BUNDLE.getString( "title.kol" );
		else return "";
	}
	
	public int getColumnCount()
	{
		return 9;
	}
	
	@Override
	public boolean isCellEditable( int row,  int col )
	{
		if ( col >= START_FROM )
			return true;
		return false;
	}

	
	public Object getValueAt( int row, int col )
	{
		final Mapping mapping = model.get( row );
		if ( null != mapping )
		{
			if( col == 0 )
				return mapping.artikal.getId();
			else if( col == 1 )
				return mapping.artikal.getSifra();
			else if( col == 2 )
				return mapping.artikal.getNaziv();
			else if( col == 3 )
				return mapping.getSifraParametar(0);
			else if( col == 4 )
				return mapping.getKolicinaParametar(0);
			else if( col == 5 )
				return mapping.getSifraParametar(1);
			else if( col == 6 )
				return mapping.getKolicinaParametar(1);
			else if( col == 7 )
				return mapping.getSifraParametar(2);
			else if( col == 8 )
				return mapping.getKolicinaParametar(2);
		}
		return null;
	}
	
	@Override
	public void setValueAt( Object value, int row, int col )
    {
	    try
	    {
    	    // The value is parsed only as a check: a non-integer shows an error dialog and leaves
    	    // both the row and the Artikal unchanged. Example: typing 7 in column 5 sets slot 2,
    	    // which is the second code.
    	    Integer.parseInt( ( String )value );
    	    final Mapping mapping = model.get( row );
    	    if ( col >= START_FROM )
    	    { 
    	    	mapping.setColumnParametar( col - START_FROM,(String)value );
    	    	mapping.artikal.setParametar( createParametar( mapping.getColumnParametars() ) );
    	    	// Sorting compares Artikal ids, which an edit does not change, and the index is
    	    	// looked up only so the update can be fired.
    	    	Collections.sort( model );
    	    	int index = model.indexOf( mapping );
    	    	fireTableRowsUpdated( index, index );
    	    }
    	    else
    	    	
    	    	throw new IllegalArgumentException( BUNDLE.getString( "error.pokusajPostavljanjaUNepostojeciColumn" ) );
	    }
	    catch( NumberFormatException ex )
	    {
	    	JOptionPane.showMessageDialog( null, BUNDLE.getString( "message.vrijednostMoraBitiBrojNeDuzaOd3Znaka" ), BUNDLE.getString( "title.greska" ), JOptionPane.ERROR_MESSAGE );    	
	    }
    }
	
	public String createParametar( String[] parametar )
	{
		StringBuilder sb = new StringBuilder();
		// Even slots are codes and odd slots are quantities. A dash follows a code when either
		// half of its pair is set, and a comma follows a quantity when anything from that pair
		// onward is set. Example: A,1,'','',B,2 builds A-1,,B-2, and removeIfLast then cuts the
		// trailing comma.
		for( int i=0; i<PARAMETAR_COLUMNS; i++ )
		{
			String param = parametar[i];
			sb.append( param );
			// A code or quantity left empty keeps its place, so a reload reads each pair back into
			// its own columns.
			if ( (i % 2) == 0 )
			{
				if ( !param.equals( "" ) || !parametar[i + 1].equals( "" ) )
				{
					sb.append( "-" );
				}
			}
			else
			{
				if ( !String.join( "", Arrays.copyOfRange( parametar, i - 1, PARAMETAR_COLUMNS ) ).equals( "" ) )
					sb.append( "," ); 
			}
				
		}
		
		return removeIfLast( sb.toString() );
	}
	
	/**
	 * For any non-empty result of createParametar, the final character is the comma written after
	 * the last filled pair.
	 */
	private String removeIfLast( String parametri )
	{
		return parametri.substring( 0, parametri.length() - 1);
	}
	
	public void addLink( Artikal artikal ) throws UserException
	{
		// Removing an existing row with the same id first keeps each id to one row. The new
		// Mapping seeds its slots from the Artikal's current parametar string.
		final Mapping existing = getByArtikalId( artikal.getId() );
		if( null != existing )
		{
			int oldIndex = model.indexOf( existing );
			model.remove( existing );
			fireTableRowsDeleted( oldIndex, oldIndex );
		}
		
		final Mapping newMapping = new Mapping( artikal );
		model.add( newMapping );
		Collections.sort( model );
		int index = this.model.indexOf( newMapping );
		fireTableRowsInserted( index, index );
	}	
	
	
	public void unsetLink( long msgId ) throws UserException
    {
	    final Mapping existing = getByArtikalId( msgId );
	    if( null == existing )
	    	return;	// Uklanjanje je no-op ako link ne postoji.
	    int index = model.indexOf( existing );
		this.model.remove( existing );
		fireTableRowsDeleted( index, index );
    }

	
	public Artikal getLink( long msgId ) throws UserException
    {
	    Mapping existing = getByArtikalId( msgId );
	    if( null == existing )
	    	return null;
	    return existing.artikal;
    }
	
	
	private Mapping getByArtikalId( Long artikalId )
    {
		for( Mapping mapping : model )
		{
			if( null != mapping.id && mapping.id.equals( artikalId ) )
				return mapping;
		}
		return null;
    }

	
	public void addMapping( Artikal artikal ) throws UserException
	{
		addLink( artikal );
		setLink( artikal );
	}
	
	/**
	 * Throws IllegalArgumentException if no row has this id, and it swaps only the Artikal: the
	 * slot copy is not re-read.
	 */
	public void setLink( Artikal artikal ) throws UserException
    {
		final Mapping existing = getByArtikalId( artikal.getId() );
		if( null == existing )
			throw new IllegalArgumentException( BUNDLE.getString( "error.nePostojiLinkZaTajRedosljed" ) );
		existing.artikal = artikal;
	    Collections.sort( model );
	    int index = this.model.indexOf( existing );
	    fireTableRowsUpdated( index, index );
    }
	
	public Artikal getSelectedArtikal( int index )
	{
		return this.model.get( index ).artikal;
	}
	
	public List<Artikal> getArtikle() 
	{
		List<Artikal> artikle = new ArrayList<Artikal>();
		for( Mapping mapping : model ) 
		{
			artikle.add( mapping.artikal );
		}
		
		return artikle;
	}
	
    private class Mapping implements Comparable<Mapping>
	{
		public Long id;
		public Artikal artikal;
		public String[] columnParametars = { "","","","","","" };  // sifra,kolicina,sifra,kolicina,sifra,kolicina 
		
		private Mapping( Artikal artikal )
		{
			this.artikal = artikal;
			this.id = artikal.getId();
			initParametar();	
		}
		
		/**
		 * Seeding the slots from the stored string means that editing one cell rebuilds the string
		 * with the other five values intact.
		 */
		private void initParametar()
		{
			for( int i=0; i<3; i++ )
			{	
				this.columnParametars[2*i] = getSifraParametar( i );
				this.columnParametars[2*i+1] = getKolicinaParametar( i );
			}
		}
		
		public int compareTo( Mapping mapping )
		{
			return this.artikal.getId().compareTo( mapping.artikal.getId() );
		}
			
		/**
		 * Returns the entry at the given index, or "" when the string is null or has fewer
		 * entries. split drops trailing empty entries, so a missing tail reads as empty. Example:
		 * A-1,,B-2 gives A-1, "" and B-2.
		 */
		private String getColumnParametar( int column )
		{
			String param = this.artikal.getParametar();
			if( param == null )  
				return "";
			String[] parametere = param.split(",");
			if ( parametere.length == 0 )
				return "";
			
			else 
				if ( parametere.length > column )
					return parametere[column];
			return "";
		}
		
		
		private String getKolicinaParametar( int column )
		{
			// A missing quantity leaves a single element, and the caught index error turns it into
			// "". Example: A- splits to just A.
			String[] parametar = getColumnParametar( column ).split( "-" );
			try
			{
				return parametar[1];
			}
			catch( ArrayIndexOutOfBoundsException ex )
			{
				return "";
			}
		}
		
		private String getSifraParametar( int column )
		{
			String[] parametar = getColumnParametar( column ).split( "-" );
			try
			{
				return parametar[0];
			}
			catch( ArrayIndexOutOfBoundsException ex )
			{
				return "";
			}
		}
		
		public void setColumnParametar( int column, String parametarValue )
		{
			this.columnParametars[column] = parametarValue;
		}
		
		public String[] getColumnParametars()
		{
			return this.columnParametars;
		}
		
		
	}
	
}
