/*
 * Paints a round dial inside a square that fits within the insets. It draws the face, 11 tick
 * marks, orange warning lines, red lines, an optional gray tracking needle, and finally the needle
 * and hub in the foreground colour. Values map linearly to angles over 270 degrees, with the
 * minimum at lower left and the maximum at lower right. setValue clamps into the range and raises
 * trackingValue whenever it is exceeded, and changing either range bound clamps the value again
 * through setValue. paint() goes through JbcBeansUtilities.paintBean.
 */
package jbc.beans;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;

//==============================================================================
// class JbcNeedleIndicator
//==============================================================================
/**
 * A round gauge: the needle shows the value between minimum and maximum on a
 * scale of 270 degrees. Left and right warning and red lines mark the ranges
 * at both ends (each can be painted or not); the tracking needle shows the
 * highest value reached.
 */
public class JbcNeedleIndicator extends JComponent implements JbcBeansInterface {
  private final JbcBeansUtilities beansUtilities;

  /**
   * trackingValue never decreases: only setValue changes it, and only upward, even when the range
   * later shrinks.
   */
  private int minimum = 0, maximum = 100, value = 0, trackingValue = 0;
  /**
   * Line positions are in value units and are not clamped to the range.
   */
  private int leftRedLine = 10, leftWarningLine = 20, rightWarningLine = 80, rightRedLine = 90;
  private boolean leftRedLinePainted = true, leftWarningLinePainted = true;
  private boolean rightWarningLinePainted = true, rightRedLinePainted = true;
  private boolean trackingNeedlePainted = false, largeNeedle = false;

  //----------------------------------------------------------------------
  // constructor
  //----------------------------------------------------------------------
  public JbcNeedleIndicator () {
    super ();
    beansUtilities = new JbcBeansUtilities (this);
    setForeground (Color.black);
    setSize (150, 150);
    // The preferred size stays at the initial 150x150.
    setPreferredSize (getSize ());
  }

  public void setAbout (String about) { }
  public String getAbout () { return "JbcBeans..."; }

  //----------------------------------------------------------------------
  // painting
  //----------------------------------------------------------------------
  public void paint (Graphics g) {
    beansUtilities.paintBean (g);
  }

