/*
 * Holds a single display string and reports item type code 5; the no-argument constructor starts
 * it as an empty string, not null.
 */
package com.velriro.RadioNative.ItemTypes;

public class Display implements IRadioNativeItemType {

    private String szDisplay;      // Station name

    public Display()
    {
        szDisplay               = "";
    }

    public Display(String szDisplay)
    {
        this.szDisplay          = szDisplay;
    }

    public int getType()
    {
        return 5;
    }

    public String getSzDisplay() {
        return szDisplay;
    }

    public void setSzDisplay(String szDisplay) {
        this.szDisplay = szDisplay;
    }
}
