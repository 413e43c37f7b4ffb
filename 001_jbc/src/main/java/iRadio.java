import directory.Directory;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

import utils.Logging;
import utils.ProCheck;
import utils.PropFile;
import utils.PropSecure;

/**
 * Diese Klasse startet die iRadio Anwendung.
 * Einstiegspunkt für alle gestarteten Threads.
 */
public class iRadio {
    /**
     * Name des Konfig-Verzeichnis
     */
    private final String confDirName = "noxon_iradio";
    /**
     * Präfix des Konfig-Verzeichnis unter OSX
     */
    private final String osxPrefix = ".";
    /**
     * Präfix des Konfig-Verzeichnis unter Windows
     */
    private final String winPrefix = "_";
    /**
     * Dateiname für Senderliste
     */
    private final String stationFileName = "stations.db";
    /**
     * Version für die Applikation.
     */
    private final String strVersion = "1.1.8";
    /**
     * Version für die Konfig.
     */
    private final String strConfVer = "1.2";
    private final int DEBUG_OFF = 0;
    private final int DEBUG_LOW = 1;
    private final int DEBUG_MEDIUM = 2;
    private final int DEBUG_HIGH = 3;
    private int debuglvl = 0;

    /**
     * Konfig-Verzeichnis
     */
    private File confDir;

    /**
     * Dateiname für User Properties
     */
    private final String userConfFileName = "user.properties";

    /**
     * Player-Referenz
     */
    private IPlayer player;

    /**
     * Konfigurationsdateien
     */
    private PropFile userConf;

    private Directory directory = null;
    
    private PropSecure ps = new PropSecure();
    
    private ProCheck pc = new ProCheck();

    /**
     * Standardkonstruktor. Erkennt das Betriebssystem und setzt die relevanten Initialisierungen auf.
     */
    public iRadio() {
        String os = System.getProperty("os.name");
        if (os.equals("Mac OS X")) {
            initOSX();
        } else if (os.startsWith("Windows")) { // XP, Vista, 2000, 2003 und jedes spaetere Windows
            initWindows();
        } else { // Alle anderen (auch Linux)
            System.err.println("Nicht unterst\u0178tztes OS: " + os);
            System.exit(1);
        }
        userConf = initUserConf();
        directory = new Directory(userConf, ResourceBundle.getBundle("resources/lang/UI", new Locale(userConf
                .getProperty("lang"))).getString("langKey"));

        Logging.initLogging(debuglvl);
        Logging.print2Log(DEBUG_OFF, "iRadio", "UI Language: " + userConf.getProperty("lang"));
        Logging.print2Log(DEBUG_OFF, "iRadio", "iRadio setup complete, starting engine ...");
        new RadioActionHandler(player, directory, userConf);
    }

    /**
     * Wird von der JVM aufgerufen. Nicht beachten.
     * 
     * @param args
     *            Startparameter.
     */
    public static void main(String[] args) {
        new iRadio();
    }

    /**
     * Führt das initialisieren für Windows durch.
     */
    private void initWindows() {
        initConfDir(winPrefix);
        player = new TTShoutcastPlayer();
    }

    /**
     * Führt das initialisieren für OSX durch.
     */
    private void initOSX() {

        initConfDir(osxPrefix);
        player = new QT4JPlayer();
    }

    /**
     * Überprüft das Konfigurationsverzeichnis und legt es falls notwendig an.
     * 
     * @param dirPrefix
     */
    private void initConfDir(String dirPrefix) {
        confDir = new File(System.getProperty("user.home"), dirPrefix + confDirName);
        if (!confDir.exists()) { // confDir existiert nicht?
            if (!confDir.mkdir()) { // Konnte confDir nicht anlegen?
                System.err.println("Konnte Konfig-Dir nicht anlegen");
                System.exit(3);
            }
        } else {
            if (!confDir.isDirectory()) {
                System.err.println("Kein Verzeichnis!");
                System.exit(3);
            }
            if (!confDir.canRead() || !confDir.canWrite()) {
                System.err.println("Keine Berechtigung!");
                System.exit(3);
            }
        }
    }

    /**
     * Überprüft/Erstellt die Benutzerkonfiguration.
     * 
     * @return Gibt die User Konfiguration zurück.
     */
    private PropFile initUserConf() {
        File uprop = new File(confDir, userConfFileName);
        PropFile p = null;
        try {
            p = PropFile.create(uprop);
            p.load();
            if (p.getProperty("confver") == null) { // Konfig-Version nicht gesetzt?
                p.setProperty("confver", strConfVer);
            } else {
                if (!p.getProperty("confver").equals(strConfVer)) { // Konfig-Version auf alte Version?
                    p.setProperty("confver", strConfVer); // Konfig-Version updaten
                }

            }

            if (p.getProperty("id") == null) { // Nicht gesetzt? Neue UUID erzeugen
                p.setProperty("id", UUID.randomUUID().toString());
            }

            if (p.getProperty("lang") == null) { // Sprache nicht gesetzt?
                p.setProperty("lang", Locale.getDefault().getLanguage());
            }

            p.store(); // Datei Speichern
            if (p.getProperty("ver") == null || !p.getProperty("ver").equalsIgnoreCase(strVersion)) { // Nicht gesetzt oder
                // abweichend von der Applikationsversion?
                // Updaten!
                p.setProperty("ver", strVersion);
            }
            p.store(); // Datei Speichern

            if (p.getProperty("pro") == null || pc.getStatus() != pc.isPro(ps.decryptProperty(p.getProperty("pro")))) { // Nicht gesetzt oder abweichend vom aktuellen Pro-Status? Updaten!
                p.setProperty("pro", ps.encryptProperty(getPro()));
            }
            
            if (p.getProperty("debug") == null) { // Debugmeldungen-status nicht gesetzt?
                p.setProperty("debug", ps.encryptProperty("DEBUG_OFF"));
                debuglvl = DEBUG_OFF;
            } else {
                String strDebug = ps.decryptProperty(p.getProperty("debug"));
                if (strDebug.equals("DEBUG_LOW")) {
                    debuglvl = DEBUG_LOW;
                } else if (strDebug.endsWith("DEBUG_MEDIUM")) {
                    debuglvl = DEBUG_MEDIUM;
                } else if (strDebug.endsWith("DEBUG_HIGH")) {
                    debuglvl = DEBUG_HIGH;
                } else if (strDebug.endsWith("DEBUG_OFF")) {
                    debuglvl = DEBUG_OFF;
                }
            }
            p.store(); // Datei Speichern

        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            System.exit(4);
        }

        return p;
    }
    
    private String getPro() {
        if(pc.getStatus() == true) {
            return "true";
        } else {
            return "false";
        }
    }

}
