/*
 * Acts as mouse listener and paint helper for a bean component, and can put up an about dialog
 * that announces unregistered evaluation use. Mouse events, and painting outside design time,
 * check the class-wide shown flag. When that flag is false, showAbout schedules the dialog on the
 * event thread and sets the flag. Painting is then forwarded to the component's paintInterface
 * method. The nested AboutDialog centers itself on the screen around an AboutPanel, which places
 * its labels and button by hand over a gradient image.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.Beans;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class JbcBeansUtilities implements MouseListener {
	
	/**
	 * The flag is static, so it is shared by every instance: once any component has set it, no
	 * component brings up the dialog again.
	 */
	private static boolean shown = true;
	private JComponent component;
	/**
	 * Read once, when the class loads. During design time painting does not bring up the dialog,
	 * but showIfNeeded, which the mouse callbacks call, does not check this flag.
	 */
	private static boolean designTime = Beans.isDesignTime();
	
	/**
	 * Registers itself on the component, so the five MouseListener callbacks route mouse activity
	 * to showIfNeeded.
	 */
	JbcBeansUtilities(JComponent component) {
		this.component = component;
		component.addMouseListener(this);
	}
	
	/**
	 * The cast requires the wrapped component to implement JbcBeansInterface; otherwise a
	 * ClassCastException is thrown on every paint.
	 */
	protected final void paintBean(Graphics g) {
		if (! shown && ! designTime) {
			showAbout();
		}
		((JbcBeansInterface) component).paintInterface(g);
	}
	
	protected final void showIfNeeded() {
		if (! shown) {
			showAbout();
		}
	}
	
	/**
	 * The flag is set at once on the calling thread, not inside the runnable, so events that
	 * arrive before the dialog opens do not queue more dialogs. The first frame the application
	 * created, if there is one, becomes the owner.
	 */
	private void showAbout() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					AboutDialog dialog = null;
					Frame[] frames = JFrame.getFrames();
					if (frames.length != 0) {
						dialog = new AboutDialog(
							JbcBeansUtilities.this,
							frames[0]
						);
					} else {
						dialog = new AboutDialog(JbcBeansUtilities.this);
					}
					// With an owner frame the dialog is modal, so show blocks and the beep follows
					// the dialog's closing. The ownerless dialog is not modal, so its beep sounds
					// at once.
					dialog.show();
					Toolkit.getDefaultToolkit().beep();
				}
			}
		);
		shown = true;
	}
	
	final public void mouseClicked(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mousePressed(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mouseReleased(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mouseEntered(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mouseExited(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mouseDragged(MouseEvent me) {
		showIfNeeded();
	}
	
	final public void mouseMoved(MouseEvent me) {
		showIfNeeded();
	}
	
	/**
	 * Walks up the parent chain until it reaches a Window. It returns null when the component is
	 * not inside one, for example a label that was never added to a container.
	 */
	final protected static Window windowOf(Component component) {
		Component parent = component;
		while (! (parent instanceof Window) && parent != null) {
			parent = parent.getParent();
		}
		return (Window) parent;
	}
	
	static class AboutDialog extends JDialog {
		
		Window window;
		
		JLabel titleLabel;
		
		private final JbcBeansUtilities utilities;
		
		AboutDialog(JbcBeansUtilities utilities, Frame parent) {
			super(parent, true);
			this.utilities = utilities;
			initialize();
		}
		
		AboutDialog(JbcBeansUtilities utilities) {
			this.utilities = utilities;
			initialize();
		}
		
		private void initialize() {
			// setUndecorated is only available from Java 1.4 on
			if (System.getProperty("java.version").compareTo("1.4") >= 0) {
				setUndecorated(true);
			}
			
			Point point = new Point(0, 0);
			Dimension screenSize = getToolkit().getScreenSize();
			AboutPanel panel = new AboutPanel(this);
			Color color = new Color(134, 134, 179);
			panel.setBackground(color);
			setBackground(color);
			setContentPane(panel);
			// pack has to run before the centering steps, because they read the packed size. A 440
			// by 280 dialog on a 1280 by 1024 screen lands at (420, 372).
			pack();
			
			// Center the dialog on the screen
			screenSize.width /= 2;
			screenSize.width -= getSize().width / 2;
			screenSize.height /= 2;
			screenSize.height -= getSize().height / 2;
			
			setLocation(point.x + screenSize.width, point.y + screenSize.height);
		}
		
		static class AboutPanel extends JComponent {
			
			ImageIcon background;
			String title, notice;
			
			RenderingHints renderingHints;
			
			private final AboutDialog dialog;
			
			AboutPanel(AboutDialog dialog) {
				this.dialog = dialog;
				
				// Stays null below Java 1.3, and then AboutLabel paints with the default hints.
				this.renderingHints = null;
				
				title = "JbcBeans";
				
				notice = "Unregistered Software for evaluation purposes only.";
				
				Font aFont64 = new Font("SansSerif", Font.BOLD, 64);
				Font aFont12 = new Font("SansSerif", Font.PLAIN, 12);
				Font aFont14 = new Font("SansSerif", Font.PLAIN, 14);
				Font aFont16 = new Font("SansSerif", Font.BOLD, 16);
				
				// Anti-aliased text for the title labels
				if (System.getProperty("java.version").compareTo("1.3") >= 0) {
						Object antialiasOn = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
						Object fractionalmetricsOn = RenderingHints.VALUE_FRACTIONALMETRICS_ON;
						renderingHints = new RenderingHints(
							RenderingHints.KEY_TEXT_ANTIALIASING, antialiasOn
						);
						renderingHints.put(
							RenderingHints.KEY_FRACTIONALMETRICS, fractionalmetricsOn
						);
				}
				
				// The size must be set before createBackground runs, because the image takes the
				// panel's current width and height, and a zero size would make the BufferedImage
				// constructor throw.
				setSize(440, 280);
				setPreferredSize(getSize());
				setMaximumSize(getSize());
				setMinimumSize(getSize());
				background = createBackground();
				
				// With no layout manager, each child keeps the bounds set below. y marks the next
				// free row and grows by each preferred height plus 5.
				setLayout(null);
				
				Color foreground;
				int x = 0, y = 10, width = getSize().width;
				JLabel label;
				Dimension size;
				Color color;
				
				// Title, drawn three times with small offsets for an embossed look
				foreground = Color.white;
				// Swing paints the first child added on top. The light copy offset by one pixel
				// therefore covers the white copy, and the white copy covers the dark copy offset
				// by two. Only the last copy advances y.
				label = new AboutLabel(this);
				label.setForeground(new Color(132, 132, 204));
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(1, y + 1);
				label.setFont(aFont64);
				label.setText(title);
				label.setSize(width, label.getPreferredSize().height);
				add(label);
				label = new AboutLabel(this);
				label.setForeground(foreground);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y + 0);
				label.setFont(aFont64);
				label.setText(title);
				label.setSize(width, label.getPreferredSize().height);
				add(label);
				label = new AboutLabel(this);
				label.setForeground(new Color(132, 132, 204).darker().darker());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(2, y + 2);
				label.setFont(aFont64);
				label.setText(title);
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				color = new Color(240, 240, 255);
				label = new JLabel();
				label.setForeground(color);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y);
				label.setFont(aFont12);
				label.setText("(c) Copyright Vendor Software 1999-2003.");
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				label = new JLabel();
				label.setForeground(color);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y);
				label.setFont(aFont12);
				label.setText("Licensed Materials - All Rights Reserved.");
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				label = new JLabel();
				label.setForeground(color);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y);
				label.setFont(aFont14);
				label.setText("www.vendor.example");
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				y += 10;
				
				color = new Color(240, 240, 255);
				label = new JLabel();
				label.setForeground(color);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y);
				label.setFont(aFont16);
				label.setText(notice);
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				y -= 5;
				
				color = Color.red;
				label = new JLabel();
				label.setForeground(color);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setLocation(x, y);
				label.setFont(aFont16);
				label.setText("____________________");
				size = label.getPreferredSize();
				label.setSize(width, size.height);
				y += size.height + 5;
				add(label);
				
				y += 10;
				
				color = new Color(240, 240, 255);
				JButton button = new JButton();
				button.addActionListener(new JbcBeansUtilitiesClosure2(this));
				// Starting at x 100 with width 440 minus 200, which is 240, leaves equal 100-pixel
				// margins and centers the button.
				button.setLocation(100, y);
				button.setFont(aFont16);
				button.setText("I agree");
				size = button.getPreferredSize();
				button.setSize(width - 200, size.height);
				y += size.height + 5;
				add(button);
			}
			
			public ImageIcon createBackground() {
				int x = 0, y = 0;
				int width = getWidth(), height = getHeight();
				
				Color backgroundColor = new Color(190, 190, 255);
				Color endColor = new Color(57, 57, 77);
				// The gradient runs from the top-left corner to two thirds of the way along the
				// bottom edge. Integer division gives 440 / 3 * 2 = 292.
				GradientPaint gradientPaint = new GradientPaint(
					0, 0, 
					backgroundColor,
					width / 3 * 2, height,
					endColor
				);
				
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = image.createGraphics();
				g2.setPaint(gradientPaint);
				g2.fillRect(x, y, width, height);
				
				ImageIcon icon = new ImageIcon();
				icon.setImage(image);
				return icon;
			}
			
			/**
			 * Draws the cached gradient first, then a white border, then super.paint so that the
			 * children appear over both. drawRect covers one pixel more than its arguments, hence
			 * width - 1 and height - 1.
			 */
			public void paint(Graphics g) {
				int x = 0, y = 0;
				int width = getWidth(), height = getHeight();
				
				background.paintIcon(this, g, x, y);
				g.setColor(Color.white);
				g.drawRect(x, y, width - 1, height - 1);
				
				super.paint(g);
			}
			
			static class AboutLabel extends JLabel {
				
				private final AboutPanel panel;
				
				AboutLabel(AboutPanel panel) {
					this.panel = panel;
				}
				
				/**
				 * Puts the panel's anti-aliasing and fractional-metrics hints on the Graphics
				 * before the label paints, when those hints exist.
				 */
				public void paint(Graphics g) {
					if (panel.renderingHints != null) {
						((Graphics2D) g).setRenderingHints(panel.renderingHints);
					}
					super.paint(g);
				}
				
			}
		}
	}
}
