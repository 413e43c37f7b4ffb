/*
 * Offers three bevel choices for the date-time chooser, pairing the literal values 0, 1 and 2 by
 * index with a label and an init string naming a JbcDateTimeChooser constant.
 */
package jbc.beans;

public class JbcDateTimeChooserPropertyEditorBevelType extends JbcPropertyEditorGenericChoice {

	int[] values = { 0, 1, 2 };
	String[] labels = { "Raised", "Lowered", "Flat" };
	String[] tags = { "jbc.beans.JbcDateTimeChooser.RAISED", "jbc.beans.JbcDateTimeChooser.LOWERED", "jbc.beans.JbcDateTimeChooser.FLAT" };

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
