/*
 * Builds a station table and a directory tree from a station database XML file that RSDBLoader
 * fetches, parsing it with SAX and this object as handler. Stations outside the directory_list
 * element are collected by id; inside it, dir elements form the tree and station elements refer to
 * ids from that table, so stations must come first in the file. crumbs serves both as the parser's
 * stack of open directories and afterwards as the navigation path, with the current node on top.
 * Favorites are ten slots stored as station ids in the property file and resolved after parsing.
 */
package directory;

import java.io.File;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

import utils.PropFile;
import utils.RSDBLoader;
import utils.RSDBLoaderCallback;

public class DirectoryOld extends DefaultHandler {

	/**
	 * 604800000 ms is seven days; a missing file, or one older than this, makes needsToLoad ask
	 * for a full download.
	 */
	private final long _RELOAD_AFTER = 604800000;
	/**
	 * 86400000 ms is one day, the age after which needsToUpdate asks for an update.
	 */
	private final long _UPDATE_AFTER = 86400000;
	/**
	 * The constructor replaces the %uid%, %ver% and %lang% placeholders with the id property, the
	 * ver property and the language.
	 */
	private final String _RSDB_URL = "http://rsdb.example/rsdb/update.php?uid=%uid%&sw=SwNiR-%ver%&dlang=%lang%";
	
	private PropFile _properties;
	
	private Hashtable<String, StationNode> _stations = null;
	private StationNode[] _favs = new StationNode[10];
	private DirectoryNode top = null;
    /**
     * Stack of open directories; when it is empty, the current node is top.
     */
    private Stack<DirectoryNode> crumbs = null;

    private File _station_file = null;
    private String _station_url;
    private RSDBLoader _rsdb = null;
    /**
     * Set only while updateRSDB runs, so needsToUpdate does not report true again in the meantime.
     */
    private boolean _is_updating;
    
    public DirectoryOld(PropFile prop, File stFile, String lang) {
    	super();
    	_properties = prop;
    	
    	_station_file = stFile;
    	_station_url = _RSDB_URL.replaceFirst("%lang%", lang);
    	_station_url = _station_url.replaceFirst("%uid%", _properties.getProperty("id"));
    	_station_url = _station_url.replaceFirst("%ver%", _properties.getProperty("ver"));
    	System.out.println(_station_url);
    	_rsdb = new RSDBLoader(_station_url, _station_file);
    	
    	_stations = new Hashtable<String, StationNode>();
        crumbs = new Stack<DirectoryNode>();
    }
    
    public boolean needsToLoad() {
    	// Loading is needed when the file is missing or more than seven days old; an age of
    	// exactly 604800000 ms still counts as fresh.
    	if (_station_file.exists() && System.currentTimeMillis() - _station_file.lastModified() <= _RELOAD_AFTER) return false;
    	return true;
    }
    
    public boolean needsToUpdate() {
    	// Only an existing file older than a day, with no update running, qualifies; a missing
    	// file is left to needsToLoad.
    	if (_station_file.exists() && System.currentTimeMillis() - _station_file.lastModified() > _UPDATE_AFTER && !_is_updating)
    		return true;
    	return false;
    }
    
    public boolean init() {
    	// Stations are parsed before favorites, since initFavs looks ids up in _stations.
    	if (!initStations()) return false;
    	initFavs();
    	return true;
    }

    public boolean saveFav(int fav, StationNode station) {
    	if (fav > -1 && fav < 10) {
    		_favs[fav] = station;
    		// Only the id is stored; initFavs restores the slot only if that id is in the parsed
    		// table.
    		_properties.setProperty("fav"+fav, station.getId());
    		_properties.store();
    		return true;
    	}
    	return false;
    }
    
    public StationNode getFav(int fav) {
    	if (fav > -1 && fav < 10) {
    		return _favs[fav];
    	}
    	return null;
    }
    
    public DirectoryNode getCurrentNode() {
    	if (crumbs.isEmpty())
    		return top;
    	return crumbs.peek();
    }
    
    public boolean isTop() {
    	if (this.getCurrentNode() == this.top)
    		return true;
    	return false;
    }
    
    public boolean changeToSubDir(DirectoryNode subDir) {
    	if (subDir == null)
    		return false;
    	
    	DirectoryNode current = this.getCurrentNode();
    	if (!current.hasSubDirs())
    		return false;
    	
    	// Only a direct child of the current node can be entered; equals compares title and index,
    	// and the index is -1 for every parsed dir, so the title decides.
    	if (!current.getSubDirs().contains(subDir))
    		return false;
    	
    	this.crumbs.push(subDir);
    	
    	return true;
    }
    
