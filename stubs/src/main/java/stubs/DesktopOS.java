package stubs;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.UIManager;

/**
 * STAND-IN for the desktop operating system (Mac OS X or Windows XP).
 *
 * The NOXON player and its language selector only run on Mac OS X and Windows
 * (they check os.name). This launcher first starts AWT, the fonts, Swing, the
 * network stack, processes and JNA (X11) on the machine's real OS, then sets os.name to the chosen OS
 * (on Mac OS X also mrj.version, as Apple's Java does) and calls the main method of the named class.
 *
 * Usage: java stubs.DesktopOS mac|windows MainClass [args...]
 */
public class DesktopOS {

    /** mrj.version of Apple's Java on Mac OS X: BrowserLauncher2 then opens links through MRJFileUtils */
    public static final String MRJ_VERSION = "1070.1.6.0_65-451";

    public static void main(String[] args) throws Exception {
        if (args.length < 2 || !(args[0].equals("mac") || args[0].equals("windows"))) {
            System.err.println("Usage: DesktopOS mac|windows MainClass [args...]");
            System.exit(2);
        }
        startRealOS();
        System.setProperty("os.name", args[0].equals("mac") ? "Mac OS X" : "Windows XP");
        if (args[0].equals("mac")) {
            System.setProperty("mrj.version", MRJ_VERSION);
        }
        String[] rest = new String[args.length - 2];
        System.arraycopy(args, 2, rest, 0, rest.length);
        Class.forName(args[1]).getMethod("main", String[].class).invoke(null, (Object) rest);
    }

    /**
     * Starts what reads os.name once: the AWT toolkit, the fonts, the Swing
     * look and feel, the sockets, processes and, where it is on the class
     * path, JNA's window utilities and its X11 library.
     */
    public static void startRealOS() throws IOException {
        new ServerSocket(0, 1, InetAddress.getLoopbackAddress()).close();
        try {
            Class.forName("java.lang.ProcessImpl");
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        Toolkit.getDefaultToolkit();
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        UIManager.getLookAndFeel();
        try {
            Class.forName("com.sun.jna.platform.WindowUtils$Holder");
            Class.forName("com.sun.jna.platform.unix.X11");
        } catch (ClassNotFoundException ex) {
            // no JNA on the class path (language selector)
        } catch (Throwable ex) {
            System.err.println("JNA not available: " + ex);
        }
    }
}
