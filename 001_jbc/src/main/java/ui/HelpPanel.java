/*
 * Builds a fixed-layout help window around a read-only, scrollable text pane of usage notes, and
 * keeps the frame that holds it in a static field. initHelpWindow must run before
 * toggleHelpWindow: it creates the frame and panel, sets the header label, centres and packs the
 * frame and leaves it hidden. The Ok button hides the frame again through toggleHelpWindow, and a
 * blue label opens a contact page in the browser.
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
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

import utils.Logging;
import utils.PropFile;

public class HelpPanel extends javax.swing.JPanel
{
	private JLabel lblLogo;
	private JLabel lblSoftwareName;
	private JTextPane jTextPane1;
	private JButton btnOk;
	private JLabel lblCopyright;
	private JScrollPane jScrollPane1;
	private JLabel lblVersion;
	private JLabel jLabel1;

	/**
	 * Stays null until initHelpWindow runs. A second call replaces it, and toggleHelpWindow then
	 * reaches only the newest frame.
	 */
	public static JFrame helpFrame;

	public static void initHelpWindow(PropFile _props){
		/**
		 * Create frame
		 */
		Logging.print2Log(3, "HelpPanel", "Creating AboutFrame ...");
		helpFrame = new javax.swing.JFrame();

		/**
		 * Create panel instance
		 */
		Logging.print2Log(3, "HelpPanel", "Creating AboutPanel instance ...");
		HelpPanel panel = new HelpPanel();

		/**
		 * Set version display
		 */
		Logging.print2Log(3, "HelpPanel", "Setting current version string ...");
		// This runs after the constructor has created lblVersion, so the header label can be
		// written here.
		panel.setVersionDisplay(_props.getProperty("ver"));

		/**
		 * Position frame to screen center
		 */
		Logging.print2Log(3, "HelpPanel", "Position frame in screen center ...");
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		int x,y;
		// Centres the frame from the panel's 351x360 preferred size. On a 1280x1024 screen this
		// gives x=(1280-351)/2=464 and y=(1024-360)/2=332.
		x = (scrnsize.width - 351) / 2;
		y = (scrnsize.height - 360) / 2;
		helpFrame.setLocation(x,y);

		/**
		 * Add panel to frame
		 */
		Logging.print2Log(3, "HelpPanel", "Add AboutPane into the frame ...");
		helpFrame.getContentPane().add(panel);

		/**
		 * Set environment
		 */
		Logging.print2Log(3, "HelpPanel", "Setting up environment ...");
		// Closing the window through its title bar disposes the frame, while the Ok button only
		// hides it. Either way, toggleHelpWindow(true) can show it again.
		helpFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		helpFrame.setTitle("NOXON player Help");
		helpFrame.pack();

		/**
		 * Make frame invisible
		 */
		Logging.print2Log(3, "HelpPanel", "Set Frame not visible ...");
		helpFrame.setVisible(false);
		Logging.print2Log(3, "HelpPanel", "Init done.");
	}

	/**
	 * Acts on the static frame, so initHelpWindow must have run first.
	 */
	public static void toggleHelpWindow(boolean show){
		Logging.print2Log(3, "HelpPanel", "Setting the frame visible / invisible ...");
		helpFrame.setVisible(show);
	}
	
	public HelpPanel(){
		super();
		initGUI();
	}

	/**
	 * Components run from top to bottom: the name at y 24, the header label at 49, the text area
	 * from 63 to 331, then the contact label and Ok button along the bottom of the 360 px panel.
	 * The layout is null, so each child needs setBounds. An exception, such as a missing image
	 * resource, is logged at level 0 and the components after it are not created.
	 */
	private void initGUI(){
		try{
			// A null layout gives the panel no preferred size of its own, so it is set here for
			// pack and must match the 351x360 used when centring.
			setPreferredSize(new Dimension(351, 360));
			this.setLayout(null);
			
			{
				lblLogo = new JLabel();
				add(lblLogo);
				lblLogo.setIcon(new ImageIcon(getClass().getClassLoader().getResource("resources/noxonplayer.jpg")));
				// The logo covers a 63 px strip down the left edge, and the other components start
				// at x 77.
				lblLogo.setBounds(0, 0, 63, 360);
			}
			{
				lblSoftwareName = new JLabel();
				add(lblSoftwareName);
				lblSoftwareName.setText("NOXON player Basic");
				lblSoftwareName.setBounds(77, 24, 267, 25);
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
				lblCopyright.setBounds(77, 69, 262, 14);
				lblCopyright.setFont(new java.awt.Font("Tahoma",0,10));
			}
			{
				btnOk = new JButton();
				add(btnOk);
				btnOk.setText("Ok");
				// The button spans y 334 to 355, below the text area that ends at y 331, and
				// shares a row with the contact label to its left.
				btnOk.setBounds(276, 334, 64, 21);
				btnOk.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						btnOkMouseClicked(evt);
					}
				});
			}
			{
				jLabel1 = new JLabel();
				add(jLabel1);
				jLabel1.setText("Contact Information");
				// Blue text and a hand cursor mark this label as a link, and its clicks go to
				// jLabel1MouseClicked.
				jLabel1.setBounds(77, 338, 118, 14);
				jLabel1.setForeground(new java.awt.Color(0,0,255));
				jLabel1.setFont(new java.awt.Font("Tahoma",1,10));
				jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				jLabel1.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						jLabel1MouseClicked(evt);
					}
				});
			}
			{
				jScrollPane1 = new JScrollPane();
				add(jScrollPane1);
				// The text pane sits in this scroll pane's viewport. JTextPane wraps lines to the
				// 262 px width, and a vertical scroll bar appears once the text is taller than 268
				// px.
				jScrollPane1.setBounds(77, 63, 262, 268);
				{
					jTextPane1 = new JTextPane();
					jScrollPane1.setViewportView(jTextPane1);
					// The text is laid out with newlines and tabs. The tabs line up the keyboard
					// and language tables on the pane's default tab stops, so a font change may
					// break that alignment.
					jTextPane1
					.setText("Contents:\n" +
							 "------------\n" +
							 "\n" +
							 "-1- Keyboard Commands\n" +
							 "-2- Perspectives\n" +
							 "-3- Navigation\n" +
							 "-4- Favorites\n" +
							 "-5- Supported languages\n" +
							 "\n" +
							 "---------------------\n" +
							 "-1- Keyboard Commands\n" +
							 "---------------------\n" +
							 "\n" +
							 "The following Keyboard commands are supported:\n" +
							 "\n" +
							 "F1\tShows this help\n" +
							 "\n" +
							 "1-0  \tSelect a saved station from favorits\n" +
							 "NUMPAD 1-0 \t1 = Favorite 1, 0 = Favorite 10\n" +
							 "\n" +
							 "---------------------\n" +
							 "-2- Perspectives\n" +
							 "---------------------\n" +
							 "\n" +
							 "The NOXON player Basic offers two perspectives:\n" +
							 "\n" +
							 "1. The Maximized view which looks like a NOXON iRadio\n" +
							 "and\n" +
							 "2. A more desktop suitable Minimized view\n" +
							 "\n" +
							 "You can switch bitween those two views by clicking the icon with the two overlapping windows located on the right on top of the radio station index.\n" +
							 "\n" +
							 "---------------------\n" +
							 "-3- Navigation\n" +
							 "---------------------\n" +
							 "\n" +
							 "You can navigate through the radio sations in two ways:\n" +
							 "\n" +
							 "1. Using the keyboard: You can use the arrow keys to navigate through the radio station lists. To select a Item (Submenu or station) just press ENTER. To navigate back press the left arrow key.\n" +
							 "\n" +
							 "2. Using the mouse: You can click on menu entries and also scroll through the list of radio stations. By double clicking on a station or folder you open it. In addition you can use the four-way-control to navigate the radio stations.\n" +
							 "\n" +
							 "---------------------\n" +
							 "-4- Favorites:\n" +
							 "---------------------\n" +
							 "\n" +
							 "To store a station as favorite play the station and hold down one of the favorite buttons located in the middle of the player. Hold the down the button until the save has been confirmed. To delete a favorite stop playing and again hold down the according favorite key until the delete has been confirmed.\n" +
							 "\n" +
							 "---------------------\n" +
							 "-5- Supported languages\n" +
							 "---------------------\n" +
							 "\n" +
							 "This software supports a wide range of languages, however our Radio Station Index does not support all languages that the player support. Here is a list of languages and where they are supported:\n" +
							 "\n" +
							 "Language\tPlayer\tStation index\n" +
							 "---------------------------------------------------------\n" +
							 "Bulgarian\tYes\tNo\n" +
							 "Chinese\tYes\tYes\n" +
							 "Dutch\tYes\tYes\n" +
							 "English\tYes\tYes\n" +
							 "French\tYes\tYes\n" +
							 "German\tYes\tYes\n" +
							 "Italian\tYes\tYes\n" +
							 "Polish\tYes\tNo\n" +
							 "Portuguese\tYes\tYes\n" +
							 "Romanian\tYes\tNo\n" +
							 "Russian\tYes\tYes\n" +
							 "Spanish\tYes\tYes\n" +
							 "Ukrainian\tYes\tNo\n" +
							 "\n" +
							 "If your selected language is not supported by the Station index the player will display the index in English.\n" +
							 "\n" +
							 "If you chose the wrong language during installation don't mind. Just use the NOXON player Language Selector (Windows: Located in the Example Audio\\NOXON player Basic program group; Mac: Located in /Applications/NOXON player Basic folder) to change the current language settings.");
					jTextPane1.setBounds(77, 63, 262, 268);
					jTextPane1.setBackground(new java.awt.Color(255,255,255));
					jTextPane1.setFont(new java.awt.Font("Tahoma",0,10));
					// Passing null for all four colours makes the bevel derive its shades from the
					// pane's background, here the white set above.
					jTextPane1.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, null, null, null, null));
					// Read-only: the user can select and scroll the text but cannot edit it.
					jTextPane1.setEditable(false);
				}
			}
		}catch(Exception e){
			Logging.print2Log(0, "HelpPanel", e.toString());
		}
	}

	/**
	 * Opens the contact page in the default browser through BrowserLauncher. Any exception is only
	 * logged at level 0.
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
	 * Hides the frame without disposing it, so toggleHelpWindow(true) can show it again.
	 */
	private void btnOkMouseClicked(MouseEvent evt) {
		toggleHelpWindow(false);
	}
	
	/**
	 * Ignores strVersion and puts a fixed notice in the label below the title saying the help is
	 * provided in English only.
	 */
	public void setVersionDisplay(String strVersion){
		lblVersion.setText("Help (This help is provided in English only)");
	}

}