    public boolean changeToParentDir() {
    	DirectoryNode oldNode = this.getCurrentNode();
    	// At top there is nothing to pop, so the call returns false.
    	if (oldNode == this.top)
    		return false;
    	
    	this.crumbs.pop();
    	
    	return true;
    }
    
    private void initFavs() {
    	String sid;
    	for (int i=0; i < 10; i++) {
    		sid = _properties.getProperty("fav"+i);
    		if (sid == null)
    			continue;
    		
    		// An id missing from the table leaves the slot null.
    		if (_stations.get(sid) != null)
    			_favs[i] = _stations.get(sid);
    	}
    }
    
    public boolean loadRSDB(RSDBLoaderCallback callback) {
    	return _rsdb.download(callback);
    }
    
    public boolean loadRSDB() {
    	return loadRSDB(null);
    }
    
    public boolean updateRSDB() {
    	_is_updating = true;
    	boolean ok = _rsdb.update();
    	_is_updating = false;
    	return ok;
    }

    private boolean initStations() {
    	InputSource in = null;
    	
    	in = new InputSource(_rsdb.getStream());
    	
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader();
            parser.setContentHandler(this);
            // Registering as entity resolver routes external entities to resolveEntity below.
            parser.setEntityResolver(this);
            parser.parse(in);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // external entities are never loaded; they resolve to empty content
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }
    
    // word processing state
    private boolean wantText = true;
    private boolean inDirList = false;
    private boolean skipDir = false;
    private String tmpStationName;
    private String tmpStationId;
    private String tmpStationUrl;
    private String tmpStationDescr;
    private String tmpStationBW;
    /**
     * Created in startDocument and cleared at every element end, so for a leaf element it holds
     * that element's text.
     */
    private StringBuilder buffer;

    // override SAX methods for handling xml

    @Override
    public void characters(char[] ch, int start, int length) {
        if (wantText) {
            buffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
            throws SAXException {
        if (name.equals("station") && !inDirList && tmpStationUrl.startsWith("http://")) {
            _stations.put(tmpStationId,
                    new StationNode(tmpStationId, tmpStationName, tmpStationUrl, tmpStationDescr, tmpStationBW, -1));
        }
        // Inside the list, a station's text is an id; unknown ids are ignored, and stations inside
        // a skipped dir are not added.
        if (name.equals("station") && inDirList && !skipDir) {
        	if (_stations.get(buffer.toString().trim()) != null) {
        		this.getCurrentNode().addStation(_stations.get(buffer.toString().trim()));
        	}
        }
        // A skipped dir was never pushed, so its end only resets skipDir instead of popping.
        if (name.equals("dir")) {
        	if (!skipDir) {
        		this.crumbs.pop();
        	} else {
        		skipDir = false;
        	}
        }
        if (name.equals("id")) {
            tmpStationId = buffer.toString().trim();
        }
        if (name.equals("station_name")) {
            tmpStationName = buffer.toString().trim();
        }
        if (name.equals("url")) {
            tmpStationUrl = buffer.toString().trim();
        }
        if (name.equals("description")) {
            tmpStationDescr = buffer.toString().trim();
        }
        if (name.equals("bw")) {
        	tmpStationBW = buffer.toString().trim();
        }
        // Clearing here means text that follows a child's end tag starts fresh.
        buffer.setLength(0);
    }

    @Override
    public void startElement(String uri, String name, String qName,
            Attributes attributes) throws SAXException {
        if (name.equals("directory_list")) {
            // Marks the switch from the station table to the tree; the flag stays set for the rest
            // of the document.
            inDirList = true;
            return;
        }
        if (name.equals("station") && !inDirList) {
            // a station without url, description or bw keeps none of the one before
            tmpStationUrl = "";
            tmpStationDescr = "";
            tmpStationBW = "";
        }
        if (name.equals("dir") && inDirList) {
            // parse directory nodes
            String n = attributes.getValue("name");
            // Directories whose name starts with Authentication Error are left out of the tree.
            if (n.startsWith("Authentication Error")) {
            	skipDir = true;
            } else {
	            // The first dir becomes top; each later one is added under the current node and
	            // pushed, so nesting in the XML becomes nesting in the tree.
	            if (top == null) {
	            	top = new DirectoryNode(attributes.getValue("name"), -1);
	                this.crumbs.push(top);
	            } else {
	            	this.crumbs.push(this.getCurrentNode().addSubDir(attributes.getValue("name"), -1));
	            }
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // A fresh buffer for each document, ready before any characters callback.
        buffer = new StringBuilder();
    }
}
