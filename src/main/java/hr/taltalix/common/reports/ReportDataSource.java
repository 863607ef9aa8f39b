/*
 * Adapts a collection to a JasperReports data source: each call to next advances the iterator and
 * stores the element in current, where subclasses read field values. A null collection is
 * rejected.
 */
package hr.taltalix.common.reports;

import java.util.Collection;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;

public abstract class ReportDataSource<T> implements JRDataSource
{
	protected Iterator<T> iterator;
	protected T current;
	
	public ReportDataSource(Collection<T> collection)
	{
		if (null == collection)
		{
			throw new IllegalArgumentException();
		}
		
		iterator = collection.iterator();
	}

	public boolean next() throws JRException
	{
		if (!iterator.hasNext())
		{
			return false;
		}
		
		current = iterator.next();
		
		return true;
	}
}
