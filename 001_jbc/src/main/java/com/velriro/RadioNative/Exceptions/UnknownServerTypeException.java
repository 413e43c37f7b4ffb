/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.velriro.RadioNative.Exceptions;

public class UnknownServerTypeException extends Exception 
{
    public UnknownServerTypeException(String msg) 
    {
        super(msg);
    }
}
