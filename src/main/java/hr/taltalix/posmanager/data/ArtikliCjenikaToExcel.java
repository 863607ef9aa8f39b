/*
 * Writes a price list of items, each with code, name and price, to a one-sheet Excel workbook
 * using JExcelApi. The caller sets the output file, column names and item collection, then calls
 * write. Write creates the formats, the headers and one row per item, in that order. The formats
 * must exist first because the add helpers read them from fields. The workbook is closed in a
 * finally block even when writing fails.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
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

public class ArtikliCjenikaToExcel implements ExportToExcel {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Report");
	
	private WritableCellFormat arialBoldUnderline;
	
	private WritableCellFormat arialBoldUnderlineBig;

	private WritableCellFormat arial;
	
	private WritableCellFormat numberCell;
	
	private WritableCellFormat numberCellSifra;
	
	private String outputFile;
	
	private LinkedList<String> columnNames;
	
	/**
	 * Raw collection whose elements must be ArtikalCjenika. The type is only checked when
	 * createContent casts each element during iteration.
	 */
	Collection artikliCjenika;
	
    public void setOutputFile(String outputFile) {
      this.outputFile = outputFile;
    }

    /**
     * Creates or overwrites the file at outputFile, so setOutputFile must be called before this.
     * The sheet is named from the bundle label.
     */
    public void write() throws IOException, WriteException {
      File file = new File(outputFile);
      WorkbookSettings wbSettings = new WorkbookSettings();

      wbSettings.setLocale(new Locale("en", "EN"));
      wbSettings.setSuppressWarnings(false);
      WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
      try {
        workbook.createSheet(BUNDLE.getString("label.artikliCjenika"), 0);
        WritableSheet excelSheet = workbook.getSheet(0);
        createFormat(excelSheet);
        createHeaders(excelSheet);
        createContent(excelSheet);
        workbook.write();
      } finally {
        workbook.close();
      }
    }

    public void setResults(Collection artikliCjenika) {
        this.artikliCjenika = artikliCjenika;
    }
    public void setColumnNames(LinkedList<String> columnNames) {
        this.columnNames = columnNames;
    }
    
    /**
     * Plain Arial 10 with wrapping is used for data and column views. Bold underlined Arial 10 on
     * a 25% grey background is used for column captions. Bold underlined Arial 12 is used for the
     * title row. The price pattern "###,##0.00" shows 1234.5 as 1,234.50.
     */
    public void createFormat(WritableSheet excelSheet) throws WriteException{
		
    	WritableFont arial10 = new WritableFont(WritableFont.ARIAL, 10);
		arial = new WritableCellFormat(arial10);
		arial.setWrap(true);
		
		WritableFont arial10Underline = new WritableFont(WritableFont.ARIAL, 10,WritableFont.BOLD,false,UnderlineStyle.SINGLE);
		arialBoldUnderline = new WritableCellFormat(arial10Underline);
		arialBoldUnderline.setWrap(true);
		arialBoldUnderline.setBackground(Colour.GRAY_25);
		
		WritableFont arial12Underline = new WritableFont(WritableFont.ARIAL, 12,WritableFont.BOLD,false,UnderlineStyle.SINGLE);
		arialBoldUnderlineBig = new WritableCellFormat(arial12Underline);
		arialBoldUnderlineBig.setWrap(true);
		 
		NumberFormat numberFormat = new NumberFormat("###,##0.00");
    	numberCell = new WritableCellFormat(numberFormat);
    	
    	NumberFormat numberFormatSifra = new NumberFormat("#");
    	numberCellSifra = new WritableCellFormat(numberFormatSifra);
	}
    
    /**
     * Row 0 holds the bundle title in column 0 and the first column name in column 1. Row 1 holds
     * the remaining names shifted one column left, so name i goes to column i-1. For example,
     * ["Cjenik A","Sifra","Naziv","Cijena"] puts Sifra, Naziv and Cijena in columns 0, 1 and 2. At
     * least one name is required, or get(0) throws.
     */
    public void createHeaders(WritableSheet excelSheet) throws WriteException{
    	
    	addCaptionBig(excelSheet, 0, 0, BUNDLE.getString("label.cjenik"));
    	
		addCaptionBig(excelSheet, 1, 0, columnNames.get(0));
        
        for (int i=1; i<columnNames.size(); i++)
        {
        	addCaption(excelSheet,(i-1), 1, columnNames.get(i));
        }
        
        // i set column width 
        CellView cellView = new CellView();    
        cellView.setFormat(arial);
        cellView.setSize(3750);

        excelSheet.setColumnView(0, cellView);

        cellView.setSize(11250);
        excelSheet.setColumnView(1, cellView);
        
        cellView.setSize(3750);
        excelSheet.setColumnView(2, cellView);
        
    }
    
    /**
     * Data starts at row 2, under the two header rows. Each item takes one row: code, name, then
     * price.
     */
    public void createContent(WritableSheet excelSheet) throws WriteException{
    	int rowIndex = 2;
    	
    	Iterator<ArtikalCjenika> iter = artikliCjenika.iterator();
        
        while (iter.hasNext())
        {
        	ArtikalCjenika artikal = iter.next();

        	addLabel(excelSheet, 0, rowIndex, artikal.getArtikal().getSifra());
        	
        	addLabel(excelSheet,  1,  rowIndex,  artikal.getArtikal().getNaziv());
        	
        	addBigDecimal(excelSheet, 2, rowIndex, artikal.getCijena());
        	
        	rowIndex = rowIndex + 1;
        	
        }
    }
	
	private void addCaption(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderline);
		sheet.addCell(label);
	}
	
	private void addCaptionBig(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderlineBig);
		sheet.addCell(label);
		
	}

	private void addLabel(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arial);
		sheet.addCell(label);
	}
	
	/**
	 * The price passes through its decimal string to a double. For example, 12.50 becomes 12.5,
	 * which the cell format shows as 12.50. A null price throws NullPointerException.
	 */
	private void addBigDecimal(WritableSheet sheet, int column, int row, BigDecimal b) throws WriteException {
		Number number;
		Double d = Double.valueOf(b.toString());
		number = new Number(column, row, d, numberCell);
		sheet.addCell(number);
	}
	
	
	
}
