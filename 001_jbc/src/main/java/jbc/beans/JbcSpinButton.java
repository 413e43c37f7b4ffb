/*
 * Builds an integer spinner from a text field and a square arrow button laid out side by side,
 * with the value kept between a minimum and a maximum that are either clamped or wrapped. Typing
 * is filtered by a custom document that admits only digits and a leading minus sign and refuses
 * any edit that leaves the number out of range. Each accepted edit fires the component's change
 * listeners. The Up, Down, Page Up and Page Down keys and presses on either triangle of the arrow
 * button all go through step, which adds to the current text value and writes the result back.
 * Holding a key or a mouse button repeats the step and, unless linear, enlarges it every eleventh
 * repeat; mouse repeats run on a background thread that hands each step to the event thread.
 */
package jbc.beans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JbcSpinButton extends JComponent implements JbcBeansInterface, SwingConstants {

    /**
     * Helper bound to this component; paint hands all painting to it.
     */
    private final JbcBeansUtilities beansUtilities;

    /**
     * Inner field that holds the value as text; every read of the value parses it and every change
     * writes it, so no separate number is stored.
     */
    JTextField textField;
    /**
     * Square button on the trailing side of the field (the leading side when right-to-left), whose
     * upper-left triangle steps up and whose lower-right triangle steps down.
     */
    JButton arrowButton;

    /**
     * Milliseconds a held arrow button waits between repeated steps; -1 skips the pause.
     */
    int sleep;
    int minimum;  //min number value
    int maximum;  //max number value

    boolean wrapped;  //wrap values if true
    boolean linear;   //keep the step size constant while a key or button is held

    /**
     * Last value read from the client property "JbcBeans.isTableCellEditor", refreshed by
     * setEnabled; when true the arrows keep their enabled colours and the field keeps its enabled
     * state.
     */
    Boolean tableCellEditor;

    /**
     * Default spinner sized for five digit columns.
     */
    public JbcSpinButton() {
        this(5);
    }

    /**
     * Starts with the full int range, no wrapping and accelerating steps; textFieldColumns only
     * decides the width.
     */
    public JbcSpinButton(int textFieldColumns) {

        beansUtilities = new JbcBeansUtilities(this);

        sleep = 50;
        minimum = Integer.MIN_VALUE;
        maximum = Integer.MAX_VALUE;

        wrapped = false;
        linear = false;

        tableCellEditor = Boolean.FALSE;

        setLayout(null);

        // measure the preferred size from a sample text of the requested width
        textField = new JTextField();
        // One minus sign plus one wide letter per column, e.g. "-MMMMM" for the default of 5, so a
        // negative number with that many digits fits.
        String spaces = "-";
        for(int i = 0; i < textFieldColumns; i++) spaces += "M";
        textField.setText(spaces);
        Dimension size = textField.getPreferredSize();
        // The plain field served only for measuring and is replaced here by the filtering field,
        // which takes over the measured size.
        textField = new SpinTextField(this);
        textField.setPreferredSize(size);
        // Setting "0" fires no change event yet, because the document only notifies once the field
        // has a parent, which happens at the add below.
        textField.setText("0");
        textField.setHorizontalAlignment(JTextField.CENTER);
        add(textField);

        arrowButton = new SpinArrowButton(this);
        add(arrowButton);

        size.height += 0;
        // Adds a square the height of the field for the arrow button plus a 1 pixel gap; e.g. a
        // 60x20 field gives an 81x20 spinner.
        size.width += 1 + size.height;
        // Must come after both children exist, since the overridden setSize lays them out.
        setSize(size);
        setPreferredSize(size);
        setVisible(true);
        // Transparent by default, so paintInterface fills no background unless setOpaque(true) is
        // called.
        setOpaque(false);

    }

    /**
     * Present only so builder tools see an about property; the value is ignored.
     */
    public void setAbout(String value) {
    }
    public String getAbout() {
        return "JbcBeans...";
    }

    /**
     * Fills the component with the look and feel's control colour when it is opaque, then paints
     * the children through the normal Swing path.
     */
    public final void paintInterface(Graphics g) {
        if (isOpaque()) {
            g.setColor(UIManager.getColor("control"));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(g);
    }

    /**
     * Painting is handed to the shared bean helper.
     */
    public void paint(Graphics g) {
        beansUtilities.paintBean(g);
    }

    /**
     * Refreshes both children as well, so a look-and-feel change reaches them; the null checks
     * cover a call made before the children exist.
     */
    public void updateUI() {

        super.updateUI();

        if (textField != null) {
          textField.updateUI();
        }

        if (arrowButton != null) {
            arrowButton.updateUI();
        }

    }

    /**
     * Focus goes to the text field, where the keys are handled, instead of the outer component.
     */
    public void requestFocus() {
        if (textField != null) {
            textField.requestFocus();
        } else {
          super.requestFocus();
        }
    }

    public void setEditable(boolean value) {
        if (textField != null) {
            textField.setEditable(value);
        }
    }

    public boolean isEditable() {
        if (textField != null) {
            return textField.isEditable();
        }
        // Reports editable while no field exists.
        return true;
    }

    /**
     * The tip is set on all three components, so it shows wherever the pointer rests.
     */
    public void setToolTipText(String text) {

        super.setToolTipText(text);

        if (textField != null) {
          textField.setToolTipText(text);
        }

        if (arrowButton != null) {
            arrowButton.setToolTipText(text);
        }

    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (textField != null) {
            textField.setBackground(c);
        }
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        if (textField != null) {
          textField.setForeground(c);
        }
    }

    public void setCaretColor(Color c) {
        if (textField != null) {
          textField.setCaretColor(c);
        }
    }

    public void setDisabledTextColor(Color c) {
        if (textField != null) {
          textField.setDisabledTextColor(c);
        }
    }

    public void setSelectionColor(Color c) {
        if (textField != null) {
          textField.setSelectionColor(c);
        }
    }

    public Color getCaretColor() {
        if (textField != null) {
            return textField.getCaretColor();
        }
        return null;
    }

    public Color getDisabledTextColor() {
        if (textField != null) {
            return textField.getDisabledTextColor();
        }
        return null;
    }

    public Color getSelectionColor() {
        if (textField != null) {
            return textField.getSelectionColor();
        }
        return null;
    }

    /**
     * Colours are read from the text field, so these getters report what is drawn; each returns
     * null until the field exists.
     */
    public Color getBackground() {
        if (textField != null) {
            return textField.getBackground();
        }
        return null;
    }

    public Color getForeground() {
        if (textField != null) {
            return textField.getForeground();
        }
        return null;
    }

    public void setFont(Font f) {
        super.setFont(f);
        if (textField != null) {
          textField.setFont(f);
        }
    }

    /**
     * The arrow button always follows b, but the text field follows only when the spinner is not
     * marked as a table cell editor; in a table cell editor only the arrows change.
     */
    public void setEnabled(boolean b) {

        super.setEnabled(b);

        if (arrowButton != null) {
            arrowButton.setEnabled(b);
        }

        // Refreshes the cached flag here, so paint code sees the property as it was at the last
        // setEnabled call; a missing property counts as false.
        tableCellEditor = (Boolean) getClientProperty("JbcBeans.isTableCellEditor");
        if (tableCellEditor == null) {
            tableCellEditor = Boolean.FALSE;
        }
        if (tableCellEditor.equals(Boolean.TRUE)) {
            return;
        }

        if (textField != null) {
          textField.setEnabled(b);
        }

    }

    public void setSleep(int value) {
        sleep = value;
    }

    public int getSleep() {
        return sleep;
    }

    /**
     * Changing a bound does not re-check the current text; only later edits, setValue and steps
     * apply it.
     */
    public void setMinimum(int value) {
        minimum = value;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int value) {
        maximum = value;
    }

    /**
     * Clamps to the range, e.g. with range 0..10, setValue(15) shows "10"; wrapping is not applied
     * here.
     */
    public void setValue(int value) {
        if (value < minimum) {
            textField.setText("" + minimum);
        } else if (value > maximum) {
            textField.setText("" + maximum);
        } else {
            textField.setText("" + value);
        }
    }

    /**
     * Returns 0 for empty text or for text that does not parse, such as a lone "-".
     */
    public int getValue() {
        int value = 0;
        if (textField.getText().length() == 0) {
          return value;
        }
        try {
            value = (new Integer(textField.getText())).intValue();
        } catch (Exception e) { }
        return value;
    }

    public boolean isLinear() {
        return linear;
    }

    public void setLinear(boolean value) {
        linear = value;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setWrapped(boolean value) {
        wrapped = value;
    }

    /**
     * Lays out the children from the new size: the field gets width - height - 1 and the button a
     * (height - 2) square inset by 1 pixel; e.g. 81x20 gives a 60x20 field at x 0 and an 18x18
     * button at (62,1).
     */
    public void setBounds(int x, int y, int width, int height) {

        super.setBounds(x, y, width, height);
        textField.setSize(width - height - 1, height);
        arrowButton.setSize(height - 2, height - 2);

        // Right-to-left puts the button first and starts the field at x = height.
        if (getComponentOrientation().isLeftToRight()) {
          textField.setLocation(0, 0);
          arrowButton.setLocation(width - height + 1, 1);
        } else {
          arrowButton.setLocation(0, 1);
          textField.setLocation(height, 0);
        }

    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    /**
     * Repeats the layout of setBounds for size changes.
     */
    public void setSize(int width, int height) {

        super.setSize(width, height);
        textField.setSize(width - height - 1, height);
        arrowButton.setSize(height - 2, height - 2);

        if (getComponentOrientation().isLeftToRight()) {
          textField.setLocation(0, 0);
          arrowButton.setLocation(width - height + 1, 1);
        } else {
          arrowButton.setLocation(0, 1);
          textField.setLocation(height, 0);
        }

    }

    public void setSize(Dimension d) {
        setSize(d.width, d.height);
    }

    public JTextField getTextField() {
        return textField;
    }

    /**
     * Adds type (positive up, negative down) to the parsed value, brings the sum back into range
     * and writes it as text, which notifies change listeners through the document when the text
     * differs.
     */
    private synchronized void step(int type) {

        long value = getValue(); // long: a step past the int range must not overflow
        value += type;

        // Wrapping carries the overshoot to the other end: in range 0..9, 9+1 gives 0+(10-9-1)=0,
        // 8+3 gives 1, and 0-1 gives 9-(0+1-1)=9.
        if (wrapped) {

            if (value < minimum) {
              value = maximum - (minimum - value - 1);
            }
            if (value > maximum) {
              value = minimum + (value - maximum - 1);
            }
            // An overshoot larger than the whole range still lies outside after one carry, so it
            // snaps to the opposite end; e.g. 9+25 in 0..9 carries to 24 and then becomes 0.
            if (value < minimum) {
              value = maximum;
            }
            if (value > maximum) {
              value = minimum;
            }

        } else {

            // Without wrapping the value sticks at the nearer bound, e.g. 9+3 in 0..9 gives 9.
            if (value < minimum) {
                value = minimum;
            }
            if (value > maximum) {
                value = maximum;
            }

        }

        // Writing the same text again is skipped by SpinTextField.setText, so a step held at a
        // bound fires no change event.
        textField.setText("" + value);

    }

    /**
    * Adds a <code>ChangeListener</code> to this component.
    *
    * @param l the <code>ChangeListener</code> to add
    * @see #fireStateChanged
    */
    public void addChangeListener(ChangeListener l) {
        // The Class object is resolved by name once and cached in changeListenerClass; it is the
        // key under which listeners are stored.
        listenerList.add(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, l);
    }

    /**
    * Removes a ChangeListener from this component.
    *
    * @param l the <code>ChangeListener</code> to remove
    * @see #fireStateChanged
    */
    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, l);
    }

    /**
     * Cached ChangeListener class, filled on first use by any of the three listener methods.
     */
    static Class changeListenerClass;

    /**
    * Run each <code>ChangeListener</code>'s <code>stateChanged</code> method.
    */
    protected void fireStateChanged() {
        ChangeEvent changeEvent = null;
        Object[] listeners = listenerList.getListenerList();
        // The list holds class and listener pairs; walking from the end calls the most recently
        // added listener first, and one event object, made only when a listener is found, is
        // shared by all of them.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
          if (listeners[i] == (changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass)) {
            if (changeEvent == null) {
              changeEvent = new ChangeEvent(this);
            }
            ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
          }
        }
    }

    /**
     * Alignment lives on the text field, which the constructor centres.
     */
    public void setHorizontalAlignment(int type) {
        textField.setHorizontalAlignment(type);
    }

    public int getHorizontalAlignment() {
        return textField.getHorizontalAlignment();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked exception.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }

    /**
     * Text field whose document filters input and whose keys step the value; it reaches the
     * spinner's range and listeners through spinButton.
     */
    static class SpinTextField extends JTextField {

      private final JbcSpinButton spinButton;

      SpinTextField(JbcSpinButton spinButton) {
          super();
          this.spinButton = spinButton;
          addKeyListener(new SpinKeyAdapter(this));
      }

      SpinTextField(JbcSpinButton spinButton, int columns) {
          super(columns);
          this.spinButton = spinButton;
          addKeyListener(new SpinKeyAdapter(this));
      }

      /**
       * Skipping identical text avoids the remove and insert that a replace does on the document,
       * and with them a change event.
       */
      public void setText(String text) {
          if (text.equals(getText())) {
            return;
          }
          super.setText(text);
      }

      /**
       * Called from the JTextField constructor before spinButton is assigned, so the document only
       * keeps a reference to the field.
       */
      protected Document createDefaultModel() {
          return new SpinDocument(this);
      }

      /**
       * Document that admits only digits with an optional leading minus and keeps the parsed
       * number inside the spinner's range.
       */
      static class SpinDocument extends PlainDocument {

          private final SpinTextField spinTextField;

          SpinDocument(SpinTextField spinTextField) {
              super();
              this.spinTextField = spinTextField;
          }

          public void remove(int offset, int length) throws BadLocationException {

              // The snapshot is taken before removing, so a removal that leaves an out-of-range
              // number can be undone.
              String text = getText(0, getLength());
              super.remove(offset, length);
              // Clearing the field entirely is allowed and fires no event; getValue then reads 0.
              if (getLength() == 0) {
                return;
              }

              // Text that does not parse, such as a lone "-", is checked as 0.
              int value = 0;
              try {
                  value = (new Integer(getText(0, getLength()))).intValue();
              } catch (Exception e) { }

              if (value < spinTextField.spinButton.minimum || value > spinTextField.spinButton.maximum) {
                  // Restores the earlier text through setText; e.g. with minimum 10, deleting the
                  // 5 from "15" leaves 1, so "15" is put back.
                  spinTextField.setText(text);
              } else {

                  // No event fires before the field is installed in the spinner and added to a
                  // parent, which keeps construction silent.
                  if (spinTextField.spinButton.textField == null) {
                    return;
                  }

                  if (spinTextField.spinButton.textField.getParent() == null) {
                    return;
                  }

                  spinTextField.spinButton.fireStateChanged();

              }

          }

          /**
           * Accepts an insertion only if every character is a digit, apart from a '-' as the first
           * character of text inserted at offset 0, and only if the result is inside the range;
           * otherwise nothing is inserted or the insertion is taken back.
           */
          public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

              if (str == null) {
                return;
              }

              int length = str.length();
              if (length == 0) {
                return;
              }

              // Nothing may go in front of an existing minus sign.
              if (offs == 0 && getLength() > 0 && getText(0, 1).equals("-")) {
                return;
              }

              char[] upper = str.toCharArray();
              for (int i = (offs == 0 && upper[0] == '-') ? 1 : 0; i < upper.length; i++) {
                // One bad character refuses the whole inserted string, e.g. pasting "1a" inserts
                // nothing.
                if (upper[i] < '0') {
                  return;
                }
                if (upper[i] > '9') {
                  return;
                }
              }
              super.insertString(offs, new String(upper), a);

              int value = 0;
              try {
                  value = (new Integer(getText(0, getLength()))).intValue();
              } catch (Exception e) {
                  // more digits than an int holds; a lone "-" starts a negative number
                  if (getLength() > 1) {
                      // Takes the inserted characters out again through the overridden remove,
                      // which re-checks the text that remains.
                      remove(offs, length);
                      return;
                  }
              }

              // E.g. with maximum 100, typing 5 after "20" gives 205, so the 5 is removed again; a
              // lone "-" is checked as 0 and is refused when 0 is outside the range.
              if (value < spinTextField.spinButton.minimum || value > spinTextField.spinButton.maximum) {
                  remove(offs, length);
              } else {

                  if (spinTextField.spinButton.textField == null) {
                    return;
                  }

                  if (spinTextField.spinButton.textField.getParent() == null) {
                    return;
                  }

                  spinTextField.spinButton.fireStateChanged();

              }

          }

      }

      /**
       * Steps the value by +1 on Up or Page Up and by -1 on Down or Page Down; auto-repeated key
       * presses grow the step unless the spinner is linear.
       */
      static class SpinKeyAdapter extends KeyAdapter {

          private final SpinTextField spinTextField;

          /**
           * stepEx is the current step size and counter the presses since it last grew; both reset
           * when any key is released.
           */
          int stepEx;
          int counter;

          SpinKeyAdapter(SpinTextField spinTextField) {
              super();
              this.spinTextField = spinTextField;
              stepEx = 1;
              counter = 0;
          }

          public void keyReleased(KeyEvent e) {
              stepEx = 1;
              counter = 0;
          }

          public void keyPressed(KeyEvent e) {

              if (!spinTextField.isEnabled()) {
                return;
              }

              int sign = 0;
              switch (e.getKeyCode()) {
                case KeyEvent.VK_UP:
                case KeyEvent.VK_PAGE_UP:
                      sign = 1;
                      break;
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_PAGE_DOWN:
                      sign = -1;
                      break;
                default:
                      return;
              }

              // Consumed so the field does not also act on these keys.
              e.consume();

              // After a reset, press 11 raises the step to 2 and press 22 to 3, because counter
              // restarts at 0 each time it exceeds 10.
              if (!spinTextField.spinButton.isLinear()) {
                counter++;
                if (counter > 10) {
                    stepEx++;
                    counter = 0;
                }
              }

              int value = spinTextField.spinButton.getValue();
              spinTextField.spinButton.step(stepEx * sign);

              // When a wrapped step comes back to the starting value, the growing step drops back
              // to 1.
              if (spinTextField.spinButton.isWrapped() && value == spinTextField.spinButton.getValue()) {
                stepEx = 1;
              }

          }

      }
    }

    /**
     * Square button split along its diagonal: presses on the upper-left triangle step up, presses
     * on the lower-right triangle step down, and holding a press repeats on a background thread.
     */
    static class SpinArrowButton extends JButton implements MouseListener {

        private final JbcSpinButton spinButton;

        /**
         * Diagonal fill sampled from a combo box button, or null when none could be sampled, in
         * which case paintComponent fills with the control colour.
         */
        GradientPaint gradient;
        Shape leftShape;
        Shape rightShape;
        /**
         * Bounds the two shapes were built for; a difference triggers a rebuild.
         */
        Shape cachedBounds;

        /**
         * "left" or "right", set by the last hit test in contains and read by the press handling
         * and painting.
         */
        String direction;
        RepeatTask repeater;
        /**
         * Thread of the newest repeat task; an older task that finds itself replaced stops.
         */
        volatile Thread thread;
        /**
         * True while a press is repeating; a release, a click or leaving the button clears it,
         * which ends the repeat loop.
         */
        volatile boolean pressed;

        /** Create a new SpinArrowButton. */
        public SpinArrowButton(JbcSpinButton spinButton) {

            super();
            this.spinButton = spinButton;

            direction = "";
            repeater = null;
            pressed = false;
            black = new ColorUIResource(Color.black);
            darkGray = new ColorUIResource(Color.darkGray);

            addMouseListener(this);
            setContentAreaFilled(false);

            // Null at this point because the button has no size yet; setSize builds the gradient
            // once the button is laid out.
            gradient = createGradient();

        }

        public void updateUI() {
            super.updateUI();
            gradient = createGradient();
        }

        /**
         * Paints the button of a new combo box with matching enabled state into an image and
         * averages its middle column over rows 12 to 16 (5 pixels), then returns a diagonal
         * gradient from a brighter version of that colour at the top left to the colour itself at
         * the bottom right.
         */
        private GradientPaint createGradient() {

            // No gradient without a size, since the gradient spans the button's width and height.
            if (getWidth() == 0 || getHeight() == 0) {
              return null;
            }

            JComboBox combo = new JComboBox();
            combo.setEnabled(isEnabled());

            for (int i = 0; i < combo.getComponentCount(); i++) {
                Component comp = combo.getComponent(i);
                String className = comp.getClass().getName();
                if (!(comp instanceof JButton)) {
                  continue;
                }
                // Only a button child whose class name ends with this suffix is sampled; if there
                // is none the method returns null.
                if (className.endsWith("XPComboBoxButton")) {

                    comp.setSize(comp.getPreferredSize());
                    int w = comp.getWidth();
                    int h = comp.getHeight();

                    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D g = image.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g.setColor(Color.darkGray);

                    // Dark backing under the painted button, so pixels the button leaves uncovered
                    // read as dark grey.
                    g.fillRect(0, 0, w, h);
                    comp.paint(g);
                    image = image.getSubimage(0, 0, w, h);

                    Color c0 = null;
                    Color c1 = null;

                    long r = 0;
                    long g1 = 0;
                    long b = 0;

                    int dy0 = 12;
                    int dy1 = 17;

                    // average the colour of the combo box button's middle column
                    for (int y = dy0; y < dy1; y++) {
                        Color c = new Color(image.getRGB(w / 2, y));
                        r += c.getRed();
                        g1 += c.getGreen();
                        b += c.getBlue();
                    }
                    r = r / (dy1 - dy0);
                    g1 = g1 / (dy1 - dy0);
                    b = b / (dy1 - dy0);

                    Color c = new Color((int) r, (int) g1, (int) b);
                    c0 = c.brighter();
                    c1 = c;

                    int x1 = getWidth();
                    int y1 = getHeight();

                    GradientPaint gradient = new GradientPaint(0, 0, c0, x1, y1, c1);
                    return gradient;

                }
            }

            return null;

        }

        /**
         * The sampled combo box is enabled to match, so enabling and disabling change the
         * gradient.
         */
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            gradient = createGradient();
        }

        public void setSize(int width, int height) {
            super.setSize(width, height);
            gradient = createGradient();
        }

        public void setSize(Dimension d) {
          setSize(d.width, d.height);
        }

        /**
         * Fills the gradient under the normal button painting; content area filling is off, so
         * this fill serves as the background.
         */
        public void paint(Graphics g) {

          if (g instanceof Graphics2D) {

            Graphics2D g2d = (Graphics2D) g;
            g2d.setPaint(gradient);
            g2d.fillRect(0, 0, getWidth(), getHeight());

          }

          super.paint(g);

        }

        /** Indicate that this component is not focus traversable. */
        public boolean isFocusTraversable() {
            return isFocusable();
        }

        /**
         * Never focusable, so focus stays in the text field when the arrows are clicked.
         */
        public boolean isFocusable() {
          return false;
        }
        /**
        * Step the spinner value and start repeating while the left or right
        * arrow is held down.
        */
        public void mousePressed(MouseEvent e) {

            // A press that arrives while the flag is still set only clears it, which ends the
            // running repeat instead of starting another step.
            if (pressed) {
                pressed = false;
                return;
            }

            if (!isEnabled()) {
                return;
            }

            // The upper-left triangle steps up and the lower-right one steps down; direction comes
            // from the hit test Swing made through contains.
            int sign = (direction.equals("left")) ? 1 : -1;
            // The first step happens at once; the task adds repeats only after its initial delay.
            spinButton.step(sign);

            RepeatTask task = new RepeatTask(sign);
            pressed = true;
            thread = new Thread(task);
            thread.start();

        }

        /** Invoked when a mouse button has been clicked on a component. */
        public void mouseClicked(MouseEvent e) {
            pressed = false;
        }

        /**
        * Stop the spinner value from incrementing if a mouse button was
        * released.
        */
        public void mouseReleased(MouseEvent e) {
            pressed = false;
        }

        /** NOOP. */
        public void mouseEntered(MouseEvent e) {};

        /**
        * Stop the spinner value from incrementing if the mouse button is held
        * down and the cursor slips off of the button.
        */
        public void mouseExited(MouseEvent e) {
            pressed = false;
        }

        /** Initialize the shapes when the bounds change. */
        protected void updateShapes() {

            // Shapes are rebuilt only on first use or after the bounds have changed.
            if (leftShape == null || !cachedBounds.getBounds().equals(getBounds())) {

                cachedBounds = getBounds();

                final int nPoints = 3;
                int xnorth[] = new int[nPoints];
                int ynorth[] = new int[nPoints];
                xnorth[0] = 0;         ynorth[0] = 0;
                xnorth[1] = getWidth();ynorth[1] = 0;
                xnorth[2] = 0;         ynorth[2] = getHeight();
                leftShape = new Polygon(xnorth, ynorth, nPoints);

                // Together the two triangles cover the button and meet on the diagonal from top
                // right to bottom left.
                int xsouth[] = new int[nPoints];
                int ysouth[] = new int[nPoints];
                xsouth[0] = getWidth();ysouth[0] = getHeight();
                xsouth[1] = 0;         ysouth[1] = getHeight();
                xsouth[2] = getWidth();ysouth[2] = 0;
                rightShape = new Polygon(xsouth, ysouth, nPoints);

            }

        }

        Color black;
        Color darkGray;

        /**
        * Paint the two arrows, using the look and feel's shadow colours.
        */
        protected void paintComponent(Graphics g) {

            // The arrow colour follows the look and feel: the darker shadow when enabled or in a
            // table cell editor, the lighter one otherwise, with black or dark grey when the look
            // and feel gives no colour.
            Color bg = UIManager.getColor("control");
            Color fg = (isEnabled() || spinButton.tableCellEditor) ? UIManager.getColor("controlDkShadow") : UIManager.getColor("controlShadow");
            if (fg == null) {
              fg = (isEnabled() || spinButton.tableCellEditor) ? black : darkGray;
            }
            g.setColor(bg);

            if (gradient == null) {
              g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
            }

            // Arrow size scales with height: e.g. height 18 gives margin 6 and 3 strokes per
            // arrow.
            int margin = getHeight() / 3;

            int tipCnt = margin / 2;
            int tx, ty;
            int yOffset;

            // The up arrow's tip sits at (margin, margin) and moves 1 pixel down-right while its
            // half is pressed; each stroke draws an L from a point on the diagonal, stepping 1
            // pixel up-left and growing longer, so the strokes form a corner pointing to the upper
            // left.
            yOffset = margin + (pressed && direction.equals("left") ? 1 : 0);
            tx = yOffset;
            ty = tx;

            g.setColor(fg);
            for (int i = 0; i < tipCnt; i++) {
              g.drawLine(tx, tx, tx, ty);
              g.drawLine(tx, tx, ty, tx);
              tx--;
              ty++;
            }

            // The down arrow mirrors it around width - margin - 1, e.g. 11 for width 18, with
            // strokes stepping down-right to form a corner pointing to the lower right.
            yOffset = getWidth() - margin - 1;
            yOffset = yOffset + (pressed && direction.equals("right") ? 1 : 0);
            tx = yOffset;
            ty = yOffset;

            for (int i = 0; i < tipCnt; i++) {
              g.drawLine(tx, tx, tx, ty);
              g.drawLine(tx, tx, ty, tx);
              tx++;
              ty--;
            }

        }

        /**
         * Raised 3D frame when idle; while a half is pressed the frame goes flat and the light and
         * dark colours swap between a press on the left half and one on the right, with two
         * diagonal lines between the triangles.
         */
        protected void paintBorder(Graphics g) {

          Dimension size = getSize();
          int width = size.width - 1;
          int height = size.height - 1;

          if (!pressed) {
            g.setColor(Color.lightGray.darker());
            g.drawLine(0, width-1, height-1, 0);
            g.setColor(Color.lightGray.brighter());
            g.drawLine(0, width, height, 0);
            g.setColor(Color.lightGray);
            g.draw3DRect(0, 0, width, height, true);
          } else if (pressed && direction.equals("left")) {
            g.setColor(Color.lightGray.brighter());
            g.drawLine(0, width-1, height-1, 0);
            g.drawLine(0, width, height, 0);
            g.setColor(Color.lightGray.darker());
            g.drawRect(0, 0, width, height);
          } else {
            g.setColor(Color.lightGray.darker());
            g.drawLine(0, width-1, height-1, 0);
            g.drawLine(0, width, height, 0);
            g.setColor(Color.lightGray.brighter());
            g.drawRect(0, 0, width, height);
          }

        }

        /** return true if the x,y position is contained in one of the arrows. */
        public boolean contains(int x, int y) {
            // Hit testing also records which triangle was hit, so the press handler that follows
            // knows the direction; points outside both triangles do not belong to the button.
            updateShapes();
            if (leftShape.contains(x, y)) {
                direction = "left";
                return true;
            } else if (rightShape.contains(x, y)) {
                direction = "right";
                return true;
            }
            return false;
        }

        /**
         * Repeats steps while the press lasts; direction is +1 or -1 and multiplier is the current
         * step size.
         */
        class RepeatTask implements Runnable {

            int direction;
            int multiplier = 1;
            int counter = 0;

            RepeatTask(int direction) {
              this.direction = direction;
            }

            public void run() {

                Thread ct = Thread.currentThread();

                try {

                    // About a third of a second passes before repeating starts, so a short click
                    // makes only one step.
                    Thread.sleep(333);
                    // Lowers the thread's priority by one level unless it is already at the
                    // minimum.
                    if (ct.getPriority() != Thread.MIN_PRIORITY) {
                      ct.setPriority(ct.getPriority() - 1);
                    }

                    Component comp = getParent();

                    // Ends when the button has no parent.
                    if (!(comp instanceof Component)) {
                      return;
                    }

                    // Stops when the press ends, when the parent is hidden, or when a newer press
                    // has replaced this task's thread.
                    while (pressed && comp.isVisible()) {

                        if (ct != thread) {
                            return;
                        }

                        // Same growth as with the keys: every eleventh repeat raises the step by
                        // 1.
                        if (!spinButton.isLinear()) {
                          counter++;
                            if (counter > 10) {
                                counter = 0;
                                multiplier++;
                            }
                        }

                        // the text field and the listeners change on the event thread
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                int value = spinButton.getValue();
                                spinButton.step(direction * multiplier);

                                if (spinButton.isWrapped() && value == spinButton.getValue()) {
                                  multiplier = 1;
                                }
                            }
                        });

                        // Default pause is 50 ms between steps; -1 repeats without pausing.
                        if (spinButton.sleep != -1) {
                          Thread.sleep(spinButton.sleep);
                        }

                    }

                } catch (Exception e) { }

            }
        }

    }
}
