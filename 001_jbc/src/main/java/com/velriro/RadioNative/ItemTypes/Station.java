/*
 * Describes one station with two long values, an ID and a bandwidth, and nineteen strings. The
 * strings cover the name, stream URL, description, format, location and mime type; place and
 * time-zone details; and the broadcast, frequency, band, reliability, sound, home and bookmark
 * values. It reports item type code 1. The no-argument constructor zeroes the longs and blanks
 * every string, and the 21-argument constructor assigns each field in declaration order. Each
 * field has a getter and setter that pass values straight through.
 */
package com.velriro.RadioNative.ItemTypes;

public class Station implements IRadioNativeItemType {

    /**
     * Signed long with no range check; the default constructor sets it to 0, and no flag tells
     * that default apart from a real ID of 0.
     */
    private long     ulStationId;        // ID of the station
    private String   szStationName;      // Station name
    private String   szStationUrl;       // URL of the stream
    private String   szStationDesc;      // Info about the station
    private String   szStationFormat;    // Type of content of the station, eg. Pop, Rock, Techno, Talksshow, etc.
    private String   szStationLocation;  // String containing location informations
    /**
     * Kept as a plain number with no unit conversion; a value of 128 stored here is returned as
     * 128 by the getter.
     */
    private long     ulStationBandWidth; // Bandwidth of the stream in kBits/s
    private String   szStationMime;      // Mime type of stream
    private String   szLang;			    // Language
    private String   szCity;				// City
    private String   szState;		    // State
    /**
     * Held as a String, so a code such as 01234 keeps its leading zero, which a numeric field
     * would drop.
     */
    private String   szZip;									// Zip Code
    private String   szCountry;			// Country
    private String   szTimezone;			// Time Zone
    private String   szBrdcast;			// Broadcast URL
    /**
     * Also text rather than a number, so no parsing or range check happens when it is set.
     */
    private String   szFreq;				// Frequency
    private String   szBand;				// Band
    private String   szRelia;			// Reliablity
    private String   szSound;			// Sound Quality
    private String   szHURL;				// Home URL
    private String   szBookmark;			// Bookmark URL

    /**
     * Both long fields start at 0 and all nineteen strings start empty, so a default Station holds
     * no nulls.
     */
    public Station()
	{
        ulStationId         = 0;
        szStationName       = "";
		szStationUrl        = "";
		szStationDesc       = "";
		szStationFormat     = "";
		szStationLocation   = "";
		ulStationBandWidth  = 0;
		szStationMime       = "";
		szLang              = "";
		szCity              = "";
		szState             = "";
		szZip               = "";
		szCountry           = "";
		szTimezone          = "";
		szBrdcast           = "";
		szFreq              = "";
		szBand              = "";
		szRelia             = "";
		szSound             = "";
		szHURL              = "";
		szBookmark          = "";
	}

    /**
     * Twenty-one parameters in field order, with the longs in positions 1 and 7. An int such as 42
     * for the ID or 128 for the bandwidth widens to long. A String in either long slot fails to
     * compile, but swapping any two String arguments does not.
     */
    public Station(long ulStationId        ,
                   String   szStationName      ,
                   String   szStationUrl       ,
                   String   szStationDesc      ,
                   String   szStationFormat    ,
                   String   szStationLocation  ,
                   long     ulStationBandWidth ,
                   String   szStationMime      ,
                   String   szLang             ,
                   String   szCity             ,
                   String   szState            ,
                   String   szZip              ,
                   String   szCountry          ,
                   String   szTimezone         ,
                   String   szBrdcast          ,
                   String   szFreq             ,
                   String   szBand             ,
                   String   szRelia            ,
                   String   szSound            ,
                   String   szHURL             ,
                   String   szBookmark         )
	{
        // Each assignment copies the value or reference it is given; no field is validated or
        // given a default when an argument is null.
        this.ulStationId         = ulStationId        ;
        this.szStationName       = szStationName      ;
		this.szStationUrl        = szStationUrl       ;
		this.szStationDesc       = szStationDesc      ;
		this.szStationFormat     = szStationFormat    ;
		this.szStationLocation   = szStationLocation  ;
		this.ulStationBandWidth  = ulStationBandWidth ;
		this.szStationMime       = szStationMime      ;
		this.szLang              = szLang             ;
		this.szCity              = szCity             ;
		this.szState             = szState            ;
		this.szZip               = szZip              ;
		this.szCountry           = szCountry          ;
		this.szTimezone          = szTimezone         ;
		this.szBrdcast           = szBrdcast          ;
		this.szFreq              = szFreq             ;
		this.szBand              = szBand             ;
		this.szRelia             = szRelia            ;
		this.szSound             = szSound            ;
		this.szHURL              = szHURL             ;
		this.szBookmark          = szBookmark         ;
	}
	 
