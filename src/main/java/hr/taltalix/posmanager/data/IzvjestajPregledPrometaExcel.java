/*
 * Writes a sales-turnover report to an Excel file with the jxl library: one sheet, with each
 * invoice on the left and its items on the right. The caller sets the output path, the column
 * captions and the result list, then calls write. write builds the cell formats first, then the
 * captions and column widths, then the data rows, and finally saves the workbook. The format
 * fields are shared state that createFormat fills and every add helper reads, so they are null
 * until createFormat has run.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.Stavka;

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
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Izvještaj pregleda prometa
 * 
 *
 */
public class IzvjestajPregledPrometaExcel implements ExportToExcel {
	/*
	 * Bundle
	 */
	private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Report");
	
	// styleovi za ćelije
	private WritableCellFormat arialBoldUnderline;
	/**
	 * Larger bold underlined style for the two section titles in row 0.
	 */
	private WritableCellFormat arialBoldUnderlineBig;
	private WritableCellFormat arial;
	/**
	 * Numeric style with two decimals and grouping, used only for the BigDecimal amounts.
	 */
	private WritableCellFormat numberCell;
	private String outputFile;
	
	/**
	 * Captions written into row 1 from column 0 onward, one per list entry and in list order.
	 */
	private LinkedList<String> columnNames = new LinkedList<String>();
	/**
	 * Raw list whose elements are cast to IzvjestajPromet in createContent; any other element type
	 * fails there with a ClassCastException.
	 */
	private LinkedList	results;

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * Formats must exist before headers and content are written, since both read the format
	 * fields. The workbook is closed whether or not every step succeeds.
	 */
	public void write() throws IOException, WriteException {
		File file = new File(outputFile);
		WorkbookSettings wbSettings = new WorkbookSettings();

		// The workbook locale is fixed here instead of taken from the JVM default.
		wbSettings.setLocale(new Locale("en", "EN"));

		wbSettings.setSuppressWarnings(false);
		
		// The file is created or overwritten at the path given by setOutputFile, so outputFile
		// must be set before write is called.
		WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
		try {
			workbook.createSheet(BUNDLE.getString("label.report"), 0);
			// Reads the sheet back by index 0, the position it was just inserted at.
			WritableSheet excelSheet = workbook.getSheet(0);
			
			createFormat( excelSheet );
			createHeaders(excelSheet);
			createContent(excelSheet);

			workbook.write();
		} finally {
			workbook.close();
		}
	}
	
	public void createFormat(WritableSheet sheet) throws WriteException {
		// osnovni font za ćelije
		WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 10);
		// Define the cell format
		arial = new WritableCellFormat(times10pt);
		arial.setWrap(true);

		// Create a bold font with underlines
		WritableFont times10ptBoldUnderline = new WritableFont(
				WritableFont.ARIAL, 10, WritableFont.BOLD, false,
				UnderlineStyle.SINGLE);
		arialBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
		// Define the cell format
		arialBoldUnderline.setWrap(true);
		arialBoldUnderline.setBackground(Colour.GRAY_25);
		
		// Definiraj format za brojeve (cijene)
		NumberFormat dp2 = new NumberFormat("###,##0.00");
		numberCell = new WritableCellFormat(dp2);
		
