/*
 * Defines a fixed set of time units, each with a name from CommonsBundle and a factor that
 * converts a count of that unit to milliseconds. getAll lists them from second to week, and parse
 * finds one by its localized name, so toString and parse round-trip.
 */
package hr.taltalix.common.utilities;

import java.util.ResourceBundle;

public class TimePeriod {

	private static final ResourceBundle BUNDLE = UtilitiesText
			.getResourceBundleForName("CommonsBundle");

	/**
	 * Order matters: each constant reads the previous one's multiplier, giving 1000, 60000,
	 * 3600000, 86400000 and 604800000, all within int range.
	 */
	public static final TimePeriod SECOND = new TimePeriod(BUNDLE
			.getString("label.sekunda"), 1000);

	public static final TimePeriod MINUTE = new TimePeriod(BUNDLE
			.getString("label.minuta"), SECOND.multiplier * 60);

	public static final TimePeriod HOUR = new TimePeriod(BUNDLE
			.getString("label.sat"), MINUTE.multiplier * 60);

	public static final TimePeriod DAY = new TimePeriod(BUNDLE
			.getString("label.dan"), HOUR.multiplier * 24);

	public static final TimePeriod WEEK = new TimePeriod(BUNDLE
			.getString("label.tjedan"), DAY.multiplier * 7);

	private String name;

	private int multiplier;

	private TimePeriod(String name, int multiplier) {
		this.name = name;
		this.multiplier = multiplier;
	}

	/** Faktor kojim treba pomnoziti interval da bi se dobilo vrijeme u ms */
	public int getMultiplier() {
		return multiplier;
	}

	public String toString() {
		return name;
	}

	public static TimePeriod[] getAll() {
		return new TimePeriod[] { SECOND, MINUTE, HOUR, DAY, WEEK };
	}

	public static TimePeriod parse(String text) {
		TimePeriod[] options = getAll();
		for (TimePeriod element : options) {
			if (element.toString().equals(text)) {
				return element;
			}
		}
		// Unknown text, or a name in another locale, yields null.
		return null;
	}
}
