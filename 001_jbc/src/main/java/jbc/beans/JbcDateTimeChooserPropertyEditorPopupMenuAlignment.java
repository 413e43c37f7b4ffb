/*
 * Supplies the generic choice editor with the left, center and right Swing alignment constants,
 * their labels and their source expressions.
 */
package jbc.beans;

import javax.swing.SwingConstants;

public class JbcDateTimeChooserPropertyEditorPopupMenuAlignment extends JbcPropertyEditorGenericChoice {
    /**
     * These arrays are parallel by index and must keep equal length and order.
     */
    int[] values= {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT};
    String[] labels= {"Left", "Center", "Right"};
    String[] javaNames= {"javax.swing.SwingConstants.LEFT", "javax.swing.SwingConstants.CENTER", "javax.swing.SwingConstants.RIGHT"};

    protected int[] getValues() {
        return values;
    }

    protected String[] getDisplayNames() {
        return labels;
    }

    protected String[] getInitStrings() {
        return javaNames;
    }

}
