/*
 * Offers the date-time chooser's three modes, date only, time only or both, pairing the values 0
 * to 2 by index with a label and an init string naming a JbcDateTimeChooser constant.
 */
package jbc.beans;

public class JbcDateTimeChooserPropertyEditorChooserType extends JbcPropertyEditorGenericChoice {

	int[] values = { 0, 1, 2 };
	String[] labels = { "Date only", "Time only", "Date and Time" };
	String[] tags = { "jbc.beans.JbcDateTimeChooser.CHOOSER_DATE", "jbc.beans.JbcDateTimeChooser.CHOOSER_TIME", "jbc.beans.JbcDateTimeChooser.CHOOSER_DATETIME" };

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
