/*
 * Drives the assembled player end to end through TestPlayer, one test per job: browsing, playback,
 * the track title, skipping, volume, favourites, server messages, the mini view, the about and
 * help windows, the info drawer, quitting, logging and the stored pro flag. The helpers fire key
 * and mouse events straight at a component's listeners, read private fields by name through
 * TestPlayer.field, and step through the navigation list until a wanted entry is selected. Each
 * test that starts a player keeps it in p so that closePlayer can close it afterwards. Tests that
 * quit install a security manager first, which turns System.exit into a SecurityException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import directory.Directory;
import stubs.DesktopOS;
import ui.AboutPanel;
import ui.HelpPanel;
import ui.ScrollPanel;
import jbc.beans.JbcCircularSlider;
import utils.Logging;
import utils.PropSecure;

/**
 * One test a job of the player, driving the classes as iRadio joins them.
 */
public class PlayerJobsTest {

    /**
     * Player of the current test; it stays null in tests that build no player, and those leave
     * closePlayer nothing to do.
     */
    private TestPlayer p;

    @After
    public void closePlayer() throws Exception {
        // Removes any manager left by forbidExit before anything else, so later code and later
        // tests can exit normally again.
        System.setSecurityManager(null);
        // Only a frame that is still displayable is closed; a test that already closed or disposed
        // its player is skipped here.
        if (p != null && p.frame.isDisplayable()) {
            p.close();
        }
    }

    /**
     * Calls every key listener of c directly with a KEY_PRESSED event, bypassing focus and the
     * event queue, so the handlers run on the test thread before key returns; CHAR_UNDEFINED is
     * used because only the key code is read.
     */
    private static void key(Component c, int keyCode) {
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    /**
     * Builds a button-1 event at (5,5) with click count 1; ids other than pressed and released go
     * to mouseClicked. Sending press and release as separate calls lets a test hold a button for a
     * chosen time between them.
     */
    private static void mouse(Component c, int id) {
        MouseEvent e = new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1);
        for (MouseListener l : c.getMouseListeners()) {
            if (id == MouseEvent.MOUSE_PRESSED) {
                l.mousePressed(e);
            } else if (id == MouseEvent.MOUSE_RELEASED) {
                l.mouseReleased(e);
            } else {
                l.mouseClicked(e);
            }
        }
    }

    /**
     * Reads a private field of the player's frame by its name.
     */
    private Object frameField(String name) throws Exception {
        return TestPlayer.field(p.frame, name);
    }

    /**
     * The navigation list sits in the display under the field name lstNav.
     */
    private JList list() throws Exception {
        return (JList) TestPlayer.field(p.display, "lstNav");
    }

    /** What the bottom line shows: n/m */
    private String position() throws Exception {
        // getSelectedIndex is zero-based, so the first of three entries gives "1/3", and no
        // selection at all would give "0/3".
        return (list().getSelectedIndex() + 1) + "/" + list().getModel().getSize();
    }

    /**
     * Starts from the first entry and moves the selection with moveSelection(false) at most once
     * per list entry until the display's selection reads name. The bound ends the loop when the
     * name is missing, and the assert then reports it.
     */
    private void select(String name) throws Exception {
        list().setSelectedValue(list().getModel().getElementAt(0), false);
        for (int i = 0; i < list().getModel().getSize() && !p.display.getSelection().toString().equals(name); i++) {
            p.display.moveSelection(false);
        }
        assertEquals(name, p.display.getSelection().toString());
    }

    /**
     * Each name is selected and entered with doSelect, and the handler's current node must take
     * that title, so ("Genres", "Rock") walks two levels down from the current page.
     */
    private void enter(String... path) throws Exception {
        for (String dir : path) {
            select(dir);
            p.handler.doSelect();
            assertEquals(dir, p.handler.getCurrentNode().getTitle());
        }
    }

    /**
     * Waits up to ten seconds for all three conditions at once: PLAY mode, the handler playing,
     * and the current station carrying the given name.
     */
    private void play(String station) throws Exception {
        select(station);
        p.handler.doPlay();
        TestPlayer.waitFor(station + " playing", () -> p.handler.getMode() == PlayerMode.PLAY && p.handler.isPlaying()
                && p.handler.getCurrentStation().getName().equals(station), 10000);
    }

    /**
     * The stop button is clicked again on every poll of waitFor until the handler no longer plays,
     * for at most three seconds.
     */
    private void stop() throws Exception {
        AbstractButton stop = (AbstractButton) frameField("btnStop");
        TestPlayer.waitFor("stopped", () -> {
            stop.doClick();
            return !p.handler.isPlaying();
        }, 3000);
    }

