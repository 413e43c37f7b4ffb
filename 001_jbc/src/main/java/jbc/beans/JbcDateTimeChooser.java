/*
 * Keeps one Calendar as its state. Every setter builds a modified clone and passes it to
 * setCalendar, which calls updateView to refresh the label, both spinners and the clock, and then
 * notifies the ChangeListeners. updateView sets the `updating` flag while it pushes values into
 * the spinners, so the spinner listener ignores those events instead of feeding them back. The
 * popup shows only the parts that match chooserType and is placed under the component according to
 * popupMenuAlignment.
 */
package jbc.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Shows a date and/or time in the chosen DateFormat style and locale. Its
 * button opens a popup, aligned by popupMenuAlignment, to pick the date and
 * the time (the time on a JbcClock). Every change is told to the
 * ChangeListeners.
 */
public class JbcDateTimeChooser extends JComponent implements JbcBeansInterface, SwingConstants {
	// chooser types
	public static final int CHOOSER_DATE = 0;
	/**
	 * The chooser types decide which popup parts showPopup shows and which DateFormat format()
	 * uses.
	 */
	public static final int CHOOSER_TIME = 1;
	public static final int CHOOSER_DATETIME = 2;
	// clock bevel types
	public static final int RAISED = JbcClock.RAISED;
	public static final int LOWERED = JbcClock.LOWERED;
	public static final int FLAT = JbcClock.FLAT;

	private final JbcBeansUtilities beansUtilities;
	private final EventListenerList changeListeners = new EventListenerList();

	/**
	 * Setters replace this object rather than change it. getCalendar returns the live object, and
	 * changing that object directly does not update the view.
	 */
	private Calendar calendar = Calendar.getInstance();
	private int chooserType = CHOOSER_DATETIME;
	private int stylePattern = DateFormat.MEDIUM;
	/**
	 * RIGHT and CENTER shift the popup; any other value places it like LEFT.
	 */
	private int popupMenuAlignment = LEFT;

	private final JLabel label = new JLabel();
	private final JButton button = new JButton("...");
	private final JPopupMenu popup = new JPopupMenu();
	private final JSpinner dateSpinner = new JSpinner(new SpinnerDateModel());
	private final JSpinner timeSpinner = new JSpinner(new SpinnerDateModel());
	private final JbcClock clock = new JbcClock();
	/**
	 * True only while updateView writes into the spinners.
	 */
	private boolean updating = false;

