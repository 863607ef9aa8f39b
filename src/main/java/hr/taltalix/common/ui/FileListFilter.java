/*
 * A file chooser filter that accepts directories, plus files whose extension, as returned by
 * UtilitiesFile, equals one of the registered strings.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.filechooser.FileFilter;

public class FileListFilter extends FileFilter
{
	private String description = "";
	private Collection<String> extensionList = new ArrayList<String>();
	
	@Override
	public boolean accept(File file)
	{
		// Directories always pass so the user can navigate; with no extensions added, only
		// directories are shown.
		if (file.isDirectory())
		{
			return true;
		}
		
		String extension = UtilitiesFile.getExtension(file);
		
		for (String s : extensionList)
		{
			// The comparison uses equals, so it is case-sensitive.
			if (s.equals(extension))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	@Override
	public String getDescription()
	{
		return description;
	}
	
	public void addExtension(String extension)
	{
		extensionList.add(extension);
	}
}
