/*
 * Defines how a collection of results is exported to an Excel file with jxl. Callers set the
 * output path, the results and the column names, then call write.
 */
package hr.taltalix.posmanager.data;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

import jxl.write.WritableSheet;
import jxl.write.WriteException;

public interface ExportToExcel {
    public void setOutputFile(String outputFile);

    public void write() throws IOException , WriteException;

    public void setResults(Collection results);

    public void setColumnNames(LinkedList<String> columnNames);

    /**
     * Each format, header and content step receives the sheet that is being filled.
     */
    public void createFormat(WritableSheet sheet) throws WriteException;
    
    public void createHeaders(WritableSheet sheet) throws WriteException;
    
    public void createContent(WritableSheet sheet) throws WriteException;
}
