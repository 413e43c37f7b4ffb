package jbc.beans;

import java.awt.Graphics;

/**
 * Implemented by every JbcBeans component: JbcBeansUtilities paints the bean
 * through paintInterface, and each bean shows the "about" property.
 */
public interface JbcBeansInterface {

    public void paintInterface(Graphics g);

    public String getAbout();

    public void setAbout(String about);
}
