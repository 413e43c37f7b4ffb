/*
 * Holds a previous-page URL and its backup under item type code 0.
 */
package com.velriro.RadioNative.ItemTypes;

public class Previous implements IRadioNativeItemType 
{   
    /**
     * Both fields are initialized where they are declared, so the empty no-argument constructor
     * still leaves them as empty strings rather than null.
     */
    private String	szUrlPrevious		= "";		 // URL of items on previous page
    private String	szUrlPreviousBack	= "";		 // URL of items on previous page backup

    public Previous()
    {
        
    }

    /**
     * Replaces those defaults with the values given; nothing is checked, so a null argument is
     * stored as null.
     */
    public Previous(String	szUrlPrevious, String	szUrlPreviousBack)
    {
        this.szUrlPrevious		= szUrlPrevious;
        this.szUrlPreviousBack	= szUrlPreviousBack;
    }

    public int getType()
    {
        return 0;
    }

    public String getSzUrlPrevious() {
        return szUrlPrevious;
    }

    public void setSzUrlPrevious(String szUrlPrevious) {
        this.szUrlPrevious = szUrlPrevious;
    }

    public String getSzUrlPreviousBack() {
        return szUrlPreviousBack;
    }

    public void setSzUrlPreviousBack(String szUrlPreviousBack) {
        this.szUrlPreviousBack = szUrlPreviousBack;
    }
}
