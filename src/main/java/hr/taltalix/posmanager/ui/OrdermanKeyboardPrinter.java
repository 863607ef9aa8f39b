/*
 * Builds JasperReports layouts for a keyboard of OrdermanButtonState buttons, then shows or
 * renders them. The constructor loads the fixed keyboard design and styles each button into the
 * text fields whose key ends in that button's scan-code index. It then compiles the edited design,
 * fills it with one record plus parameters mapping button_N to bt_N, and puts the result into a
 * JRViewer inside this dialog. getScancodeImage does the same for a single-button design and
 * paints the filled page into a BufferedImage. All design edits happen before compilation, because
 * only the compiled report is filled.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.posmanager.model.OrdermanButtonState;
import hr.taltalix.posmanager.ui.impl.UtilGUI;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JRAlignment;
import net.sf.jasperreports.engine.JRChild;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.engine.export.JRGraphics2DExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JRViewer;

public class OrdermanKeyboardPrinter extends JDialog {

	/**
	 * Uses an empty button list, so no field is restyled and both the parameter map and the record
	 * map are empty.
	 */
	public OrdermanKeyboardPrinter(JDialog dialog, String reportLocation) {
		this(dialog, reportLocation, new ArrayList<OrdermanButtonState>());
	}

	/**
	 * Constructs new dialog with Orderman Keyboard rendered from received
	 * {@link OrdermanButtonState} objects list received.
	 * 
	 * @param dialog
	 *            owner dialog for this dialog.
	 * @param reportLocation
	 *            not used; the design is always loaded from reports/OrdermanKeyboard.jrxml.
	 * @param ordermanButtonsState
	 *            list of {@link OrdermanButtonState} objects.
	 */
	public OrdermanKeyboardPrinter(JDialog dialog, String reportLocation, List<OrdermanButtonState> ordermanButtonsState) {
		super(dialog, "Orderman Menu");
		JasperReport compiledReport = null;

		// The design must be fully edited before it is compiled; later changes to JDesign would
		// not reach compiledReport.
		JasperDesign JDesign = prepareJasperReportDesign(reportLocation, ordermanButtonsState);
		
		try {
			compiledReport = JasperCompileManager.compileReport(JDesign);
		} catch (JRException e) {
			e.printStackTrace();
		}

		// If compilation failed, the dialog still opens, only without a viewer.
		if (compiledReport != null) {
			invokePrinting(compiledReport, ordermanButtonsState);
		}

		this.setBounds(100, 100, 900, 600);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		UtilGUI.center(this);
	}

	/**
	 * Loads an already compiled report object, which, unlike the result of getJasperDesign, cannot
	 * be restyled field by field.
	 */
	public JasperReport getJasperReport(String reportPath) throws JRException {
		return (JasperReport) JRLoader.loadObject(reportPath);
	}

	public JasperDesign getJasperDesign(String designPath) throws JRException {
		return JRXmlLoader.load(designPath);
	}

	private JasperDesign prepareJasperReportDesign(String reportLocation, List<OrdermanButtonState> ordermanButtonsState) {
		// The design path is fixed. A JRException can only come from loading, in which case the
		// message is printed and null is returned.
		JasperDesign JDesign = null;

		try {
			final String ordermanKeyboardDesign = "reports/OrdermanKeyboard.jrxml";			
			JDesign = getJasperDesign(ordermanKeyboardDesign);
			assembleReportDesign(JDesign, ordermanButtonsState);
		} catch (JRException e) {
			System.out.println(e.getMessage());
		}

		return JDesign;
	}

	private void invokePrinting(JasperReport compiledReport, List<OrdermanButtonState> ordermanButtonsState) {
		try {
			// The same button_N to bt_N map serves both as the report parameters and as the fields
			// of the single record in the data source.
			final JasperPrint jasperPrint = JasperFillManager.fillReport(compiledReport, preparePropertyList(ordermanButtonsState),
					new JRMapCollectionDataSource(prepareCollection(ordermanButtonsState)));

			final JRViewer jasperViewer = new JRViewer(jasperPrint);
			getContentPane().add(jasperViewer);
		} catch (JRException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styles the single-button design: "OrdermanButtonTop" gets the first text row and
	 * "OrdermanButtonBottom" the second. "OrdermanActiveButton" is opaque when active and
	 * transparent otherwise.
	 */
	private void renderOrdermanButton(JasperDesign jDesign, OrdermanButtonState ordermanButton, boolean active) {
		JRDesignTextField textFieldTop = findDesignTextFieldByName("OrdermanButtonTop", jDesign);
		JRDesignTextField textFieldBottom = findDesignTextFieldByName("OrdermanButtonBottom", jDesign);
		JRDesignTextField activeButtonTextField = findDesignTextFieldByName("OrdermanActiveButton", jDesign);

		if (active) {
			activeButtonTextField.setMode(JRElement.MODE_OPAQUE);
		} else {
			activeButtonTextField.setMode(JRElement.MODE_TRANSPARENT);
		}

		String[] rows = getMultilineTextForTextArea(ordermanButton.getButtonText());
		int rowsWithText = rows.length;

		// Text such as "<br>" splits into no rows, so no text is written; the active field's mode
		// set above still applies.
		if (rowsWithText == 0) {
			return;
		} else if (rowsWithText == 1) {

			/*
			 * Ako je jedan red u pitanju, provjeriti da li je to brojka za ubacivanje
			 * slike. Ukoliko jeste tj. ako je brojka 1-50, postaviti tekst na prazno.
			 */
			try {
				// A number from 1 to 50 blanks the text, e.g. "7" becomes "" while "0", "51" or
				// "Cola" stay as they are.
				int value = Integer.parseInt(rows[0]);
				if (value > 0 && value < 51) {
					rows[0] = "";
				}
			} catch (NumberFormatException e) {

			}
		}

		boolean boldFonts = ordermanButton.getButtonTextBoldState();
		Color backgroundColor = ordermanButton.getButtonColor();
		int fontSize = ordermanButton.getButtonTextSize();
		boolean horizontalCenter = ordermanButton.isTextCentered();

		textFieldTop.setBold(boldFonts);
		textFieldTop.setBackcolor(backgroundColor);
		// Font sizes here are five larger than the stored size, whereas the keyboard layout uses
		// the stored size unchanged.
		textFieldTop.setFontSize(fontSize + 5);

		if (horizontalCenter) {
			textFieldTop.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
		} else {
			textFieldTop.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);
		}

		textFieldTop.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);

		JRDesignExpression expression = new JRDesignExpression();
		// Rows were escaped by getMultilineTextForTextArea, so wrapping one in quotes yields a
		// valid string-literal expression.
		expression.setText("\"" + rows[0] + "\"");
		expression.setValueClassName("java.lang.String");

		textFieldTop.setExpression(expression);

		if (rowsWithText > 1) {
			textFieldTop.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_BOTTOM);
			// With two or more rows, the top field shrinks to half its height plus 3 (40 becomes
			// 23) and aligns its text to its lower edge. Rows after the second are dropped.
			textFieldTop.setHeight((textFieldTop.getHeight() / 2) + 3);

			textFieldBottom.setMode(JRElement.MODE_OPAQUE);
			textFieldBottom.setBold(boldFonts);
			textFieldBottom.setBackcolor(backgroundColor);
			textFieldBottom.setFontSize(fontSize + 5);

			if (horizontalCenter) {
				textFieldBottom.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
			} else {
				textFieldBottom.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);
			}

			textFieldBottom.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_TOP);

			JRDesignExpression expressionBottom = new JRDesignExpression();
			expressionBottom.setText("\"" + rows[1] + "\"");
			expressionBottom.setValueClassName("java.lang.String");

			textFieldBottom.setExpression(expressionBottom);
		}

	}

	/**
	 * Loads the fixed single-button design, styles it, compiles it, fills it and paints the page
	 * into an image. Returns null if any of these steps throws.
	 */
	public Image getScancodeImage(OrdermanButtonState ordermanButtonState, boolean active) {
		JasperReport jReport = null;
		final String ordermanButtonDesign = "reports/OrdermanButton.jrxml";
		JasperDesign jDesign;
		
		try {
			jDesign = getJasperDesign(ordermanButtonDesign);
			renderOrdermanButton(jDesign, ordermanButtonState, active);
			jReport = JasperCompileManager.compileReport(jDesign);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}

		try {
			// The list stays empty (50 is only its capacity), so the data source holds one empty
			// record and button_1 is the only parameter.
			List<OrdermanButtonState> emptyOrdermanButtonState = new ArrayList<OrdermanButtonState>(50);
			final JRMapCollectionDataSource dataSource = new JRMapCollectionDataSource(prepareCollection(emptyOrdermanButtonState));
			final Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("button_1", " ");
			
			final JasperPrint jasperPrint = JasperFillManager.fillReport(jReport, parameters, dataSource);
			// The image is one pixel larger than the page in each direction, e.g. a 100 by 60 page
			// gives 101 by 61.
			final BufferedImage image = new BufferedImage(jasperPrint.getPageWidth()+1, jasperPrint.getPageHeight()+1, BufferedImage.TYPE_INT_RGB);

			final JRGraphics2DExporter exporter = new JRGraphics2DExporter();
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRGraphics2DExporterParameter.GRAPHICS_2D, image.getGraphics());
			
			exporter.exportReport();
			// A JPEG copy is also written to the file "tempContainer" in the working directory on
			// every call. An IOException here makes the method return null even though the image
			// was painted.
			ImageIO.write(image, "jpeg", new File("tempContainer"));
			return image;

		} catch (JRException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		

		return null;
	}

	/**
	 * Prepares map of <code>String, Object</code> for every button in Orderman keyboard.
	 * Used in JasperFillManager.fillReport() to render keyboard button data.
	 * 
	 * @param ordermanButtonState list of {@link OrdermanButtonState}
	 * @return map of <code>String</code>, <code>Object</code> for each button in Orderman keyboard
	 */
	private Map<String, Object> preparePropertyList(List<OrdermanButtonState> ordermanButtonState) {
		final Map<String, Object> propertyList = new HashMap<String, Object>();

		for (int btnIndex = 0; btnIndex < ordermanButtonState.size(); btnIndex++) {
			OrdermanButtonState state = ordermanButtonState.get(btnIndex);

			// Keys and values come from the scan-code index, not the list position; e.g. index 12
			// maps "button_12" to "bt_12". Buttons with the same index collapse into one entry.
			propertyList.put("button_" + Integer.toString(state.getScanCodeBtnIndex()),
					"bt_" + Integer.toString(state.getScanCodeBtnIndex()));
		}

		return propertyList;
	}

	private Collection<Map<String, Object>> prepareCollection(List<OrdermanButtonState> ordermanButtonState) {
		final Collection<Map<String, Object>> collection = new ArrayList<Map<String, Object>>();

		// There is exactly one record, so the detail band is filled once and every button's data
		// comes from that single row.
		collection.add(preparePropertyList(ordermanButtonState));

		return collection;
	}

	private void assembleReportDesign(JasperDesign jDesign, List<OrdermanButtonState> ordermanButtonsState) {
		// Each button rescans all detail fields, so the cost grows with the number of buttons
		// times the number of fields.
		for (int inedx = 0; inedx < ordermanButtonsState.size(); inedx++) {
			applyOrdermanButtonStateToReport(jDesign, ordermanButtonsState.get(inedx));
		}
	}

	private void applyOrdermanButtonStateToReport(JasperDesign jDesign, OrdermanButtonState ordermanButtonState) {
		if (jDesign.getDetail() != null) {
			if (jDesign.getDetail().getChildren() != null) {
				List<JRChild> children = jDesign.getDetail().getChildren();
				for (int childIndex = 0; childIndex < children.size(); childIndex++) {
					if (children.get(childIndex) instanceof JRDesignTextField) {
						JRDesignTextField textField = (JRDesignTextField) children.get(childIndex);
						if (isTextFieldForOrdermanButtonState(textField, ordermanButtonState)) {
							applyOrdermanButtonStateToJasperReportTextField(textField, ordermanButtonState, jDesign);
						}
					}
				}
			}
		}
	}

	private boolean isTextFieldForOrdermanButtonState(JRDesignTextField textField, OrdermanButtonState ordermanButtonState) {
		boolean isMatching = false;
		int ordermanBtnScanCodeIndex = ordermanButtonState.getScanCodeBtnIndex();

		// A key matches only when it splits on "_" into exactly three parts whose last part parses
		// to the index. E.g. "a_b_12" matches 12, while "a_b_12_bottom" has four parts and is
		// never styled as a top field.
		String[] indexPart = textField.getKey().split("_");
		if (indexPart.length == 3) {
			try {
				isMatching = Integer.parseInt(indexPart[2]) == ordermanBtnScanCodeIndex;
			} catch (NumberFormatException nfe) {
				isMatching = false;
			}
		}
		return isMatching;
	}

	private void applyOrdermanButtonStateToJasperReportTextField(JRDesignTextField textField, OrdermanButtonState ordermanButtonState, JasperDesign jDesign) {
		String[] rows = getMultilineTextForTextArea(ordermanButtonState.getButtonText());
		// An empty split becomes one empty row, so rows[0] always exists below and the single-row
		// branch clears the bottom field.
		if (rows.length == 0) {
			rows = new String[] {""};
		}
		int rowsWithText = rows.length;

		// Provjeriti da li je prvi red brojka za ubacivanje slike.
		// Ukoliko jeste tj. ako je brojka 1-50, postaviti tekst na prazno.
		try {
			int value = Integer.parseInt(rows[0]);
			if (value > 0 && value < 51) {
				rows[0] = "";
			}
		} catch (NumberFormatException e) {

		}

		boolean boldFonts = ordermanButtonState.getButtonTextBoldState();
		Color backgroundColor = ordermanButtonState.getButtonColor();
		int fontSize = ordermanButtonState.getButtonTextSize();
		boolean horizontalCenter = ordermanButtonState.isTextCentered();

		textField.setBold(boldFonts);
		textField.setBackcolor(backgroundColor);
		// Unlike renderOrdermanButton, this uses the stored font size as it is.
		textField.setFontSize(fontSize);

		if (horizontalCenter)
			textField.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
		else
			textField.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);

		textField.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_MIDDLE);

		JRDesignExpression expression = new JRDesignExpression();
		expression.setText("\"" + rows[0] + "\"");
		expression.setValueClassName("java.lang.String");

		textField.setExpression(expression);

		if (rowsWithText > 1) {
			textField.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_BOTTOM);
			fillBottomTextInTextArea(textField, ordermanButtonState, rows[1], jDesign);
		} else {
			// A single-row button clears its companion field's expression. The design must contain
			// a field whose key is this key with "_bottom" appended.
			findDesignTextFieldByName(textField.getKey()+"_bottom", jDesign).setExpression(null);
		}
	}

	private String[] getMultilineTextForTextArea(String multilineText) {
		// Strips the html wrappers and splits on "<br>"; e.g. "<html>Coca<br>Cola</html>" gives
		// ["Coca", "Cola"]. "<br>" alone gives no rows, because split drops trailing empty
		// strings.
		String[] rows = multilineText.replaceAll("<html>", "").replaceAll("</html>", "").split("<br>");		
		for (int i = 0; i < rows.length; i++) {
			// Backslashes are escaped before quotes. The other order would double the backslashes
			// just added in front of the quotes.
			rows[i] = rows[i].replace("\\", "\\\\").replace("\"", "\\\"");
		}
		return rows;
	}

	private void fillBottomTextInTextArea(JRDesignTextField textField, OrdermanButtonState ordermanButtonState, String bottomRowText,
			JasperDesign jDesign) {
		// The top field shrinks to half its height plus 1 (40 becomes 21) even when no bottom
		// field exists; in that case the method returns without writing the second row.
		textField.setHeight((textField.getHeight() / 2) + 1);
		JRDesignTextField textFieldBottom = findDesignTextFieldByName(textField.getKey() + "_bottom", jDesign);
		if (textFieldBottom == null)
			return;

		boolean boldFonts = ordermanButtonState.getButtonTextBoldState();
		Color backgroundColor = ordermanButtonState.getButtonColor();
		int fontSize = ordermanButtonState.getButtonTextSize();
		boolean horizontalCenter = ordermanButtonState.isTextCentered();

		textFieldBottom.setBold(boldFonts);
		textFieldBottom.setBackcolor(backgroundColor);
		// Opaque mode makes the bottom field paint the same background colour as the top field.
		textFieldBottom.setMode(JRElement.MODE_OPAQUE);
		textFieldBottom.setFontSize(fontSize);

		if (horizontalCenter) {
			textFieldBottom.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_CENTER);
		} else {
			textFieldBottom.setHorizontalAlignment(JRAlignment.HORIZONTAL_ALIGN_LEFT);
		}

		textFieldBottom.setVerticalAlignment(JRAlignment.VERTICAL_ALIGN_TOP);

		JRDesignExpression expressionBottom = new JRDesignExpression();
		expressionBottom.setText("\"" + bottomRowText + "\"");
		expressionBottom.setValueClassName("java.lang.String");

		textFieldBottom.setExpression(expressionBottom);
	}

	/**
	 * Returns the first text field in the detail band whose key equals name. Returns null if there
	 * is no such field or no detail band.
	 */
	private JRDesignTextField findDesignTextFieldByName(String name, JasperDesign jDesign) {
		if (jDesign.getDetail() != null) {
			if (jDesign.getDetail().getChildren() != null) {
				List<JRChild> children = jDesign.getDetail().getChildren();
				for (int childIndex = 0; childIndex < children.size(); childIndex++) {
					if (children.get(childIndex) instanceof JRDesignTextField) {
						JRDesignTextField textField = (JRDesignTextField) children.get(childIndex);
						if (textField.getKey().equals(name))
							return textField;
					}
				}
			}
		}
		return null;
	}
}
