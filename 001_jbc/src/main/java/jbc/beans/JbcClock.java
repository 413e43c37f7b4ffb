/*
 * Draws an analog clock as a Swing component whose hands show the time held in a Calendar field.
 * paint passes the graphics to a JbcBeansUtilities helper, while paintComponent draws the shell,
 * the face, sixty tick marks, the hour and minute hands, an optional second hand and a center
 * rivet. Every shape is placed from center() and radius(), which fit the largest circle inside the
 * insets, and handPoint turns a clock angle and a length into a pixel point. Most setters change
 * the calendar or a bevel field and then request a repaint.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class JbcClock extends JComponent implements JbcBeansInterface {
	// clock_border_bevel_types
	public static final int RAISED = 0;
	public static final int LOWERED = 1;
	/**
	 * Any bevel value other than RAISED or LOWERED falls into the flat branch of paintComponent,
	 * which paints plain background.
	 */
	public static final int FLAT = 2;

	/**
	 * Helper built around this component; paint hands all drawing to it.
	 */
	private final JbcBeansUtilities beansUtilities;

	/**
	 * Read on every paint; setDate, setTime and the hour, minute and second setters change this
	 * object in place rather than replacing it.
	 */
	Calendar calendar;
	boolean secondEnabled = true;
	int borderBevelType = LOWERED;
	int bevelType = RAISED;
	/**
	 * Width in pixels of the ring between shell and face; it is also subtracted from the tick
	 * radius and the hand lengths.
	 */
	int bevelSize = 8;
	// rotates angle 0 to the 12 o'clock position
	int angleOffset = 270;
	Color defaultForeground = new Color(128, 128, 255);

	/**
	 * setForeground(null) swaps in the default color, and with no insets the 180 by 180 size gives
	 * center (90, 90) and radius 89.
	 */
	public JbcClock() {
		super();

		beansUtilities = new JbcBeansUtilities(this);

		calendar = Calendar.getInstance();

		setForeground(null);
		setSize(180, 180);
		setPreferredSize(getSize());
		setOpaque(false);
	}

	public void setAbout(final String info) {
	}

	public String getAbout() {
		return "JbcBeans...";
	}

	/**
	 * Midpoint of the area inside the insets; width 180 with no insets gives x = 0 + 180 / 2 = 90.
	 */
	private Point center() {
		final Point ret = new Point();
		final Insets iplusb = getInsets();
		final int x = iplusb.left;
		final int y = iplusb.top;
		final int width = getWidth() - iplusb.right - iplusb.left;
		final int height = getHeight() - iplusb.bottom - iplusb.top;
		ret.x = x + width / 2;
		ret.y = y + height / 2;
		return ret;
	}

	/**
	 * Half the shorter inner side after taking off one pixel, so the circle fits the drawable
	 * area; 180 by 180 with no insets gives (180 - 1) / 2 = 89.
	 */
	private int radius() {
		final Insets iplusb = getInsets();
		final int x = iplusb.left;
		final int y = iplusb.top;
		final int width = getWidth() - 1 - iplusb.right - iplusb.left;
		final int height = getHeight() - 1 - iplusb.bottom - iplusb.top;
		int ret;
		if (width < height) {
			ret = width / 2;
		} else {
			ret = height / 2;
		}
		return ret;
	}

	/**
	 * @param off inset from the bounding square of the clock
	 * @return top left corner of the inset square
	 */
	private Point offsetOrigin(int off) {
		final Point c = center();
		final int r = radius();
		return new Point(c.x - r + off, c.y - r + off);
	}

	private Shape circleShape(final int off) {
		// A 360 degree chord closes into a full circle.
		return arcShape(off, 0, 360, Arc2D.CHORD);
	}

	private Shape arcShape(final int off, final float start, final float extent, final int type) {
		final Point c = center();
		final int r = radius();
		final Point p = offsetOrigin(off);
		// The square shrinks by off on each side, so with r 89 circleShape(7) has diameter 178 -
		// 14 = 164.
		return new Arc2D.Float(p.x, p.y, r * 2 - off * 2, r * 2 - off * 2, start, extent, type);
	}

	private GradientPaint bevelPaint(final Color colorTopLeft, final Color colorDownRight) {
		// The gradient runs diagonally across the whole bounding square, so the first color shades
		// the upper left and the second the lower right.
		return gradientPaint(0, radius() * 2, colorTopLeft, colorDownRight);
	}

	private GradientPaint gradientPaint(final int off, final int size, final Color colorTopLeft, final Color colorDownRight) {
		final Point d = offsetOrigin(off);
		final int xStart = d.x;
		final int yStart = d.y;
		final int xEnd = d.x + size;
		final int yEnd = d.y + size;
		return new GradientPaint(xStart, yStart, colorTopLeft, xEnd, yEnd, colorDownRight);
	}

	/**
	 * @param angle
	 * @param handSize
	 * @return Point
	 */
	private Point handPoint(final float angle, final double handSize) {
		final Point c = center();
		final int r = radius();
		final Point p = new Point();
		// With the 270 offset, angle 90 gives cos 360 = 1 and sin 360 = 0, so the point lies right
		// of center at three o'clock; screen y grows downward.
		final double val = angle + this.angleOffset;
		p.x = (int) (Math.cos(val * Math.PI / 180.0) * handSize) + c.x;
		p.y = (int) (Math.sin(val * Math.PI / 180.0) * handSize) + c.y;
		// Coordinates below zero are clamped to the component edge.
		if (p.x < 0) {
			p.x = 0;
		}
		if (p.y < 0) {
			p.y = 0;
		}
		return p;
	}

	public final void paintInterface(final Graphics g) {
		// Because paint goes through beansUtilities, this gives access to the plain JComponent
		// painting, with the look-and-feel control color filled first when opaque.
		if (isOpaque()) {
			g.setColor(UIManager.getColor("control"));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paint(g);
	}

	@Override
	public void paint(final Graphics g) {
		beansUtilities.paintBean(g);
	}

	/**
	 * Paint this clock.
	 */
	@Override
	protected synchronized void paintComponent(final Graphics g) {
		// Without a Graphics2D none of the clock is drawn; only the superclass call at the end
		// runs.
		if (g instanceof Graphics2D) {
			final Graphics2D g2d = (Graphics2D) g;
			Point p;
			// Saved so the caller's paint is put back at the end; drawHand restores its own paint
			// the same way.
			final Paint oldPaint = g2d.getPaint();

			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// define colors
			final Color bgColor = getBackground();
			final Color lightColor = bgColor.brighter();
			final Color darkColor = bgColor.darker();

			final int radius = radius();

			// draw shell
			if (borderBevelType == RAISED) {
				g2d.setPaint(bevelPaint(lightColor, darkColor));
			} else if (borderBevelType == LOWERED) {
				g2d.setPaint(bevelPaint(darkColor, lightColor));
			} else {
				g2d.setColor(bgColor);
			}
			g2d.fill(circleShape(0));

			// draw face
			if (bevelType == RAISED) {
				g2d.setPaint(bevelPaint(lightColor, darkColor));
			} else if (bevelType == LOWERED) {
				g2d.setPaint(bevelPaint(darkColor, lightColor));
			} else {
				g2d.setColor(bgColor);
			}
			// Inset by bevelSize - 1 so a ring of the shell stays visible around the face.
			g2d.fill(circleShape(bevelSize - 1));

			// draw hours
			for (float f = 0; f < 360; f += 6) {
				int len;
				boolean raised;
				if (f % 30 != 0) {
					len = 2;
					g2d.setColor(bgColor);
					raised = false;
				} else {
					len = 4;
					g2d.setColor(this.getForeground());
					raised = true;
				}
				// Marks sit inward from the face edge by their own size; an hour mark with radius
				// 89 and bevel 8 lies 89 - 8 - 2 - 4 = 75 from the center.
				p = handPoint(f, radius - bevelSize - 2 - len);

				int x = p.x - len;
				int y = p.y - len;
				// Only hour marks from 0 to 180 degrees are shifted: at 90 by len / 4 = 1 on both
				// axes, below 90 by 1 down and 2 right, above 90 by 1 right and 2 down.
				if (f <= 180 && len != 2) {
					if (f == 90) {
						y += len / 4;
						x += len / 4;
					} else if (f < 90) {
						y += len / 4;
						x += len / 2;
					} else {
						x += len / 4;
						y += len / 2;
					}
				}
				g2d.draw3DRect(x, y, len, len, raised);
			}

			// The hour angle moves 30 degrees per hour plus half a degree per minute in integer
			// division, so 3:40 gives 90 + 20 = 110; with radius 89 and bevel 8 the hand is 89 - 8
			// - 29 = 52 long.
			drawHand(g2d, calendar.get(Calendar.HOUR) * 30 + calendar.get(Calendar.MINUTE) / 2, radius - bevelSize - radius / 3);
			float angleM = calendar.get(Calendar.MINUTE) * 6;
			if (isSecondEnabled()) {
				// Integer division adds 0 to 5 degrees as the seconds pass; second 35 adds 3, so
				// minute 40 gives 243.
				angleM += calendar.get(Calendar.SECOND) / 10;
			}
			drawHand(g2d, angleM, radius - bevelSize - radius / 6);
			if (isSecondEnabled()) {
				g2d.setColor(Color.red);
				final float angleS = calendar.get(Calendar.SECOND) * 6;
				Point p2;
				// The red second hand runs from its tip to the center, with a tail of radius / 6
				// on the opposite side.
				p2 = handPoint(angleS, radius - bevelSize - radius / 6);
				final int xEnd1 = p2.x;
				final int yEnd1 = p2.y;
				p2 = center();
				final int xStart1 = p2.x;
				final int yStart1 = p2.y;
				g2d.drawLine(xEnd1, yEnd1, xStart1, yStart1);
				p2 = handPoint(angleS + 180, radius / 6);
				g2d.drawLine(p2.x, p2.y, xStart1, yStart1);
			}

			// draw rivet
			g2d.setColor(Color.darkGray);
			// Inset radius - 2 leaves a 4-pixel circle at the center, drawn last so it covers
			// where the hands meet.
			g2d.fill(circleShape(radius - 2));

			// restore old paint
			g2d.setPaint(oldPaint);
		}
		super.paintComponent(g);
	}

	/**
	 * Fills a four-point hand: the tip at handSize along the angle, two side points at handWidth
	 * on plus and minus 45 degrees, and a tail at handSize / 3 opposite the tip, then outlines it
	 * in dark gray.
	 */
	private void drawHand(final Graphics2D g2d, final float angle, final double handSize) {
		final Paint oldPaint = g2d.getPaint();
		final int radius = radius();
		// With radius 89 and bevel 8 this gives 8.1 pixels.
		final float handWidth = (radius - bevelSize) / 10f;
		// define hand
		final int len = 4;
		final int[] xPoints = new int[len];
		final int[] yPoints = new int[xPoints.length];
		Point p;
		p = handPoint(angle, handSize);
		xPoints[0] = p.x;
		yPoints[0] = p.y;
		p = handPoint(angle + 45, handWidth);
		xPoints[1] = p.x;
		yPoints[1] = p.y;
		p = handPoint(angle + 180, handSize / 3);
		xPoints[2] = p.x;
		yPoints[2] = p.y;
		p = handPoint(angle - 45, handWidth);
		xPoints[3] = p.x;
		yPoints[3] = p.y;

		final Color foreground = this.getForeground();
		// The gradient starts at center - radius + handSize and spans radius - handSize, so it
		// always ends at the center; for the 52-pixel hour hand it runs from (53, 53) to (90, 90).
		g2d.setPaint(gradientPaint((int) handSize, (int) (radius - handSize), foreground.brighter(), foreground.darker()));
		final Polygon pol = new Polygon(xPoints, yPoints, xPoints.length);
		g2d.fill(pol);
		g2d.setColor(Color.darkGray);
		g2d.draw(pol);
		g2d.setPaint(oldPaint);
	}

	public int getClockBorderBevelType() {
		return borderBevelType;
	}

	public void setClockBorderBevelType(final int clockBorderBevelType) {
		this.borderBevelType = clockBorderBevelType;
		this.repaint();
	}

	public int getClockBevelType() {
		return bevelType;
	}

	public void setClockBevelType(final int clockBevelType) {
		this.bevelType = clockBevelType;
		this.repaint();
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public void setCalendar(final Calendar calendar) {
		this.calendar = calendar;
		this.repaint();
	}

	public Date getDate() {
		return calendar.getTime();
	}

	public void setDate(final Date date) {
		// The calendar is updated in place; setCalendar is called to trigger the repaint.
		calendar.setTime(date);
		setCalendar(calendar);
	}

	public long getTime() {
		return calendar.getTime().getTime();
	}

	public void setTime(final long time) {
		calendar.setTime(new Date(time));
		setCalendar(calendar);
	}

	public void setHourOfDay(final int hour) {
		// The remainder keeps larger inputs in range, so 25 becomes 1.
		calendar.set(Calendar.HOUR_OF_DAY, hour % 24);
		setCalendar(calendar);
	}

	public int getHourOfDay() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public void setMinute(final int minute) {
		calendar.set(Calendar.MINUTE, minute % 60);
		setCalendar(calendar);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	public void setSecond(final int second) {
		calendar.set(Calendar.SECOND, second % 60);
		setCalendar(calendar);
	}

	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}

	public boolean isSecondEnabled() {
		return secondEnabled;
	}

	public void setSecondEnabled(final boolean secondEnabled) {
		this.secondEnabled = secondEnabled;
	}

	public void setBevelSize(final int bevelSize) {
		this.bevelSize = bevelSize;
		this.repaint();
	}

	public int getBevelSize() {
		return bevelSize;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Running the setters again replaces look-and-feel colors, which arrive as
		// ColorUIResource, with this clock's defaults, while explicitly set colors pass through
		// unchanged.
		setBackground(getBackground());
		setForeground(getForeground());
	}

	@Override
	public Color getBackground() {
		return super.getBackground();
	}

	@Override
	public void setBackground(final Color bgColor) {
		Color c = bgColor;
		// Null or a UI-resource color becomes the look-and-feel control color.
		if (c == null || c instanceof ColorUIResource) {
			c = UIManager.getColor("control");
		}
		super.setBackground(c);
	}

	@Override
	public Color getForeground() {
		return super.getForeground();
	}

	@Override
	public void setForeground(final Color color) {
		Color c = color;
		if (c == null || c instanceof ColorUIResource) {
			// Wrapping the default in ColorUIResource lets the next updateUI replace it again.
			c = new ColorUIResource(defaultForeground);
		}
		super.setForeground(c);
	}

}
