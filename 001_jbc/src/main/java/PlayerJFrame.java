/*
 * Builds and runs the skinned, undecorated main window of a player with play, stop, skip, volume,
 * favourite and navigation controls. A full-size face (paneMax) and a compact face (paneMin) share
 * one layered pane, and toggleMinMax swaps between them, resizing the frame and reshaping its JNA
 * window mask. Buttons, sliders and mouse handlers forward user actions to the RadioActionHandler
 * and usually hand keyboard focus back to the Display, which sits above both faces. Favourite
 * buttons report presses and releases to a FavButtonWatcher, whose callback binds or deletes a
 * slot. Window position, compact mode and always-on-top are read from the PropFile at start and
 * written back only by the two quit handlers.
 */
import com.sun.jna.platform.WindowUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;

import jbc.beans.JbcCircularSlider;

import ui.AboutPanel;
import ui.HelpPanel;
import ui.VolumeSliderUI;

import utils.Logging;
import utils.PropFile;

/**
 * One frame holds both faces, and which face is live is read from paneMin.isVisible() wherever it
 * matters (toggleMinMax, resetTransparency, SaveSettings), so that visibility flag is the only
 * record of the current mode; any new mode-dependent code should read it the same way rather than
 * keep a separate boolean.
 */
public class PlayerJFrame extends javax.swing.JFrame {

    /**
     * Created in the constructor with this frame and the shared properties; the info button
     * toggles it, and toggleMinMax hides it, if it is open, before switching to the compact face,
     * because the info button that controls it exists only on the full face.
     */
    private SliderDrawer _drawer = null;
    /**
     * Single Display shared by both faces; it is never re-created, only moved, to (370,100) for
     * the full face and (30,40) for the compact one. Most handlers call requestFocusInWindow on it
     * so that keyboard input keeps going to it after a click.
     */
    private Display _display;
    /**
     * Refers to the same PropFile object as properties; here it is read only for the lang key that
     * selects the resource bundle.
     */
    private PropFile _props;
    /**
     * Bundle for the Locale named by the lang property; it supplies the context menu label, the
     * help button text and every tooltip that help mode turns on.
     */
    private ResourceBundle _res;
    /**
     * Either -1 or 4, flipped by btnFavToggle; it is added to the button number 1..5, so the first
     * bank yields indexes 0..4 and the second 5..9. Example: button 3 gives 3 + (-1) = 2 in the
     * first bank and 3 + 4 = 7 in the second.
     */
    private int _favOffset = -1;
    /**
     * Set to true by the watcher callback after it binds or deletes a slot, so that the release
     * ending that same press does not also select the slot; favUp clears it again on its selection
     * branch.
     */
    private boolean _favAction;
    /**
     * Receives every player command from this window; it is assigned before the constructor may
     * call toggleMinMax, because that method reads the current volume from it.
     */
    private RadioActionHandler _handler;
    /**
     * Started once in the constructor; favDown reports each press to it, and favUp and favAbort
     * call released(), whose return value favUp uses to decide whether a release counts as a
     * selection.
     */
    private FavButtonWatcher _favWatcher = null;
    /**
     * Mouse position inside the pressed component, written by the three press handlers (frame, top
     * border label, compact pane) and read by their drag handlers; it stays null until the first
     * of those presses.
     */
    private Point offset;
    /**
     * Width removed when switching to the compact face and added back on return: 610 - 264 = 346,
     * from the bounds given to the two panes in initComponents.
     */
    private int widthDelta;
    /**
     * Height removed in the same switch: 407 - 257 = 150, so the 610x520 frame becomes 264x370 in
     * compact mode and returns to 610x520.
     */
    private int heightDelta;
    // Variables for properties
    private PropFile properties;
    // Variables for transparency
    private final boolean transparent = true;
    // Variables for contextmenu
    private JPopupMenu menu = new JPopupMenu();
    /**
     * Always-on-top checkbox in the context menu; its tick is set from isAlwaysOnTop() after every
     * click and from the saved alwaysOnTop value at start.
     */
    private JCheckBoxMenuItem item;
    /**
     * Context menu entry that shows or hides the about window by inverting its current visibility.
     */
    private JMenuItem info;
    /**
     * Context menu entry that shows or hides the help window the same way.
     */
    private JMenuItem help;

