/*
 * Talks to a station directory server over HTTP. open() requests the login URL and keeps the token
 * from the reply. After that, loadPage() fetches directory pages with the token, MAC, language
 * word and firmware version appended as URL parameters, and XmlParser turns each reply into a
 * RadioNativeItemList. The shown page lives in m_curPage and earlier pages on m_history:
 * selectItem pushes before showing a new page, and goBack pops. The caller learns what to list,
 * show or play only through rnMessageCallback. open() must succeed before openMainPage or
 * selectItem can load anything, because loadPage returns null while m_fOpen is false.
 */
package com.velriro.RadioNative;

import com.velriro.RadioNative.Exceptions.UnknownServerTypeException;
import com.velriro.RadioNative.Util.UrlComposer;
import com.velriro.RadioNative.Util.XmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Stack;

import org.xml.sax.InputSource;

/**
 * Client of the RadioNative station directory (Noxon or vTuner server): logs
 * in, loads the directory pages and tells the caller through its
 * IRadioNativeMessageCallback what to show or to play.
 */
public class RadioNative extends RadioNativeConstants {

    /**
     * The index of each word is its language id. getLanguageID returns that index and compose()
     * maps m_nLanguage back to the word, so reordering this array changes which word is sent for a
     * given id.
     */
    private static final String[] LANGUAGE_STRINGS = { TTRADIONATIVE_LANGUAGE_DANISH_STRING,
            TTRADIONATIVE_LANGUAGE_DUTCH_STRING, TTRADIONATIVE_LANGUAGE_ENGLISH_STRING,
            TTRADIONATIVE_LANGUAGE_FINNISH_STRING, TTRADIONATIVE_LANGUAGE_FRENCH_STRING,
            TTRADIONATIVE_LANGUAGE_GERMAN_STRING, TTRADIONATIVE_LANGUAGE_ITALIAN_STRING,
            TTRADIONATIVE_LANGUAGE_JAPANESE_STRING, TTRADIONATIVE_LANGUAGE_NORWEGIAN_STRING,
            TTRADIONATIVE_LANGUAGE_PORTUGUESE_STRING, TTRADIONATIVE_LANGUAGE_RUSSIAN_STRING,
            TTRADIONATIVE_LANGUAGE_SPANISH_STRING, TTRADIONATIVE_LANGUAGE_SWEDISH_STRING,
            TTRADIONATIVE_LANGUAGE_CHINESE_STRING };

    private final String CLNAMESTR = "RadioNative";

    private RadioNativeUrl m_url;
    private IRadioNativeMessageCallback m_callback;
    private int m_nLanguage;
    private String m_szMac;
    private int m_nTimeout;
    private String m_szToken;
    /**
     * True only after a login that returned a non-empty token; close() clears it.
     */
    private boolean m_fOpen;

    /**
     * The page that selectItem, canBookmarkItem and bookmarkItem index into. It is replaced by
     * showPage and goBack.
     */
    private RadioNativeItemList m_curPage;
    // pages above the current one, the main page at the bottom
    private Stack<RadioNativeItemList> m_history;

    /**
     * The token is empty until login. The empty page lets the range checks in selectItem work
     * before anything is loaded.
     */
    public RadioNative() {
        m_szToken = "";
        m_fOpen = false;
        m_curPage = new RadioNativeItemList();
        m_history = new Stack<RadioNativeItemList>();
    }

    /**
     * Maps a language word (the UI bundle's langKey) to its
     * TTRADIONATIVE_LANGUAGE_* id; unknown words give English.
     */
    public int getLanguageID(String szLanguage) {
        // Case-insensitive comparison; the first match wins.
        for (int i = 0; i < NUM_TTRADIONATIVE_LANGUAGE; i++) {
            if (LANGUAGE_STRINGS[i].equalsIgnoreCase(szLanguage)) {
                return i;
            }
        }
        return TTRADIONATIVE_LANGUAGE_ENGLISH;
    }

