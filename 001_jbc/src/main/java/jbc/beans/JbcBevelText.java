/*
 * Paints a label's text three times: a brighter copy one pixel up and to the left, a darker copy
 * one pixel down and to the right, then the text itself in the foreground colour. Layout uses
 * SwingUtilities.layoutCompoundLabel, so alignment and clipping behave as in JLabel. paint() hands
 * over to JbcBeansUtilities.paintBean.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A text painted with a bevel (a light edge above left and a dark edge below
 * right), aligned horizontally and vertically like a label.
 */
public class JbcBevelText extends JLabel implements JbcBeansInterface {

	private final JbcBeansUtilities beansUtilities;

	public JbcBevelText() {
		this("JbcBevelText");
	}

	public JbcBevelText(String text) {
		super(text, CENTER);
		beansUtilities = new JbcBeansUtilities(this);
	}

	public void setAbout(String about) {
	}

	public String getAbout() {
		return "JbcBeans...";
	}

	public final void paintInterface(Graphics g) {
		Insets insets = getInsets();
		Rectangle view = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
				getHeight() - insets.top - insets.bottom);
		Rectangle icon = new Rectangle();
		Rectangle text = new Rectangle();
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		// No icon and a gap of 0. The call fills the text rectangle and returns the text shortened
		// to fit the view.
		String clipped = SwingUtilities.layoutCompoundLabel(this, fm, getText(), null, getVerticalAlignment(),
				getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), view, icon, text, 0);
		int x = text.x;
		// text.y is the top of the text box; adding the ascent gives the baseline.
		int y = text.y + fm.getAscent();
		Color base = getBackground();
		// Both bevel colours come from the background, not the foreground, so the bevel follows
		// the background colour.
		g.setColor(base.brighter().brighter());
		g.drawString(clipped, x - 1, y - 1);
		g.setColor(base.darker().darker());
		g.drawString(clipped, x + 1, y + 1);
		g.setColor(getForeground());
		g.drawString(clipped, x, y);
	}

	public void paint(Graphics g) {
		beansUtilities.paintBean(g);
	}
}
