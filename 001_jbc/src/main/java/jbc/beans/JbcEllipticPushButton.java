/*
 * A metallic push button preset to elliptic shape, bevel size 6, 80x50 size and raised look. All
 * the constructors end in the (text, icon) one.
 */
package jbc.beans;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;

public class JbcEllipticPushButton extends JbcMetallicPushButton {

  public JbcEllipticPushButton() {
    this("", null);
  }

  public JbcEllipticPushButton(Icon icon) {
    this("", icon);
  }

  public JbcEllipticPushButton(String text) {
    this(text, null);
  }

  public JbcEllipticPushButton(String text, Icon icon) {
    super(text, icon);
    setElliptic(true);
    setBevelSize(6);
    setSize(new Dimension(80, 50));
    setRaised(true);
  }

  /**
   * The action is set after the defaults, so its own text and icon replace the empty ones.
   */
  public JbcEllipticPushButton(Action action) {
    this();
    setAction(action);
  }

}
