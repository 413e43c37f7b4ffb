import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayersTest {

    static final String LINK = "http://radio567.vtuner.com/setupapp/radio567/asp/func/dynamOD.asp?id=";

    @BeforeClass
    public static void startServer() throws Exception {
        TestRadioServer.start();
    }

    @Test
    public void quickTimePlayerPlaysAVTunerStationAndShowsItsTitle() throws Exception {
        QT4JPlayer player = new QT4JPlayer();
        assertTrue(player.openURL(LINK + "1001"));
        assertFalse("volume needs a playing stream", player.setAmplification(50));
        assertTrue(player.startStream());
        assertTrue(player.isPlaying());
        String title = "";
        for (int i = 0; i < 50 && title.isEmpty(); i++) {
            Thread.sleep(100);
            title = player.getMetaInfo();
        }
        assertEquals("Deep Purple - Smoke on the Water", title);
        assertTrue(player.setAmplification(50));
        assertTrue(player.stopStream());
        assertFalse(player.isPlaying());
        assertFalse(player.setAmplification(50));
        player.closeURL();
        assertEquals("", player.getMetaInfo());
    }

    @Test
    public void quickTimePlayerRefusesTheOfflineStation() {
        assertFalse(new QT4JPlayer().openURL(LINK + "1008"));
    }

    @Test
    public void shoutcastPlayerDrivesTheNativeLibrary() {
        TTShoutcastPlayer player = new TTShoutcastPlayer();
        assertTrue(player.openURL(LINK + "1004"));
        assertTrue(player.startStream());
        assertTrue(player.isPlaying());
        assertTrue(player.setAmplification(40));
        assertEquals("", player.getMetaInfo());
        assertTrue(player.stopStream());
        assertFalse(player.isPlaying());
    }
}
