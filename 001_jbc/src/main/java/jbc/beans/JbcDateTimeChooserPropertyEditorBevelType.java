package jbc.beans;

public class JbcDateTimeChooserPropertyEditorBevelType extends JbcPropertyEditorGenericChoice {

	int[] values = { 0, 1, 2 };
	String[] labels = { "Raised", "Lowered", "Flat" };
	String[] tags = { "jbc.beans.JbcDateTimeChooser.RAISED", "jbc.beans.JbcDateTimeChooser.LOWERED", "jbc.beans.JbcDateTimeChooser.FLAT" };

	protected int[] do_() {
		return values;
	};

	protected String[] a() {
		return labels;
	};

	protected String[] if_() {
		return tags;
	};
}
