/*
 * Integer property editor for bevel size that hands the values -1 and 24 to the inherited integer
 * editor.
 */
package jbc.beans;

public class JbcEllipticToggleButtonPropertyEditorBevelSize extends
    JbcPropertyEditorInteger {

  public JbcEllipticToggleButtonPropertyEditorBevelSize() {
    super(-1, 24);
  }

}
