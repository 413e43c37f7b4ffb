/*
 * Describes the elliptic toggle button bean to builder tools through the BeanInfo protocol. The
 * bean class is loaded by name at class initialization and feeds every descriptor method. The
 * property list gives about a custom editor and hides three inherited properties, while default
 * introspection of the bean is merged in as additional info. Icons come from two image resources
 * chosen by size.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcEllipticToggleButtonBeanInfo extends SimpleBeanInfo {
  /**
   * The cache field is still null when this runs, so the class is loaded by name and stored in
   * both fields.
   */
  private static final Class beanClass =
    (JbcEllipticToggleButtonBeanInfo.cachedJbcEllipticToggleButtonClass == null) ?
      JbcEllipticToggleButtonBeanInfo.cachedJbcEllipticToggleButtonClass = loadClass("jbc.beans.JbcEllipticToggleButton") :
      JbcEllipticToggleButtonBeanInfo.cachedJbcEllipticToggleButtonClass;
  
  static Class cachedJbcEllipticToggleButtonClass;
  
  public BeanInfo[] getAdditionalBeanInfo() {
    try {
      // Skipping this BeanInfo avoids recursion into it; any introspection failure returns null.
      return new BeanInfo[] {Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO)};
    } catch (Exception e) {
      return null;
    }
  }
  
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
    beanDescriptor.setName("JbcEllipticToggleButton");
    return beanDescriptor;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor _opaque =
        new PropertyDescriptor("opaque", beanClass);
      
      PropertyDescriptor _contentAreaFilled =
        new PropertyDescriptor("contentAreaFilled", beanClass);

      PropertyDescriptor _layout =
        new PropertyDescriptor("layout", beanClass);
      
      PropertyDescriptor _about =
        new PropertyDescriptor("about", beanClass);
      
      _about.setPropertyEditorClass(
        (cachedJbcBeansPropertyEditorAboutClass == null) ?
          cachedJbcBeansPropertyEditorAboutClass = loadClass("jbc.beans.JbcBeansPropertyEditorAbout") :
          cachedJbcBeansPropertyEditorAboutClass
      );
      
      // Hidden descriptors remain in the array but tools leave them off property sheets.
      _layout.setHidden(true);
      
      _opaque.setHidden(true);

      _contentAreaFilled.setHidden(true);
      
      return new PropertyDescriptor[] {_about, _layout, _opaque, _contentAreaFilled};
      
    } catch (Exception e) {
      // An IntrospectionException from a missing accessor becomes an unchecked Error carrying only
      // its text.
      throw new Error(e.toString());      
    }
  }
  
  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
      iconKind == BeanInfo.ICON_MONO_32x32 ) {
      return loadImage("images/JbcEllipticToggle.gif");
    }
    if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
      iconKind == BeanInfo.ICON_MONO_16x16 ) {
      return loadImage("images/JbcEllipticToggle16.gif");
    }
    // Kinds other than the 16 and 32 pixel ones get no icon.
    return null;
  }
  
  static Class cachedJbcBeansPropertyEditorAboutClass;
  
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
