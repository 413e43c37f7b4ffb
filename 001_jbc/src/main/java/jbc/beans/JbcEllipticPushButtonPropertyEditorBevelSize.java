/*
 * Integer property editor for bevel size that hands the values -1 and 24 to the inherited integer
 * editor.
 */
package jbc.beans;

public class JbcEllipticPushButtonPropertyEditorBevelSize extends
    JbcPropertyEditorInteger {

  public JbcEllipticPushButtonPropertyEditorBevelSize() {
    super(-1, 24);
  }

}
