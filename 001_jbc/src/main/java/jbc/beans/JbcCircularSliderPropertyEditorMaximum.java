/*
 * Passes 0 and 360 to the integer editor; positionOfZero uses it too.
 */
package jbc.beans;

public class JbcCircularSliderPropertyEditorMaximum extends JbcPropertyEditorInteger {
	
	public JbcCircularSliderPropertyEditorMaximum() {
		super(0, 360);
	}
	
}
