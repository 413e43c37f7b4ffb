/*
 * Passes -1 and 24 to the integer editor for miniButtonsSize.
 */
package jbc.beans;

public class JbcCircularSliderPropertyEditorMiniButtonsSize extends JbcPropertyEditorInteger {
	
	public JbcCircularSliderPropertyEditorMiniButtonsSize() {
		super(-1, 24);
	}
	
}
