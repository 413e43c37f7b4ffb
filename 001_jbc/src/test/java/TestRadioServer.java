import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubs.RadioServer;
import utils.PropFile;

/**
 * Starts the radio-server stand-in on 127.0.0.1 and points the Java HTTP
 * proxy setting at it, as the start script does.
 */
class TestRadioServer {

    static RadioServer server;
    static int port;

    /**
     * Starts one server per JVM; later calls return it unchanged. Port 0 picks a free port, which
     * restart reuses.
     */
    static synchronized RadioServer start() throws IOException {
        if (server == null) {
            server = new RadioServer(RadioServer.defaultData());
            port = server.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + port);
        }
        return server;
    }

    /** Starts a new server on the same port: it knows none of the old tokens. */
    static synchronized void restart() throws IOException {
        server.stop();
        server = new RadioServer(RadioServer.defaultData());
        server.start(port);
    }

    static PropFile properties() throws IOException {
        // A new folder on each call; nothing is written until store is called.
        File dir = Files.createTempDirectory("noxon").toFile();
        PropFile props = PropFile.create(new File(dir, "user.properties"));
        props.setProperty("ver", "1.1.8");
        props.setProperty("id", "test-uid");
        return props;
    }
}
