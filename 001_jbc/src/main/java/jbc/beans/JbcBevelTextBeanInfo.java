/*
 * Describes the bevel text bean to builder tools. It names the bean, supplies icons, and lists
 * four properties with their editors. For the rest of the bean's information it asks the
 * Introspector, which finds it by reflection. Editor classes are loaded by name on first use and
 * cached in static fields.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcBevelTextBeanInfo extends SimpleBeanInfo {
	
	/**
	 * Static fields initialize in textual order, so jbcBevelTextClass is still null here and the
	 * lookup runs. If the class is missing, classForName fails this class's loading with
	 * NoClassDefFoundError.
	 */
	private static final Class beanClass = (JbcBevelTextBeanInfo.jbcBevelTextClass == null)
		? (JbcBevelTextBeanInfo.jbcBevelTextClass = classForName("jbc.beans.JbcBevelText"))
		: JbcBevelTextBeanInfo.jbcBevelTextClass;
	static Class jbcBevelTextClass,
		aboutEditorClass,
		horizontalAlignmentEditorClass,
		verticalAlignmentEditorClass;
	
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] beanInfos = new BeanInfo[1];
			// IGNORE_IMMEDIATE_BEANINFO makes the Introspector skip this BeanInfo and reflect over
			// the bean itself instead of calling back here. Any failure returns null.
			beanInfos[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
			return beanInfos;
		} catch (Exception exception) {
			return null;
		}
	}
	
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
		beanDescriptor.setName("JbcBevelText");
		return beanDescriptor;
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Each constructor throws IntrospectionException when the bean lacks matching getter
			// and setter methods; that exception becomes an Error.
			PropertyDescriptor horizontalAlignment = new PropertyDescriptor("horizontalAlignment", beanClass);
			PropertyDescriptor verticalAlignment = new PropertyDescriptor("verticalAlignment", beanClass);
			PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
			PropertyDescriptor about = new PropertyDescriptor("about", beanClass);
			about.setPropertyEditorClass((aboutEditorClass == null)
				? (aboutEditorClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout"))
				: aboutEditorClass
			);
			layout.setHidden(true);
			horizontalAlignment.setPropertyEditorClass((horizontalAlignmentEditorClass == null)
				? (horizontalAlignmentEditorClass = classForName("jbc.beans.JbcBevelTextPropertyEditorHorizontalAlignment"))
				: horizontalAlignmentEditorClass
			);
			verticalAlignment.setPropertyEditorClass((verticalAlignmentEditorClass == null)
				? (verticalAlignmentEditorClass = classForName("jbc.beans.JbcBevelTextPropertyEditorVerticalAlignment"))
				: verticalAlignmentEditorClass
			);
			return new PropertyDescriptor[] {
				about, layout,
				horizontalAlignment, verticalAlignment
			};
		} catch (Exception exception) {
			throw new Error(exception.toString());
		}
	}
	
	public Image getIcon(int iconKind) {
		// The mono and color kinds share one image per size, and any other kind gets null.
		if (iconKind == ICON_COLOR_16x16 || iconKind == ICON_MONO_16x16) {
			return loadImage("images/JbcBevelText16.gif");
		}
		if (iconKind == ICON_COLOR_32x32 || iconKind == ICON_MONO_32x32) {
			return loadImage("images/JbcBevelText.gif");
		}
		return null;
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
