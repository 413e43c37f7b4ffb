/*
 * Toggle button that paints its own face as a gradient-shaded rectangle or ellipse instead of
 * Swing's content area. The constructor and overrides keep it non-opaque and unfilled, so only the
 * drawn shape is visible. paint hands the Graphics to a JbcBeansUtilities built around this
 * button, and paintInterface exposes the inherited Swing paint. paintComponent fills a background
 * shape, an optional rollover highlight and a foreground shape inset by the bevel size, then lays
 * out and draws the icon and text. Geometry helpers derive the center, half sizes and origin from
 * the insets. The selected and rollover colours fall back to ColorUIResource defaults that follow
 * the background.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.beans.Beans;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

public class JbcMetallicToggleButton
  extends JToggleButton
  implements JbcBeansInterface {
  //----------------------------------------------------------------------
  // variables
  //----------------------------------------------------------------------
  /**
   * An utility object
   */
  final private JbcBeansUtilities utilities;

  /**
   * The bevel size (pixel)
   */
  private int bevelSize = 0;
  /**
   * When true, paintComponent draws a dark gray outline around the unbevelled shape after filling
   * it.
   */
  private boolean contrastBorderPainted = false;

  /**
   * Tints the highlight and foreground while the pointer is over an unselected button;
   * setRollOverColor replaces null with defaultRollOverColor.
   */
  private Color rollOverColor = null;
  private Color defaultRollOverColor = new Color (174, 174, 255);
  /**
   * Colour of the selected or pressed gradient; when unset, it is derived from the background and
   * re-derived by setBackground.
   */
  private Color selectedColor = null;
  /**
   * contrasted pushes each gradient end one more brighter/darker step, elliptic switches the shape
   * to an ellipse and widens the preferred size, raised reverses the gradient direction, and flat
   * fills the foreground with the plain background colour.
   */
  private boolean
    contrasted = false,
    elliptic = false,
    raised = false, flat = false;

  // to store the preferred size set by setPreferredSize
  private Dimension customPreferredSize = null;

  //--------------------------------------------------------------------------
  // contructors
  //--------------------------------------------------------------------------
  public JbcMetallicToggleButton () {
    this ("", null);
  }

  public JbcMetallicToggleButton (String s, Icon icon) {
    super (s, icon);

    // utilities is final and must be created here, before paint can delegate to it.
    utilities = new JbcBeansUtilities (this);
    // Both fields are still null, so these setters install the defaults: rollover (174, 174, 255),
    // and selected equal to the current background wrapped as ColorUIResource.
    setRollOverColor (rollOverColor);
    setSelectedColor (selectedColor);
    // A zero margin, no Swing content fill, no focus ring and non-opaque, because paintComponent
    // draws the whole face; the setOpaque and setContentAreaFilled overrides force false anyway.
    setMargin (new Insets (0, 0, 0, 0));
    setContentAreaFilled (false);
    setFocusPainted (false);
    setOpaque (false);
    setRolloverEnabled (true);
    // Places the text centred below the icon, which matches the defaults layoutCompoundLabel
    // receives in paintComponent.
    setHorizontalTextPosition (AbstractButton.CENTER);
    setVerticalTextPosition (AbstractButton.BOTTOM);
    setText (s);
    setIcon (icon);
  }

  public JbcMetallicToggleButton (Icon icon) {
    this ("", icon);
  }

  public JbcMetallicToggleButton (String s) {
    this (s, null);
  }

  public JbcMetallicToggleButton (Action a) {
    // Chains to the no-argument constructor first, so the action's text and icon replace the empty
    // defaults.
    this ();
    setAction (a);
  }

  //--------------------------------------------------------------------------
  // returned values
  //--------------------------------------------------------------------------
  public void setAbout (String about) {

  }

  /**
   * The "about" property is read-only in effect: setAbout ignores its argument, and the bean info
   * attaches an about editor to it.
   */
  public String getAbout () {
    return "JbcBeans...";
  }

  /**
   * An explicit size wins. Otherwise 4 × bevel is added to each side of Swing's size, half the
   * height is added to the width for an ellipse, and both dimensions are raised to at least 30.
   * Example: a super size of 60×20 with bevel 2 gives 68×28; elliptic adds 14, so 82×28; the
   * height floor makes it 82×30.
   */
  public Dimension getPreferredSize () {
    // custom preferred size
    if (customPreferredSize != null) {
      return customPreferredSize;
    }

    Dimension d = super.getPreferredSize ();
    if (d == null) {
      d = new Dimension ();
    }
    d.height += 4 * (getBevelSize () + 0);
    d.width += 4 * (getBevelSize () + 0);
    if (isElliptic ()) {
      d.width += (d.height / 2);
    }
    if (d.width < 30) {
      d.width = 30;
    }
    if (d.height < 30) {
      d.height = 30;
    }
    return d;
  }

  //--------------------------------------------------------------------------
  // setPreferredSize
  //--------------------------------------------------------------------------
  public void setPreferredSize (Dimension preferredSize) {
    // custom preferred size
    customPreferredSize = preferredSize;
  }

  /**
   * Exposes JComponent's own paint, which runs paintComponent, the border and children, since
   * paint here is redirected.
   */
  final public void paintInterface (Graphics g) {
    super.paint (g);
  }

  /**
   * All painting goes through the utilities object rather than the inherited paint chain.
   */
  public void paint (Graphics g) {
    utilities.paintBean(g);
  }

  public Color getBackground () {
    return super.getBackground ();
  }

  public void setBackground (Color c) {
    super.setBackground (c);
    // Re-running the setter recomputes a derived (UIResource) selected colour from the new
    // background; an explicitly set colour is kept.
    setSelectedColor (selectedColor);
  }

  public Color getSelectedColor () {
    return selectedColor;
  }

  public void setSelectedColor (Color selectedColor) {
    this.selectedColor = selectedColor;
    // null or a UIResource means "derived", so the value is rebuilt from the background and stays
    // a UIResource that later calls can replace again.
    if (this.selectedColor == null || this.selectedColor instanceof ColorUIResource) {
      this.selectedColor = new ColorUIResource (getBackground ());
    }
  }

  public Color getRollOverColor () {
    return rollOverColor;
  }

  public void setRollOverColor (Color c) {
    rollOverColor = c;
    // Same convention as the selected colour: null or a UIResource falls back to
    // defaultRollOverColor.
    if (rollOverColor == null || rollOverColor instanceof ColorUIResource) {
      rollOverColor = new ColorUIResource (defaultRollOverColor);
    }
  }

  /**
   * Centre of the area inside the insets. Example: 100×40 with insets of 2 gives x=2 and width=96,
   * so (50, 20).
   */
  private Point getCenter () {
    Point p = new Point ();
    Insets insets = getInsets ();

    int x = insets.left, y = insets.top,
      width = getWidth () - insets.right - insets.left,
      height = getHeight () - insets.bottom - insets.top;
    p.x = x + (width / 2);
    p.y = y + (height / 2);

    return p;
  }

  /**
   * Half of the smaller inner dimension after subtracting one pixel. Example: 100×40 with insets
   * of 2 gives 95 and 35, so 17.
   */
  private int getRadius () {
    Insets insets = getInsets ();
    int x = insets.left, y = insets.top,
      width = getWidth () - 1 - insets.right - insets.left,
      height = getHeight () - 1 - insets.bottom - insets.top;

    return (width < height ? width / 2 : height / 2);
  }

  /**
   * Integer division truncates, so an odd inner width of 97 gives 48.
   */
  private int getHalfWidth () {
    Insets insets = getInsets ();
    int x = insets.left,
      width = getWidth () - insets.right - insets.left;
    return (width / 2);
  }

  private int getHalfHeight () {
    Insets insets = getInsets ();
    int y = insets.top,
      height = getHeight () - insets.bottom - insets.top;
    return (height / 2);
  }

  /**
   * Top-left of the inner box, moved inward by decal on both axes; with centre (50, 20) and halves
   * 48 and 18, decal 0 gives (2, 2).
   */
  private Point getOrigin (int decal) {
    Point p = getCenter ();
    int halfWidth = getHalfWidth (), halfHeight = getHalfHeight ();

    return new Point (p.x - halfWidth + decal, p.y - halfHeight + decal);
  }

  private Shape getShape (int decal) {
    Shape shape = null;
    if (!isElliptic ()) {
      // The rectangle ignores the insets and sits one pixel further in than decal. Example: 100×40
      // with decal 0 gives Rectangle(1, 1, 97, 37).
      decal++;
      shape = new Rectangle (decal, decal, getWidth () - (decal * 2) - 1,
                             getHeight () - (decal * 2) - 1);
    }
    else {
      // A 360-degree chord closes into a full ellipse fitted to the inner box.
      shape = getArc (decal, 0, 360, Arc2D.CHORD);
    }
    return shape;
  }

  /**
   * fromAngle and toAngle are passed as Arc2D's start and extent. The box shrinks by decal on
   * every side: inner 96×36 with decal 3 gives origin (5, 5) and size 90×30.
   */
  private Shape getArc (int decal, float fromAngle, float toAngle, int close) {
    Point center = getCenter ();
    int halfWidth = getHalfWidth (), halfHeight = getHalfHeight ();
    Point origin = getOrigin (decal);

    Arc2D arc = new Arc2D.Float (origin.x, origin.y, (halfWidth << 1) - (decal << 1),
                                 (halfHeight << 1) - (decal << 1), fromAngle,
                                 toAngle, close);
    return arc;
  }

  /**
   * Restricts hits to the painted shape when the border isn't painted.
   */
  public boolean contains (int x, int y) {
    // At design time, or when a border is painted, the whole rectangle counts. Otherwise a
    // disabled button takes no hits, and an enabled one only within the painted shape, so clicks
    // on an ellipse's corners miss.
    if (Beans.isDesignTime () || isBorderPainted ()) {
      return super.contains (x, y);
    }
    if (!isEnabled ()) {
      return false;
    }
    return getShape (0).contains (x, y);
  }

  //--------------------------------------------------------------------------
  // createGradient
  //--------------------------------------------------------------------------
  private GradientPaint createGradient (Color c1, Color c2) {
    // Diagonal gradient from c1 at the inner top-left to c2 at the inner bottom-right; it is not
    // cyclic, so beyond those points the end colours hold.
    Point p = getOrigin (0);
    int halfWidth = getHalfWidth (), halfHeight = getHalfHeight ();
    return new GradientPaint (p.x, p.y, c1, p.x + (halfWidth << 1),
                              p.y + (halfHeight << 1), c2);

  }

  //--------------------------------------------------------------------------
  // createRaisedGradient
  //--------------------------------------------------------------------------
  private GradientPaint createRaisedGradient (Color c1, Color c2) {
    // Raised mode swaps the ends, which flips the light direction of every unselected gradient.
    if (!isRaised ()) {
      return createGradient (c1, c2);
    }
    return createGradient (c2, c1);
  }

  //--------------------------------------------------------------------------
  // paintComponent
  //--------------------------------------------------------------------------
  protected synchronized void paintComponent (Graphics g) {
    // The shapes are drawn only on a Graphics2D; the icon and text below are drawn in either case.
    if (g instanceof Graphics2D) {
      Graphics2D g2 = (Graphics2D)g;
      // Saved so that the caller's paint is restored after the gradients.
      Paint paint = g2.getPaint ();

      g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);

      //-----------------------------------------------------------------------------
      // color for the highlight area.
      //-----------------------------------------------------------------------------
      Color c0 = getBackground (), c1 = c0.brighter (), c2 = c0.darker ();
      // selectedColor is never null here because its setter always substitutes a default.
      Color s0 = selectedColor.brighter (), s1 = selectedColor.darker ();
      if (contrasted) {
        c1 = c1.brighter (); c2 = c2.darker ();
        s0 = s0.brighter (); s1 = s1.darker ();
      }
      Point p = getOrigin (0);
      int halfWidth = getHalfWidth (), halfHeight = getHalfHeight ();

      //-----------------------------------------------------------------------------
      // draw background and highlight area.
      //-----------------------------------------------------------------------------
      GradientPaint gp = null;
      // When not pressed, the background is the selected gradient (dark to light) when selected,
      // or the raised gradient from c2 to c1 otherwise.
      if (!getModel ().isPressed ()) {
        GradientPaint backGP = null;
        if (isSelected ()) {
          backGP = createGradient (s1, s0);
        }
        else {
          backGP = createRaisedGradient (c2, c1);
        }
        // background
        g2.setPaint (backGP);
        g2.fill (getShape (0));

        // Rollover on an unselected button swaps c1 and c2 for rollover tints, which feed gp and
        // therefore the foreground as well.
        if (getModel ().isRollover () && !isSelected ()) {
          c1 = rollOverColor.brighter ();
          c2 = rollOverColor.darker ();
          if (contrasted) {
            c1 = c1.brighter ();
            c2 = c2.darker ();
          }
        }
        if (isSelected ()) {
          gp = createGradient (s1, s0);
        }
        else {
          // Runs opposite to the background gradient, so the ring of background left around the
          // inset foreground shows reversed shading.
          gp = createRaisedGradient (c1, c2);
        }
        // highlight area on rollover
        if (bevelSize < 0 && getModel ().isRollover ()) {
          g2.setPaint (gp);
          g2.fill (getShape (0));
        }
      }
      else {
        // Pressed: the selected gradient is used for the background and, through gp, for the
        // foreground.
        gp = createGradient (s1, s0);
        g2.setPaint (gp);
        g2.fill (getShape (0));
      }

      //-----------------------------------------------------------------------------
      // foreground
      //-----------------------------------------------------------------------------
      if (isFlat ()) {
        // Flat mode covers the inner shape with the plain background colour in every state,
        // leaving only the bevel ring shaded.
        g2.setColor (c0);
      }
      else {
        g2.setPaint (gp);
      }
      // bevelSize is the inset: at 0 the foreground covers the background entirely, and at 3 a
      // 3-pixel ring of background shows.
      g2.fill (getShape (bevelSize));

      //-----------------------------------------------------------------------------
      // border
      //-----------------------------------------------------------------------------
      if (isContrastBorderPainted ()) {
        // Outlines the decal-0 shape, the same one that contains uses for hit testing.
        g2.setColor (Color.darkGray);
        g2.draw (getShape (0));
      }

      // Only the paint is restored; the antialiasing hint stays set on g.
      g2.setPaint (paint);
    }

    //---------------------------------------------------------------------------
    // paint text
    //---------------------------------------------------------------------------
    String text = getText ();

    // get the icon for the current state
    Icon icon = getIcon ();
    // Priority: the disabled icon when disabled, then the pressed icon, then the selected icon,
    // else the default icon.
    if (!isEnabled ()) {
      icon = getDisabledIcon ();
    }
    else if (getModel ().isPressed () && getPressedIcon () != null) {
      icon = getPressedIcon ();
    }
    else if (isSelected () && getSelectedIcon () != null) {
      icon = getSelectedIcon ();
    }

    // Nothing to lay out; getText may return null after setText(null).
    if (icon == null && text == null) {
      return;
    }

    //---------------------------------------------------------------------------
    // layout icon and text
    //---------------------------------------------------------------------------
    FontMetrics fm = g.getFontMetrics ();
    // Fills the shared static Insets instead of allocating one on every paint.
    Insets insets = getInsets (tmpInsets);

    // viewRect, iconRect and textRect are static and shared by every instance, so each is reset
    // before layoutCompoundLabel writes into them.
    viewRect.x = insets.left;
    viewRect.y = insets.top;
    viewRect.width = getWidth () - (insets.left + insets.right);
    viewRect.height = getHeight () - (insets.top + insets.bottom);

    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
    textRect.x = textRect.y = textRect.width = textRect.height = 0;

    // java.version is compared as a string: "1.3.1" sorts before "1.4" and keeps the gap of 4,
    // while "1.4.2" uses the button's own gap.
    int iconTextGap = 4;
    if (System.getProperty ("java.version").compareTo ("1.4") >= 0) {
      iconTextGap = getIconTextGap ();
    }
    // Returns the text, possibly clipped with an ellipsis, and fills iconRect and textRect.
    text = SwingUtilities.layoutCompoundLabel (
        this,
        fm,
        text,
        icon,
        getVerticalAlignment (),
        getHorizontalAlignment (),
        getVerticalTextPosition (),
        getHorizontalTextPosition (),
        viewRect,
        iconRect,
        textRect,
        iconTextGap);

    //--- icon ---
    if (icon != null) {
      icon.paintIcon (this, g, iconRect.x, iconRect.y);
    }

    //--- text ---
    if (text != null) {
      // Swing stores a View under the "html" client property for HTML text; it paints itself into
      // textRect.
      View v = (View)getClientProperty ("html");
      if (v != null) {
        v.paint (g, textRect);
      }
      else {
        // drawString takes a baseline, so the ascent is added to the top of the text box.
        int textX = textRect.x, textY = textRect.y + fm.getAscent ();

        if (isEnabled ()) {
          drawEnabledText (g, text, textX, textY);
        }
        else {
          drawDisabledText (g, text, textX, textY);
        }
      }
    }
  }

  //--------------------------------------------------------------------------
  // drawEnabledText
  //--------------------------------------------------------------------------
  private void drawEnabledText (Graphics g, String text, int textX, int textY) {
    // drawStringUnderlineCharAt available from jdk 1.4.
    if (System.getProperty ("java.version").compareTo ("1.4") >= 0) {
      // Underlines the character at the displayed mnemonic index; -1 underlines nothing.
      int underlinedChar = getDisplayedMnemonicIndex ();
      g.setColor (getForeground ());
      BasicGraphicsUtils.drawStringUnderlineCharAt (g, text, underlinedChar,
          textX, textY);
    }
    else {
      // The older path passes the mnemonic key code, and drawString underlines the first matching
      // character.
      int underlinedChar = getMnemonic ();
      g.setColor (getForeground ());
      BasicGraphicsUtils.drawString (g, text, underlinedChar, textX, textY);
    }
  }

  //--------------------------------------------------------------------------
  // drawDisabledText
  //--------------------------------------------------------------------------
  private void drawDisabledText (Graphics g, String text, int textX,
                                 int textY) {
    // drawStringUnderlineCharAt available from jdk 1.4.
    if (System.getProperty ("java.version").compareTo ("1.4") >= 0) {
      int underlinedChar = getDisplayedMnemonicIndex ();
      Color background = getBackground ();
      // A brighter copy drawn one pixel down and right, with a darker copy on top, gives the
      // engraved disabled look.
      g.setColor (background.brighter ());
      BasicGraphicsUtils.drawStringUnderlineCharAt (g, text, underlinedChar,
          textX + 1, textY + 1);
      g.setColor (background.darker ());
      BasicGraphicsUtils.drawStringUnderlineCharAt (g, text, underlinedChar,
          textX, textY);
    }
    else {
      int underlinedChar = getMnemonic ();
      Color background = getBackground ();
      g.setColor (background.brighter ());
      BasicGraphicsUtils.drawString (g, text, underlinedChar, textX + 1,
                                     textY + 1);
      g.setColor (background.darker ());
      BasicGraphicsUtils.drawString (g, text, underlinedChar, textX, textY);
    }
  }

  //--------------------------------------------------------------------------
  // updateUI
  //--------------------------------------------------------------------------
  public void updateUI () {
    super.updateUI ();

    // A look-and-feel change can reset these, so both are forced back to false after it.
    super.setOpaque (false);
    super.setContentAreaFilled (false);

    repaint ();
  }

  //--------------------------------------------------------------------------
  // setOpaque
  //--------------------------------------------------------------------------
  public void setOpaque (boolean b) {
    // The argument is ignored: the button stays transparent, so the area outside the shape shows
    // the parent.
    super.setOpaque (false);
  }

  //--------------------------------------------------------------------------
  // setContentAreaFilled
  //--------------------------------------------------------------------------
  public void setContentAreaFilled (boolean b) {
    // The argument is ignored, because paintComponent always draws the face itself.
    super.setContentAreaFilled (false);
  }

  public boolean isContrastBorderPainted () { return contrastBorderPainted; }

  //--------------------------------------------------------------------------
  // setContrastBorderPainted
  //--------------------------------------------------------------------------
  public void setContrastBorderPainted (boolean b) {
    // Each style setter stores its flag and repaints. elliptic and bevelSize also change
    // getPreferredSize, but their setters only repaint, so a new size applies when the container
    // next lays out.
    contrastBorderPainted = b;
    repaint ();
  }

  public boolean isRaised () { return raised; }

  //--------------------------------------------------------------------------
  // setRaised
  //--------------------------------------------------------------------------
  public void setRaised (boolean b) {
    raised = b;
    repaint ();
  }

  public boolean isFlat () { return flat; }

  //--------------------------------------------------------------------------
  // setFlat
  //--------------------------------------------------------------------------
  public void setFlat (boolean b) {
    flat = b;
    repaint ();
  }

  public boolean isElliptic () { return elliptic; }

  //--------------------------------------------------------------------------
  // setElliptic
  //--------------------------------------------------------------------------
  public void setElliptic (boolean b) {
    elliptic = b;
    repaint ();
  }

  public boolean isContrasted () { return contrasted; }

  //--------------------------------------------------------------------------
  // setContrasted
  //--------------------------------------------------------------------------
  public void setContrasted (boolean b) {
    contrasted = b;
    repaint ();
  }

  //--------------------------------------------------------------------------
  // setBevelSize
  //--------------------------------------------------------------------------
  public void setBevelSize (int i) {
    // Negative values enlarge the foreground shape and enable the rollover highlight in
    // paintComponent.
    bevelSize = i;
    repaint ();
  }

  public int getBevelSize () { return bevelSize; }

  //---------------------------------------------------------------------------
  // temporary objects
  //---------------------------------------------------------------------------
  private static Rectangle iconRect = new Rectangle ();
  /**
   * Scratch objects used by paintComponent, reused rather than allocated on each paint.
   */
  private static Rectangle textRect = new Rectangle ();
  private static Rectangle viewRect = new Rectangle ();
  private static Insets tmpInsets = new Insets (0, 0, 0, 0);
}
