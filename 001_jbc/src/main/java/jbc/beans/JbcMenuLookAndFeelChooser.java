/*
 * A menu that lists each installed Swing look and feel as a radio item. Choosing an item installs
 * that look and feel through UIManager. A listener on UIManager then refreshes every frame and
 * this menu's top-level container. Opening the menu re-marks the item whose text matches the
 * current look and feel. One LafListener instance serves as the menu, action and property-change
 * listener.
 */
package jbc.beans;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class JbcMenuLookAndFeelChooser extends JMenu implements JbcBeansInterface
{
  private final JbcBeansUtilities beansUtilities = new JbcBeansUtilities(this);

  /**
   * This snapshot is taken once per instance. It is used both to build the items and to map a
   * chosen name back to a class name.
   */
  UIManager.LookAndFeelInfo[] installedLookAndFeels = UIManager.getInstalledLookAndFeels();
  private class LafListener implements MenuListener, ActionListener, PropertyChangeListener {

    LafListener(JComponent member) {
      component  = member;
      // At design time the listener is not registered with UIManager, so look-and-feel changes
      // there do not trigger the tree refresh.
      if(!Beans.isDesignTime()) {
        UIManager.addPropertyChangeListener(this);
      }
    }

    JComponent component;
    public void menuCanceled(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuSelected(MenuEvent e) {
      // Mark the item of the current look and feel as selected.
      int m = getItemCount();
      for(int i = 0; i<m; i++) {
        JMenuItem jmi = getItem(i);
        if(jmi instanceof JRadioButtonMenuItem) {
          JRadioButtonMenuItem jrbmi = (JRadioButtonMenuItem) jmi;
          String menuLookAndFeelName = jrbmi.getText();
          // Matching is by display name, so the item text must equal LookAndFeel.getName() for it
          // to show as selected.
          jrbmi.setSelected((UIManager.getLookAndFeel().getName().equals(menuLookAndFeelName)));
        }
      }
    }

    public void actionPerformed(ActionEvent e) {
      Object oSource = e.getSource();
      if(oSource instanceof JMenuItem) {
        JMenuItem menuItem = (JMenuItem) oSource;
        if(menuItem.getActionCommand().startsWith("LAF-")) {
          // Strips the prefix from the action command, so "LAF-Metal" yields "Metal".
          String menuLookAndFeelName = menuItem.getActionCommand().substring("LAF-".length(), menuItem.getActionCommand().length());
          // If no installed entry carries that name, the cross-platform look and feel is used
          // instead.
          String lookAndFeelClassName = UIManager.getCrossPlatformLookAndFeelClassName();
          int m = installedLookAndFeels.length;
          for(int i = 0; i<m; i++) {
            if(menuLookAndFeelName.equals(installedLookAndFeels[i].getName())) {
              lookAndFeelClassName = installedLookAndFeels[i].getClassName();
              break;
            }
          }
          try  {
            // Any failure is swallowed, which leaves the current look and feel in place.
            UIManager.setLookAndFeel(lookAndFeelClassName);
          } catch(Throwable t) {
          }
        }
      }
    }

    public void propertyChange(PropertyChangeEvent e) {
      if(e.getPropertyName().equals("lookAndFeel")) {
        // Update all known frames, then the top-level container of this menu.
        try {
          Frame[] frames = JFrame.getFrames();
          int m = frames.length;
          for(int i = 0; i<m; i++) {
            SwingUtilities.updateComponentTreeUI(frames[i]);
          }
        } catch (Throwable t) {
        }
        Container container = component;
        // The loop stops when getParent returns null, because instanceof is false for null. The
        // container then holds the root of the hierarchy, even when it is not a Frame.
        while(container.getParent() instanceof Container) {
          container = container.getParent();
        }
        SwingUtilities.updateComponentTreeUI(container);
      }
    }
  };

  public JbcMenuLookAndFeelChooser() {
    this("Look and Feel");
  }

  public JbcMenuLookAndFeelChooser(String text) {
    super(text);

    // The same listener is attached to the menu and to every item.
    LafListener listener = new LafListener(this);
    addMenuListener(listener);

    ButtonGroup buttonGroup = new ButtonGroup();
    // Holds the names already added, so that duplicate names are skipped.
    Vector lookAndFeelNames = new Vector(installedLookAndFeels.length);
    int m = installedLookAndFeels.length;

    for(int i = 0; i<m; i++) {
      // Skip look and feels installed more than once under the same name.
      if(!lookAndFeelNames.contains(installedLookAndFeels[i].getName())) {
        lookAndFeelNames.add(installedLookAndFeels[i].getName());

        LookAndFeel lookAndFeel;
        String menuLookAndFeelName;
        try {
          // Each look and feel is instantiated only to ask isSupportedLookAndFeel. Unsupported
          // ones are shown disabled. If loading fails, no item is added, but the name is already
          // recorded, so a later entry with the same name is skipped too.
          lookAndFeel = (LookAndFeel) Class.forName(installedLookAndFeels[i].getClassName()).newInstance();
          menuLookAndFeelName  = installedLookAndFeels[i].getName();

          JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(menuLookAndFeelName );
          menuItem.setActionCommand("LAF-" + menuLookAndFeelName);
          menuItem.setEnabled(lookAndFeel.isSupportedLookAndFeel());
          menuItem.addActionListener(listener);
          menuItem.setSelected((UIManager.getLookAndFeel().getName().equals(menuLookAndFeelName)));
          add(menuItem);
          // The ButtonGroup keeps at most one radio item selected at a time.
          buttonGroup.add(menuItem);
        } catch (Exception e) {
        }
      }
    }
  }

  public JbcMenuLookAndFeelChooser(Action a) { this(); setAction(a); }
  public void    setAbout( String about ) { }
  public String getAbout(                ) {
      return "JbcBeans...";
  }

  /**
   * paintInterface runs the normal JMenu painting, while paint hands drawing to beansUtilities.
   */
  public final void paintInterface(Graphics g) {
    super.paint(g);
  }
  public void paint(Graphics g) {
    beansUtilities.paintBean(g);
  }
}
