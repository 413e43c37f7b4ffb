/*
 * Builds a fixed-layout about box and keeps the frame that holds it in a static field.
 * initAboutWindow must run first: it creates the frame and panel, writes the version from the
 * property file, centres and packs the frame and leaves it hidden. toggleAboutWindow then shows or
 * hides that same frame, and the Ok button uses it to hide the box. A blue label opens a contact
 * page in the browser, and any failure there is only logged.
 */
package ui;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import utils.Logging;
import utils.PropFile;

public class AboutPanel extends javax.swing.JPanel
{

	private JLabel lblLogo;
	private JLabel lblSoftwareName;
	private JButton btnOk;
	private JLabel jLabel2;
	private JLabel lblBuildFor;
	private JLabel lblCopyright;
	private JLabel jLabel1;
	private JLabel lblMarketing2;
	private JLabel lblMarketing1;
	private JLabel lblDevInfo3;
	private JLabel lblDevInfo2;
	private JLabel lblDevInfo1;
	private JLabel lblLegalInfo2;
	private JLabel lblLegalInfo1;
	private JLabel lblVersion;

	/**
	 * The static methods and the Ok button share this field. It stays null until initAboutWindow
	 * runs, and each later call replaces it with a new frame.
	 */
	public static JFrame aboutFrame;

	public static void initAboutWindow(PropFile _props){
		/**
		 * Create frame
		 */
		Logging.print2Log(3, "AboutPane", "Creating AboutFrame ...");
		aboutFrame = new javax.swing.JFrame();

		/**
		 * Create panel instance
		 */
		Logging.print2Log(3, "AboutPane", "Creating AboutPanel instance ...");
		AboutPanel panel = new AboutPanel();

		/**
		 * Set version display
		 */
		Logging.print2Log(3, "AboutPane", "Setting current version string ...");
		panel.setVersionDisplay(_props.getProperty("ver"));

		/**
		 * Position frame to screen center
		 */
		Logging.print2Log(3, "AboutPane", "Position frame in screen center ...");
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		int x,y;
		// Centres the frame using the panel's 351x360 preferred size, which must stay in step with
		// initGUI. On a 1024x768 screen this gives x=(1024-351)/2=336 and y=(768-360)/2=204.
		x = (scrnsize.width - 351) / 2;
		y = (scrnsize.height - 360) / 2;
		aboutFrame.setLocation(x,y);

		/**
		 * Add panel to frame
		 */
		Logging.print2Log(3, "AboutPane", "Add AboutPane into the frame ...");
		aboutFrame.getContentPane().add(panel);

		/**
		 * Set environment
		 */
		Logging.print2Log(3, "AboutPane", "Setting up environment ...");
		// Closing the window through its title bar disposes the frame, while the Ok button only
		// hides it. Either way, toggleAboutWindow(true) can show the same frame again.
		aboutFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		aboutFrame.setTitle("About NOXON player");
		// With a null layout, pack sizes the frame from the preferred size set in initGUI plus the
		// window decorations.
		aboutFrame.pack();

		/**
		 * Make frame invisible
		 */
		Logging.print2Log(3, "AboutPane", "Set Frame not visible ...");
		aboutFrame.setVisible(false);
		Logging.print2Log(3, "AboutPane", "Init done.");
	}

	public static void toggleAboutWindow(boolean show){
		Logging.print2Log(3, "AboutPane", "Setting the frame visible / invisible ...");
		aboutFrame.setVisible(show);
	}

	public AboutPanel(){
		super();
		initGUI();
	}

