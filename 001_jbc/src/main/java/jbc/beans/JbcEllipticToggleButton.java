/*
 * Toggle button preset to an elliptic shape: every constructor funnels into the text-and-icon one,
 * which sets elliptic mode, a bevel of 6, an 80 by 50 size and a raised look; the Action
 * constructor applies its action after those defaults.
 */
package jbc.beans;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;

public class JbcEllipticToggleButton extends JbcMetallicToggleButton {

  public JbcEllipticToggleButton() {
    this("", null);
  }
  
  public JbcEllipticToggleButton(Icon icon) {
    this("", icon);
  }

  public JbcEllipticToggleButton(String text) {
    this(text, null);
  }

  public JbcEllipticToggleButton(String text, Icon icon) {
    super(text, icon);
    setElliptic(true);
    setBevelSize(6);
    setSize(new Dimension(80, 50));
    setRaised(true);
  }

  public JbcEllipticToggleButton(Action action) {
    this();
    setAction(action);
  }

}