    /**
     * Returns the URLs of the Noxon (0) or the vTuner (1) server.
     */
    public RadioNativeUrl GetServerUrl(int nServerType) throws UnknownServerTypeException {
        RadioNativeUrl url = new RadioNativeUrl();
        if (nServerType == TTRADIONATIVE_SERVER_TYPE_NOXON) {
            url.szBaseUrl = TTRADIONATIVE_NOXON_BASE_URL;
            url.szBaseBackupUrl = TTRADIONATIVE_NOXON_BASE_BACKUP_URL;
            url.szLoginUrl = TTRADIONATIVE_NOXON_LOGIN_URL;
            url.szSearchUrl = TTRADIONATIVE_NOXON_SEARCH_URL;
            url.szFirmwareVersion = TTRADIONATIVE_NOXON_FIRMWARE_VERSION;
        } else if (nServerType == TTRADIONATIVE_SERVER_TYPE_VTUNER) {
            url.szBaseUrl = TTRADIONATIVE_VTUNER_BASE_URL;
            url.szBaseBackupUrl = TTRADIONATIVE_VTUNER_BASE_BACKUP_URL;
            url.szLoginUrl = TTRADIONATIVE_VTUNER_LOGIN_URL;
            url.szSearchUrl = TTRADIONATIVE_VTUNER_SEARCH_URL;
            url.szFirmwareVersion = TTRADIONATIVE_VTUNER_FIRMWARE_VERSION;
        } else {
            // An unknown type throws rather than returning a half-filled RadioNativeUrl.
            throw new UnknownServerTypeException("Unknown server type: " + nServerType);
        }
        url.nServerType = nServerType;
        return url;
    }

    /**
     * Logs in at the server and opens the session.
     * 
     * @return True, if the server gave a login token.
     */
    public boolean open(int nLanguage, RadioNativeUrl url, IRadioNativeMessageCallback callback, String szMac,
            int nTimeout) {
        m_url = url;
        m_callback = callback;
        m_nLanguage = nLanguage;
        m_szMac = szMac;
        m_nTimeout = nTimeout;
        // A new login starts with no page history and an empty current page.
        m_history.clear();
        m_curPage = new RadioNativeItemList();

        XmlParser parser = new XmlParser();
        parser.setParseLoginToken();
        // The login URL is composed without a token because none exists yet. A failed request, a
        // failed parse or an empty token all give false, and no token is stored.
        if (!parse(parser, compose(url.szLoginUrl, false)) || parser.getLoginToken().length() == 0) {
            print("Login failed");
            return false;
        }
        m_szToken = parser.getLoginToken();
        m_fOpen = true;
        print("Login done");
        return true;
    }

    public boolean isOpen() {
        return m_fOpen;
    }

    /**
     * Keeps m_curPage, but loadPage refuses to load until the next successful open().
     */
    public void close() {
        m_fOpen = false;
        m_szToken = "";
        m_history.clear();
    }

    /**
     * Loads the main page and tells the callback to update the list.
     */
    public boolean openMainPage() {
        // Returns null when the session is not open or loading fails. In that case the current
        // page and the history stay unchanged.
        RadioNativeItemList page = loadPage(m_url.szBaseUrl);
        if (page == null) {
            return false;
        }
        // History is cleared only after a successful load, so IsMainPage() is true afterwards.
        m_history.clear();
        showPage(page);
        return true;
    }

    public RadioNativeItemList getCurrentPage() {
        return m_curPage;
    }

    public boolean IsMainPage() {
        return m_fOpen && m_history.isEmpty();
    }

    /**
     * Selects an item of the current page: a directory is loaded and shown, a
     * station or show episode is played, a display text is shown.
     */
    public boolean selectItem(int nIndex) {
        // An out-of-range index returns false and changes nothing.
        if (nIndex < 0 || nIndex >= m_curPage.size()) {
            return false;
        }
        RadioNativeItem item = m_curPage.get(nIndex);
        // The selection is stored before the page is pushed, so a page on the history stack
        // remembers which item led away from it.
        m_curPage.m_nCurSel = nIndex;
        switch (item.getItemType()) {
            case TTRADIONATIVE_ITEM_TYPE_DIR:
            case TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                RadioNativeItemList page = loadPage(item.getURL());
                if (page == null) {
                    return false;
                }
                // The page is pushed only after a successful load, so a failed load leaves
                // navigation where it was.
                m_history.push(m_curPage);
                showPage(page);
                return true;
            case TTRADIONATIVE_ITEM_TYPE_STATION:
            case TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                // The callback's answer becomes the result of selectItem.
                return m_callback.rnMessageCallback(TTRADIONATIVE_MESSAGE_PLAY_STATION, item.getURL());
            case TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                return m_callback.rnMessageCallback(TTRADIONATIVE_MESSAGE_DISPLAY_TEXT, item.getText());
            case TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                return goBack();
        }
        return false;
    }

