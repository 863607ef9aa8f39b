/*
 * Accepts only files that exist and are not directories, so folders are hidden; it supplies no
 * description.
 */
package hr.taltalix.common.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileOpenFilter extends FileFilter
{
	@Override
	public boolean accept(File file)
	{
		return null != file  && file.exists() && !file.isDirectory();
	}

	@Override
	public String getDescription()
	{
		return null;
	}
}
