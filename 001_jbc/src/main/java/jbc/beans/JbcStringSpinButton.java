/*
 * Combines a text field and a two-way arrow button into a spinner over an array of strings, with
 * value holding the index of the shown string or -1 when none matches. Programmatic changes go
 * through setValue or setString, which write the text while the updating flag is set and then
 * notify change listeners; SpinDocument reads that flag to skip editability checks and matching on
 * those writes. User typing passes through SpinDocument instead, which completes to the first
 * string matching or beginning with the text and sets value directly. The button and the up/down
 * keys both call stepValue; the button repeats from a background thread that applies each step on
 * the event thread.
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
import java.util.Vector;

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

@SuppressWarnings({"UnnecessaryLocalVariable", "rawtypes", "unchecked"})
public class JbcStringSpinButton
    extends JComponent
    implements JbcBeansInterface, SwingConstants {

  // Helper bound to this component; paint hands all painting to it.
  private final JbcBeansUtilities utilities = new JbcBeansUtilities(this);

  JTextField textField;
  JButton button;

  // Delay in milliseconds between auto-repeat steps while an arrow is held; -1 repeats without
  // sleeping.
  int sleepTime = 50;
  boolean wrapped = false;
  boolean linear = false;
  String[] strings = null;
  // Index into strings of the text shown, or -1 when there are no strings or the text matches none
  // of them.
  int value = -1;
  // Set while this class writes the text field itself, so the document neither checks editability
  // nor matches or fires for that write; each setter saves and restores it, so a nested call does
  // not fire a second event.
  boolean updating = false;
  boolean editable = true;
  // Cached from the client property in setEnabled; ArrowButton.paintComponent reads it to keep the
  // arrows dark when this is a disabled table cell editor.
  Boolean tableCellEditor = Boolean.FALSE;

  // ChangeListener class token for listenerList, loaded lazily on first use by the listener
  // methods.
  static Class changeListenerClass;

  public JbcStringSpinButton() {
    this(5);
  }

  // size counts wide characters: the preferred width comes from a throwaway text field holding a
  // dash and size letters, for example "-MMMMM" for the 5 passed by the no-argument constructor.
  public JbcStringSpinButton(int size) {
    setLayout(null);

    //
    // create a hidden text field temporarily to compute sizing
    //
    textField = new JTextField();
    String sample = "-";
    for (int i = 0; i < size; i++) {
      sample += "M";
    }
    textField.setText(sample);
    Dimension d = textField.getPreferredSize();

    //
    // create the actual text field
    // and create the up/down button
    //
    textField = new SpinTextField(this);
    // The SpinTextField replaces the measuring field but keeps its preferred size.
    textField.setPreferredSize(d);
    textField.setText("");
    add(textField);
    button = new ArrowButton(this);
    add(button);

    //
    // size self
    //
    d.height += 0;
    // Widens by a one-pixel gap plus a square button as wide as the field is high; a field of 60
    // by 20 gives a component of 81 by 20.
    d.width += 1 + d.height;
    // Goes through the overridden setSize, which also positions the field and the button.
    setSize(d);
    setPreferredSize(d);

    //
    // finish up
    //
    setVisible(true);
    setOpaque(false);

  }

  public void setAbout(String s) {
  }

  public String getAbout() {
    return "JbcBeans...";
  }

  // Fills with the look and feel control color only when opaque, then runs the normal JComponent
  // painting of the children.
  final public void paintInterface(Graphics g) {
    if (isOpaque()) {
      g.setColor(UIManager.getColor("control"));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paint(g);
  }

  public void paint(Graphics g) {
    utilities.paintBean(g);
  }

  //
  // usual overrides
  //

  public void updateUI() {
    super.updateUI();
    if (textField != null) {
      textField.updateUI();
    }
    if (button != null) {
      button.updateUI();
    }
  }

  // Focus goes to the text field, where typing and the arrow keys are handled.
  public void requestFocus() {
    if (textField != null) {
      textField.requestFocus();
    }
    else {
      super.requestFocus();
    }
  }

  // Only blocks user typing in SpinDocument; setValue, setString and the arrows still change the
  // text because they set updating.
  public void setEditable(boolean flag) {
    editable = flag;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setToolTipText(String s) {
    super.setToolTipText(s);
    if (textField != null) {
      textField.setToolTipText(s);
    }
    if (button != null) {
      button.setToolTipText(s);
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

  // Colors are read back from the text field, so they are null until it exists.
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

  public void setFont(Font font) {
    super.setFont(font);
    if (textField != null) {
      textField.setFont(font);
    }
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public void setEnabled(boolean b) {
    super.setEnabled(b);

    //
    // pass enable request to button
    //
    if (button != null) {
      button.setEnabled(b);
    }

    //
    // when used as a table cell editor the text field's enabled state
    // is left untouched
    //
    tableCellEditor = (Boolean) getClientProperty("JbcBeans.isTableCellEditor");
    // A missing client property counts as not being a table cell editor.
    if (tableCellEditor == null) {
      tableCellEditor = Boolean.FALSE;
    }
    if (tableCellEditor.equals(Boolean.TRUE)) {
      return;
    }

    //
    // pass to text field
    //
    if (textField != null) {
      textField.setEnabled(b);
    }
  }

  public void setSleep(int milliseconds) {
    sleepTime = milliseconds;
  }

  public int getSleep() {
    return sleepTime;
  }

  public String[] getStrings() {
    return strings;
  }

  // An empty or null array clears value to -1; a value past the new end resets to 0, and otherwise
  // the old index is kept. setValue then rewrites the text and fires, turning -1 into 0 when
  // strings exist, so a first array shows its first entry.
  public void setStrings(String[] values) {
    strings = values;
    if (strings == null || strings.length == 0) {
      value = -1;
    }
    else if (value >= strings.length) {
      value = 0;
    }
    setValue(value);
  }

  // Same rules as the array form, using each element's toString; an empty Vector sets strings to
  // null rather than to an empty array.
  public void setStrings(Vector v) {
    if (v == null || v.size() == 0) {
      strings = null;
      value = -1;
    }
    else {
      strings = new String[v.size()];
      for (int i = 0; i < v.size(); i++) {
        strings[i] = v.get(i).toString();
      }
      if (value >= strings.length) {
        value = 0;
      }
    }
    setValue(value);
  }

  // An exact match selects that index through setValue. Otherwise the text is shown as given with
  // value -1, and updating stops the document from completing it to a string it begins.
  public void setString(String s) {
    if (strings != null && strings.length != 0)
      for (int i = 0; i < strings.length; i++) {
        if (strings[i].equals(s)) {
          setValue(i);
          return;
        }
      }
    value = -1;
    boolean saved = updating;
    updating = true;
    textField.setText(s);
    if (saved == false) {
      fireStateChanged();
    }
    updating = saved;
  }

  // Returns the raw text, which may be partly typed and match no entry.
  public String getString() {
    return textField.getText();
  }

  // Clamps rather than rejects: with four strings, -3 shows index 0 and 10 shows index 3.
  // Listeners are notified only when no outer call already holds updating.
  public void setValue(int value) {
    if (strings == null || strings.length == 0) {
      this.value = -1;
      return;
    }
    if (value < 0) {
      this.value = 0;
    }
    else if (value > strings.length - 1) {
      this.value = strings.length - 1;
    }
    else {
      this.value = value;
    }
    boolean saved = updating;
    updating = true;
    textField.setText(strings[this.value]);
    if (saved == false) {
      fireStateChanged();
    }
    updating = saved;
  }

  public int getValue() {
    return value;
  }

  public boolean isLinear() {
    return linear;
  }

  public void setLinear(boolean b) {
    linear = b;
  }

  public boolean isWrapped() {
    return wrapped;
  }

  public void setWrapped(boolean b) {
    wrapped = b;
  }

  // The field gets width minus height minus one, and the button a square two pixels smaller than
  // the height, inset one pixel; at 80 by 20 the field is 59 wide and the button 18 by 18 at (61,
  // 1). Right-to-left puts the button first and shifts the field right by the height.
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    textField.setSize(width - height - 1, height);
    button.setSize(height - 2, height - 2);
    if (getComponentOrientation().isLeftToRight()) {
      textField.setLocation(0, 0);
      button.setLocation(width - height + 1, 1);
    } else {
      button.setLocation(0, 1);
      textField.setLocation(height, 0);
    }
  }

  public void setBounds(Rectangle r) {
    setBounds(r.x, r.y, r.width, r.height);
  }

  // Same layout as setBounds, with after as the width.
  public void setSize(int after, int height) {
    super.setSize(after, height);
    textField.setSize(after - height - 1, height);
    button.setSize(height - 2, height - 2);
    if (getComponentOrientation().isLeftToRight()) {
      textField.setLocation(0, 0);
      button.setLocation(after - height + 1, 1);
    } else {
      button.setLocation(0, 1);
      textField.setLocation(height, 0);
    }
  }

  public void setSize(Dimension d) {
    setSize(d.width, d.height);
  }

  public JTextField getTextField() {
    return textField;
  }

  // Moves by direction, which may be a multiple of one for accelerated steps. Wrapping jumps to
  // the opposite end rather than taking a remainder: with four strings, index 2 stepped by +5
  // gives 0 when wrapped and 3 otherwise. A value of -1 stepped by +1 lands on 0.
  synchronized private void stepValue(int direction) {
    if (strings == null || strings.length == 0) {
      return;
    }
    int hi = strings.length - 1;
    int lo = 0;
    int current = getValue();
    current += direction;
    if (wrapped) {
      if (current < lo) current = hi;
      if (current > hi) current = lo;
    }
    else {
      if (current < lo) current = lo;
      if (current > hi) current = hi;
    }
    // At an unwrapped end nothing changes, so no event fires.
    if (getValue() != current) {
      setValue(current);
    }
  }

  // listenerList is the inherited EventListenerList, keyed here by the ChangeListener class.
  public void addChangeListener(ChangeListener l) {
    listenerList.add
        (changeListenerClass == null
            ? changeListenerClass = loadClass("javax.swing.event.ChangeListener")
            : changeListenerClass
            , l);
  }

  public void removeChangeListener(ChangeListener l) {
    listenerList.remove
        (changeListenerClass == null
            ? changeListenerClass = loadClass("javax.swing.event.ChangeListener")
            : changeListenerClass
            , l);
  }

  // Walks the class/listener pairs from the end, notifying each change listener with one event
  // that is created only if at least one listener is registered.
  protected void fireStateChanged() {
    ChangeEvent changeEvent = null;
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] ==
          (changeListenerClass == null
              ? changeListenerClass = loadClass("javax.swing.event.ChangeListener")
              : changeListenerClass)) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
      }
    }
  }

  public void setHorizontalAlignment(int alignment) {
    textField.setHorizontalAlignment(alignment);
  }

  public int getHorizontalAlignment() {
    return textField.getHorizontalAlignment();
  }

  //
  // load a class by name, translating a missing class to NoClassDefFoundError
  //

  @SuppressWarnings("SameParameterValue")
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  //
  // button class for handling up/down arrow clicks
  //

  static class ArrowButton
      extends JButton
      implements MouseListener {

    /**
     * Diagonal fill sampled from the look and feel's combo box button, or null when none could be
     * sampled.
     */
    GradientPaint gradient;
    /**
     * Triangles splitting the button along its diagonal, rebuilt when bounds changes.
     */
    Shape leftArrow, rightArrow, bounds;
    /**
     * Either "left" or "right", set by contains as the mouse moves, naming the half under the
     * pointer.
     */
    String direction;
    RepeatRunnable repeater;
    /**
     * The current repeat thread; a running RepeatRunnable quits once this points elsewhere.
     */
    volatile Thread repeatThread;
    /**
     * Shared with the repeat thread, which keeps stepping while it is true; release, click and
     * exit clear it.
     */
    volatile boolean pressed;
    Color blackColor;
    Color grayColor;

    private final JbcStringSpinButton spinner;

    @SuppressWarnings("ConstantConditions")
    public ArrowButton(JbcStringSpinButton spinner) {
      this.spinner = spinner;
      direction = "";
      repeater = null;
      pressed = false;
      blackColor = new ColorUIResource(Color.black);
      grayColor = new ColorUIResource(Color.darkGray);
      addMouseListener(this);
      setContentAreaFilled(false);
      // At construction the size is still zero, so this is null until setSize runs.
      gradient = createGradient();
    }

    @Override
    public void updateUI() {
      super.updateUI();
      gradient = createGradient();
    }

    /**
     * Creates a temporary JComboBox and paints its first child button whose class name ends with
     * XPComboBoxButton onto a dark gray image. Under look and feels without such a button nothing
     * matches and null is returned, leaving paintComponent to fill with the control color.
     */
    private GradientPaint createGradient() {

      //
      // not at 0 size
      //
      if (getWidth() == 0 || getHeight() == 0) {
        return null;
      }

      //
      // get a combo box button
      //
      JComboBox box = new JComboBox();
      box.setEnabled(isEnabled());
      for (int i = 0; i < box.getComponentCount(); i++) {

        //
        // must be XPComboBoxButton
        //
        Component c = box.getComponent(i);
        String name = c.getClass().getName();
        if (!(c instanceof JButton)) {
          continue;
        }
        if (!name.endsWith("XPComboBoxButton")) {
          continue;
        }

        //
        // paint onto buffered image
        //
        c.setSize(c.getPreferredSize());
        int width = c.getWidth();
        int height = c.getHeight();
        BufferedImage ic = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = ic.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.darkGray);
        g2.fillRect(0, 0, width, height);
        c.paint(g2);

        BufferedImage bi = ic.getSubimage(0, 0, width, height);

        //
        // configuration
        //
        GradientPaint gradient = null;
        Color beg, end;
        long red = 0, green = 0, blue = 0;
        // Rows 12 to 16 of the sample's middle column are averaged, five pixels per channel, so
        // each sum is divided by hy - ly = 5.
        int ly = 12;
        int hy = 17;

        //
        // average color of rows ly..hy-1 in the middle column;
        // this will be used for gradient end points
        //
        for (int y = ly; y < hy; y++) {
          Color color = new Color(bi.getRGB(width / 2, y));
          red += color.getRed();
          green += color.getGreen();
          blue += color.getBlue();
        }
        red /= (hy - ly);
        green /= (hy - ly);
        blue /= (hy - ly);
        // The average becomes the lower-right end color and a brighter copy the upper-left start,
        // stretched over this button's size rather than the sample's.
        end = new Color((int) red, (int) green, (int) blue);
        beg = end.brighter();
        width = getWidth();
        height = getHeight();
        gradient = new GradientPaint(0.0f, 0.0f, beg, width, height, end);
        return gradient;
      }
      return null;
    }

    /**
     * Regenerated because the sample combo box is built in the same enabled state.
     */
    public void setEnabled(boolean flag) {
      super.setEnabled(flag);
      gradient = createGradient();
    }

    /**
     * Regenerated because the gradient spans the button's current size.
     */
    public void setSize(int width, int height) {
      super.setSize(width, height);
      gradient = createGradient();
    }

    public void setSize(Dimension d) {
      setSize(d.width, d.height);
    }

    @Override
    public void paint(Graphics g) {
      // Fills the gradient under the normal painting; the content area fill is off, so this is the
      // only background when a gradient exists.
      if (g instanceof Graphics2D) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(gradient);
        g2.fillRect(0, 0, getWidth(), getHeight());
      }
      super.paint(g);
    }

    public boolean isFocusTraversable() {
      return isFocusable();
    }

    /**
     * Never focusable, so keyboard focus stays with the text field and its KeyHandler.
     */
    public boolean isFocusable() {
      return false;
    }

    /**
     * A press while already pressed only clears pressed, which ends the running repeat loop.
     */
    public void mousePressed(MouseEvent e) {

      //
      // if was already pressed then un-press it
      //
      if (pressed) {
        pressed = false;
        return;
      }

      //
      // not enabled
      //
      if (!isEnabled()) {
        return;
      }

      //
      // handle
      //
      int direction = -1;
      // The upper-left half steps up by one and the lower-right half steps down by one.
      if (this.direction.equals("left")) {
        direction = 1;
      }
      // One step now, then a new thread repeats it; replacing repeatThread retires any older
      // thread.
      spinner.stepValue(direction);
      RepeatRunnable r = new RepeatRunnable(direction);
      pressed = true;
      repeatThread = new Thread(r);
      repeatThread.start();
    }

    public void mouseClicked(MouseEvent e) {
      pressed = false;
    }

    public void mouseReleased(MouseEvent e) {
      pressed = false;
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
      pressed = false;
    }

    /**
     * Rebuilds only on first use or when the bounds differ; the triangles use local coordinates:
     * upper-left (0,0),(w,0),(0,h) and lower-right (w,h),(0,h),(w,0).
     */
    protected void updateArrowShapes() {
      if (leftArrow == null || !bounds.getBounds().equals(getBounds())) {
        bounds = getBounds();
        int[] xs = new int[3];
        int[] ys = new int[3];
        xs[0] = 0;
        ys[0] = 0;
        xs[1] = getWidth();
        ys[1] = 0;
        xs[2] = 0;
        ys[2] = getHeight();
        leftArrow = new Polygon(xs, ys, 3);
        xs[0] = getWidth();
        ys[0] = getHeight();
        xs[1] = 0;
        ys[1] = getHeight();
        xs[2] = getWidth();
        ys[2] = 0;
        rightArrow = new Polygon(xs, ys, 3);
      }
    }

    protected void paintComponent(Graphics g) {

      //
      // styles and colors
      //
      Color background = UIManager.getColor("control");
      Color foreground;
      // tableCellEditor unboxes the Boolean cached by setEnabled.
      if (!isEnabled() && !spinner.tableCellEditor) {
        foreground = UIManager.getColor("controlShadow");
        if (foreground == null) {
          foreground = grayColor;
        }
      }
      else {
        foreground = UIManager.getColor("controlDkShadow");
        if (foreground == null) {
          foreground = blackColor;
        }
      }

      //
      // style
      //
      g.setColor(background);
      // With a gradient, paint has already filled the background.
      if (gradient == null) {
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
      }

      //
      // draw the up/down arrows
      //
      int size = getHeight() / 3;
      // Each arrow is a corner mark of half = size / 2 steps: a height of 18 gives size 6 and 3
      // steps, the vertex starting at (6,6) and moving up and left while both legs grow by one
      // pixel per step.
      int half = size / 2;

      //
      // left
      //
      int d1x = size;
      // The mark of the pressed half moves one pixel to look pushed in.
      if (pressed && direction.equals("left")) {
        d1x++;
      }
      int d1y = d1x;
      g.setColor(foreground);
      for (int i = 0; i < half; i++) {
        g.drawLine(d1x, d1x, d1x, d1y);
        g.drawLine(d1x, d1x, d1y, d1x);
        d1x--;
        d1y++;
      }

      //
      // right
      //
      int u1x = getWidth() - size - 1;
      if (pressed && direction.equals("right")) {
        u1x++;
      }
      int u1y = u1x;
      // Mirrors the first mark, with the vertex on the diagonal at width - size - 1 in both x and
      // y, which sits in the corner because the button is square, and the legs opening toward the
      // bottom right.
      for (int i = 0; i < half; i++) {
        g.drawLine(u1x, u1x, u1x, u1y);
        g.drawLine(u1x, u1x, u1y, u1x);
        u1x++;
        u1y--;
      }

    }

    //
    // 3D border drawing code
    //

    protected void paintBorder(Graphics g) {
      // Each state draws the diagonal split plus an outline: unpressed gets a dark and a light
      // diagonal under a raised 3D rectangle; a pressed upper-left half gets light diagonals and a
      // dark outline, and a pressed lower-right half the reverse.
      Dimension dim = getSize();
      int w = dim.width - 1;
      int h = dim.height - 1;
      if (!pressed) {
        g.setColor(Color.lightGray.darker());
        g.drawLine(0, w - 1, h - 1, 0);
        g.setColor(Color.lightGray.brighter());
        g.drawLine(0, w, h, 0);
        g.setColor(Color.lightGray);
        g.draw3DRect(0, 0, w, h, true);
      }
      else if (pressed && direction.equals("left")) {
        g.setColor(Color.lightGray.brighter());
        g.drawLine(0, w - 1, h - 1, 0);
        g.drawLine(0, w, h, 0);
        g.setColor(Color.lightGray.darker());
        g.drawRect(0, 0, w, h);
      }
      else {
        g.setColor(Color.lightGray.darker());
        g.drawLine(0, w - 1, h - 1, 0);
        g.drawLine(0, w, h, 0);
        g.setColor(Color.lightGray.brighter());
        g.drawRect(0, 0, w, h);
      }
    }

    //
    // this is the method used to determine which arrow mouse is above
    //

    public boolean contains(int x, int y) {
      // Accepts only points inside one of the triangles and records which one in direction, for
      // mousePressed and the painting code.
      updateArrowShapes();
      if (leftArrow.contains(x, y)) {
        direction = "left";
        return true;
      }
      if (rightArrow.contains(x, y)) {
        direction = "right";
        return true;
      }
      return false;
    }

    //
    // runnable for auto-repeat of mouse clicks on arrow
    //

    class RepeatRunnable
        implements Runnable {

      /**
       * Step size; grows by one after each run of eleven steps unless the spinner is linear.
       */
      int multiplier;
      int counter;
      int direction;

      RepeatRunnable(int direction) {
        this.multiplier = 1;
        this.counter = 0;
        this.direction = direction;
      }

      public void run() {

        //
        // capture thread
        //
        Thread me = Thread.currentThread();
        // The 333 ms hold before repeating lets a short click give a single step.
        try {

          //
          // wait before starting
          //
          Thread.sleep(333);

          //
          // lower priority
          //
          if (me.getPriority() != Thread.MIN_PRIORITY) {
            me.setPriority(me.getPriority() - 1);
          }

          // Returns at once when the button has no parent.
          Component parent = getParent();
          if (!(parent instanceof Component)) {
            return;
          }
          // Ends on release, click or exit, or when the parent is hidden.
          while (pressed && parent.isVisible()) {

            //
            // check for death
            //
            if (me != repeatThread) {
              return;
            }

            //
            // add to rate if not linear movement
            //
            if (!spinner.isLinear()) {
              // Steps 1 to 10 move by one; the eleventh resets counter and moves by two, the
              // twenty-second by three, and so on.
              counter++;
              if (counter > 10) {
                counter = 0;
                multiplier++;
              }
            }

            //
            // reset the rate if wrapped and the value did not move
            //
            // the text field and the listeners change on the event thread
            SwingUtilities.invokeAndWait(new Runnable() {
              public void run() {
                // invokeAndWait blocks this thread until the step is applied, so the text and the
                // listeners change on the event thread one step at a time.
                int value = spinner.getValue();
                spinner.stepValue(direction * multiplier);
                // A wrapped step can land back on the same index: three strings at index 0 stepped
                // by +5 overshoot and wrap to 0, and the rate then restarts at one.
                if (spinner.isWrapped())
                  if (value == spinner.getValue()) {
                    multiplier = 1;
                  }
              }
            });

            //
            // sleep and loop if needed
            //
            if (spinner.sleepTime != -1) {
              // Skipped when sleepTime is -1, so the loop then runs as fast as the event thread
              // applies steps.
              Thread.sleep(spinner.sleepTime);
            }
          }
        }
        catch (Exception ex) {
          // InterruptedException and invokeAndWait failures end the thread after printing the
          // trace.
          ex.printStackTrace();
        }
      }
    }
  }

  //
  // text field that matches typed text against the strings
  //

  static class SpinTextField
      extends JTextField {

    private final JbcStringSpinButton spinner;

    /**
     * The key handler steps the spinner; typing goes through SpinDocument.
     */
    SpinTextField(JbcStringSpinButton spinner) {
      this.spinner = spinner;
      addKeyListener(new KeyHandler(this));
    }

    SpinTextField(JbcStringSpinButton spinner, int cols) {
      super(cols);
      this.spinner = spinner;
      addKeyListener(new KeyHandler(this));
    }

    /**
     * JTextField's constructor calls this before the spinner field is assigned, so SpinDocument
     * only stores the field and reads spinner later.
     */
    protected Document createDefaultModel() {
      return new SpinDocument(this);
    }

    //
    // our content
    //

    static class SpinDocument
        extends PlainDocument {

      private final SpinTextField textField;

      SpinDocument(SpinTextField spinTextField) {
        this.textField = spinTextField;
      }

      //
      // find string that partial match is for
      //

      protected int findMatch() {

        // Exact and prefix tests run per index in order, so an earlier prefix match wins over a
        // later exact one: with strings {"Ab", "A"}, typing A completes to Ab. A prefix match
        // writes the full string while updating is set, so this is not re-entered, then selects
        // from the end back to the caret position saved before the write.
        if (textField.spinner.strings == null || textField.spinner.strings.length == 0) {
          return -1;
        }

        String s = textField.getText();
        if (s == null || s.length() == 0) {
          return -1;
        }

        for (int i = 0; i < textField.spinner.strings.length; i++) {
          if (textField.spinner.strings[i].equals(s)) {
            return i;
          }
          if (textField.spinner.strings[i].length() > s.length() &&
              textField.spinner.strings[i].startsWith(s)) {
            int dot = textField.getCaretPosition();
            boolean save = textField.spinner.updating;
            textField.spinner.updating = true;
            textField.setText(textField.spinner.strings[i]);
            textField.spinner.updating = save;
            textField.setSelectionStart(s.length());
            textField.setSelectionEnd(textField.spinner.strings[i].length());
            textField.setCaretPosition(textField.spinner.strings[i].length());
            textField.moveCaretPosition(dot);
            return i;
          }
        }
        return -1;
      }

      //
      // content modifications
      //

      public void remove(int offs, int len)
          throws BadLocationException {
        // User edits are dropped when not editable; writes made by this class carry updating and
        // go through.
        if (!textField.spinner.updating) {
          if (!textField.spinner.isEditable()) {
            return;
          }
        }
        super.remove(offs, len);
        if (!textField.spinner.updating) {
          // Deleting never completes text; value becomes the index of an entry equal to the
          // remaining text, the last one if entries repeat, or -1.
          textField.spinner.value = -1;
          // the rest of the text may still be one of the strings
          for (int i = 0; textField.spinner.strings != null && i < textField.spinner.strings.length; i++) {
            if (textField.spinner.strings[i].equals(getText(0, getLength()))) {
              textField.spinner.value = i;
            }
          }
          textField.spinner.fireStateChanged();
        }
      }

      public void insertString(int offs, String str, AttributeSet a)
          throws BadLocationException {
        if (!textField.spinner.updating) {
          if (!textField.spinner.isEditable()) {
            return;
          }
        }
        super.insertString(offs, str, a);
        // Typed text sets value to the matched index, or -1, and fires even when the text matches
        // nothing.
        if (!textField.spinner.updating) {
          int i = findMatch();
          textField.spinner.value = i;
          textField.spinner.fireStateChanged();
        }
      }
    }

    static class KeyHandler
        extends KeyAdapter {

      /**
       * Same acceleration as RepeatRunnable, counted per key press event so that held,
       * auto-repeating keys speed up; keyReleased restarts it.
       */
      int multiplier;
      int counter;

      private final SpinTextField textField;

      KeyHandler(SpinTextField spinTextField) {
        this.textField = spinTextField;
        multiplier = 1;
        counter = 0;
      }

      public void keyReleased(KeyEvent e) {
        multiplier = 1;
        counter = 0;
      }

      public void keyPressed(KeyEvent evt) {

        //
        // trap if spin bar not enabled
        //
        if (!textField.isEnabled()) {
          return;
        }

        //
        // if not up or down arrow then ignore
        //
        int keyCode = evt.getKeyCode();
        int direction = 0;
        // Up and page up step +1, down and page down -1, so page keys move no further than arrows;
        // other keys return before consume and reach the text field.
        if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_PAGE_UP) {
          direction = 1;
        }
        else if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_PAGE_DOWN) {
          direction = -1;
        }
        else {
          return;
        }

        //
        // treat as handled
        //
        evt.consume();

        //
        // add to rate if not linear movement
        //
        if (textField.spinner.isLinear() == false) {
          counter++;
          if (counter > 10) {
            counter = 0;
            multiplier++;
          }
        }

        //
        // reset the rate if wrapped and the value did not move
        //
        int value = textField.spinner.getValue();
        textField.spinner.stepValue(direction * multiplier);
        // Same wrapped reset as the repeating button.
        if (textField.spinner.isWrapped())
          if (value == textField.spinner.getValue()) {
            multiplier = 1;
          }
      }
    }

  }

}