    /** Creates new form PlayerJFrame */
    public PlayerJFrame(RadioActionHandler handler, PropFile props) {
        // The title passed here is replaced by the setTitle call in initComponents.
        super("myNOXON iRadio");

        // Each constructor step is logged through Logging.print2Log with the first argument 3 and
        // the class name as tag, so the last message written shows how far construction got before
        // a failure.
        Logging.print2Log(3, "PlayerJFrame", "Doing default setup ...");
       // We need a properties object here before we can continue
        Logging.print2Log(3, "PlayerJFrame", "Loading properties ...");
        // Must be assigned before the invokeAndWait below, whose about and help windows are built
        // from properties, and before any GetSavedInteger call reads it.
        properties = props;

        // The window icon is read from the classpath resource /resources/iRadio.png, so that image
        // has to be packaged with the program.
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/resources/iRadio.png")));

        Logging.print2Log(3, "PlayerJFrame", "Setting up environment ...");
        // Must come before initComponents: its pack() call makes the frame displayable, and Swing
        // refuses to change a frame's decoration once it is displayable.
        setUndecorated(true);

        Logging.print2Log(3, "PlayerJFrame", "Initializing components ...");
        // Creates every widget, lays out both faces and sizes the frame to 610x520; every step
        // below reads fields filled here.
        initComponents();

        Logging.print2Log(3, "PlayerJFrame", "... AboutPanel,");
        // Text panes must be built on the event dispatch thread (else they deadlock with it)
        try {
            // invokeAndWait blocks this thread until both init calls have returned on the event
            // dispatch thread. Called from the event dispatch thread itself it throws an Error,
            // which the Exception handler below does not catch, so this constructor has to be
            // called from another thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    AboutPanel.initAboutWindow(properties);
                    HelpPanel.initHelpWindow(properties);
                }
            });
        } catch (Exception ex) {
            // An InterruptedException or an exception thrown inside either init call is only
            // printed, and construction carries on.
            ex.printStackTrace();
        }

        Logging.print2Log(3, "PlayerJFrame", "... VolumeSliderUI,");
        // Replaces the look-and-feel UI of the compact face's volume slider with the custom
        // VolumeSliderUI; this must follow initComponents, which creates volSlider.
        VolumeSliderUI sl=new VolumeSliderUI(volSlider);
        volSlider.setUI(sl);

        Logging.print2Log(3, "PlayerJFrame", "... Min/Max display,");
        // Taken from the fixed pane bounds set in initComponents, before paneMin is hidden; see
        // the field comments for the values 346 and 150.
        widthDelta=paneMax.getWidth()-paneMin.getWidth();
        heightDelta=paneMax.getHeight()-paneMin.getHeight();
        // The frame always starts on the full face; the saved compact mode, if any, is applied
        // further down through toggleMinMax.
        paneMin.setVisible(false);
        // Must follow the line above, because the mask chosen depends on whether paneMin is
        // visible.
        resetTransparency();

        Logging.print2Log(3, "PlayerJFrame", "... ToolTipManager,");
        // Makes tooltips appear without the usual hover delay, which matters for the help mode
        // tooltips; this setting is global to the whole application, not only this frame.
        ToolTipManager.sharedInstance().setInitialDelay(0);

        Logging.print2Log(3, "PlayerJFrame", "... Display,");
        // Added on DRAG_LAYER so it is drawn above paneMax on the default layer and paneMin on the
        // palette layer; validate lays it out after this late add.
        _display = new Display(370, 100, handler);
        panePlayer.add(_display, javax.swing.JLayeredPane.DRAG_LAYER);
        panePlayer.validate();

        Logging.print2Log(3, "PlayerJFrame", "..., SliderDrawer,");
        // The drawer must exist before the saved compact mode is restored below, because
        // toggleMinMax asks _drawer whether it is visible.
        _drawer = new SliderDrawer(this, true, properties);
        _drawer.setPreferredLocation(3);

        Logging.print2Log(3, "PlayerJFrame", "... RadioActionHandler,");
        _handler = handler;
        // The handler is given the display before any button can send it a command.
        _handler.setDisplay(_display);
        // The handler and the dial both start at 130. With the angle mapping in
        // jbcCircularSliderVolumeMousePressed, 130 is the point straight above the dial's centre
        // (winkel 270 - 140).
        _handler.setVolume(130);
        jbcCircularSliderVolume.setValue(130);

        Logging.print2Log(3, "PlayerJFrame", "... Language settings,");
        _props = props;
        // new Locale throws NullPointerException when the lang property is absent, so the
        // properties passed in must contain lang; the bundle is then looked up under
        // resources/lang/UI for that locale.
        _res = ResourceBundle.getBundle("resources/lang/UI", new Locale(_props.getProperty("lang")));
        // Overwrites the tooltip set in initComponents, which came from the default-locale bundle,
        // with the text for the configured language.
        jButtonHelp.setToolTipText(_res.getString("actHelp"));

        Logging.print2Log(3, "PlayerJFrame", "... FavoriteWatcher,");
        // The callback decides between binding and deleting and records that the press has already
        // been used.
        _favWatcher = new FavButtonWatcher(new FavButtonCallback() {
                @Override
                public void call(int btn) {
                    Logging.print2Log(3, "PlayerJFrame", "Favorite Wathcer Callback, checking actions ...");
                    // A slot that is already bound is deleted by this gesture, an unbound one is
                    // bound through saveFav; either way _favAction is set, so favUp's selection
                    // branch skips selectFav for this press.
                    if(_handler.boundFav(btn)) {
                        Logging.print2Log(3, "PlayerJFrame", "... delete Favorite ...");
                        _handler.deleteFav(btn);
                        _favAction = true;
                    }
                    else {
                        Logging.print2Log(3, "PlayerJFrame", "... bind Favorite ...");
                        _handler.saveFav(btn);
                        _favAction = true;
                    }
                }
            }, 2000);
        // The watcher is started once here and never stopped in this class.
        _favWatcher.start();
        // Cleared after the watcher starts so that the first release is treated as a plain
        // selection unless the callback has fired before it.
        _favAction = false;

        Logging.print2Log(3, "PlayerJFrame", "... player position,");
        // Missing or non-numeric values come back as 0, so a first run places the window at the
        // screen origin on the full face.
        int leftPos=GetSavedInteger("left");
        int topPos=GetSavedInteger("top");
        int miniPlayer=GetSavedInteger("minimode");
        // Only the saved value 1 restores compact mode; this runs after _drawer, _display and
        // _handler exist, because toggleMinMax uses all three.
        if (miniPlayer==1) {
            toggleMinMax();
        }

        Logging.print2Log(3, "PlayerJFrame", "... context menu,");
        // The checkbox flips always-on-top and then reads the frame's actual state back into its
        // tick, so the tick follows the window rather than the click.
        item = new JCheckBoxMenuItem(_res.getString("popupOnTop"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setAlwaysOnTop(!PlayerJFrame.this.isAlwaysOnTop());
                item.setState(PlayerJFrame.this.isAlwaysOnTop());
            }
        });
        menu.add(item);
        menu.addSeparator();
        info = new JMenuItem("NOXON player");
        info.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click inverts the current visibility of AboutPanel.aboutFrame; the help
                // entry below uses the same pattern with HelpPanel.helpFrame.
                AboutPanel.toggleAboutWindow(!AboutPanel.aboutFrame.isVisible());
            }
        });
        menu.add(info);
        help = new JMenuItem("NOXON player Help (F1)");
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                HelpPanel.toggleHelpWindow(!HelpPanel.helpFrame.isVisible());
            }
        });
        menu.add(help);

        Logging.print2Log(3, "PlayerJFrame", "... event handlers");
        // paneMin has its own mouse listeners for dragging, so mouse events over it are delivered
        // to it rather than to the frame, and it needs this popup listener of its own; the
        // frame-level listener below serves the other areas.
        paneMin.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // The popup trigger comes with the press on some platforms and with the release on
                // others, so both callbacks check isPopupTrigger and show the menu at the pointer.
                if (evt.isPopupTrigger()) {
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }

        });
        // This is a second mouse listener on the frame, next to the one from initComponents that
        // records offset for dragging; both run for the same press.
        this.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }

        });

        Logging.print2Log(3, "PlayerJFrame", "... and we are done.");

        Logging.print2Log(3, "PlayerJFrame", "Setting Window location ...");
        // The saved position is applied after the optional switch to compact mode; toggleMinMax
        // keeps the frame's origin and changes only its size, so the order does not move the
        // window.
        setLocation(leftPos, topPos);

        Logging.print2Log(3, "PlayerJFrame", "Setting up allways on top state ...");
        int alwaysTop=GetSavedInteger("alwaysOnTop");
        // Only the saved value 1 turns always-on-top on and ticks the menu item; anything else,
        // including a missing key, leaves it off.
        if (alwaysTop==1) {
            setAlwaysOnTop(true);
            item.setState(true);
        }

    }

    /**
     * Reads property pos as a decimal int. A missing key, or text Integer.parseInt rejects such as
     * 12px, yields 0, while -40 yields -40. Used for the keys left, top, minimode and alwaysOnTop,
     * so a damaged properties file falls back to position 0,0, full face and not on top.
     */
    private int GetSavedInteger(String pos) {
        int result=0;
        String position=properties.getProperty(pos);
        if (position!=null) {
            try {
                result=Integer.parseInt(position);
            } catch (Exception e) {
                result=0;
            }
        }
        return result;
    }

    /**
     * Writes the four keys that the constructor reads back, the position as decimal text and the
     * two modes as 1 or 0, then store() persists them. Only the two quit handlers call it, just
     * before System.exit, so the position is saved only when the program is quit through those
     * buttons.
     */
    private void SaveSettings() {
        properties.setProperty("left", Integer.toString(getLocation().x));
        properties.setProperty("top", Integer.toString(getLocation().y));
        properties.setProperty("minimode", paneMin.isVisible() ? "1" : "0");
        properties.setProperty("alwaysOnTop", isAlwaysOnTop() ? "1" : "0");
        properties.store();
    }

    /**
     * Switches faces according to paneMin's visibility. Going to compact closes the drawer,
     * shrinks the frame by widthDelta and heightDelta, moves the display to (30,40) and copies the
     * handler volume into volSlider. Going back grows the frame, moves the display to (370,100)
     * and copies the volume into the dial. With a 610x520 frame the compact size is 264x370. The
     * frame's origin is kept, the mask is reset for the new face and focus returns to the display.
     */
    private void toggleMinMax() {
	Rectangle bounds=getBounds();
        if (paneMin.isVisible()) {
            paneMin.setVisible(false);
            paneMax.setVisible(true);
	    bounds.width+=widthDelta;
            bounds.height+=heightDelta;
            _display.setLocation(370, 100);
            // Copying the volume keeps the dial in step with changes made on the compact slider
            // while the full face was hidden.
            jbcCircularSliderVolume.setValue(_handler.getVolume());
        } else {
            // The drawer belongs to the full face, so it is closed before the switch when it is
            // open.
            if (_drawer.isVisible()) _drawer.toggle();
            paneMin.setVisible(true);
            paneMax.setVisible(false);
	    bounds.width-=widthDelta;
            bounds.height-=heightDelta;
            _display.setLocation(30, 40);
            // JSlider.setValue fires the slider's change listener when the value changes, so
            // volSliderStateChanged then calls setVolume with this value; a value above the
            // slider's maximum of 260 is clamped by the slider model, and the clamped value is
            // what reaches setVolume.
            volSlider.setValue(_handler.getVolume());
        }
        // Applied only after both panes have been switched; resetTransparency then picks the mask
        // for the face that is now visible.
        setBounds(bounds);
        resetTransparency();
        _display.requestFocusInWindow();
    }

    /**
     * Shapes the undecorated window with JNA's WindowUtils.setWindowMask, using maske_mini.gif for
     * the compact face and maske.gif for the full one; since transparent is a constant true, a
     * mask is set on every call.
     */
    private void resetTransparency() {
        if (transparent) {
            if (paneMin.isVisible()) {
                WindowUtils.setWindowMask(this, new ImageIcon(this.getClass().getResource("/resources/transparenz/maske_mini.gif")));
            } else {
                WindowUtils.setWindowMask(this, new ImageIcon(this.getClass().getResource("/resources/transparenz/maske.gif")));
            }
        }
    }

    /**
     * Returns the Display created in the constructor, the same object both faces use.
     */
    public Display getDisplay() {
        return _display;
    }

    /**
     * Reports a press of favourite button btn (1..5) to the watcher as slot btn + _favOffset;
     * button 2 becomes 1 in the first bank and 6 in the second.
     */
    private void favDown(int btn) {
        _favWatcher.pressed(btn + _favOffset);
    }

    /**
     * Maps btn to a slot the same way as favDown and asks the watcher for released(). A result of
     * at most 1900 counts as a selection: unless the callback already bound or deleted a slot
     * during this press, selectFav picks the slot, and the display enters play mode if the handler
     * then reports playing. _favAction is reset only on that branch; with a larger result nothing
     * is selected and only the focus is moved.
     */
    private void favUp(int btn) {
        btn += _favOffset;
        if(_favWatcher.released() <= 1900) {
            // favAbort calls released() a second time; the value of that call is discarded.
            favAbort();
            if (!_favAction) {
                _handler.selectFav(btn);
                if(_handler.isPlaying()) {
                    _display.initPlayMode();
                }
            }

            _favAction = false;
        }
	// Focus returns to the display on both branches.
	_display.requestFocusInWindow();
    }

    private void favAbort() { // Called when a press should not count as a favorite action, e.g. on mouse drag
        // The five favourite drag handlers call this; the value returned by released() is not
        // used.
        _favWatcher.released();
    }

    /**
     * Sets tooltips from _res on fifteen controls and switches the help button's own text to the
     * deactivate string. Each favourite text names both slots the button serves, such as 1/6,
     * matching the two _favOffset banks. btnFav1's tooltip doubles as the help mode flag read by
     * jButtonHelpActionPerformed, so it has to be non-null after this method; getString throws
     * MissingResourceException for a key that is not in the bundle.
     */
    private void startHelpMode() {
        jButtonHelp.setToolTipText(_res.getString("deActHelp"));
        btnFav1.setToolTipText(_res.getString("selSaveFav") + " 1/6");
        btnFav2.setToolTipText(_res.getString("selSaveFav") + " 2/7");
        btnFav3.setToolTipText(_res.getString("selSaveFav") + " 3/8");
        btnFav4.setToolTipText(_res.getString("selSaveFav") + " 4/9");
        btnFav5.setToolTipText(_res.getString("selSaveFav") + " 5/10");
        btnFavToggle.setToolTipText(_res.getString("toggleFav"));
        btnPlay.setToolTipText(_res.getString("play"));
        btnStop.setToolTipText(_res.getString("stop"));
        btnSkipForward.setToolTipText(_res.getString("skipForward"));
        btnSkipBack.setToolTipText(_res.getString("skipBack"));
        jButtonQuit.setToolTipText(_res.getString("quit"));
        jLabel4Way.setToolTipText(_res.getString("4Way"));
        jbcCircularSliderVolume.setToolTipText(_res.getString("vol"));
        jButtonMinimize.setToolTipText(_res.getString("minimax"));
        jButtonInfo.setToolTipText(_res.getString("info"));
    }

    /**
     * Undoes startHelpMode: the help button gets its activate text back, and the same fifteen
     * tooltips are set to null, which removes them and also turns btnFav1's tooltip back into the
     * off state of the help mode flag.
     */
    private void stopHelpMode() {
        jButtonHelp.setToolTipText(_res.getString("actHelp"));
        btnFav1.setToolTipText(null);
        btnFav2.setToolTipText(null);
        btnFav3.setToolTipText(null);
        btnFav4.setToolTipText(null);
        btnFav5.setToolTipText(null);
        btnFavToggle.setToolTipText(null);
        btnPlay.setToolTipText(null);
        btnStop.setToolTipText(null);
        btnSkipForward.setToolTipText(null);
        btnSkipBack.setToolTipText(null);
        jButtonQuit.setToolTipText(null);
        jLabel4Way.setToolTipText(null);
        jbcCircularSliderVolume.setToolTipText(null);
        jButtonMinimize.setToolTipText(null);
        jButtonInfo.setToolTipText(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds both faces with absolute coordinates: every widget is created first, then
        // configured, placed with setBounds into paneMax (610x407) or paneMin (264x257), and both
        // panes go into panePlayer at the origin. The listeners only forward to the event methods
        // further down, which hold the behaviour.
        panePlayer = new javax.swing.JLayeredPane();
        paneMax = new javax.swing.JLayeredPane();
        jLabelTopLeft = new javax.swing.JLabel();
        jLabelTop = new javax.swing.JLabel();
        jButtonMinimize = new javax.swing.JButton();
        jButtonMinimizeAppNormal = new javax.swing.JButton();
        jButtonMinimizeAppMini = new javax.swing.JButton();
        jLabelTopRight = new javax.swing.JLabel();
        jLabelLeft = new javax.swing.JLabel();
        jLabelBottomLeft = new javax.swing.JLabel();
        jLabelSpeaker = new javax.swing.JLabel();
        jLabelLogo = new javax.swing.JLabel();
        jButtonQuit = new javax.swing.JButton();
        jButtonInfo = new javax.swing.JButton();
        jButtonHelp = new javax.swing.JButton();
        jLabelLED_left = new javax.swing.JLabel();
        jLabelBottom = new javax.swing.JLabel();
        jLabelLED_right = new javax.swing.JLabel();
        jbcCircularSliderVolume = new jbc.beans.JbcCircularSlider();
        jButton4WayUp = new javax.swing.JButton();
        jButton4WayDown = new javax.swing.JButton();
        jButton4WayLeft = new javax.swing.JButton();
        jButton4WayRight = new javax.swing.JButton();
        jLabelRight = new javax.swing.JLabel();
        jLabelBottomRight = new javax.swing.JLabel();
        jLabelNo1 = new javax.swing.JLabel();
        jLabelNo2 = new javax.swing.JLabel();
        jLabelNo3 = new javax.swing.JLabel();
        jLabelNo4 = new javax.swing.JLabel();
        jLabelNo5 = new javax.swing.JLabel();
        jLabelNo6 = new javax.swing.JLabel();
        jLabelNo7 = new javax.swing.JLabel();
        jLabelNo8 = new javax.swing.JLabel();
        jLabelNo9 = new javax.swing.JLabel();
        jLabelNo10 = new javax.swing.JLabel();
        jLabelStop = new javax.swing.JLabel();
        jLabelBack = new javax.swing.JLabel();
        jLabelPlay = new javax.swing.JLabel();
        jLabelFwd = new javax.swing.JLabel();
        jLabelQuit = new javax.swing.JLabel();
        jLabel4Way = new javax.swing.JLabel();
        btnFav1 = new javax.swing.JButton();
        btnFav2 = new javax.swing.JButton();
        btnFav3 = new javax.swing.JButton();
        btnFav4 = new javax.swing.JButton();
        btnFav5 = new javax.swing.JButton();
        btnFavToggle = new javax.swing.JButton();
        btnStop = new javax.swing.JButton();
        btnSkipBack = new javax.swing.JButton();
        btnSkipForward = new javax.swing.JButton();
        btnPlay = new javax.swing.JButton();
        paneMin = new javax.swing.JLayeredPane();
        lblMiniTopRight = new javax.swing.JLabel();
        lblMiniTop = new javax.swing.JLabel();
        lblMiniTopLeft = new javax.swing.JLabel();
        lblMiniLeft = new javax.swing.JLabel();
        lblMiniRight = new javax.swing.JLabel();
        lblMiniBottomLeft = new javax.swing.JLabel();
        lblMiniBottomRight = new javax.swing.JLabel();
        lblMiniBottom = new javax.swing.JLabel();
        btnMiniStop = new javax.swing.JButton();
        btnMiniSkipBack = new javax.swing.JButton();
        btnMiniPlay = new javax.swing.JButton();
        btnMiniSkipForward = new javax.swing.JButton();
        btnMiniQuit = new javax.swing.JButton();
        lblMiniQuit = new javax.swing.JLabel();
        lblMiniFwd = new javax.swing.JLabel();
        lblMiniPlay = new javax.swing.JLabel();
        lblMiniBack = new javax.swing.JLabel();
        lblMiniStop = new javax.swing.JLabel();
        volSlider = new javax.swing.JSlider();
        lblMiniLogo = new javax.swing.JLabel();
        btnMax = new javax.swing.JButton();

        // AbsoluteLayout places panePlayer at a fixed 610x407 rectangle; no size is derived from
        // content, so moving a widget means editing its setBounds numbers.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Closing through the window system exits without calling SaveSettings; the two quit
        // handlers are the paths that save state.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);
        setTitle("NOXON player");
        // These two frame listeners let the user drag the window by any area whose events reach
        // the frame: formMousePressed records offset and formMouseDragged moves the frame by the
        // drag distance.
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });

        panePlayer.setPreferredSize(new java.awt.Dimension(610, 407));

        paneMax.setBackground(new java.awt.Color(255, 255, 255));
        paneMax.setForeground(new java.awt.Color(255, 255, 255));
        paneMax.setOpaque(true);
        paneMax.setPreferredSize(new java.awt.Dimension(610, 407));

        jLabelTopLeft.setBackground(new java.awt.Color(255, 255, 255));
        jLabelTopLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_obenlinks.gif")));
        // Decorative labels are made non-focusable and do not request focus, so a click on the
        // skin never takes keyboard focus away from the display; the same settings repeat for
        // every skin label.
        jLabelTopLeft.setFocusable(false);
        jLabelTopLeft.setInheritsPopupMenu(false);
        jLabelTopLeft.setOpaque(true);
        jLabelTopLeft.setRequestFocusEnabled(false);
        jLabelTopLeft.setVerifyInputWhenFocusTarget(false);
        jLabelTopLeft.setBounds(0, 0, 33, 92);
        paneMax.add(jLabelTopLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelTop.setBackground(new java.awt.Color(255, 255, 255));
        jLabelTop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_oben.gif")));
        jLabelTop.setFocusable(false);
        jLabelTop.setInheritsPopupMenu(false);
        jLabelTop.setOpaque(true);
        jLabelTop.setRequestFocusEnabled(false);
        jLabelTop.setVerifyInputWhenFocusTarget(false);
        // The top border label gets its own press and drag pair so the window can be moved by it;
        // offset is then measured inside this label, which moves with the frame, so the arithmetic
        // matches the other drag handlers.
        jLabelTop.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                jLabelTopMouseDragged(evt);
            }
        });
        jLabelTop.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jLabelTopMousePressed(evt);
            }
        });

        // At 33,0 with 545x92 this label fills the top strip between the two corner images at x 0
        // and x 578.
        jLabelTop.setBounds(33, 0, 545, 92);
        paneMax.add(jLabelTop, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButtonMinimize.setBackground(new java.awt.Color(255, 255, 255));
        jButtonMinimize.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren.jpg"))); // NOI18N
        jButtonMinimize.setAlignmentY(0.0F);
        jButtonMinimize.setBorder(null);
        jButtonMinimize.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_mousedown.jpg"))); // NOI18N
        jButtonMinimize.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_mouseover.jpg"))); // NOI18N
        jButtonMinimize.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButtonMinimizeMouseClicked(evt);
            }
        });

        // DRAG_LAYER keeps this 9x9 button above jLabelTop, whose bounds reach down to y 92 and
        // overlap the button's y range 88..97.
        jButtonMinimize.setBounds(568, 88, 9, 9);
        paneMax.add(jButtonMinimize, javax.swing.JLayeredPane.DRAG_LAYER);

        jButtonMinimizeAppNormal.setBackground(new java.awt.Color(255, 255, 255));
        jButtonMinimizeAppNormal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app.jpg"))); // NOI18N
        jButtonMinimizeAppNormal.setAlignmentY(0.0F);
        jButtonMinimizeAppNormal.setBorder(null);
        jButtonMinimizeAppNormal.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app_mousedown.jpg"))); // NOI18N
        jButtonMinimizeAppNormal.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app_mouseover.jpg"))); // NOI18N
        jButtonMinimizeAppNormal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Iconifies the window; unlike the quit buttons it stores no settings.
                PlayerJFrame.this.setState(javax.swing.JFrame.ICONIFIED);
            }
        });

        // Sits 13 pixels left of the face-switch button at 568 and on the same layer, so both stay
        // above the top border.
        jButtonMinimizeAppNormal.setBounds(555, 88, 9, 9);
        paneMax.add(jButtonMinimizeAppNormal, javax.swing.JLayeredPane.DRAG_LAYER);

        jLabelTopRight.setBackground(new java.awt.Color(255, 255, 255));
        jLabelTopRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_obenrechts.gif")));
        jLabelTopRight.setFocusable(false);
        jLabelTopRight.setInheritsPopupMenu(false);
        jLabelTopRight.setOpaque(true);
        jLabelTopRight.setRequestFocusEnabled(false);
        jLabelTopRight.setVerifyInputWhenFocusTarget(false);
        jLabelTopRight.setBounds(578, 0, 33, 92);
        paneMax.add(jLabelTopRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelLeft.setBackground(new java.awt.Color(255, 255, 255));
        jLabelLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_links.gif")));
        jLabelLeft.setFocusable(false);
        jLabelLeft.setInheritsPopupMenu(false);
        jLabelLeft.setOpaque(true);
        jLabelLeft.setRequestFocusEnabled(false);
        jLabelLeft.setVerifyInputWhenFocusTarget(false);
        jLabelLeft.setBounds(0, 92, 33, 280);
        paneMax.add(jLabelLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelBottomLeft.setBackground(new java.awt.Color(255, 255, 255));
        jLabelBottomLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_linksunten.gif")));
        jLabelBottomLeft.setFocusable(false);
        jLabelBottomLeft.setInheritsPopupMenu(false);
        jLabelBottomLeft.setOpaque(true);
        jLabelBottomLeft.setRequestFocusEnabled(false);
        jLabelBottomLeft.setVerifyInputWhenFocusTarget(false);
        jLabelBottomLeft.setBounds(0, 372, 34, 40);
        paneMax.add(jLabelBottomLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelSpeaker.setBackground(new java.awt.Color(255, 255, 255));
        jLabelSpeaker.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/box.jpg")));
        jLabelSpeaker.setFocusable(false);
        jLabelSpeaker.setInheritsPopupMenu(false);
        jLabelSpeaker.setOpaque(true);
        jLabelSpeaker.setRequestFocusEnabled(false);
        jLabelSpeaker.setVerifyInputWhenFocusTarget(false);
        jLabelSpeaker.setBounds(40, 110, 226, 221);
        paneMax.add(jLabelSpeaker, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelLogo.setBackground(new java.awt.Color(255, 255, 255));
        jLabelLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/logo.jpg")));
        jLabelLogo.setFocusable(false);
        jLabelLogo.setInheritsPopupMenu(false);
        jLabelLogo.setOpaque(true);
        jLabelLogo.setRequestFocusEnabled(false);
        jLabelLogo.setVerifyInputWhenFocusTarget(false);
        jLabelLogo.setBounds(30, 90, 90, 20);
        paneMax.add(jLabelLogo, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButtonQuit.setBackground(new java.awt.Color(255, 255, 255));
        // Quit button of the full face; its caption is the separate jLabelQuit placed just above
        // it.
        jButtonQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        jButtonQuit.setBorderPainted(false);
        jButtonQuit.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonQuit.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        jButtonQuit.setRequestFocusEnabled(false);
        jButtonQuit.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        jButtonQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonQuitActionPerformed(evt);
            }
        });

        jButtonQuit.setBounds(550, 235, 29, 29);
        paneMax.add(jButtonQuit, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButtonInfo.setBackground(new java.awt.Color(255, 255, 255));
        jButtonInfo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/info.jpg"))); // NOI18N
        jButtonInfo.setAlignmentY(0.0F);
        jButtonInfo.setBorderPainted(false);
        jButtonInfo.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonInfo.setRequestFocusEnabled(false);
        jButtonInfo.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/info_mouseover.jpg"))); // NOI18N
        jButtonInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonInfoActionPerformed(evt);
            }
        });

        jButtonInfo.setBounds(567, 360, 17, 17);
        paneMax.add(jButtonInfo, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButtonHelp.setBackground(new java.awt.Color(255, 255, 255));
        jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/help.jpg"))); // NOI18N
        // getBundle throws MissingResourceException if no resources/lang/UI bundle is on the
        // classpath, so this bundle is required at construction time.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/lang/UI");
        jButtonHelp.setToolTipText(bundle.getString("actHelp")); // NOI18N
        jButtonHelp.setAlignmentY(0.0F);
        jButtonHelp.setBorderPainted(false);
        jButtonHelp.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonHelp.setRequestFocusEnabled(false);
        jButtonHelp.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/help_mouseover.jpg"))); // NOI18N
        jButtonHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });

        jButtonHelp.setBounds(545, 360, 17, 17);
        paneMax.add(jButtonHelp, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelLED_left.setBackground(new java.awt.Color(255, 255, 255));
        // The left LED starts lit and the right one dark, matching the starting _favOffset of -1
        // (first bank); btnFavToggleActionPerformed swaps the two images.
        jLabelLED_left.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_an.jpg")));
        jLabelLED_left.setFocusable(false);
        jLabelLED_left.setInheritsPopupMenu(false);
        jLabelLED_left.setOpaque(true);
        jLabelLED_left.setRequestFocusEnabled(false);
        jLabelLED_left.setVerifyInputWhenFocusTarget(false);
        jLabelLED_left.setBounds(279, 355, 20, 19);
        paneMax.add(jLabelLED_left, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelBottom.setBackground(new java.awt.Color(255, 255, 255));
        jLabelBottom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_unten.gif")));
        jLabelBottom.setFocusable(false);
        jLabelBottom.setInheritsPopupMenu(false);
        jLabelBottom.setOpaque(true);
        jLabelBottom.setRequestFocusEnabled(false);
        jLabelBottom.setVerifyInputWhenFocusTarget(false);
        jLabelBottom.setBounds(34, 377, 545, 30);
        paneMax.add(jLabelBottom, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelLED_right.setBackground(new java.awt.Color(255, 255, 255));
        jLabelLED_right.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_off.jpg")));
        jLabelLED_right.setFocusable(false);
        jLabelLED_right.setInheritsPopupMenu(false);
        jLabelLED_right.setOpaque(true);
        jLabelLED_right.setRequestFocusEnabled(false);
        jLabelLED_right.setVerifyInputWhenFocusTarget(false);
        jLabelLED_right.setBounds(327, 355, 20, 19);
        paneMax.add(jLabelLED_right, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jbcCircularSliderVolume.setBackground(new java.awt.Color(255, 255, 255));
        jbcCircularSliderVolume.setAlignmentX(0.0F);
        jbcCircularSliderVolume.setAlignmentY(0.0F);
        jbcCircularSliderVolume.setDoubleBuffered(true);
        jbcCircularSliderVolume.setMiniButtonsSize(0);
        jbcCircularSliderVolume.setMinimumSize(new java.awt.Dimension(70, 70));
        jbcCircularSliderVolume.setOpaque(true);
        jbcCircularSliderVolume.setPaintTicks(false);
        jbcCircularSliderVolume.setPreferredSize(new java.awt.Dimension(70, 70));
        // The dial is set to 140 before its listeners are attached, so this value reaches no
        // handler; the constructor later sets 130.
        jbcCircularSliderVolume.setValue(140);
        jbcCircularSliderVolume.setValuePrinted(false);
        // Press and drag both run the same angle mapping, so a click jumps the dial to the pointer
        // and a drag follows it; the change listener forwards each new value to the handler.
        jbcCircularSliderVolume.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                jbcCircularSliderVolumeMouseDragged(evt);
            }
        });
        jbcCircularSliderVolume.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jbcCircularSliderVolumeStateChanged(evt);
            }
        });
        jbcCircularSliderVolume.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jbcCircularSliderVolumeMousePressed(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbcCircularSliderVolumeMouseClicked(evt);
            }
        });

        jbcCircularSliderVolume.setBounds(500, 290, 70, 70);
        paneMax.add(jbcCircularSliderVolume, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton4WayUp.setBackground(new java.awt.Color(255, 255, 255));
        jButton4WayUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_top.jpg"))); // NOI18N
        jButton4WayUp.setAlignmentY(0.0F);
        jButton4WayUp.setBorder(null);
        jButton4WayUp.setBorderPainted(false);
        jButton4WayUp.setDefaultCapable(false);
        jButton4WayUp.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4WayUp.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_top_press.jpg"))); // NOI18N
        jButton4WayUp.setRequestFocusEnabled(false);
        jButton4WayUp.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_top_mouseover.jpg"))); // NOI18N
        jButton4WayUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lbl4WayUpKlick(evt);
            }
        });

        // The four arrow buttons are small strips placed around the wheel image jLabel4Way at
        // 370,288; each one's action first checks whether the display's navigation view is shown.
        jButton4WayUp.setBounds(399, 297, 17, 11);
        paneMax.add(jButton4WayUp, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton4WayDown.setBackground(new java.awt.Color(255, 255, 255));
        jButton4WayDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_bottom.jpg"))); // NOI18N
        jButton4WayDown.setAlignmentY(0.0F);
        jButton4WayDown.setBorderPainted(false);
        jButton4WayDown.setDefaultCapable(false);
        jButton4WayDown.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4WayDown.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_bottom_press.jpg"))); // NOI18N
        jButton4WayDown.setRequestFocusEnabled(false);
        jButton4WayDown.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_bottom_mouseover.jpg"))); // NOI18N
        jButton4WayDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lbl4WayDownClick(evt);
            }
        });

        jButton4WayDown.setBounds(399, 342, 17, 11);
        paneMax.add(jButton4WayDown, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton4WayLeft.setBackground(new java.awt.Color(255, 255, 255));
        jButton4WayLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_left.jpg"))); // NOI18N
        jButton4WayLeft.setAlignmentY(0.0F);
        jButton4WayLeft.setBorderPainted(false);
        jButton4WayLeft.setDefaultCapable(false);
        jButton4WayLeft.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4WayLeft.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_left_press.jpg"))); // NOI18N
        jButton4WayLeft.setRequestFocusEnabled(false);
        jButton4WayLeft.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_left_mouseover.jpg"))); // NOI18N
        jButton4WayLeft.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn4WayLeftKlick(evt);
            }
        });

        jButton4WayLeft.setBounds(377, 318, 12, 15);
        paneMax.add(jButton4WayLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton4WayRight.setBackground(new java.awt.Color(255, 255, 255));
        jButton4WayRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_right.jpg"))); // NOI18N
        jButton4WayRight.setAlignmentY(0.0F);
        jButton4WayRight.setBorderPainted(false);
        jButton4WayRight.setDefaultCapable(false);
        jButton4WayRight.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4WayRight.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_right_press.jpg"))); // NOI18N
        jButton4WayRight.setRequestFocusEnabled(false);
        jButton4WayRight.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad_pfeil_right_mouseover.jpg"))); // NOI18N
        jButton4WayRight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn4WayRightKlick(evt);
            }
        });

        jButton4WayRight.setBounds(425, 318, 12, 15);
        paneMax.add(jButton4WayRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelRight.setBackground(new java.awt.Color(255, 255, 255));
        jLabelRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_rechts.gif")));
        jLabelRight.setFocusable(false);
        jLabelRight.setInheritsPopupMenu(false);
        jLabelRight.setOpaque(true);
        jLabelRight.setRequestFocusEnabled(false);
        jLabelRight.setVerifyInputWhenFocusTarget(false);
        jLabelRight.setBounds(578, 92, 33, 280);
        paneMax.add(jLabelRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelBottomRight.setBackground(new java.awt.Color(255, 255, 255));
        jLabelBottomRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/player_untenrechts.gif")));
        jLabelBottomRight.setFocusable(false);
        jLabelBottomRight.setInheritsPopupMenu(false);
        jLabelBottomRight.setOpaque(true);
        jLabelBottomRight.setRequestFocusEnabled(false);
        jLabelBottomRight.setVerifyInputWhenFocusTarget(false);
        jLabelBottomRight.setBounds(578, 372, 33, 40);
        paneMax.add(jLabelBottomRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The number labels 1..5 sit left of the five favourite buttons at x 283, and 6..10 to
        // their right at x 328 or 333, one row per button, showing the slots of both banks.
        jLabelNo1.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/eins.jpg")));
        jLabelNo1.setFocusable(false);
        jLabelNo1.setInheritsPopupMenu(false);
        jLabelNo1.setOpaque(true);
        jLabelNo1.setRequestFocusEnabled(false);
        jLabelNo1.setVerifyInputWhenFocusTarget(false);
        jLabelNo1.setBounds(283, 100, 16, 29);
        paneMax.add(jLabelNo1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo2.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/zwei.jpg")));
        jLabelNo2.setFocusable(false);
        jLabelNo2.setInheritsPopupMenu(false);
        jLabelNo2.setOpaque(true);
        jLabelNo2.setRequestFocusEnabled(false);
        jLabelNo2.setVerifyInputWhenFocusTarget(false);
        jLabelNo2.setBounds(283, 145, 16, 29);
        paneMax.add(jLabelNo2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo3.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drei.jpg")));
        jLabelNo3.setFocusable(false);
        jLabelNo3.setInheritsPopupMenu(false);
        jLabelNo3.setOpaque(true);
        jLabelNo3.setRequestFocusEnabled(false);
        jLabelNo3.setVerifyInputWhenFocusTarget(false);
        jLabelNo3.setBounds(283, 190, 16, 29);
        paneMax.add(jLabelNo3, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo4.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/vier.jpg")));
        jLabelNo4.setFocusable(false);
        jLabelNo4.setInheritsPopupMenu(false);
        jLabelNo4.setOpaque(true);
        jLabelNo4.setRequestFocusEnabled(false);
        jLabelNo4.setVerifyInputWhenFocusTarget(false);
        jLabelNo4.setBounds(283, 235, 16, 29);
        paneMax.add(jLabelNo4, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo5.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/fuenf.jpg")));
        jLabelNo5.setFocusable(false);
        jLabelNo5.setInheritsPopupMenu(false);
        jLabelNo5.setOpaque(true);
        jLabelNo5.setRequestFocusEnabled(false);
        jLabelNo5.setVerifyInputWhenFocusTarget(false);
        jLabelNo5.setBounds(283, 280, 16, 29);
        paneMax.add(jLabelNo5, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo6.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/6.jpg"))); // NOI18N
        jLabelNo6.setAlignmentY(0.0F);
        jLabelNo6.setFocusable(false);
        jLabelNo6.setInheritsPopupMenu(false);
        jLabelNo6.setOpaque(true);
        jLabelNo6.setRequestFocusEnabled(false);
        jLabelNo6.setVerifyInputWhenFocusTarget(false);
        jLabelNo6.setBounds(328, 99, 20, 24);
        paneMax.add(jLabelNo6, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo7.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/7.jpg"))); // NOI18N
        jLabelNo7.setAlignmentY(0.0F);
        jLabelNo7.setFocusable(false);
        jLabelNo7.setInheritsPopupMenu(false);
        jLabelNo7.setOpaque(true);
        jLabelNo7.setRequestFocusEnabled(false);
        jLabelNo7.setVerifyInputWhenFocusTarget(false);
        jLabelNo7.setBounds(328, 145, 20, 24);
        paneMax.add(jLabelNo7, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo8.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/8.jpg"))); // NOI18N
        jLabelNo8.setAlignmentY(0.0F);
        jLabelNo8.setFocusable(false);
        jLabelNo8.setInheritsPopupMenu(false);
        jLabelNo8.setOpaque(true);
        jLabelNo8.setRequestFocusEnabled(false);
        jLabelNo8.setVerifyInputWhenFocusTarget(false);
        jLabelNo8.setBounds(328, 190, 20, 24);
        paneMax.add(jLabelNo8, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo9.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/9.jpg"))); // NOI18N
        jLabelNo9.setAlignmentY(0.0F);
        jLabelNo9.setFocusable(false);
        jLabelNo9.setInheritsPopupMenu(false);
        jLabelNo9.setOpaque(true);
        jLabelNo9.setRequestFocusEnabled(false);
        jLabelNo9.setVerifyInputWhenFocusTarget(false);
        jLabelNo9.setBounds(328, 235, 20, 24);
        paneMax.add(jLabelNo9, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelNo10.setBackground(new java.awt.Color(255, 255, 255));
        jLabelNo10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/10.jpg"))); // NOI18N
        jLabelNo10.setAlignmentY(0.0F);
        jLabelNo10.setFocusable(false);
        jLabelNo10.setInheritsPopupMenu(false);
        jLabelNo10.setOpaque(true);
        jLabelNo10.setRequestFocusEnabled(false);
        jLabelNo10.setVerifyInputWhenFocusTarget(false);
        jLabelNo10.setBounds(333, 280, 20, 24);
        paneMax.add(jLabelNo10, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The caption labels at y 217 sit above the transport buttons at y 235; their x positions
        // pair stop with 370, back with 415, play with 460 and forward with 505.
        jLabelStop.setBackground(new java.awt.Color(255, 255, 255));
        jLabelStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/stop.jpg"))); // NOI18N
        jLabelStop.setAlignmentY(0.0F);
        jLabelStop.setFocusable(false);
        jLabelStop.setInheritsPopupMenu(false);
        jLabelStop.setOpaque(true);
        jLabelStop.setRequestFocusEnabled(false);
        jLabelStop.setVerifyInputWhenFocusTarget(false);
        jLabelStop.setBounds(377, 217, 13, 15);
        paneMax.add(jLabelStop, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelBack.setBackground(new java.awt.Color(255, 255, 255));
        jLabelBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/back.jpg"))); // NOI18N
        jLabelBack.setAlignmentY(0.0F);
        jLabelBack.setFocusable(false);
        jLabelBack.setInheritsPopupMenu(false);
        jLabelBack.setOpaque(true);
        jLabelBack.setRequestFocusEnabled(false);
        jLabelBack.setVerifyInputWhenFocusTarget(false);
        jLabelBack.setBounds(420, 217, 13, 15);
        paneMax.add(jLabelBack, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelPlay.setBackground(new java.awt.Color(255, 255, 255));
        jLabelPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/play.jpg"))); // NOI18N
        jLabelPlay.setAlignmentY(0.0F);
        jLabelPlay.setFocusable(false);
        jLabelPlay.setInheritsPopupMenu(false);
        jLabelPlay.setOpaque(true);
        jLabelPlay.setRequestFocusEnabled(false);
        jLabelPlay.setVerifyInputWhenFocusTarget(false);
        jLabelPlay.setBounds(465, 217, 19, 15);
        paneMax.add(jLabelPlay, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelFwd.setBackground(new java.awt.Color(255, 255, 255));
        jLabelFwd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/forwards.jpg"))); // NOI18N
        jLabelFwd.setAlignmentY(0.0F);
        jLabelFwd.setFocusable(false);
        jLabelFwd.setInheritsPopupMenu(false);
        jLabelFwd.setOpaque(true);
        jLabelFwd.setRequestFocusEnabled(false);
        jLabelFwd.setVerifyInputWhenFocusTarget(false);
        jLabelFwd.setBounds(510, 217, 19, 15);
        paneMax.add(jLabelFwd, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabelQuit.setBackground(new java.awt.Color(255, 255, 255));
        jLabelQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/off.jpg"))); // NOI18N
        jLabelQuit.setAlignmentY(0.0F);
        jLabelQuit.setFocusable(false);
        jLabelQuit.setInheritsPopupMenu(false);
        jLabelQuit.setOpaque(true);
        jLabelQuit.setRequestFocusEnabled(false);
        jLabelQuit.setVerifyInputWhenFocusTarget(false);
        jLabelQuit.setBounds(557, 218, 13, 15);
        paneMax.add(jLabelQuit, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel4Way.setBackground(new java.awt.Color(255, 255, 255));
        jLabel4Way.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/rad.jpg")));
        jLabel4Way.setFocusable(false);
        jLabel4Way.setInheritsPopupMenu(false);
        jLabel4Way.setOpaque(true);
        jLabel4Way.setRequestFocusEnabled(false);
        jLabel4Way.setVerifyInputWhenFocusTarget(false);
        // Wheel image behind the four arrow buttons; it has no listener, so clicks go to the arrow
        // buttons that lie on top of its area.
        jLabel4Way.setBounds(370, 288, 73, 72);
        paneMax.add(jLabel4Way, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFav1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFav1.setBorder(null);
        btnFav1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFav1.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        // Favourite buttons use raw press, release and drag events instead of an action listener,
        // so the watcher sees the press and the release separately and a drag cancels through
        // favAbort.
        btnFav1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                btnFav1MouseDragged(evt);
            }
        });
        btnFav1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                btnFav1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                btnFav1MouseReleased(evt);
            }
        });

        btnFav1.setBounds(301, 100, 29, 28);
        paneMax.add(btnFav1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFav2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFav2.setBorder(null);
        btnFav2.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFav2.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnFav2.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                btnFav2MouseDragged(evt);
            }
        });
        btnFav2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                btnFav2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                btnFav2MouseReleased(evt);
            }
        });

        btnFav2.setBounds(300, 145, 29, 28);
        paneMax.add(btnFav2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFav3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFav3.setBorder(null);
        btnFav3.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFav3.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnFav3.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                btnFav3MouseDragged(evt);
            }
        });
        btnFav3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                btnFav3MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                btnFav3MouseReleased(evt);
            }
        });

        btnFav3.setBounds(300, 190, 29, 28);
        paneMax.add(btnFav3, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFav4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFav4.setBorder(null);
        btnFav4.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFav4.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnFav4.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                btnFav4MouseDragged(evt);
            }
        });
        btnFav4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                btnFav4MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                btnFav4MouseReleased(evt);
            }
        });

        btnFav4.setBounds(300, 235, 29, 28);
        paneMax.add(btnFav4, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFav5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFav5.setBorder(null);
        btnFav5.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFav5.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnFav5.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                btnFav5MouseDragged(evt);
            }
        });
        btnFav5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                btnFav5MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                btnFav5MouseReleased(evt);
            }
        });

        btnFav5.setBounds(300, 280, 29, 28);
        paneMax.add(btnFav5, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnFavToggle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnFavToggle.setBorder(null);
        btnFavToggle.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnFavToggle.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        // The bank toggle is a plain action button; a click switches _favOffset and the LEDs
        // immediately.
        btnFavToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFavToggleActionPerformed(evt);
            }
        });

        btnFavToggle.setBounds(300, 335, 29, 28);
        paneMax.add(btnFavToggle, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnStop.setBorder(null);
        btnStop.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnStop.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        // Stop, skip back, play and skip forward on the full face; their handlers mirror the
        // compact face's buttons, with focus returned to the display.
        btnStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStopActionPerformed(evt);
            }
        });

        btnStop.setBounds(370, 235, 29, 28);
        paneMax.add(btnStop, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnSkipBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnSkipBack.setBorder(null);
        btnSkipBack.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnSkipBack.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnSkipBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSkipBackActionPerformed(evt);
            }
        });

        btnSkipBack.setBounds(415, 235, 29, 28);
        paneMax.add(btnSkipBack, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnSkipForward.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnSkipForward.setBorder(null);
        btnSkipForward.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnSkipForward.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnSkipForward.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSkipForwardActionPerformed(evt);
            }
        });

        btnSkipForward.setBounds(505, 235, 29, 28);
        paneMax.add(btnSkipForward, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnPlay.setBorder(null);
        btnPlay.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnPlay.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnPlay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPlayActionPerformed(evt);
            }
        });

        btnPlay.setBounds(460, 235, 29, 28);
        paneMax.add(btnPlay, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // paneMax fills panePlayer exactly; paneMin is added later on the higher palette layer, so
        // whenever it is visible it covers paneMax's top-left corner.
        paneMax.setBounds(0, 0, 610, 407);
        panePlayer.add(paneMax, javax.swing.JLayeredPane.DEFAULT_LAYER);

        paneMin.setBackground(new java.awt.Color(255, 255, 255));
        paneMin.setOpaque(true);
        paneMin.setPreferredSize(new java.awt.Dimension(264, 257));
        // The compact face has no separate title strip, so the whole pane takes the press and drag
        // pair that moves the window in compact mode.
        paneMin.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                paneMindragMouseDragged(evt);
            }
        });
        paneMin.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                paneMindragMousePressed(evt);
            }
        });

        lblMiniTopRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_obenlinks.gif"))); // NOI18N
        lblMiniTopRight.setBounds(240, 0, 24, 26);
        paneMin.add(lblMiniTopRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniTop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_oben.gif"))); // NOI18N
        lblMiniTop.setBounds(24, 0, 216, 26);
        paneMin.add(lblMiniTop, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniTopLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_obenrechts.gif"))); // NOI18N
        lblMiniTopLeft.setBounds(0, 0, 24, 26);
        paneMin.add(lblMiniTopLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_links.gif"))); // NOI18N
        lblMiniLeft.setBounds(0, 24, 24, 205);
        paneMin.add(lblMiniLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_rechts.gif"))); // NOI18N
        lblMiniRight.setOpaque(true);
        // Only this border label is opaque; the other compact border images draw without filling
        // their backgrounds.
        lblMiniRight.setBounds(240, 26, 24, 205);
        paneMin.add(lblMiniRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniBottomLeft.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_untenlinks.gif"))); // NOI18N
        lblMiniBottomLeft.setBounds(0, 228, 24, 26);
        paneMin.add(lblMiniBottomLeft, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniBottomRight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_untenrechts.gif"))); // NOI18N
        lblMiniBottomRight.setBounds(240, 228, 24, 26);
        paneMin.add(lblMiniBottomRight, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniBottom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/miniplayer/miniplayer_unten.gif"))); // NOI18N
        lblMiniBottom.setBounds(24, 229, 216, 26);
        paneMin.add(lblMiniBottom, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnMiniStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnMiniStop.setBorder(null);
        btnMiniStop.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnMiniStop.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        // The compact transport row at y 180 repeats the full face's stop, back, play and forward
        // actions 45 pixels apart.
        btnMiniStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMiniStopActionPerformed(evt);
            }
        });

        btnMiniStop.setBounds(30, 180, 29, 28);
        paneMin.add(btnMiniStop, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnMiniSkipBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnMiniSkipBack.setBorder(null);
        btnMiniSkipBack.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnMiniSkipBack.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnMiniSkipBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMiniSkipBackActionPerformed(evt);
            }
        });

        btnMiniSkipBack.setBounds(75, 180, 29, 28);
        paneMin.add(btnMiniSkipBack, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnMiniPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnMiniPlay.setBorder(null);
        btnMiniPlay.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnMiniPlay.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnMiniPlay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMiniPlayActionPerformed(evt);
            }
        });

        btnMiniPlay.setBounds(120, 180, 29, 28);
        paneMin.add(btnMiniPlay, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnMiniSkipForward.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnMiniSkipForward.setBorder(null);
        btnMiniSkipForward.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnMiniSkipForward.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnMiniSkipForward.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMiniSkipForwardActionPerformed(evt);
            }
        });

        btnMiniSkipForward.setBounds(165, 180, 29, 28);
        paneMin.add(btnMiniSkipForward, javax.swing.JLayeredPane.DEFAULT_LAYER);

        btnMiniQuit.setBackground(new java.awt.Color(255, 255, 255));
        btnMiniQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf.jpg"))); // NOI18N
        btnMiniQuit.setBorderPainted(false);
        btnMiniQuit.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnMiniQuit.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_over.jpg"))); // NOI18N
        btnMiniQuit.setRequestFocusEnabled(false);
        btnMiniQuit.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/knopf_mouseover.jpg"))); // NOI18N
        btnMiniQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Quits the program with the same sequence as the full face's quit button.
                btnMiniQuitActionPerformed(evt);
            }
        });

        btnMiniQuit.setBounds(210, 180, 29, 29);
        paneMin.add(btnMiniQuit, javax.swing.JLayeredPane.DEFAULT_LAYER);

        lblMiniQuit.setBackground(new java.awt.Color(255, 255, 255));
        lblMiniQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/off.jpg"))); // NOI18N
        lblMiniQuit.setAlignmentY(0.0F);
        lblMiniQuit.setFocusable(false);
        lblMiniQuit.setInheritsPopupMenu(false);
        lblMiniQuit.setOpaque(true);
        lblMiniQuit.setRequestFocusEnabled(false);
        lblMiniQuit.setVerifyInputWhenFocusTarget(false);
        lblMiniQuit.setBounds(218, 160, 13, 15);
        // The compact captions go on PALETTE_LAYER so they are drawn above the buttons on the
        // default layer beneath them.
        paneMin.add(lblMiniQuit, javax.swing.JLayeredPane.PALETTE_LAYER);

        lblMiniFwd.setBackground(new java.awt.Color(255, 255, 255));
        lblMiniFwd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/forwards.jpg"))); // NOI18N
        lblMiniFwd.setAlignmentY(0.0F);
        lblMiniFwd.setFocusable(false);
        lblMiniFwd.setInheritsPopupMenu(false);
        lblMiniFwd.setOpaque(true);
        lblMiniFwd.setRequestFocusEnabled(false);
        lblMiniFwd.setVerifyInputWhenFocusTarget(false);
        lblMiniFwd.setBounds(170, 160, 19, 15);
        paneMin.add(lblMiniFwd, javax.swing.JLayeredPane.PALETTE_LAYER);

        lblMiniPlay.setBackground(new java.awt.Color(255, 255, 255));
        lblMiniPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/play.jpg"))); // NOI18N
        lblMiniPlay.setAlignmentY(0.0F);
        lblMiniPlay.setFocusable(false);
        lblMiniPlay.setInheritsPopupMenu(false);
        lblMiniPlay.setOpaque(true);
        lblMiniPlay.setRequestFocusEnabled(false);
        lblMiniPlay.setVerifyInputWhenFocusTarget(false);
        lblMiniPlay.setBounds(125, 160, 19, 15);
        paneMin.add(lblMiniPlay, javax.swing.JLayeredPane.PALETTE_LAYER);

        lblMiniBack.setBackground(new java.awt.Color(255, 255, 255));
        lblMiniBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/back.jpg"))); // NOI18N
        lblMiniBack.setAlignmentY(0.0F);
        lblMiniBack.setFocusable(false);
        lblMiniBack.setInheritsPopupMenu(false);
        lblMiniBack.setOpaque(true);
        lblMiniBack.setRequestFocusEnabled(false);
        lblMiniBack.setVerifyInputWhenFocusTarget(false);
        lblMiniBack.setBounds(80, 160, 13, 15);
        paneMin.add(lblMiniBack, javax.swing.JLayeredPane.PALETTE_LAYER);

        lblMiniStop.setBackground(new java.awt.Color(255, 255, 255));
        lblMiniStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/stop.jpg"))); // NOI18N
        lblMiniStop.setAlignmentY(0.0F);
        lblMiniStop.setFocusable(false);
        lblMiniStop.setInheritsPopupMenu(false);
        lblMiniStop.setOpaque(true);
        lblMiniStop.setRequestFocusEnabled(false);
        lblMiniStop.setVerifyInputWhenFocusTarget(false);
        lblMiniStop.setBounds(37, 160, 13, 15);
        paneMin.add(lblMiniStop, javax.swing.JLayeredPane.PALETTE_LAYER);

        volSlider.setBackground(new java.awt.Color(255, 255, 255));
        // Only the maximum is raised to 260; the minimum stays at JSlider's default 0. This slider
        // drives the same setVolume as the dial.
        volSlider.setMaximum(260);
        volSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                volSliderStateChanged(evt);
            }
        });
        volSlider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                volSliderMouseReleased(evt);
            }
        });

        volSlider.setBounds(40, 210, 190, 25);
        // MODAL_LAYER keeps the slider and logo above the compact pane's border images and
        // captions.
        paneMin.add(volSlider, javax.swing.JLayeredPane.MODAL_LAYER);

        lblMiniLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/logo.jpg"))); // NOI18N
        lblMiniLogo.setBounds(30, 18, 89, 20);
        paneMin.add(lblMiniLogo, javax.swing.JLayeredPane.MODAL_LAYER);

        btnMax.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren.jpg"))); // NOI18N
        btnMax.setBorder(null);
        btnMax.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_mousedown.jpg"))); // NOI18N
        btnMax.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_mouseover.jpg"))); // NOI18N
        btnMax.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnMaxMouseClicked(evt);
            }
        });

        btnMax.setBounds(230, 22, 9, 9);
        // DRAG_LAYER keeps this button, which calls toggleMinMax, above the compact top border.
        paneMin.add(btnMax, javax.swing.JLayeredPane.DRAG_LAYER);

        jButtonMinimizeAppMini.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app.jpg"))); // NOI18N
        jButtonMinimizeAppMini.setBorder(null);
        jButtonMinimizeAppMini.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app_mousedown.jpg"))); // NOI18N
        jButtonMinimizeAppMini.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/minimieren_app_mouseover.jpg"))); // NOI18N
        jButtonMinimizeAppMini.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PlayerJFrame.this.setState(javax.swing.JFrame.ICONIFIED);
            }
        });

        // Iconify button of the compact face, 13 pixels left of btnMax, with the same behaviour as
        // its full-face counterpart.
        jButtonMinimizeAppMini.setBounds(217, 22, 9, 9);
        paneMin.add(jButtonMinimizeAppMini, javax.swing.JLayeredPane.DRAG_LAYER);

        paneMin.setBounds(0, 0, 264, 257);
        // The palette layer puts the compact face above paneMax; which face shows is decided only
        // by the two visibility flags set in the constructor and in toggleMinMax.
        panePlayer.add(paneMin, javax.swing.JLayeredPane.PALETTE_LAYER);

        getContentPane().add(panePlayer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 610, 407));

        // pack sizes the frame to its content, then setSize fixes it at 610x520, taller than the
        // 407-pixel panel; toggleMinMax later adds or subtracts the deltas from these bounds.
        pack();
        setSize(610,520);
    }// </editor-fold>//GEN-END:initComponents

     /**
      * Turns a click into a dial value. dx and dy are the offset from the 70x70 dial's centre
      * (35,35), and winkel is the angle in degrees clockwise from the right, since screen y grows
      * downward. Above 140 the value is winkel - 140, below 80 it is winkel + 220, so values run
      * 0..299 round the dial and 80..140 is a dead band near the bottom. Left (10,35): winkel 180
      * gives 40; top (35,10): winkel 270 gives 130; right (60,35): winkel 0 gives 220.
      */
     private void jbcCircularSliderVolumeMousePressed(MouseEvent evt) {//GEN-FIRST:event_jbcCircularSliderVolumeMousePressed
         double dx=evt.getX()-35;
         double dy=evt.getY()-35;
         double dist=Math.sqrt(dx*dx+dy*dy);

         // acos only returns 0..180 degrees, so the sign of dy is used to place the point in the
         // lower or the upper half.
         double winkel=Math.acos(dx/dist)/Math.PI*180;

         if (dy<0) {
             winkel=360-winkel;
         }
         // Within 5 pixels of the centre the angle changes too sharply with small moves, and at
         // distance 0 dx/dist is NaN, so such points leave the value unchanged.
         if (dist>5) {
             if (winkel>140) {
                 // The cast truncates, so winkel 200.7 gives 60.
                 jbcCircularSliderVolume.setValue((int) (winkel-140.0));
             } else {
                 if (winkel<80) {
                    jbcCircularSliderVolume.setValue((int) (winkel+220.0));
                 }
             }
         }
    }//GEN-LAST:event_jbcCircularSliderVolumeMousePressed

     /**
      * Same mapping as the press handler, applied on every drag event so the dial follows the
      * pointer; while the pointer is inside the 80..140 band the value stays where it was.
      */
     private void jbcCircularSliderVolumeMouseDragged(MouseEvent evt) {//GEN-FIRST:event_jbcCircularSliderVolumeMouseDragged
         double dx=evt.getX()-35;
         double dy=evt.getY()-35;
         double dist=Math.sqrt(dx*dx+dy*dy);

         double winkel=Math.acos(dx/dist)/Math.PI*180;

         if (dy<0) {
             winkel=360-winkel;
         }
         if (dist>5) {
             if (winkel>140) {
                 jbcCircularSliderVolume.setValue((int) (winkel-140.0));
             } else {
                 if (winkel<80) {
                    jbcCircularSliderVolume.setValue((int) (winkel+220.0));
                 }
             }
         }
    }//GEN-LAST:event_jbcCircularSliderVolumeMouseDragged

private void jbcCircularSliderVolumeMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jbcCircularSliderVolumeMouseClicked
}//GEN-LAST:event_jbcCircularSliderVolumeMouseClicked

/**
 * Switches faces; btnMax on the compact face calls the same method.
 */
private void jButtonMinimizeMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jButtonMinimizeMouseClicked
    toggleMinMax();
}//GEN-LAST:event_jButtonMinimizeMouseClicked

private void paneMindragMousePressed(MouseEvent evt) {//GEN-FIRST:event_paneMindragMousePressed
    // Sets the shared offset read by paneMindragMouseDragged.
    offset=evt.getPoint();
}//GEN-LAST:event_paneMindragMousePressed

/**
 * Moves the frame by the pointer's distance from where it was pressed. Example: press at (50,20),
 * drag to (80,15): p becomes (30,-5) and the frame moves 30 right and 5 up. The pane moves with
 * the frame, so the next event is measured against the same offset again.
 */
private void paneMindragMouseDragged(MouseEvent evt) {//GEN-FIRST:event_paneMindragMouseDragged
    Point p=evt.getPoint();
    p.translate(-offset.x, -offset.y);
    Point loc=getLocationOnScreen();
    loc.translate(p.x, p.y);
    setLocation(loc.x, loc.y);
}//GEN-LAST:event_paneMindragMouseDragged

