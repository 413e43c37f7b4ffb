package quicktime.std.movies.media;

import quicktime.QTException;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): a reference to the data
 * of a movie, here the URL of a stream.
 */
public class DataRef {

    private final String url;

    public DataRef(String url) throws QTException {
        if (url == null || url.length() == 0) {
            throw new QTException("No URL");
        }
        this.url = url;
    }

    public String toString() {
        return url;
    }
}
