/*
 * Describes the double spin button bean to builder tools through the JavaBeans BeanInfo protocol.
 * The bean class is resolved by name once, when this class initializes, and every descriptor
 * method builds on it. The property list gives three properties custom editors and hides the
 * layout, default introspection of the bean is supplied as additional info, and icons are chosen
 * by size.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcDoubleSpinButtonBeanInfo extends SimpleBeanInfo {
  /**
   * The cache field still holds its default null while this initializer runs, so the bean class is
   * loaded by name here and stored in both fields; a missing class surfaces as
   * NoClassDefFoundError when this BeanInfo first initializes.
   */
  private static final Class beanClass =
    (JbcDoubleSpinButtonBeanInfo.cachedJbcDoubleSpinButtonClass == null) ?
      JbcDoubleSpinButtonBeanInfo.cachedJbcDoubleSpinButtonClass = loadClass("jbc.beans.JbcDoubleSpinButton") :
      JbcDoubleSpinButtonBeanInfo.cachedJbcDoubleSpinButtonClass;
  
  static Class cachedJbcDoubleSpinButtonClass;
  
  public BeanInfo[] getAdditionalBeanInfo() {
    try {
      // IGNORE_IMMEDIATE_BEANINFO makes the introspector skip this class and reflect over the bean
      // itself instead of calling back here; any failure yields null, meaning no additional info.
      return new BeanInfo[] {Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO)};
    } catch (Exception e) {
      return null;
    }
  }
  
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass);
    beanDescriptor.setName("JbcDoubleSpinButton");
    return beanDescriptor;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      
      // Each descriptor requires matching read and write methods on the bean; a missing one throws
      // and is rethrown below as an Error carrying only the exception's text.
      PropertyDescriptor _horizontalAlignment =
        new PropertyDescriptor("horizontalAlignment", beanClass);
      
      PropertyDescriptor _layout =
        new PropertyDescriptor("layout", beanClass);
      
      PropertyDescriptor _about =
        new PropertyDescriptor("about", beanClass);
      
      PropertyDescriptor _locale =
        new PropertyDescriptor("locale", beanClass);
      
      // Editor classes are loaded by name on the first call and kept in static fields for later
      // calls.
      _about.setPropertyEditorClass(
        (cachedJbcBeansPropertyEditorAboutClass == null) ?
          cachedJbcBeansPropertyEditorAboutClass = loadClass("jbc.beans.JbcBeansPropertyEditorAbout") :
          cachedJbcBeansPropertyEditorAboutClass
      );
      
      _layout.setHidden(true);
      
      _horizontalAlignment.setPropertyEditorClass(
        (cachedJbcDoubleSpinButtonHorizontalAlignmentEditorClass == null) ?
          cachedJbcDoubleSpinButtonHorizontalAlignmentEditorClass = loadClass("jbc.beans.JbcDoubleSpinButtonPropertyEditorHorizontalAlignment") :
          cachedJbcDoubleSpinButtonHorizontalAlignmentEditorClass
      );
      
      _locale.setPropertyEditorClass(
        (cachedJbcDateTimeChooserLocaleEditorClass == null) ?
          cachedJbcDateTimeChooserLocaleEditorClass = loadClass("jbc.beans.JbcDateTimeChooserPropertyEditorLocale") :
          cachedJbcDateTimeChooserLocaleEditorClass
      );
      
      return new PropertyDescriptor[] {_about, _layout, _horizontalAlignment, _locale};
      
    } catch (Exception e) {
      throw new Error(e.toString());      
    }
  }
  
  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
      iconKind == BeanInfo.ICON_MONO_32x32 ) {
      return loadImage("images/JbcDoubleSpinButton.gif");
    }
    if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
      iconKind == BeanInfo.ICON_MONO_16x16 ) {
      return loadImage("images/JbcDoubleSpinButton16.gif");
    }
    // Any kind other than the four 16 and 32 pixel kinds gets no icon.
    return null;
  }
  
  static Class cachedJbcBeansPropertyEditorAboutClass;

  static Class cachedJbcDoubleSpinButtonHorizontalAlignmentEditorClass;
  
  static Class cachedJbcDateTimeChooserLocaleEditorClass;
 
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
