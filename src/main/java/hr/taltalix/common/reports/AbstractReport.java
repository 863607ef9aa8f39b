/*
 * Loads a compiled JasperReports template from a stream, fills it with the parameters and data
 * source that subclasses supply, and then either sends it to the printer or shows it in a viewer.
 * The template is read once, on the first print or preview, and cached. The stream is closed right
 * after that read.
 */
package hr.taltalix.common.reports;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Apstraktna klasa za kreiranje ispisa.
 * 
 */
public abstract class AbstractReport
{
	/**
	 * Resurs s predloškom ispisa.
	 */
	private InputStream report;
	
	/**
	 * Predložak učitan iz resursa pri prvom ispisu.
	 */
	private JasperReport loadedReport;
	
	public AbstractReport(String resource)
	{
		// The class loader resolves the path, so it is relative to the classpath root.
		this(AbstractReport.class.getClassLoader().getResourceAsStream(resource));
	}
	
	public AbstractReport(InputStream report)
	{
		this.report = report;
	}
	
	protected abstract Map<String, Object> getParameters();
	protected abstract JRDataSource getDataSource() throws JRException;
	
	public void preview() throws JRException
	{
		print(false);
	}
	
	public void print() throws JRException
	{
		print(true);
	}
	
	public void print(boolean printer) throws JRException
	{
		if (loadedReport == null)
		{
			try
			{
				loadedReport = (JasperReport) JRLoader.loadObject(report);
			}
			finally
			{
				closeReport();
			}
		}
		// Parameters and the data source are requested again on every call, so each fill uses the
		// data current at that moment.
		JasperPrint reportPrint = JasperFillManager.fillReport(loadedReport, getParameters(), getDataSource());
		
		if (printer)
		{
			// Passing false skips the print dialog, so the output goes to the default printer.
			JasperPrintManager.printReport(reportPrint, false);
		}
		else
		{
			// Passing false keeps the application running when the viewer window is closed.
			JasperViewer.viewReport(reportPrint, false);
		}
	}
	
	private void closeReport()
	{
		if (report != null)
		{
			try
			{
				report.close();
			}
			catch (IOException e)
			{
				// Ignored; the template has already been read or failed to load.
			}
		}
	}
}
