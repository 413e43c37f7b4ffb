/*
 * Lets callers tell item classes apart through the integer code that getType returns.
 */
package com.velriro.RadioNative.ItemTypes;

public interface IRadioNativeItemType
{
    public int getType();
}
