/*
 * Writes timestamped lines to a log file. open creates the file named by filename and sets init,
 * print formats a line only while init is set, and close writes a last line and releases the file.
 * Calls made before open, or after an open that failed, write nothing.
 */
package com.velriro.RadioNative.Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

public class Logger {

	private FileOutputStream fout;
	private PrintStream p;
	private boolean init = false;
	private DateFormat df = DateFormat.getDateTimeInstance(
			DateFormat.SHORT, DateFormat.LONG);
	
	/**
	 * A new name from changeFilename takes effect only at the next open, not on a file already
	 * open.
	 */
	private String filename = "log_ttrnj.txt";
	
	public void changeFilename(String newfile)
	{
		filename = newfile;
	}
	public void open() {
		try {
			// FileOutputStream replaces the contents of any existing file with this name, so each
			// open starts an empty log.
			fout = new FileOutputStream(filename);
			p = new PrintStream(fout);
			init = true;
			print("Logger", "Logging started ...");
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	public void close() {
		if (!init) {
			return; // not open: open failed or was never called
		}
		try {
			print( "Logger","Logging stopped.");
			fout.close();
			init = false;
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	public void print(String className, String msg) {
		if (!init)
			return;
		
		long timestamp =  System.currentTimeMillis();
		String timetag = "["+df.format(new Date(timestamp))+"]";
		String classStr = "";
		
		// An empty class name drops the "Class: " tag, and the one-argument print relies on this.
		if( !className.equals(""))
			classStr = "Class: " + className;

		p.println(timetag + " " + classStr + " - " + msg);
	}

	public void print( String msg ) {
		print("",msg);
	}

}
