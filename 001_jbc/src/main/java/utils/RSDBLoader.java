package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Laedt die Senderliste (RSDB-XML) von ihrer URL in eine Datei und gibt
 * diese Datei als Stream heraus.
 */
public class RSDBLoader {

    private String _url;

    private File _file;

    public RSDBLoader(String url, File file) {
        _url = url;
        _file = file;
    }

    /**
     * Laedt die Senderliste herunter; die alte Datei bleibt erhalten, bis
     * der Download vollstaendig ist.
     */
    public boolean download(RSDBLoaderCallback callback) {
        boolean ok = false;
        // The download goes to a sibling ".tmp" file, so a broken or failed transfer never
        // overwrites the station list that is already there.
        File tmp = new File(_file.getPath() + ".tmp");
        try {
            try (InputStream in = new URL(_url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Ok only if the old file is gone and the temporary file took its name. A failed
            // delete or rename gives false without an exception.
            ok = (!_file.exists() || _file.delete()) && tmp.renameTo(_file);
        } catch (IOException ex) {
            Logging.print2Log(2, "RSDBLoader", "Download failed: " + ex.toString());
            tmp.delete();
        }
        // The callback gets the same result as the caller, on failure too. Null is allowed, as
        // update() passes it.
        if (callback != null) {
            callback.rsdbLoaded(ok);
        }
        return ok;
    }

    /**
     * Aktualisiert die Senderliste.
     */
    public boolean update() {
        return download(null);
    }

    /**
     * Gibt die geladene Senderliste als Stream, oder null, wenn sie fehlt.
     */
    public InputStream getStream() {
        // A missing list gives null rather than an exception, so callers must check before
        // reading.
        try {
            return new FileInputStream(_file);
        } catch (FileNotFoundException ex) {
            Logging.print2Log(2, "RSDBLoader", "No station list: " + _file.getPath());
            return null;
        }
    }
}