private void btnMaxMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnMaxMouseClicked
    toggleMinMax();
}//GEN-LAST:event_btnMaxMouseClicked

private void volSliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_volSliderMouseReleased
    // Once the user lets go of the slider, focus goes back to the display.
    _display.requestFocusInWindow();
}//GEN-LAST:event_volSliderMouseReleased

private void volSliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_volSliderStateChanged
    // Fires for every model change, including toggleMinMax's setValue, not only for user drags.
    _handler.setVolume(volSlider.getValue());
}//GEN-LAST:event_volSliderStateChanged

private void btnMiniQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiniQuitActionPerformed
    // Stops playback, lets the handler run its exit step, saves the window state and ends the JVM;
    // SaveSettings must run before System.exit, since nothing after that call executes.
    _handler.doStop();
    _handler.onExit();
    SaveSettings();
    System.exit(0);
}//GEN-LAST:event_btnMiniQuitActionPerformed

private void btnMiniSkipForwardActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiniSkipForwardActionPerformed
    // Focus returns to the display after the skip.
    _handler.doSkipForward();
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnMiniSkipForwardActionPerformed

private void btnMiniPlayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiniPlayActionPerformed
    _handler.doPlay();
}//GEN-LAST:event_btnMiniPlayActionPerformed

private void btnMiniSkipBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiniSkipBackActionPerformed
    _handler.doSkipBack();
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnMiniSkipBackActionPerformed

