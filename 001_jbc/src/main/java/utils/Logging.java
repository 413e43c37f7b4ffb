package utils;

import java.io.File;

import com.velriro.RadioNative.Util.Logger;

/**
 * Schreibt die Meldungen der Anwendung in eine Logdatei im Home-Verzeichnis.
 * Eine Meldung wird nur geschrieben, wenn ihr Level hoechstens dem bei
 * initLogging angegebenen Level entspricht.
 */
public class Logging {
    /**
     * Name der Logdatei
     */
    private static final String logFileName = "noxon_iradio.log";

    private static Logger log = null;

    private static int debuglvl = -1;

    /**
     * Startet das Logging mit dem angegebenen Level.
     */
    public static synchronized void initLogging(int level) {
        if (log != null) {
            log.close();
        }
        debuglvl = level;
        log = new Logger();
        log.changeFilename(new File(System.getProperty("user.home"), logFileName).getPath());
        log.open();
    }

    /**
     * Schreibt eine Meldung, falls das Logging laeuft und das Level passt.
     */
    public static synchronized void print2Log(int level, String className, String msg) {
        if (log == null || level > debuglvl) {
            return;
        }
        log.print(className, msg);
    }

    /**
     * Beendet das Logging.
     */
    public static synchronized void stopLogging() {
        if (log == null) {
            return;
        }
        log.close();
        log = null;
        debuglvl = -1;
    }
}
