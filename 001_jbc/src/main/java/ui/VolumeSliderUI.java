/*
 * Paints a slider as a grey 4-pixel bar, filled in blue from its left edge to the thumb's centre,
 * under a round blue thumb, with no focus marker.
 */
package ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Darstellung des Lautstaerkereglers der Mini-Ansicht: eine flache Spur, die
 * bis zum Wert gefuellt ist, und ein runder Knopf.
 */
public class VolumeSliderUI extends BasicSliderUI {

	private final Color TRACK = new Color(0xa0, 0xa0, 0xa0);
	private final Color FILL = new Color(0x2e, 0x32, 0xb7);

	public VolumeSliderUI(JSlider slider) {
		super(slider);
	}

	public void paintTrack(Graphics g) {
		Rectangle t = trackRect;
		// Centres the 4-pixel bar vertically: a track 20 high puts the bar at t.y + 8 to t.y + 11.
		int y = t.y + t.height / 2 - 2;
		g.setColor(TRACK);
		g.fillRect(t.x, y, t.width, 4);
		g.setColor(FILL);
		g.fillRect(t.x, y, thumbRect.x + thumbRect.width / 2 - t.x, 4);
	}

	public void paintThumb(Graphics g) {
		Rectangle r = thumbRect;
		// The shorter side less 2 keeps the circle inside the thumb area.
		int d = Math.min(r.width, r.height) - 2;
		g.setColor(FILL);
		g.fillOval(r.x + (r.width - d) / 2, r.y + (r.height - d) / 2, d, d);
	}

	public void paintFocus(Graphics g) {
	}
}
