package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for JbcDateTimeChooser that supplies its name, icons and property descriptors with
 * custom editors.
 */
public class JbcDateTimeChooserBeanInfo extends SimpleBeanInfo {
	// The bean class described by this info.
	private static final Class beanClass = (JbcDateTimeChooserBeanInfo.jbcDateTimeChooserClass == null)
			? (JbcDateTimeChooserBeanInfo.jbcDateTimeChooserClass = classForName("jbc.beans.JbcDateTimeChooser"))
			: JbcDateTimeChooserBeanInfo.jbcDateTimeChooserClass;
	static Class jbcDateTimeChooserClass;

	static Class aboutEditorClass;
	static Class dateEditorClass;
	static Class horizontalAlignmentEditorClass;
	static Class popupMenuAlignmentEditorClass;
	static Class localeEditorClass;
	static Class stylePatternEditorClass;
	static Class bevelTypeEditorClass;
	static Class chooserTypeEditorClass;

	public JbcDateTimeChooserBeanInfo() {
	}

	@Override
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			// IGNORE_IMMEDIATE_BEANINFO keeps the introspector from consulting this class again.
			// Null means no additional info.
			return new BeanInfo[] { Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO) };
		} catch (final Exception ex) {
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
		beanDescriptor.setName("JbcDateTimeChooser");
		return beanDescriptor;
	}

	/**
	 * This method returns an array of PropertyDescriptors describing the properties supported by this bean.
	 * 
	 * @return An array of the properties described by this bean info.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {

			final PropertyDescriptor _horizontalAlignment = new PropertyDescriptor("horizontalAlignment", beanClass);
			final PropertyDescriptor _popupMenu_alignment = new PropertyDescriptor("popupMenuAlignment", beanClass);
			final PropertyDescriptor _layout = new PropertyDescriptor("layout", beanClass);
			final PropertyDescriptor _calendar = new PropertyDescriptor("calendar", beanClass);
			final PropertyDescriptor _locale = new PropertyDescriptor("locale", beanClass);
			final PropertyDescriptor _time = new PropertyDescriptor("time", beanClass);
			final PropertyDescriptor _date = new PropertyDescriptor("date", beanClass);
			final PropertyDescriptor _sqlDate = new PropertyDescriptor("sqlDate", beanClass);
			final PropertyDescriptor _styleStrPattern = new PropertyDescriptor("stylePattern", beanClass);
			final PropertyDescriptor _clockBorderBevelType = new PropertyDescriptor("clockBorderBevelType", beanClass);
			final PropertyDescriptor _clockBevelType = new PropertyDescriptor("clockBevelType", beanClass);

			final PropertyDescriptor _hourOfDay = new PropertyDescriptor("hourOfDay", beanClass);
			final PropertyDescriptor _minute = new PropertyDescriptor("minute", beanClass);
			final PropertyDescriptor _second = new PropertyDescriptor("second", beanClass);
			final PropertyDescriptor _chooser_type = new PropertyDescriptor("chooserType", beanClass);
			final PropertyDescriptor _about = new PropertyDescriptor("about", beanClass);
			_about.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout")) : aboutEditorClass);

			// properties hidden from the property sheet
			_layout.setHidden(true);
			_calendar.setHidden(true);
			_hourOfDay.setHidden(true);
			_minute.setHidden(true);
			_second.setHidden(true);
			_time.setHidden(true);
			_sqlDate.setHidden(true);
			// Date stays visible with its own editor, while calendar, time, sqlDate and the
			// separate time fields are hidden.
			_date.setPropertyEditorClass(dateEditorClass == null ? (dateEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorDate")) : dateEditorClass);

			_horizontalAlignment.setPropertyEditorClass(horizontalAlignmentEditorClass == null ? (horizontalAlignmentEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorHorizontalAlignment"))
					: horizontalAlignmentEditorClass);
			_popupMenu_alignment.setPropertyEditorClass(popupMenuAlignmentEditorClass == null ? (popupMenuAlignmentEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorPopupMenuAlignment"))
					: popupMenuAlignmentEditorClass);
			_locale.setPropertyEditorClass(localeEditorClass == null ? (localeEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorLocale")) : localeEditorClass);
			_styleStrPattern.setPropertyEditorClass(stylePatternEditorClass == null ? (stylePatternEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorStylePattern")) : stylePatternEditorClass);
			// Both bevel properties share one editor class, cached in a single static after the
			// first load.
			_clockBorderBevelType.setPropertyEditorClass(bevelTypeEditorClass == null ? (bevelTypeEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorBevelType"))
					: bevelTypeEditorClass);
			_clockBevelType.setPropertyEditorClass(bevelTypeEditorClass == null ? (bevelTypeEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorBevelType"))
					: bevelTypeEditorClass);

			_chooser_type.setPropertyEditorClass(chooserTypeEditorClass == null ? (chooserTypeEditorClass = classForName("jbc.beans.JbcDateTimeChooserPropertyEditorChooserType"))
					: chooserTypeEditorClass);

			return (new PropertyDescriptor[] { _about, _calendar, _layout, _horizontalAlignment, _locale, _styleStrPattern, _clockBorderBevelType, _clockBevelType, _date, _sqlDate, _time, _hourOfDay,
					_minute, _second, _chooser_type, _popupMenu_alignment });
		} catch (final Exception e) {
			// Every name listed needs accessors on JbcDateTimeChooser. Otherwise the descriptor
			// constructor throws and this becomes an Error.
			throw new Error(e.toString());
		} // end of try-catch
	}

	/**
	 * This method returns an image object that can be used to represent the bean in toolboxes, toolbars, etc. Icon images will typically be GIFs, but may in future include other formats. Beans aren't required to provide icons and may return null from this method. There are four possible flavors of icons (16x16 color, 32x32 color, 16x16 mono, 32x32 mono). If icons are not supported, then null should be returned. <br>
	 * 
	 * @param iconType The type of icon required.
	 * @return An image object representing the requested icon. May return null.
	 */
	public java.awt.Image getIcon(final int iconType) {
		if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) {
			return loadImage("images/JbcDateTimeChooser.gif");
		} else if (iconType == BeanInfo.ICON_MONO_16x16 || iconType == BeanInfo.ICON_COLOR_16x16) {
			return loadImage("images/JbcDateTimeChooser16.gif");
		} else {
			// Any icon type other than the four standard ones gets no icon.
			return null;
		}
	}

	// Returns the class for className
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			// The checked exception is turned into an unchecked error, so the static initialisers
			// can call this method.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
