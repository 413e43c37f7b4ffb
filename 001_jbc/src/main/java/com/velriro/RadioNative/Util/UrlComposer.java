/*
 * Builds a URL from a base string and a map of query parameters. addUrlParameter and
 * removeUrlParameter edit the map, and getUrlString or getUrl build the full string again on each
 * call from the current map. Names and values are appended exactly as given.
 */
package com.velriro.RadioNative.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class UrlComposer {

	private HashMap<String, String> params;
	private String url;	  
	private final String 	CLNAMESTR = "UrlComposer";

	public UrlComposer() {
		url = "";

		params = new HashMap<String, String>();
		params.clear();
	}

	public UrlComposer(String url) {
		this.url = url;

		params = new HashMap<String, String>();
		params.clear();
	}

	public void addUrlParameter(String param, String value) {
		// Adding a name a second time replaces its earlier value, so each name appears once.
		params.put(param, value);
	}

	public void removeUrlParameter(String param) {
		params.remove(param);
	}

	private String generateUrl() {
		Collection<String> values = params.values();
		Collection<String> keys = params.keySet();
		String fullUrl = "";
		Iterator<String> vi = values.iterator(); // value iterator
		Iterator<String> ki = keys.iterator(); // key iterator
		boolean first = true;
		String paramStr = "";

		if( url.contains("?") )
			first = false;
	
		// Parameters come out in HashMap iteration order, which need not match the order they were
		// added.
		while (vi.hasNext() && ki.hasNext()) {
			if( first )
			{
				paramStr += "?" + ki.next() + "=" + vi.next();
				first = false;
			}
			else
				paramStr += "&" + ki.next() + "=" + vi.next();
		}

		fullUrl = url + paramStr;
		return fullUrl;
	}

	public String getUrlString() {
		return generateUrl();
	}

	public URL getUrl() {
		try {
			URL finalUrl;
			finalUrl = new URL(generateUrl());
			return finalUrl;
		} catch (MalformedURLException mfuex) {
			mfuex.printStackTrace();
		}
		// Null is returned when the built string is not a valid URL; the exception is only
		// printed.
		return null;
	}

}
