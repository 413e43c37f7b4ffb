/*
 * Describes the circular slider bean to builder tools. It gives a named descriptor and icons by
 * size, and lists seven properties with their editors. It leaves everything else to reflection
 * through getAdditionalBeanInfo. The integer editor classes are loaded by name when first needed
 * and kept in static fields, which later calls reuse instead of looking them up again.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcCircularSliderBeanInfo extends SimpleBeanInfo {
	
	/**
	 * jbcCircularSliderClass has no initializer and is still null when this runs, so the slider
	 * class is looked up by name during class initialization.
	 */
	private static final Class beanClass = (JbcCircularSliderBeanInfo.jbcCircularSliderClass == null)
		? (JbcCircularSliderBeanInfo.jbcCircularSliderClass = classForName("jbc.beans.JbcCircularSlider"))
		: JbcCircularSliderBeanInfo.jbcCircularSliderClass;
	static Class jbcCircularSliderClass,
		aboutEditorClass,
		bevelSizeEditorClass,
		miniButtonsSizeEditorClass,
		maximumEditorClass,
		trackerSizeEditorClass;
	
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] beanInfos = new BeanInfo[1];
			// Skipping the immediate BeanInfo makes the Introspector reflect over the slider
			// itself instead of calling back into this class. Failure yields null.
			beanInfos[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
			return beanInfos;
		} catch (Exception exception) {
			return null;
		}
	}
	
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
		beanDescriptor.setName("JbcCircularSlider");
		return beanDescriptor;
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// A property without matching accessors makes its constructor throw, and that
			// exception surfaces as an Error.
			PropertyDescriptor bevelSize = new PropertyDescriptor("bevelSize", beanClass);
			PropertyDescriptor miniButtonsSize = new PropertyDescriptor("miniButtonsSize", beanClass);
			PropertyDescriptor positionOfZero = new PropertyDescriptor("positionOfZero", beanClass);
			PropertyDescriptor maximum = new PropertyDescriptor("maximum", beanClass);
			PropertyDescriptor trackerSize = new PropertyDescriptor("trackerSize", beanClass);
			PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
			PropertyDescriptor about = new PropertyDescriptor("about", beanClass);
			about.setPropertyEditorClass((aboutEditorClass == null)
				? (aboutEditorClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout"))
				: aboutEditorClass
			);
			// Marked hidden so that builders keep layout off their property sheets while it stays
			// described.
			layout.setHidden(true);
			bevelSize.setPropertyEditorClass((bevelSizeEditorClass == null)
				? (bevelSizeEditorClass = classForName("jbc.beans.JbcCircularSliderPropertyEditorBevelSize"))
				: bevelSizeEditorClass
			);
			miniButtonsSize.setPropertyEditorClass((miniButtonsSizeEditorClass == null)
				? (miniButtonsSizeEditorClass = classForName("jbc.beans.JbcCircularSliderPropertyEditorMiniButtonsSize"))
				: miniButtonsSizeEditorClass
			);
			// positionOfZero reads and fills the same cached field as maximum, so both properties
			// get JbcCircularSliderPropertyEditorMaximum.
			positionOfZero.setPropertyEditorClass((maximumEditorClass == null)
				? (maximumEditorClass = classForName("jbc.beans.JbcCircularSliderPropertyEditorMaximum"))
				: maximumEditorClass
			);
			maximum.setPropertyEditorClass((maximumEditorClass == null)
				? (maximumEditorClass = classForName("jbc.beans.JbcCircularSliderPropertyEditorMaximum"))
				: maximumEditorClass
			);
			trackerSize.setPropertyEditorClass((trackerSizeEditorClass == null)
				? (trackerSizeEditorClass = classForName("jbc.beans.JbcCircularSliderPropertyEditorTrackerSize"))
				: trackerSizeEditorClass
			);
			return new PropertyDescriptor[] {
				about, layout,
				bevelSize, miniButtonsSize, positionOfZero, maximum, trackerSize
			};
		} catch (Exception exception) {
			throw new Error(exception.toString());
		}
	}
	
	public Image getIcon(int iconKind) {
		// 16x16 and 32x32 are the only kinds with an image, and the color and mono kinds share one
		// file for each size.
		if (iconKind == ICON_COLOR_16x16 || iconKind == ICON_MONO_16x16) {
			return loadImage("images/JbcCircularSlider16.gif");
		}
		if (iconKind == ICON_COLOR_32x32 || iconKind == ICON_MONO_32x32) {
			return loadImage("images/JbcCircularSlider.gif");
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
