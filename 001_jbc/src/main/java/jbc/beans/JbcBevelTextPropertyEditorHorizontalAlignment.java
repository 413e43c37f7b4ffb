/*
 * Offers the five horizontal alignment choices as three arrays that line up by index. For example,
 * entry 1 is SwingConstants.CENTER, shown as Center and written as
 * javax.swing.SwingConstants.CENTER.
 */
package jbc.beans;

import javax.swing.SwingConstants;

public class JbcBevelTextPropertyEditorHorizontalAlignment extends JbcPropertyEditorGenericChoice {
	
	int intValues[] = {
		SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT,
		SwingConstants.LEADING, SwingConstants.TRAILING
	};
	
	String displayNames[] = new String[] {
		"Left", "Center", "Right", "Leading", "Trailing"
	};
	
	String javaNames[] = new String[] {
		"javax.swing.SwingConstants.LEFT", "javax.swing.SwingConstants.CENTER", "javax.swing.SwingConstants.RIGHT",
		"javax.swing.SwingConstants.LEADING", "javax.swing.SwingConstants.TRAILING"
	};
	
	protected int[] getValues() {
		return intValues;
	}
	
	protected String[] getDisplayNames() {
		return displayNames;
	}
	
	protected String[] getInitStrings() {
		return javaNames;
	}
	
}
