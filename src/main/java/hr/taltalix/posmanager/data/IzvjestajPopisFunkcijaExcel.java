/*
 * Writes a list of function records to a one-sheet Excel workbook with jxl. Callers set the output
 * file, the results and at least three column names, then call write. write creates the workbook
 * and its sheet, builds the cell formats, writes a header row and one block of rows per record,
 * and closes the workbook. The formats are kept in fields, so createFormat must run before the
 * header and content steps that use them.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.BasicFunkcija;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.ResourceBundle;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class IzvjestajPopisFunkcijaExcel implements ExportToExcel {
    /**
     * Localised texts from the Report bundle; write takes the sheet name from its label.report
     * key.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Report");
    
    private WritableCellFormat arialBoldUnderline;
    private WritableCellFormat arialBoldUnderlineBig;
    private WritableCellFormat arial;
    private WritableCellFormat numberCell;
    private String outputFile;
    private LinkedList<String>columnNames = new LinkedList<>();
    /**
     * Holds BasicFunkcija objects; createContent casts each element, so any other element type
     * fails with ClassCastException.
     */
    private LinkedList results;

    @Override
    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }
    
    @Override
    public void write() throws IOException , WriteException {
            File file = new File(outputFile);
            WorkbookSettings wbSettings = new WorkbookSettings();

            // The workbook locale is fixed to language en and country EN instead of coming from
            // the JVM default.
            wbSettings.setLocale(new Locale("en", "EN"));
            wbSettings.setSuppressWarnings(false);

            WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
            workbook.createSheet(BUNDLE.getString("label.report"), 0);
            WritableSheet excelSheet = workbook.getSheet(0);

            // Closing in finally releases the file even when a format, header or content step
            // throws; workbook.write is reached only after all three steps succeed.
            try {
                createFormat(excelSheet);
                createHeaders(excelSheet);
                createContent(excelSheet);

                workbook.write();
            } finally {
                workbook.close();
            }
    }
    
    @Override
    public void createFormat(WritableSheet sheet) throws WriteException{
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 10);
        arial  = new WritableCellFormat(times10pt);
        arial.setWrap(true);

        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.ARIAL, 10,
                WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        arialBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
        arialBoldUnderline.setWrap(true);
        arialBoldUnderline.setBackground(Colour.GRAY_25);

        // Two decimals with thousands grouping, so 1234.5 shows as 1,234.50.
        NumberFormat dp2 = new NumberFormat("###,##0.00");
        numberCell = new WritableCellFormat(dp2); 
        
        WritableFont times10ptBoldUnderlineBig = new WritableFont(WritableFont.ARIAL, 12,
                WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        arialBoldUnderlineBig = new WritableCellFormat(times10ptBoldUnderlineBig);
        arialBoldUnderlineBig.setWrap(true);
    }
    

    @Override
    public void createHeaders(WritableSheet sheet) throws WriteException{
            addCaptionBig(sheet, 0, 0, columnNames.get(0));
            addCaptionBig(sheet, 1, 0, columnNames.get(1));
            addCaptionBig(sheet, 2, 0, columnNames.get(2));
            
            CellView cv= new CellView();
            cv.setSize(10000);
            cv.setFormat(arial);
            sheet.setColumnView(0, cv);
            sheet.setColumnView(1, cv);
            sheet.setColumnView(2, cv);
            cv.setAutosize(false);
    }
    
    
    @Override
    public void createContent(WritableSheet sheet) throws WriteException {
        int brDoz;
        int j=0;
        for(int rez = 0; rez < results.size(); rez++)
        {
                brDoz = 1;//ispisana je jedna akcija popisa kase vec
                BasicFunkcija ik = (BasicFunkcija) results.get(rez);
                AkcijaKase akcija1 = ik.getAkcija();
                AkcijaKase akcija2 = ik.getAkcija2();
                AkcijaKase akcija3 = ik.getAkcija3();

                addLabel(sheet, 0, j+1, ik.getDisplayText());
            
                addLabel(sheet, 2, j+1, ik.getDescription());
                if(akcija1 != null)
                    addLabel(sheet, 1, j+brDoz, akcija1.getDisplayText());
                // The first action's row is kept even when akcija1 is null, so later actions never
                // move up into it.
                brDoz++;
                if(akcija2 != null){
                    addLabel(sheet, 1, j+brDoz, akcija2.getDisplayText());
                    brDoz++;
                }
                // When akcija2 is null, akcija3 takes the row that akcija2 would have used.
                if(akcija3 != null){
                    addLabel(sheet, 1, j+brDoz, akcija3.getDisplayText());
                    brDoz++;
                }
                // With j=0 and all three actions, the record fills rows 1 to 3 and brDoz ends at
                // 4, so the next record starts at row 5 and row 4 stays blank. With only akcija1,
                // brDoz is 2 and the next record starts at row 3.
                j += brDoz;      

        }
    }
    
    private void addCaption(WritableSheet sheet, int column, int row, String s) throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderline);
        sheet.addCell(label);
    }
    
    /**
     * Data cells use the wrapping format, so long texts wrap inside the fixed-width columns.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s)
            throws WriteException {
        Label label;
        label = new Label(column, row, s, arial);
        sheet.addCell(label);
    }
    
    private void addCaptionBig(WritableSheet sheet, int column, int row, String s) throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderlineBig);
        sheet.addCell(label);
    }

    @Override
    public void setResults(Collection results) {
        // Only a LinkedList is accepted; any other Collection fails this cast with
        // ClassCastException.
        this.results = (LinkedList) results;
    }

    @Override
    public void setColumnNames(LinkedList<String> columnNames) {
        // createHeaders reads the first three entries of this list when write runs.
        this.columnNames = columnNames;
    }
}
