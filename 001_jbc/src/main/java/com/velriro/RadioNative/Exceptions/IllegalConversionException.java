/*
 * Checked exception that carries only a caller-supplied message, passed on to Exception.
 */
package com.velriro.RadioNative.Exceptions;

public class IllegalConversionException extends Exception 
{
    public IllegalConversionException(String msg) 
    {
        super(msg);
    }
}
