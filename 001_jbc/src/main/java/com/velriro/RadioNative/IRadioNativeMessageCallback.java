/*
 * Callback that receives a numeric message type with its text and returns a boolean.
 */
package com.velriro.RadioNative;

public interface IRadioNativeMessageCallback
{
    boolean rnMessageCallback(int nType, String szText);

}