  public final void paintInterface (Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Insets in = getInsets ();
    // The -1 keeps the outline of an oval of this size inside the component. Example: 150x150 with
    // no insets gives size 149, r 74 and centre 74.
    int size = Math.min (getWidth () - in.left - in.right, getHeight () - in.top - in.bottom) - 1;
    int cx = in.left + size / 2, cy = in.top + size / 2, r = size / 2;
    // A null background falls back to white.
    g2.setColor (getBackground () != null ? getBackground () : Color.white);
    g2.fillOval (cx - r, cy - r, size, size);
    g2.setColor (Color.darkGray);
    g2.drawOval (cx - r, cy - r, size, size);
    // Ticks sit at tenths of the range in integer arithmetic; 0 to 100 gives 0, 10, ... 100. Each
    // tick runs from 85% to 95% of the radius.
    for (int i = 0; i <= 10; i++) {
      line (g2, minimum + (maximum - minimum) * i / 10, cx, cy, r * 85 / 100, r * 95 / 100);
    }
    g2.setStroke (new BasicStroke (3));
    g2.setColor (Color.orange);
    // Warning lines are drawn before the red lines, so red lies on top where they coincide. These
    // lines start at 75% of the radius, longer than the ticks.
    if (leftWarningLinePainted) line (g2, leftWarningLine, cx, cy, r * 75 / 100, r * 95 / 100);
    if (rightWarningLinePainted) line (g2, rightWarningLine, cx, cy, r * 75 / 100, r * 95 / 100);
    g2.setColor (Color.red);
    if (leftRedLinePainted) line (g2, leftRedLine, cx, cy, r * 75 / 100, r * 95 / 100);
    if (rightRedLinePainted) line (g2, rightRedLine, cx, cy, r * 75 / 100, r * 95 / 100);
    if (trackingNeedlePainted) {
      g2.setStroke (new BasicStroke (1));
      g2.setColor (Color.gray);
      // The tracking needle is drawn before the main needle, so the main needle covers it where
      // they overlap.
      line (g2, trackingValue, cx, cy, 0, r * 80 / 100);
    }
    g2.setStroke (new BasicStroke (largeNeedle ? 5 : 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2.setColor (getForeground ());
    line (g2, value, cx, cy, 0, r * (largeNeedle ? 90 : 75) / 100);
    // Hub of diameter r/5 centred on the dial.
    g2.fillOval (cx - r / 10, cy - r / 10, r / 5, r / 5);
  }

  /** The angle (radians) of a value: minimum at 225 degrees, maximum at -45. */
  private double angle (int v) {
    // A zero range is replaced by 1 to avoid dividing by zero.
    double range = (maximum == minimum) ? 1 : maximum - minimum;
    // Example with range 0 to 100: v 0 gives 225 degrees (lower left), v 50 gives 90 (straight
    // up), and v 100 gives -45 (lower right).
    return Math.toRadians (225 - 270 * (v - minimum) / range);
  }

  private void line (Graphics2D g2, int v, int cx, int cy, int from, int to) {
    double a = angle (v);
    // Sine is subtracted because screen y grows downward, so positive angles point up.
    g2.drawLine (cx + (int) (Math.cos (a) * from), cy - (int) (Math.sin (a) * from),
                 cx + (int) (Math.cos (a) * to), cy - (int) (Math.sin (a) * to));
  }

  //----------------------------------------------------------------------
  // value, range and tracking needle
  //----------------------------------------------------------------------
  public int getValue () { return value; }
  public void setValue (int value) {
    // Clamped into the range; for example, 120 with maximum 100 becomes 100.
    this.value = Math.max (minimum, Math.min (maximum, value));
    if (this.value > trackingValue) trackingValue = this.value;
    repaint ();
  }

  /** The highest value reached. */
  public int getTrackingValue () { return trackingValue; }

  public int getMinimum () { return minimum; }
  /**
   * Re-clamps the current value into the new range; trackingValue is left as it is.
   */
  public void setMinimum (int minimum) { this.minimum = minimum; setValue (value); }

  public int getMaximum () { return maximum; }
  public void setMaximum (int maximum) { this.maximum = maximum; setValue (value); }

  public boolean isTrackingNeedlePainted () { return trackingNeedlePainted; }
  public void setTrackingNeedlePainted (boolean b) { trackingNeedlePainted = b; repaint (); }

  public boolean isLargeNeedle () { return largeNeedle; }
  public void setLargeNeedle (boolean b) { largeNeedle = b; repaint (); }

  //----------------------------------------------------------------------
  // warning and red lines
  //----------------------------------------------------------------------
  public int getLeftRedLine () { return leftRedLine; }
  /**
   * The line setters store any value and only repaint.
   */
  public void setLeftRedLine (int v) { leftRedLine = v; repaint (); }
  public int getLeftWarningLine () { return leftWarningLine; }
  public void setLeftWarningLine (int v) { leftWarningLine = v; repaint (); }
  public int getRightWarningLine () { return rightWarningLine; }
  public void setRightWarningLine (int v) { rightWarningLine = v; repaint (); }
  public int getRightRedLine () { return rightRedLine; }
  public void setRightRedLine (int v) { rightRedLine = v; repaint (); }

  public boolean isLeftRedLinePainted () { return leftRedLinePainted; }
  public void setLeftRedLinePainted (boolean b) { leftRedLinePainted = b; repaint (); }
  public boolean isLeftWarningLinePainted () { return leftWarningLinePainted; }
  public void setLeftWarningLinePainted (boolean b) { leftWarningLinePainted = b; repaint (); }
  public boolean isRightWarningLinePainted () { return rightWarningLinePainted; }
  public void setRightWarningLinePainted (boolean b) { rightWarningLinePainted = b; repaint (); }
  public boolean isRightRedLinePainted () { return rightRedLinePainted; }
  public void setRightRedLinePainted (boolean b) { rightRedLinePainted = b; repaint (); }
}
