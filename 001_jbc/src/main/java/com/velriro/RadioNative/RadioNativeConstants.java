/*
 * Holds the shared constants for the radio client: integer codes for MIME types, display messages,
 * languages, server types, URL slots and item types, plus server addresses, a load timeout, a
 * cache size, cipher settings for login and registration, and URL parameter names. Most code
 * groups start at zero and end with a NUM_ or MAX_ value equal to their count, so that value works
 * as an exclusive upper bound. Fields declared without public can be used only inside this
 * package. Exactly three fields are not final: log, TTRADIONATIVE_USE_JAVA6 and the URL table.
 */
package com.velriro.RadioNative;

import com.velriro.RadioNative.Util.Logger;

public class RadioNativeConstants {
    /**
     * Being a final constant expression, its value is copied into each class that reads it, so
     * changing it means rebuilding all of those classes.
     */
    public static final boolean TTRADIONATIVE_LOGGING_ENABLED = false;

    /**
     * One logger shared by all readers, created when this class is first loaded; it is public and
     * not final, so any class may replace it.
     */
    public static Logger log = new Logger();

    /**
     * Not final, so it can be switched while the program runs, and each reader sees the current
     * value.
     */
    public static boolean TTRADIONATIVE_USE_JAVA6 = true;

    // mime types
    public static final int TTRADIONATIVE_MIME_TYPE_UNKNOWN = -1;

    public static final int TTRADIONATIVE_MIME_TYPE_MP3 = 0;

    public static final int TTRADIONATIVE_MIME_TYPE_WMA = 1;

    /**
     * Counts only the known types 0 and 1 and leaves out UNKNOWN.
     */
    public static final int NUM_TTRADIONATIVE_MIME_TYPE = 2;

    // messages for display
    public static final int TTRADIONATIVE_MESSAGE_UPDATE_LIST = 0;

    public static final int TTRADIONATIVE_MESSAGE_PLAY_STATION = 1;

    public static final int TTRADIONATIVE_MESSAGE_DISPLAY_TEXT = 2;

    // language
    public static final int TTRADIONATIVE_LANGUAGE_DANISH = 0;

    public static final int TTRADIONATIVE_LANGUAGE_DUTCH = 1;

    public static final int TTRADIONATIVE_LANGUAGE_ENGLISH = 2;

    public static final int TTRADIONATIVE_LANGUAGE_FINNISH = 3;

    public static final int TTRADIONATIVE_LANGUAGE_FRENCH = 4;

    public static final int TTRADIONATIVE_LANGUAGE_GERMAN = 5;

    public static final int TTRADIONATIVE_LANGUAGE_ITALIAN = 6;

    public static final int TTRADIONATIVE_LANGUAGE_JAPANESE = 7;

    public static final int TTRADIONATIVE_LANGUAGE_NORWEGIAN = 8;

    public static final int TTRADIONATIVE_LANGUAGE_PORTUGUESE = 9;

    public static final int TTRADIONATIVE_LANGUAGE_RUSSIAN = 10;

    public static final int TTRADIONATIVE_LANGUAGE_SPANISH = 11;

    public static final int TTRADIONATIVE_LANGUAGE_SWEDISH = 12;

    public static final int TTRADIONATIVE_LANGUAGE_CHINESE = 13;

    /**
     * Equals the number of codes 0 to 13, so it can size an array indexed by language code.
     */
    public static final int NUM_TTRADIONATIVE_LANGUAGE = 14;

    // server definitions
    public static final int TTRADIONATIVE_SERVER_TYPE_NOXON = 0;

    public static final int TTRADIONATIVE_SERVER_TYPE_VTUNER = 1;

    /**
     * Despite the MAX prefix, this is the count of server types, one past the highest code, 1.
     */
    public static final int MAX_TTRADIONATIVE_SERVER_TYPE = 2;

    // url definitions
    public static String[] TTRADIONATIVE_URL = new String[5];

    static final public int TTRADIONATIVE_URL_BASE = 0;

    static final public int TTRADIONATIVE_URL_BACK = 1;

    static final public int TTRADIONATIVE_URL_LOGIN = 2;

    static final public int TTRADIONATIVE_URL_SEARCH = 3;

    /**
     * Highest slot index; adding a slot also needs the array size above raised to match.
     */
    static final public int TTRADIONATIVE_URL_FIRMWARE = 4;

    /**
     * The first five constants of each server group match, in order, the five string fields of
     * RadioNativeUrl: base, base backup, login, search and firmware version.
     */
    static final String TTRADIONATIVE_NOXON_BASE_URL =
        "http://portal.radio-service.example/RadioNativeTHC.php";

    static final String TTRADIONATIVE_NOXON_BASE_BACKUP_URL =
        "";

    static final String TTRADIONATIVE_NOXON_LOGIN_URL =
        "http://portal.radio-service.example/RadioNativeLogin.php";

    static final String TTRADIONATIVE_NOXON_SEARCH_URL =
        "";

    static final String TTRADIONATIVE_NOXON_FIRMWARE_VERSION =
        "";

    /**
     * Extra address that has no counterpart in the second server group or in RadioNativeUrl.
     */
    static final String TTRADIONATIVE_NOXON_REGISTER_UDS_URL =
        "http://portal.radio-service.example/remote/UDSRegistration/RegisterUDS.php";

    /**
     * Second server group, in the same order as the first.
     */
    static final String TTRADIONATIVE_VTUNER_BASE_URL =
        "http://radio567.vtuner.com/setupapp/radio567/asp/BrowseIR/loginXML.asp";

    static final String TTRADIONATIVE_VTUNER_BASE_BACKUP_URL =
        "";

