/*
 * Describes JbcNeedleGauge to bean builder tools. The gauge class is resolved by name during
 * static initialization. The bean is named, layout and redLine are hidden, and 16- and 32-pixel
 * icons are supplied. All other properties come from plain introspection of the gauge, which skips
 * this BeanInfo.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

//==============================================================================
// class JbcNeedleGaugeBeanInfo
//==============================================================================
public class JbcNeedleGaugeBeanInfo extends SimpleBeanInfo {
  //--------------------------------------------------------------------------
  // properties
  //--------------------------------------------------------------------------
  private static final Class beanClass =
    (JbcNeedleGaugeBeanInfo.needleGaugeClass == null ?
     needleGaugeClass = loadClass ("jbc.beans.JbcNeedleGauge") :
     JbcNeedleGaugeBeanInfo.needleGaugeClass);
  /**
   * Has no initializer, so the value assigned while beanClass initializes is not cleared.
   */
  static Class needleGaugeClass;

  //--------------------------------------------------------------------------
  // returned values
  //--------------------------------------------------------------------------
  public BeanInfo[] getAdditionalBeanInfo () {
    try {
      // Skipping the immediate BeanInfo avoids recursion and yields the reflected gauge
      // properties; a failure returns null.
      BeanInfo[] cs = {
        Introspector.getBeanInfo (beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO),
      };
      return cs;
    } catch (Exception e) {
      return null;
    }
  }

  public BeanDescriptor getBeanDescriptor () {
    BeanDescriptor bd = new BeanDescriptor (beanClass);
    bd.setName ("JbcNeedleGauge");
    return bd;
  }

  public PropertyDescriptor[] getPropertyDescriptors () {
    try {
      PropertyDescriptor p2 = new PropertyDescriptor ("layout", beanClass);
      // redLine duplicates rightRedLine, so it is hidden. A missing accessor throws, and that is
      // rethrown as an Error.
      PropertyDescriptor p4 = new PropertyDescriptor ("redLine", beanClass);

      p2.setHidden (true);
      p4.setHidden (true);

      PropertyDescriptor[] pds = {p2, p4};
      return pds;
    } catch (Exception e) {
      throw new Error (e.toString ());
    }
  }

  /**
   * Monochrome requests get the same colour GIFs; unknown kinds return null.
   */
  public java.awt.Image getIcon (int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
    case BeanInfo.ICON_MONO_16x16:
      return loadImage ("images/JbcNeedleGauge16.gif");
    case BeanInfo.ICON_COLOR_32x32:
    case BeanInfo.ICON_MONO_32x32:
      return loadImage ("images/JbcNeedleGauge.gif");
    }
    return null;
  }

  //--------------------------------------------------------------------------
  // loadClass
  //--------------------------------------------------------------------------
  static Class loadClass (String name) {
    try {
      return Class.forName (name);
    } catch (ClassNotFoundException e) {
      // Turned into an unchecked error so the static initializer needs no try block.
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
