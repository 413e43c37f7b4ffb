/*
 * Wraps one item of some concrete item type behind a single interface and exposes its display text
 * and its main, backup and bookmark URLs. The constructors and setItem store the wrapped object
 * and copy its type code into nItemType. Each getter then switches on that cached code and casts
 * the object to the class that the code names. The code and the object must stay in step: a code
 * that does not match the object's class makes the cast throw ClassCastException. Fields that an
 * item type lacks come back as an empty string.
 */
package com.velriro.RadioNative;

import com.velriro.RadioNative.ItemTypes.Directory;
import com.velriro.RadioNative.ItemTypes.Display;
import com.velriro.RadioNative.ItemTypes.IRadioNativeItemType;
import com.velriro.RadioNative.ItemTypes.Message;
import com.velriro.RadioNative.ItemTypes.Previous;
import com.velriro.RadioNative.ItemTypes.Search;
import com.velriro.RadioNative.ItemTypes.ShowEpisode;
import com.velriro.RadioNative.ItemTypes.ShowOnDemand;
import com.velriro.RadioNative.ItemTypes.Station;
import com.velriro.RadioNative.ItemTypes.Unknown;

public class RadioNativeItem {
    /**
     * Cached copy of item.getType() that every switch below reads; it is set only in the
     * constructors and setItem.
     */
    private int nItemType;

    private IRadioNativeItemType item;

    /**
     * Starts with an Unknown item, and the type code is taken from that object rather than set
     * here.
     */
    public RadioNativeItem() {
        item = new Unknown();
        nItemType = item.getType();
    }

    /**
     * A null item throws NullPointerException at the getType call, so callers must pass a real
     * object.
     */
    public RadioNativeItem(IRadioNativeItemType item) {
        this.item = item;
        nItemType = this.item.getType();
    }

    /**
     * Replaces the wrapped object and its cached code together, so the getters keep seeing a
     * matching pair.
     */
    public void setItem(IRadioNativeItemType item) {
        this.item = item;
        nItemType = this.item.getType();
    }

    /**
     * Picks the user-facing field for each type: for example, a Station yields its station name
     * and a Directory its title. Previous, Unknown and any code outside -1 to 7 give an empty
     * string.
     */
    public String getText() {
        switch (nItemType) {
            // Case labels must be compile-time constants, which these final ints are; if two of
            // the codes shared a value, this switch would stop compiling.
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_STATION:
                return ((Station) item).getSzStationName();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DIR:
                return ((Directory) item).getSzTitle();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                return ((ShowOnDemand) item).getSzShowOnDemandName();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                return ((ShowEpisode) item).getSzShowEpisodeName();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                return ((Display) item).getSzDisplay();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_MESSAGE:
                return ((Message) item).getSzMessage();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SEARCH:
                return ((Search) item).getSzSearchCaption();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_UNKNOWN:
                return "";
        }
        return "";
    }

    /**
     * Primary link: Previous, Station, Directory, show, episode and Search items each return their
     * own URL field. Display, Message, Unknown and unlisted codes return an empty string.
     */
    public String getURL() {
        switch (nItemType) {
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                return ((Previous) item).getSzUrlPrevious();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_STATION:
                return ((Station) item).getSzStationUrl();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DIR:
                return ((Directory) item).getSzUrlDir();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                return ((ShowOnDemand) item).getSzShowOnDemandURL();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                return ((ShowEpisode) item).getSzShowEpisodeURL();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_MESSAGE:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SEARCH:
                return ((Search) item).getSzSearchURL();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_UNKNOWN:
                return "";
        }
        return "";
    }

    /**
     * Backup link, set only for Previous, Directory, ShowOnDemand and Search; a Station returns an
     * empty string here even though getURL gives it a URL.
     */
    public String getBackURL() {
        switch (nItemType) {
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                return ((Previous) item).getSzUrlPreviousBack();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_STATION:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DIR:
                return ((Directory) item).getSzUrlDirBackUp();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                return ((ShowOnDemand) item).getSzShowOnDemandURLBackUp();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_MESSAGE:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SEARCH:
                return ((Search) item).getSzSearchURLBackUp();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_UNKNOWN:
                return "";
        }
        return "";
    }

    /**
     * Bookmark link, set only for Station, ShowOnDemand and ShowEpisode; every other code,
     * including unlisted ones, gives an empty string.
     */
    public String getBookmarkURL() {
        switch (nItemType) {
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_STATION:
                return ((Station) item).getSzBookmark();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DIR:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                return ((ShowOnDemand) item).getSzBookmarkShow();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                return ((ShowEpisode) item).getSzBookmarkShow();
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_MESSAGE:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SEARCH:
                return "";
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_UNKNOWN:
                return "";
        }
        return "";
    }

    /**
     * Matches the code read from the item at the last constructor or setItem call.
     */
    public int getItemType() {
        return nItemType;
    }

    /**
     * Returns the wrapped object itself, so changes made through it show up in this wrapper; check
     * getItemType before casting it.
     */
    public IRadioNativeItemType getItem() {
        return item;
    }

    public void dump() {
        switch (nItemType) {
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_PREVIOUS:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_STATION:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DIR:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_ON_DEMAND:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SHOW_EPISODE:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_DISPLAY:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_MESSAGE:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_SEARCH:
                break;
            case com.velriro.RadioNative.RadioNativeConstants.TTRADIONATIVE_ITEM_TYPE_UNKNOWN:
                break;
        }

    }
}
