/*
 * Groups one server's URLs, firmware version and server type; the strings start empty and
 * nServerType starts at -1, outside codes 0 and 1.
 */
package com.velriro.RadioNative;

public class RadioNativeUrl
{
    public String szBaseUrl;

    public String szBaseBackupUrl;

    public String szLoginUrl;

    public String szSearchUrl;

    public String szFirmwareVersion;

    public int nServerType;

    public RadioNativeUrl()
    {
        szBaseUrl = "";
        szBaseBackupUrl = "";
        szLoginUrl = "";
        szSearchUrl = "";
        szFirmwareVersion = "";
        nServerType = -1;
    }
}
