/*
 * Describes the JbcMenuLookAndFeelChooser bean to builder tools. It loads the bean class by name
 * and caches it statically. It joins plain introspection with two descriptors: a hidden layout and
 * an about property with its own editor. It also picks the icon resource by size.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcMenuLookAndFeelChooserBeanInfo extends SimpleBeanInfo  {
  /**
   * The cache field is declared after this initialiser and has no value of its own, so it is null
   * here. The class is therefore always loaded once and stored in both fields.
   */
  private static final Class beanClass = JbcMenuLookAndFeelChooserBeanInfo.jbcMenuLookAndFeelChooserClass == null
                                         ? (JbcMenuLookAndFeelChooserBeanInfo.jbcMenuLookAndFeelChooserClass = classForName("jbc.beans.JbcMenuLookAndFeelChooser"))
                                         : JbcMenuLookAndFeelChooserBeanInfo.jbcMenuLookAndFeelChooserClass;
  static Class jbcMenuLookAndFeelChooserClass;
  static Class jbcBeansPropertyEditorAboutClass;

  public BeanInfo[] getAdditionalBeanInfo() {
    // Introspect the bean class itself, skipping this BeanInfo.
    BeanInfo[] a = null;
    try {
      a = new BeanInfo[1];
      // Skipping this BeanInfo avoids recursion. An exception gives null, meaning there is no
      // additional info.
      a[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
    } catch (Exception e) {
      a = null;
    }
    return a;
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
    beanDescriptor.setName("JbcMenuLookAndFeelChooser");
    return beanDescriptor;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] pDs = null;
    try {
      // A missing accessor on the bean class makes this throw, and that ends up as an Error below.
      PropertyDescriptor descriptor = new PropertyDescriptor("layout", beanClass);
      PropertyDescriptor descriptor2 = new PropertyDescriptor("about", beanClass);
      descriptor2.setPropertyEditorClass( jbcBeansPropertyEditorAboutClass == null
                                          ? (jbcBeansPropertyEditorAboutClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout"))
                                          : jbcBeansPropertyEditorAboutClass);
      descriptor.setHidden(true);
      // Tools receive about first, then layout.
      PropertyDescriptor [] pD = {descriptor2,descriptor};
      pDs = pD;
    } catch (Exception e) {
      throw new Error(e.toString());
    }
    return pDs;
  }

  /**
   * Colour and mono share an image per size. Other kinds return null.
   */
  public Image getIcon(int iconKind) {
    Image img = null;
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 ) {
      img = loadImage("images/JbcMenuLookAndFeelChooser16.gif");
    } else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 ) {
      img = loadImage("images/JbcMenuLookAndFeelChooser.gif");
    }
    return img;
  }

  /**
   * Wraps ClassNotFoundException as NoClassDefFoundError so it can be used inside field
   * initialisers.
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
