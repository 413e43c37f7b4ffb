/*
 * A round Swing slider whose integer value, from 0 up to a maximum of at most 360, is shown as a
 * small tracker disc moving along a ring, with an increase and a decrease mini button set at the
 * bottom of the circle. The value changes when the tracker is dragged (MouseHandler, then
 * handleMouse and angleOf), when a mini button is held (its repeat thread steps the value on the
 * event thread), or when Enter or Space is pressed on a focused mini button. Every change passes
 * through setValue, which clamps the value, notifies ChangeListeners and repaints. Geometry comes
 * from center and radius, which are derived from the size, the insets and the mini button size, so
 * resizing also moves the buttons. paint hands drawing to the utilities object, while
 * paintComponent draws the ticks, the bevelled face, the printed value and the tracker.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.Component;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ColorUIResource;

/**
 * A simple circular JSlider.
 */
public class JbcCircularSlider extends JComponent implements JbcBeansInterface {
  
    /**
     * Helper built around this component; paint passes every Graphics to it.
     */
    private final JbcBeansUtilities beansUtilities;

	/**
	 * The buttons are created before setSize because the overridden setSize calls
	 * updateButtonBounds, which positions them. The null layout leaves that positioning to this
	 * class.
	 */
	public JbcCircularSlider() {
		beansUtilities = new JbcBeansUtilities(this);
		// Step +1 for the increase button and -1 for the decrease button; each held press adds its
		// step repeatedly.
		increaseButton = new SliderButton(this, 1);
		decreaseButton = new SliderButton(this, -1);
		setLayout(null);
		add(increaseButton);
		add(decreaseButton);
		// With zero insets and a 14 pixel button size, a 90x90 size gives radius min(89/2, 82/2) =
		// 41 and a center of (45, 42).
		setSize(new Dimension(90, 90));
		setPreferredSize(getSize());
		updateOffsets();
		// The instance initializer has already set both colour fields to null, so these calls fall
		// back to the "control" colour and to black.
		setBackground(background);
		setForeground(foreground);
		MouseHandler mHandler = new MouseHandler();
		addMouseListener(mHandler);
		addMouseMotionListener(mHandler);
		updateUI();
	}

	public void setAbout(String s) {
	}

	public String getAbout() {
		return "JbcBeans...";
	}

