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
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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

public class JbcDoubleSpinButton extends JComponent implements JbcBeansInterface, SwingConstants {

	// ===================================================================================
	// === JbcBeans implementation =======================================================

	/// Returns the about information for Jbc component
	public String getAbout() {
		return "JbcBeans...";
	}
	/// Sets the "about" text, does nothing by default
	public void setAbout(String val) {
		// DOES NOTHING BY DEFAULT
	}
	/// Paints the optional background and the component itself
	public final void paintInterface(Graphics g) {
		if (isOpaque()) {			
			g.setColor(UIManager.getColor("control"));
			g.fillRect(0,0,getWidth(),getHeight());
		}
		super.paint(g);
	}
	/// Delegates painting to the utilities class
	public void paint(Graphics g) {
		utilities.paintBean(g);  
	}
	
	private final JbcBeansUtilities utilities = new JbcBeansUtilities(this);


	// ===================================================================================
	// === properties ====================================================================


	int sleep = 50;
	double minimum = -Double.MAX_VALUE;
	double maximum = Double.MAX_VALUE;
	boolean wrapped = false;
	boolean linear = false;
	private double step = 0.01;
	Boolean tableCellEditor = Boolean.FALSE;
	DecimalFormat format;
	int decimals = 2;

	JTextField textField;
	JButton button;

	/**
    Construct a new JbcDoubleSpinButton component with a text editor sized for five characters.
	 */
	public JbcDoubleSpinButton() {
		this(5);
	}

	/**
    Construct a new JbcDoubleSpinButton component. The digits parameter specifies how many
    characters the text editor is sized for.
	 */
	public JbcDoubleSpinButton(int digits) {
		setLayout(null);

		// Assure that a Locale is set on old Java versions.
		if (System.getProperty("java.version").compareTo("1.4") < 0) {
			setLocale(Locale.getDefault());
		} 

		// Measure the preferred size of a text field holding a sample text
		// of the requested number of characters.
		textField = new JTextField();
		String sign = "-";
		for (int i = 0; i < digits; i++) 
			sign = sign + "M";
		textField.setText(sign);
		Dimension dim = textField.getPreferredSize();
		textField = new ValueField(this);
		textField.setPreferredSize(dim);
		textField.setText("0");
		textField.setHorizontalAlignment(CENTER);
		add(textField);

		button = new ArrowButton(this);
		add(button);

		dim.height = dim.height + 0;
		// Make room for button.
		dim.width = dim.width + 1 + dim.height; 

		// setSize and setDecimals both use textField and button, so they must stay after both are
		// created.
		setSize(dim);
		setPreferredSize(dim);
		setVisible(true);
		setOpaque(false);
		setDecimals(2);
	}

	public void updateUI() {
		super.updateUI();
		if (textField!=null)
			textField.updateUI();
		if (button!=null)
			button.updateUI();
	}

	/** * Requests that this component gets the input focus. */
	public void requestFocus() {
		if (textField != null)
			textField.requestFocus();
		else
			super.requestFocus();
	}


	/** * Sets the editable property of the JbcDoubleSpinButton. */
	public void setEditable(boolean edit) {
		if (textField != null) {
			textField.setEditable(edit);
		}
	}


	/** Returns true if the value of the textfield may be changed. */
	public boolean isEditable() {
		if (textField!= null) {
			return textField.isEditable();
		} else {
			return true;
		}
	}

	/** * Sets the tooltip text of this component, its text field and its button. */
	public void setToolTipText(String p0) {
		super.setToolTipText(p0);
		if (textField != null) {
			textField.setToolTipText(p0);
		}

		if (button != null) {
			button.setToolTipText(p0);
		}
	}

	/** Set the background color of the spinbutton. */
	public void setBackground(Color bg) {
		super.setBackground(bg);
		if (textField != null) {
			textField.setBackground(bg);
		}
	}

