/*
 * Stores one directory entry as three strings, a title plus a main and a backup URL, and reports
 * item type code 2. The no-argument constructor sets every field to an empty string. The
 * three-argument constructor and the setters store whatever they receive, with no checks.
 */
package com.velriro.RadioNative.ItemTypes;

public class Directory implements IRadioNativeItemType 
{   
    private String	szTitle;		      // Directory name
    private String	szUrlDir;		      // URL of directory item
    private String	szUrlDirBackUp;		  // URL of backup directory item

	public Directory()
	{
		szTitle					= "";
		szUrlDir				= "";
		szUrlDirBackUp			= "";
	}

	public Directory(String szTitle,
					 String szUrlDir,
					 String szUrlDirBackUp)
	{
		this.szTitle			= szTitle;
		this.szUrlDir			= szUrlDir;
		this.szUrlDirBackUp		= szUrlDirBackUp;
	}

	public int getType()
	{
		return 2;
	}

	public String getSzTitle() {
		return szTitle;
	}

	public void setSzTitle(String szTitle) {
		this.szTitle = szTitle;
	}

	public String getSzUrlDir() {
		return szUrlDir;
	}

	public void setSzUrlDir(String szUrlDir) {
		this.szUrlDir = szUrlDir;
	}

	public String getSzUrlDirBackUp() {
		return szUrlDirBackUp;
	}

	public void setSzUrlDirBackUp(String szUrlDirBackUp) {
		this.szUrlDirBackUp = szUrlDirBackUp;
	}
}
