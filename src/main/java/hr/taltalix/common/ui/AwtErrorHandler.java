/*
 * Reports a throwable through the default ErrorManager at warning level with a fixed HTML heading,
 * and defers that call to the Swing event thread.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.ErrorManager;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

public class AwtErrorHandler
{
	private static final String ERROR_MESSAGE = "<html>" + "<b>Gre\u0161ka</b><br>" + "</html>";
	
	public void handle(final Throwable t)
	{
		SwingUtilities.invokeLater(new Runnable(){public void run()
		{
			ErrorManager.getDefault().notify(Level.WARNING, t, ERROR_MESSAGE);
		}});
	} 
}
