/*
 * Finds a per-user config directory and reads or writes a single "lang" entry in user.properties
 * inside it. The constructor picks a directory-name prefix from the operating system, and
 * initConfDir creates or checks the directory, ending the JVM if it can't. getLanguage and
 * setLanguage each open the file afresh through PropFile, so nothing but the directory is kept
 * between calls.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class PropHandler {	
	/* Name des Konfigverzeichnisses */
	private final String confDirName = "noxon_iradio";
	/* osx-confdir-prefix */
	private final String osxPrefix = ".";
	/* win-confdir-prefix */
	private final String winPrefix = "_";
	/* Konfigurationsversion */
	private final String strConfVer = "1.2";
	
	/* Konfigurationsverzeichnis */
	private File confDir;
	
	private final String userConfFileName = "user.properties";
	/* 'Userkonfiguration' PropFile-Object!! */
    private PropFile userConf;
		
    /**
     * Example: on Windows the directory is <home>/_noxon_iradio, on Mac OS X <home>/.noxon_iradio;
     * any other OS name exits with status 1.
     */
    public PropHandler() {
    	// Betriebssystem ermitteln
		String os = System.getProperty("os.name");
		// Konfig. Verzeichnis initialisieren
		if(os.equals("Mac OS X")) {
			initConfDir(osxPrefix);
		}
		else if(os.startsWith("Windows")) { // XP, Vista, 2000, 2003 und jedes spaetere Windows
			initConfDir(winPrefix);
		}
		else {
			// Nicht unterstütztes OS
			System.err.println("Nicht unterstŸtztes OS: " + os);
			System.exit(1);
		}
    }
    
    /**
     * Each failure here, whether mkdir fails, the path is not a directory, or it lacks read or
     * write permission, exits with status 3.
     */
    private void initConfDir(String dirPrefix) {
    	// Konf.-Verzeichnis festlegen
		confDir = new File(System.getProperty("user.home"), dirPrefix + confDirName);
		if(!confDir.exists()) {
			// anlegen
			if(!confDir.mkdir()) {
				System.err.println("Konnte Konfig-Dir nicht anlegen");
				System.exit(3);
			}
		} else {
			// Verzeichnis
			if(!confDir.isDirectory()) {
				System.err.println("Kein Verzeichnis!");
				System.exit(3);
			}
			// und R/W-Rechte
			if(!confDir.canRead() || !confDir.canWrite()) {
				System.err.println("Keine Berechtigung!");
				System.exit(3);
			}
		}
    }
    
    /** Liest die Spracheinstellung; ohne Eintrag gilt die Systemsprache */
	public String getLanguage() {	    
	    // User properties
	    File uprop = new File(confDir, userConfFileName);
	    PropFile p = null;
	    try {
	    	p = PropFile.create(uprop);
	    	p.load();
	    	if (p.getProperty("lang") == null) {
	    		// The locale code is only set in memory, not stored, so each call without a saved
	    		// entry derives it again.
	    		p.setProperty("lang", Locale.getDefault().getLanguage());
	    	}
	    	return p.getProperty("lang");
	    } catch (IOException ex) {
	    	System.err.println(ex.getMessage());
	    	return null;
	    }
	}
	
	public boolean setLanguage(String lang) {
		// User properties
	    File uprop = new File(confDir, userConfFileName);
	    PropFile p = null;
	    try {
	    	p = PropFile.create(uprop);
	    	p.load();
	    	p.setProperty("lang", lang);
	    	// Returns store's result, so false also covers a write error that PropFile only
	    	// printed.
	    	return p.store();
	    }
	    catch (IOException ex) {
	    	System.err.println(ex.getMessage());
	    }
	    return false;
	}
}