private void btnMiniStopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiniStopActionPerformed
    // Nav mode is entered only when doStop returns true.
    if(_handler.doStop()) {
        _display.initNavMode();
    }
}//GEN-LAST:event_btnMiniStopActionPerformed

private void formMousePressed(MouseEvent evt) {//GEN-FIRST:event_formMousePressed
    // Sets the shared offset read by formMouseDragged.
    offset=evt.getPoint();
}//GEN-LAST:event_formMousePressed

private void formMouseDragged(MouseEvent evt) {//GEN-FIRST:event_formMouseDragged
    // Without a recorded press there is no reference point, so the drag is ignored.
    if (offset==null) return;
    Point p=evt.getPoint();
    p.translate(-offset.x, -offset.y);
    Point loc=getLocationOnScreen();
    loc.translate(p.x, p.y);
    setLocation(loc.x, loc.y);
}//GEN-LAST:event_formMouseDragged

private void jLabelTopMousePressed(MouseEvent evt) {//GEN-FIRST:event_jLabelTopMousePressed
    // Sets the shared offset read by jLabelTopMouseDragged.
    offset=evt.getPoint();
}//GEN-LAST:event_jLabelTopMousePressed

private void jLabelTopMouseDragged(MouseEvent evt) {//GEN-FIRST:event_jLabelTopMouseDragged
    // Same arithmetic as the other drag handlers, measured inside the top border label.
    Point p=evt.getPoint();
    p.translate(-offset.x, -offset.y);
    Point loc=getLocationOnScreen();
    loc.translate(p.x, p.y);
    setLocation(loc.x, loc.y);
}//GEN-LAST:event_jLabelTopMouseDragged

