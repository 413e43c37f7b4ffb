/*
 * Bean property editor for the toggle button's bevel size, passing -1 and 24 to
 * JbcPropertyEditorInteger.
 */
package jbc.beans;

//==============================================================================
// class JbcMetallicToggleButtonPropertyEditorBevelSize
//==============================================================================
public class JbcMetallicToggleButtonPropertyEditorBevelSize
  extends JbcPropertyEditorInteger {
  //----------------------------------------------------------------------
  // constructor
  //----------------------------------------------------------------------
  public JbcMetallicToggleButtonPropertyEditorBevelSize () {
    // -1 is the negative bevel that makes the toggle button fill its rollover highlight.
    super (-1, 24);
  }
}
