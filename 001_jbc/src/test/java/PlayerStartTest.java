/*
 * Starts the player as if on Mac OS X through TestPlayer, then checks the settings file it writes
 * on first start and the page it first shows. The "pro" and "debug" values are stored encrypted
 * and read back through PropSecure. The player is closed in finally, so a failed assertion still
 * stops it and disposes its windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;

import utils.PropFile;
import utils.PropSecure;

public class PlayerStartTest {

    @Test
    public void startWritesTheSettingsAndShowsTheTopPage() throws Exception {
        TestPlayer p = TestPlayer.start("Mac OS X");
        try {
            PropFile props = p.properties();
            assertEquals("1.2", props.getProperty("confver"));
            // UUID.fromString throws on text that is not a UUID, so this line alone checks the
            // id's format.
            UUID.fromString(props.getProperty("id"));
            assertEquals("1.1.8", props.getProperty("ver"));
            assertTrue(props.getProperty("lang").length() > 0);
            PropSecure ps = new PropSecure();
            // The raw stored text must not hold the plain word, so the value is written encrypted
            // and not in clear.
            assertFalse(props.getProperty("pro").contains("false"));
            assertEquals("false", ps.decryptProperty(props.getProperty("pro")));
            assertEquals("DEBUG_OFF", ps.decryptProperty(props.getProperty("debug")));

            assertTrue(p.frame.isShowing());
            assertEquals("RadioNative", p.handler.getCurrentNode().getTitle());
            assertEquals("Genres", p.display.getSelection().toString());
        } finally {
            p.close();
        }
    }
}
