/*
 * Property editor for the push button's bevel size, which passes the fixed pair -1 and 24 to
 * JbcPropertyEditorInteger.
 */
package jbc.beans;

//==============================================================================
// class JbcMetallicPushButtonPropertyEditorBevelSize
//==============================================================================
public class JbcMetallicPushButtonPropertyEditorBevelSize
  extends JbcPropertyEditorInteger {
  //----------------------------------------------------------------------
  // constructor
  //----------------------------------------------------------------------
  public JbcMetallicPushButtonPropertyEditorBevelSize () {
    // In the toggle button, a negative bevel such as -1 turns on the full rollover highlight fill.
    super (-1, 24);
  }
}
