/*
 * A button that is always transparent and paints its own gradient-filled rectangle or ellipse. A
 * second shape, inset by bevelSize, creates a bevel ring. Rollover, pressed, raised, flat and
 * contrasted change which colours go into the two gradients. It then lays out and draws the icon
 * and text itself, engraving the text when disabled. Without a painted border, hit testing follows
 * the drawn shape. The preferred size is padded for the bevel and ellipse, with a 30-pixel minimum
 * per side.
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

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

public class JbcMetallicPushButton extends JButton implements JbcBeansInterface {
  private final JbcBeansUtilities beansUtilities = new JbcBeansUtilities(this);

  /**
   * The inset, in pixels, of the inner shape from the outer one. Zero makes the inner fill cover
   * the outer one completely. Negative values are accepted and enlarge the inner shape.
   */
  private int         bevelSize             = 0;    // No bevel...
  private boolean     contrastBorderPainted = false;
  private Color       rollOverColor         = null;
  private Color       defaultRollOverColor  = new Color(174, 174, 255);
  private boolean     contrasted            = false;
  private boolean     elliptic              = false;
  private boolean     raised                = false;
  private boolean     flat                  = false;

  /**
   * Static layout rectangles shared by every instance. They are reset before each text layout.
   */
  private Dimension   preferredSizeOverride = null; // Overrides the computed preferred size when set
  private static Rectangle iconRect         = new Rectangle();
  private static Rectangle textRect         = new Rectangle();
  private static Rectangle viewRect         = new Rectangle();
  private static Insets    zeroInsets       = new Insets(0, 0, 0, 0);

  public JbcMetallicPushButton() { this("", null); }
  public JbcMetallicPushButton(String text, Icon icon) {
    super(text, icon);
    // rollOverColor is still null here, so the setter installs the default colour as a
    // ColorUIResource.
    setRollOverColor(rollOverColor);
    setMargin(new Insets(0, 0, 0, 0));
    setContentAreaFilled(false);
    setDefaultCapable(false);
    setFocusPainted(false);
    setOpaque(false);
    setRolloverEnabled(true);
    setHorizontalTextPosition(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.BOTTOM);
    setText(text);
    setIcon(icon);
  }
  public JbcMetallicPushButton(Icon icon) { this("", icon); }
  public JbcMetallicPushButton(String text) { this(text, null); }
  public JbcMetallicPushButton(Action a) { this(); setAction(a); }
  public void    setAbout( String about ) { }
  public String getAbout(                ) {
      return "JbcBeans...";
  }

  /**
   * Example: a super size of 60x20 with bevel 2 becomes 68x28. Elliptic adds 28/2 = 14 to make
   * 82x28, and the minimum then raises the height to 30, giving 82x30. A set override skips all of
   * this.
   */
  public Dimension getPreferredSize() {
    if(preferredSizeOverride != null) {
      return preferredSizeOverride;
    } else {
      Dimension d = super.getPreferredSize();
      if(d==null) {
        d = new Dimension();
      }
      d.height += getBevelSize()*4;
      d.width  += getBevelSize()*4;
      if(isElliptic()) {
        d.width += d.height/2;
      }
      if(d.width  < 30 )d.width  = 30;
      if(d.height < 30 )d.height = 30;
      return d;
    }
  }
  public void setPreferredSize(Dimension preferredSizeOverride) {
    this.preferredSizeOverride = preferredSizeOverride;
  }

  public Color getRollOverColor() {
    return rollOverColor;
  }
  /**
   * A null or UIResource colour is replaced by the default. A plain Color that is set explicitly
   * is kept as is.
   */
  public void setRollOverColor(Color rollOverColor) {
    this.rollOverColor = rollOverColor;
    if(this.rollOverColor==null
       || this.rollOverColor instanceof ColorUIResource ) {
      this.rollOverColor = new ColorUIResource(defaultRollOverColor);
    }
  }

  public final void paintInterface(Graphics g) {
    super.paint(g);
  }
  public void paint(Graphics g) {
    beansUtilities.paintBean(g);
  }
  /**
   * The middle of the area inside the insets, using integer halves.
   */
  private Point getCenterPoint() {
      Point centerPoint = new Point();
      Insets insets = getInsets();
      int originX = insets.left;
      int originY = insets.top;
      int width   = getWidth()  - insets.right  - insets.left;
      int height  = getHeight() - insets.bottom - insets.top;

      centerPoint.x =   originX  + (width / 2);
      centerPoint.y =   originY  + (height / 2);
      return centerPoint;
  }

  private int getRadius() {
    Insets insets    = getInsets();
    int    originX   = insets.left;
    int    originY   = insets.top;
    int    totalX    = getWidth()  - 1 - insets.right  - insets.left;
    int    totalY    = getHeight() - 1 - insets.bottom - insets.top;
    int    rValue;
    if(totalX < totalY) {
        rValue = totalX/2;
    } else {
        rValue = totalY/2;
    }
    return rValue;
  }
  private int getHalfWidth() {
    Insets insets = getInsets();
    int originX   = insets.left;
    int totalWidth = getWidth() - insets.right  - insets.left;

    return totalWidth/2;
  }
  private int getHalfHeight() {
    Insets insets = getInsets();
    int originY   = insets.top;
    int totalY    = getHeight() - insets.bottom - insets.top;

    return totalY/2;
  }
  /**
   * The top-left of the inset area, moved in by bevel. With a left inset of 2 and a width of 100,
   * the centre is 50 and the half is 48, giving x = 2 + bevel.
   */
  private Point getCenterOffset(int bevel) {
    Point center = getCenterPoint();
    int   halfWidth  = getHalfWidth();
    int   halfHeight = getHalfHeight();
    return new Point(center.x - halfWidth + bevel, center.y - halfHeight + bevel );
  }
  /**
   * The ellipse is a closed full 360-degree arc. The rectangle ignores the insets and sits bevel +
   * 1 from each edge. For example, 80x30 with bevel 0 gives Rectangle(1, 1, 77, 27).
   */
  private Shape getShape(int bevel) {
    if(isElliptic()) {
      return  getArc(bevel, 0.0f, 360.0f, Arc2D.CHORD);
    } else {
      bevel += 1;
      return new Rectangle(bevel,
                           bevel,
                           getWidth() - bevel*2 - 1,
                           getHeight() - bevel*2 - 1);
    }
  }

  private Shape getArc(int bevel, float start, float degrees, int closure) {
    Point center   = getCenterPoint();
    int halfWidth  = getHalfWidth();
    int halfHeight = getHalfHeight();
    Point p        = getCenterOffset(bevel);
    return new Arc2D.Float(
                  p.x, p.y,
                  halfWidth*2  - bevel*2,
                  halfHeight*2 - bevel*2,
                  start, degrees, closure
               );
  }

  // Without a painted border, hits are tested against the button's shape.
  public boolean contains(int x, int y) {
    // In a builder, or when a border is painted, hits use the full bounds. Otherwise only points
    // inside the unbevelled shape count.
    if(Beans.isDesignTime() || isBorderPainted()) {
      return super.contains(x,y);
    } else {
      if ( !isEnabled() ) {
          // A disabled button does not react to mouse events.
          return false;
      } else {
        return getShape(0).contains(x, y);
      }
    }
  }

  /**
   * A diagonal gradient running from the top-left to the bottom-right of the inset area.
   */
  private GradientPaint getGradient(Color start, Color end) {
    Point center = getCenterOffset(0);
    int halfWidth  = getHalfWidth();
    int halfHeight = getHalfHeight();
    return new GradientPaint(center.x, center.y, start, center.x+halfWidth*2, center.y+halfHeight*2, end);
  }
  private GradientPaint getBevelGradient(Color shadow, Color hilight) {
    // Not raised puts the shadow at the top-left. Raised swaps the colours so the highlight is
    // there instead.
    if(!isRaised()) {
      return getGradient(shadow, hilight);
    } else {
      return getGradient(hilight, shadow);
    }
  }

  /**
   * Painting goes in order. The outer shape is filled with one gradient, then the inner shape,
   * inset by bevelSize, with the reversed gradient, so a ring of width bevelSize shows the first.
   * While pressed, both fills use the plain dark-to-light gradient.
   */
  protected synchronized void paintComponent(Graphics g) {
    if( g instanceof Graphics2D ) {
      Graphics2D g2 = (Graphics2D) g;
      Paint oldPaint = g2.getPaint();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_ON);

      Color b = getBackground();
      Color c = getBackground().brighter();
      Color d = getBackground().darker();
      // Contrasted pushes both shades one more step apart.
      if( contrasted ) {
          c = c.brighter();
          d = d.darker();
      }

      Point edH = getCenterOffset(0);
      int   halfWidth  = getHalfWidth();
      int   halfHeight = getHalfWidth();

      GradientPaint p2;
      if (!getModel().isPressed()) {
        g2.setPaint( getBevelGradient(d, c) );
        g2.fill( getShape(0) );
        if( getModel().isRollover() ) {
            // On rollover, the inner fill takes its shades from rollOverColor instead of the
            // background.
            c = rollOverColor.brighter();
            d = rollOverColor.darker ();
            if( contrasted ) {
                c = c.brighter();
                d = d.darker();
            }
        }
        p2 = getBevelGradient(c, d);
        if( bevelSize < 0 && getModel().isRollover() ) {
          g2.setPaint( p2 );
          g2.fill( getShape(0) );
        }
      } else {
        p2 = getGradient( d, c );
        g2.setPaint( p2 );
        g2.fill( getShape(0) );
      }

      if( isFlat() ) {
          // Flat fills the inner shape with the plain background, so only the bevel ring shows a
          // gradient.
          g2.setColor( b );
      } else {
          g2.setPaint( p2 );
      }
      g2.fill( getShape(bevelSize) );

      if(isContrastBorderPainted()) {
         g2.setColor(Color.darkGray);
         g2.draw( getShape(0) );
      }

      g2.setPaint( oldPaint );
    }


    //
    // Render text
    //

    String text = getText();
    Icon icon = getIcon();

    // A disabled button uses the disabled icon. A pressed one uses the pressed icon when one is
    // set, and otherwise keeps the normal icon.
    if(!isEnabled()) {
        icon = getDisabledIcon();
    } else if(getModel().isPressed() && getPressedIcon() != null) {
        icon = getPressedIcon();
    }

    if((icon == null) && (text == null)) {
        return;
    }

    FontMetrics fm = g.getFontMetrics();
    // Fills the shared zeroInsets object instead of allocating a new one.
    Insets insets = getInsets(zeroInsets);

    viewRect.x = insets.left;
    viewRect.y = insets.top;
    viewRect.width = getWidth() - (insets.left + insets.right);
    viewRect.height = getHeight() - (insets.top + insets.bottom);

    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
    textRect.x = textRect.y = textRect.width = textRect.height = 0;

    // Fills iconRect and textRect for the given alignments and returns the text, shortened if it
    // does not fit the view.
    String clippedText = SwingUtilities.layoutCompoundLabel(this,
                                fm, text, icon,
                                getVerticalAlignment(),
                                getHorizontalAlignment(),
                                getVerticalTextPosition(),
                                getHorizontalTextPosition(),
                                viewRect,
                                iconRect,
                                textRect,
                                System.getProperty("java.version").compareTo("1.4") >= 0
                                ? getIconTextGap() // 1.4
                                : 4 // <= 1.3.1
                                );

    if (icon != null) {
        icon.paintIcon(this, g, iconRect.x, iconRect.y );
    }

    if (text != null) {
        // HTML text has a View stored under BasicHTML.propertyKey and is painted by that View.
        View v = (View) getClientProperty(BasicHTML.propertyKey);
        if (v != null) {
            v.paint(g, textRect);
        } else {
            int textX = textRect.x;
            // drawString takes a baseline, so the ascent is added to the top of the text
            // rectangle.
            int textY = textRect.y + fm.getAscent();

            if (isEnabled()) {
                drawRaisedText(g, clippedText, textX, textY);
            } else {
                drawEngravedText(g, clippedText, textX, textY);
            }
        }
    }
  }

  private void drawRaisedText(Graphics g, String text, int textX, int textY) {
    if(System.getProperty("java.version").compareTo("1.4") >= 0) {
      int accessibleIndex = -1;
      accessibleIndex = getDisplayedMnemonicIndex(); // 1.4

      g.setColor(getForeground());
      // Draws in the foreground colour and underlines the character at the displayed mnemonic
      // index.
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, accessibleIndex, textX, textY);
    } else {
      // Java <= 1.3.1
      int mnemonic = getMnemonic(); // Only Java <= 1.3.1
      g.setColor(getForeground());
      BasicGraphicsUtils.drawString(g, text, mnemonic, textX, textY);
    }
  }
  private void drawEngravedText(Graphics g, String text, int textX, int textY) {
    if(System.getProperty("java.version").compareTo("1.4") >= 0) {
      int accessibleIndex = -1;
      accessibleIndex = getDisplayedMnemonicIndex(); // 1.4

      Color background = getBackground();
      g.setColor(background.brighter());
      // A brighter copy one pixel right and down, covered by a darker copy, gives an etched look.
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, accessibleIndex, textX + 1, textY + 1);
      g.setColor(background.darker());
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, accessibleIndex, textX, textY);
    } else {
      // Java <= 1.3.1
      int mnemonic = getMnemonic(); // Only Java <= 1.3.1

      Color background = getBackground();
      g.setColor(background.brighter());
      BasicGraphicsUtils.drawString(g, text, mnemonic, textX + 1, textY + 1);
      g.setColor(background.darker());
      BasicGraphicsUtils.drawString(g, text, mnemonic, textX, textY);
    }
  }

  public void updateUI() {
      super.updateUI();
      // Keep the button transparent whatever the UI delegate has set.
      super.setOpaque(false);
      super.setContentAreaFilled(false);
      repaint();
  }
  /**
   * The argument is ignored and false is always passed on, so the button stays non-opaque and
   * unfilled. Content-area filling behaves the same way.
   */
  public void setOpaque(boolean isOpaque) {
      super.setOpaque(false);
  }
  public void setContentAreaFilled(boolean b) {
      super.setContentAreaFilled(false);
  }
  public boolean isContrastBorderPainted() {
    return contrastBorderPainted;
  }
  public void setContrastBorderPainted(boolean contrastBorderPainted) {
    this.contrastBorderPainted = contrastBorderPainted;
    repaint();
  }
  public boolean isRaised() {
    return raised;
  }
  public void setRaised(boolean raised) {
    this.raised = raised;
    repaint();
  }
  public boolean isFlat() {
    return flat;
  }
  public void setFlat(boolean flat) {
    this.flat = flat;
    repaint();
  }
  public boolean isElliptic() {
    return elliptic;
  }
  public void setElliptic(boolean elliptic) {
    this.elliptic = elliptic;
    repaint();
  }
  public boolean isContrasted() {
    return contrasted;
  }
  public void setContrasted(boolean contrasted) {
    this.contrasted = contrasted;
    repaint();
  }
  /**
   * No range check is done. Each setter here repaints at once, but the preferred size is only
   * recomputed when layout asks for it again.
   */
  public void setBevelSize( int bevelSize ) {
    this.bevelSize = bevelSize;
    repaint();
  }
  public int getBevelSize() {
    return bevelSize;
  }
}
