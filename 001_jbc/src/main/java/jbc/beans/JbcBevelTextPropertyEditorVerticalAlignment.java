/*
 * Offers the three vertical alignment choices as arrays that line up by index. Entry 2 is
 * SwingConstants.BOTTOM, shown as Bottom, so a new choice must go into all three arrays.
 */
package jbc.beans;

import javax.swing.SwingConstants;

public class JbcBevelTextPropertyEditorVerticalAlignment extends JbcPropertyEditorGenericChoice {
	
	int intValues[] = {
		SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM
	};
	
	String displayNames[] = new String[] {
		"Top", "Center", "Bottom"
	};
	
	String javaNames[] = new String[] {
		"javax.swing.SwingConstants.TOP", "javax.swing.SwingConstants.CENTER", "javax.swing.SwingConstants.BOTTOM"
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
