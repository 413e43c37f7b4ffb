/*
 * Describes the JbcStringSpinButton class to the JavaBeans Introspector: its display name, its
 * icons and four properties, two of them hidden and two bound to custom property editors. Each
 * Class object it needs is found by name through loadClass and cached in a static field, so each
 * lookup runs once.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcStringSpinButtonBeanInfo extends SimpleBeanInfo {
	/**
	 * This runs when the class is initialized, so a missing bean class makes this BeanInfo fail to
	 * initialize. The cache field keeps the value because it has no initializer of its own.
	 */
	private static final Class beanClass = (JbcStringSpinButtonBeanInfo.jbcStringSpinButtonClass == null) ? JbcStringSpinButtonBeanInfo.jbcStringSpinButtonClass = loadClass("jbc.beans.JbcStringSpinButton") : JbcStringSpinButtonBeanInfo.jbcStringSpinButtonClass;

    // Classes resolved lazily on first use
    static Class jbcStringSpinButtonClass;
    static Class jbcBeansPropertyEditorAboutClass;
    static Class jbcStringSpinButtonHorizontalAlignmentEditorClass;

    /**
     * Reflects the bean class with IGNORE_IMMEDIATE_BEANINFO so the Introspector skips this
     * BeanInfo instead of recursing into it. Any failure returns null, which means there is no
     * extra info.
     */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            final BeanInfo[] helper = new BeanInfo[1];
            helper[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
            return helper;
        }
        catch (final Exception e) {
            return null;
        }
    }

    @Override
    public java.beans.BeanDescriptor getBeanDescriptor() {
        final java.beans.BeanDescriptor descr = new java.beans.BeanDescriptor(beanClass);
        descr.setName("JbcStringSpinButton");
        return descr;
    }

    @Override
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor needs a matching getter and setter on the bean class. A missing one
            // throws IntrospectionException, which the catch below turns into an Error.
            final PropertyDescriptor horizontalAlignment = new PropertyDescriptor("horizontalAlignment", beanClass);
            final PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
            final PropertyDescriptor value = new PropertyDescriptor("value", beanClass);
            final PropertyDescriptor about = new PropertyDescriptor("about", beanClass);
            about.setPropertyEditorClass((jbcBeansPropertyEditorAboutClass == null) ? jbcBeansPropertyEditorAboutClass = loadClass("jbc.beans.JbcBeansPropertyEditorAbout") : jbcBeansPropertyEditorAboutClass);
            // Hidden properties are kept out of builder property sheets but can still be read and
            // written.
            layout.setHidden(true);
            value.setHidden(true);
            horizontalAlignment.setPropertyEditorClass((jbcStringSpinButtonHorizontalAlignmentEditorClass == null) ? jbcStringSpinButtonHorizontalAlignmentEditorClass = loadClass("jbc.beans.JbcStringSpinButtonPropertyEditorHorizontalAlignment") : jbcStringSpinButtonHorizontalAlignmentEditorClass);
            return new PropertyDescriptor[] { about, layout, horizontalAlignment, value };
        }
        catch (final Exception ex) {
            throw new Error(ex.toString());
        }
    }

    @Override
    public java.awt.Image getIcon(final int iconKind) {
        // The mono and colour icons of one size share one image, and any other kind returns null,
        // meaning no icon.
        if (iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 || iconKind == java.beans.BeanInfo.ICON_MONO_32x32) {
            return loadImage("images/JbcStringSpinButton.gif");
        }
        if (iconKind == java.beans.BeanInfo.ICON_MONO_16x16 || iconKind == java.beans.BeanInfo.ICON_COLOR_16x16) {
            return loadImage("images/JbcStringSpinButton16.gif");
        }
        return null;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so lookups can sit inside
     * field initializers and conditional expressions.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
