import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.velriro.RadioNative.RadioNative;
import com.velriro.RadioNative.RadioNativeConstants;
import com.velriro.RadioNative.Exceptions.UnknownServerTypeException;
import com.velriro.RadioNative.Util.HexConverter;
import com.velriro.RadioNative.Util.Rotate;
import com.velriro.RadioNative.Util.XmlParser;

import directory.Directory;
import directory.DirectoryNode;
import directory.DirectoryOld;
import directory.StationNode;
import utils.PropFile;

public class DirectoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestRadioServer.start();
    }

    private static List<String> titles(List<? extends Object> nodes) {
        List<String> names = new ArrayList<String>();
        for (Object n : nodes) {
            names.add(n.toString());
        }
        return names;
    }

    private static Directory openTop(PropFile props) {
        Directory d = new Directory(props, "english");
        assertTrue(d.init());
        assertTrue(d.goToTop());
        assertTrue("top page not announced", d.hasToUpdate());
        return d;
    }

    private static DirectoryNode sub(Directory d, String title) {
        for (DirectoryNode n : d.getCurrentNode().getSubDirs()) {
            if (n.getTitle().equals(title)) {
                return n;
            }
        }
        throw new AssertionError("no directory " + title);
    }

    private static StationNode station(Directory d, String name) {
        for (StationNode s : d.getCurrentNode().getStations()) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        throw new AssertionError("no station " + name);
    }

    @Test
    public void browseTopPageIntoADirectoryAndBack() throws Exception {
        Directory d = openTop(TestRadioServer.properties());
        assertEquals("[Genres, Local Radio, News]", titles(d.getCurrentNode().getSubDirs()).toString());
        assertTrue(d.isTop());
        assertTrue(d.getState());

        d.changeToSubDir(sub(d, "Genres"));
        assertEquals("Genres", d.getCurrentNode().getTitle());
        assertFalse(d.isTop());
        d.changeToSubDir(sub(d, "Rock"));
        assertEquals("[Rock Antenne, Radio Bob, Classic Rock Radio]", titles(d.getCurrentNode().getStations()).toString());
        assertEquals("128", station(d, "Rock Antenne").getBW());

        assertTrue(d.changeToParentDir());
        assertEquals("Genres", d.getCurrentNode().getTitle());
        assertTrue(d.changeToParentDir());
        assertTrue(d.isTop());
        assertFalse("no parent above the top page", d.changeToParentDir());
        d.shutdown();
        assertFalse(d.getState());
    }

    @Test
    public void playbackRequestGivesTheStationLink() throws Exception {
        Directory d = openTop(TestRadioServer.properties());
        d.changeToSubDir(sub(d, "Genres"));
        d.changeToSubDir(sub(d, "Jazz"));
        StationNode jazz = station(d, "Jazz Radio");
        d.requestPlayback(jazz);
        assertTrue(d.playNextStation());
        assertFalse("a request is handed on once", d.playNextStation());
        assertEquals("http://radio567.vtuner.com/setupapp/radio567/asp/func/dynamOD.asp?id=1004", d.getNextStation());
        assertEquals(jazz, d.getPlayNode());
    }

    @Test
    public void displayItemTextArrivesAsMessage() throws Exception {
        Directory d = openTop(TestRadioServer.properties());
        assertFalse(d.hasMessage());
        d.changeToSubDir(sub(d, "News"));
        assertTrue(d.hasMessage());
        assertEquals("Welcome to the NOXON news directory", d.getMessage());
        assertFalse(d.hasMessage());
        assertEquals("[World News, Offline FM]", titles(d.getCurrentNode().getStations()).toString());
    }

    @Test
    public void favouriteIsSavedBookmarkedRestoredAndDeleted() throws Exception {
        PropFile props = TestRadioServer.properties();
        Directory d = openTop(props);
        d.changeToSubDir(sub(d, "Local Radio"));
        d.changeToSubDir(sub(d, "Berlin"));
        assertTrue(d.saveFav(2, station(d, "Radio Eins")));
        assertTrue(TestRadioServer.server.bookmarks().contains("1005"));
        assertTrue(props.getProperty("fav2").startsWith("1005;Radio Eins;http://radio567.vtuner.com/"));
        assertFalse("out of range", d.saveFav(10, station(d, "Radio Eins")));

        Directory again = openTop(props);
        assertTrue(again.hasFavBound(2));
        assertFalse(again.hasFavBound(3));
        StationNode fav = again.getFav(2);
        assertEquals("Radio Eins", fav.getName());
        // a favourite plays from its stored link
        again.requestPlayback(fav);
        assertTrue(again.playNextStation());
        assertEquals(fav.getUrl(), again.getNextStation());

        assertTrue(again.deleteFav(2));
        assertNull(again.getFav(2));
        assertNull(props.getProperty("fav2"));
        props.clear();
        props.load();
        assertNull("the deletion is not stored", props.getProperty("fav2"));
        assertFalse(again.deleteFav(2));
    }

    @Test
    public void serverTypesLanguagesAndUnknownTokens() throws Exception {
        RadioNative rn = new RadioNative();
        assertEquals(RadioNativeConstants.TTRADIONATIVE_LANGUAGE_GERMAN, rn.getLanguageID("german"));
        assertEquals(RadioNativeConstants.TTRADIONATIVE_LANGUAGE_ENGLISH, rn.getLanguageID("klingon"));
        assertEquals(RadioNativeConstants.TTRADIONATIVE_SERVER_TYPE_NOXON, rn.GetServerUrl(0).nServerType);
        try {
            rn.GetServerUrl(2);
            throw new AssertionError("server type 2 accepted");
        } catch (UnknownServerTypeException expected) {
        }

        Directory d = openTop(TestRadioServer.properties());
        TestRadioServer.restart();
        assertFalse("a page with an unknown token was served", d.goToTop());
        assertEquals("Genres", titles(d.getCurrentNode().getSubDirs()).get(0));
    }

    @Test
    public void clientUtilitiesParseTheTokenRoundTripHexAndRotate() throws Exception {
        XmlParser parser = new XmlParser();
        parser.setParseLoginToken();
        assertTrue(parser.startParsing(new InputSource(new StringReader(
                "<Login><Status>ok</Status><EncryptedToken>abc</EncryptedToken></Login>"))));
        assertEquals("abc", parser.getLoginToken());

        String text = "\u0007Ok \u20ac";
        assertEquals(text, HexConverter.hexStr2CharStr(HexConverter.str2HexStr(text)));
        assertEquals(0x80000001, Rotate.rotr(3, 1));
    }

    @Test
    public void oldDirectoryBuildsItsTreeFromTheDownloadedStationList() throws Exception {
        File file = new File(Files.createTempDirectory("rsdb").toFile(), "stations.db");
        DirectoryOld old = new DirectoryOld(TestRadioServer.properties(), file, "en");
        assertTrue(old.needsToLoad());
        assertTrue(old.loadRSDB());
        assertFalse(old.needsToLoad());
        assertTrue(old.init());
        assertEquals("RadioNative", old.getCurrentNode().getTitle());
        assertEquals("[Genres, Local Radio, News]", titles(old.getCurrentNode().getSubDirs()).toString());
        DirectoryNode genres = old.getCurrentNode().getSubDirs().get(0);
        assertTrue(old.changeToSubDir(genres));
        DirectoryNode rock = old.getCurrentNode().getSubDirs().get(0);
        assertEquals("[Rock Antenne, Radio Bob, Classic Rock Radio]", titles(rock.getStations()).toString());
        assertEquals("http://s1001.stream.example/", rock.getStations().get(0).getUrl());
        assertTrue(old.changeToParentDir());
        assertTrue(old.isTop());
    }
}