		// format za velike headere (koristi se na vrhu za kategorije)
		WritableFont times10ptBoldUnderlineBig = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD, false,
				UnderlineStyle.SINGLE);
		arialBoldUnderlineBig = new WritableCellFormat(times10ptBoldUnderlineBig);
		// Define the cell format
		arialBoldUnderlineBig.setWrap(true);

		
	}

	public void createHeaders(WritableSheet sheet) throws WriteException {
		// Section titles sit in row 0: the invoice block starts at column 0 and the item block at
		// column 10, which matches the columns createContent fills.
		addCaptionBig(sheet, 0, 0, BUNDLE.getString("label.racuni"));
		addCaptionBig(sheet, 10, 0, BUNDLE.getString("label.stavke"));
		
		// The captions take row 1, which is why data rows start at row 2.
		for (int i = 0; i < columnNames.size(); i++) {
			addCaption(sheet, i, 1, columnNames.get(i));
		}
		
		// korigiranje širina ćelija
		CellView cv = new CellView();
		cv.setSize(2250);
		sheet.setColumnView(0, cv);

		// 2000
		cv.setSize(2000);
		// The format is set once here and stays on the shared CellView, so every column set from
		// here on also gets the arial format, while column 0 does not.
		cv.setFormat(arial);
		sheet.setColumnView(1, cv);
		sheet.setColumnView(6, cv);
		sheet.setColumnView(7, cv);
		sheet.setColumnView(8, cv);
		sheet.setColumnView(9, cv);
		sheet.setColumnView(15, cv);
		sheet.setColumnView(16, cv);
		
		// 3000
		cv.setSize(3000);
		sheet.setColumnView(2, cv);
		sheet.setColumnView(11, cv);
		sheet.setColumnView(12, cv);
		sheet.setColumnView(13, cv);
		sheet.setColumnView(14, cv);		
	
		// 4500
		cv.setSize(4500);
		sheet.setColumnView(3, cv);
		
		// 6500
		cv.setSize(6500);
		sheet.setColumnView(4, cv);
		sheet.setColumnView(5, cv);
		sheet.setColumnView(10, cv);		
		
		cv.setAutosize(false);
	}
	
	/**
	 * Invoices fill columns 0-8, and column 9 stays empty. Each item fills columns 10-16 on its
	 * own row, and the first item shares its invoice's row. Example: an invoice with 2 items goes
	 * to row 2, its items to rows 2 and 3, and the next invoice to row 5, which leaves row 4
	 * blank. An invoice without items takes one row, and the next one follows right after it.
	 */
	public void createContent(WritableSheet sheet) throws WriteException {
		int row = 0;
		int brStavki = 1;
		for(int r = 0;r<results.size();r++) {
			brStavki = 1;
			IzvjestajPromet izvjestaj = (IzvjestajPromet) results.get(r);
			Racun racun = izvjestaj.getRacun();
			
			// A null receipt number gets an empty text cell, so column 0 still has a cell on that
			// row.
			if(racun.getRedniBrojRacuna()!=null) {
				addNumber(sheet, 0, row + 2, racun.getRedniBrojRacuna());
			} else {
				addLabel(sheet, 0, row + 2, "");
			}
			
			// The order number is passed straight to addNumber, so it must be non-null here.
			addNumber(sheet, 1, row + 2, racun.getRedniBrojNarudzbe());
			addLabel(sheet, 2, row + 2, DateUtilities.getFormatted(racun.getVrijemeOtvaranja(), "dd.MM.yyyy HH:mm:ss"));
			addLabel(sheet, 3, row + 2, racun.getCjenikNaziv());
			addLabel(sheet, 4, row + 2, racun.getKonobarPodaci());
			addLabel(sheet, 5, row + 2, racun.getUnosKorisnik());
			addBigDecimal(sheet, 6, row + 2, racun.getTotal());
			
			// Cancelled invoices are marked "+" and others "-".
			if(racun.isStorniran()) {
				addLabel(sheet, 7, row + 2,"+");
			} else {
				addLabel(sheet, 7, row + 2,"-");
			}
			
			addLabel(sheet, 8, row + 2, racun.getSifraMjestaPrihoda());
			
			for(Stavka stavka:izvjestaj.getStavke()) {
				addLabel(sheet, 10, row + 2, stavka.getNaziv());
				addLabel(sheet, 11, row + 2, DateUtilities.getFormatted(stavka.getVrijemeDodavanja(), "dd.MM.yyyy HH:mm:ss"));
				
				// The quantity is written as formatted text with 3 decimals, not as a number cell,
				// unlike the amount in column 13.
				addLabel(sheet, 12, row + 2, TextFormatter.getCurrency(stavka.getKolicina(), 3));
				addBigDecimal(sheet, 13, row + 2, stavka.getIznos());
				
				// The cancellation type appears only for cancelled items, and other items get an
				// empty text.
				if(stavka.isStornirana()) {
					addLabel(sheet, 14, row + 2, stavka.getStornoTip().toString());
				} else {
					addLabel(sheet, 14, row + 2, "");
				}
				
				if(stavka.isStornirana()) {
					addLabel(sheet, 15, row + 2,"+");
				} else {
					addLabel(sheet, 15, row + 2,"-");
				}
				
				addLabel(sheet, 16, row + 2, stavka.getKnjigovodstvenaGrupa());
				// Moves to the next row for each item. The extra increment after the loop then
				// leaves one blank row after an invoice that has items.
				row++;
			}
			row++;
		}
	}
	
	private void addCaption(WritableSheet sheet, int column, int row, String s)
			throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderline);
		sheet.addCell(label);
	}

	private void addNumber(WritableSheet sheet, int column, int row,
			Integer integer) throws WriteException {

		jxl.write.Number number;
		number = new jxl.write.Number(column, row, integer, arial);
		sheet.addCell(number);
	}
	
	private void addLabel(WritableSheet sheet, int column, int row, String s)
			throws WriteException {
		Label label;
		label = new Label(column, row, s, arial);
		sheet.addCell(label);
	}
	
	private void addBigDecimal(WritableSheet sheet, int column, int row, BigDecimal bd) 
		throws WriteException {
		// Converts through the decimal string so the exact BigDecimal digits become the double,
		// for example 12.50 gives 12.5. bd must be non-null.
		Double br = Double.valueOf(bd.toString());
		jxl.write.Number number = new jxl.write.Number(column, row, br, numberCell);
		sheet.addCell(number);
	}	
	
	private void addCaptionBig(WritableSheet sheet, int column, int row, String s)
			throws WriteException {
		Label label;
		label = new Label(column, row, s, arialBoldUnderlineBig);
		sheet.addCell(label);
	}	

	/**
	 * The collection must actually be a LinkedList, or the cast throws a ClassCastException. The
	 * reference is kept as it is, not copied.
	 */
	public void setResults(Collection results) {
		this.results = (LinkedList) results;
	}

	public void setColumnNames(LinkedList<String> columnNames) {
		this.columnNames = columnNames;
	}
	
	
	
	
	
}
