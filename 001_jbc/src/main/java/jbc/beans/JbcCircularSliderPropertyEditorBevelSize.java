/*
 * Passes -1 and 24 to the integer editor for bevelSize.
 */
package jbc.beans;

public class JbcCircularSliderPropertyEditorBevelSize extends JbcPropertyEditorInteger {
	
	public JbcCircularSliderPropertyEditorBevelSize() {
		super(-1, 24);
	}
	
}
