/*
 * Describes one show episode with twelve strings: an episode ID, name, description and URL; a show
 * description, format and mime type; a language, city, state and country; and a show bookmark URL.
 * It reports item type code 4. The no-argument constructor blanks every field, and the
 * twelve-argument constructor assigns them in declaration order. Each getter and setter pair reads
 * or replaces one field, with no validation.
 */
package com.velriro.RadioNative.ItemTypes;

public class ShowEpisode implements IRadioNativeItemType 
{
    /**
     * Held as a String, unlike the long IDs in ShowOnDemand and Station, so any text is accepted
     * and nothing is parsed or range-checked.
     */
    private String szShowEpisodeID;          // ID of the show episode
    private String szShowEpisodeName;        // Name of the show episode
    private String szShowEpisodeDesc;        // Description of the show episode
    private String szShowEpisodeURL;         // URL of the show episode
    private String szShowDesc;               // Info about the show
    private String szShowFormat;             // Type of content of the show, eg. Pop, Rock, Techno, Talksshow, etc.
    private String szShowMime;               // Mime type of stream
    private String szLang;                   // String containing language informations
    private String szCity;                   // String containing city informations
    private String szState;                  // String containing state informations
    private String szCountry;                // String containing country informations
    private String szBookmarkShow;           // URL containing permanent link on show


    /**
     * All twelve fields start as empty strings, so code reading a default-built episode gets empty
     * text rather than null.
     */
    public ShowEpisode()
	{
		szShowEpisodeID = "";
		szShowEpisodeName = "";
		szShowEpisodeDesc = "";
		szShowEpisodeURL = "";
		szShowDesc = "";
		szShowFormat = "";
		szShowMime = "";
		szLang = "";
		szCity = "";
		szState = "";
		szCountry = "";
		szBookmarkShow = "";
	}

    /**
     * Every parameter is a String, so the compiler cannot catch a transposed pair such as name and
     * description; callers must follow the declaration order exactly.
     */
    public ShowEpisode(String szShowEpisodeID, String szShowEpisodeName, String szShowEpisodeDesc,
                       String szShowEpisodeURL, String szShowDesc, String szShowFormat, String szShowMime,
                       String szLang, String szCity, String szState, String szCountry, String szBookmarkShow)
	{
		this.szShowEpisodeID = szShowEpisodeID;
		this.szShowEpisodeName = szShowEpisodeName;
		this.szShowEpisodeDesc = szShowEpisodeDesc;
		this.szShowEpisodeURL = szShowEpisodeURL;
		this.szShowDesc = szShowDesc;
		this.szShowFormat = szShowFormat;
		this.szShowMime = szShowMime;
		this.szLang = szLang;
		this.szCity = szCity;
		this.szState = szState;
		this.szCountry = szCountry;
		this.szBookmarkShow = szBookmarkShow;
	}
	 
	/**
	 * Code 4 is unique among the item classes in this package, so a caller can pick out
	 * ShowEpisode items from a mixed list by this value.
	 */
	public int getType()
	{
		return 4;
	}

    public String getSzShowEpisodeID() {
        return szShowEpisodeID;
    }

    /**
     * Setters replace the reference as given, so passing null here undoes the empty-string default
     * from the no-argument constructor.
     */
    public void setSzShowEpisodeID(String szShowEpisodeID) {
        this.szShowEpisodeID = szShowEpisodeID;
    }

    public String getSzShowEpisodeName() {
        return szShowEpisodeName;
    }

    public void setSzShowEpisodeName(String szShowEpisodeName) {
        this.szShowEpisodeName = szShowEpisodeName;
    }

    public String getSzShowEpisodeDesc() {
        return szShowEpisodeDesc;
    }

    public void setSzShowEpisodeDesc(String szShowEpisodeDesc) {
        this.szShowEpisodeDesc = szShowEpisodeDesc;
    }

    public String getSzShowEpisodeURL() {
        return szShowEpisodeURL;
    }

    public void setSzShowEpisodeURL(String szShowEpisodeURL) {
        this.szShowEpisodeURL = szShowEpisodeURL;
    }

    public String getSzShowDesc() {
        return szShowDesc;
    }

    public void setSzShowDesc(String szShowDesc) {
        this.szShowDesc = szShowDesc;
    }

    public String getSzShowFormat() {
        return szShowFormat;
    }

    public void setSzShowFormat(String szShowFormat) {
        this.szShowFormat = szShowFormat;
    }

    public String getSzShowMime() {
        return szShowMime;
    }

    public void setSzShowMime(String szShowMime) {
        this.szShowMime = szShowMime;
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

    public String getSzCountry() {
        return szCountry;
    }

    public void setSzCountry(String szCountry) {
        this.szCountry = szCountry;
    }

    /**
     * ShowOnDemand has the same field name and accessor pair, but the two classes share no common
     * type other than IRadioNativeItemType.
     */
    public String getSzBookmarkShow() {
        return szBookmarkShow;
    }

    public void setSzBookmarkShow(String szBookmarkShow) {
        this.szBookmarkShow = szBookmarkShow;
    }
}
