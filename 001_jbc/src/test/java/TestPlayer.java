import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import stubs.DesktopOS;
import ui.AboutPanel;
import ui.HelpPanel;
import utils.PropFile;

/**
 * Starts the player as iRadio.main does, through the desktop-OS stand-in:
 * the home folder in a temporary folder, the radio-server stand-in on
 * 127.0.0.1.
 */
class TestPlayer {

    File home;
    PlayerJFrame frame;
    RadioActionHandler handler;
    Display display;

    /**
     * Each call gets a fresh temporary home, so no configuration from an earlier run is found.
     */
    static TestPlayer start(String os) throws Exception {
        return start(os, Files.createTempDirectory("home").toFile());
    }

    static TestPlayer start(String os, File home) throws Exception {
        // Runs while os.name is still the real one: it starts the parts that read os.name only
        // once.
        DesktopOS.startRealOS();
        // the tests make mouse events: MouseEvent is initialised before a window shows, else that
        // deadlocks with the X11 toolkit thread initialising it for a crossing event
        Class.forName(MouseEvent.class.getName());
        TestRadioServer.start();
        String realOs = System.getProperty("os.name");
        String realHome = System.getProperty("user.home");
        TestPlayer p = new TestPlayer();
        p.home = home;
        // The chosen OS and home hold only while the player is built, and are restored even if
        // that throws.
        try {
            System.setProperty("os.name", os);
            System.setProperty("user.home", home.getPath());
            new iRadio();
        } finally {
            System.setProperty("os.name", realOs);
            System.setProperty("user.home", realHome);
        }
        // Frames disposed by earlier tests still show in getFrames; isDisplayable skips them. If
        // none is left, the next step throws NullPointerException.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof PlayerJFrame && f.isDisplayable()) {
                p.frame = (PlayerJFrame) f;
            }
        }
        p.display = p.frame.getDisplay();
        p.handler = (RadioActionHandler) field(p.frame, "_handler");
        return p;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void waitFor(String what, Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    File confDir() {
        File mac = new File(home, ".noxon_iradio");
        return mac.exists() ? mac : new File(home, "_noxon_iradio");
    }

    PropFile properties() throws Exception {
        PropFile props = PropFile.create(new File(confDir(), "user.properties"));
        props.load();
        return props;
    }

    /** Stops the player as the quit buttons do, without System.exit. */
    void close() throws Exception {
        handler.doStop();
        handler.onExit();
        dispose();
    }

    /** Closes the player's window and the About and Help windows it opened. */
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            AboutPanel.aboutFrame.dispose();
            HelpPanel.helpFrame.dispose();
        });
    }
}