	/**
	 * Code 1 is unique among this package's item classes: Unknown uses -1, and the others use 0
	 * and 2 through 7.
	 */
	public int getType()
	{
		return 1;
	}

    public long getUlStationId() {
        return ulStationId;
    }

    /**
     * Like every setter here, this overwrites without checks, so a negative or zero ID is
     * accepted.
     */
    public void setUlStationId(long ulStationId) {
        this.ulStationId = ulStationId;
    }

    /**
     * Getters return the stored reference directly, so after a setter has been called with null, a
     * caller receives null.
     */
    public String getSzStationName() {
        return szStationName;
    }

    public void setSzStationName(String szStationName) {
        this.szStationName = szStationName;
    }

    public String getSzStationUrl() {
        return szStationUrl;
    }

    /**
     * Accepts any string, including one that is not a URL; no parsing happens here.
     */
    public void setSzStationUrl(String szStationUrl) {
        this.szStationUrl = szStationUrl;
    }

    public String getSzStationDesc() {
        return szStationDesc;
    }

    public void setSzStationDesc(String szStationDesc) {
        this.szStationDesc = szStationDesc;
    }

    public String getSzStationFormat() {
        return szStationFormat;
    }

    public void setSzStationFormat(String szStationFormat) {
        this.szStationFormat = szStationFormat;
    }

    public String getSzStationLocation() {
        return szStationLocation;
    }

    public void setSzStationLocation(String szStationLocation) {
        this.szStationLocation = szStationLocation;
    }

    public long getUlStationBandWidth() {
        return ulStationBandWidth;
    }

    /**
     * Also accepts negative values, since the parameter is a signed long.
     */
    public void setUlStationBandWidth(long ulStationBandWidth) {
        this.ulStationBandWidth = ulStationBandWidth;
    }

    public String getSzStationMime() {
        return szStationMime;
    }

    /**
     * Does not check that the text is a well-formed mime type.
     */
    public void setSzStationMime(String szStationMime) {
        this.szStationMime = szStationMime;
    }

    public String getSzLang() {
        return szLang;
    }

    public void setSzLang(String szLang) {
        this.szLang = szLang;
    }

    public String getSzCity() {
        return szCity;
    }

    public void setSzCity(String szCity) {
        this.szCity = szCity;
    }

    public String getSzState() {
        return szState;
    }

    public void setSzState(String szState) {
        this.szState = szState;
    }

    public String getSzZip() {
        return szZip;
    }

    public void setSzZip(String szZip) {
        this.szZip = szZip;
    }

    public String getSzCountry() {
        return szCountry;
    }

    public void setSzCountry(String szCountry) {
        this.szCountry = szCountry;
    }

    public String getSzTimezone() {
        return szTimezone;
    }

    public void setSzTimezone(String szTimezone) {
        this.szTimezone = szTimezone;
    }

    public String getSzBrdcast() {
        return szBrdcast;
    }

    public void setSzBrdcast(String szBrdcast) {
        this.szBrdcast = szBrdcast;
    }

    public String getSzFreq() {
        return szFreq;
    }

    public void setSzFreq(String szFreq) {
        this.szFreq = szFreq;
    }

    public String getSzBand() {
        return szBand;
    }

    public void setSzBand(String szBand) {
        this.szBand = szBand;
    }

    public String getSzRelia() {
        return szRelia;
    }

    public void setSzRelia(String szRelia) {
        this.szRelia = szRelia;
    }

    public String getSzSound() {
        return szSound;
    }

    public void setSzSound(String szSound) {
        this.szSound = szSound;
    }

    public String getSzHURL() {
        return szHURL;
    }

    public void setSzHURL(String szHURL) {
        this.szHURL = szHURL;
    }

    public String getSzBookmark() {
        return szBookmark;
    }

    /**
     * The fields are private, so after construction this setter is the only way to change
     * szBookmark.
     */
    public void setSzBookmark(String szBookmark) {
        this.szBookmark = szBookmark;
    }
}
