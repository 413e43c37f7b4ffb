/*
 * Gives the generic choice editor the five SwingConstants horizontal alignments, each described by
 * three parallel arrays.
 */
package jbc.beans;

import javax.swing.SwingConstants;

/**
 * Property editor offering the horizontal alignment choices.
 */
public class JbcStringSpinButtonPropertyEditorHorizontalAlignment extends JbcPropertyEditorGenericChoice {

    /**
     * The three arrays match by index. Adding or reordering an entry in one array must be mirrored
     * in the other two, and sourceNames holds the qualified constant name for each value.
     */
    int[] values = { SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.LEADING, SwingConstants.TRAILING };

    String[] labels = { "Left" , "Center" , "Right" , "Leading" , "Trailing" };

    String[] sourceNames = { "javax.swing.SwingConstants.LEFT" , "javax.swing.SwingConstants.CENTER" , "javax.swing.SwingConstants.RIGHT" , "javax.swing.SwingConstants.LEADING" , "javax.swing.SwingConstants.TRAILING" };


    @Override
	protected int[] getValues() {
    	return values;
    }

    @Override
	protected String[] getDisplayNames() {
    	return labels;
    }

    @Override
	protected String[] getInitStrings() {
    	return sourceNames;
    }
}
