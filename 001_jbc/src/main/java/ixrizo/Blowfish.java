/*
 * Blowfish size limits in bytes: keys up to 56, blocks of 8.
 */
package ixrizo;

public class Blowfish
{
    public static final int MAXKEYLENGTH = 56;
    public static final int BLOCKSIZE = 8;
}
