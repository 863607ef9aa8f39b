/*
 * Exports IzvjestajKupci results into a one-sheet Excel workbook with jxl. The sheet has a title
 * row, a caption row in row 1 and then one row per result, holding two text details and the
 * receipt sum. Callers set the output path, column names and results, then call write, which runs
 * createFormat, createHeaders and createContent in that order. If anything throws before
 * workbook.write returns, write still closes the workbook and then tries to delete the output
 * file. Unlike the subtotal export, no totals row is added.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.common.utilities.UtilitiesText;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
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
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class IzvjestajSumaRacunaKupciExcel implements ExportToExcel {
    
    private static final ResourceBundle BUNDLE =
            UtilitiesText.getResourceBundleForName("Report");
    private WritableCellFormat arialBoldUnderline;
    private WritableCellFormat arialBoldUnderlineBig;
    private WritableCellFormat arial;
    private WritableCellFormat numberCell;
    private String outputFile;
    private LinkedList<String> columnNames = new LinkedList<>();
    private LinkedList results;
    private int irnNaplate;

    public IzvjestajSumaRacunaKupciExcel() {
    }

    @Override
    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;        
    }    

    @Override
    public void write() throws IOException, WriteException {
        // Create a workbook
        File file = new File(outputFile);
        WorkbookSettings ws = new WorkbookSettings();
        ws.setLocale(new Locale("en", "EN"));
        ws.setSuppressWarnings(false);
        WritableWorkbook workbook = Workbook.createWorkbook(file, ws);
        // Set to true only after workbook.write returns. The nested finally runs the delete even
        // when close itself throws, and the original exception still propagates. If close fails
        // after a successful write, the file is kept.
        boolean written = false;
        try {
            workbook.createSheet(BUNDLE.getString("label.report"), 0);
            WritableSheet excelSheet = workbook.getSheet(0);
            createFormat(excelSheet);
            createHeaders(excelSheet);
            createContent(excelSheet);        
            workbook.write();
            written = true;
        } finally {
            try {
                workbook.close();
            } finally {
                if (!written) {
                    file.delete();
                }
            }
        }
    }    
    
    public void createFormat(WritableSheet excelSheet) throws WriteException {
        WritableFont font = new WritableFont(WritableFont.ARIAL, 10);
        this.arial = new WritableCellFormat(font);
        this.arial.setWrap(true);
        WritableFont font1 = new WritableFont(WritableFont.ARIAL, 10,
        WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        this.arialBoldUnderline = new WritableCellFormat(font1);
        this.arialBoldUnderline.setWrap(true);
        this.arialBoldUnderline.setBackground(Colour.GRAY_25);
        NumberFormat numberFormat1 = new NumberFormat("###,##0.00");
        this.numberCell = new WritableCellFormat(numberFormat1);
        // The title font here is 12pt, larger than the 10pt captions.
        WritableFont font2 = new WritableFont(WritableFont.ARIAL, 12,
        WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        this.arialBoldUnderlineBig = new WritableCellFormat(font2);
        this.arialBoldUnderlineBig.setWrap(true);
    }
    
    /**
     * Row 0 holds the price-list label and columnNames.get(0). Name i for i ≥ 1 goes to row 1,
     * column i-1, so data can start at row 2. An empty name list throws IndexOutOfBoundsException.
     */
    public void createHeaders(WritableSheet excelSheet) throws WriteException {
        addCaptionBig(excelSheet, 0, 0,
                BUNDLE.getString("label.cjenik"));
        addCaptionBig(excelSheet, 1,0, columnNames.get(0));        
        for (int i = 1; i < columnNames.size(); i++) {
                addCaption(excelSheet, i-1, 1, columnNames.get(i));
        }
        // Columns 0 and 1 get a fixed width of 9500; autosize is then switched on before the same
        // view is applied to columns 2 and 3.
        CellView cv67 = new CellView();
        cv67.setSize(9500);
        cv67.setFormat(this.arial);
        excelSheet.setColumnView(0, cv67);
        excelSheet.setColumnView(1, cv67);
        cv67.setAutosize(true);
        excelSheet.setColumnView(2, cv67);
        excelSheet.setColumnView(3, cv67);
    }
    
    /**
     * Result i goes to row i+2, so three results fill rows 2, 3 and 4. Columns 0 and 1 hold the
     * two details and column 2 holds the sum. Elements must be IzvjestajKupci or the cast throws.
     */
    public void createContent(WritableSheet excelSheet) throws WriteException {
        IzvjestajKupci kupci = null;
        for (int i = 0; i < results.size(); i++) {
             kupci = (IzvjestajKupci) results.get(i);
             addLabel(excelSheet, 0, i+2, kupci.getDetalj1());
             addLabel(excelSheet, 1, i+2, kupci.getDetalj2());
             addBigDecimal(excelSheet, 2, i+2, kupci.getSumaRacuna());
        }
    }
  
    private void addCaption(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderline); 
        sheet.addCell(label);
    }

    private void addNumber(WritableSheet sheet, int column, int row, Integer integer)
    throws WriteException {
        Number number;
        number = new Number(column, row, (int) integer, this.arial);
        sheet.addCell(number);
    }
    
    private void addDouble(WritableSheet sheet, int column, int row, Double ddb)
    throws WriteException {
        Number number;
        number = new Number(column, row, ddb,
                this.numberCell);
        sheet.addCell(number);
    }

    private void addLabel(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, this.arial);
        sheet.addCell(label);
    }
    
    private void addBigDecimal (WritableSheet sheet, int column, int row, 
            BigDecimal bigDecimal) throws WriteException {
        // Converts through the decimal string to a double, so extra precision is lost. A null sum
        // throws a NullPointerException.
        Double dlb = Double.valueOf(bigDecimal.toString());
        Number number;
        number = new Number(column, row, dlb, this.numberCell);
        sheet.addCell(number);
    }
    
    private void addCaptionBig(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderlineBig); 
        sheet.addCell(label);
    }
    
    public void setIrnNaplate(int irnNaplate) {
        this.irnNaplate = irnNaplate;
    }
    
    /**
     * 
     * @param results
     * postavlja listu rezultata (IzvjestajKupci).
     */
    public void setResults(Collection results) {
        // The cast requires a LinkedList; any other Collection type throws ClassCastException.
        this.results = (LinkedList) results;
    }
    
    public void setColumnNames(LinkedList<String> columns) {
        this.columnNames = columns;
    }
}