    static final String TTRADIONATIVE_VTUNER_LOGIN_URL =
        "http://radio567.vtuner.com/setupapp/radio567/asp/BrowseIR/loginXML.asp?token=0";

    static final String TTRADIONATIVE_VTUNER_SEARCH_URL =
        "";

    static final String TTRADIONATIVE_VTUNER_FIRMWARE_VERSION =
        "";

    // timeout definitions for loading pages
    public static final int TTRADIONATIVE_DEFAULT_TIMEOUT_MS = 10000;

    // definitions for cache
    public static final int TTRADIONATIVE_CACHE_NUM_PAGES = 10;

    public static final boolean TTRADIONATIVE_DUMP_PAGES = false;

    // encrypt key for login
    static final String TTRADIONATIVE_BLOWFISH_LOGIN_KEY =
        "";

    /**
     * Held as a left and a right signed int; together they span 64 bits, the same width as
     * Blowfish.BLOCKSIZE bytes.
     */
    static final int TTRADIONATIVE_BLOWFISH_LOGIN_VECTOR_L = -1117350229;
    static final int TTRADIONATIVE_BLOWFISH_LOGIN_VECTOR_R = -1249832654;

    // encrypt key for registration
    static final char[] TTRADIONATIVE_BLOWFISH_REGISTER_KEY =
    { };

    /**
     * Built once from the char array above; the array must stay declared first, because a forward
     * reference to it here would not compile.
     */
    static final String TTRADIONATIVE_BLOWFISH_REGISTER_STR_KEY =
        new String(TTRADIONATIVE_BLOWFISH_REGISTER_KEY);

    static final int TTRADIONATIVE_BLOWFISH_REGISTER_VECTOR_L = -791624406;
    static final int TTRADIONATIVE_BLOWFISH_REGISTER_VECTOR_R = 1747804817;

    static final String TTRADIONATIVE_BLOWFISH_REGISTER_TOKEN =
        "";

    // server definitions
    static final String TTRADIONATIVE_THC_SERVER_URL_LEFT =
        "http://<<auto:requestIP>>";

    static final String TTRADIONATIVE_THC_SERVER_URL_RIGHT =
        "/radionative";

    // definitions for url parameter
    public static final String TTRADIONATIVE_PARAM_TOKEN =
        "token";

    public static final String TTRADIONATIVE_PARAM_MAC =
        "mac";

    public static final String TTRADIONATIVE_PARAM_DLANG =
        "dlang";

    public static final String TTRADIONATIVE_PARAM_FIRMWARE_VERSION =
        "fver";

    public static final String TTRADIONATIVE_PARAM_MIME =
        "mime";

    public static final String TTRADIONATIVE_PARAM_HW_VERSION =
        "";

    public static final String TTRADIONATIVE_PARAM_VENDOR =
        "";

    public static final String TTRADIONATIVE_PARAM_START_ITEMS =
        "startitems";

    public static final String TTRADIONATIVE_PARAM_END_ITEMS =
        "enditems";

    public static final String TTRADIONATIVE_PARAM_SEARCH =
        "search";

    public static final String TTRADIONATIVE_LANGUAGE_DANISH_STRING =
        "danish";

    public static final String TTRADIONATIVE_LANGUAGE_DUTCH_STRING =
        "dutch";

    public static final String TTRADIONATIVE_LANGUAGE_ENGLISH_STRING =
        "english";

    public static final String TTRADIONATIVE_LANGUAGE_FINNISH_STRING =
        "finnish";

    public static final String TTRADIONATIVE_LANGUAGE_FRENCH_STRING =
        "french";

    public static final String TTRADIONATIVE_LANGUAGE_GERMAN_STRING =
        "german";

    public static final String TTRADIONATIVE_LANGUAGE_ITALIAN_STRING =
        "italian";

    public static final String TTRADIONATIVE_LANGUAGE_JAPANESE_STRING =
        "japanese";

    public static final String TTRADIONATIVE_LANGUAGE_NORWEGIAN_STRING =
        "norwegian";

    public static final String TTRADIONATIVE_LANGUAGE_PORTUGUESE_STRING =
        "portuguese";

    public static final String TTRADIONATIVE_LANGUAGE_RUSSIAN_STRING =
        "russian";

    public static final String TTRADIONATIVE_LANGUAGE_SPANISH_STRING =
        "spanish";

    public static final String TTRADIONATIVE_LANGUAGE_SWEDISH_STRING =
        "swedish";

    public static final String TTRADIONATIVE_LANGUAGE_CHINESE_STRING =
        "chinese";

    /**
     * -1 lies outside the counted range; codes -1 to 7 are the case labels RadioNativeItem
     * switches on.
     */
    public static final int TTRADIONATIVE_ITEM_TYPE_UNKNOWN = -1;

    public static final int TTRADIONATIVE_ITEM_TYPE_PREVIOUS = 0;

    public static final int TTRADIONATIVE_ITEM_TYPE_STATION = 1;

    public static final int TTRADIONATIVE_ITEM_TYPE_DIR = 2;

    public static final int TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND = 3;

    public static final int TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE = 4;

    public static final int TTRADIONATIVE_ITEM_TYPE_DISPLAY = 5;

    public static final int TTRADIONATIVE_ITEM_TYPE_MESSAGE = 6;

    public static final int TTRADIONATIVE_ITEM_TYPE_SEARCH = 7;

    /**
     * Counts codes 0 to 7 only and leaves out UNKNOWN.
     */
    public static final int NUM_TTRADIONATIVE_ITEM_TYPE = 8;


}
