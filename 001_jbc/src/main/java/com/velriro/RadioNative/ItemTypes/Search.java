/*
 * Stores six strings for a search entry and reports item type code 7: a search URL and a backup
 * URL, plus values named for a caption, a textbox and go and cancel buttons. Every getter returns
 * its field as stored, and every setter overwrites it without validation.
 */
package com.velriro.RadioNative.ItemTypes;

public class Search implements IRadioNativeItemType {

    private String	szSearchURL;
    private String	szSearchURLBackUp;
    private String	szSearchCaption;
    private String	szSearchTextbox;
    private String	szSearchButtonGo;
    private String	szSearchButtonCancel;

    /**
     * Starts all six fields as empty strings, so a default-built item holds no nulls.
     */
    public Search()
    {
        szSearchURL				= "";
        szSearchURLBackUp		= "";
        szSearchCaption			= "";
        szSearchTextbox			= "";
        szSearchButtonGo		= "";
        szSearchButtonCancel	= "";
    }

    /**
     * Arguments map to fields in declaration order; since all six are Strings, swapping two of
     * them still compiles and only shows up later as a wrong getter value.
     */
    public Search(String	szSearchURL				,
                  String	szSearchURLBackUp		,
                  String	szSearchCaption			,
                  String	szSearchTextbox			,
                  String	szSearchButtonGo		,
                  String	szSearchButtonCancel	)
    {
        this.szSearchURL			= szSearchURL			;
        this.szSearchURLBackUp		= szSearchURLBackUp		;
        this.szSearchCaption		= szSearchCaption		;
        this.szSearchTextbox		= szSearchTextbox		;
        this.szSearchButtonGo		= szSearchButtonGo		;
        this.szSearchButtonCancel	= szSearchButtonCancel	;
    }

    /**
     * Code 7 differs from the code of every other item class in this package.
     */
    public int getType()
    {
        return 7;
    }

    public String getSzSearchURL() {
        return szSearchURL;
    }

    public void setSzSearchURL(String szSearchURL) {
        this.szSearchURL = szSearchURL;
    }

    public String getSzSearchURLBackUp() {
        return szSearchURLBackUp;
    }

    public void setSzSearchURLBackUp(String szSearchURLBackUp) {
        this.szSearchURLBackUp = szSearchURLBackUp;
    }

    public String getSzSearchCaption() {
        return szSearchCaption;
    }

    public void setSzSearchCaption(String szSearchCaption) {
        this.szSearchCaption = szSearchCaption;
    }

    public String getSzSearchTextbox() {
        return szSearchTextbox;
    }

    public void setSzSearchTextbox(String szSearchTextbox) {
        this.szSearchTextbox = szSearchTextbox;
    }

    public String getSzSearchButtonGo() {
        return szSearchButtonGo;
    }

    public void setSzSearchButtonGo(String szSearchButtonGo) {
        this.szSearchButtonGo = szSearchButtonGo;
    }

    public String getSzSearchButtonCancel() {
        return szSearchButtonCancel;
    }

    public void setSzSearchButtonCancel(String szSearchButtonCancel) {
        this.szSearchButtonCancel = szSearchButtonCancel;
    }
}
