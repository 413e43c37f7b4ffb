/*
 * Supplies the generic choice editor with the four DateFormat style constants, from FULL to SHORT,
 * plus matching labels and source expressions.
 */
package jbc.beans;

import java.text.DateFormat;

public class JbcDateTimeChooserPropertyEditorStylePattern extends JbcPropertyEditorGenericChoice {
    /**
     * Index i of each array describes the same style, so their order must match.
     */
    int[] values= {DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM, DateFormat.SHORT};
    String[] labels= {"Full", "Long", "Medium", "Short"};
    String[] javaNames= {"java.text.DateFormat.FULL", "java.text.DateFormat.LONG", "java.text.DateFormat.MEDIUM", "java.text.DateFormat.SHORT"};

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
