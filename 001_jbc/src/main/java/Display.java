/*
 * Builds the radio's display as a layered pane. A 3 by 3 grid of background images sets its size,
 * and on top sit a title bar, a status bar, a scrolling track data panel, a navigation list and a
 * message label. The display switches between play mode, where the track data panel shows the
 * station and its metadata, and navigation mode, where the list shows a directory's subdirectories
 * or stations; each switch also stores the mode in the shared RadioActionHandler. Keys, clicks and
 * wheel moves are turned into calls on that handler. One java.util.Timer repaints the two bars,
 * refreshes track data, returns to play mode 11 seconds after the last navigation while playing,
 * and hides timed messages.
 */
import directory.DirectoryNode;
import directory.INode;
import directory.StationNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.HelpPanel;
import ui.NavListRenderer;
import ui.ScrollPanel;

/**
 * Layers from bottom to top: background tiles in DEFAULT_LAYER, the bars and the list in
 * PALETTE_LAYER, track data in MODAL_LAYER, and the message label and arrow icons in DRAG_LAYER,
 * so a message covers whatever content is showing.
 */
public class Display extends JLayeredPane {

    // Border between the background images and the display content.
	private final int BORDER_WIDTH_LEFT = 12;
	private final int BORDER_WIDTH_RIGHT = 12;
	private final int BORDER_WIDTH_TOP = 12;
	private final int BORDER_WIDTH_BOTTOM = 12;
	
	// Height of the panels above and below the display content.
	// PNL_TOP is displaying the title of the current directory or
	// the bitrate of the current station.
	// PNL_BOTTOM is displaying the position of the currently
	// selected item within a directory or a play indicator.
	private final int PNL_TOP_HEIGHT = 18;
	private final int PNL_BOTTOM_HEIGHT = 18;
	
	// UI Settings
	private final Color FOREGROUND = new Color(0xFF,0xFF,0xFF);
	/**
	 * Shared by the bars, the list (with the two swapped for the selected row), the track data
	 * panel and the message label.
	 */
	private final Color BACKGROUND = new Color(0x2e,0x32,0xb7);
	
    // Handles the player actions and holds the current player state
    private RadioActionHandler _handler;
	
    // For refreshing the panels and the information about the playing stream
	private Timer timer;
	/**
	 * All three tasks run on the one timer thread: pnlTask repaints the bars, metaTask refreshes
	 * track data, and messageTask hides the current timed message.
	 */
	private TimerTask pnlTask;
	private TimerTask metaTask;
	private TimerTask messageTask;
	
	// Default font
	private Font font = null;
	/**
	 * smallFont is used for the bars, the list and messages; bigFont is used for the track data
	 * panel.
	 */
	private Font smallFont = null;
	private Font bigFont = null;
	
	private JPanel pnlTop = null;
    private JPanel pnlBottom = null;
    private JLabel lblMessage;
    private ScrollPanel pnlTrackData;
    private JScrollPane scrollPane;
    private JList lstNav;

    /**
     * Arrow icons in the bottom bar, shown when the current directory has a parent or
     * subdirectories; clicking them calls doParentDir or doSubDir.
     */
    private JLabel lblCanGoLeft;
    private JLabel lblCanGoRight;
    
	private ImageIcon imgStatLeft = new ImageIcon(getClass().getResource("/resources/display/display_back_small.gif"));
	private ImageIcon imgStatRight = new ImageIcon(getClass().getResource("/resources/display/display_forward_small.gif"));
	private ImageIcon imgStatPlay = new ImageIcon(getClass().getResource("/resources/display/display_play.gif"));

	/**
	 * Top-left position of the whole display, applied by setBounds at the end of initComponents.
	 */
	private int x_pos, y_pos;
	/**
	 * Milliseconds timestamp written by navAction; metaTask measures the 11 second return to play
	 * mode from it.
	 */
	private long lastNavAction; 
	
	public DisplayMessageWatcher watcher;
	/**
	 * True while the timed showMessage overload runs, which already holds the watcher; the inner
	 * untimed call then skips locking, because a second lockDisplay would wait while canDisplay is
	 * false.
	 */
	private boolean showMessageTimed;
	/**
	 * ID returned by the current lockDisplay, or -1 when this display holds no lock.
	 */
	private int watcherID;
	
	/* =========================================================== */
	