	/**
	 * The layout is null, so each child is placed by an absolute setBounds and a child without
	 * bounds would have zero size. An exception here, such as getResource returning null for a
	 * missing image, is logged at level 0 and the components after it are not created.
	 */
	private void initGUI(){
		try{
			// With no layout manager the panel cannot compute its own preferred size, so it is set
			// here for pack and for the centring code.
			setPreferredSize(new Dimension(351, 360));
			setLayout(null);

			{
				lblLogo = new JLabel();
				add(lblLogo);
				lblLogo.setIcon(new ImageIcon(getClass().getClassLoader().getResource("resources/noxonplayer.jpg")));
				// The logo fills a 63 px strip down the left edge, which is why the text columns
				// start at x 75 to 77.
				lblLogo.setBounds(0, 0, 63, 360);
			}
			{
				lblSoftwareName = new JLabel();
				add(lblSoftwareName);
				lblSoftwareName.setText("NOXON player Basic");
				lblSoftwareName.setBounds(77, 24, 267, 25);
				// Font style 1 is Font.BOLD and 0 is Font.PLAIN in this and the following labels.
				lblSoftwareName.setFont(new java.awt.Font("Tahoma",1,26));
			}
			{
				lblVersion = new JLabel();
				add(lblVersion);
				lblVersion.setText("Version: xx.xx.xx");
				lblVersion.setBounds(77, 49, 262, 14);
			}
			{
				lblCopyright = new JLabel();
				add(lblCopyright);
				lblCopyright.setText("(C) 2008 Example Audio, All rights reserved");
				lblCopyright.setBounds(77, 69, 262, 14);
				lblCopyright.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				lblLegalInfo1 = new JLabel();
				add(lblLegalInfo1);
				lblLegalInfo1.setText("All product and trade names are trademarks");
				lblLegalInfo1.setBounds(77, 89, 217, 14);
				lblLegalInfo1.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				lblLegalInfo2 = new JLabel();
				add(lblLegalInfo2);
				lblLegalInfo2.setText("of the respective companies.");
				lblLegalInfo2.setBounds(77, 103, 139, 14);
				lblLegalInfo2.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				lblDevInfo1 = new JLabel();
				add(lblDevInfo1);
				lblDevInfo1.setText("Developed by:");
				lblDevInfo1.setBounds(77, 149, 86, 14);
				lblDevInfo1.setFont(new java.awt.Font("Tahoma",1,10));
			}
			{
				lblDevInfo2 = new JLabel();
				add(lblDevInfo2);
				lblDevInfo2.setText("Alex Sample");
				lblDevInfo2.setBounds(109, 169, 82, 14);
				lblDevInfo2.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				lblDevInfo3 = new JLabel();
				add(lblDevInfo3);
				lblDevInfo3.setText("Chris Placeholder");
				lblDevInfo3.setBounds(109, 189, 75, 14);
				lblDevInfo3.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				lblMarketing1 = new JLabel();
				add(lblMarketing1);
				lblMarketing1.setText("Marketing contact:");
				lblMarketing1.setBounds(75, 215, 109, 14);
				lblMarketing1.setFont(new java.awt.Font("Tahoma",1,10));
			}
			{
				lblMarketing2 = new JLabel();
				add(lblMarketing2);
				lblMarketing2.setText("Jordan Doe");
				lblMarketing2.setBounds(109, 235, 65, 14);
				lblMarketing2.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				jLabel1 = new JLabel();
				add(jLabel1);
				jLabel1.setText("Contact Information");
				jLabel1.setBounds(109, 255, 118, 14);
				jLabel1.setForeground(new java.awt.Color(0,0,255));
				jLabel1.setFont(new java.awt.Font("Tahoma",1,10));
				// Blue text and a hand cursor make this label act as a link, and its clicks go to
				// jLabel1MouseClicked.
				jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				jLabel1.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						jLabel1MouseClicked(evt);
					}
				});
			}
			{
				lblBuildFor = new JLabel();
				add(lblBuildFor);
				lblBuildFor.setText("Release build for");
				lblBuildFor.setBounds(75, 303, 80, 14);
				lblBuildFor.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				jLabel2 = new JLabel();
				add(jLabel2);
				jLabel2.setIcon(new ImageIcon(getClass().getClassLoader().getResource("resources/logo.jpg")));
				jLabel2.setBounds(75, 323, 89, 30);
			}
			{
				btnOk = new JButton();
				add(btnOk);
				btnOk.setText("Ok");
				btnOk.setBounds(276, 328, 64, 21);
				// mouseClicked fires when the button is pressed and released without moving, and
				// then hides the frame.
				btnOk.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						btnOkMouseClicked(evt);
					}
				});
			}
		}catch(Exception e){
			Logging.print2Log(0, "AboutPane", e.toString());
		}
	}

	/**
	 * BrowserLauncher opens the contact page in the default browser. Any exception is only logged
	 * at level 0.
	 */
	private void jLabel1MouseClicked(MouseEvent evt) {
		try{
			BrowserLauncher launcher = new BrowserLauncher();
			launcher.openURLinBrowser("http://www.audio-maker.example/en/company/contact.html");
		}
		catch (Exception ex){
			Logging.print2Log(0, "AboutPanel", ex.toString());
		}
	}

	/**
	 * Hides the frame without disposing it, so the next toggleAboutWindow(true) can show it again.
	 */
	private void btnOkMouseClicked(MouseEvent evt) {
		toggleAboutWindow(false);
	}

	/**
	 * Replaces the xx.xx.xx placeholder set in initGUI and keeps the Version: prefix, so a value
	 * of 1.2.3 reads Version: 1.2.3.
	 */
	public void setVersionDisplay(String strVersion){
		lblVersion.setText("Version: "+strVersion);
	}

}
