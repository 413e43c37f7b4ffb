/*
 * Describes an on-demand show by a numeric ID, a name, a main and a backup URL, and a bookmark
 * URL, and reports item type code 3.
 */
package com.velriro.RadioNative.ItemTypes;

public class ShowOnDemand implements IRadioNativeItemType
{
    /**
     * A signed Java long, so values run from Long.MIN_VALUE to Long.MAX_VALUE; nothing here
     * rejects negatives.
     */
    private long     ulShowOnDemandID;        // ID of the show
    private String   szShowOnDemandName;      // Name of the show. eg. Pop station
    private String   szShowOnDemandURL;       // URL of the show
    private String   szShowOnDemandURLBackUp; // URL of the show backup

    private String   szBookmarkShow;          // URL containing permanent link on show

    /**
     * The default state is ID 0 and four empty strings, so no field is null until a setter or the
     * other constructor stores one.
     */
    public ShowOnDemand()
	{
		ulShowOnDemandID = 0;
		szShowOnDemandName = "";
		szShowOnDemandURL = "";
		szShowOnDemandURLBackUp = "";
		szBookmarkShow = "";
	}

    /**
     * The long comes first, then four Strings; an int literal such as 12 widens to 12L, but a
     * mix-up in the order of the four Strings still compiles.
     */
    public ShowOnDemand(long ulShowOnDemandID, String szShowOnDemandName, String szShowOnDemandURL,
                        String szShowOnDemandURLBackUp, String szBookmarkShow)
    {
        this.ulShowOnDemandID = ulShowOnDemandID;
        this.szShowOnDemandName = szShowOnDemandName;
        this.szShowOnDemandURL = szShowOnDemandURL;
        this.szShowOnDemandURLBackUp = szShowOnDemandURLBackUp;
        this.szBookmarkShow = szBookmarkShow;
    }
            
    /**
     * Code 3 sits between Directory's 2 and ShowEpisode's 4 among this package's item codes.
     */
    public int getType()
	{
		return 3;
	}

    public long getUlShowOnDemandID() {
        return ulShowOnDemandID;
    }

    public void setUlShowOnDemandID(long ulShowOnDemandID) {
        this.ulShowOnDemandID = ulShowOnDemandID;
    }

    public String getSzShowOnDemandName() {
        return szShowOnDemandName;
    }

    public void setSzShowOnDemandName(String szShowOnDemandName) {
        this.szShowOnDemandName = szShowOnDemandName;
    }

    public String getSzShowOnDemandURL() {
        return szShowOnDemandURL;
    }

    public void setSzShowOnDemandURL(String szShowOnDemandURL) {
        this.szShowOnDemandURL = szShowOnDemandURL;
    }

    public String getSzShowOnDemandURLBackUp() {
        return szShowOnDemandURLBackUp;
    }

    public void setSzShowOnDemandURLBackUp(String szShowOnDemandURLBackUp) {
        this.szShowOnDemandURLBackUp = szShowOnDemandURLBackUp;
    }

    public String getSzBookmarkShow() {
        return szBookmarkShow;
    }

    public void setSzBookmarkShow(String szBookmarkShow) {
        this.szBookmarkShow = szBookmarkShow;
    }
}
