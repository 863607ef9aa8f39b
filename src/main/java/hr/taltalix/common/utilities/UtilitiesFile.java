package hr.taltalix.common.utilities;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File helpers and file dialogs.
 */
public final class UtilitiesFile {

    private UtilitiesFile() {
    }

    /**
     * Lowercase text after the last dot of the file name, or null if the name has no dot.
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int i = name.lastIndexOf('.');
        return (i > 0 && i < name.length() - 1) ? name.substring(i + 1).toLowerCase() : null;
    }

    /**
     * Save dialog starting in startDir. A chosen name without an extension gets "." +
     * extension. Returns null if the user cancels.
     */
    public static File showSaveFileDialog(Component parent, String startDir, FileFilter filter,
            String extension) {
        return showSaveFileDialog(parent, startDir, filter, extension, null);
    }

    /**
     * As {@link #showSaveFileDialog(Component, String, FileFilter, String)}, with a dialog title.
     */
    public static File showSaveFileDialog(Component parent, String startDir, FileFilter filter,
            String extension, String title) {
        JFileChooser chooser = createChooser(startDir, filter);
        if (null != title) {
            chooser.setDialogTitle(title);
        }
        if (JFileChooser.APPROVE_OPTION != chooser.showSaveDialog(parent)) {
            return null;
        }
        File file = chooser.getSelectedFile();
        return null == getExtension(file) ? new File(file.getPath() + "." + extension) : file;
    }

    /**
     * Open dialog for one file starting in startDir; null if the user cancels.
     */
    public static File showOpenFileDialog(Component parent, String startDir, FileFilter filter) {
        JFileChooser chooser = createChooser(startDir, filter);
        return JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent)
                ? chooser.getSelectedFile() : null;
    }

    /**
     * Open dialog for several files starting in startDir; null if the user cancels.
     */
    public static File[] showOpenFilesDialog(Component parent, String startDir, FileFilter filter) {
        JFileChooser chooser = createChooser(startDir, filter);
        chooser.setMultiSelectionEnabled(true);
        return JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(parent)
                ? chooser.getSelectedFiles() : null;
    }

    private static JFileChooser createChooser(String startDir, FileFilter filter) {
        JFileChooser chooser = new JFileChooser(startDir);
        chooser.setFileFilter(filter);
        return chooser;
    }

    /**
     * Copies the file, replacing the target if it exists.
     */
    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Files in the directory (and its subdirectories if recursive) whose extension is one of the
     * given ones. A missing directory gives an empty list.
     */
    public static Collection<File> listFiles(File directory, String[] extensions, boolean recursive) {
        List<File> result = new ArrayList<File>();
        File[] files = directory.listFiles();
        if (null == files) {
            return result;
        }
        List<String> wanted = Arrays.asList(extensions);
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    result.addAll(listFiles(file, extensions, true));
                }
            } else if (wanted.contains(getExtension(file))) {
                result.add(file);
            }
        }
        return result;
    }
}
