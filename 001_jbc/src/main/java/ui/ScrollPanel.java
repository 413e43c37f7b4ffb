package ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ScrollPanel extends JPanel implements Runnable
{

	/**
	 * Number of ticks a fully shown meta is held before switching back
	 */
	private final int META_TICK_COUNT = 60;

	/**
	 * The station name to display
	 */
	private String _station_name;

	/**
	 * The new meta to display
	 */
	private volatile String _new_meta = "";

	/**
	 * The old and already displayed meta
	 */
	private String _old_meta = "";

	/**
	 * The display string
	 */
	private String _scrolltext;

	/**
	 * The remaining ticks to hold the displayed meta
	 */
	private int _meta_ticks = META_TICK_COUNT;

	/**
	 * Flag for displayed meta
	 */
	private boolean _showing_meta = false;

	/**
	 * The default border width
	 */
	private int _border_width = 10;

	/**
	 * The default text gap (px)
	 */
	private int _text_gap = 30;

	/**
	 * The text x and y positions and width
	 */
	private int _text_x = 0;
	private int _text_y = 0;
	private int _text_width = 0;

	/**
	 * The number of pixels scrolled per tick
	 */
	private int _pps = 1;

	/**
	 * The scroller thread
	 */
	private Thread _scroller;

	public ScrollPanel() {
		setDoubleBuffered(true);

		// Setup the thread
		_scroller = new Thread(this);
		// The thread loops for the panel's lifetime; an interrupt only ends the current sleep.
		_scroller.start();
	}

	/**
	 * Set the new meta to display
	 * @param meta The meta string
	 */
	public void setMeta(String meta)
	{
		// Volatile because any thread may call this. Paint picks it up through updateMeta.
		_new_meta = meta;
	}

	/**
	 * Set the station name for displaying
	 * @param name The station name
	 */
	public void setStation(String name)
	{
		_station_name = name;
		setScrolltext(_station_name);
		_showing_meta = false;
	}

	public void paint(Graphics g)
	{
		int w = getWidth();
		int h = getHeight();

		// Paint also takes any pending meta, so a new meta appears on the next repaint.
		g.setColor(getBackground());
		g.fillRect(0, 0, w, h);

		/**
		 * Check for new meta
		 */
		updateMeta();

		/**
		 * Draw string
		 */
		if (null != _scrolltext && 0 < _scrolltext.length())
		{
			g.setFont(getFont());
			g.setColor(getForeground());
			
			// The station name repeats across the width with _text_gap between copies; meta is
			// drawn only once.
			for (int xpos = _text_x;xpos < w;xpos += _text_gap + _text_width)
			{
				g.drawString(_scrolltext, xpos, _text_y);

				if (_showing_meta)
					break;
			}
		}
	}

	public void resetScroller()
	{
		_text_x = _border_width;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				// scroll on the event thread, where the panel paints and takes the meta
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						// Meta scrolls until its right end reaches the right border. It then holds
						// for META_TICK_COUNT ticks, about 6 s at 100 ms each, before the station
						// name returns.
						if (_showing_meta && _text_x + _text_width > getWidth() - _border_width)
						{
							// everything alright. Scroll to the left
							_text_x -= _pps;
						} else if (_showing_meta && _meta_ticks > 0)
						{
							// hold text for some time
							_meta_ticks--;
						} else if (_showing_meta && _meta_ticks <= 0)
						{
							// start over
							_showing_meta = false;
							setScrolltext(_station_name);
						} else
						{
							// scroll the Text of the Panel
							_text_x -= _pps;
				
							// Wraps once one copy plus its gap has left the panel; e.g. border 10,
							// width 100, gap 30: reset at x = -120.
							if (_text_x + _text_width + _text_gap == _border_width)
								_text_x = _border_width;
						}

						repaint();
					}
				});
				Thread.sleep(100);
			}catch (InterruptedException e)
			{
			}catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}

		}
	}

	private void updateMeta()
	{
		// Empty meta, a repeat of the last meta, or the station name itself are ignored.
		if (!_new_meta.equals(_old_meta) && 0 < _new_meta.length() && !_new_meta.equals(_station_name))
		{
			_old_meta = _new_meta;
			setScrolltext(_new_meta);
			_showing_meta = true;
			_meta_ticks = META_TICK_COUNT;
		}
	}

	private void setScrolltext(String text)
	{
		_scrolltext = text;
		FontMetrics fm = getFontMetrics(getFont());
		_text_x = _border_width;
		// e.g. height 30, font height 14: baseline y = 22.
		_text_y = getHeight() / 2 + fm.getHeight() / 2;
		_text_width = fm.stringWidth(_scrolltext);
	}

}
