/*
 * Exports a list of IzvjestajKupci rows as a one-sheet Excel report using JExcelApi. The caller
 * sets the output file, column names and results, then calls write. Write builds the formats,
 * headers and content rows in that order, with shared format fields linking the steps. If writing
 * fails before completion, the file is closed and then deleted, so no partial workbook remains.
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

public class IzvjestajPopisRacunaKupciExcel implements ExportToExcel {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Report");
	
	private WritableCellFormat arialBoldUnderline;
	
	private WritableCellFormat arialBoldUnderlineBig;

	private WritableCellFormat arial;
	
	private WritableCellFormat numberCell;
	
	private String outputFile;
	
	/**
	 * Starts empty. Column names must be set before write, because createHeaders reads element 0.
	 */
	private LinkedList<String> columnNames = new LinkedList<String>();
	
	/**
	 * Indexed with get(i) in createContent. On a LinkedList each such call walks the list from one
	 * end.
	 */
	private LinkedList results;
	
    public void setOutputFile(String outputFile) {
      this.outputFile = outputFile;
    }

    public void write() throws IOException, WriteException {
      File file = new File(outputFile);
      WorkbookSettings wbSettings = new WorkbookSettings();

      wbSettings.setLocale(new Locale("en", "EN"));
      wbSettings.setSuppressWarnings(false);
      WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
      // Set only after workbook.write returns. The nested finally attempts close first, then
      // deletes the file whenever the flag is still false, even if close itself threw.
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

    public void createFormat(WritableSheet excelSheet) throws WriteException{
		
    	WritableFont arial10 = new WritableFont(WritableFont.ARIAL, 10);
		arial = new WritableCellFormat(arial10);
		arial.setWrap(true);
		
		WritableFont arial10Underline = new WritableFont(WritableFont.ARIAL, 10,WritableFont.BOLD,false,UnderlineStyle.SINGLE);
		arialBoldUnderline = new WritableCellFormat(arial10Underline);
		arialBoldUnderline.setWrap(true);
		arialBoldUnderline.setBackground(Colour.GRAY_25);
		 
    	NumberFormat numberFormat = new NumberFormat("###,##0.00");
    	numberCell = new WritableCellFormat(numberFormat);
		
		WritableFont arial12Underline = new WritableFont(WritableFont.ARIAL, 12,WritableFont.BOLD,false,UnderlineStyle.SINGLE);
		arialBoldUnderlineBig = new WritableCellFormat(arial12Underline);
		arialBoldUnderlineBig.setWrap(true);
	}
    
    /**
     * Uses the same header layout as the price-list export. The title and first name go on row 0,
     * and names 1..n go to row 1, columns 0..n-1. The six content columns need seven names, for
     * example a title name plus six captions.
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
		cellView.setSize(9500);
		cellView.setFormat(arial);
        excelSheet.setColumnView(0, cellView);
        excelSheet.setColumnView(1, cellView);
        cellView.setSize(3750);
        excelSheet.setColumnView(2, cellView);
        excelSheet.setColumnView(3, cellView);
        excelSheet.setColumnView(4, cellView);
        cellView.setAutosize(false);
        cellView.setSize(9500);
        excelSheet.setColumnView(5, cellView);
    }
    
    /**
     * Result i goes to sheet row i+2, below the headers, so the first result lands on the third
     * row. The columns are detalj1, detalj2, receipt number, total, sifra, then register name.
     * Every element must be an IzvjestajKupci.
     */
    public void createContent(WritableSheet excelSheet) throws WriteException{

    	for (int i=0; i<results.size(); i++) {
        	IzvjestajKupci obj = (IzvjestajKupci) results.get(i);
    		addLabel(excelSheet, 0, i+2, obj.getDetalj1());
    		addLabel(excelSheet,  1,  i+2,  obj.getDetalj2());
    		addNumber(excelSheet,  2, i+2, obj.getRedniBrRacuna());
    		addBigDecimal(excelSheet, 3, i+2, obj.getTotal());
    		addLabel(excelSheet, 4, i+2, obj.getSifra());
    		addLabel(excelSheet, 5, i+2, obj.getKasaNaziv());
    	}
    }
	
	private void addCaption(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderline);
		sheet.addCell(label);
	}
	
	/**
	 * Writes the integer as a numeric cell with the plain Arial format, with no number pattern. A
	 * null value throws NullPointerException on intValue.
	 */
	private void addNumber(WritableSheet sheet,  int column, int row,   Integer i) throws WriteException
	{
		Number number;
		number = new Number(column, row,  i.intValue(),  arial);
		sheet.addCell(number);
	}
	
	private void addLabel(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arial);
		sheet.addCell(label);
	}
	
	/**
	 * The total passes through its decimal string to a double. For example, 1234.5 is shown as
	 * 1,234.50 by numberCell. A null total throws NullPointerException.
	 */
	private void addBigDecimal(WritableSheet sheet, int column, int row, BigDecimal b) throws WriteException {
		Number number;
		Double d = Double.valueOf(b.toString());
		number = new Number(column, row, d, numberCell);
		sheet.addCell(number);
	}
	
	private void addCaptionBig(WritableSheet sheet, int column, int row, String s) throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderlineBig);
		sheet.addCell(label);
	}

	/**
	 * The cast requires a LinkedList. Any other collection type throws ClassCastException here,
	 * before write is ever called.
	 */
	public void setResults(Collection results) {
		this.results = (LinkedList)  results;
	}

	public void setColumnNames(LinkedList<String> columnNames) {
		this.columnNames = columnNames;
	}
}
