package quicktime.std.movies;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quicktime.QTException;
import quicktime.std.StdQTException;
import quicktime.std.movies.media.DataRef;
import quicktime.std.movies.media.UserData;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): a movie opened from the
 * URL of a SHOUTcast stream (an icy: URL is read as http:). It connects to the
 * stream, reads and discards the audio and keeps the latest StreamTitle of the
 * stream's metadata as the artist text of its user data. It plays nothing;
 * it prints what it is told.
 */
public class Movie {

    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");

    private final String url;
    private volatile InputStream stream;
    private volatile String title;

    private Movie(String url) {
        this.url = url.replaceFirst("^icy:", "http:");
    }

    public static Movie fromDataRef(DataRef ref, int flags) throws QTException {
        Movie movie = new Movie(ref.toString());
        movie.connect();
        System.out.println("QuickTime: movie opened from " + ref);
        return movie;
    }

    /** Connects to the stream and reads it on a thread of its own. */
    private void connect() throws QTException {
        final int metaint;
        final InputStream in;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("Icy-MetaData", "1");
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            in = c.getInputStream();
            metaint = c.getHeaderFieldInt("icy-metaint", 0);
        } catch (IOException | ClassCastException ex) {
            throw new QTException("Cannot open " + url + ": " + ex);
        }
        stream = in;
        Thread reader = new Thread("QuickTime movie " + url) {
            public void run() {
                read(in, metaint);
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void read(InputStream in, int metaint) {
        byte[] audio = new byte[metaint > 0 ? metaint : 8192];
        try {
            while (stream == in) {
                readFully(in, audio, audio.length);
                if (metaint > 0) {
                    int length = in.read() * 16;
                    byte[] meta = new byte[Math.max(length, 0)];
                    readFully(in, meta, meta.length);
                    Matcher m = STREAM_TITLE.matcher(new String(meta, StandardCharsets.UTF_8));
                    if (m.find()) {
                        title = m.group(1);
                    }
                }
            }
        } catch (IOException ex) {
            // stream closed
        }
    }

    private static void readFully(InputStream in, byte[] b, int length) throws IOException {
        for (int off = 0; off < length;) {
            int n = in.read(b, off, length - off);
            if (n < 0) {
                throw new IOException("end of stream");
            }
            off += n;
        }
    }

    public boolean getActive() throws StdQTException {
        return stream != null;
    }

    /** 0 stops the movie and closes the stream; any other rate plays it. */
    public void setRate(float rate) throws StdQTException {
        System.out.println("QuickTime: rate " + rate + " for " + url);
        try {
            if (rate == 0 && stream != null) {
                InputStream in = stream;
                stream = null;
                in.close();
            } else if (rate != 0 && stream == null) {
                connect();
            }
        } catch (IOException | QTException ex) {
            throw new StdQTException(ex.getMessage());
        }
    }

    public void setVolume(float volume) throws StdQTException {
        System.out.println("QuickTime: volume " + volume + " for " + url);
    }

    public UserData getUserData() throws StdQTException {
        return new UserData(title);
    }
}
