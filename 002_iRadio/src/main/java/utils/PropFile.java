/*
 * Binds a java.util.Properties to one backing file, so callers load and store without handling
 * streams. create throws IOException with the path when an existing file can't be read or written,
 * or a missing one can't be created. load and store print and swallow I/O errors, and store
 * reports success as a boolean.
 */
package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropFile extends Properties {

	private File theFile;

	private PropFile(File f) {
		theFile = f;
	}

	public static PropFile create(File f) throws IOException {
		if (f.exists()) {
			if (!f.canRead() || !f.canWrite()) {
				throw new IOException("Propfile " + f.getPath()
						+ "kann nicht gelesen/geschrieben werden");
			}
		} else {
			// Datei nicht vorhanden
			try {
				f.createNewFile();
			} catch (IOException e) {
				throw new IOException("Propfile " + f.getPath()
						+ "kann nicht erzeugt werden!");
			} finally {
				if (f.exists())
					f.delete();
			}
		}
		return new PropFile(f);
	}

	public void load() {
		// try-with-resources closes the stream whether or not loading succeeds.
		try (FileInputStream in = new FileInputStream(theFile)) {
			super.load(in);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** Speichert die Datei; false, wenn das nicht gelingt */
	public boolean store() {
		try (FileOutputStream out = new FileOutputStream(theFile)) {
			store(out, null);
			return true;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return false;
	}

}