private void jButtonHelpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonHelpActionPerformed
    // Help mode has no field of its own: a null tooltip on btnFav1 means off, so this click turns
    // it on; anything else turns it off.
    if(btnFav1.getToolTipText() == null) {
        startHelpMode();
    }
    else {
        stopHelpMode();
    }
}//GEN-LAST:event_jButtonHelpActionPerformed

private void btnFav5MouseDragged(MouseEvent evt) {//GEN-FIRST:event_btnFav5MouseDragged
    // Dragging any favourite button cancels the press through favAbort; the other four drag
    // handlers below do the same.
    favAbort();
}//GEN-LAST:event_btnFav5MouseDragged

private void btnFav4MouseDragged(MouseEvent evt) {//GEN-FIRST:event_btnFav4MouseDragged
    favAbort();
}//GEN-LAST:event_btnFav4MouseDragged

private void btnFav3MouseDragged(MouseEvent evt) {//GEN-FIRST:event_btnFav3MouseDragged
    favAbort();
}//GEN-LAST:event_btnFav3MouseDragged

private void btnFav2MouseDragged(MouseEvent evt) {//GEN-FIRST:event_btnFav2MouseDragged
    favAbort();
}//GEN-LAST:event_btnFav2MouseDragged

private void btnFav1MouseDragged(MouseEvent evt) {//GEN-FIRST:event_btnFav1MouseDragged
    favAbort();
}//GEN-LAST:event_btnFav1MouseDragged

