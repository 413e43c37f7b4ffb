/*
 * Describes the spin button to bean builder tools: a display name, icons, and three properties
 * with their own settings, while the class's other features come from plain introspection that
 * skips this descriptor.
 */
package jbc.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JbcSpinButtonBeanInfo extends SimpleBeanInfo {

    /**
     * Resolved when this class loads; a missing class fails that load with NoClassDefFoundError.
     */
    private static final Class beanClass = classForName("jbc.beans.JbcSpinButton");

    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            BeanInfo bi[] = new BeanInfo[1];
            // IGNORE_IMMEDIATE_BEANINFO keeps the introspector from reading this class again, so
            // the reflected properties and events are merged without recursion; any failure
            // returns null.
            bi[0] = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO);
            return  bi;
        } catch (Exception ex) {
          return null;
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(beanClass);
        bd.setName("JbcSpinButton");
        return bd;
    }

    /**
     * layout is hidden from editors, while about and horizontalAlignment get custom editor
     * classes; each descriptor needs a matching getter and setter on the bean, and an
     * IntrospectionException becomes an Error.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {

            PropertyDescriptor horizontalAlignment = new PropertyDescriptor("horizontalAlignment", beanClass);
            PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
            PropertyDescriptor about = new PropertyDescriptor("about", beanClass);

            about.setPropertyEditorClass(jbcBeansPropertyEditorAboutClass == null ? (jbcBeansPropertyEditorAboutClass = classForName("jbc.beans.JbcBeansPropertyEditorAbout")) : jbcBeansPropertyEditorAboutClass);
            layout.setHidden(true);
            horizontalAlignment.setPropertyEditorClass(jbcSpinButtonPropertyEditorHorizontalAlignmentClass == null ? (jbcSpinButtonPropertyEditorHorizontalAlignmentClass = classForName("jbc.beans.JbcSpinButtonPropertyEditorHorizontalAlignment")) : jbcSpinButtonPropertyEditorHorizontalAlignmentClass);

            PropertyDescriptor pd[] = {
              about,
              layout,
              horizontalAlignment
            };

            return pd;

        } catch (Exception ex) {
          throw new Error(ex.toString());
        }
    }

    public Image getIcon(int iconKind) {

        // Both 32 pixel kinds share one image and both 16 pixel kinds share another; loadImage
        // looks the name up relative to this class, and any other kind returns null.
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_32x32:
            case BeanInfo.ICON_MONO_32x32:
                  return loadImage("images/JbcSpinButton.gif");
            case BeanInfo.ICON_COLOR_16x16:
            case BeanInfo.ICON_MONO_16x16:
                  return loadImage("images/JbcSpinButton16.gif");
        }

        return null;

    }

    /**
     * Same lookup as in the bean class; the editor classes are resolved once and cached in the
     * fields below.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }

    static Class jbcBeansPropertyEditorAboutClass;
    static Class jbcSpinButtonPropertyEditorHorizontalAlignmentClass;

}
