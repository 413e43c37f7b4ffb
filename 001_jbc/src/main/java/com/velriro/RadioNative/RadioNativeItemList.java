/*
 * A Vector of items that also keeps its source URL and the selected index, where -1 means nothing
 * is selected.
 */
package com.velriro.RadioNative;

import java.util.Vector;

public class RadioNativeItemList extends Vector<RadioNativeItem>
{
    public String m_szUrl;

    public int m_nCurSel;

    public RadioNativeItemList()
    {
        m_szUrl = "";
        m_nCurSel = -1;
    }

    void Reset()
    {
        m_szUrl = "";
        m_nCurSel = -1;
        clear();
    }

}