private void btnPlayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPlayActionPerformed
    // Focus returns to the display after play.
    _handler.doPlay();
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnPlayActionPerformed

private void btnSkipForwardActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSkipForwardActionPerformed
    _handler.doSkipForward();
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnSkipForwardActionPerformed

private void btnSkipBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSkipBackActionPerformed
    _handler.doSkipBack();
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnSkipBackActionPerformed

private void btnStopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStopActionPerformed
    // Nav mode is entered only when doStop returns true.
    if(_handler.doStop()) {
        _display.initNavMode();
    }
}//GEN-LAST:event_btnStopActionPerformed

private void btnFavToggleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFavToggleActionPerformed
    // Flips between bank offset -1 and 4 and swaps the LED images to show which bank is active,
    // then returns focus to the display.
    if (_favOffset == -1) {
        jLabelLED_left.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_off.jpg"))); // NOI18N
        jLabelLED_right.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_an.jpg"))); // NOI18N
        _favOffset = 4;
    } else {
        jLabelLED_left.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_an.jpg"))); // NOI18N
        jLabelLED_right.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/led_off.jpg"))); // NOI18N
        _favOffset = -1;
    }
    _display.requestFocusInWindow();
}//GEN-LAST:event_btnFavToggleActionPerformed

private void btnFav5MouseReleased(MouseEvent evt) {//GEN-FIRST:event_btnFav5MouseReleased
    // Each favourite button passes its fixed number 1..5; the bank offset is added inside favDown
    // and favUp.
    favUp(5);
}//GEN-LAST:event_btnFav5MouseReleased

