/*
 * Writes a list of IzvjestajPredracun records to a single-sheet Excel workbook using the jxl
 * library. A caller sets the output path, the column names and the results, then calls write.
 * write creates the workbook and runs createFormat, createHeaders and createContent in that order
 * against sheet 0. The last two depend on the fonts and number format that createFormat stores in
 * fields. Row 0 holds a large caption, row 1 the column names, and each result fills one row from
 * row 2 onward.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Racun;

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
 * Izvjestaj ispisa predracuna u Excel
 */
public class IzvjestajPredracuniExcel implements ExportToExcel {

    /**
     * The sheet name and the caption both come from the "Report" bundle, so the keys label.report
     * and label.racuni must exist there or getString throws MissingResourceException.
     */
    private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Report");
    private WritableCellFormat arialBoldUnderline;
    private WritableCellFormat arialBoldUnderlineBig;
    private WritableCellFormat numberCell;
    private String outputFile;
    /**
     * Starts empty, so without setColumnNames the header row stays blank while data rows are still
     * written.
     */
    private LinkedList<String> columnNames = new LinkedList<String>();
    /**
     * Raw list whose elements createContent casts to IzvjestajPredracun.
     */
    private LinkedList results;
    private WritableFont times10pt;
    private NumberFormat dp2;

    @Override
    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    public void write() throws IOException, WriteException {
        // setOutputFile must be called first, since new File(null) throws NullPointerException.
        File file = new File(outputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();

        wbSettings.setLocale(new Locale("en", "EN"));
        wbSettings.setSuppressWarnings(false);

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        try {
            workbook.createSheet(BUNDLE.getString("label.report"), 0);
            WritableSheet excelSheet = workbook.getSheet(0);
            // Formats must be built before headers and content, which read times10pt, dp2 and the
            // caption formats from fields.
            createFormat(excelSheet);
            createHeaders(excelSheet);
            createContent(excelSheet);
            workbook.write();
        } finally {
            // Closing in finally releases the workbook even when a cell write or workbook.write
            // throws.
            workbook.close();
        }
    }

    @Override
    public void createFormat(WritableSheet sheet) throws WriteException {
        //Normal cell
        times10pt = new WritableFont(WritableFont.ARIAL, 10);

        //Heading cell
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.ARIAL,
                                                               10,
                                                               WritableFont.BOLD, false,
                                                               UnderlineStyle.SINGLE);
        arialBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
        arialBoldUnderline.setWrap(true);
        arialBoldUnderline.setBackground(Colour.GRAY_50);

        //Number cells
        dp2 = new jxl.write.NumberFormat("###,##0.00");
        // The pattern ###,##0.00 groups thousands and keeps two decimals, so 1234.5 displays as
        // 1,234.50.
        numberCell = new WritableCellFormat(dp2);

        //Big caption cell
        WritableFont times10ptBoldUnderlineBig = new WritableFont(WritableFont.ARIAL,
                                                                  12,
                                                                  WritableFont.BOLD, false,
                                                                  UnderlineStyle.SINGLE);
        arialBoldUnderlineBig = new WritableCellFormat(times10ptBoldUnderlineBig);
        arialBoldUnderlineBig.setWrap(true);
    }

    @Override
    public void createHeaders(WritableSheet sheet) throws WriteException {
        //Subtitle
        addCaptionBig(sheet, 0, 0, BUNDLE.getString("label.racuni"));

        //Column names
        for (int i = 0; i < columnNames.size(); i++) {
            // Header i goes to column i of row 1, so the order of columnNames must match data
            // columns 0 to 9 as written by createContent.
            addCaption(sheet, i, 1, columnNames.get(i));
        }

        //Widths of columns
        WritableCellFormat arial = new WritableCellFormat(times10pt);
        arial.setWrap(true);

        // One CellView is reused, with its size changed before each group of setColumnView calls.
        CellView cv = new CellView();
        cv.setSize(2250);

        sheet.setColumnView(0, cv);
        sheet.setColumnView(1, cv);
        cv.setSize(2000);
        cv.setFormat(arial);
        sheet.setColumnView(6, cv);
        sheet.setColumnView(8, cv);
        cv.setSize(3000);
        sheet.setColumnView(3, cv);
        sheet.setColumnView(7, cv);
        sheet.setColumnView(9, cv);
        cv.setSize(4500);
        sheet.setColumnView(2, cv);
        sheet.setColumnView(4, cv);
        // Column 6 gets a view twice, first at size 2000 and here again at size 6500.
        cv.setSize(6500);
        sheet.setColumnView(5, cv);
        sheet.setColumnView(6, cv);
        cv.setAutosize(false);
    }

