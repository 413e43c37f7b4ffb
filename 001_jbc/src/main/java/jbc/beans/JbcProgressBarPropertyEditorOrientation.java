package jbc.beans;

import javax.swing.SwingConstants;

/**
 * Turns the progress bar orientation into a two-entry choice: the three arrays are read in
 * parallel by JbcPropertyEditorGenericChoice, so index 0 is horizontal and index 1 vertical in
 * each.
 */
public class JbcProgressBarPropertyEditorOrientation extends JbcPropertyEditorGenericChoice {

    int[] values = new int[] {
        SwingConstants.HORIZONTAL, SwingConstants.VERTICAL
    };
    String[] displayNames = new String[] {
        "Horizontal", "Vertical"
    };
    String[] initStrings = new String[]{
        "javax.swing.JProgressBar.HORIZONTAL", "javax.swing.JProgressBar.VERTICAL"
    };
    
    protected int[] getValues() {
        return values;
    }
    
    protected String[] getDisplayNames() {
        return displayNames;
    }
    
    protected String[] getInitStrings() {
        return initStrings;
    }
}
