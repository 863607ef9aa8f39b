/*
 * Writes a list of IzvjestajSubtotali rows into a single-sheet Excel workbook with the jxl library
 * and appends a totals row beneath them. Callers set the output path, the column names and the
 * results, then call write. write runs createFormat, createHeaders and createContent in that order
 * on sheet 0, then flushes and closes the workbook. createFormat must come first because every add
 * helper reads the cell formats it stores in fields. The sumAllSubtotal fields gather totals
 * across createContent and are never reset, so calling write twice on one instance adds the second
 * run's rows to the first run's totals.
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

public class IzvjestajSubtotaliRacunaExcel implements ExportToExcel {
    
    /**
     * Supplies the sheet name, the period label and the sum label; getString throws
     * MissingResourceException if a key is absent.
     */
    private static final ResourceBundle BUNDLE =
            UtilitiesText.getResourceBundleForName("Report");
    private WritableCellFormat arialBoldUnderline;
    private WritableCellFormat arialBoldUnderlineBig;
    private WritableCellFormat arial;
    private WritableCellFormat numberCell;
    private WritableCellFormat numberCellCaption;
    
    private String outputFile;
    private LinkedList<String> columnNames = new LinkedList<>();
    private LinkedList results;
    /**
     * Row offset for data. Row 0 holds the title, row 2 holds the captions and row 1 stays empty,
     * so the first data row (counter 1) lands on row 3.
     */
    private static int HEADER_COUNT = 2;
    /**
     * Running totals, one for each subtotal column, filled by sumSubtotals and written by
     * addCaptions.
     */
    private BigDecimal sumAllSubtotal1 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal2 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal3 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal4 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal5 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal6 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal7 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal8 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal9 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal10 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal11 = BigDecimal.ZERO;
    private BigDecimal sumAllSubtotal12 = BigDecimal.ZERO;
    

    public IzvjestajSubtotaliRacunaExcel() {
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
        // The finally block closes the workbook even when building the headers or content throws,
        // and the exception still propagates.
        try {
            // Creates the sheet at index 0, and the next line fetches that same sheet back by
            // index for the builders.
            workbook.createSheet(BUNDLE.getString("label.report"), 0);
            WritableSheet excelSheet = workbook.getSheet(0);
            createFormat(excelSheet);
            createHeaders(excelSheet);
            createContent(excelSheet);        
            workbook.write();
        } finally {
            workbook.close();
        }
    }    
    
    /**
     * Builds five formats and ignores the sheet argument. arialBoldUnderlineBig uses the same 10pt
     * bold underlined font as arialBoldUnderline but has no grey background. numberCellCaption is
     * bold, not underlined, and grey, for the totals.
     */
    public void createFormat(WritableSheet excelSheet) throws WriteException {
        WritableFont font = new WritableFont(WritableFont.ARIAL, 10);
        this.arial = new WritableCellFormat(font);
        this.arial.setWrap(true);
        WritableFont font1 = new WritableFont(WritableFont.ARIAL, 10,
        WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        this.arialBoldUnderline = new WritableCellFormat(font1);
        this.arialBoldUnderline.setWrap(true);
        this.arialBoldUnderline.setBackground(Colour.GRAY_25);
        // Two decimals with thousands grouping, so a subtotal of 1234.5 displays as 1,234.50.
        NumberFormat numberFormat = new jxl.write.NumberFormat("###,##0.00");
        this.numberCellCaption = new WritableCellFormat(numberFormat);
        this.numberCellCaption.setBackground(Colour.GRAY_25);
        this.numberCellCaption.setFont(new WritableFont(WritableFont.ARIAL, 
                10,
                WritableFont.BOLD, false));
        NumberFormat numberFormat1 = new jxl.write.NumberFormat("###,##0.00");
        this.numberCell = new WritableCellFormat(numberFormat1);
        WritableFont font2 = new WritableFont(WritableFont.ARIAL, 10,
        WritableFont.BOLD, false, UnderlineStyle.SINGLE);
        this.arialBoldUnderlineBig = new WritableCellFormat(font2);
        this.arialBoldUnderlineBig.setWrap(true);
    }
    
    /**
     * columnNames.get(0) is the title printed beside the period label in row 0. Name i for i ≥ 1
     * goes to row 2, column i-1, so names 1 to 17 head columns 0 to 16 as addData fills them. An
     * empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void createHeaders(WritableSheet excelSheet) throws WriteException {
        addCaptionBig(excelSheet, 0, 0,
                BUNDLE.getString("label.razdoblje"));
        addCaptionBig(excelSheet, 1,0, columnNames.get(0));        
        for (int i = 1; i < columnNames.size(); i++) {
                addCaption(excelSheet, i-1, 2, columnNames.get(i));
        }
        // One CellView is reused: it is given width 9000 for column 0, then resized to 6250 for
        // column 1; both columns get the wrapping Arial format.
        CellView cv = new CellView();
        cv.setSize(9000);
        cv.setFormat(this.arial);
        excelSheet.setColumnView(0, cv);
        cv.setSize(6250);
        cv.setFormat(this.arial);
        excelSheet.setColumnView(1, cv);
        cv.setAutosize(false); 
    }
    
    /**
     * Rows are numbered from 1 and shifted by HEADER_COUNT. With two results the data goes to rows
     * 3 and 4, and the totals go to row i+HEADER_COUNT+1 = 5, directly below. With no results i
     * stays 0 and a zero totals row lands on row 3. results must be set first, and its elements
     * must be IzvjestajSubtotali or the cast throws ClassCastException.
     */
    public void createContent(WritableSheet excelSheet) throws WriteException {
        IzvjestajSubtotali subObject = null;
        int i = 0; 
        for (int j = 0; j < results.size(); j++) {
            i = i + 1;
             subObject = (IzvjestajSubtotali) results.get(j);
             addData(excelSheet, i, subObject);
             sumSubtotals(subObject);
        }
        addCaptions(excelSheet, i+HEADER_COUNT+1);
    }
    
    
    /**
     * Column layout: 0 is the payment type, 1 is the date as Date.toString text (not a date cell),
     * 2 is the ordinal number, 3 is the room, 4 to 15 are subtotals 1 to 12, and 16 is the till
     * code.
     */
    private void addData(WritableSheet excelSheet, int row, 
            IzvjestajSubtotali subObject) throws WriteException {
        addLabel(excelSheet, 0, row+HEADER_COUNT, 
                subObject.getVrstaNaplate());
        addLabel(excelSheet, 1, row+HEADER_COUNT, 
                subObject.getDatum().toString());
        addNumber(excelSheet, 2, row+HEADER_COUNT, 
                subObject.getRedniBrojRacuna());
        addLabel(excelSheet, 3, row+HEADER_COUNT, subObject.getBrojSobe());
        addBigDecimal(excelSheet, 4, row+HEADER_COUNT, 
                subObject.getSubtotal1());
        addBigDecimal(excelSheet, 5, row+HEADER_COUNT, 
                subObject.getSubtotal2());
        addBigDecimal(excelSheet, 6, row+HEADER_COUNT, 
                subObject.getSubtotal3());
        addBigDecimal(excelSheet, 7, row+HEADER_COUNT, 
                subObject.getSubtotal4());
        addBigDecimal(excelSheet, 8, row+HEADER_COUNT, 
                subObject.getSubtotal5());
        addBigDecimal(excelSheet, 9, row+HEADER_COUNT, 
                subObject.getSubtotal6());
        addBigDecimal(excelSheet, 10, row+HEADER_COUNT, 
                subObject.getSubtotal7());
        addBigDecimal(excelSheet, 11, row+HEADER_COUNT, 
                subObject.getSubtotal8());
        addBigDecimal(excelSheet, 12, row+HEADER_COUNT, 
                subObject.getSubtotal9());
        addBigDecimal(excelSheet, 13, row+HEADER_COUNT, 
                subObject.getSubtotal10());
        addBigDecimal(excelSheet, 14, row+HEADER_COUNT, 
                subObject.getSubtotal11());
        addBigDecimal(excelSheet, 15, row+HEADER_COUNT, 
                subObject.getSubtotal12());
        addLabel(excelSheet, 16, row+HEADER_COUNT,
                subObject.getSifraKase());
    }
    
    /**
     * Writes the sum label in column 0 and empty grey captions in columns 1–3 and 16, so the whole
     * totals row is shaded. Columns 4–15 get the accumulated sums in the bold grey number format.
     */
    private void addCaptions(WritableSheet excelSheet, int row) throws WriteException {
        addCaption(excelSheet, 0, row, BUNDLE.getString("label.suma"));
        addCaption(excelSheet, 1, row, "");
        addCaption(excelSheet, 2, row, "");
        addCaption(excelSheet, 3, row, "");
        addBigDecimalCaption(excelSheet, 4, row, sumAllSubtotal1);
        addBigDecimalCaption(excelSheet, 5, row, sumAllSubtotal2);
        addBigDecimalCaption(excelSheet, 6, row, sumAllSubtotal3);
        addBigDecimalCaption(excelSheet, 7, row, sumAllSubtotal4);
        addBigDecimalCaption(excelSheet, 8, row, sumAllSubtotal5);
        addBigDecimalCaption(excelSheet, 9, row, sumAllSubtotal6);
        addBigDecimalCaption(excelSheet, 10, row, sumAllSubtotal7);
        addBigDecimalCaption(excelSheet, 11, row, sumAllSubtotal8);
        addBigDecimalCaption(excelSheet, 12, row, sumAllSubtotal9);
        addBigDecimalCaption(excelSheet, 13, row, sumAllSubtotal10);
        addBigDecimalCaption(excelSheet, 14, row, sumAllSubtotal11);
        addBigDecimalCaption(excelSheet, 15, row, sumAllSubtotal12);
        addCaption(excelSheet, 16, row, "");
    }

    /**
     * Replaces each total with total plus the row's subtotal, because BigDecimal is immutable. A
     * null subtotal throws a NullPointerException here.
     */
    private void sumSubtotals(IzvjestajSubtotali subObject) {
        this.sumAllSubtotal1 = this.sumAllSubtotal1.add(subObject.getSubtotal1());
        this.sumAllSubtotal2 = this.sumAllSubtotal2.add(subObject.getSubtotal2());
        this.sumAllSubtotal3 = this.sumAllSubtotal3.add(subObject.getSubtotal3());
        this.sumAllSubtotal4 = this.sumAllSubtotal4.add(subObject.getSubtotal4());
        this.sumAllSubtotal5 = this.sumAllSubtotal5.add(subObject.getSubtotal5());
        this.sumAllSubtotal6 = this.sumAllSubtotal6.add(subObject.getSubtotal6());
        this.sumAllSubtotal7 = this.sumAllSubtotal7.add(subObject.getSubtotal7());
        this.sumAllSubtotal8 = this.sumAllSubtotal8.add(subObject.getSubtotal8());
        this.sumAllSubtotal9 = this.sumAllSubtotal9.add(subObject.getSubtotal9());
        this.sumAllSubtotal10 = this.sumAllSubtotal10.add(subObject.getSubtotal10());
        this.sumAllSubtotal11 = this.sumAllSubtotal11.add(subObject.getSubtotal11());
        this.sumAllSubtotal12 = this.sumAllSubtotal12.add(subObject.getSubtotal12());
    }
  
    
    private void addCaption(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderline); 
        sheet.addCell(label);
    }

    /**
     * The (int) cast unboxes the Integer, so a null value throws a NullPointerException.
     */
    private void addNumber(WritableSheet sheet, int column, int row, Integer integer)
    throws WriteException {
        Number number;
        number = new Number(column, row, (int) integer, this.arial);
        sheet.addCell(number);
    }

    private void addLabel(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, this.arial);
        sheet.addCell(label);
    }
    
    /**
     * Converts through the decimal string: 12.50 becomes 12.5, and 1E+3 parses to 1000.0. Digits
     * beyond double precision are lost.
     */
    private void addBigDecimal (WritableSheet sheet, int column, int row, 
            BigDecimal bigDecimal) throws WriteException {
        Double dlb = Double.valueOf(bigDecimal.toString());
        Number number;
        number = new Number(column, row, dlb, this.numberCell);
        sheet.addCell(number);
    }
    
    private void addBigDecimalCaption(WritableSheet sheet, int column, 
            int row, BigDecimal bigDecimal) throws WriteException {
        double dlb = Double.valueOf(bigDecimal.toString());
        Number number;
        number = new Number(column, row, dlb, this.numberCellCaption);
        sheet.addCell(number);
    }
    
    private void addCaptionBig(WritableSheet sheet, int column, int row, String s)
    throws WriteException {
        Label label;
        label = new Label(column, row, s, arialBoldUnderlineBig); 
        sheet.addCell(label);
    }
    
    /**
     * 
     * @param results
     * postavlja listu subtotala.
     */
    public void setResults(Collection results) {
        // The cast requires a LinkedList; any other Collection type throws ClassCastException here
        // rather than at write time.
        this.results = (LinkedList) results;
    }
    
    public void setColumnNames(LinkedList<String> columns) {
        this.columnNames = columns;
    }
}
