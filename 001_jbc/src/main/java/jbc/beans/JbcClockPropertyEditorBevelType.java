/*
 * Offers the three clock bevel styles as choices; the arrays are index-aligned, pairing each
 * JbcClock constant with a display label and an init string.
 */
package jbc.beans;

public class JbcClockPropertyEditorBevelType extends JbcPropertyEditorGenericChoice {

	int[] values = { JbcClock.RAISED, JbcClock.LOWERED, JbcClock.FLAT };
	String[] labels = { "Raised", "Lowered", "Flat" };
	String[] tags = { "jbc.beans.JbcClock.RAISED", "jbc.beans.JbcClock.LOWERED", "jbc.beans.JbcClock.FLAT" };

	protected int[] getValues() {
		return values;
	};

	protected String[] getDisplayNames() {
		return labels;
	};

	protected String[] getInitStrings() {
		return tags;
	};
}
