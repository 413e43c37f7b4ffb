/*
 * Answers, on one loopback HTTP server that the programs use as their proxy, the directory,
 * station-list and stream requests that would otherwise go to remote hosts, and builds the
 * directory pages and the station list from the data lines instead of a live catalogue. A
 * station's stream carries only zero bytes where a real station sends audio, with a StreamTitle
 * metadata block after every METAINT bytes that cycles through the station's listed titles. The
 * stream is paced by sleeping between blocks so that it matches the station's bitrate.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the vTuner radio directory server, the RSDB station list
 * server and the stations' SHOUTcast streams.
 *
 * One HTTP server on 127.0.0.1. The programs reach it as their HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so every URL the code
 * names arrives here unchanged and is answered by its host and path, computed
 * from a small data file of directories and stations (radio-data.txt):
 * - radio567.vtuner.com: login token, directory pages (XmlParser's format),
 *   station links (redirect to the station's listen.pls) and bookmarks;
 * - s&lt;id&gt;.stream.example: listen.pls and the stream with icy metadata;
 * - rsdb.example: the station list in the RSDB format of DirectoryOld.
 * Pages and bookmarks need the token of a session; the offline station's
 * stream refuses.
 *
 * Usage: java stubs.RadioServer [port [data file]]
 */
public class RadioServer {

    static final String VTUNER = "http://radio567.vtuner.com/setupapp/radio567/asp/";
    static final int METAINT = 8192;

    static class Station {
        String dir, id, name, description, bitrate;
        String[] titles;
        boolean offline;
    }

    private final Map<String, List<String>> subDirs = new LinkedHashMap<String, List<String>>();
    private final Map<String, List<Station>> dirStations = new HashMap<String, List<Station>>();
    private final Map<String, String> displays = new HashMap<String, String>();
    private final Map<String, Station> stations = new LinkedHashMap<String, Station>();
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private final List<String> bookmarks = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public RadioServer(List<String> data) {
        subDirs.put("", new ArrayList<String>());
        for (String line : data) {
            String[] f = line.split("\\|", -1);
            if (line.startsWith("#") || f.length < 2) {
                continue;
            }
            if (f[0].equals("dir")) {
                String parent = f[1].contains("/") ? f[1].substring(0, f[1].lastIndexOf('/')) : "";
                subDirs.get(parent).add(f[1]);
                subDirs.put(f[1], new ArrayList<String>());
            } else if (f[0].equals("station")) {
                Station s = new Station();
                s.dir = f[1];
                s.id = f[2];
                s.name = f[3];
                s.description = f[4];
                s.bitrate = f[5];
                s.titles = f[6].split(";");
                stations.put(s.id, s);
                if (!dirStations.containsKey(s.dir)) {
                    dirStations.put(s.dir, new ArrayList<Station>());
                }
                dirStations.get(s.dir).add(s);
            } else if (f[0].equals("display")) {
                displays.put(f[1], f[2]);
            } else if (f[0].equals("offline")) {
                stations.get(f[1]).offline = true;
            }
        }
    }

    /** Reads the data file shipped with the stand-in. */
    public static List<String> defaultData() throws IOException {
        InputStream in = RadioServer.class.getResourceAsStream("radio-data.txt");
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<String>();
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            lines.add(line);
        }
        r.close();
        return lines;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (IOException ex) {
                // the client went away (streams end that way)
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The ids of the stations bookmarked so far. */
    public List<String> bookmarks() {
        return bookmarks;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":.*", "");
        String path = uri.getPath();
        Map<String, String> q = query(uri.getRawQuery());
        System.out.println("RadioServer: " + host + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));

        if (host.equals("radio567.vtuner.com")) {
            String token = q.get("token");
            if (path.endsWith("/loginXML.asp") && "0".equals(token)) {
                String fresh = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                tokens.add(fresh);
                send(ex, 200, "text/xml", "<EncryptedToken>" + fresh + "</EncryptedToken>");
            } else if (path.endsWith("/func/dynamOD.asp") && stations.containsKey(q.get("id"))) {
                ex.getResponseHeaders().set("Location", "http://s" + q.get("id") + ".stream.example/listen.pls");
                send(ex, 302, "text/plain", "");
            } else if (token == null || !tokens.contains(token)) {
                send(ex, 403, "text/plain", "Invalid token");
            } else if (path.endsWith("/loginXML.asp")) {
                send(ex, 200, "text/xml", page(""));
            } else if (path.endsWith("/navXML.asp") && subDirs.containsKey(q.get("gofile"))) {
                send(ex, 200, "text/xml", page(q.get("gofile")));
            } else if (path.endsWith("/addFav.asp") && stations.containsKey(q.get("id"))) {
                bookmarks.add(q.get("id"));
                send(ex, 200, "text/xml", "<ActionResult>true</ActionResult>");
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } else if (host.equals("rsdb.example") && path.equals("/rsdb/update.php")) {
            send(ex, 200, "text/xml", rsdb());
        } else if (host.matches("s\\d+\\.stream\\.example") && stations.containsKey(host.substring(1, host.indexOf('.')))) {
            Station s = stations.get(host.substring(1, host.indexOf('.')));
            if (path.equals("/listen.pls")) {
                send(ex, 200, "audio/x-scpls", "[playlist]\nNumberOfEntries=1\nFile1=http://" + host + "/\nTitle1="
                        + s.name + "\nLength1=-1\nVersion=2\n");
            } else if (s.offline) {
                send(ex, 503, "text/plain", "Service unavailable");
            } else {
                stream(ex, s);
            }
        } else {
            send(ex, 404, "text/plain", "Unknown host " + host);
        }
    }

