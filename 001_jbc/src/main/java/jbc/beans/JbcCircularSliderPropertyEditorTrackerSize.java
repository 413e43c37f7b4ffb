/*
 * Passes 0 and 32 to the integer editor for trackerSize.
 */
package jbc.beans;

public class JbcCircularSliderPropertyEditorTrackerSize extends JbcPropertyEditorInteger {
	
	public JbcCircularSliderPropertyEditorTrackerSize() {
		super(0, 32);
	}
	
}