private void btnFav5MousePressed(MouseEvent evt) {//GEN-FIRST:event_btnFav5MousePressed
    favDown(5);
}//GEN-LAST:event_btnFav5MousePressed

private void btnFav4MouseReleased(MouseEvent evt) {//GEN-FIRST:event_btnFav4MouseReleased
    favUp(4);
}//GEN-LAST:event_btnFav4MouseReleased

private void btnFav4MousePressed(MouseEvent evt) {//GEN-FIRST:event_btnFav4MousePressed
    favDown(4);
}//GEN-LAST:event_btnFav4MousePressed

private void btnFav3MouseReleased(MouseEvent evt) {//GEN-FIRST:event_btnFav3MouseReleased
    favUp(3);
}//GEN-LAST:event_btnFav3MouseReleased

private void btnFav3MousePressed(MouseEvent evt) {//GEN-FIRST:event_btnFav3MousePressed
    favDown(3);
}//GEN-LAST:event_btnFav3MousePressed

private void btnFav2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_btnFav2MouseReleased
    favUp(2);
}//GEN-LAST:event_btnFav2MouseReleased

private void btnFav2MousePressed(MouseEvent evt) {//GEN-FIRST:event_btnFav2MousePressed
    favDown(2);
}//GEN-LAST:event_btnFav2MousePressed

private void btnFav1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_btnFav1MouseReleased
    favUp(1);
}//GEN-LAST:event_btnFav1MouseReleased

private void btnFav1MousePressed(MouseEvent evt) {//GEN-FIRST:event_btnFav1MousePressed
    favDown(1);
}//GEN-LAST:event_btnFav1MousePressed

private void jButtonInfoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonInfoActionPerformed
    // Toggles the drawer; the button exists only on the full face, and toggleMinMax closes the
    // drawer on the way to compact mode.
    _drawer.toggle();
}//GEN-LAST:event_jButtonInfoActionPerformed

private void lbl4WayDownClick(ActionEvent evt) {//GEN-FIRST:event_lbl4WayDownClick
    // When the display's navigation view is shown, down moves the selection; otherwise the first
    // press of any arrow only opens nav mode.
    if(_display.navVisible()) {
        _display.moveSelection(false); // down
    }
    else {
        _display.initNavMode();
    }
}//GEN-LAST:event_lbl4WayDownClick

private void lbl4WayUpKlick(ActionEvent evt) {//GEN-FIRST:event_lbl4WayUpKlick
    // Up moves the selection when navigation is shown, otherwise nav mode is opened.
    if(_display.navVisible()) {
        _display.moveSelection(true); // up
    }
    else {
        _display.initNavMode();
    }
}//GEN-LAST:event_lbl4WayUpKlick

private void btn4WayRightKlick(ActionEvent evt) {//GEN-FIRST:event_btn4WayRightKlick
    // Right selects the highlighted entry through the handler when navigation is shown.
    if(_display.navVisible()) {
        _handler.doSelect();
    }
    else {
        _display.initNavMode();
    }
}//GEN-LAST:event_btn4WayRightKlick

private void btn4WayLeftKlick(ActionEvent evt) {//GEN-FIRST:event_btn4WayLeftKlick
    // Left asks the handler to go to the parent level when navigation is shown.
    if(_display.navVisible()) {
        _handler.doParentDir();
    }
    else {
        _display.initNavMode();
    }
}//GEN-LAST:event_btn4WayLeftKlick

     private void jbcCircularSliderVolumeStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jbcCircularSliderVolumeStateChanged
         // Reads the value from the event source and forwards each change to setVolume.
         JbcCircularSlider slider = (JbcCircularSlider) evt.getSource();
         int value = slider.getValue();
         _handler.setVolume(value);
    }//GEN-LAST:event_jbcCircularSliderVolumeStateChanged

    private void jButtonQuitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonQuitActionPerformed
        // Same shutdown sequence as the compact face's quit button: stop, exit step, save, then
        // System.exit.
        _handler.doStop();
        _handler.onExit();
        SaveSettings();
        System.exit(0);
    }//GEN-LAST:event_jButtonQuitActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFav1;
    private javax.swing.JButton btnFav2;
    private javax.swing.JButton btnFav3;
    private javax.swing.JButton btnFav4;
    private javax.swing.JButton btnFav5;
    private javax.swing.JButton btnFavToggle;
    private javax.swing.JButton btnMax;
    private javax.swing.JButton btnMiniPlay;
    private javax.swing.JButton btnMiniQuit;
    private javax.swing.JButton btnMiniSkipBack;
    private javax.swing.JButton btnMiniSkipForward;
    private javax.swing.JButton btnMiniStop;
    private javax.swing.JButton btnPlay;
    private javax.swing.JButton btnSkipBack;
    private javax.swing.JButton btnSkipForward;
    private javax.swing.JButton btnStop;
    private javax.swing.JButton jButton4WayDown;
    private javax.swing.JButton jButton4WayLeft;
    private javax.swing.JButton jButton4WayRight;
    private javax.swing.JButton jButton4WayUp;
    private javax.swing.JButton jButtonHelp;
    private javax.swing.JButton jButtonInfo;
    private javax.swing.JButton jButtonMinimize;
    private javax.swing.JButton jButtonMinimizeAppNormal;
    private javax.swing.JButton jButtonMinimizeAppMini;
    private javax.swing.JButton jButtonQuit;
    /**
     * Wheel image behind the four arrow buttons; in help mode it carries the single tooltip for
     * all four.
     */
    private javax.swing.JLabel jLabel4Way;
    private javax.swing.JLabel jLabelBack;
    private javax.swing.JLabel jLabelBottom;
    private javax.swing.JLabel jLabelBottomLeft;
    private javax.swing.JLabel jLabelBottomRight;
    private javax.swing.JLabel jLabelFwd;
    /**
     * Lit while the first bank (_favOffset -1) is active.
     */
    private javax.swing.JLabel jLabelLED_left;
    /**
     * Lit while the second bank (_favOffset 4) is active.
     */
    private javax.swing.JLabel jLabelLED_right;
    private javax.swing.JLabel jLabelLeft;
    private javax.swing.JLabel jLabelLogo;
    private javax.swing.JLabel jLabelNo1;
    private javax.swing.JLabel jLabelNo10;
    private javax.swing.JLabel jLabelNo2;
    private javax.swing.JLabel jLabelNo3;
    private javax.swing.JLabel jLabelNo4;
    private javax.swing.JLabel jLabelNo5;
    private javax.swing.JLabel jLabelNo6;
    private javax.swing.JLabel jLabelNo7;
    private javax.swing.JLabel jLabelNo8;
    private javax.swing.JLabel jLabelNo9;
    private javax.swing.JLabel jLabelPlay;
    private javax.swing.JLabel jLabelQuit;
    private javax.swing.JLabel jLabelRight;
    private javax.swing.JLabel jLabelSpeaker;
    private javax.swing.JLabel jLabelStop;
    private javax.swing.JLabel jLabelTop;
    private javax.swing.JLabel jLabelTopLeft;
    private javax.swing.JLabel jLabelTopRight;
    /**
     * Round volume dial of the full face; its values come from the angle mapping in the press and
     * drag handlers.
     */
    private jbc.beans.JbcCircularSlider jbcCircularSliderVolume;
    private javax.swing.JLabel lblMiniBack;
    private javax.swing.JLabel lblMiniBottom;
    private javax.swing.JLabel lblMiniBottomLeft;
    private javax.swing.JLabel lblMiniBottomRight;
    private javax.swing.JLabel lblMiniFwd;
    private javax.swing.JLabel lblMiniLeft;
    private javax.swing.JLabel lblMiniLogo;
    private javax.swing.JLabel lblMiniPlay;
    private javax.swing.JLabel lblMiniQuit;
    private javax.swing.JLabel lblMiniRight;
    private javax.swing.JLabel lblMiniStop;
    private javax.swing.JLabel lblMiniTop;
    private javax.swing.JLabel lblMiniTopLeft;
    private javax.swing.JLabel lblMiniTopRight;
    /**
     * Full face, 610x407 on the default layer of panePlayer; shown while paneMin is hidden.
     */
    private javax.swing.JLayeredPane paneMax;
    /**
     * Compact face, 264x257 on the palette layer; its visibility is the mode flag used throughout
     * the class.
     */
    private javax.swing.JLayeredPane paneMin;
    /**
     * Layered container holding both faces and the display, placed at the content pane's origin.
     */
    private javax.swing.JLayeredPane panePlayer;
    /**
     * Volume slider of the compact face, 0..260; toggleMinMax copies the handler volume into it on
     * the way to compact mode.
     */
    private javax.swing.JSlider volSlider;
    // End of variables declaration//GEN-END:variables
    }