	public JbcDateTimeChooser() {
		super();
		beansUtilities = new JbcBeansUtilities(this);
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		label.setHorizontalAlignment(LEFT);
		button.setMargin(new java.awt.Insets(0, 2, 0, 2));

		clock.setPreferredSize(new Dimension(120, 120));
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(dateSpinner);
		panel.add(clock);
		panel.add(timeSpinner);
		popup.add(panel);

		// Only the fields belonging to the spinner that fired are taken over. The date spinner
		// supplies year, month and day; the time spinner supplies hour, minute and second. Every
		// other field comes from the current calendar.
		ChangeListener spinnerListener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Without this check, each refresh in updateView would call setCalendar again and
				// loop.
				if (updating) {
					return;
				}
				Calendar picked = Calendar.getInstance();
				picked.setTime(((SpinnerDateModel) ((JSpinner) e.getSource()).getModel()).getDate());
				Calendar c = (Calendar) calendar.clone();
				if (e.getSource() == dateSpinner) {
					c.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
				} else {
					c.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY));
					c.set(Calendar.MINUTE, picked.get(Calendar.MINUTE));
					c.set(Calendar.SECOND, picked.get(Calendar.SECOND));
				}
				setCalendar(c);
			}
		};
		dateSpinner.addChangeListener(spinnerListener);
		timeSpinner.addChangeListener(spinnerListener);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPopup();
			}
		});
		// The view is filled once here, so the label shows the initial time before any setter is
		// called.
		updateView();
	}

	public void setAbout(String about) {
	}

	public String getAbout() {
		return "JbcBeans...";
	}

	public final void paintInterface(Graphics g) {
		// This is the plain JComponent painting, reached through beansUtilities.paintBean in
		// paint().
		super.paint(g);
	}

	public void paint(Graphics g) {
		beansUtilities.paintBean(g);
	}

	/** Opens the popup below the chooser, aligned by popupMenuAlignment. */
	public void showPopup() {
		// CHOOSER_DATE hides the clock and the time spinner, and CHOOSER_TIME hides the date
		// spinner.
		dateSpinner.setVisible(chooserType != CHOOSER_TIME);
		clock.setVisible(chooserType != CHOOSER_DATE);
		timeSpinner.setVisible(chooserType != CHOOSER_DATE);
		// Example: component width 100 and popup width 160 give x = -60 for RIGHT (right edges
		// aligned) and x = -30 for CENTER.
		int width = popup.getPreferredSize().width;
		int x = 0;
		if (popupMenuAlignment == RIGHT) {
			x = getWidth() - width;
		} else if (popupMenuAlignment == CENTER) {
			x = (getWidth() - width) / 2;
		}
		// y = getHeight() places the popup directly below the component.
		popup.show(this, x, getHeight());
	}

	/** The label, the button, and the popup's date spinner, clock and time spinner. */
	public JComponent[] getSubcomponents() {
		return new JComponent[] { label, button, dateSpinner, clock, timeSpinner };
	}

	public void addChangeListener(ChangeListener l) {
		changeListeners.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		changeListeners.remove(ChangeListener.class, l);
	}

	private void fireStateChanged() {
		// All listeners receive the same event object.
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener l : changeListeners.getListeners(ChangeListener.class)) {
			l.stateChanged(event);
		}
	}

	private DateFormat format() {
		Locale locale = getLocale();
		if (chooserType == CHOOSER_DATE) {
			return DateFormat.getDateInstance(stylePattern, locale);
		} else if (chooserType == CHOOSER_TIME) {
			return DateFormat.getTimeInstance(stylePattern, locale);
		}
		// Date-and-time mode uses the same style for the date part and the time part.
		return DateFormat.getDateTimeInstance(stylePattern, stylePattern, locale);
	}

	private void updateView() {
		updating = true;
		// The date spinner takes the locale's date pattern only when the format is a
		// SimpleDateFormat; otherwise its current editor stays. The time spinner always uses
		// 24-hour time with seconds.
		DateFormat dateFormat = DateFormat.getDateInstance(stylePattern, getLocale());
		if (dateFormat instanceof SimpleDateFormat) {
			dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, ((SimpleDateFormat) dateFormat).toPattern()));
		}
		timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
		dateSpinner.setValue(calendar.getTime());
		timeSpinner.setValue(calendar.getTime());
		clock.setTime(calendar.getTimeInMillis());
		label.setText(format().format(calendar.getTime()));
		// The flag is reset before repainting, so later user edits reach the listener again.
		updating = false;
		repaint();
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Listeners are notified after the view is updated, so inside stateChanged the getters and the
	 * label already show the new value.
	 */
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
		updateView();
		fireStateChanged();
	}

	public Date getDate() {
		return calendar.getTime();
	}

	public void setDate(Date date) {
		// Cloning keeps the current calendar's time zone and settings for the new instant.
		Calendar c = (Calendar) calendar.clone();
		c.setTime(date);
		setCalendar(c);
	}

	public java.sql.Date getSqlDate() {
		// Built from the full millisecond time, so the time of day is kept.
		return new java.sql.Date(getTime());
	}

	public void setSqlDate(java.sql.Date date) {
		setDate(date);
	}

	public long getTime() {
		return calendar.getTimeInMillis();
	}

	public void setTime(long time) {
		setDate(new Date(time));
	}

	public int getHourOfDay() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public void setHourOfDay(int hour) {
		// Example: 25 becomes 1. A negative value keeps its sign, and the lenient default Calendar
		// rolls it into the previous day.
		setField(Calendar.HOUR_OF_DAY, hour % 24);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	public void setMinute(int minute) {
		// Example: 75 becomes 15 in the same hour; nothing carries over into the hour.
		setField(Calendar.MINUTE, minute % 60);
	}

	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}

	public void setSecond(int second) {
		setField(Calendar.SECOND, second % 60);
	}

	private void setField(int field, int value) {
		Calendar c = (Calendar) calendar.clone();
		c.set(field, value);
		setCalendar(c);
	}

	/**
	 * A locale change re-formats the label and the spinner pattern and fires a change event even
	 * though the date stays the same.
	 */
	public void setLocale(Locale locale) {
		super.setLocale(locale);
		updateView();
		fireStateChanged();
	}

	public int getStylePattern() {
		return stylePattern;
	}

	public void setStylePattern(int stylePattern) {
		this.stylePattern = stylePattern;
		updateView();
		fireStateChanged();
	}

	public int getChooserType() {
		return chooserType;
	}

	public void setChooserType(int chooserType) {
		this.chooserType = chooserType;
		updateView();
		fireStateChanged();
	}

	public int getHorizontalAlignment() {
		return label.getHorizontalAlignment();
	}

	/**
	 * Only the label's alignment changes, and no change event is fired.
	 */
	public void setHorizontalAlignment(int alignment) {
		label.setHorizontalAlignment(alignment);
	}

	public int getPopupMenuAlignment() {
		return popupMenuAlignment;
	}

	/**
	 * Takes effect at the next showPopup().
	 */
	public void setPopupMenuAlignment(int alignment) {
		popupMenuAlignment = alignment;
	}

	public int getClockBorderBevelType() {
		return clock.getClockBorderBevelType();
	}

	/**
	 * Passed straight to the clock, with no change event.
	 */
	public void setClockBorderBevelType(int type) {
		clock.setClockBorderBevelType(type);
	}

	public int getClockBevelType() {
		return clock.getClockBevelType();
	}

	public void setClockBevelType(int type) {
		clock.setClockBevelType(type);
	}
}
