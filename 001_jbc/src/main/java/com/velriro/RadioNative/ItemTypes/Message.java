/*
 * Holds a single message string under item type code 6; the no-argument constructor starts it as
 * an empty string rather than null.
 */
package com.velriro.RadioNative.ItemTypes;

public class Message implements IRadioNativeItemType {

    private String szMessage;      // Notice for the user

    public Message()
    {
        szMessage               = "";
    }

    public Message(String szMessage)
    {
        this.szMessage          = szMessage;
    }

    public int getType()
    {
        return 6;
    }

    public String getSzMessage() {
        return szMessage;
    }

    public void setSzMessage(String szMessage) {
        this.szMessage = szMessage;
    }
}
