/*
 * Describes JbcProgressBar to visual builder tools: the reflected bean info is merged in as
 * additional info, the bean is named, six properties get descriptors, four of them hidden and two
 * given custom editors, and palette icons are supplied in two sizes.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcProgressBarBeanInfo extends SimpleBeanInfo {

/**
 * Runs during class initialization while progressBarClass is still null, so the bean class is
 * loaded by name and cached there.
 */
private static final Class beanClass = (JbcProgressBarBeanInfo.progressBarClass == null)? (JbcProgressBarBeanInfo.progressBarClass = loadClass("jbc.beans.JbcProgressBar")) : JbcProgressBarBeanInfo.progressBarClass;
static Class progressBarClass;
static Class propertyEditorAboutClass;
static Class orientationEditorClass;
  
 /**
  * Returns additional bean infos to be merged in with this bean info.
  */
  @Override
  public BeanInfo[] getAdditionalBeanInfo() {
    try {
      BeanInfo[] beanInfo = new BeanInfo[1];
      // IGNORE_IMMEDIATE_BEANINFO makes the Introspector skip this BeanInfo class, so the merged
      // info comes from reflection and the lookup does not recurse into this class; on any failure
      // null is returned, meaning no additional info.
      beanInfo[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
      return beanInfo;
    }
    catch(Exception e) {
      return null;
    }
  }
  /**
   * Returns the descriptor for the bean class this BeanInfo class is holding
   * descriptions for.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor(beanClass);
    bd.setName("JbcProgressBar");
    return bd;
  } 
  
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Each PropertyDescriptor constructor needs a matching getter and setter on the bean class; a
    // missing one throws, and the failure is rethrown as an Error.
    try {
      PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
      PropertyDescriptor string = new PropertyDescriptor("string", beanClass);
      PropertyDescriptor stringPainted = new PropertyDescriptor("stringPainted", beanClass);
      PropertyDescriptor orientation = new PropertyDescriptor("orientation", beanClass);
      PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
      PropertyDescriptor about = new PropertyDescriptor("about", beanClass);
      about.setPropertyEditorClass((propertyEditorAboutClass == null)? (propertyEditorAboutClass= loadClass("jbc.beans.JbcBeansPropertyEditorAbout")) : propertyEditorAboutClass);    // Use property editor
      layout.setHidden(true); // Hide from the property sheet
      font.setHidden(true);
      string.setHidden(true);
      stringPainted.setHidden(true);
      // Orientation is edited as a Horizontal/Vertical choice instead of a raw int.
      orientation.setPropertyEditorClass((orientationEditorClass == null)? (orientationEditorClass= loadClass("jbc.beans.JbcProgressBarPropertyEditorOrientation")) : orientationEditorClass); 
      
      PropertyDescriptor[] pds = new PropertyDescriptor[] {
        about,
        layout,
        font,
        string,
        stringPainted,
        orientation
      };
      return pds;
    }
    catch(Exception e) {
        throw new Error(e.toString());
    }
  }
    
 /**
  * This method loads images for displaying in the component palette of
  * builder tool.
  * @param iconType  The icon type requested.
  * @return The loaded icon image.
  */
  @Override
  public Image getIcon(int iconType) {
      // Color and mono variants of one size share an image; any other icon type yields null.
      if (iconType == BeanInfo.ICON_COLOR_32x32 || iconType == BeanInfo.ICON_MONO_32x32) 
          return loadImage("images/JbcProgressBarH.gif");
      if (iconType == BeanInfo.ICON_COLOR_16x16 || iconType == BeanInfo.ICON_MONO_16x16) 
      return loadImage("images/JbcProgressBarH16.gif");
      else
        return null;
  }

    /**
     * A missing class surfaces as NoClassDefFoundError, an unchecked error that the static
     * initializer above may throw.
     */
    static Class loadClass(String name) {
        try {
          return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
