/*
 * Checks the Jbc Swing beans headlessly by driving their listeners and painting them into images.
 * Key and mouse events are built by hand and passed straight to each registered listener, so no
 * window, focus or event queue is needed. Tests cover painting, value clamping at limits, toggle
 * and push behaviour, the needle gauge's tracking value, change notices from the date chooser,
 * switching the look and feel, and the BeanInfo and property editors a GUI builder reads. BEANS is
 * shared by the painting test and the BeanInfo test.
 */
package jbc.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class JbcBeansTest {

    /**
     * Every class here must have a public no-argument constructor, since both loops create it
     * through newInstance.
     */
    static final Class[] BEANS = { JbcCircularSlider.class, JbcClock.class, JbcDateTimeChooser.class,
            JbcSpinButton.class, JbcLongSpinButton.class, JbcDoubleSpinButton.class, JbcStringSpinButton.class,
            JbcMetallicPushButton.class, JbcMetallicToggleButton.class, JbcEllipticPushButton.class,
            JbcEllipticToggleButton.class, JbcNeedleIndicator.class, JbcNeedleGauge.class, JbcProgressBar.class,
            JbcBevelText.class, JbcMenuLookAndFeelChooser.class };

    /**
     * Calls each key listener directly with a KEY_PRESSED event, bypassing focus and the event
     * queue, so a component reacts even when it is not showing.
     */
    private static void press(Component c, int keyCode) {
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    /**
     * Looks only at direct children, not deeper ones, and returns the first match in child order.
     */
    private static Component find(Container parent, Class type) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void everyBeanPaints() throws Exception {
        for (Class beanClass : BEANS) {
            JComponent bean = (JComponent) beanClass.newInstance();
            // Gives each bean a parent container before it is sized and painted.
            new javax.swing.JPanel().add(bean);
            Dimension size = bean.getPreferredSize();
            // A floor of 40x20 keeps the image non-empty, since BufferedImage throws on a zero
            // width or height.
            bean.setSize(Math.max(size.width, 40), Math.max(size.height, 20));
            bean.doLayout();
            BufferedImage image = new BufferedImage(bean.getWidth(), bean.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            bean.paint(g);
            g.dispose();
            // The image starts all black, so more than one distinct pixel colour proves the bean
            // drew something besides a flat fill.
            Set<Integer> colors = new HashSet<Integer>();
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    colors.add(image.getRGB(x, y));
                }
            }
            assertTrue(beanClass.getSimpleName() + " paints nothing", colors.size() > 1);
        }
    }

    @Test
    public void circularSliderMovesAndStopsAtMaximum() {
        JbcCircularSlider slider = new JbcCircularSlider();
        final int[] changes = { 0 };
        slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                changes[0]++;
            }
        });
        // The increase button is found by trial: Enter is pressed on each child until the value
        // rises above zero, which relies on the slider starting at zero.
        Component plus = null;
        for (Component c : slider.getComponents()) {
            press(c, KeyEvent.VK_ENTER);
            if (slider.getValue() > 0) {
                plus = c;
                break;
            }
        }
        assertNotNull("no mini button moves the slider", plus);
        // Exactly one change notice for one press, so a step fires once and not per repaint.
        assertEquals(1, changes[0]);
        slider.setValue(slider.getMaximum());
        press(plus, KeyEvent.VK_ENTER);
        // At the maximum a further press leaves the value there instead of wrapping or
        // overshooting.
        assertEquals(slider.getMaximum(), slider.getValue());

        // dragged past the maximum (260) through the dead zone towards zero, it stays at the maximum
        slider.setValue(250);
        // The press lands 22 pixels from the centre and the drags land 30 pixels out, so both stay
        // inside the knob yet away from its exact centre, where an angle would be undefined.
        drag(slider, MouseEvent.MOUSE_PRESSED, 250, 22);
        for (int angle : new int[] { 300, 350, 10 }) {
            drag(slider, MouseEvent.MOUSE_DRAGGED, angle, 30);
        }
        assertEquals(slider.getMaximum(), slider.getValue());
    }

    /** A mouse event at the slider's value angle, r pixels from the centre of the 90x90 knob. */
    private static void drag(JbcCircularSlider slider, int id, int angle, int r) {
        // Value angles are measured from the slider's zero position, so that offset is added
        // before converting to radians; if getPositionOfZero gave 90, angle 0 would become 90
        // degrees.
        double a = Math.toRadians(angle + slider.getPositionOfZero());
        // The centre is taken as (45, 42). With that 90-degree example and r 30, cos is 0 and sin
        // is 1, giving the point (45, 72), straight below the centre in AWT's downward y.
        MouseEvent e = new MouseEvent(slider, id, 0, 0, 45 + (int) Math.round(Math.cos(a) * r),
                42 + (int) Math.round(Math.sin(a) * r), 1, false, MouseEvent.BUTTON1);
        // The same event goes to both the press and drag listeners whatever its id, so every call
        // acts as a press and a drag together.
        for (MouseListener l : slider.getMouseListeners()) {
            l.mousePressed(e);
        }
        for (MouseMotionListener l : slider.getMouseMotionListeners()) {
            l.mouseDragged(e);
        }
    }

    /**
     * True at the first pixel that exactly equals Color.red; blended or shaded reds do not count,
     * so the icon itself must be drawn unchanged.
     */
    private static boolean paintsRed(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == Color.red.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void spinButtonsStopAtTheirLimits() {
        JbcSpinButton spin = new JbcSpinButton();
        spin.setMinimum(0);
        spin.setMaximum(2);
        spin.setValue(1);
        JTextField field = spin.getTextField();
        // From 1 with maximum 2, the second up press is already at the limit and must leave the
        // value at 2.
        press(field, KeyEvent.VK_UP);
        press(field, KeyEvent.VK_UP);
        assertEquals(2, spin.getValue());
        // Three down presses from 2 pass the minimum by one step; the value must stop at 0.
        press(field, KeyEvent.VK_DOWN);
        press(field, KeyEvent.VK_DOWN);
        press(field, KeyEvent.VK_DOWN);
        assertEquals(0, spin.getValue());
        // setValue clamps as the keys do: 5 becomes the maximum 2 and -1 becomes the minimum 0.
        spin.setValue(5);
        assertEquals("set above the maximum", 2, spin.getValue());
        spin.setValue(-1);
        assertEquals("set below the minimum", 0, spin.getValue());

        JbcLongSpinButton longSpin = new JbcLongSpinButton();
        longSpin.setMinimum(5L);
        longSpin.setMaximum(6L);
        longSpin.setValue(5L);
        // The long variant gets the same check in a range only one wide, 5 to 6, where each second
        // press hits a limit.
        press(longSpin.getTextField(), KeyEvent.VK_UP);
        press(longSpin.getTextField(), KeyEvent.VK_UP);
        assertEquals(6L, longSpin.getValue());
        press(longSpin.getTextField(), KeyEvent.VK_DOWN);
        press(longSpin.getTextField(), KeyEvent.VK_DOWN);
        assertEquals(5L, longSpin.getValue());
        longSpin.setValue(9L);
        assertEquals(6L, longSpin.getValue());

        JbcDoubleSpinButton doubleSpin = new JbcDoubleSpinButton();
        doubleSpin.setMinimum(0.0);
        doubleSpin.setMaximum(1.0);
        // Ten up presses from 0.95 must end at exactly 1.0 within 1e-9, whatever the step, so no
        // step may leave the value above the maximum.
        doubleSpin.setValue(0.95);
        for (int i = 0; i < 10; i++) {
            press(doubleSpin.getTextField(), KeyEvent.VK_UP);
        }
        assertEquals(1.0, doubleSpin.getValue(), 1e-9);
        doubleSpin.setValue(0.05);
        for (int i = 0; i < 10; i++) {
            press(doubleSpin.getTextField(), KeyEvent.VK_DOWN);
        }
        assertEquals(0.0, doubleSpin.getValue(), 1e-9);
        // a minimum above zero: the old text goes before the new one comes
        doubleSpin.setMinimum(1.0);
        doubleSpin.setMaximum(10.0);
        doubleSpin.setValue(5.0);
        // The value must come back as 5.0, not mixed with the text left from the previous value.
        assertEquals(5.0, doubleSpin.getValue(), 1e-9);
        doubleSpin.setValue(20.0);
        assertEquals("set above the maximum", 10.0, doubleSpin.getValue(), 1e-9);

        JbcStringSpinButton stringSpin = new JbcStringSpinButton();
        stringSpin.setStrings(new String[] { "Pop", "Rock", "Jazz" });
        // Values are indexes into the string array, so 0 shows "Pop" and each up press moves one
        // entry on.
        stringSpin.setValue(0);
        press(stringSpin.getTextField(), KeyEvent.VK_UP);
        assertEquals("Rock", stringSpin.getString());
        press(stringSpin.getTextField(), KeyEvent.VK_UP);
        press(stringSpin.getTextField(), KeyEvent.VK_UP);
        assertEquals("Jazz", stringSpin.getString());
        // Index 7 lies past the last entry, index 2, and is clamped to "Jazz".
        stringSpin.setValue(7);
        assertEquals("Jazz", stringSpin.getString());
    }

    @Test
    public void buttonsToggleAndPush() {
        // Toggles flip their selection on each doClick and keep the text given to the constructor.
        for (AbstractButton toggle : new AbstractButton[] { new JbcMetallicToggleButton("T"),
                new JbcEllipticToggleButton("T") }) {
            assertEquals("T", toggle.getText());
            toggle.doClick();
            assertTrue(toggle.isSelected());
            toggle.doClick();
            assertFalse(toggle.isSelected());
        }
        for (AbstractButton push : new AbstractButton[] { new JbcMetallicPushButton("P"),
                new JbcEllipticPushButton("P") }) {
            final int[] clicks = { 0 };
            // A push button fires one action per click and never stays selected afterwards.
            push.addActionListener(e -> clicks[0]++);
            push.doClick();
            assertEquals(1, clicks[0]);
            assertFalse(push.isSelected());
        }

        // with only a normal icon, a pressed or selected button keeps showing it
        BufferedImage red = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = red.createGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 12, 12);
        g.dispose();
        JbcMetallicPushButton push = new JbcMetallicPushButton("P");
        JbcMetallicToggleButton toggle = new JbcMetallicToggleButton("T");
        for (AbstractButton b : new AbstractButton[] { push, toggle }) {
            b.setIcon(new ImageIcon(red));
            b.setSize(80, 30);
        }
        // Armed and pressed are set together, as a real mouse press does, to put the model in its
        // pressed state.
        push.getModel().setArmed(true);
        push.getModel().setPressed(true);
        assertTrue("pressed push button lost its icon", paintsRed(push));
        toggle.setSelected(true);
        assertTrue("selected toggle button lost its icon", paintsRed(toggle));
    }

    @Test
    public void needleTracksTheHighestValue() {
        // The tracking value keeps the highest value set so far, while the plain value follows
        // every call.
        JbcNeedleGauge gauge = new JbcNeedleGauge();
        gauge.setValue(70);
        gauge.setValue(30);
        assertEquals(30, gauge.getValue());
        assertEquals(70, gauge.getTrackingValue());
        // 150 is clamped to 100, and the tracking value rises with it.
        gauge.setValue(150);
        assertEquals(100, gauge.getValue());
        assertEquals(100, gauge.getTrackingValue());
        // The default red line is 80.
        assertEquals(80, gauge.getRedLine());
    }

    @Test
    public void dateChooserTellsItsListeners() {
        JbcDateTimeChooser chooser = new JbcDateTimeChooser();
        final Date[] told = { null };
        chooser.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The listener reads the date from the event source, so the notice must come after
                // the chooser has stored the new date.
                told[0] = ((JbcDateTimeChooser) e.getSource()).getDate();
            }
        });
        Calendar c = Calendar.getInstance();
        c.set(2001, Calendar.MARCH, 14, 9, 30, 0);
        // pick the date in the popup's date spinner, the time stays
        JSpinner dateSpinner = (JSpinner) chooser.getSubcomponents()[2];
        // The hour is saved first so the check can show the pick changed only the date part.
        int hour = chooser.getHourOfDay();
        dateSpinner.setValue(c.getTime());
        assertNotNull(told[0]);
        Calendar picked = Calendar.getInstance();
        picked.setTime(told[0]);
        assertEquals(2001, picked.get(Calendar.YEAR));
        assertEquals(14, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(hour, picked.get(Calendar.HOUR_OF_DAY));

        chooser.setChooserType(JbcDateTimeChooser.CHOOSER_TIME);
        chooser.setHourOfDay(9);
        assertEquals(9, chooser.getHourOfDay());
        JComponent label = chooser.getSubcomponents()[0];
        // The date is still March 2001, so a time-only chooser must leave the year out of its
        // label.
        assertFalse(((javax.swing.JLabel) label).getText().contains("2001"));
    }

    @Test
    public void lookAndFeelChooserSwitchesTheLookAndFeel() throws Exception {
        // The current look-and-feel class name is saved so finally can put it back for later
        // tests.
        String old = UIManager.getLookAndFeel().getClass().getName();
        try {
            JbcMenuLookAndFeelChooser chooser = new JbcMenuLookAndFeelChooser();
            // Items are clicked on the event thread because switching the look and feel updates
            // Swing components; only the item titled "Nimbus" is clicked, and if none exists the
            // assertion fails.
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < chooser.getItemCount(); i++) {
                    JMenuItem item = chooser.getItem(i);
                    if (item.getText().equals("Nimbus")) {
                        item.doClick();
                    }
                }
            });
            assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        } finally {
            // Runnable cannot throw checked exceptions, so a failed restore is rethrown as
            // IllegalStateException.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    UIManager.setLookAndFeel(old);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
    }

    @Test
    public void beanInfosAndPropertyEditorsServeAGuiBuilder() throws Exception {
        for (Class beanClass : BEANS) {
            BeanInfo info = Introspector.getBeanInfo(beanClass);
            // The bean descriptor's name must equal the simple class name, as a GUI builder shows
            // it.
            assertEquals(beanClass.getSimpleName(), info.getBeanDescriptor().getName());
            boolean about = false;
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                about |= pd.getName().equals("about");
                // Properties without a custom editor class get only the "about" check.
                if (pd.getPropertyEditorClass() == null) {
                    continue;
                }
                String where = beanClass.getSimpleName() + "." + pd.getName();
                PropertyEditor editor = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
                // Editors with tags must round-trip each tag through setAsText and getAsText and
                // give real initialisation code, not "???".
                String[] tags = editor.getTags();
                if (tags != null) {
                    for (String tag : tags) {
                        editor.setAsText(tag);
                        assertEquals(where, tag, editor.getAsText());
                        assertNotEquals(where, "???", editor.getJavaInitializationString());
                    }
                } else if (editor instanceof JbcPropertyEditorInteger) {
                    // The integer editor's initialisation string is the number itself, here "12".
                    editor.setAsText("12");
                    assertEquals(where, "12", editor.getJavaInitializationString());
                    assertNotNull(editor.getCustomEditor());
                } else if (editor instanceof JbcDateTimeChooserPropertyEditorDate) {
                    // A date is written as a constructor call on its milliseconds. Its custom
                    // editor is a date chooser whose changes flow back into the editor's value,
                    // here 5000 ms.
                    editor.setValue(new Date(1000L));
                    assertEquals("new java.util.Date(1000L)", editor.getJavaInitializationString());
                    JbcDateTimeChooser custom = (JbcDateTimeChooser) editor.getCustomEditor();
                    custom.setDate(new Date(5000L));
                    assertEquals(new Date(5000L), editor.getValue());
                } else {
                    // Any other editor must offer a custom editor and give the fixed string
                    // literal "JbcBeans...".
                    assertTrue(where, editor.supportsCustomEditor());
                    assertNotNull(where, editor.getCustomEditor());
                    assertEquals("\"JbcBeans...\"", editor.getJavaInitializationString());
                }
            }
            // Every bean except JbcNeedleGauge must expose an "about" property.
            assertTrue(beanClass.getSimpleName() + " has no about property",
                    about || beanClass == JbcNeedleGauge.class);
        }
    }
}