	/**
	 * Both resize paths are overridden so that the mini buttons follow every change of size.
	 */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		updateButtonBounds();
	}

	public void setBounds(Rectangle rectangle) {
		setBounds(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		updateButtonBounds();
	}

	public void setSize(Dimension dimension) {
		setSize(dimension.width, dimension.height);
	}

	/**
	 * Places both buttons straddling the lowest point of the circle, increase at its left edge and
	 * decrease at its right. At 90x90 that gives inc_x = 4, dec_x = 72 and y = 42 + 41 - 7 - 1 =
	 * 75, so the buttons end at row 89.
	 */
	private void updateButtonBounds() {
		Point center = center();
		int buttonsSize = miniButtonsSize;
		int inc_x = center.x - radius();
		int inc_y = (center.y + radius() - buttonsSize / 2) - 1;
		increaseButton.setBounds(inc_x, inc_y, buttonsSize, buttonsSize);
		int dec_x = (center.x + radius()) - buttonsSize;
		decreaseButton.setBounds(dec_x, inc_y, buttonsSize, buttonsSize);
	}

	/**
	 * The mini buttons follow the slider's enabled state, so they cannot step a disabled slider.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		increaseButton.setEnabled(enabled);
		decreaseButton.setEnabled(enabled);
	}

	public Color getBackground() {
		return background;
	}

	/**
	 * A null or ColorUIResource background is replaced by UIManager's "control" colour, so a
	 * look-and-feel default is never kept as an explicit colour.
	 */
	public void setBackground(Color color) {
		background = color;
		if (background == null || (background instanceof ColorUIResource)) {
			background = UIManager.getColor("control");
		}
		super.setBackground(background);
	}

	public Color getForeground() {
		return foreground;
	}

	/**
	 * A null or UI-resource foreground becomes a ColorUIResource of defaultForeground, which is
	 * black.
	 */
	public void setForeground(Color color) {
		try {
			foreground = color;
			if (foreground == null || (foreground instanceof ColorUIResource)) {
				foreground = new ColorUIResource(defaultForeground);
			}
			super.setForeground(foreground);
		} catch (Exception exception) {
		}
	}

	/**
	 * Converts a point into degrees measured clockwise on screen from the positionOfZero
	 * direction. The offsets are scaled to percent of the radius and normalised; acos gives 0 to
	 * 180, and a point above the center (negative relY) is mirrored to 360 minus that. The result
	 * can be negative. With zero at 140, a point straight below the center gives 90 - 140 = -50,
	 * and a point straight left gives 40.
	 */
	private float angleOf(Point point) {
		Point center = center();
		int radius = radius();
		double relX = (100D * (point.x - center.x)) / radius;
		double relY = (100D * (point.y - center.y)) / radius;
		double mag = Math.sqrt(relX * relX + relY * relY);
		// A click exactly on the center would divide by zero, so the tiny magnitude makes the
		// cosine 0 and the result 90 degrees.
		if (mag == 0.0D) {
			mag = 0.001D;
		}
		double cosStep = relX / mag;
		double stepX = (180D * Math.acos(cosStep)) / Math.PI;
		double stepY = (180D * Math.asin(relY / mag)) / Math.PI;
		if (stepY < 0.0D) {
			stepX = 360D - stepX;
		}
		return (float) stepX - getPositionOfZero();
	}

	/**
	 * Inverse of angleOf: a value in degrees is placed on a circle inside the track. At 90x90 with
	 * the defaults, r = 41 - 10 - 2 - 7 = 22, so value 0 (140 degrees) lands near (29, 56), lower
	 * left, and value 260 (400 degrees, which is 40) lands lower right, leaving the gap at the
	 * bottom where the buttons sit.
	 */
	private Point pointAtAngle(float degrees) {
		Point center = center();
		int radius = radius();
		Point point = new Point();
		double angle = degrees + getPositionOfZero();
		
		double r = radius - trackInset - 2 - trackerSize / 2;
		// This is the same bevel range test that paintComponent uses; outside it no bevel is
		// drawn, and the path moves 4 pixels further inward.
		if (bevelSize < 0 || bevelSize > radius()/2) {
		    r -= 4;
		}
		
		point.x = (int) (Math.cos((angle * Math.PI) / 180D) * r) + center.x;
		point.y = (int) (Math.sin((angle * Math.PI) / 180D) * r) + center.y;
		// Coordinates are clamped to be non-negative so the tracker origin never starts left of or
		// above the component.
		if (point.x < 0) {
			point.x = 0;
		}
		if (point.y < 0) {
			point.y = 0;
		}
		return point;
	}

	private Point center() {
		Point point = new Point();
		Insets insets = getInsets();
		int x = insets.left;
		int y = insets.top;
		int width = (getWidth() - insets.right) - insets.left;
		int height = (getHeight() - insets.bottom) - insets.top;
		point.x = x + width / 2;
		// Lifting the center by a quarter of the button size, together with the half-button
		// reduction in radius, leaves room below the circle for the mini buttons.
		point.y = (y + height / 2) - miniButtonsSize / 4;
		return point;
	}

	/**
	 * Half of the smaller usable side, after half a button size is taken from the height; the
	 * result is used both for painting and for hit testing.
	 */
	private int radius() {
		Insets insets = getInsets();
		int width = ((getWidth() - 1) - insets.right) - insets.left;
		int height = (((getHeight() - 1) - insets.bottom) - insets.top) - miniButtonsSize / 2;
		int radius;
		if (width < height) {
			radius = width / 2;
		} else {
			radius = height / 2;
		}
		return radius;
	}

	/**
	 * Top-left corner of the circle's bounding square, moved inward by inset on both axes.
	 */
	private Point boundsOrigin(int inset) {
		Point center = center();
		int radius = radius();
		return new Point(center.x - radius + inset, center.y - radius + inset);
	}

	/**
	 * A full 360 degree chord is a filled circle of diameter 2 * radius - 2 * inset, sharing its
	 * center with every other ring.
	 */
	private Shape circleShape(int inset) {
		return arcShape(inset, 0.0F, 360F, Arc2D.CHORD);
	}

	private Shape arcShape(int inset, float start, float extent, int type) {
		int radius = radius();
		Point point = boundsOrigin(inset);
		return new Arc2D.Float(point.x, point.y, (radius * 2) - inset * 2, (radius * 2) - inset * 2, start, extent, type);
	}

	/**
	 * Centers the tracker's square on the point for the current value.
	 */
	private Point trackerOrigin() {
		Point point = pointAtAngle(getValue());
		point.x -= trackerSize / 2;
		point.y -= trackerSize / 2;
		return point;
	}

	private Shape trackerShape() {
		Point origin = trackerOrigin();
		return new Arc2D.Float(origin.x, origin.y, trackerSize, trackerSize, 0.0F, 360F, Arc2D.CHORD);
	}

	/**
	 * After a look-and-feel change the background is resolved again, so a new "control" colour is
	 * picked up.
	 */
	public void updateUI() {
		super.updateUI();
		setBackground(background);
		repaint();
	}

	/**
	 * trackInset is where the track begins inside the border and bevel. innerTrackInset marks the
	 * inner edge of the draggable ring: one tracker width in safe mode and two otherwise, so with
	 * the defaults it is 24 or 38.
	 */
	private void updateOffsets() {
		trackInset = borderWidth + bevelSize;
		if (safe) {
			innerTrackInset = trackInset + trackerSize;
		} else {
			innerTrackInset = trackInset + trackerSize * 2;
		}
	}

	public synchronized void repaint() {
		super.repaint();
	}
	/**
	 * Because paint is overridden to delegate, this is the only way into JComponent's own painting
	 * of component, border and children.
	 */
	public final void paintInterface(Graphics g) {
		super.paint(g);
	}

	public synchronized void paint(Graphics g) {
	    beansUtilities.paintBean(g);
	}

	private Color brighten(Color color) {
		return brighten(color, 0.7D);
	}

	/**
	 * f is int(1 / (1 - 0.7)) = 3. Black becomes (3, 3, 3); any nonzero channel below f is raised
	 * to f before it is divided by the factor, so 100 becomes 142 and 200 is capped at 255.
	 */
	private Color brighten(Color color, double lightFactor) {
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		int f = (int) (1.0D / (1.0D - lightFactor));
		if (r == 0 && g == 0 && b == 0) {
			return new Color(f, f, f);
		}
		if (r > 0 && r < f) {
			r = f;
		}
		if (g > 0 && g < f) {
			g = f;
		}
		if (b > 0 && b < f) {
			b = f;
		}
		return new Color(Math.min((int) (r / lightFactor), 255), Math.min((int) (g / lightFactor), 255), Math.min((int) (b / lightFactor), 255));
	}

	private Color darken(Color color) {
		return darken(color, 0.7D);
	}

	/**
	 * Scales each channel by the factor; with 0.8, a channel of 200 becomes 160.
	 */
	private Color darken(Color color, double darkFactor) {
		return new Color(Math.max((int) (color.getRed() * darkFactor), 0), Math.max((int) (color.getGreen() * darkFactor), 0), Math.max((int) (color.getBlue() * darkFactor), 0));
	}

	/**
	 * The painting order matters: the tick lines are drawn first and the face is filled over them,
	 * so only their outer part in the border band stays visible. The bevel disc, the text and the
	 * tracker follow.
	 */
	protected synchronized void paintComponent(Graphics g) {
		if (isOpaque()) {
			Rectangle bounds = g.getClipBounds();
			Color background = getBackground();
			if (background == null) {
				background = UIManager.getColor("control");
			}
			g.setColor(background);
			g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		if (g instanceof Graphics2D) {
			Graphics2D gg = (Graphics2D) g;
			Paint prevPaint = gg.getPaint();
			gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Each tick is a pie slice of near-zero extent, drawn as a line from the center to the
			// edge. The start is negated because Arc2D angles run counterclockwise while this
			// class measures clockwise on screen.
			if (paintTicks) {
				gg.setColor(Color.gray);
				// The upper bound includes maximum itself; with a full 360 degree range it is
				// reduced by one so the zero tick is not drawn twice. With the defaults the loop
				// runs s = 140 to 400, which is 27 ticks.
				int last = maximum + getPositionOfZero() + 1;
				int spaceOffset = getPositionOfZero();
				if (maximum == 360) {
					last--;
				}
				gg.setColor(Color.red);
				boolean flag = true;
				int width = 0;
				for (int s = spaceOffset; s < last; s += tickSpacing) {
					float start = (float) (0.001 - s);
					Shape circle = arcShape(width, start, 0.001F, Arc2D.PIE);
					gg.draw(circle);
					// The first tick, at zero, is red and full length; the ticks after it
					// alternate between white, shortened by half the border width, and gray at
					// full length.
					if (flag) {
						gg.setColor(Color.white);
						width = borderWidth / 2;
					} else {
						gg.setColor(Color.gray);
						width = 0;
					}
					flag = !flag;
				}
			}
			// Without a bevel the gradient spans the whole diameter using Color's brighter and
			// darker. With a bevel in range, stronger shades run from one third of the radius to
			// radius plus that third.
			Color background = getBackground();
			Color shadeHL = background.brighter();
			Color shadeLL = background.darker();
			Point bOrigin = boundsOrigin(0);
			int x1 = 0;
			int y1 = radius() * 2;
			if (bevelSize >= 0 && bevelSize <= radius()/2) {
				shadeHL = brighten(background, 0.7D);
				shadeLL = darken(background, 0.8D);
				x1 = radius() / 3;
				y1 = radius() + x1;
			}
			Paint gPaint = new GradientPaint(bOrigin.x + x1, bOrigin.y + x1, shadeHL, bOrigin.x + y1, bOrigin.y + y1, shadeLL);
			gg.setPaint(gPaint);
			// On Graphics2D, setColor replaces the gradient paint, so a bevel of exactly zero
			// fills the face flat.
			if (bevelSize == 0) {
				gg.setColor(background);
			}
			Shape circle = circleShape(borderWidth);
			gg.fill(circle);
			if (isCircularBorder()) {// circular border
				gg.setColor(Color.darkGray);
				circle = circleShape(borderWidth);
				gg.draw(circle); // border
			}
			// A flat disc inside trackInset + 1 covers the middle of the gradient face, so only a
			// ring of bevelSize + 1 pixels (7 with the defaults) shows the gradient, outlined
			// slightly darker.
			if (bevelSize >= 0 && bevelSize <= radius()/2) {

				gg.setColor(background);
				circle = circleShape(trackInset + 1);
				gg.fill(circle);

				gg.setColor(darken(background, 0.94));
				circle = circleShape(trackInset + 1);
				gg.draw(circle);
			}
			if (isValuePrinted()) {				
				gg.setColor(getForeground());
				gg.setFont(getFont());
				FontMetrics fm = gg.getFontMetrics();
				String value = "" + getValue();
				Point cOrigin = center();
				// Centered horizontally with the baseline one max ascent below the center, so the
				// number sits just under the middle.
				gg.drawString(value, cOrigin.x - fm.stringWidth(value) / 2, cOrigin.y + fm.getMaxAscent());
			}
			// A disabled slider shows no tracker; the saved paint is restored before the early
			// return.
			if (!isEnabled()) {
				gg.setPaint(prevPaint);
				return;
			}
			Point tOrigin = trackerOrigin();

			// Tracker Graphics..
			if (!isTracking() && !trackerRaised) {
				// The four cases reduce to one rule: the gradient runs from highlight to shadow
				// when exactly one of tracking and trackerRaised is true, so a drag flips the
				// tracker's apparent relief.
				gPaint = new GradientPaint(tOrigin.x, tOrigin.y, shadeLL, tOrigin.x + trackerSize, tOrigin.y + trackerSize, shadeHL);
			} else if (!isTracking() && trackerRaised) {
				gPaint = new GradientPaint(tOrigin.x, tOrigin.y, shadeHL, tOrigin.x + trackerSize, tOrigin.y + trackerSize, shadeLL);
			} else if (isTracking() && !trackerRaised) {
				gPaint = new GradientPaint(tOrigin.x, tOrigin.y, shadeHL, tOrigin.x + trackerSize, tOrigin.y + trackerSize, shadeLL);
			} else if (isTracking() && trackerRaised) {
				gPaint = new GradientPaint(tOrigin.x, tOrigin.y, shadeLL, tOrigin.x + trackerSize, tOrigin.y + trackerSize, shadeHL);
			}
			gg.setPaint(gPaint);
			circle = trackerShape();
			gg.fill(circle);

			gg.setPaint(prevPaint); // restore the paint changed for the tracker
		}
	}

	/**
	 * Clamps to the range 0 to maximum; for example 300 becomes 260 with the default maximum.
	 */
	public void setValue(int newValue) {
		if (newValue < 0) {
			newValue = 0;
		}
		if (newValue > maximum) {
			newValue = maximum;
		}
		// Listeners and repaint are triggered only by a real change, so repeated drags over the
		// same angle fire nothing.
		if (value == newValue) {
			return;
		}
		value = newValue;
		fireStateChanged();
		repaint();
	}

	public int getValue() {
		return value;
	}

	public int getMaximum() {
		return maximum;
	}

	/**
	 * Clamped to 0 to 360. A lower maximum pulls the current value down through setValue, so
	 * listeners hear about the change.
	 */
	public void setMaximum(int newMaximum) {
		if (newMaximum > 360) {
			maximum = 360;
		} else if (newMaximum < 0) {
			maximum = 0;
		} else {
			maximum = newMaximum;
		}
		if (getValue() > maximum) {
			setValue(maximum);
		}
		repaint();
	}

	public int getPositionOfZero() {
		return positionOfZero;
	}

	/**
	 * Degrees clockwise from the right-hand direction at which value 0 appears, clamped to 0 to
	 * 360.
	 */
	public void setPositionOfZero(int newPosition) {
		if (newPosition > 360) {
			positionOfZero = 360;
		} else if (newPosition < 0) {
			positionOfZero = 0;
		} else {
			positionOfZero = newPosition;
		}
		repaint();
	}

	public boolean isTrackerRaised() {
		return trackerRaised;
	}

	public void setTrackerRaised(boolean trackerRaised) {
		this.trackerRaised = trackerRaised;
		repaint();
	}

	public boolean isPaintTicks() {
		return paintTicks;
	}

	public void setPaintTicks(boolean paintTicks) {
		this.paintTicks = paintTicks;
		repaint();
	}
	public boolean isSafe() {
		return safe;
	}
	/**
	 * Safe mode changes the inner edge of the ring, so the offsets must be recomputed.
	 */
	public void setSafe(boolean safe) {
		this.safe = safe;
		updateOffsets();
		repaint();
	}

	public boolean isValuePrinted() {
		return valuePrinted;
	}

	public void setValuePrinted(boolean valuePrinted) {
		this.valuePrinted = valuePrinted;
		repaint();
	}

	public boolean isCircularBorder() {
		return circularBorder;
	}

	public void setCircularBorder(boolean circularBorder) {
		this.circularBorder = circularBorder;
		repaint();
	}

	/**
	 * The bevel size is not clamped; values below 0 or above half the radius switch painting to
	 * the unbevelled branch and shift the tracker path inward.
	 */
	public void setBevelSize(int newSize) {
		bevelSize = newSize;
		updateOffsets();
		repaint();
	}

	public int getBevelSize() {
		return bevelSize;
	}

	public void setTrackerSize(int newSize) {
		trackerSize = newSize;
		updateOffsets();
		repaint();
	}

	public int getTrackerSize() {
		return trackerSize;
	}

	public void setMiniButtonsSize(int newSize) {
		miniButtonsSize = newSize;
		increaseButton.setSize(miniButtonsSize, miniButtonsSize);
		decreaseButton.setSize(miniButtonsSize, miniButtonsSize);
		// The buttons are always detached and re-added only when at least 8 pixels. center and
		// radius still take this size into account when the buttons are hidden.
		remove(increaseButton);
		remove(decreaseButton);
		if (miniButtonsVisible()) { // Button size at least 8
			add(increaseButton);
			add(decreaseButton);
			updateButtonBounds();
		}
		repaint();
	}

	public int getMiniButtonsSize() {
		return miniButtonsSize;
	}

	private boolean miniButtonsVisible() {
		return miniButtonsSize > 7; // Button size at least 8
	}

	private boolean isTracking() {
		return tracking;
	}

	/**
	 * Repaints so that the tracker's gradient reflects the new tracking state.
	 */
	private void setTracking(boolean tracking) {
		this.tracking = tracking;
		repaint();
	}

	/**
	 * Listeners are keyed by the ChangeListener class object, loaded once and cached in the static
	 * field.
	 */
	public void addChangeListener(ChangeListener changeListener) {
		listenerList.add(changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass, changeListener);
	}

	public void removeChangeListener(ChangeListener changeListener) {
		listenerList.remove(changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass, changeListener);
	}

	/**
	 * listenerList stores class and listener pairs, so the loop steps by two from the end,
	 * notifying the last added first. One event is created only when a matching listener exists
	 * and is shared by all of them.
	 */
	protected void fireStateChanged() {
		ChangeEvent changeEvent = null;
		Object listeners[] = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass)) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Turns a mouse position into a value. Tracking is switched on first, so the press that hit
	 * the tracker starts the drag. The angle is wrapped into the range 0 to 359 before the
	 * dead-zone checks.
	 */
	private void handleMouse(MouseEvent e) {
		if (!isEnabled()) {
			return;
		}
		Point lastMouse = e.getPoint();
		setTracking(true);
		int tempvalue = (int) angleOf(lastMouse);
		if (tempvalue < 0) {
			tempvalue += 360;
		}
		// past the maximum through the dead zone towards zero
		if (tempvalue < 90 && (getValue() > Math.max(getMaximum() - 90, 90))) {
			// With the defaults, a value above max(170, 90) and a pointer at 70 degrees pins the
			// value to 260 and, since 70 is over 60, ends the drag.
			if (tempvalue > 60) {
				setTracking(false);
			}
			tempvalue = getMaximum();
		}
		// Mirror case: a low value with the pointer swept back past 270 degrees snaps to 0, and
		// the drag ends only if the pointer stopped short of 300.
		if (getValue() < 90 && (tempvalue > 270)) {
			if (tempvalue < 300) {
				setTracking(false);
			}
			tempvalue = 0;
		}
		setValue(tempvalue);
	}

	/**
	 * A missing class is rethrown as an unchecked error, so the listener methods declare no
	 * checked exception.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * When true, a dark outline is drawn around the face.
	 */
	boolean circularBorder = true;
	
	/**
	 * In safe mode, dragging outside the ring ends tracking; otherwise the tracker only pauses
	 * until the pointer returns.
	 */
	boolean safe = true;

	boolean tracking = false;

	/**
	 * Upper end of the value range, kept within 0 to 360 by setMaximum.
	 */
	int maximum = 260;

	/**
	 * Angle at which value 0 is drawn; 140 puts it at the lower left.
	 */
	int positionOfZero = 140;
	
	/**
	 * Side of each mini button; below 8 the buttons are hidden, and it also shifts center and
	 * radius.
	 */
	int miniButtonsSize = 14;

	/**
	 * Diameter of the tracker disc, which also widens the draggable ring through updateOffsets.
	 */
	int trackerSize= 14;

	/**
	 * Width of the outer band in which the tick marks stay visible.
	 */
	int borderWidth = 4;

	/**
	 * Width of the gradient ring; it is honoured only within 0 to half the radius.
	 */
	int bevelSize = 6;
	
	/**
	 * Derived by updateOffsets from borderWidth and bevelSize; it should not be set directly.
	 */
	int trackInset = 0;
	
	/**
	 * Derived by updateOffsets; a drag point inside this inset counts as off the ring.
	 */
	int innerTrackInset = 0;

	int value = 0;

	/**
	 * Degrees between tick marks.
	 */
	int tickSpacing = 10;

	boolean paintTicks = true;

	boolean valuePrinted = true;

	boolean trackerRaised = false;

	Color foreground = null;

	Color defaultForeground;

	Color background;

	/**
	 * Cached lazily by the listener methods.
	 */
	static Class changeListenerClass;

	JButton increaseButton;

	JButton decreaseButton;

	{
		// Runs before the constructor body, so the constructor's setBackground and setForeground
		// receive null and substitute defaults.
		foreground = null;
		defaultForeground = Color.black;
		background = null;
	}

	/**
	 * A mini button that adds its step to the owner while held, repeating on a background thread,
	 * and draws its own plus or minus glyph.
	 */
	private static class SliderButton extends JButton implements MouseListener {
		private final JbcCircularSlider owner;
		/**
		 * Loops while pressed, stepping every 50 ms through invokeAndWait, so setValue and the
		 * listeners run on the event thread and each step finishes before the next one starts.
		 */
		private class RepeatTask implements Runnable {
			public void run() {
				Thread thread = Thread.currentThread();
				try {
					for (thread.setPriority(Thread.MIN_PRIORITY); pressed;) {
						// A newer press replaces repeatThread, so an older loop exits here rather
						// than stepping in parallel.
						if (thread != repeatThread) {
							return;
						}
						// the value and its listeners change on the event thread
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								owner.setValue(owner.getValue() + step);
							}
						});
						Thread.sleep(50L);
					}
				} catch (Exception exception) {
				}
			}
		}

		/**
		 * The gradient is computed after the size is set because computeFillPaint returns null
		 * while the width or height is zero.
		 */
		public SliderButton(JbcCircularSlider slider, int step) {
			owner = slider;
			repeatTask = null;
			pressed = false;
			this.step = step;
			addMouseListener(this);
			addKeyListener(new KeyHandler(this));
			setContentAreaFilled(false);
			setSize(owner.miniButtonsSize, owner.miniButtonsSize);
			fillPaint = computeFillPaint();
		}

		public void updateUI() {
			super.updateUI();
			fillPaint = computeFillPaint();
		}

		/**
		 * Samples a look-and-feel colour by painting a throwaway combo box's arrow button, matched
		 * by a class name ending in "XPComboBoxButton", onto a dark gray image. It averages five
		 * pixels in the middle column and returns a gradient from the brighter shade at top left
		 * to the average at bottom right. It returns null when no such button exists.
		 */
		private GradientPaint computeFillPaint() {
			if (getWidth() == 0 || getHeight() == 0) {
				return null;
			}

			JComboBox combo = new JComboBox();
			combo.setEnabled(isEnabled());
			for (int i = 0; i < combo.getComponentCount(); i++) {
				Component comp = combo.getComponent(i);
				String className = comp.getClass().getName();
				if (comp instanceof JButton && className.endsWith("XPComboBoxButton")) {
					JButton comboButton = (JButton) comp;
					comboButton.setSize(comboButton.getPreferredSize());
					int comboButtonWidth = comboButton.getWidth();
					int comboButtonHeight = comboButton.getHeight();

					// paint button...
					BufferedImage image = new BufferedImage(comboButtonWidth, comboButtonHeight, BufferedImage.TYPE_INT_ARGB);
					Graphics2D graphics2D = image.createGraphics();
					graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

					graphics2D.setColor(Color.darkGray); // dark edges around the button
					graphics2D.fillRect(0, 0, comboButtonWidth, comboButtonHeight);
					comp.paint(graphics2D);

					BufferedImage subImage = image.getSubimage(0, 0, comboButtonWidth, comboButtonHeight);

					// calc mid pixels average color ..
					Color pixelColor;
					Color averageColor = null;
					int averageR = 0;
					int averageG = 0;
					int averageB = 0;
					// The rows from 12 up to 17 give five samples, so each channel sum is divided
					// by 5.
					int sampleColumn = comboButtonWidth / 2;
					int startRow = 12;
					int endRow = 17;
					for (int row = startRow; row < endRow; row++) {
						pixelColor = new Color(subImage.getRGB(sampleColumn, row));
						averageR += pixelColor.getRed();
						averageG += pixelColor.getGreen();
						averageB += pixelColor.getBlue();
					}
					averageR /= endRow - startRow;
					averageG /= endRow - startRow;
					averageB /= endRow - startRow;
					averageColor = new Color(averageR, averageG, averageB);
					Color brighterColor = averageColor.brighter();
					int width = getWidth();
					int height = getHeight();
					return new GradientPaint(0.0F, 0.0F, brighterColor, width, height, averageColor);
				}
			}

			return null;
		}

		/**
		 * The gradient depends on both the enabled state, which is copied to the sample combo, and
		 * the size, so each change recomputes it.
		 */
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			fillPaint = computeFillPaint();
		}

		public void setSize(int w, int h) {
			super.setSize(w, h);
			fillPaint = computeFillPaint();
		}

		public void setSize(Dimension size) {
			setSize(size.width, size.height);
		}

		/**
		 * The sampled gradient is laid down first; super.paint then draws paintComponent, which
		 * skips its own fill when the gradient exists and the button is enabled.
		 */
		public void paint(Graphics g) {
			if (g instanceof Graphics2D) {
				// Fill with the sampled gradient
				Graphics2D g2D = (Graphics2D) g;
				g2D.setPaint(fillPaint);
				g2D.fillRect(0, 0, getWidth(), getHeight());
			}
			super.paint(g);
		}

		/**
		 * A press while already pressed only cancels; otherwise a new repeat thread is started,
		 * and it retires any older one through the repeatThread check.
		 */
		public void mousePressed(MouseEvent e) {
			if (pressed) {
				pressed = false;
				return;
			}
			if (!isEnabled()) {
				return;
			}
			pressed = true;
			repeatThread = new Thread(new RepeatTask());
			repeatThread.start();
		}

		/**
		 * Clearing pressed stops the repeat loop at its next check and lets paintBorder draw the
		 * border raised again.
		 */
		public void mouseClicked(MouseEvent e) {
			pressed = false;
			repaint();
		}

		public void mouseReleased(MouseEvent e) {
			pressed = false;
			repaint();
		}

		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * Leaving the button also stops repeating, even while the mouse button is still down.
		 */
		public void mouseExited(MouseEvent e) {
			pressed = false;
		}

		/**
		 * Zero-length lines every second pixel along each edge produce a dotted outline.
		 */
		private void drawDottedRect(Graphics g, int x, int y, int width, int height) {
			for (int ix = x; ix < x + width; ix += 2) {
				g.drawLine(ix, y, ix, y);
				g.drawLine(ix, y + height, ix, y + height);
			}
			for (int iy = y; iy < y + height; iy += 2) {
				g.drawLine(x, iy, x, iy);
				g.drawLine(x + width, iy, x + width, iy);
			}
		}

		/**
		 * Converts to gray using the weights 0.3, 0.59 and 0.11, then moves it toward white or
		 * black by percent while keeping the alpha. For example, gray 200 lightened by 90 becomes
		 * 255 - 55 * 10 / 100 = 250.
		 */
		protected Color adjustGray(boolean lighten, int percent, Color color) {
			int rgb = color.getRGB();

			int avg = (int) ((0.3D * ((rgb >> 16) & 0xff) + 0.59000000000000003D * ((rgb >> 8) & 0xff) + 0.11D * (rgb & 0xff)));
			int gray;
			if (lighten) {
				gray = 255 - ((255 - avg) * (100 - percent)) / 100;
			} else {
				gray = (avg * (100 - percent)) / 100;
			}
			if (gray < 0) {
				gray = 0;
			}
			if (gray > 255) {
				gray = 255;
			}
			return new Color((rgb & 0xff000000) | ((gray & 0xff) << 16) | ((gray & 0xff) << 8) | (gray & 0xff));
		}

		protected synchronized void paintComponent(Graphics g) {
			if (g instanceof Graphics2D) {
				Graphics2D g2D = (Graphics2D) g;
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}
			Color background = UIManager.getColor("control");
			Color shadeLL = isEnabled() ? UIManager.getColor("controlDkShadow") : UIManager.getColor("controlShadow");
			// A disabled button is washed out 90 percent toward white.
			background = !isEnabled() ? adjustGray(true, 90, background) : background;

			int x = 0;
			int y = 0;
			g.setColor(background);
			// The plain background is painted only when no sampled gradient exists or the button
			// is disabled, so the gradient is not covered.
			if (fillPaint == null || !isEnabled()) {
				g.fillRect(x, y, getWidth() - 1, getHeight() - 1);
			}
			int W = getWidth() - 1;
			g.setColor(Color.lightGray);
			g.draw3DRect(x, y, W, W, true);
			g.setColor(Color.darkGray);
			// A dark line with a white line beneath it draws an engraved minus sign; W is used for
			// both axes, so the glyph assumes a square button.
			g.drawLine(x + 3, y + W / 2, x + W - 3, y + W / 2);
			g.setColor(Color.white);
			g.drawLine(x + 3, y + W / 2 + 1, x + W - 3, y + W / 2 + 1);
			// A positive step adds the vertical bar, turning the minus into a plus.
			if (step > 0) {
				g.setColor(Color.darkGray);
				g.drawLine(x + W / 2, y + 3, x + W / 2, y + W - 3);
				g.setColor(Color.white);
				g.drawLine(x + W / 2 + 1, y + 3, x + W / 2 + 1, y + W - 3);
			}
		}

		protected synchronized void paintBorder(Graphics g) {
			Dimension size = getSize();
			int width = size.width - 1;
			int height = size.height - 1;
			g.setColor(getBackground());
			// The border is raised when idle and sunken while pressed; when the button has focus,
			// a dotted ring is drawn 2 pixels inside it.
			g.draw3DRect(0, 0, width, height, !pressed);
			if (hasFocus()) {
				g.setColor(Color.darkGray);
				drawDottedRect(g, 2, 2, width - 4, height - 4);
			}
		}

		RepeatTask repeatTask;
		/**
		 * Volatile because it is written on the event thread and read by the repeat thread.
		 */
		volatile Thread repeatThread;
		/**
		 * Shared between the event thread and the repeat thread; clearing it ends the repeat loop.
		 */
		volatile boolean pressed;
		int step;

		GradientPaint fillPaint;

		static class KeyHandler extends KeyAdapter {
			private final SliderButton button;

			KeyHandler(SliderButton button) {
				this.button = button;
			}

			public void keyReleased(KeyEvent e) {
				button.pressed = false;
				button.repaint();
			}

			/**
			 * Enter or Space steps the owner once for each key event; pressed is set only for the
			 * sunken border and does not start a repeat thread.
			 */
			public void keyPressed(KeyEvent e) {
				if (!button.isEnabled()) {
					return;
				}
				int keyCode = e.getKeyCode();
				if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE) {
					button.pressed = true;
					button.repaint();
					button.owner.setValue(button.owner.getValue() + button.step);
				}
			}
		}
	}

	/**
	 * listen to the mouse for dragging
	 */
	protected class MouseHandler implements MouseListener, MouseMotionListener {

		/**
		 * starts tracking when the press hits the tracker
		 */
		public void mousePressed(MouseEvent e) {
			Point point = e.getPoint();
			// Presses anywhere except on the tracker are ignored, so clicking on the ring does not
			// move the value.
			if (trackerShape().contains(point.x, point.y)) {
				handleMouse(e);
			}
		}

		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * stops tracking
		 */
		public void mouseReleased(MouseEvent e) {
			if (isTracking()) {
				setTracking(false);
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/**
		 * moves the tracker while the pointer stays on the ring
		 */
		public final void mouseDragged(MouseEvent me) {
			if (!isTracking()) {
				return;
			}
			Point point = me.getPoint();
			// Outside the outer circle, or inside the inner hole at innerTrackInset, counts as off
			// the ring; with the defaults at 90x90 the ring spans distances 17 to 41 from the
			// center. Only safe mode ends the drag there; otherwise movement there is simply
			// ignored.
			if (!circleShape(0).contains(point.x, point.y)) {
				if (safe) {
					setTracking(false);
				}
			} else if (circleShape(innerTrackInset).contains(point.x, point.y)) {
				if (safe) {
					setTracking(false);
				}
			} else {
				handleMouse(me);
			}
		}

		public final void mouseMoved(MouseEvent e) {
		}

		protected MouseHandler() {
		}
	}

}
