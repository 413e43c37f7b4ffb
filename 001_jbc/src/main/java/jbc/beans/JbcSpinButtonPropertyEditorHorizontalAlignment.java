/*
 * Supplies a choice property editor with the five horizontal alignment options: their
 * SwingConstants int values, display labels and the source text of each constant. The three arrays
 * are parallel, so entry i of each describes the same option.
 */
package jbc.beans;

import javax.swing.SwingConstants;

public class JbcSpinButtonPropertyEditorHorizontalAlignment
    extends JbcPropertyEditorGenericChoice {

  int[] values = {
      SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT,
      SwingConstants.LEADING, SwingConstants.TRAILING
  };

  String[] labels = {
      "Left", "Center", "Right", "Leading", "Trailing"};

  String[] constants = {
      "javax.swing.SwingConstants.LEFT",
      "javax.swing.SwingConstants.CENTER",
      "javax.swing.SwingConstants.RIGHT",
      "javax.swing.SwingConstants.LEADING",
      "javax.swing.SwingConstants.TRAILING"
  };

  //
  // overrides of the choice editor: values, labels and source constants
  //

  protected int[] getValues() {
    return values;
  }

  protected String[] getDisplayNames() {
    return labels;
  }

  protected String[] getInitStrings() {
    return constants;
  }

}
