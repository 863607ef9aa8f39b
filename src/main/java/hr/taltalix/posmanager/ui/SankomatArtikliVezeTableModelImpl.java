/*
 * Keeps an editable two-column table of integer codes (sifra) and text (naziv), sorted by code
 * with each code present at most once. Every change re-sorts the LinkedList, and nextFree relies
 * on that order because it probes codes with Collections.binarySearch. addLink inserts a code and
 * replaces any row that already has it, setLink changes the text, and getMapping copies all rows
 * into a HashMap keyed by code.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class SankomatArtikliVezeTableModelImpl extends AbstractTableModel implements SankomatArtikliVezeTableModel
{
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName( "TableModel" );
	

	private final LinkedList<Mapping> model = new LinkedList<Mapping>();
	
	
	public int getRowCount()
	{
		return model.size();
	}
	
	
	public int getColumnCount()
	{
		return 2;
	}
	
	
	@Override
	public String getColumnName( int column )
	{
		switch( column )
		{
		case 0:
			return BUNDLE.getString( "title.sifra" );
		case 1:
			return BUNDLE.getString( "title.naziv" );
			
		default:
			return null;
		}
	}
	
	
	@Override
	public Class<?> getColumnClass( int col )
	{
		switch( col )
		{
		case 0:
			return String.class;
		case 1:
			return String.class;
		default: 
			return null;
		}
	}
	
	
	@Override
	public boolean isCellEditable( int row,  int col )
	{
		return true;
	}

	
	public Object getValueAt( int row, int col )
	{
		final Mapping mapping = model.get( row );
		// Codes come out as strings, matching the String column class, so edited codes come back
		// into setValueAt as strings.
		if( col == 0 )
			return mapping.sifra.toString();
		else
		if( col == 1 )
			return mapping.naziv;
		return null;
	}
	
	
	@Override
	public void setValueAt( Object value, int row, int col )
    {
		switch( col )
		{
		case 0:
		{
    		final Mapping mapping = model.get( row );
			final Integer sifra;
			// Text that is not an integer, or a code held by another row, is ignored silently, and
			// the row keeps its old code.
			try
			{
				sifra = Integer.valueOf( (String)value );
			}
			catch( NumberFormatException e )
			{
				return;
			}
			final Mapping other = getByMsgId( sifra.intValue() );
			if( null != other && other != mapping )
				return;
			mapping.sifra = sifra;
	    	Collections.sort( model );
	    	int index = model.indexOf( mapping );
	    	// The row may move after sorting, so the update covers every row between its old and
	    	// new position. Example: codes 1, 3, 4 with row 0 changed to 5 sort to 3, 4, 5 and
	    	// fire rows 0 to 2.
	    	fireTableRowsUpdated( Math.min( row, index ), Math.max( row, index ) );
		}
		break;
		case 1:
		{
			final Mapping mapping = model.get( row );
			mapping.naziv = (String)value;
	    	Collections.sort( model );
	    	int index = model.indexOf( mapping );
	    	fireTableRowsUpdated( index, index );
		}
		break;
		default: 
			throw new IllegalArgumentException( BUNDLE.getString( "error.pokusajPostavljanjaUNepostojeciColumn" ) ); 
		}
    }

	
	public void addLink()
	{
		addLink( nextFree() );
	}
	
	
	/**
	 * Returns the smallest code from 1 upward that no row has, using the one-argument Mapping as a
	 * search key; binarySearch returns a negative index when the key is absent. Example: codes 1,
	 * 2, 4 give 3.
	 */
	private int nextFree()
	{
		int start = 0;
		boolean end = false;
		while( !end )
		{
			start++;
			Mapping mapping = new Mapping( start );
			int index = Collections.binarySearch( model, mapping );
			if( index < 0 )
				end = true;
		}
		return start; 
	}
	
	
	public void addLink( int msgId ) throws UserException
	{
		final Mapping existing = getByMsgId( msgId );
		if( null != existing )
		{
			int oldIndex = model.indexOf( existing );
			model.remove( existing );
			fireTableRowsDeleted( oldIndex, oldIndex );
		}
		
		// The new row starts with empty text, and addMapping fills it in through setLink.
		final Mapping newMapping = new Mapping( msgId, "" );
		model.add( newMapping );
		Collections.sort( model );
		int index = this.model.indexOf( newMapping );
		fireTableRowsInserted( index, index );
	}	
	
	
	public void setLink( int msgId, String message ) throws UserException
    {
	    final Mapping existing = getByMsgId( msgId );
	    if( null == existing )
	    	throw new IllegalArgumentException( BUNDLE.getString( "error.nePostojiLinkZaMsgId" ) );
	    existing.naziv = message;
	    Collections.sort( model );
	    int index = this.model.indexOf( existing );
	    fireTableRowsUpdated( index, index );
    }
	
	
	public void unsetLink( int row ) throws UserException
    {
	    final Mapping mapping =  model.get( row );
	    final Mapping existing = getByMsgId( mapping.sifra );
	    if( null == existing )
	    	return;	// Uklanjanje je no-op ako link ne postoji.
	    int index = this.model.indexOf( existing );
	    this.model.remove( existing );
	    Collections.sort( model );
	    fireTableRowsDeleted( index, index );
    }

	
	public String getLink( int msgId ) throws UserException
    {
	    Mapping existing = getByMsgId( msgId );
	    if( null == existing )
	    	return null;
	    return existing.naziv;
    }
	
	
	public void addMapping( Integer msgId, String message ) throws UserException
	{
		addLink( msgId.intValue() );
		setLink( msgId, message );
	}
	
	
	private Mapping getByMsgId( int msgId )
    {
		for( Mapping mapping : model )
		{
			if( mapping.sifra.intValue() == msgId )
				return mapping;
		}
		return null;
    }

	
	/**
	 * Returns a fresh HashMap, so row order is lost and changes to the map do not reach the table.
	 */
	public Map<Integer,String> getMapping()
	{
		Map<Integer,String> result = new HashMap<Integer,String>();
		for( Mapping mapping : model )
			result.put( mapping.sifra, mapping.naziv );
		return result;
	}
	
	
    private class Mapping implements Comparable<Mapping>
	{
		public Integer sifra;
		public String naziv;
		
		/**
		 * Leaves naziv null and serves only as the search key in nextFree.
		 */
		public Mapping( Integer msgId )
        {
	        this.sifra = msgId;
        }
		
		public Mapping( Integer msgId, String message )
		{
			this.sifra = msgId;
			this.naziv = message;
		}

		public int compareTo( Mapping mapping )
		{
			return this.sifra.compareTo( mapping.sifra );
		}
		
	}
	
}
