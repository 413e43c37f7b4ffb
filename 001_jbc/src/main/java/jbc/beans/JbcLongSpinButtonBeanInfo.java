/*
 * Describes the JbcLongSpinButton bean to builder tools. It loads the bean class by name and
 * caches it in a static field. It merges plain introspection of that class with three hand-built
 * property descriptors. It also picks a 16- or 32-pixel icon resource.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcLongSpinButtonBeanInfo extends SimpleBeanInfo {
  /**
   * Static fields are initialised in textual order, and the cache field below has no initialiser,
   * so it is still null here. This means the class is always loaded by name once, when this class
   * is initialised, and both fields end up holding it.
   */
  private static final Class beanClass = JbcLongSpinButtonBeanInfo.jbcLongSpinButtonClass == null
                                         ? (JbcLongSpinButtonBeanInfo.jbcLongSpinButtonClass = classForName("jbc.beans.JbcLongSpinButton"))
                                         : JbcLongSpinButtonBeanInfo.jbcLongSpinButtonClass;
  static Class jbcLongSpinButtonClass;
  static Class jbcBeansPropertyEditorAboutClass;
  static Class jbcLongSpinButtonHorizontalAlignmentEditorClass;

  public BeanInfo[] getAdditionalBeanInfo() {
    // Introspect the bean class itself, skipping this BeanInfo.
    BeanInfo[] a = null;
    try {
      a = new BeanInfo[1];
      // IGNORE_IMMEDIATE_BEANINFO makes the Introspector skip this BeanInfo for the bean class
      // itself, so it does not recurse back here. Any failure yields null, which means there is no
      // additional info.
      a[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
    } catch (Exception e) {
      a = null;
    }
    return a;
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
    beanDescriptor.setName("JbcLongSpinButton");
    return beanDescriptor;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] pDs = null;
    try {
      PropertyDescriptor prop0 = null;
      PropertyDescriptor prop1 = null;
      PropertyDescriptor prop2 = null;
      // Each PropertyDescriptor looks up the matching getter and setter on the bean class. A
      // missing accessor throws, and the catch below rethrows it as an Error.
      prop0 = new PropertyDescriptor("horizontalAlignment" , beanClass);
      prop1 = new PropertyDescriptor("layout" , beanClass);
      prop2 = new PropertyDescriptor("about" , beanClass);
      prop2.setPropertyEditorClass( jbcBeansPropertyEditorAboutClass == null
                                    ? (jbcBeansPropertyEditorAboutClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout"))
                                    : jbcBeansPropertyEditorAboutClass);
      // The inherited layout property stays registered but is hidden from property sheets.
      prop1.setHidden(true);
      prop0.setPropertyEditorClass( jbcLongSpinButtonHorizontalAlignmentEditorClass == null
                                    ? (jbcLongSpinButtonHorizontalAlignmentEditorClass = classForName("jbc.beans.JbcLongSpinButtonPropertyEditorHorizontalAlignment"))
                                    : jbcLongSpinButtonHorizontalAlignmentEditorClass);
      // The array order, about, then layout, then horizontalAlignment, is the order returned to
      // the tool.
      PropertyDescriptor [] pD = {prop2,prop1,prop0};
      pDs = pD;
    } catch (Exception e) {
      throw new Error(e.toString());
    }
    return pDs;
  }

  /**
   * Colour and mono requests of one size share the same image. Any other icon kind returns null.
   */
  public Image getIcon(int iconKind) {
    Image img = null;
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
      img = loadImage("images/JbcLongSpinButton16.gif");
    } else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 ) {
      img = loadImage("images/JbcLongSpinButton.gif");
    }
    return img;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this can
   * be called from static field initialisers and expressions.
   */
  static Class classForName(String name) {
    Class c = null;
    try {
      c = Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return c;
  }
}
