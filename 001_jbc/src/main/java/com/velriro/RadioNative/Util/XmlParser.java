/*
 * Turns the SAX events of an XML response into RadioNativeItem objects, or into a login token or a
 * boolean result when a mode is set first. characters fills a shared buffer. endElement stores the
 * trimmed text under the element's local name in fields, or into loginToken or noxonResult while a
 * mode is set. Each "Item" start and the end of the document pass the collected fields to
 * parse2RadioNativeItem, which builds the typed item and adds it to itemList. Call
 * setParseLoginToken or setParseNOXONreg before startParsing; each mode ends itself once its
 * element has been read.
 */
package com.velriro.RadioNative.Util;

import com.velriro.RadioNative.ItemTypes.Directory;
import com.velriro.RadioNative.ItemTypes.Display;
import com.velriro.RadioNative.ItemTypes.Previous;
import com.velriro.RadioNative.ItemTypes.Search;
import com.velriro.RadioNative.ItemTypes.ShowEpisode;
import com.velriro.RadioNative.ItemTypes.ShowOnDemand;
import com.velriro.RadioNative.ItemTypes.Station;
import com.velriro.RadioNative.RadioNativeItem;
import com.velriro.RadioNative.RadioNativeItemList;

import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlParser extends DefaultHandler {

	private XMLReader parser;
	private RadioNativeItemList itemList;
	/**
	 * Mode flags are cleared by endElement once their element is read; noxonResult holds the last
	 * registration result.
	 */
	private boolean parseLoginToken, parseNOXONreg, noxonResult;
	private String loginToken;
	private final String CLNAMESTR = "XmlParser";
	// buffer needs to be global since character() may be called multiple times
	private StringBuilder buffer;
	// HashMap for the xml fields
	private HashMap<String, String> fields;
	// boolean switch to store fields
	private boolean fieldsStore;

	public XmlParser() {
		try {
			parser = XMLReaderFactory.createXMLReader();
			// This object receives all content events, so the handler methods below make every
			// state change during parse.
			parser.setContentHandler(this);
			// do not resolve external entities
			try {
				// If the reader rejects one of these features, the error is printed and parsing
				// goes on with the reader's default.
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException fex) {
				fex.printStackTrace();
			}
			// This list is not cleared between parses, so items from several startParsing calls
			// add up unless setItemList supplies a new list.
			itemList = new RadioNativeItemList();
			parseLoginToken = false;
			parseNOXONreg = false;
			noxonResult = false;
			loginToken = "";

			fields = new HashMap<String, String>();
			fieldsStore = false;
		} catch (SAXException sex) {
			sex.printStackTrace();
		}

	}

	public void setParseLoginToken() {
		parseLoginToken = true;
	}

	public boolean getParseLoginToken() {
		return parseLoginToken;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setParseNOXONreg() {
		parseNOXONreg = true;
	}

	public boolean getParseNOXONreg() {
		return parseNOXONreg;
	}

	public boolean getNoxonResult() {
		return noxonResult;
	}

	public void setItemList(RadioNativeItemList list) {
		itemList = list;
	}

	public RadioNativeItemList getItemList() {
		return itemList;
	}

	/**
	 * Returns true only when the whole document was parsed. On an IO or SAX error it returns
	 * false, but items finished before the error stay in itemList.
	 */
	public boolean startParsing(InputSource in) {
		try {
			parser.parse(in);
			return true;
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (SAXException sex) {
			sex.printStackTrace();
		}
		return false;
	}

	public void characters(char[] ch, int start, int length) {
		// The text of one element can arrive in several chunks, so they are appended here and read
		// only at endElement.
		buffer.append(ch, start, length);
	}

	public void endElement(String uri, String name, String qName)
			throws SAXException {
		// While in token mode, other elements are neither stored nor used. Once EncryptedToken is
		// read the mode ends, so later elements go into fields again.
		if (parseLoginToken) {
			if (name.equals("EncryptedToken")) {
				loginToken = buffer.toString().trim();
				parseLoginToken = false;
			}
		} else if (parseNOXONreg) {
			if (name.equals("ActionResult")) {
				String value = buffer.toString().trim();
				// Only the exact trimmed text "true" gives true; "True" or "1" gives false.
				if (value.equals("true"))
					noxonResult = true;
				else
					noxonResult = false;
				parseNOXONreg = false;
			}
		} else {
			String value = buffer.toString().trim();
			// Every element is stored here, including elements outside an Item, and a later
			// element with the same name overwrites the earlier value. The buffer is emptied after
			// each end tag, so an enclosing element keeps only the text after its last child,
			// which trims to empty.
			fields.put(name, value);
		}
		// the text of the next element starts empty
		buffer.setLength(0);
	}

	public void startElement(String uri, String name, String qName,
			Attributes attributes) throws SAXException {

		// Item fields are collected flat, so an "Item" start is where the previous item's fields
		// end.
		if (name.equals("Item")) {
			// check if it is the first 'Item' we are reading in this element
			// then we dont want
			// to parse a RadioNativeItem which has not been set up yet
			if (fieldsStore == false) {
				// At the first Item, anything collected so far belongs to no item and is
				// discarded. fieldsStore is never set back to false, so in later parses every Item
				// start takes the flush path.
				fields.clear();
				fieldsStore = true;
			} else { // otherwise there is already an Item to be parsed
				// Fields without an ItemType are dropped without building an item.
				if (fields.containsKey("ItemType"))
					parse2RadioNativeItem();
				fields.clear();
			}
		}
	}

	public void startDocument() throws SAXException {
		// The buffer is created only here, so characters and endElement depend on the document
		// having started.
		buffer = new StringBuilder();
	}

	public void endDocument() throws SAXException {

		// The last item has no following Item start, so it is flushed here.
		if (!fields.isEmpty()) {
			if (fields.containsKey("ItemType"))
				parse2RadioNativeItem();
			fields.clear();
		}

	}

	private void parse2RadioNativeItem() {
		RadioNativeItem newItem = null;

		// Matching is case sensitive. An ItemType that matches no branch leaves newItem null, so
		// nothing is added.
		if (fields.get("ItemType").equals("Previous")) {
			newItem = parsePrevious(new Previous(), fields);
		} else if (fields.get("ItemType").equals("Station")) {
			newItem = parseStation(new Station(), fields);
		} else if (fields.get("ItemType").equals("Dir")) {
			newItem = parseDirectory(new Directory(), fields);
		} else if (fields.get("ItemType").equals("ShowOnDemand")) {
			newItem = parseShowOnDemand(new ShowOnDemand(), fields);
		} else if (fields.get("ItemType").equals("ShowEpisode")) {
			newItem = parseShowEpisode(new ShowEpisode(), fields);
		} else if (fields.get("ItemType").equals("Display")) {
			newItem = parseDisplay(new Display(), fields);
		} else if (fields.get("ItemType").equals("Search")) {
			newItem = parseSearch(new Search(), fields);
		}

		if (newItem != null) {
			// add the item to the list
			itemList.add(newItem);
		}
	}

	/**
	 * Each parse method copies the named fields onto the typed item, passing null to the setter
	 * for a field that is absent, and then wraps the item in a RadioNativeItem.
	 */
	private RadioNativeItem parsePrevious(Previous item,
			HashMap<String, String> attributes) {
		item.setSzUrlPrevious(attributes.get("UrlPrevious"));
		item.setSzUrlPreviousBack(attributes.get("UrlPreviousBackUp"));
		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseStation(Station item,
			HashMap<String, String> attributes) {

		// Long.parseLong throws NumberFormatException for null as well, so a missing or
		// non-numeric id becomes -1. For example "42" gives 42 and "4a" gives -1.
		String sltmp = attributes.get("StationId");
		long ltmp = 0;
		try {
			ltmp = Long.parseLong(sltmp);
		} catch (NumberFormatException nfe) {
			ltmp = -1;
		}
		item.setUlStationId(ltmp);

		item.setSzStationName(attributes.get("StationName"));
		item.setSzStationUrl(attributes.get("StationUrl"));
		item.setSzStationDesc(attributes.get("StationDesc"));
		item.setSzStationFormat(attributes.get("StationFormat"));
		item.setSzStationLocation(attributes.get("StationLocation"));
		// The bandwidth uses the same fallback, with -1 when absent or not numeric.
		sltmp = attributes.get("StationBandWidth");
		ltmp = 0;
		try {
			ltmp = Long.parseLong(sltmp);
		} catch (NumberFormatException nfe) {
			ltmp = -1;
		}
		item.setUlStationBandWidth(ltmp);
		item.setSzStationMime(attributes.get("StationMime"));
		item.setSzLang(attributes.get("Lang"));
		item.setSzCity(attributes.get("City"));
		item.setSzState(attributes.get("State"));
		item.setSzZip(attributes.get("Zip"));
		item.setSzCountry(attributes.get("Country"));
		item.setSzTimezone(attributes.get("Timezone"));
		item.setSzBrdcast(attributes.get("Brdcast"));
		item.setSzFreq(attributes.get("Freq"));
		item.setSzBand(attributes.get("Band"));
		item.setSzRelia(attributes.get("Relia"));
		item.setSzSound(attributes.get("Sound"));
		item.setSzHURL(attributes.get("HURL"));
		item.setSzBookmark(attributes.get("Bookmark"));

		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseDirectory(Directory item,
			HashMap<String, String> attributes) {
		item.setSzTitle(attributes.get("Title"));
		item.setSzUrlDir(attributes.get("UrlDir"));
		item.setSzUrlDirBackUp(attributes.get("UrlDirBackUp"));

		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseShowOnDemand(ShowOnDemand item,
			HashMap<String, String> attributes) {
		// The show id uses the same fallback, -1 when absent or not numeric.
		String sltmp = attributes.get("ShowOnDemandID");
		long ltmp = 0;
		try {
			ltmp = Long.parseLong(sltmp);
		} catch (NumberFormatException nfe) {
			ltmp = -1;
		}
		item.setUlShowOnDemandID(ltmp);

		item.setSzShowOnDemandName(attributes.get("ShowOnDemandName"));
		item.setSzShowOnDemandURL(attributes.get("ShowOnDemandURL"));
		item.setSzShowOnDemandURLBackUp(attributes.get("ShowOnDemandURLBackUp"));

		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseShowEpisode(ShowEpisode item,
			HashMap<String, String> attributes) {
		// The episode id stays a string, so unlike the station and show ids it needs no fallback.
		item.setSzShowEpisodeID(attributes.get("ShowEpisodeID"));
		item.setSzShowEpisodeName(attributes.get("ShowEpisodeName"));
		item.setSzShowEpisodeDesc(attributes.get("ShowEpisodeDesc"));
		item.setSzShowEpisodeURL(attributes.get("ShowEpisodeURL"));
		item.setSzShowDesc(attributes.get("ShowDesc"));
		item.setSzShowFormat(attributes.get("ShowFormat"));
		item.setSzShowMime(attributes.get("ShowMime"));
		item.setSzLang(attributes.get("Lang"));
		item.setSzCity(attributes.get("City"));
		item.setSzState(attributes.get("State"));
		item.setSzCountry(attributes.get("Country"));
		item.setSzBookmarkShow(attributes.get("BookmarkShow"));

		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseDisplay(Display item,
			HashMap<String, String> attributes) {
		item.setSzDisplay(attributes.get("Display"));

		return new RadioNativeItem(item);
	}

	private RadioNativeItem parseSearch(Search item,
			HashMap<String, String> attributes) {
		item.setSzSearchURL(attributes.get("SearchURL"));
		item.setSzSearchURLBackUp(attributes.get("SearchURLBackUp"));
		item.setSzSearchCaption(attributes.get("SearchCaption"));
		item.setSzSearchTextbox(attributes.get("SearchTextbox"));
		item.setSzSearchButtonGo(attributes.get("SearchButtonGo"));
		item.setSzSearchButtonCancel(attributes.get("SearchButtonCancel"));

		return new RadioNativeItem(item);
	}

}
