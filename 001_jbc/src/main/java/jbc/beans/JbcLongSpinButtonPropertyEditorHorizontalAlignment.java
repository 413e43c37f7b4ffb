/*
 * Supplies horizontal-alignment choices to the generic choice editor through three parallel
 * arrays. Entry i of each array belongs together. For example, index 1 pairs SwingConstants.CENTER
 * with the display name "Center" and the source text "javax.swing.SwingConstants.CENTER".
 */
package jbc.beans;

import javax.swing.SwingConstants;

public class JbcLongSpinButtonPropertyEditorHorizontalAlignment extends JbcPropertyEditorGenericChoice {
  /**
   * Any entry added or reordered must be changed in all three arrays at the same index.
   */
  int[] values  =  { SwingConstants.LEFT      , SwingConstants.CENTER      , SwingConstants.RIGHT      , SwingConstants.LEADING      , SwingConstants.TRAILING      };
  String[] names = { "Left"                   , "Center"                   , "Right"                   , "Leading"                   , "Trailing"                   };
  String[] tags  = { "javax.swing.SwingConstants.LEFT"                     , "javax.swing.SwingConstants.CENTER"                     , "javax.swing.SwingConstants.RIGHT"                     , "javax.swing.SwingConstants.LEADING"                     , "javax.swing.SwingConstants.TRAILING"                     };

  protected int[] getValues() {
    return values;
  }
  protected String[] getDisplayNames() {
    return names;
  }
  protected String[] getInitStrings() {
    return tags;
  }
}
