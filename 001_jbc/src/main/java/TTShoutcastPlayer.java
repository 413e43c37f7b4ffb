/**
 * Implements IPlayer by passing calls to a native library that the static block loads once. The
 * Java side keeps only the URL and a playing flag. openURL closes any previous stream and stores
 * the new URL. Nothing is contacted until startStream hands that URL to renderStream.
 */
public class TTShoutcastPlayer implements IPlayer {
    static {
        try {
            // A load failure is only printed, so each later native call throws
            // UnsatisfiedLinkError.
            System.loadLibrary("TTShoutcastPlayer");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private native static boolean renderStream(String url);

    private native static boolean closeStream();

    private native static boolean setVolume(int volume);

    private native static String getMetaData();

    private String _url;

    private boolean _isPlaying;

    public boolean openURL(String u) {
        closeURL();
        _url = u;
        return true;
    }

    public void closeURL() {
        closeStream();
        _isPlaying = false;
        _url = null;
    }

    public boolean setAmplification(int volume) {
        // Scales by 100 before the native call, so 40 becomes 4000.
        return setVolume(volume * 100);
    }

    public boolean startStream() {
        _isPlaying = renderStream(_url);
        return _isPlaying;
    }

    public boolean stopStream() {
        // The flag is cleared before closing, so it reads false even if closeStream fails.
        _isPlaying = false;
        return closeStream();
    }

    public String getMetaInfo() {
        return getMetaData();
    }

    public boolean isPlaying() {
        return _isPlaying;
    }
}