    /**
     * Writes user.properties into home/.noxon_iradio from alternating key and value arguments,
     * before a player starts on that home; an odd count of arguments ends in an
     * ArrayIndexOutOfBoundsException at keyValues[i + 1].
     */
    private static void writeProperties(File home, String... keyValues) throws Exception {
        File dir = new File(home, ".noxon_iradio");
        dir.mkdirs();
        Properties props = new Properties();
        for (int i = 0; i < keyValues.length; i += 2) {
            props.setProperty(keyValues[i], keyValues[i + 1]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "user.properties"))) {
            props.store(out, null);
        }
    }

    @Test
    public void browseWrapsAroundAndGoesIntoADirectoryAndBack() throws Exception {
        p = TestPlayer.start("Mac OS X");
        JList list = list();
        // The top page holds Genres, Local Radio and News, with the first entry selected.
        assertEquals("1/3", position());
        // Up from the first entry wraps around to the last one.
        key(list, KeyEvent.VK_UP);
        assertEquals("News", p.display.getSelection().toString());
        assertEquals("3/3", position());
        ((AbstractButton) frameField("jButton4WayDown")).doClick();
        // Down from the last entry wraps around to the first.
        assertEquals("Genres", p.display.getSelection().toString());
        key(list, KeyEvent.VK_DOWN);
        assertEquals("2/3", position());

        ((AbstractButton) frameField("jButton4WayRight")).doClick();
        // The right button entered the selected entry, Local Radio, whose page has two entries.
        assertEquals("Local Radio", p.handler.getCurrentNode().getTitle());
        TestPlayer.waitFor("the first entry selected", () -> position().equals("1/2"), 3000);
        assertTrue(((JLabel) TestPlayer.field(p.display, "lblCanGoLeft")).isVisible());

        // Backspace returns to the parent page and reselects the entry that was entered, at 2/3;
        // the left-arrow label only shows below the top page.
        key(list, KeyEvent.VK_BACK_SPACE);
        assertEquals("RadioNative", p.handler.getCurrentNode().getTitle());
        assertEquals("Local Radio", p.display.getSelection().toString());
        assertEquals("2/3", position());
        assertFalse(((JLabel) TestPlayer.field(p.display, "lblCanGoLeft")).isVisible());
    }

    @Test
    public void playShowsStationBitrateAndTitleAndOfflineIsNotAvailable() throws Exception {
        p = TestPlayer.start("Mac OS X");
        enter("Genres", "Rock");
        play("Radio Bob");
        // Radio Bob's bitrate comes from the directory as a string.
        assertEquals("192", p.handler.getCurrentStation().getBW());
        TestPlayer.waitFor("the stream's title", () -> p.handler.trackData().equals("Nirvana - Come as You Are"), 5000);
        assertEquals(PlayerMode.PLAY, p.handler.getMode());

        stop();
        assertEquals(PlayerMode.NAV, p.handler.getMode());
        // Two doParentDir calls climb from Rock back to the top page before News is entered.
        p.handler.doParentDir();
        p.handler.doParentDir();
        enter("News");
        select("Offline FM");
        p.handler.doPlay();
        JLabel message = (JLabel) TestPlayer.field(p.display, "lblMessage");
        // Offline FM cannot be played: within fifteen seconds the display shows "Station not
        // available", and the player stays in NAV mode with the list visible.
        TestPlayer.waitFor("not available", () -> message.isVisible() && message.getText().equals("Station not available"), 15000);
        assertFalse(p.handler.isPlaying());
        assertEquals(PlayerMode.NAV, p.handler.getMode());
        assertTrue(list().isVisible());
    }

    @Test
    public void trackTitleShowsAgainOnlyWhenItChanges() throws Exception {
        // ScrollPanel is driven alone on the Swing thread; each paint updates _scrolltext, which
        // is read after it.
        ScrollPanel panel = new ScrollPanel();
        String[] shown = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel.setSize(200, 40);
                panel.setStation("Rock Antenne");
                panel.setMeta("Queen");
                panel.paint(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
                shown[0] = (String) TestPlayer.field(panel, "_scrolltext");
                // the title was held, the name shows again; the same title comes as a new string
                panel.setStation("Rock Antenne");
                panel.setMeta(new String("Queen"));
                panel.paint(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
                shown[1] = (String) TestPlayer.field(panel, "_scrolltext");
            } catch (Exception ex) {
                // Checked exceptions from the reflective field read are wrapped, since the
                // Runnable cannot throw them; invokeAndWait then hands them on as an
                // InvocationTargetException that fails the test.
                throw new IllegalStateException(ex);
            }
        });
        // The first paint shows the new title; after the same title comes again, the station name
        // shows, so an equal title does not replace it.
        assertEquals("Queen", shown[0]);
        assertEquals("Rock Antenne", shown[1]);
    }

    @Test
    public void stopAndSkipForwardPlaysTheNextStation() throws Exception {
        p = TestPlayer.start("Mac OS X");
        enter("Genres", "Rock");
        play("Rock Antenne");
        ((AbstractButton) frameField("btnSkipForward")).doClick();
        // Skip forward plays the next station of Rock, Radio Bob after Rock Antenne.
        TestPlayer.waitFor("next station", () -> p.handler.isPlaying()
                && p.handler.getCurrentStation().getName().equals("Radio Bob"), 15000);
        stop();
        // With nothing playing, doStop returns false.
        assertFalse("nothing to stop", p.handler.doStop());
    }

    @Test
    public void knobAndMiniSliderReachThePlayersVolume() throws Exception {
        p = TestPlayer.start("Mac OS X");
        enter("Genres", "Jazz");
        play("Jazz Radio");
        // System.out is captured during both volume changes because the playback back end prints
        // the volume it receives; the finally block restores the real stream.
        PrintStream out = System.out;
        ByteArrayOutputStream told = new ByteArrayOutputStream();
        System.setOut(new PrintStream(told, true));
        try {
            ((JbcCircularSlider) frameField("jbcCircularSliderVolume")).setValue(52);
            ((JSlider) frameField("volSlider")).setValue(26);
        } finally {
            System.setOut(out);
        }
        String printed = new String(told.toByteArray(), StandardCharsets.UTF_8);
        // The knob's 52 and the slider's 26 each reach the back end, printed as 0.2 and 0.1, and
        // the handler keeps the last value set.
        assertTrue(printed, printed.contains("QuickTime: volume 0.2 "));
        assertTrue(printed, printed.contains("QuickTime: volume 0.1 "));
        assertEquals(26, p.handler.getVolume());
    }

    @Test
    public void favouritesAreSavedPlayedToggledDeletedAndKept() throws Exception {
        // A fresh home directory gives the favourites their own properties file, which the second
        // player below reads again.
        File home = Files.createTempDirectory("home").toFile();
        p = TestPlayer.start("Mac OS X", home);
        Component fav1 = (Component) frameField("btnFav1");
        enter("Local Radio", "Hamburg");
        play("Alster Radio");
        // Holding the first favourite button for 2.3 seconds while a station plays saves it as
        // favourite 1, index 0.
        mouse(fav1, MouseEvent.MOUSE_PRESSED);
        Thread.sleep(2300);
        mouse(fav1, MouseEvent.MOUSE_RELEASED);
        assertTrue(p.handler.boundFav(0));

        stop();
        p.handler.doParentDir();
        // A short press on a bound button plays that favourite.
        mouse(fav1, MouseEvent.MOUSE_PRESSED);
        mouse(fav1, MouseEvent.MOUSE_RELEASED);
        TestPlayer.waitFor("favourite 1 playing", () -> p.handler.getMode() == PlayerMode.PLAY, 10000);
        assertEquals("Alster Radio", p.handler.getCurrentStation().getName());

        // favourites 6-10: hold the first button to save the selected station as favourite 6
        stop();
        enter("Hamburg");
        select("Alster Radio");
        ((AbstractButton) frameField("btnFavToggle")).doClick();
        // After btnFavToggle, the first button stands for favourite 6, index 5, and holding it
        // saves the selected station there.
        mouse(fav1, MouseEvent.MOUSE_PRESSED);
        Thread.sleep(2300);
        mouse(fav1, MouseEvent.MOUSE_RELEASED);
        assertTrue(p.handler.boundFav(5));
        // The number key 6 plays favourite 6.
        key(list(), KeyEvent.VK_6);
        TestPlayer.waitFor("key 6 playing", () -> p.handler.getMode() == PlayerMode.PLAY, 10000);

        // holding a bound button (not playing) deletes it
        stop();
        // Held while nothing plays, a bound button deletes its favourite.
        mouse(fav1, MouseEvent.MOUSE_PRESSED);
        Thread.sleep(2300);
        mouse(fav1, MouseEvent.MOUSE_RELEASED);
        assertFalse(p.handler.boundFav(5));
        p.close();

        // A new player on the same home finds favourite 1 again from the saved properties.
        p = TestPlayer.start("Mac OS X", home);
        assertTrue(p.handler.boundFav(0));
        assertEquals("Alster Radio", ((Directory) TestPlayer.field(p.handler, "_directory")).getFav(0).getName());
    }

    @Test
    public void serverMessageShowsForFiveSeconds() throws Exception {
        p = TestPlayer.start("Mac OS X");
        JLabel message = (JLabel) TestPlayer.field(p.display, "lblMessage");
        enter("News");
        TestPlayer.waitFor("the server's message", () -> message.isVisible()
                && message.getText().equals("Welcome to the NOXON news directory"), 3000);
        // Still visible after four seconds and gone within three more, so the message shows for
        // about five seconds before the list returns.
        Thread.sleep(4000);
        assertTrue("message gone too early", message.isVisible());
        TestPlayer.waitFor("the message to go", () -> !message.isVisible(), 3000);
        TestPlayer.waitFor("the list again", () -> p.display.getSelection() != null, 3000);
    }

    @Test
    public void miniViewOnTopAndPositionAreSavedOnQuitAndRestored() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        p = TestPlayer.start("Mac OS X", home);
        JLayeredPane paneMin = (JLayeredPane) frameField("paneMin");
        // Minimise shows the mini view and btnMax hides it; the mini view is opened again so the
        // menu item can set always-on-top.
        mouse((Component) frameField("jButtonMinimize"), MouseEvent.MOUSE_CLICKED);
        assertTrue(paneMin.isVisible());
        mouse((Component) frameField("btnMax"), MouseEvent.MOUSE_CLICKED);
        assertFalse(paneMin.isVisible());
        mouse((Component) frameField("jButtonMinimize"), MouseEvent.MOUSE_CLICKED);
        ((JMenuItem) frameField("item")).doClick();
        assertTrue(p.frame.isAlwaysOnTop());
        p.frame.setLocation(40, 30);

        // btnMiniQuit ends in System.exit, which forbidExit turns into a SecurityException; the
        // manager is removed at once.
        forbidExit();
        try {
            ((AbstractButton) frameField("btnMiniQuit")).doClick();
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            System.setSecurityManager(null);
        }
        p.dispose();

        // A second player on the same home restores the location, the mini view and always-on-top
        // from the settings saved on quit.
        p = TestPlayer.start("Mac OS X", home);
        assertEquals(new Point(40, 30), p.frame.getLocation());
        assertTrue(((JLayeredPane) frameField("paneMin")).isVisible());
        assertTrue(p.frame.isAlwaysOnTop());
    }

    @Test
    public void aboutAndHelpWindowsAndHelpMode() throws Exception {
        p = TestPlayer.start("Mac OS X");
        ((JMenuItem) frameField("info")).doClick();
        // The info menu item opens the about window.
        assertTrue(AboutPanel.aboutFrame.isVisible());
        // as on Mac OS X (Apple's Java sets mrj.version), the contact link goes to the browser
        Component contact = (Component) TestPlayer.field(AboutPanel.aboutFrame.getContentPane().getComponent(0),
                "jLabel1");
        PrintStream out = System.out;
        ByteArrayOutputStream told = new ByteArrayOutputStream();
        System.setOut(new PrintStream(told, true));
        String realOs = System.getProperty("os.name");
        try {
            // os.name and mrj.version are set so the contact label takes the path that opens a
            // browser, which prints its request to the captured output.
            System.setProperty("os.name", "Mac OS X");
            System.setProperty("mrj.version", DesktopOS.MRJ_VERSION);
            SwingUtilities.invokeAndWait(() -> contact.dispatchEvent(new MouseEvent(contact,
                    MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
            TestPlayer.waitFor("the browser", () -> told.toString("UTF-8")
                    .contains("Browser: open http://www.audio-maker.example/en/company/contact.html"), 5000);
        } finally {
            // The real os.name is restored and mrj.version cleared so later tests see the actual
            // platform.
            System.setProperty("os.name", realOs);
            System.clearProperty("mrj.version");
            System.setOut(out);
        }
        AboutPanel.toggleAboutWindow(false);
        assertFalse(AboutPanel.aboutFrame.isVisible());

        // F1 opens the help window, and the help menu item closes it again.
        key(list(), KeyEvent.VK_F1);
        assertTrue(HelpPanel.helpFrame.isVisible());
        ((JMenuItem) frameField("help")).doClick();
        assertFalse(HelpPanel.helpFrame.isVisible());

        AbstractButton helpButton = (AbstractButton) frameField("jButtonHelp");
        AbstractButton fav1 = (AbstractButton) frameField("btnFav1");
        // The help button toggles help mode, which gives the favourite buttons tooltips and
        // removes them again.
        helpButton.doClick();
        assertNotNull(fav1.getToolTipText());
        assertEquals("Switch help off", helpButton.getToolTipText());
        helpButton.doClick();
        assertNull(fav1.getToolTipText());
    }

    @Test
    public void infoDrawerSlidesOutAndBack() throws Exception {
        p = TestPlayer.start("Mac OS X");
        SliderDrawer drawer = (SliderDrawer) frameField("_drawer");
        AbstractButton info = (AbstractButton) frameField("jButtonInfo");
        info.doClick();
        assertTrue(drawer.isVisible());
        // Fully out means a height of DRAWER_DEPTH, 170, after ten timer steps of 17 pixels. The
        // drawer sits at the bottom side, so its top is the frame's y plus the content pane's
        // preferred height, which the test expects to be 407.
        TestPlayer.waitFor("drawer out", () -> drawer.getHeight() == 170, 3000);
        assertEquals(p.frame.getY() + 407, drawer.getY());
        info.doClick();
        // The second click slides the drawer in; it hides once its step is back at 0.
        TestPlayer.waitFor("drawer back", () -> !drawer.isVisible(), 3000);
    }

    @Test
    public void quitStopsEverythingAndSavesTheSettings() throws Exception {
        p = TestPlayer.start("Mac OS X");
        enter("Genres", "Rock");
        play("Classic Rock Radio");
        File log = new File(p.home, "noxon_iradio.log");
        // Quitting calls System.exit, which the manager turns into a SecurityException caught
        // below.
        forbidExit();
        try {
            ((AbstractButton) frameField("jButtonQuit")).doClick();
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            System.setSecurityManager(null);
        }
        // Quit stopped the handler, the player and the directory.
        assertFalse(p.handler.isPlaying());
        assertFalse(((IPlayer) TestPlayer.field(p.handler, "_player")).isPlaying());
        assertFalse(((Directory) TestPlayer.field(p.handler, "_directory")).getState());
        // print2Log returns at once after stopLogging, because log is null, so a level-0 message
        // no longer changes the file length.
        long logged = log.length();
        Logging.print2Log(0, "PlayerJobsTest", "after quit");
        assertEquals(logged, log.length());
        // minimode is saved as 0 because the mini view was never shown, and the window position is
        // saved as well.
        assertEquals("0", p.properties().getProperty("minimode"));
        assertNotNull(p.properties().getProperty("left"));
        p.dispose();
    }

    @Test
    public void loggingWritesTheStoredLevelAndNoneAbove() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // The debug level is stored encrypted with PropSecure, in the form the player reads it
        // from user.properties.
        writeProperties(home, "debug", new PropSecure().encryptProperty("DEBUG_LOW"));
        p = TestPlayer.start("Mac OS X", home);
        p.close();
        String log = new String(Files.readAllBytes(new File(home, "noxon_iradio.log").toPath()), StandardCharsets.UTF_8);
        // Only levels 0 and 1 are present, so the stored DEBUG_LOW results in level 1 under
        // print2Log's rule of dropping any level above it.
        assertTrue(log, log.contains("Class: iRadio - iRadio setup complete"));            // level 0
        assertTrue(log, log.contains("Class: RadioActionHandler - Engine init ..."));      // level 1
        assertFalse(log, log.contains("Class: Directory - Init ..."));                     // level 2
        assertFalse(log, log.contains("Class: PlayerJFrame"));                             // level 3

        // a log that cannot be opened does not stop the quit
        String realHome = System.getProperty("user.home");
        // user.home points to a directory that does not exist, so the log file cannot be opened;
        // initLogging must return without throwing.
        System.setProperty("user.home", new File(home, "missing").getPath());
        try {
            Logging.initLogging(1);
        } finally {
            System.setProperty("user.home", realHome);
        }
        // stopLogging closes the logger and resets the level to -1, leaving logging off for later
        // tests.
        Logging.stopLogging();
    }

    @Test
    public void proCheckStaysFalseWhateverTheFileHolds() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        PropSecure ps = new PropSecure();
        // The file starts out claiming pro, encrypted with the same PropSecure key the player
        // uses.
        writeProperties(home, "pro", ps.encryptProperty("true"));
        p = TestPlayer.start("Mac OS X", home);
        // After start, the stored value decrypts to "false", so the player has replaced the file's
        // claim with its own status.
        assertEquals("false", ps.decryptProperty(p.properties().getProperty("pro")));
    }

    private static void forbidExit() {
        // checkExit throws with the exit status, while the empty checkPermission allows everything
        // else, including setSecurityManager(null) to remove this manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }
}