    @Override
    public void createContent(WritableSheet sheet) throws WriteException {
        //Racuni
        int j = 0;

        for (int rez = 0; rez < results.size(); rez++) {
            int brStavki = 1;
            // New formats are built for every row because setting a background on one shared
            // format would affect every cell that uses it.
            WritableCellFormat arial = new WritableCellFormat(times10pt);
            arial.setWrap(true);
            WritableCellFormat numberCell = new WritableCellFormat(dp2);

            // Results 0, 2 and 4 land on sheet rows 2, 4 and 6 and get GRAY_25 shading, while odd
            // results stay unshaded.
            if ((rez % 2) == 0) {
                arial.setBackground(Colour.GRAY_25);
                numberCell.setBackground(Colour.GRAY_25);
            }
            // Any element that is not an IzvjestajPredracun throws ClassCastException here.
            IzvjestajPredracun ik = (IzvjestajPredracun) results.get(rez);
            Racun racun = ik.getRacun();
            int column = 0;

            // A null invoice number becomes an empty label, so column 0 still gets a formatted
            // cell.
            if (racun.getRedniBrojRacuna() != null) {
                addNumber(sheet, column, j + 2, racun.getRedniBrojRacuna(), arial);
            } else {
                addLabel(sheet, column, j + 2, "", arial);
            }
            column++;
            // There is no null check here, so the order number must be non-null because addNumber
            // unboxes it.
            addNumber(sheet, column, j + 2, racun.getRedniBrojNarudzbe(), arial);
            column++;
            addLabel(sheet, column, j + 2, racun.getPredracunRBR(), arial);
            column++;
            addLabel(sheet, column, j + 2,
                     DateUtilities.getFormatted(racun.getVrijemeOtvaranja(), "dd.MM.yyyy HH:mm:ss"),
                     arial);
            column++;
            addLabel(sheet, column, j + 2, racun.getCjenikNaziv(), arial);
            column++;
            addLabel(sheet, column, j + 2, racun.getKonobarPodaci(), arial);
            column++;
            addLabel(sheet, column, j + 2, racun.getUnosKorisnik(), arial);
            column++;
            addBigDecimal(sheet, column, j + 2, racun.getTotal(), numberCell);
            // Column 8 shows "+" for a cancelled invoice and "-" otherwise.
            if (racun.isStorniran()) {
                column++;
                addLabel(sheet, column, j + 2, "+", arial);
            } else {
                column++;
                addLabel(sheet, column, j + 2, "-", arial);
            }
            column++;
            // The tip goes in column 9 with the two-decimal format, and a null tip fails in
            // addBigDecimal.
            addBigDecimal(sheet, column, j + 2, ik.getIznosNapojnice(), numberCell);
            // j grows in step with rez, so result rez always lands on sheet row rez + 2.
            j++;
        }
    }

    private void addCaption(WritableSheet sheet, int column, int row, String s) throws
            WriteException {
        Label label = new Label(column, row, s, arialBoldUnderline);
        sheet.addCell(label);
    }

    private void addNumber(WritableSheet sheet, int column, int row, Integer integer,
                           WritableCellFormat format) throws WriteException {
        // intValue unboxes the value, so a null Integer throws NullPointerException.
        jxl.write.Number number = new jxl.write.Number(column, row, integer.intValue(), format);
        sheet.addCell(number);
    }

    private void addLabel(WritableSheet sheet, int column, int row, String s,
                          WritableCellFormat format) throws
            WriteException {
        Label label = new Label(column, row, s, format);
        sheet.addCell(label);
    }

    private void addBigDecimal(WritableSheet sheet, int column, int row, BigDecimal dec,
                               WritableCellFormat format) throws WriteException {
        // The amount passes through its string form into a double, so 12.50 becomes "12.50" and
        // then 12.5. A null amount throws NullPointerException, and digits beyond double precision
        // are rounded.
        Double br = Double.valueOf(dec.toString());
        jxl.write.Number number = new jxl.write.Number(column, row, br, format);
        sheet.addCell(number);
    }

    private void addCaptionBig(WritableSheet sheet, int column, int row,
                               String s) throws WriteException {
        Label label = new Label(column, row, s, arialBoldUnderlineBig);
        sheet.addCell(label);
    }

    @Override
    public void setResults(Collection results) {
        // The cast requires a LinkedList, and any other Collection throws ClassCastException. The
        // list is kept by reference.
        this.results = (LinkedList) results;
    }

    @Override
    public void setColumnNames(LinkedList<String> columnNames) {
        this.columnNames = columnNames;
    }

}
