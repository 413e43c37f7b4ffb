/**
 * Receives a button number in call; this base version does nothing.
 */
public class FavButtonCallback {
    public void call(int btn){}
}
