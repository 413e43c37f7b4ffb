package quicktime.std.movies.media;

import quicktime.QTException;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): the user data of a movie.
 * A stream's movie keeps its latest StreamTitle as the artist text.
 */
public class UserData {

    /** '©ART', the artist text */
    static final int kUserDataTextArtist = 0xA9415254;

    private final String artist;

    public UserData(String artist) {
        this.artist = artist;
    }

    public String getTextAsString(int udType, int index, int itlRegionTag) throws QTException {
        if (udType != kUserDataTextArtist || index != 1 || artist == null) {
            throw new QTException("No user data of that type");
        }
        return artist;
    }
}