	public Display(int x, int y, RadioActionHandler handler) {

		_handler = handler;
		
		// For language "zh" a different font is chosen and the small size is 12 instead of 8.
		String lang = _handler.getLang();
		
		if (! lang.equals("zh")) {
			// getFontName reports the face actually found, so a name different from the one asked
			// for means the font is not installed.
			font = new Font("FFF Corporate", Font.PLAIN, 8);
			if (! font.getFontName().equals("FFF Corporate")) {
				
				// Load the bundled font if it is not installed
				InputStream fstream = getClass().getResourceAsStream("/resources/font/fff_corporate.ttf");
				try {
					// createFont gives a 1 point font, so the usable sizes come only from
					// deriveFont below; if creation fails, font keeps the substitute from the
					// constructor.
					font = Font.createFont(Font.TRUETYPE_FONT, fstream);
				} catch (FontFormatException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				try {
					fstream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			smallFont = font.deriveFont(8f);
			bigFont = font.deriveFont(Font.BOLD, 15f);
		} else {
			font = new Font("Bitstream Cyberbit", Font.PLAIN, 8);
			if (! font.getFontName().equals("Bitstream Cyberbit")) {
				
				// Load the bundled font if it is not installed
				InputStream fstream = getClass().getResourceAsStream("/resources/font/Cyberbit.ttf");
				try {
					font = Font.createFont(Font.TRUETYPE_FONT, fstream);
				} catch (FontFormatException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				try {
					fstream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			smallFont = font.deriveFont(12f);
			bigFont = font.deriveFont(Font.BOLD, 15f);
		}
		
        x_pos = x;
        y_pos = y;
        		
		// Must run before the timer tasks are scheduled, because they use pnlTop, pnlBottom and
		// pnlTrackData right away.
		initComponents();

		timer = new Timer();
		
		// timed screen refresh
		pnlTask = new TimerTask() {
		    @Override
            public void run() {
				// Bars are not repainted while the display is hidden.
				if (!Display.this.isVisible()) { return; }
			    Display.this.pnlTop.repaint();
                Display.this.pnlBottom.repaint();
            }
		};
		// update delay is 50ms = 20 FPS
		timer.schedule(pnlTask, 0, 50);
		
		metaTask = new TimerTask() {
		    @Override
            public void run() {
				// the components change on the event thread, as for the keys
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Nothing changes while not playing. While navigating, the switch back
						// waits: with the last navigation 5 s ago the task returns, at 12 s it
						// calls initPlayMode and then loads the metadata.
						if (!Display.this._handler.isPlaying() ) { return; }
						if (! Display.this.pnlTrackData.isVisible()) {
							// switch back to play mode 11 seconds after the last navigation
							if (System.currentTimeMillis()-lastNavAction < 11000) return;
							Display.this.initPlayMode();
						}
						Display.this.pnlTrackData.setMeta(Display.this._handler.trackData());
					}
				});
            }
		};
		// refresh the track data each second
		timer.schedule(metaTask, 0, 1000);

		// The watcher is set up after the timer, before any showMessage call can use it.
		watcher = new DisplayMessageWatcher();
		showMessageTimed = false;
		watcherID = -1;

	}
	
	/* =========================================================== */
	
	public void initPlayMode() {
		// show track data panel
		_handler.setMode(PlayerMode.PLAY);
		lstNav.setVisible(false);
		scrollPane.setVisible(false);
        pnlTrackData.setStation(_handler.getCurrentStation().getName());
		pnlTrackData.setMeta(_handler.trackData());
        pnlTrackData.setVisible(true);
        lblCanGoLeft.setVisible(false);
        lblCanGoRight.setVisible(false);
		repaint();
		// The list is hidden by now, so the override below gives focus to the pane itself, whose
		// key listener handles the keys in play mode.
		requestFocusInWindow();
	}
	
	/**
	 * Does nothing while the handler has no current directory. With clear set to false, the
	 * message is still hidden later by navAction.
	 */
	public void initNavMode(boolean clear) {
		DirectoryNode node = _handler.getCurrentNode();
		
		if (node == null) {
			return;
		}
		
		_handler.setMode(PlayerMode.NAV);
		if (clear) clearMessage();

		pnlTrackData.setVisible(false);
        scrollPane.setVisible(true);
        lstNav.setVisible(true);
		// The arrow labels follow the directory: left only with a parent, right only with
		// subdirectories.
		lblCanGoLeft.setVisible(node.getParent() != null);
		lblCanGoRight.setVisible(node.hasSubDirs());

		updateNavMode();

		// Stamps the navigation time, so metaTask waits 11 seconds before returning to play mode.
		navAction();
	}

	public void initNavMode() {
		initNavMode(true);
	}
	
	/**
	 * Selects row 0 when nothing is selected; on an empty list JList ignores that index and
	 * nothing is selected.
	 */
	public void updateNavMode() {
        if (lstNav.getSelectedIndex() == -1) {
            lstNav.setSelectedIndex(0);
        }
        
        // Make selected visible & repaint
        lstNav.ensureIndexIsVisible(lstNav.getSelectedIndex());
        lstNav.repaint();
        
        lstNav.requestFocusInWindow();

	}
	
    /**
     * An untimed call takes the watcher lock itself and may block until another holder frees it; a
     * call from the timed overload reuses that overload's lock.
     */
    public void showMessage(String msg) {
    	if (! showMessageTimed) { watcherID = watcher.lockDisplay(); }
        lblMessage.setText(msg);
        lblMessage.setVisible(true);
    	if (! showMessageTimed) { watcher.freeDisplay(watcherID); watcherID = -1; }
    }
    
    /**
     * True only when the list is showing and no message label covers it.
     */
    public boolean navVisible() {
    	if (lstNav.isVisible() && (! lblMessage.isVisible())) { return true; }
    	return false;
    }
    
    /**
     * Shows the message, then schedules clearMessage on the event thread msec milliseconds later,
     * so a call with 2000 hides it after about two seconds. The watcher lock is released as soon
     * as the task is scheduled, not when the message disappears.
     */
    public void showMessage(String msg, int msec) {
    	showMessageTimed = true;
    	watcherID = watcher.lockDisplay();
        showMessage(msg);
		// a newer timed message cancels the clearing of the one before
		if (messageTask != null) { messageTask.cancel(); }
		messageTask = new TimerTask() {
			@Override
			public void run() {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Display.this.clearMessage();
					}
				});
			}
		};
		timer.schedule(messageTask, msec);
    	watcher.freeDisplay(watcherID);
    	showMessageTimed = false;
    }
    
