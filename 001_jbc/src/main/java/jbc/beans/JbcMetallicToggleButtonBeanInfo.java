/*
 * Describes JbcMetallicToggleButton to bean builder tools. The button class is loaded by name
 * once, during static initialization. The bean is named, an about editor is attached, and opaque,
 * contentAreaFilled and layout are hidden, since the button forces or ignores them. Icons come
 * from GIF resources, and all other bean information comes from plain introspection that skips
 * this BeanInfo.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcMetallicToggleButtonBeanInfo extends SimpleBeanInfo {
  //--------------------------------------------------------------------------
  // properties
  //--------------------------------------------------------------------------
  private static final Class beanClass = (JbcMetallicToggleButtonBeanInfo.toggleButtonClass == null ?
      toggleButtonClass = loadClass ("jbc.beans.JbcMetallicToggleButton") :
      JbcMetallicToggleButtonBeanInfo.toggleButtonClass);
  /**
   * Has no initializer, so the class stored by the beanClass initializer is kept.
   */
  static Class toggleButtonClass;
  static Class aboutEditorClass = null;

  //--------------------------------------------------------------------------
  // returned values
  //--------------------------------------------------------------------------
  public BeanInfo[] getAdditionalBeanInfo () {
    try {
      // IGNORE_IMMEDIATE_BEANINFO stops the Introspector from recursing into this BeanInfo; any
      // failure returns null.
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
    bd.setName ("JbcMetallicToggleButton");
    return bd;
  }

  public PropertyDescriptor[] getPropertyDescriptors () {
    try {
      // Each descriptor needs matching accessors on the button; a missing one throws
      // IntrospectionException, which is rethrown as an Error.
      PropertyDescriptor p1 = new PropertyDescriptor ("opaque", beanClass);
      PropertyDescriptor p2 = new PropertyDescriptor ("contentAreaFilled", beanClass);
      PropertyDescriptor p3 = new PropertyDescriptor ("layout", beanClass);
      PropertyDescriptor p4 = new PropertyDescriptor ("about", beanClass);

      // The editor class is loaded on first use and cached in the static field.
      p4.setPropertyEditorClass (aboutEditorClass == null ? aboutEditorClass = loadClass ("jbc.beans.JbcBeansPropertyEditorAbout") : aboutEditorClass);

      p3.setHidden (true);
      p1.setHidden (true);
      p2.setHidden (true);

      // "about" comes first; the hidden entries stay listed so that tools suppress them.
      PropertyDescriptor[] pds = {p4, p3, p1, p2};
      return pds;
    } catch (Exception e) {
      throw new Error (e.toString ());
    }
  }

  /**
   * loadImage looks up the path relative to this class; other icon kinds return null.
   */
  public java.awt.Image getIcon (int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
    case BeanInfo.ICON_MONO_16x16:
      return loadImage ("images/JbcMetallicToggleButton16.gif");
    case BeanInfo.ICON_COLOR_32x32:
    case BeanInfo.ICON_MONO_32x32:
      return loadImage ("images/JbcMetallicToggleButton.gif");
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
      // Unchecked, so the static field initializer can call this without handling it.
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