	/** Set the foreground color of the spinbutton. */
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (textField != null) {
			textField.setForeground(fg);
		}
	}


	/** * Set the caret color of the spinbutton. */
	public void setCaretColor(Color color) {
		if (textField != null) {
			textField.setCaretColor(color);
		}
	}


	/** * Sets the color used for disabled text of the spinbutton. */
	public void setDisabledTextColor(Color color) {
		if (textField != null) {
			textField.setDisabledTextColor(color);
		}
	}


	/** * Sets the selection color for the spinbutton. */
	public void setSelectionColor(Color color) {
		if (textField != null) {
			textField.setSelectionColor(color);
		}
	}


	/** * Returns the caret color for the spinbutton. */    
	public Color getCaretColor() {
		if (textField != null) {            
			return textField.getCaretColor();
		}
		return null;
	}


	/** * Returns the color used in rendering disabled text. */
	public Color getDisabledTextColor() {
		if (textField != null) {
			return textField.getDisabledTextColor();            
		}
		return null;
	}

	/** * Gets the selection color. The selection color is the color used
	 * to selection the value. */
	public Color getSelectionColor() {
		if (textField != null) {
			return textField.getSelectionColor();
		}
		return null;
	}

	/** * Returns the background color of the spinbutton. */
	public Color getBackground() {
		// Colors are read from the text field. They are null before it exists.
		if (textField != null) {
			return textField.getBackground();
		}
		return null;
	}


	/** * Returns the foreground color of the spinbutton. */
	public Color getForeground() {
		if (textField != null) {
			return textField.getForeground();
		}
		return null;
	}

	/**  Set the font of the spinbutton.    */
	public void setFont(Font font) {
		super.setFont(font);
		if (textField != null) {
			textField.setFont(font);
		}
	}


	/**
    Enables or disables this component, depending on the value of the parameter enable. 
    An enabled component can respond to user input and generate events. 
    All components are enabled by default. Disabling component, by definition means that 
    the user will not be able to change its value directly (using the user interface) 
    until it is re-enabled.
	 */
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		if (button!=null)
			button.setEnabled(enable);

		// When used as a table cell editor the text field stays enabled.
		// A client property tells if we are a table cell editor.
		tableCellEditor = (Boolean)getClientProperty("JbcBeans.isTableCellEditor");
		if (tableCellEditor == null) {
			tableCellEditor = Boolean.FALSE;
		}

		if (tableCellEditor.equals(Boolean.TRUE)) {
			return;
		}

		if (textField!=null)
			textField.setEnabled(enable);

	}


	/**
    Set the value of sleep, which controls the speed of counting when 
    a up or down button is "held". When a up or down spinbutton is pressed, 
    the number is changed so long as the mouse is held down. 
    You set the sleep to a value, in milliseconds, that controls the pause 
    between number updates. Set sleep to -1 to disable it.
	 */
	public void setSleep(int sleep) {
		this.sleep = sleep;
	}


	/**
    Get the value of sleep, which controls the speed of counting when 
    a up or down button is "held". 
    See "setSleep" for a more complete explanation.
	 */
	public int getSleep() {
		return sleep;
	}
	/**
    Set the minimum value for the double spin button. Once set, the component 
    will not allow the user to enter a value below the minimum.
	 */
	public void setMinimum(double min) {
		minimum = min;
	}

	/**
    Return the minimum value.
    The gui will not allow the user to enter a number below minimum.
	 */
	public double getMinimum() {
		return minimum;
	}

	/**
    Return the largest value that the gui will allow the user to select.  
    The gui will not allow the user to enter a number greater.
	 */
	public double getMaximum() {
		return maximum;
	}

	/**
    Set the maximum value for the double spin button. Once set, the component 
    will not allow the user to enter a value above the maximum.
	 */
	public void setMaximum(double max) {
		maximum = max;
	}

	/** Set the value of the JbcDoubleSpinButton. A value below the minimum
    shows the minimum, a value above the maximum shows the maximum.
	 */	
	public void setValue(double val) {
		// The text is written with Double.toString, not through format, so it is not rounded to
		// the set decimals.
		if (val < minimum) {
			textField.setText(minimum+"");
		} else if (val>maximum) {
			textField.setText(maximum+"");
		} else {
			textField.setText(val+"");
		}
	}

	/** Returns the current value of the textfield. */
	public double getValue() {
		double ret = 0;
		// Empty text and text that cannot be parsed both read as 0.
		if (textField.getText().length() == 0) {
			return ret;
		}

		try {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(getLocale());                              
			String val = textField.getText().replace(symbols.getDecimalSeparator(), '.');
			ret=(new Double(val)).doubleValue();
		} catch (Exception e) {
		}
		return ret;
	}


	/// Reports if linear or quadratic (used when up/down arrows are "held")
	public boolean isLinear() {
		return linear;
	}

	/// Sets linear or quadratic (used when up/down arrows are "held")
	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	/// Reports if the counter is wrapped (used when up/down arrows are "held")
	public boolean isWrapped() {
		return wrapped;
	}

	/// Sets wrapping (used when up/down arrows are "held")
	public void setWrapped(boolean wrap) {
		wrapped = wrap;
	}

	/// Returns the step value
	private double getStep() {
		return step;
	}

	/// Sets the step value
	private void setStep(double s) {
		step = s;
	}

	/// Returns the number of decimals used for display 
	public int getDecimals() {
		return decimals;
	}

	/** *  Set the number of displayed decimals in the text field */
	public void setDecimals(int d) {
		// Fewer than one decimal is raised to one. The step is the smallest shown unit, so 3
		// decimals give the pattern "0.000" and a step of 0.001.
		decimals = d;

		if (decimals < 1) {
			decimals = 1;
		}

		// we set the step as the least value 
		// for the set number of decimals
		double ls = 1;
		String f = "0.";
		for (int i=0; i<decimals; i++) {
			f += "0";                
			ls = ls / 10.0d;
		}
		setStep(ls);

		// decimal format shows the value with
		// a fixed number of decimals
		format = new DecimalFormat(f);
		format.setDecimalFormatSymbols(new DecimalFormatSymbols(getLocale()));
		// The current value is formatted again with the new pattern and listeners are told.
		textField.setText(format.format(getValue())+"");
		fireChangeEvent();
	}
	/** Returns locale */
	public Locale getLocale() {
		return super.getLocale();               
	}
	/** Sets locale (and possibly update the values to reflect the new setting) */
	public void setLocale(Locale loc) {
		super.setLocale(loc); 
		// It's perfectly legit to call setLocale
		// before the textField has been created.
		// Get around that by checking for null.
		if(textField != null) {
			// Reapplying decimals rebuilds the format with the new locale's symbols and lays the
			// parts out again.
			setDecimals(getDecimals());
			setSize(getSize());
		}        
	}



	// ==================================================================== 
	// geometry
	// ==================================================================== 

	/** * Moves and resizes this JbcDoubleSpinButton to the specified bounding box. 
    The button is a square of the component's height, the text field fills the rest. */
	public void setBounds(int x, int y, int width, int height) {
		// Example with 60x20: the text field is 39x20 at (0,0) and the button is 18x18 at (41,1).
		// Right to left, the button goes to (0,1) and the text field to (20,0).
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


	/**  * Moves and resizes this JbcDoubleSpinButton to the specified bounding box. */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}


	/**  * Resizes this component so that it has width width 
    and height height. The button is a square of the component's height, 
    the text field fills the rest. */
	public void setSize(int width, int height) {
		super.setSize(width, height);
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

	/**  * Resizes this component so that it has the specified d    */
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}


	// =====================================================================
	// public utility functions
	// ==================================================================== 

	/** * get textfield of this component */
	public JTextField getTextField() {
		return textField;
	}

	// ==================================================================== 
	// public protected and private functions
	// ==================================================================== 
	private synchronized void adjust(double amt) {
		double val = getValue() + amt;  
		try {
			// Formatting and parsing again rounds the sum to the shown decimals. With two
			// decimals, 0.1 + 0.2 gives 0.30000000000000004, which becomes "0.30" and then 0.3. If
			// parsing fails, the unrounded sum is kept.
			val = ((Number)format.parse(format.format(val))).doubleValue();
		} catch (Throwable e) {
		}
		// Wrapping example with min 0, max 10 and step 0.01: stepping from 0 to -0.01 gives 10 -
		// (0 + 0.01 - 0.01) = 10, and stepping from 10 to 10.01 gives 0. The second pair of checks
		// sends any overshoot that still falls outside the range to the opposite end.
		if (this.wrapped) {
			if (val < this.minimum) {
				val = this.maximum - (this.minimum - val - step);
			} 
			if (val > this.maximum) {
				val = this.minimum + (val - this.maximum - step);
			} 
			if (val < this.minimum) {
				val = this.maximum;
			} 
			if (val > this.maximum) {
				val = this.minimum;
			} 
		} else {
			// Without wrapping, the value is clamped to [minimum, maximum].
			if (val < this.minimum) {
				val = this.minimum;
			} if (val > this.maximum) {
				val= this.maximum;
			}
		}

		textField.setText(format.format(val)+"");
	}

	/// Adds a ChangeListener to the button
	public void addChangeListener(ChangeListener listener) {
		// Listeners are stored under the ChangeListener class, which is looked up once by name and
		// cached.
		listenerList.add(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}
	/// Removes a ChangeListener from the button
	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}
	
	/// Notify all listeners that have registered interest for
	/// notification on this event type.  The listener list is processed in last
	/// to first order.
	protected void fireChangeEvent () {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		ChangeEvent e = null;

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==(changeListenerClass == null ? (changeListenerClass = classForName("javax.swing.event.ChangeListener")) : changeListenerClass)) {
				if (e == null)
					e = new ChangeEvent(this);
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}
		}
	}

	/** *  Set the horizontal alignment of the text */
	public void setHorizontalAlignment(int alignment) {        
		textField.setHorizontalAlignment(alignment);
	}


	/** Return the text alignment. */
	public int getHorizontalAlignment() {
		return (textField.getHorizontalAlignment());
	}
	
  static Class changeListenerClass;

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// ==================================================================== 
	// innerclass ValueField
	// ==================================================================== 
	static class ValueField extends JTextField {

		private final JbcDoubleSpinButton owner;

		ValueField(JbcDoubleSpinButton owner) {
			this.owner = owner;
			addKeyListener(new ArrowKeyAdapter(this));
		}
		ValueField(JbcDoubleSpinButton owner, int columns) {
			super(columns); 
			this.owner = owner;
			addKeyListener(new ArrowKeyAdapter(this));
		}

		/**
		 * Setting the same text again is skipped. This avoids a remove and insert pair and the two
		 * change events it would fire.
		 */
		public void setText(String text) {
			if (text.equals(getText())) {
				return;
			}
			super.setText(text);
		}

		protected Document createDefaultModel() {
			return new ValueDocument(this);
		}

		static class ValueDocument extends PlainDocument {

			private final ValueField field;

			ValueDocument(ValueField field) {
				this.field = field;
			}

			/**
			 * The deletion is checked against the text that would remain, and it is refused if
			 * that text is out of range or cannot be parsed. Empty text is allowed, because
			 * setText removes all the old text before it inserts the new.
			 */
			public void remove(int offset, int length) throws BadLocationException {
				String text = getText(0, getLength());
				String before = text.substring(0, offset);
				String after = text.substring(length + offset, text.length());
				String total = before + after;

				double val = 0;
				try { 
					DecimalFormatSymbols symbols = new DecimalFormatSymbols(field.owner.getLocale());  
					// prefix a leading minus with zero so partial input like "-" or "-." still parses
					if (total.startsWith("-")) {
						total = "-0" + total.substring(1);
					}
					total = total.replace(symbols.getDecimalSeparator(), '.'); 
					val = (new Double(total)).doubleValue();          
				} catch (Exception e) {
					if (total.length()==0) {
						val = 0;
					} else {
						return;
					}                                
				}

				// skontroluj ci sa nachadzame v zakazanom rozsahu
				// (all text may go, as when setText replaces it)
				if (val < field.owner.minimum && total.length() > 0) {
					return;
				} else if (val > field.owner.maximum && total.length() > 0) {
					return;
				}

				super.remove(offset, length);

				if (field.owner.textField == null) {
					return;
				}
				if (field.owner.textField.getParent() == null) {
					return;
				}

				field.owner.fireChangeEvent();
			}

			/**
			 * The insertion is checked against the complete text it would produce. If that text
			 * does not parse, the insertion beeps and is dropped. If it parses but is out of
			 * range, it is dropped without a beep.
			 */
			public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

				if (str == null) {
					return;
				}
				if (str.length()==0) {
					return;
				}

				// rekonstruj text s nove dodanym stringom
				String text = getText(0, getLength());
				String before = text.substring(0, offset);
				String after = text.substring(offset, text.length());
				String total = before + str + after;

				double val = 0;
				try { 
					// prefix a leading minus with zero so partial input like "-" or "-." still parses
					if (total.startsWith("-")) {
						total = "-0" + total.substring(1);
					}

					DecimalFormatSymbols symbols = new DecimalFormatSymbols(field.owner.getLocale());
					// Double parsing only accepts '.', so the locale's decimal separator is
					// swapped for it first.
					total = total.replace(symbols.getDecimalSeparator(), '.');
					val = (new Double(total)).doubleValue();          

					// skontroluj ci sa nachadzame v zakazanom rozsahu
					if (val < field.owner.minimum) {
						return;
					} else if (val > field.owner.maximum) {
						return;
					}

					super.insertString(offset, str, attr);
				} catch (Exception e) {
					Toolkit.getDefaultToolkit().beep();
					return;                               
				}

				// No event is fired until the field has a parent. This keeps the constructor's
				// setText("0"), which runs before add(textField), from notifying anyone.
				if (field.owner.textField == null) {
					return;
				}
				if (field.owner.textField.getParent() == null) {
					return;
				}

				field.owner.fireChangeEvent();
			}
		}

		// ==================================================================== 
		// static innerclass ArrowKeyAdapter
		// ==================================================================== 
		static class ArrowKeyAdapter extends KeyAdapter {

			double step;
			int count;

			private final ValueField field;

			ArrowKeyAdapter(ValueField field) {
				this.field = field;
				step = 1;
				count = 0;
			}

			public void keyReleased(KeyEvent ke) {
				step = 1;
				count = 0;
			}

			public void keyPressed(KeyEvent ke) {

				if (!field.isEnabled()) {
					return;
				}

				int keyCode = ke.getKeyCode();
				double amt = 0;

				if (keyCode==KeyEvent.VK_UP || keyCode==KeyEvent.VK_PAGE_UP) {
					amt = field.owner.getStep();
				} else if (keyCode==KeyEvent.VK_DOWN || keyCode==KeyEvent.VK_PAGE_DOWN) {
					amt = -field.owner.getStep();
				} else {
					return;
				}

				// Consuming the arrow keys keeps the text field from also treating them as caret
				// movement.
				ke.consume();

				// increase count
				// if linear then stay fixed on multiply value 1
				// if quadratic increase if reach adjust of 10
				if (!field.owner.isLinear()) {
					// This uses the same multiplier scheme as the button repeat: every eleventh
					// press adds one. Key release resets it.
					count++;
					if (count>10) {
						count = 0;
						step = step + 1;
					}
				}

				double v1 = field.owner.getValue();
				field.owner.adjust(amt * step);
				double v2 = field.owner.getValue();
				if (field.owner.isWrapped() && v1 == v2) {
					step = 1;
				}
			}
		}            
	}

	// ==================================================================== 
	// innerclass ArrowButton
	// ==================================================================== 
	static class ArrowButton extends JButton implements MouseListener {

		GradientPaint gradient;     

		Shape leftShape;
		Shape rightShape;
		Shape bounds;

		String direction;

		RepeatTask repeater;
		volatile Thread thread;
		volatile boolean pressed;

		private final JbcDoubleSpinButton owner;

		public ArrowButton(JbcDoubleSpinButton parent) {

			owner = parent;           

			direction = "";
			repeater = null;                
			pressed = false;

			shadowDark = new ColorUIResource(Color.black);
			shadowLight = new ColorUIResource(Color.darkGray);

			addMouseListener(this);

			setContentAreaFilled(false);

			gradient = createGradient();
		}

		public void updateUI() {
			super.updateUI();
			gradient = createGradient();
		}

		/**
		 * Samples colors from a combo box arrow button whose class name ends in XPComboBoxButton,
		 * painted off screen. It averages the five pixels in rows 12 to 16 of the middle column.
		 * The result is null when this button has zero size or no such button exists. In that case
		 * paintComponent fills with the "control" color instead.
		 */
		private GradientPaint createGradient() {
			// hack to get xp theme colors: paint the XP combo box button
			// and average the colors of a few of its pixels

			if (getWidth() == 0 || getHeight() == 0) {
				return null;
			}

			JComboBox cb = new JComboBox();
			cb.setEnabled(isEnabled());	
			JButton button = null;

			for (int i = 0 ; i < cb.getComponentCount() ; i++) {
				Component c = cb.getComponent(i);
				String name = c.getClass().getName();

				if ((c instanceof JButton) && name.endsWith("XPComboBoxButton")) {
					button = (JButton) c;
					break;
				}                       
			}

			if (button == null) {
				return null;
			}

			button.setSize(button.getPreferredSize());

			int w = button.getWidth();
			int h = button.getHeight();                

			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = image.createGraphics();

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2.setColor(Color.darkGray);
			g2.fillRect(0, 0, w, h);

			button.paint(g2);

			BufferedImage img2 = image.getSubimage(0, 0, w, h);

			long tr = 0;                
			long tg = 0;
			long tb = 0;  

			int from = 12;   
			int to = 17;

			for (int i=from; i<to; i++) {
				Color c = new Color(img2.getRGB(w / 2, i));
				tr += c.getRed();
				tg += c.getGreen();
				tb += c.getBlue();
			}     

			tr = tr / (to-from);
			tg = tg / (to-from);    
			tb = tb / (to-from); 

			Color c1 = new Color((int)tr, (int)tg, (int)tb);
			Color c2 = c1.brighter();                

			int cw = getWidth();
			int ch = getHeight();

			// The gradient runs from the brighter color at the top-left to the averaged color at
			// the bottom-right. It follows the current size, which is why setSize, setEnabled and
			// updateUI rebuild it.
			return new GradientPaint(0, 0, c2, cw, ch, c1);
		}

		public void setEnabled(boolean e) {
			super.setEnabled(e);  
			gradient = createGradient();
		}


		public void setSize(int width, int height) {
			super.setSize(width, height);
			gradient = createGradient();
		}

		public void setSize(Dimension d) {
			setSize(d.width, d.height);
		}


		public void paint(Graphics g) {
			if (g instanceof Graphics2D) {
				Graphics2D g2 = (Graphics2D) g;
				g2.setPaint(gradient);
				g2.fillRect(0,0,getWidth(),getHeight());                
			}
			super.paint(g);      
		}

		public boolean isFocusTraversable() {
			return isFocusable();
		}

		/**
		 * The button never takes focus, so keyboard input stays in the text field.
		 */
		public boolean isFocusable() {
			return false;
		}

		public void mousePressed(MouseEvent me) {


			// A press that arrives while a repeat is still marked as running only clears pressed.
			// That ends the running repeat and starts no new one.
			if (pressed) {                  
				pressed = false;
				return;
			}
			if (!isEnabled()) {
				return;
			}

			// pre zaporne krocky 
			double amt=0;
			// The upper-left triangle ("left") steps up and the other steps down. Both use one
			// step of the current decimals, such as 0.01 for two decimals.
			if (direction.equals("left")) {
				amt = owner.getStep();
			} else {
				amt = -owner.getStep();
			}


			owner.adjust(amt);

			// create thread
			RepeatTask task = new RepeatTask(amt);                 
			// pressed must be true before the thread starts, or the repeat loop could see false
			// and exit at once.
			pressed = true;    
			thread=new Thread(task);
			thread.start();

		}


		public void mouseClicked(MouseEvent me) {             
			pressed = false;                      
		}

		public void mouseReleased(MouseEvent me) {
			pressed = false;
		}
		public void mouseEntered(MouseEvent me) {
		}

		public void mouseExited(MouseEvent me) {
			pressed = false;                        
		}


		// metody pre komponentu
		protected void updateShapes()  {
			// Rebuild the triangles only when the component bounds have changed
			if (leftShape == null || !(bounds.getBounds().equals(getBounds()))) {
				bounds = getBounds();
				int[] x = new int[3];
				int[] y = new int[3];
				x[0] = 0;
				y[0] = 0;
				x[1] = getWidth();
				y[1] = 0;
				x[2] = 0;
				y[2] = getHeight();
				leftShape = new Polygon(x, y, 3);

				x[0] = getWidth();
				y[0] = getHeight();
				x[1] = 0;
				y[1] = getHeight();
				x[2] = getWidth();
				y[2] = 0;                        
				rightShape = new Polygon(x, y, 3);
			}
		}

		Color shadowDark;
		Color shadowLight;


		protected void paintComponent(Graphics g) {
			Color foreground = UIManager.getColor("control");
			Color shadow;
			// tableCellEditor is never null here, because setEnabled replaces a missing client
			// property with FALSE.
			if (isEnabled() || owner.tableCellEditor) {
				shadow = UIManager.getColor("controlDkShadow");
				if (shadow == null) {
					shadow = shadowDark;
				}
			} else {
				shadow = UIManager.getColor("controlShadow");
				if (shadow == null) {
					shadow = shadowLight;
				}
			}

			g.setColor(foreground);

			if (gradient == null) {
				g.fillRect(0, 0, getWidth()-1, getHeight()-1);
			}

			int h = getHeight();
			int w = getWidth();

			// The arrow size scales with the height. A height of 18 gives offs 6 and mid 3, so
			// each arrow has three lines, and the pressed arrow shifts by one pixel.
			int offs = h/3;

			int mid = offs / 2;

			int x = offs;
			int y = offs;                

			if (pressed && direction.equals("left")) {
				x++;
				y++;
			}

			g.setColor(shadow);
			for (int i=0; i<mid; i++) {
				g.drawLine(x, x,x , y);
				g.drawLine(x, x,y , x);
				x--;                
				y++;                
			}

			x = w-offs-1;
			y = w-offs-1;                

			if (pressed && direction.equals("right")) {
				x++;
				y++;                
			}

			for (int i=0; i<mid; i++) {
				g.drawLine(x, x,x, y);
				g.drawLine(x, x,y , x);
				x++;                
				y--;
			}              
		}

		protected void paintBorder(Graphics g) {
			Dimension size = getSize();

			int x1 = size.width-1;
			int y1 = size.height-1;

			// Button - 3D
			if (!pressed) {
				g.setColor(Color.lightGray.darker());
				g.drawLine(0, x1-1, y1-1, 0);      
				g.setColor(Color.lightGray.brighter());
				g.drawLine(0, x1, y1, 0);
				g.setColor(Color.lightGray);
				g.draw3DRect(0, 0, x1, y1, true);
			} else {  // zapadnuty stav
				if (pressed && direction.equals("left")) {
					g.setColor(Color.lightGray.brighter());
					g.drawLine(0, x1-1, y1-1, 0);
					g.drawLine(0, x1, y1, 0);
					g.setColor(Color.lightGray.darker());
					g.drawRect(0, 0, x1, y1);
				} else { 
					g.setColor(Color.lightGray.darker());
					g.drawLine(0, x1-1, y1-1, 0);
					g.drawLine(0, x1, y1, 0);
					g.setColor(Color.lightGray.brighter());
					g.drawRect(0, 0, x1, y1);
				}
			}           
		}

		/**
		 * Hit testing decides the arrow as a side effect. The button is split along its diagonal
		 * into two triangles, and this sets direction to whichever triangle holds the point.
		 * mousePressed reads direction afterwards. A point in neither triangle is not part of the
		 * button, so the press never reaches it.
		 */
		public  boolean contains(int x, int y) {
			updateShapes();     

			if (leftShape.contains(x,y)) {
				direction="left";
				return true;
			} 
			if (rightShape.contains(x,y)) {
				direction="right";
				return true;
			} 

			return false;
		}


		// ==================================================================== 
		// class RepeatTask
		// ==================================================================== 
		class RepeatTask implements Runnable {
			double step;
			double factor = 1;
			int count = 0;

			/**
         * Create a task that repeats the given step while the button is held.
			 */
			RepeatTask(double amt) {
				step = amt;
			}

			public void run() {
				Thread thrd = Thread.currentThread();

				try {
					// The first repeat comes 333 ms after the press. The single step taken in
					// mousePressed covers a simple click.
					Thread.sleep(333);
					if(thrd.getPriority() != Thread.MIN_PRIORITY) {
						// The repeat thread runs one step below its starting priority, unless that
						// priority is already the minimum.
						thrd.setPriority(thrd.getPriority() - 1);
					}

					// The instanceof test also rejects a null parent.
					Component parent = getParent();                        
					if (!(parent instanceof Component)) {
						return;
					}

					while (pressed && parent.isVisible()) {
						// A newer press replaces thread, so an older task that is still running
						// leaves here. This keeps at most one loop adjusting the value.
						if (thrd != thread) {
							break;
						}

						// increase count
						// if linear then stay fixed on multiply value 1
						// if quadratic increase if reach adjust of 10
						if (!owner.isLinear()) {
							// Unless linear, the multiplier grows by one every eleventh repeat:
							// repeats 1 to 10 use x1, repeat 11 uses x2, and repeat 22 uses x3.
							count++;
							if (count>10) {
								count = 0;
								factor = factor + 1;
							}
						}

						// the text field and the listeners change on the event thread
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								double v1 = owner.getValue();

								owner.adjust(step * factor);

								double v2 = owner.getValue();
								// When wrapping and a step leaves the value where it was, the
								// multiplier drops back to 1.
								if (owner.isWrapped() && v1 == v2) {
									factor = 1;
								}
							}
						});

						// A sleep of -1 skips the pause, so repeats follow each other as fast as
						// the event thread can take them.
						if (owner.sleep!=-1) {
							Thread.sleep(owner.sleep);
						}
					}

				} catch (Exception e) {
				}
			}
		}
	}            
}
