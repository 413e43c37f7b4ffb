package jbc.beans;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

class JbcPropertyEditorInteger extends PropertyEditorSupport {

/**
 * The spinner is built on first request and reused.
 */
JbcPropertyEditorComponentSpinButton spinButton;
private int minimum = Integer.MIN_VALUE;
/**
 * These bounds only reach the spinner, and setAsText does not check them.
 */
private int maximum = Integer.MAX_VALUE;
 
 /**
  * Constructor for the full int range.
  */
  JbcPropertyEditorInteger() {  }
  
 /**
  * Constructor with min and max values.
  * @param min The minimum value
  * @param max The maximum value
  */
  JbcPropertyEditorInteger(int min, int max) {
    minimum = min;
    maximum = max;
  }
  /**
   * Returns a component which will let the user interactively modify this
   * PropertyEditor's value.
   *
   * @return The custom editor component.
   */
  @Override
  public Component getCustomEditor() {
    if(spinButton == null)
      spinButton = new JbcPropertyEditorComponentSpinButton(this, minimum, maximum);
    return spinButton;
  }
  
  @Override
  public void setAsText(String text)
          throws IllegalArgumentException {
    // A lone "-" is a negative number still being typed and is ignored so parsing does not throw.
    if(text.equals("-")) return;
    // Other non-numeric text throws NumberFormatException.
    super.setValue(new Integer(text));
  }
  
  @Override
  public String getAsText() {
    // A null value shows as "null".
    return ""+super.getValue();
  }
  
  @Override
  public String getJavaInitializationString() {
    return getAsText();
  }
}
