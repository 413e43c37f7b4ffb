/*
 * Paints a Swing progress bar's filled part with rounded, cylinder-like gradients through a nested
 * BasicProgressBarUI subclass, installed by updateUI and again after each orientation change.
 * Painting of the whole component is handed to a JbcBeansUtilities helper, and paintInterface
 * exposes the ordinary JProgressBar painting. Light and dark shades are derived from the
 * foreground color on every paint.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class JbcProgressBar extends JProgressBar implements JbcBeansInterface {

private final JbcBeansUtilities utilities;
private boolean adjustColor = true;
private static Color defaultColor = new Color(89, 89, 179);
 
  public JbcProgressBar() {
    super();
    utilities = new JbcBeansUtilities(this);
    // setForeground maps null to defaultColor, so the bar starts with that color.
    setForeground(null);
    updateUI();
  }
  
  public JbcProgressBar(int orient) {
    super(orient);
    utilities = new JbcBeansUtilities(this);
    updateUI();
  }
  
  public JbcProgressBar(int min, int max) {
    super(SwingConstants.HORIZONTAL, min, max);
    utilities = new JbcBeansUtilities(this);
  }
  
  public void setAbout(String aboutText) { }
  public String getAbout() {return "JbcBeans...";}
  
  public final void paintInterface(Graphics g) {
    super.paint(g);
  }
  
  @Override
  public void paint(Graphics g) {
    utilities.paintBean(g);
  }
  
  @Override
  public void updateUI() {
    super.updateUI();
    // Replaces the delegate installed by super.updateUI, so a look-and-feel switch keeps the
    // gradient painting.
    setUI(new GradientProgressBarUI(this));
  }
  
  @Override
  public void setOrientation(int newOrientation) {
    super.setOrientation(newOrientation);
    updateUI();
  }
  
  public boolean isAdjustColor() {
    return adjustColor;
  }
  
  public void setAdjustColor(boolean adjustColor) {
    this.adjustColor = adjustColor;
  }
  
  @Override
  public Color getForeground() {
    return super.getForeground();
  }
  
  @Override
  public void setForeground(Color c) {
    // Null and ColorUIResource values, as set by look-and-feel installs, become defaultColor still
    // wrapped as a ColorUIResource; a plain Color is kept as given.
    if(c == null || c instanceof ColorUIResource)
      c = new ColorUIResource((defaultColor));
    super.setForeground(c); 
  }
  
 /*
  * A gradient displaying bar internal class.
  */
  static class GradientProgressBarUI extends BasicProgressBarUI {
    Color foreground;
    Color base;
    Color light;
    Color dark;
    GradientPaint gradient;
    private final JbcProgressBar owner;

    GradientProgressBarUI(JbcProgressBar bar) {
      super();
      owner = bar;
      foreground = null;
      base = null;
      light = null;
      dark = null;
    }
    
    @Override
    public void paint(Graphics g, JComponent c) {
      // Gradients and arcs need Graphics2D; other contexts get nothing painted.
      if(!(g instanceof Graphics2D))
        return;
      foreground = progressBar.getForeground();
      // Here only the foreground's hue is kept, with fixed saturation and brightness: defaultColor
      // (89, 89, 179) has hue 2/3, so dark becomes HSB(2/3, 1.0, 0.33). Otherwise the shades come
      // from repeated brighter and darker steps.
      if(((JbcProgressBar) progressBar).isAdjustColor()) {  
        int r =  foreground.getRed();
        int gr = foreground.getGreen();
        int b = foreground.getBlue();
        float[] rgbValues  = new float[3];
        Color.RGBtoHSB(r, gr, b, rgbValues);
        float h = rgbValues[0];
        base = Color.getHSBColor(h, 0.57f, 0.95f);
        light = Color.getHSBColor(h, 0.2f, 1);
        dark = Color.getHSBColor(h, 1.0f, 0.33f);
      }
      else {
        base = foreground;
        light = foreground.brighter().brighter();
        dark = foreground.darker().darker().darker();
      }
      progressBar.getModel();
      // Amount of progress to draw.
      int amountFull = 0;
      int x = 0;
      int y = 0;
      int w = progressBar.getWidth();
      int h = progressBar.getHeight();
      // Inner area inside the border: a 200 x 20 bar with insets of 2 on each side gives x = y =
      // 2, w = 196 and h = 16.
      Insets i = progressBar.getInsets(); // area for border
      x = x + i.left;
      y = y + i.top;
      w = w - (i.right + x);
      h = h - (i.bottom + y);
      // Only a value of exactly zero clears the inner area and draws no bar.
      if (progressBar.getValue() == 0) {
        g.setColor(progressBar.getBackground());
        g.fillRect(x, y, w, h);
        return;
      }
      else {
        // getAmountFull converts the percent complete into pixels along the bar's orientation.
        amountFull = getAmountFull(i, w, h);
      }
      Graphics2D g2 = (Graphics2D) g;
      Paint oldPaint = g2.getPaint();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setClip(new Rectangle(x, y, w, h));
      // Vertical bars fill upward from the bottom; the two halves are shaded dark to light and
      // light to dark across the width, the right one two pixels wider.
      if (progressBar.getOrientation() != SwingConstants.HORIZONTAL) {
        gradient = new GradientPaint(x, 0f, dark, x + w / 2, 0, light); 
        g2.setPaint(gradient);
        g2.fillRect(x, y + h - amountFull, w / 2, h);
        gradient = new GradientPaint(x + w / 2, 0f, light, x + w, 0, dark); 
        g2.setPaint(gradient);
        g2.fillRect(x + w / 2, y + h - amountFull, w / 2 + 2, h);
        // A bottom cap, a half-ellipse w/4 tall, is added only once amountFull minus the bottom
        // inset exceeds w/2.
        if (amountFull - i.bottom > w / 2) {
          gradient = new GradientPaint(x, y + h - w / 4, light, x, y + h, dark); 
          g2.setPaint(gradient);
          g2.fill(new Arc2D.Float(x, y + h - w / 4, w, w / 2, 0, 180, Arc2D.CHORD));
        }
        gradient = new GradientPaint(0, y + h - amountFull - w / 4, light, 0, y + h - amountFull, dark, true); 
        g2.setPaint(gradient);
        g2.fill(new Arc2D.Float(x, y + h - amountFull - w / 4, w, w / 2, 0, -180, Arc2D.CHORD));
      }
      else {
        // Horizontal bars fill rightward, shaded dark to light and back again from top to bottom.
        gradient = new GradientPaint(x, y, dark, x, y + h / 2, light); 
        g2.setPaint(gradient);
        g2.fillRect(x, y, amountFull, h);
        gradient = new GradientPaint(x, y + h / 2, light, x, y + h, dark); 
        g2.setPaint(gradient);
        g2.fillRect(x, y + h / 2, amountFull, h / 2 + 2);
        // The starting cap reaches h/4 into the bar (5 pixels when h = 20) and is drawn only once
        // amountFull minus the left inset exceeds h/2.
        if (amountFull - i.left > h / 2) {
          gradient = new GradientPaint(x, y, dark, x + h / 4, y, light); 
          g2.setPaint(gradient);
          g2.fill(new Arc2D.Float(x - h / 4, y, h / 2, h, -90, 180, Arc2D.CHORD));
        }
        gradient = new GradientPaint(x + amountFull - h / 4, 0, light, x + amountFull, 0, dark); 
        g2.setPaint(gradient);
        g2.fill(new Arc2D.Float(x + amountFull - h / 4, y, h / 2, h, -90, -180, Arc2D.CHORD));
      } 
      g2.setPaint(oldPaint);
    }
  }
}
