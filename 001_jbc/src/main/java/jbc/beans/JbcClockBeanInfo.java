package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for JbcClock that supplies its name, icons and property descriptors with custom
 * editors.
 */
public class JbcClockBeanInfo extends SimpleBeanInfo {
	// The bean class described by this info.
	private static final Class beanClass = (JbcClockBeanInfo.jbcClockClass == null) ? (JbcClockBeanInfo.jbcClockClass = classForName("jbc.beans.JbcClock")) : JbcClockBeanInfo.jbcClockClass;
	static Class jbcClockClass;

	static Class aboutEditorClass;

	static Class bevelTypeEditorClass;

	public JbcClockBeanInfo() {
	}

	@Override
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			// IGNORE_IMMEDIATE_BEANINFO keeps the introspector from consulting this class again,
			// which would recurse. Null means no additional info.
			return new BeanInfo[] { Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO) };
		} catch (final Exception ex) {
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
		beanDescriptor.setName("JbcClock");
		return beanDescriptor;
	}

	/**
	 * This method returns an array of PropertyDescriptors describing the properties supported by this bean.
	 * 
	 * @return An array of the properties described by this bean info.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {

			final PropertyDescriptor _layout = new PropertyDescriptor("layout", beanClass);
			final PropertyDescriptor _calendar = new PropertyDescriptor("calendar", beanClass);
			final PropertyDescriptor _date = new PropertyDescriptor("date", beanClass);
			final PropertyDescriptor _time = new PropertyDescriptor("time", beanClass);
			final PropertyDescriptor _clockBorderBevelType = new PropertyDescriptor("clockBorderBevelType", beanClass);
			final PropertyDescriptor _clockBevelType = new PropertyDescriptor("clockBevelType", beanClass);

			final PropertyDescriptor _about = new PropertyDescriptor("about", beanClass);
			// Editor classes are loaded once and cached in the statics. A missing class raises
			// NoClassDefFoundError.
			_about.setPropertyEditorClass(aboutEditorClass == null ? (aboutEditorClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout")) : aboutEditorClass);

			// Layout and the time values are hidden. Only about and the two bevel types are left
			// with custom editors.
			_layout.setHidden(true);
			_calendar.setHidden(true);
			_date.setHidden(true);
			_time.setHidden(true);
			_clockBorderBevelType.setPropertyEditorClass(bevelTypeEditorClass == null ? (bevelTypeEditorClass = classForName("jbc.beans.JbcClockPropertyEditorBevelType"))
					: bevelTypeEditorClass);
			_clockBevelType.setPropertyEditorClass(bevelTypeEditorClass == null ? (bevelTypeEditorClass = classForName("jbc.beans.JbcClockPropertyEditorBevelType"))
					: bevelTypeEditorClass);

			return (new PropertyDescriptor[] { _about, _layout, _calendar, _date, _time, _clockBorderBevelType, _clockBevelType, });
		} catch (final Exception e) {
			// A name without matching accessors on JbcClock makes the descriptor constructor
			// throw. That failure is rethrown as an Error.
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
			return loadImage("images/JbcClock.gif");
		} else if (iconType == BeanInfo.ICON_MONO_16x16 || iconType == BeanInfo.ICON_COLOR_16x16) {
			return loadImage("images/JbcClock16.gif");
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