    /**
     * Returns to the previous page; false on the main page.
     */
    public boolean goBack() {
        // goBack only swaps m_curPage and sends no UPDATE_LIST message, so the caller has to
        // re-read getCurrentPage().
        if (m_history.isEmpty()) {
            return false;
        }
        m_curPage = m_history.pop();
        return true;
    }

    public boolean canBookmarkItem(int nIndex) {
        if (nIndex < 0 || nIndex >= m_curPage.size()) {
            return false;
        }
        // A null or empty bookmark URL means the item cannot be bookmarked.
        String szBookmark = m_curPage.get(nIndex).getBookmarkURL();
        return szBookmark != null && szBookmark.length() > 0;
    }

    /**
     * Requests the bookmark URL of an item.
     */
    public boolean bookmarkItem(int nIndex) {
        if (!canBookmarkItem(nIndex)) {
            return false;
        }
        try {
            // The request itself does the bookmarking: the reply is not read, and the stream is
            // closed at once.
            InputStream in = connect(compose(m_curPage.get(nIndex).getBookmarkURL(), true));
            in.close();
            return true;
        } catch (IOException ioex) {
            print("Bookmark failed: " + ioex);
            return false;
        }
    }

    // Workers

    private void showPage(RadioNativeItemList page) {
        m_curPage = page;
        // UPDATE_LIST carries the page URL. It is followed by one DISPLAY_TEXT message for each
        // display item, in page order.
        m_callback.rnMessageCallback(TTRADIONATIVE_MESSAGE_UPDATE_LIST, page.m_szUrl);
        for (int i = 0; i < page.size(); i++) {
            if (page.get(i).getItemType() == TTRADIONATIVE_ITEM_TYPE_DISPLAY) {
                m_callback.rnMessageCallback(TTRADIONATIVE_MESSAGE_DISPLAY_TEXT, page.get(i).getText());
            }
        }
    }

    private RadioNativeItemList loadPage(String szUrl) {
        if (!m_fOpen) {
            return null;
        }
        XmlParser parser = new XmlParser();
        if (!parse(parser, compose(szUrl, true))) {
            return null;
        }
        RadioNativeItemList page = parser.getItemList();
        // The URL is recorded so that showPage can pass it to the callback.
        page.m_szUrl = szUrl;
        return page;
    }

    private URL compose(String szUrl, boolean fToken) {
        // Parameters are added in this order: token (when asked for), MAC, language word, firmware
        // version. m_url must have been set by open() first.
        UrlComposer composer = new UrlComposer(szUrl);
        if (fToken) {
            composer.addUrlParameter(TTRADIONATIVE_PARAM_TOKEN, m_szToken);
        }
        composer.addUrlParameter(TTRADIONATIVE_PARAM_MAC, m_szMac);
        composer.addUrlParameter(TTRADIONATIVE_PARAM_DLANG, LANGUAGE_STRINGS[m_nLanguage]);
        composer.addUrlParameter(TTRADIONATIVE_PARAM_FIRMWARE_VERSION, m_url.szFirmwareVersion);
        return composer.getUrl();
    }

    private boolean parse(XmlParser parser, URL url) {
        try {
            InputStream in = connect(url);
            try {
                return parser.startParsing(new InputSource(in));
            } finally {
                // The stream is closed in finally, even when parsing throws. Exceptions from
                // connecting or closing end in the catch below.
                in.close();
            }
        } catch (IOException ioex) {
            print("Loading " + url + " failed: " + ioex);
            return false;
        }
    }

    private InputStream connect(URL url) throws IOException {
        if (url == null) {
            // A null URL becomes an IOException, so that parse and bookmarkItem report it through
            // their catch blocks.
            throw new IOException("No URL");
        }
        URLConnection c = url.openConnection();
        // The same timeout in milliseconds covers both connecting and reading.
        c.setConnectTimeout(m_nTimeout);
        c.setReadTimeout(m_nTimeout);
        return c.getInputStream();
    }

    private void print(String msg) {
        // When TTRADIONATIVE_LOGGING_ENABLED is false, nothing is written.
        if (TTRADIONATIVE_LOGGING_ENABLED) {
            log.print(CLNAMESTR, msg);
        }
    }
}
