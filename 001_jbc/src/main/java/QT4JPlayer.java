import com.meterware.httpunit.GetMethodWebRequest;
import com.meterware.httpunit.HttpUnitOptions;
import com.meterware.httpunit.WebConversation;
import com.meterware.httpunit.WebRequest;
import com.meterware.httpunit.WebResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.xml.sax.SAXException;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.std.StdQTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;
import quicktime.std.movies.media.UserData;

/**
 * *QT4JPlayer* Quicktime Streaming without the need of a GUI, using the
 * Quicktime for Java API.
 */
public class QT4JPlayer implements IPlayer {
    /**
     * The four-character codes in these comments are the QuickTime user-data types; only the
     * artist code is read, in getMetaInfo.
     */
    static final int kUserDataTextAlbum = 0xA9616C62; // '©alb'
    static final int kUserDataTextArtist = 0xA9415254; // '©ART'
    static final int kUserDataTextFullName = 0xA96E616D; // '©nam'
    static final int kUserDataTextCreationDate = 0xA9646179; // '©day'
    private boolean _isPlaying;
    private DataRef _movieURL;
    private Movie _movie;

    /**
     * Constructor - Only opens a Quicktime Session.
     */
    public QT4JPlayer() {
        _isPlaying = false;
        _movieURL = null;
        _movie = null;

        try {
            QTSession.open();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed session open ends the whole JVM with exit status 3, so every constructed
            // player has an open session.
            System.exit(3); // Quicktime Error
        }
    }

