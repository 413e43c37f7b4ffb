import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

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
        // setAmplification returns false while the stream is opened but not started.
        assertFalse("volume needs a playing stream", player.setAmplification(50));
        assertTrue(player.startStream());
        assertTrue(player.isPlaying());
        String title = "";
        // Metadata arrives only after playback starts, so this polls up to 50 times at 100 ms,
        // about 5 seconds, and stops at the first non-empty title.
        for (int i = 0; i < 50 && title.isEmpty(); i++) {
            Thread.sleep(100);
            title = player.getMetaInfo();
        }
        assertEquals("Deep Purple - Smoke on the Water", title);
        assertTrue(player.setAmplification(50));
        assertTrue(player.stopStream());
        assertFalse(player.isPlaying());
        // Once stopped, volume is refused again, as it was before the start.
        assertFalse(player.setAmplification(50));
        player.closeURL();
        assertEquals("", player.getMetaInfo());

        // a stream that cannot be opened is not taken as open when asked again
        String offline = "http://s1008.stream.example/stream.mp3";
        assertFalse(player.openURL(offline));
        // A second open of the same failing link must fail too, so a failed open leaves no state
        // that counts as open.
        assertFalse(player.openURL(offline));
    }

    @Test
    public void playerOnWindowsPlaysThroughTheNativeLibrary() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        TestPlayer p = TestPlayer.start("Windows XP", home);
        try {
            assertTrue(new File(home, "_noxon_iradio/user.properties").isFile());
            // On Windows the settings go to the underscored folder, and the dotted folder used on
            // Mac is never made.
            assertFalse(new File(home, ".noxon_iradio").exists());
            // _player is private, so TestPlayer.field reads it by reflection.
            IPlayer player = (IPlayer) TestPlayer.field(p.handler, "_player");
            assertTrue(player instanceof TTShoutcastPlayer);
            for (String entry : new String[] { "Genres", "Rock", "Rock Antenne" }) {
                // Each entry is awaited for up to 3 seconds before doSelect, because a selection
                // only appears on the display once the previous page has loaded.
                TestPlayer.waitFor(entry + " selected", () -> p.display.getSelection() != null
                        && p.display.getSelection().toString().equals(entry), 3000);
                p.handler.doSelect();
            }
            // Reaching the station means both the handler's mode and its own playing flag agree,
            // given up to 10 seconds.
            TestPlayer.waitFor("Rock Antenne playing", () -> p.handler.getMode() == PlayerMode.PLAY
                    && p.handler.isPlaying(), 10000);
            assertTrue(player.isPlaying());
        } finally {
            p.close();
        }
    }
}
