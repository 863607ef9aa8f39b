/*
 * Holds the display settings of one Orderman button: its index, text, text size, bold flag,
 * centring flag and colour. It also holds the Artikal, OmanGrupaArtikla, filter string and
 * scan-code action code linked to the button. ScancodeSetupProcessor in this document keys these
 * objects by Integer and receives one together with an OmanGrupaArtikla to save. Each field has a
 * plain getter and setter with no validation, and each field starts at zero, false or null.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.OmanGrupaArtikla;

import java.awt.Color;

public class OrdermanButtonState
{
	private int scanCodeBtnIndex = 0;
	private String buttonText = null;
	private int buttonTextSize = 0;
	private boolean buttonTextBoldState = false;
	private boolean textCentered = false;
	private Color buttonColor = null;
	private Artikal artikal = null;
	private OmanGrupaArtikla grupa = null;
	private String filter = null;
	private String scancodeActionCode = null;

	public OrdermanButtonState()
	{
	}

	/**
	 * Sets every field except textCentered, which keeps its default of false until setTextCentered
	 * is called; any object or string argument may be null, because nothing is checked.
	 */
	public OrdermanButtonState(int scanCodeBtnIndex, String buttonText, int buttonTextSize, boolean buttonTextBoldState, Color buttonColor, Artikal artikal, OmanGrupaArtikla grupa, String filter, String scancodeActionCode)
	{
		this.scanCodeBtnIndex = scanCodeBtnIndex;
		this.buttonText = buttonText;
		this.buttonTextSize = buttonTextSize;
		this.buttonTextBoldState = buttonTextBoldState;
		this.buttonColor = buttonColor;
		this.artikal = artikal;
		this.grupa = grupa;
		this.filter = filter;
		this.scancodeActionCode = scancodeActionCode;
	}

	public boolean isTextCentered()
	{
		return textCentered;
	}

	public void setTextCentered(boolean textCentered)
	{
		this.textCentered = textCentered;
	}

	public OmanGrupaArtikla getGrupa()
	{
		return grupa;
	}

	public void setGrupa(OmanGrupaArtikla grupa)
	{
		this.grupa = grupa;
	}

	public String getFilter()
	{
		return filter;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public String getScancodeActionCode()
	{
		return scancodeActionCode;
	}

	public void setScancodeActionCode(String scancodeActionCode)
	{
		this.scancodeActionCode = scancodeActionCode;
	}

	public Artikal getArtikal()
	{
		return artikal;
	}

	public void setArtikal(Artikal artikal)
	{
		this.artikal = artikal;
	}

	public String getNazivArtikla()
	{
		String tmpNazivArtikla = null;

		if (this.artikal == null)
		{
			return tmpNazivArtikla;
		}

		return tmpNazivArtikla;
	}

	public int getScanCodeBtnIndex()
	{
		return scanCodeBtnIndex;
	}

	public void setScanCodeBtnIndex(int scanCodeBtnIndex)
	{
		this.scanCodeBtnIndex = scanCodeBtnIndex;
	}

	public String getButtonText()
	{
		return buttonText;
	}

	public void setButtonText(String buttonText)
	{
		this.buttonText = buttonText;
	}

	public int getButtonTextSize()
	{
		return buttonTextSize;
	}

	public void setButtonTextSize(int buttonTextSize)
	{
		this.buttonTextSize = buttonTextSize;
	}

	public boolean getButtonTextBoldState()
	{
		return buttonTextBoldState;
	}

	public void setButtonTextBoldState(boolean buttonTextBoldState)
	{
		this.buttonTextBoldState = buttonTextBoldState;
	}

	public Color getButtonColor()
	{
		return buttonColor;
	}

	public void setButtonColor(Color buttonColor)
	{
		this.buttonColor = buttonColor;
	}

	/**
	 * Builds a single line ending in a newline from only the index, text, size, bold flag and
	 * colour; textCentered, artikal, grupa, filter and the action code are left out. A null text
	 * or colour prints as null, and the colour uses Color's own toString. For example, index 3,
	 * text Pivo, size 12, bold true and colour null give "Botun no. 3; text Pivo; text size 12;
	 * bold state true; color null" plus the newline. The 220 is only an initial capacity, and the
	 * buffer grows past it.
	 */
	public String toString()
	{
		StringBuffer btnStateString = new StringBuffer(220);
		btnStateString.append("Botun no. ");
		btnStateString.append(this.scanCodeBtnIndex);
		btnStateString.append("; ");
		btnStateString.append("text ");
		btnStateString.append(this.buttonText);
		btnStateString.append("; ");
		btnStateString.append("text size ");
		btnStateString.append(this.buttonTextSize);
		btnStateString.append("; ");
		btnStateString.append("bold state ");
		btnStateString.append(this.buttonTextBoldState);
		btnStateString.append("; ");
		btnStateString.append("color ");
		btnStateString.append(this.buttonColor);
		btnStateString.append("\n");

		return btnStateString.toString();
	}
}
