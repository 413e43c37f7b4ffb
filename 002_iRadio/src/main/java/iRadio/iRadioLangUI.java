/*
 * Shows a fixed-layout Swing dialog with one radio button per supported language, preselects the
 * language read through PropHandler, and on Ok writes the chosen two-letter code back and ends the
 * JVM. The constructor creates the PropHandler first. initGUI then builds the widgets, some inline
 * and some through lazy getters, and only after every button exists calls loadCurrentLang to map
 * the stored code to a button. saveNewLang runs the reverse mapping, from the selected button to a
 * code. Every language button is in one ButtonGroup, so at most one is selected.
 */
package iRadio;

import utils.PropHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class iRadioLangUI extends JDialog {

	private JButton jbnOk;
	private JLabel jlblInfo1;
	private JLabel jlblInfo2;
	private JRadioButton jrbPolish;
	private JLabel jlblVer;
	private JLabel jLabel1;
	private JRadioButton jrbUkrainian;
	private JRadioButton jrbSpanish;
	private JRadioButton jrbRussian;
	private JRadioButton jrbRumanian;
	private JRadioButton jrbPortuguese;
	private JRadioButton jrbItalian;
	private JRadioButton jrbFrensh;
	private JRadioButton jrbDutch;
	private JRadioButton jrbChinese;
	private JRadioButton jrbBulgarian;
	private JRadioButton jrbGerman;
	private JRadioButton jrbEnglish;
	private ButtonGroup buttonGroup1;
	/**
	 * Created once in the constructor and used both for the read at startup and the write on Ok;
	 * its constructor may end the JVM if the config directory can't be set up.
	 */
	private PropHandler props;
	
	/**
	 * Shown in the version label as "Version: 1.1" once initGUI finishes.
	 */
	private String strVer = "1.1";

	/**
	* Main entry of the class.
	*/
	public static void main(String[] args) {
		// Builds the dialog on the Swing event thread; the plain JFrame is never made visible and
		// only serves as the dialog's owner.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				iRadioLangUI inst = new iRadioLangUI(frame);
				inst.setVisible(true);
			}
		});
	}
	
	public iRadioLangUI(JFrame frame) {
		super(frame);
		// props must exist before initGUI, because initGUI ends by calling loadCurrentLang, which
		// reads through it.
		props = new PropHandler();
		initGUI();
	}
	
	private void initGUI() {
		// Any exception while building the UI is printed and the remaining steps are skipped, but
		// the constructor still returns normally.
		try {
			{
				// With no layout manager every component is placed only by its setBounds call, so
				// any new widget needs explicit bounds inside the 348x358 window set below.
				getContentPane().setLayout(null);
				this.setTitle("NOXON player Language Selector");
				// Closing the window ends the program without saving; only the Ok button writes
				// the setting.
				this.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent evt) {
						thisWindowClosing(evt);
					}
				});
			}
			{
				jbnOk = new JButton();
				getContentPane().add(jbnOk);
				jbnOk.setText("Ok");
				jbnOk.setBounds(122, 290, 70, 26);
				jbnOk.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						jbnOkMouseClicked(evt);
					}
				});
			}
			{
				jlblInfo1 = new JLabel();
				getContentPane().add(jlblInfo1);
				jlblInfo1.setText("This application enables you to switch the NOXON player");
				jlblInfo1.setBounds(12, 12, 319, 14);
			}
			{
				jlblInfo2 = new JLabel();
				getContentPane().add(jlblInfo2);
				jlblInfo2.setText(" language setting after you have installed it.");
				jlblInfo2.setBounds(12, 26, 316, 14);
			}
			{
				jrbEnglish = new JRadioButton();
				getContentPane().add(jrbEnglish);
				jrbEnglish.setText("English");
				jrbEnglish.setBounds(24, 52, 221, 18);
				getButtonGroup1().add(jrbEnglish);
			}
			{
				jrbGerman = new JRadioButton();
				getContentPane().add(jrbGerman);
				jrbGerman.setText("German");
				jrbGerman.setBounds(24, 70, 221, 18);
				getButtonGroup1().add(jrbGerman);
			}
			{
				jrbBulgarian = new JRadioButton();
				getContentPane().add(jrbBulgarian);
				jrbBulgarian.setText("Bulgarian");
				jrbBulgarian.setBounds(24, 88, 221, 18);
				getButtonGroup1().add(jrbBulgarian);
			}
			{
				jrbChinese = new JRadioButton();
				getContentPane().add(jrbChinese);
				jrbChinese.setText("Chinese");
				jrbChinese.setBounds(24, 107, 221, 18);
				getButtonGroup1().add(jrbChinese);
			}
			{
				jrbDutch = new JRadioButton();
				getContentPane().add(jrbDutch);
				// These getter calls are what create jrbFrensh through jrbUkrainian, jLabel1 and
				// jlblVer, which later lines dereference directly.
				getContentPane().add(getJrbFrensh());
				getContentPane().add(getJrbItalian());
				getContentPane().add(getJrbPolish());
				getContentPane().add(getJrbPortuguese());
				getContentPane().add(getJrbRumanian());
				getContentPane().add(getJrbRussian());
				getContentPane().add(getJrbSpanish());
				getContentPane().add(getJrbUkrainian());
				getContentPane().add(getJLabel1());
				getContentPane().add(getJlblVer());
				jrbDutch.setText("Dutch");
				jrbDutch.setBounds(24, 124, 221, 18);
				getButtonGroup1().add(jrbDutch);
				getButtonGroup1().add(jrbDutch);
			}
			this.setSize(348, 358);
			// Must follow the getter calls above, since loadCurrentLang and the next line use
			// fields that stay null until their getters have run.
			loadCurrentLang();
			jlblVer.setText("Version: "+strVer);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Lazily creates the shared group on first use, which is the English block in initGUI.
	 */
	private ButtonGroup getButtonGroup1() {
		if(buttonGroup1 == null) {
			buttonGroup1 = new ButtonGroup();
		}
		return buttonGroup1;
	}

	private void thisWindowClosing(WindowEvent evt) {
		System.exit(0);
	}
	
	/**
	 * Like the other jrb getters, builds the button once at x 24, 18 pixels high, stacked below
	 * the previous one, and adds it to the shared group; later calls return the same instance.
	 */
	private JRadioButton getJrbFrensh() {
		if(jrbFrensh == null) {
			jrbFrensh = new JRadioButton();
			jrbFrensh.setText("Frensh");
			jrbFrensh.setBounds(24, 141, 221, 18);
			getButtonGroup1().add(jrbFrensh);
		}
		return jrbFrensh;
	}
	
	private JRadioButton getJrbItalian() {
		if(jrbItalian == null) {
			jrbItalian = new JRadioButton();
			jrbItalian.setText("Italian");
			jrbItalian.setBounds(24, 159, 221, 18);
			getButtonGroup1().add(jrbItalian);
		}
		return jrbItalian;
	}
	
	private JRadioButton getJrbPolish() {
		if(jrbPolish == null) {
			jrbPolish = new JRadioButton();
			jrbPolish.setText("Polish");
			jrbPolish.setBounds(24, 177, 221, 18);
			getButtonGroup1().add(jrbPolish);
		}
		return jrbPolish;
	}
	
	private JRadioButton getJrbPortuguese() {
		if(jrbPortuguese == null) {
			jrbPortuguese = new JRadioButton();
			jrbPortuguese.setText("Portuguese");
			jrbPortuguese.setBounds(24, 195, 221, 18);
			getButtonGroup1().add(jrbPortuguese);
		}
		return jrbPortuguese;
	}
	
	private JRadioButton getJrbRumanian() {
		if(jrbRumanian == null) {
			jrbRumanian = new JRadioButton();
			jrbRumanian.setText("Rumanian");
			jrbRumanian.setBounds(24, 212, 221, 18);
			getButtonGroup1().add(jrbRumanian);
		}
		return jrbRumanian;
	}
	
	private JRadioButton getJrbRussian() {
		if(jrbRussian == null) {
			jrbRussian = new JRadioButton();
			jrbRussian.setText("Russian");
			jrbRussian.setBounds(24, 229, 221, 18);
			getButtonGroup1().add(jrbRussian);
		}
		return jrbRussian;
	}
	
	private JRadioButton getJrbSpanish() {
		if(jrbSpanish == null) {
			jrbSpanish = new JRadioButton();
			jrbSpanish.setText("Spanish");
			jrbSpanish.setBounds(24, 247, 221, 18);
			getButtonGroup1().add(jrbSpanish);
		}
		return jrbSpanish;
	}
	
	private JRadioButton getJrbUkrainian() {
		if(jrbUkrainian == null) {
			jrbUkrainian = new JRadioButton();
			jrbUkrainian.setText("Ukrainian");
			jrbUkrainian.setBounds(24, 265, 221, 18);
			getButtonGroup1().add(jrbUkrainian);
		}
		return jrbUkrainian;
	}

	/**
	 * Exits with status 0 even when the write failed; saveNewLang only reports that on stderr.
	 */
	private void jbnOkMouseClicked(MouseEvent evt) {
		saveNewLang();
		System.exit(0);
	}

	/**
	 * A null from getLanguage leaves every button unselected. Any code not listed, for example
	 * "ja", selects English. Example: a German system locale with no saved entry yields "de" and
	 * selects German.
	 */
	private void loadCurrentLang() {
		String lang = props.getLanguage();
		if(lang == null) {
			System.err.println("ERROR: Couldn't load language settings.");
			return;
		}
		if(lang.equals("bg")) {
			jrbBulgarian.setSelected(true);
		}
		else if(lang.equals("de")) {
			jrbGerman.setSelected(true);
		}
		else if(lang.equals("en")) {
			jrbEnglish.setSelected(true);
		}
		else if(lang.equals("es")) {
			jrbSpanish.setSelected(true);
		}
		else if(lang.equals("fr")) {
			jrbFrensh.setSelected(true);
		}
		else if(lang.equals("it")) {
			jrbItalian.setSelected(true);
		}
		else if(lang.equals("nl")) {
			jrbDutch.setSelected(true);
		}
		else if(lang.equals("pl")) {
			jrbPolish.setSelected(true);
		}
		else if(lang.equals("pt")) {
			jrbPortuguese.setSelected(true);
		}
		else if(lang.equals("ro")) {
			jrbRumanian.setSelected(true);
		}
		else if(lang.equals("ru")) {
			jrbRussian.setSelected(true);
		}
		else if(lang.equals("uk")) {
			jrbUkrainian.setSelected(true);
		}
		else if(lang.equals("zh")) {
			jrbChinese.setSelected(true);
		}
		else {
			jrbEnglish.setSelected(true);
		}
	}
	
	/**
	 * Writes the code of the first selected button; with the shared group at most one is selected,
	 * so the check order doesn't change the outcome. If none is selected, as after a failed load,
	 * no write is tried and result stays false.
	 */
	private void saveNewLang() {
		boolean result = false;
		if(jrbBulgarian.isSelected()) {
			result = props.setLanguage("bg");
		}
		else if(jrbGerman.isSelected()) {
			result = props.setLanguage("de");
		}
		else if(jrbEnglish.isSelected()) {
			result = props.setLanguage("en");
		}
		else if(jrbSpanish.isSelected()) {
			result = props.setLanguage("es");
		}
		else if(jrbFrensh.isSelected()) {
			result = props.setLanguage("fr");
		}
		else if(jrbItalian.isSelected()) {
			result = props.setLanguage("it");
		}
		else if(jrbDutch.isSelected()) {
			result = props.setLanguage("nl");
		}
		else if(jrbPolish.isSelected()) {
			result = props.setLanguage("pl");
		}
		else if(jrbPortuguese.isSelected()) {
			result = props.setLanguage("pt");
		}
		else if(jrbRumanian.isSelected()) {
			result = props.setLanguage("ro");
		}
		else if(jrbRussian.isSelected()) {
			result = props.setLanguage("ru");
		}
		else if(jrbUkrainian.isSelected()) {
			result = props.setLanguage("uk");
		}
		else if(jrbChinese.isSelected()) {
			result = props.setLanguage("zh");
		}
		// Covers both a failed store and the no-selection case.
		if(!result) { 
			System.err.println("ERROR: Couldn't update language settings.");
		}
	}
	
	private JLabel getJLabel1() {
		if(jLabel1 == null) {
			jLabel1 = new JLabel();
			// getResource resolves this path from the classpath root, so the image has to be
			// packaged under iRadio/resources.
			jLabel1.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iRadio/resources/logo.jpg")));
			jLabel1.setBounds(211, 286, 90, 30);
		}
		return jLabel1;
	}
	
	private JLabel getJlblVer() {
		if(jlblVer == null) {
			jlblVer = new JLabel();
			// Placeholder; initGUI replaces it with the version string.
			jlblVer.setText("jLabel2");
			jlblVer.setBounds(18, 295, 92, 14);
		}
		return jlblVer;
	}

}