    /**
     * Open an URL to a stream. If the same URL is already opened, nothing
     * changes; otherwise the current URL is closed first.
     * 
     * @param uri
     *            The URL to proceed.
     * @return True, if the movie was opened and is active. False otherwise.
     */
    public boolean openURL(String uri) {
        String url = "";
        boolean canPlay = false;
        URL u = null;
        URLConnection c = null;
        InputStream i = null;
        String icyID;
        byte buffer[] = new byte[10];
        
        boolean convertUrl = true;
        
        System.out.println(uri);

        // For this host the page is fetched and the URL of the response is used. On an IOException
        // or SAXException url stays empty, and creating the URL below then returns false.
        if (uri.startsWith("http://radio567.vtuner.com/")) {
            // A script error in the fetched page must not become an exception from getResponse.
            // This option is static and applies to all later HttpUnit requests.
            HttpUnitOptions.setExceptionsThrownOnScriptError(false);
            try {
                WebConversation conversation = new WebConversation();
                WebRequest request = new GetMethodWebRequest(uri);
                WebResponse response = conversation.getResponse(request);
                url = response.getURL().toString();
                System.out.println("Retrieved URL: " + url);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (SAXException ex) {
                ex.printStackTrace();
            }
        } else {
            url = uri;
        }
        
        if(url.contains("listen.pls")) {
            url = url.replace("listen.pls", "");
        }
        
        // URLs ending in .mp3 skip the probe below and reach QuickTime unchanged.
        if(url.endsWith(".mp3")) {
            convertUrl = false;
        }
        
        //transform
        if(convertUrl) {
            System.out.println("Convert URL ...");
            try {
                // A malformed URL returns before closeURL runs, so the current stream keeps
                // playing.
                u = new URL(url);
            } catch (MalformedURLException ex) {
                return false;
            }

            try {
                System.out.println("Get Buffer ...");
                c = u.openConnection();
                // The 10 s limit applies to connecting only; no limit is set for the read below.
                c.setConnectTimeout(10000);
                c.connect();
                i = c.getInputStream();
                // Only the first 10 bytes of the reply are read, enough for a status line such as
                // "ICY 200 OK". A shorter read leaves zero bytes in the buffer, and the comparison
                // below then fails.
                i.read(buffer);
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            } finally {
                System.out.println("Close bufer ...");
                if (i != null) {
                    try {
                        i.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            icyID = new String(buffer);
            System.out.println(icyID);

            // Only these two 10-byte openings count as an ICY reply; any other reply, including an
            // HTTP status line, keeps the http: scheme.
            canPlay = icyID.equalsIgnoreCase("ICY 401 Se") || icyID.equalsIgnoreCase("ICY 200 OK");
            if (canPlay && url.startsWith("http:") && !url.endsWith(".pls")) {
                url = url.replaceAll("^http:", "icy:");
            }
        }

        System.out.println(url);

        // The check uses the final, converted URL, so the probe above runs again even for a
        // repeated URL. A match returns true without checking whether the movie is active.
        if (_movieURL != null) {
            if (url.equals(_movieURL.toString())) {
                return true;
            }
        }

        // The old movie is dropped before the new one is tried, so a failed open leaves no movie
        // and startStream then returns false.
        closeURL();

        try {
            _movieURL = new DataRef(url);
            _movie = Movie.fromDataRef(_movieURL, 257);
        } catch (Exception e) {
            e.printStackTrace();
            _movieURL = null; // nothing is open: the same URL is tried again
            return false;
        }

        try {
            // Opening does not start playback; startStream has to follow.
            return _movie.getActive();
        } catch (StdQTException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Closes the current opened URL.
     */
    public void closeURL() {
        stopMovie();

        // The references are dropped even when stopMovie failed.
        _movie = null;
        _movieURL = null;
    }

    /**
     * Sets the volume for the current opened Video component.
     * 
     * @param volume
     *            From 0 to 100.
     * @return Returns true if no error occured.
     */
    public boolean setAmplification(int volume) {
        float v;
        // Volume is only applied while playing, so callers have to set it again after each start.
        if (!_isPlaying) {
            return false;
        }

        if (_movie == null) {
            return false;
        }

        // Maps 0..100 to 0.0..1.0, e.g. 50 gives 0.5. Values outside are clamped: 150 gives 1.0
        // and -5 gives 0.0.
        v = volume / 100F;
        if (v > 1) {
            v = 1;
        }
        if (v < 0) {
            v = 0;
        }

        try {
            _movie.setVolume(v);
            return true;
        } catch (StdQTException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Starts a stream.
     * 
     * @return Returns true if no error occured, false if stream couldn't be
     *         started.
     */
    public boolean startStream() {
        return startMovie();
    }

    /**
     * Stops a stream.
     * 
     * @return Returns true if no error occured, false if stream couldn't be
     *         stopped.
     */
    public boolean stopStream() {
        return stopMovie();
    }

    /**
     * Reads the artist text from the movie's user data.
     * 
     * @return The artist text, or an empty string on error.
     */
    public String getMetaInfo() {
        try {
            // With no movie open this throws NullPointerException, which is mapped to an empty
            // string like the QuickTime errors.
            UserData ud = _movie.getUserData();
            String value = ud.getTextAsString(kUserDataTextArtist, 1, 32767);
            return value;
        } catch (StdQTException ex) {
            return "";
        } catch (QTException e) {
            return "";
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * Returns true if a stream was started with startStream() and has not
     * been stopped since.
     * 
     * @return True, if Player is playing.
     */
    public boolean isPlaying() {
        return _isPlaying;
    }

    // Workers
    /**
     * Stops the Current Movie and sets the playing flag to false.
     * 
     * @return True if no error occured (= true if Player is stopped and no
     *         other error happened)
     */
    private boolean stopMovie() {
        // Stopping when nothing plays or no movie is open counts as success.
        if (!_isPlaying) {
            return true;
        }

        if (_movie == null) {
            return true;
        }

        try {
            // Rate 0 halts the movie. The flag is cleared only when setRate succeeds, so a failed
            // stop still reports playing.
            _movie.setRate(0.0F);
            _isPlaying = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts the current Movie.
     * 
     * @return True if Movie was started correctly, else false.
     */
    private boolean startMovie() {
        if (_isPlaying) {
            return true;
        }

        if (_movie == null) {
            return false;
        }

        try {
            // Rate 1 plays at normal speed.
            _movie.setRate(1.0F);
            _isPlaying = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
