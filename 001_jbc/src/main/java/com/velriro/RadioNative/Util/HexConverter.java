package com.velriro.RadioNative.Util;

public class HexConverter
{
	
	/**
	 * Returns the four-digit hexadecimal string representation of a char.
	 * 
	 * A char value, range: 0x0000 - 0xffff
	 * @return 
	 * 		The hexadecimal string representation of the param.
	 * <br/><br/>
	 * Usage:<br/><code>
	 * String hexstr = HexConverter.char2Hex('A');</code>
	 */
	public static String char2Hex(char ch)
    {
		// Always four lowercase hex digits, zero-padded: 'A' (65) gives "0041", so hexStr2CharStr
		// can split the result every four characters.
		String str = String.format("%04x", (int) ch);
		return str;
    }
	
	/**
	 * Returns the char representation of a hexadecimal string.
	 * 
	 * A hexadecimal string that needs to be parsed into a char.
	 * @return 
	 * 		The char representation of the hexadecimal string.
	 * <br/><br/>
	 * Usage:<br/><code>
	 * char ch = HexConverter.hex2Char("4F");</code>
	 */
	public static char hex2Char(String szHex)
    {
		// Upper or lower case digits both parse; an empty or non-hex string throws
		// NumberFormatException, and the cast keeps only the low 16 bits.
		return (char) Integer.parseInt(szHex,16);
    }


	/**
	 * Returns the concatenated hexadecimal string representation of a character string.
	 * 
	 * A string to be converted into hexadecimal.
	 * @return 
	 * 		A concatenated hexadecimal string of the param.
	 * <br/><br/>
	 * Usage:<br/><code>
	 * String hexstr = HexConverter.str2HexStr("Converter");</code>
	 */
	public static String str2HexStr(String str)
    {
		String szHex = "";
		String pszHexStr = "";

        // Each char, including each half of a surrogate pair, becomes four digits: "Hi" gives
        // "00480069", and an empty string gives "".
        for (int i = 0; i < str.length(); i++)
        {
            szHex = HexConverter.char2Hex(str.charAt(i));
            pszHexStr = pszHexStr + szHex;
        }
		return pszHexStr;
    }

	/**
	 * Returns the concatenated character string of a hexadecimal string.
	 * 
	 * A hexadecimal string, concatenated with no spaces in-between.
	 * Its length has to be a multiple of 4, otherwise an error text is returned.
	 * @return 
	 * 		A concatenated character string, each four-digit hexadecimal value of the param is parsed into a char and appended to the string.
	 * <br/><br/>
	 * Usage:<br/><code>
	 * String hexstr = HexConverter.hexStr2CharStr("004F004B");</code>
	 */
    public static String hexStr2CharStr(String pszHexStr)
    {
    	// A bad length returns this text instead of throwing, so callers cannot tell it from
    	// decoded output by type.
    	if( (pszHexStr.length() % 4) != 0 )
    		return "Wrong length: " + pszHexStr.length();

    	String pucCharStr = "";
    	
        String szTemp = "";
        char chTemp;
        for (int i = 0; i < pszHexStr.length(); i += 4)
        {
            szTemp = pszHexStr.substring(i, i + 4);
            chTemp = HexConverter.hex2Char(szTemp);
            pucCharStr = pucCharStr + chTemp;
        }
        return pucCharStr;
	}    

}
