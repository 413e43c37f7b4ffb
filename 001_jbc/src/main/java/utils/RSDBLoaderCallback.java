package utils;

/**
 * Wird aufgerufen, wenn RSDBLoader das Laden der Senderliste beendet hat.
 */
public interface RSDBLoaderCallback {

    public void rsdbLoaded(boolean success);
}