    /** Streams silence with a StreamTitle every METAINT bytes, at the station's bitrate. */
    private void stream(HttpExchange ex, Station s) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.getResponseHeaders().set("icy-name", s.name);
        ex.getResponseHeaders().set("icy-br", s.bitrate);
        ex.getResponseHeaders().set("icy-metaint", "" + METAINT);
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        long bytesPerSecond = Long.parseLong(s.bitrate) * 1000 / 8;
        byte[] audio = new byte[METAINT];
        for (long block = 0;; block++) {
            out.write(audio);
            // a new title every 10 seconds of the stream
            String title = s.titles[(int) ((block * METAINT / bytesPerSecond / 10) % s.titles.length)];
            byte[] meta = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
            int len = (meta.length + 15) / 16;
            out.write(len);
            out.write(meta);
            out.write(new byte[len * 16 - meta.length]);
            out.flush();
            try {
                Thread.sleep(METAINT * 1000 / bytesPerSecond);
            } catch (InterruptedException ie) {
                return;
            }
        }
    }

    private String page(String dir) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListOfItems>\n");
        if (displays.containsKey(dir)) {
            xml.append("<Item><ItemType>Display</ItemType><Display>").append(esc(displays.get(dir)))
                    .append("</Display></Item>\n");
        }
        for (String sub : subDirs.get(dir)) {
            xml.append("<Item><ItemType>Dir</ItemType><Title>").append(esc(sub.substring(sub.lastIndexOf('/') + 1)))
                    .append("</Title><UrlDir>").append(VTUNER).append("BrowseIR/navXML.asp?gofile=").append(enc(sub))
                    .append("</UrlDir><UrlDirBackUp></UrlDirBackUp></Item>\n");
        }
        List<Station> list = dirStations.get(dir);
        for (int i = 0; list != null && i < list.size(); i++) {
            Station s = list.get(i);
            xml.append("<Item><ItemType>Station</ItemType><StationId>").append(s.id).append("</StationId><StationName>")
                    .append(esc(s.name)).append("</StationName><StationUrl>").append(VTUNER)
                    .append("func/dynamOD.asp?id=").append(s.id).append("</StationUrl><StationDesc>")
                    .append(esc(s.description)).append("</StationDesc><StationBandWidth>").append(s.bitrate)
                    .append("</StationBandWidth><StationMime>MP3</StationMime><Bookmark>").append(VTUNER)
                    .append("BrowseIR/addFav.asp?id=").append(s.id).append("</Bookmark></Item>\n");
        }
        return xml.append("</ListOfItems>\n").toString();
    }

    private String rsdb() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rsdb>\n");
        for (Station s : stations.values()) {
            xml.append("<station><id>").append(s.id).append("</id><station_name>").append(esc(s.name))
                    .append("</station_name><url>http://s").append(s.id).append(".stream.example/</url><description>")
                    .append(esc(s.description)).append("</description><bw>").append(s.bitrate).append("</bw></station>\n");
        }
        xml.append("<directory_list>\n");
        rsdbDir(xml, "", "RadioNative");
        return xml.append("</directory_list>\n</rsdb>\n").toString();
    }

    private void rsdbDir(StringBuilder xml, String dir, String name) {
        xml.append("<dir name=\"").append(esc(name)).append("\">\n");
        for (String sub : subDirs.get(dir)) {
            rsdbDir(xml, sub, sub.substring(sub.lastIndexOf('/') + 1));
        }
        List<Station> list = dirStations.get(dir);
        for (int i = 0; list != null && i < list.size(); i++) {
            xml.append("<station>").append(list.get(i).id).append("</station>\n");
        }
        xml.append("</dir>\n");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        List<String> data = args.length > 1 ? Files.readAllLines(Paths.get(args[1])) : defaultData();
        RadioServer rs = new RadioServer(data);
        System.out.println("RadioServer listening on 127.0.0.1:" + rs.start(port));
    }
}