    public void clearMessage() {
        lblMessage.setVisible(false);
    }
	
	/**
	 * Called after every navigation step; it restarts the 11 second wait and hides any message.
	 */
	public void navAction() {
		lastNavAction = System.currentTimeMillis();
		clearMessage();
	}
	
	/* =========================================================== */
	
	public INode getSelection() {
	    // Returns null when nothing is selected; the model only gets DirectoryNode and StationNode
	    // items, from updateList.
	    return (INode) lstNav.getSelectedValue();
	}
	
	/**
	 * Moves the selection by one and wraps around: with 5 items, up from index 0 goes to 4 and
	 * down from 4 goes to 0. Empty lists and lists with no selection are left as they are.
	 */
	public void moveSelection(boolean up) {
	    
	    if (lstNav == null)                    { return; }
	    if (lstNav.getModel().getSize() == 0)  { return; }
	    if (lstNav.getSelectedIndex() == -1)   { return; }
	    
	    int selIndex = lstNav.getSelectedIndex();
	    int maxIndex = lstNav.getModel().getSize()-1; 
	    	    
        if ((up) && (selIndex > 0)){
            lstNav.setSelectedIndex(selIndex-1);
        } else if ((up) && (selIndex == 0)) {
            lstNav.setSelectedIndex(maxIndex);
        } else if ((selIndex < maxIndex)) {
            lstNav.setSelectedIndex(selIndex+1);
        } else if (selIndex == maxIndex) {
            lstNav.setSelectedIndex(0);
        }
        
        // Scrolls the new row into view and stamps the navigation time through updateSelection.
        updateSelection((INode) lstNav.getSelectedValue());
	}

	/**
	 * Replaces the list contents. Subdirectories take precedence, so a node with both shows only
	 * its subdirectories, and a node with neither leaves the list empty.
	 */
	public void updateList(DirectoryNode node) {
	    if (lstNav == null) { return; }
	    
        DefaultListModel model = (DefaultListModel) lstNav.getModel();

        model.clear();

        // Add subdirectories or stations
        if (node.hasSubDirs()) {
            for(DirectoryNode sd : node.getSubDirs()) {
                model.addElement(sd);
            }
        } else if (node.hasStations()) {
            for(StationNode sn : node.getStations()) {
                model.addElement(sn);
            }
        }
        
		lblCanGoLeft.setVisible(node.getParent() != null);
		lblCanGoRight.setVisible(node.hasSubDirs());
        
	}

