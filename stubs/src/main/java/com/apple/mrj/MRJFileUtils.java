package com.apple.mrj;

/**
 * STAND-IN for the Mac's default web browser, reached through Apple's MRJ
 * (com.apple.mrj.MRJFileUtils on Mac OS X).
 *
 * BrowserLauncher2 finds openURL by reflection when mrj.version is 3.1 or
 * later. This machine has no Mac browser: the URL is printed on standard
 * output and nothing is opened.
 */
public class MRJFileUtils {

    public static void openURL(String url) {
        System.out.println("Browser: open " + url);
    }
}
