/*
 * Builds a demo window with one instance of each JbcBeans component, laid out in a five-column
 * grid with each bean under its class name, and puts the look-and-feel chooser in the menu bar.
 * Moving the circular slider sets the needle indicator, gauge and progress bar to the same
 * percentage. While building, it prints for each bean the properties declared by the class named
 * after it with a BeanInfo suffix.
 */
package jbc.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Example for the JbcBeans library: a window holding one of each bean. The
 * circular slider drives the needle indicator, the needle gauge and the
 * progress bar. Each bean's BeanInfo properties are printed.
 */
public class JbcBeansExample {

	public static void main(String[] args) {
		// The window is built on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	static void show() {
		// These are final so that the anonymous listener below can read them.
		final JbcCircularSlider slider = new JbcCircularSlider();
		final JbcNeedleIndicator indicator = new JbcNeedleIndicator();
		final JbcNeedleGauge gauge = new JbcNeedleGauge();
		final JbcProgressBar progressBar = new JbcProgressBar();
		JbcStringSpinButton stringSpin = new JbcStringSpinButton();
		stringSpin.setStrings(new String[] { "Pop", "Rock", "Jazz", "Talk" });
		JbcMenuLookAndFeelChooser lafChooser = new JbcMenuLookAndFeelChooser();

		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The value as a whole-number percentage of the maximum, computed in integer
				// arithmetic. For example, value 30 with maximum 60 gives 50.
				int percent = slider.getValue() * 100 / slider.getMaximum();
				indicator.setValue(percent);
				gauge.setValue(percent);
				progressBar.setValue(percent);
			}
		});

		Component[] beans = { slider, new JbcClock(), new JbcDateTimeChooser(), new JbcSpinButton(),
				new JbcLongSpinButton(), new JbcDoubleSpinButton(), stringSpin, new JbcMetallicPushButton("Push"),
				new JbcMetallicToggleButton("Toggle"), new JbcEllipticPushButton("Push"),
				new JbcEllipticToggleButton("Toggle"), indicator, gauge, progressBar, new JbcBevelText("BevelText") };

		// Zero rows lets GridLayout add rows as needed: the 15 beans fill 3 rows of 5.
		JPanel panel = new JPanel(new GridLayout(0, 5, 8, 8));
		for (Component bean : beans) {
			JPanel cell = new JPanel(new BorderLayout());
			cell.add(new JLabel(bean.getClass().getSimpleName()), BorderLayout.NORTH);
			// The holder's default FlowLayout keeps each bean at its preferred size instead of
			// stretching it to fill the cell.
			JPanel holder = new JPanel();
			holder.add(bean);
			cell.add(holder, BorderLayout.CENTER);
			panel.add(cell);
			printProperties(bean.getClass());
		}
		// The chooser lives in the menu bar rather than the grid, but its properties are printed
		// too.
		printProperties(lafChooser.getClass());

		JFrame frame = new JFrame("JbcBeans example");
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(lafChooser);
		frame.setJMenuBar(menuBar);
		frame.getContentPane().add(panel);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/** Prints the properties that the bean's own BeanInfo declares, with their editors. */
	static void printProperties(Class beanClass) {
		try {
			// The BeanInfo class is found by name. Any failure, such as a missing class, is caught
			// below and printed as one line.
			BeanInfo info = (BeanInfo) Class.forName(beanClass.getName() + "BeanInfo").newInstance();
			StringBuilder line = new StringBuilder(info.getBeanDescriptor().getName()).append(":");
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				line.append(' ').append(pd.getName());
				// An editor class is shown only when the descriptor sets one.
				if (pd.getPropertyEditorClass() != null) {
					line.append('[').append(pd.getPropertyEditorClass().getSimpleName()).append(']');
				}
			}
			System.out.println(line);
		} catch (Exception ex) {
			System.out.println(beanClass.getName() + ": " + ex);
		}
	}
}