	public void updateSelection(INode node) {
		lstNav.setSelectedValue(node, true);
		lstNav.ensureIndexIsVisible(lstNav.getSelectedIndex());
		navAction();
	}

	/**
	 * idx must lie within the model size; a null element is skipped.
	 */
	public void updateSelection(int idx) {
	    Object node = lstNav.getModel().getElementAt(idx);
		if (node != null) {
		    updateSelection((INode) node);
		}
	}

	/* =========================================================== */
	
	@Override
	public boolean requestFocusInWindow() {
		if (lstNav.isVisible()) {
			return lstNav.requestFocusInWindow();
		}
		return super.requestFocusInWindow();
	}
	
	/* =========================================================== */
	
    // Initialize UI Components
    private void initComponents() {

        setForeground(FOREGROUND);
        // Lets the pane take focus in play mode, when the list is hidden.
        setFocusable(true);

        // Navigation keys go to the list, all others to the track data panel
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {

                int kc = e.getKeyCode();

                // Arrows, space and enter go to the navigation handler and all other keys to the
                // play handler; each handler first switches mode if its part is hidden.
                if (kc == KeyEvent.VK_LEFT      || kc == KeyEvent.VK_RIGHT     ||
                	kc == KeyEvent.VK_UP     	|| kc == KeyEvent.VK_DOWN      ||
                	kc == KeyEvent.VK_SPACE		|| kc == KeyEvent.VK_ENTER) { lstNavKeyHandler(e); } else { pnlTrackDataKeyHandler(e); }
                
        	}
        
        });

        // Find correct size for the background image,
        // which is build from 3 * 3 images with variating size
        int y = 0;
        // Each call returns the bottom-right corner of its tile, so the row continues at that x.
        // The next row starts at the bottom of the row's last tile, so the tiles of a row are
        // expected to share one height.
        Point col = addBGIcon("/resources/display/blue_display_1a.jpg", 0, y);
        col = addBGIcon("/resources/display/blue_display_1b.jpg", col.x, y);
        col = addBGIcon("/resources/display/blue_display_1c.jpg", col.x, y);
        y = col.y;
        col = addBGIcon("/resources/display/blue_display_2a.jpg", 0, y);
        col = addBGIcon("/resources/display/blue_display_2b.jpg", col.x, y);
        col = addBGIcon("/resources/display/blue_display_2c.jpg", col.x, y);
        y = col.y;
        col = addBGIcon("/resources/display/blue_display_3a.jpg", 0, y);
        col = addBGIcon("/resources/display/blue_display_3b.jpg", col.x, y);
        col = addBGIcon("/resources/display/blue_display_3c.jpg", col.x, y);

        // automatic resize-ing
        int width = col.x - BORDER_WIDTH_LEFT - BORDER_WIDTH_RIGHT;
        int height = col.y - BORDER_WIDTH_TOP - BORDER_WIDTH_BOTTOM;

        // Shows the directory title at the left while the list is showing; otherwise it shows the
        // station bitrate, right-aligned 10 pixels from the edge, for example "128 kbps".
        pnlTop = new JPanel() {
            @Override
            public void paint(Graphics g) {
            	
            	DirectoryNode currentNode = Display.this._handler.getCurrentNode();
            	StationNode currentStation = Display.this._handler.getCurrentStation();
            	
                // paint background
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
                // write text
                g.setColor(getForeground());
                g.setFont(smallFont);
                if ((scrollPane.isVisible()) && (currentNode != null)) {
                    g.drawString(currentNode.getTitle(), 1, getHeight() - 3);
                } else if (currentStation != null) {
                	String bw = currentStation.getBW() + " kbps";
                    // getFont is smallFont, set below, so the measured width matches the drawn
                    // text.
                    int sw = getFontMetrics(getFont()).stringWidth(bw);
                	g.drawString(bw, getWidth() - sw - 10, getHeight() - 3);
                }
                // bottom border line
                g.setColor(getForeground());
                g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
            }
        };
        pnlTop.setBounds(BORDER_WIDTH_LEFT, BORDER_WIDTH_TOP, width, PNL_TOP_HEIGHT);
        pnlTop.setFont(smallFont);
        pnlTop.setForeground(FOREGROUND);
        pnlTop.setBackground(BACKGROUND);
        add(pnlTop, PALETTE_LAYER);

        // In play mode while playing it draws the play icon; otherwise it shows the 1-based
        // selection against the item count, so the third of 12 items gives "3/12". With no
        // selection, sel is 0 and no text is drawn.
        pnlBottom = new JPanel() {
            @Override
            public void paint(Graphics g) {
				g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(getForeground());
				
				if ((! lstNav.isVisible()) && (_handler.isPlaying())) {
				    imgStatPlay.paintIcon(this, g, getWidth() / 2 - 9, 2);
				} else {
					DefaultListModel lm = (DefaultListModel)lstNav.getModel();
					int cnt = lm.getSize();
					int sel = lstNav.getSelectedIndex() + 1;
					if (sel > 0) {
						g.setFont(smallFont);
						String txt = new StringBuilder().append(sel).append("/").append(cnt).toString();
						int sw = lstNav.getFontMetrics(smallFont).stringWidth(txt);
						int sh = lstNav.getFontMetrics(smallFont).getHeight();
						g.drawString(txt, getWidth() / 2 - sw / 2, getHeight() - sh / 2);
					}
				}
				
				g.drawLine(1, 1, getWidth(), 1);
            }
        };
        pnlBottom.setBounds(BORDER_WIDTH_LEFT, height + BORDER_WIDTH_TOP - PNL_TOP_HEIGHT, width, PNL_BOTTOM_HEIGHT);
        pnlBottom.setForeground(FOREGROUND);
        pnlBottom.setBackground(BACKGROUND);
        pnlBottom.setFont(smallFont);
        add(pnlBottom, PALETTE_LAYER);

        // Show meta data of station
		pnlTrackData = new ScrollPanel();
		pnlTrackData.setForeground(FOREGROUND);
		pnlTrackData.setBackground(BACKGROUND);
		pnlTrackData.setFont(bigFont);
        // Fills the space between the two bars: the content height minus 18 + 18 pixels.
        pnlTrackData.setBounds(BORDER_WIDTH_LEFT, BORDER_WIDTH_TOP + PNL_TOP_HEIGHT, width, height-PNL_TOP_HEIGHT-PNL_BOTTOM_HEIGHT);
        pnlTrackData.addKeyListener(new KeyAdapter() {
			@Override
            public void keyPressed(KeyEvent evt) {
		        pnlTrackDataKeyHandler(evt);
			}});
		add(pnlTrackData, MODAL_LAYER);
		
		lblMessage = new JLabel();
		lblMessage.setBackground(BACKGROUND);
		lblMessage.setForeground(FOREGROUND);
		lblMessage.setFont(smallFont);
		// The message uses the same area as the track data panel; being opaque, it paints its
		// background over the list or the track data beneath it.
		lblMessage.setBounds(pnlTrackData.getBounds());
		lblMessage.setOpaque(true);
		lblMessage.setVisible(false);
		add(lblMessage, DRAG_LAYER);

		// Navigation list, shown instead of the track data panel
        lstNav = new JList(new DefaultListModel());
        lstNav.setBackground(BACKGROUND);
        lstNav.setForeground(FOREGROUND);
        lstNav.setFont(smallFont);
        lstNav.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With 11 pixel rows and 4 visible rows, the scroll pane below is 44 pixels high.
        lstNav.setFixedCellHeight(11);
        lstNav.setSelectionBackground(FOREGROUND);
        lstNav.setSelectionForeground(BACKGROUND); 
        lstNav.setVisibleRowCount(4);
        lstNav.setCellRenderer(new NavListRenderer());
        lstNav.addKeyListener(new KeyAdapter() {
		    @Override
            public void keyPressed(KeyEvent evt) {
		        lstNavKeyHandler(evt);
            }
		});
		
		lstNav.addMouseListener(new MouseAdapter() {
		    @Override
            public void mouseClicked(MouseEvent evt) {
		        lstNavMouseClicked(evt);
            }
		});
        
		// Mouse wheel handling
		// - liefert ein Ereignis bei Bewegung des Mausrades, d.h. die Drehbewegung des Rollens selbst
		lstNav.addMouseWheelListener(new MouseWheelListener(){
		    public void mouseWheelMoved(MouseWheelEvent e) {
		        if (e.getUnitsToScroll() > 0) { moveSelection(false); }
		        else 						  { moveSelection(true);  }
		    }
		});
		
        scrollPane = new JScrollPane();
		scrollPane.setBackground(new Color(0x2e,0x32,0xb7));
		scrollPane.setBorder(null);
		// No scroll bars are shown; moving through the list is done only by ensureIndexIsVisible
		// on the selected row.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(BORDER_WIDTH_LEFT, BORDER_WIDTH_TOP + PNL_TOP_HEIGHT, width, lstNav.getFixedCellHeight() * lstNav.getVisibleRowCount());
        scrollPane.setViewportView(lstNav);
		add(scrollPane, PALETTE_LAYER);
		
		lblCanGoLeft = new JLabel(imgStatLeft);
        // Placed 4 pixels in from the left and centred vertically within the bar band.
        lblCanGoLeft.setBounds(BORDER_WIDTH_LEFT + 4, 
                height + BORDER_WIDTH_TOP - PNL_TOP_HEIGHT + (PNL_TOP_HEIGHT - imgStatLeft.getIconHeight()) / 2,
				imgStatLeft.getIconWidth(), imgStatLeft.getIconHeight());
		lblCanGoLeft.addMouseListener(new MouseListener() {
		    public void mouseClicked (MouseEvent e){ Display.this._handler.doParentDir(); }
		    public void mouseEntered (MouseEvent e){ }
		    public void mouseExited  (MouseEvent e){ }
		    public void mousePressed (MouseEvent e){ }
		    public void mouseReleased(MouseEvent e){ }
		});
		lblCanGoLeft.setVisible(false);
		add(lblCanGoLeft, DRAG_LAYER);
		
		lblCanGoRight = new JLabel(imgStatRight);
        // Placed 4 pixels in from the right edge of the content area, at the same height as the
        // left arrow.
        lblCanGoRight.setBounds(width - imgStatRight.getIconWidth() + BORDER_WIDTH_LEFT - 4,
                height +
                BORDER_WIDTH_TOP - PNL_TOP_HEIGHT +
                (PNL_TOP_HEIGHT - imgStatRight.getIconHeight()) / 2, imgStatRight.getIconWidth(), imgStatRight
                        .getIconHeight());
		lblCanGoRight.addMouseListener(new MouseListener() {
		    public void mouseClicked (MouseEvent e){ Display.this._handler.doSubDir();    }
		    public void mouseEntered (MouseEvent e){ }
		    public void mouseExited  (MouseEvent e){ }
		    public void mousePressed (MouseEvent e){ }
		    public void mouseReleased(MouseEvent e){ }
		});
		lblCanGoRight.setVisible(false);
		add(lblCanGoRight, DRAG_LAYER);
		
        // The pane's size equals the background grid, since the borders are added back onto the
        // content size.
        setBounds(x_pos, y_pos, width + BORDER_WIDTH_LEFT + BORDER_WIDTH_RIGHT, height + BORDER_WIDTH_TOP
                + BORDER_WIDTH_BOTTOM);
        
    }

    /******************************************
     * Event-Handlers
     ******************************************/

    // Switch to play mode if needed, otherwise handle help and favourite keys.
    private void pnlTrackDataKeyHandler(KeyEvent evt) {
    	// The first key pressed while the track data panel is hidden only switches to play mode
    	// and is otherwise ignored.
    	if (! pnlTrackData.isVisible()) { initPlayMode(); return; }
    	int kc = evt.getKeyCode();
    	
    	if (kc == KeyEvent.VK_F1) {
    		HelpPanel.toggleHelpWindow(! HelpPanel.helpFrame.isVisible()); 
    	}
    	
    	// Digit keys 1 to 9 select favourites 0 to 8, and 0 selects favourite 9; the number row
    	// and the keypad are treated alike.
    	if (kc == KeyEvent.VK_1 || kc == KeyEvent.VK_NUMPAD1) { _handler.selectFav(0); }
		if (kc == KeyEvent.VK_2 || kc == KeyEvent.VK_NUMPAD2) { _handler.selectFav(1); }
		if (kc == KeyEvent.VK_3 || kc == KeyEvent.VK_NUMPAD3) { _handler.selectFav(2); }
		if (kc == KeyEvent.VK_4 || kc == KeyEvent.VK_NUMPAD4) { _handler.selectFav(3); }
		if (kc == KeyEvent.VK_5 || kc == KeyEvent.VK_NUMPAD5) { _handler.selectFav(4); }
		if (kc == KeyEvent.VK_6 || kc == KeyEvent.VK_NUMPAD6) { _handler.selectFav(5); }
		if (kc == KeyEvent.VK_7 || kc == KeyEvent.VK_NUMPAD7) { _handler.selectFav(6); }
		if (kc == KeyEvent.VK_8 || kc == KeyEvent.VK_NUMPAD8) { _handler.selectFav(7); }
		if (kc == KeyEvent.VK_9 || kc == KeyEvent.VK_NUMPAD9) { _handler.selectFav(8); }
		if (kc == KeyEvent.VK_0 || kc == KeyEvent.VK_NUMPAD0) { _handler.selectFav(9); } 

    }
    
    // Switch to navigation mode if needed; enter / space / right select,
    // left / backspace go to the parent directory
    private void lstNavKeyHandler(KeyEvent evt) {
    	
    	// The first key pressed while the list is hidden only switches to navigation mode.
    	if (! lstNav.isVisible()) { initNavMode(); return; }
    	
    	int kc = evt.getKeyCode();
    	
    	// Consuming the key stops JList's own up and down handling, which would otherwise move the
    	// selection a second time after moveSelection.
    	if (kc == KeyEvent.VK_UP || kc == KeyEvent.VK_DOWN) { moveSelection(kc == KeyEvent.VK_UP); evt.consume(); }
    	// Right selects like enter and space; going into a subdirectory by arrow is done only
    	// through the right icon's doSubDir.
    	if (kc == KeyEvent.VK_RIGHT)        { _handler.doSelect(); }
    	if (kc == KeyEvent.VK_LEFT  || kc == KeyEvent.VK_BACK_SPACE)    { _handler.doParentDir(); }
    	if (kc == KeyEvent.VK_ENTER || kc == KeyEvent.VK_SPACE)   { _handler.doSelect(); }
    	
    	if (kc == KeyEvent.VK_F1) {
    		HelpPanel.toggleHelpWindow(! HelpPanel.helpFrame.isVisible()); 
    	}

    	if (kc == KeyEvent.VK_1 || kc == KeyEvent.VK_NUMPAD1) { _handler.selectFav(0); }
		if (kc == KeyEvent.VK_2 || kc == KeyEvent.VK_NUMPAD2) { _handler.selectFav(1); }
		if (kc == KeyEvent.VK_3 || kc == KeyEvent.VK_NUMPAD3) { _handler.selectFav(2); }
		if (kc == KeyEvent.VK_4 || kc == KeyEvent.VK_NUMPAD4) { _handler.selectFav(3); }
		if (kc == KeyEvent.VK_5 || kc == KeyEvent.VK_NUMPAD5) { _handler.selectFav(4); }
		if (kc == KeyEvent.VK_6 || kc == KeyEvent.VK_NUMPAD6) { _handler.selectFav(5); }
		if (kc == KeyEvent.VK_7 || kc == KeyEvent.VK_NUMPAD7) { _handler.selectFav(6); }
		if (kc == KeyEvent.VK_8 || kc == KeyEvent.VK_NUMPAD8) { _handler.selectFav(7); }
		if (kc == KeyEvent.VK_9 || kc == KeyEvent.VK_NUMPAD9) { _handler.selectFav(8); }
		if (kc == KeyEvent.VK_0 || kc == KeyEvent.VK_NUMPAD0) { _handler.selectFav(9); } 

		// Every key handled here, favourite and help keys included, restarts the 11 second wait
		// and hides the message.
		navAction();
		
    }
    
    // Double click selects the item
    private void lstNavMouseClicked(MouseEvent evt) {
    	// Only a double click selects; single clicks leave selection to JList.
    	if (evt.getClickCount() == 2) { _handler.doSelect(); }
    }
    
    // Utility Methode um die Hintergrundbilder zu setzen
    private Point addBGIcon(String iconpath, int x, int y) {

        ImageIcon icon = new ImageIcon(getClass().getResource(iconpath));
        
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();

		JLabel l = new JLabel();
		l.setIcon(icon);
		l.setBounds(x, y, w, h);
		add(l, DEFAULT_LAYER);

		return new Point(x + w, y + h);

    }

}
