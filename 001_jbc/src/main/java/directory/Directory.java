/*
 * Connects the RadioNative library session to a browsable tree and ten favorite slots for a
 * player. init resolves the server URL, opens the session with this object as message callback,
 * then fills the favorites from the property file. goToTop must succeed before changeToSubDir,
 * which pushes the title of the current node. Each page change reloads rnItems from the session
 * and rebuilds current from it, so node indexes point into that one page. Callback messages set
 * flags and strings under this object's lock, and the caller polls and clears them through
 * hasToUpdate, playNextStation and getMessage.
 */
package directory;

import com.velriro.RadioNative.IRadioNativeMessageCallback;
import com.velriro.RadioNative.ItemTypes.IRadioNativeItemType;
import com.velriro.RadioNative.ItemTypes.ShowEpisode;
import com.velriro.RadioNative.ItemTypes.ShowOnDemand;
import com.velriro.RadioNative.ItemTypes.Station;
import com.velriro.RadioNative.RadioNative;
import com.velriro.RadioNative.RadioNativeConstants;
import com.velriro.RadioNative.RadioNativeItem;
import com.velriro.RadioNative.RadioNativeItemList;
import com.velriro.RadioNative.RadioNativeUrl;

import java.util.ResourceBundle;
import java.util.Stack;

import utils.Logging;
import utils.PropFile;

public class Directory extends RadioNativeConstants implements IRadioNativeMessageCallback {
	protected RadioNative rn;
	protected RadioNativeUrl rnUrl;
	/**
	 * Items of the page the session is on; indexes held by StationNode and DirectoryNode point
	 * into this list and go stale once the page changes.
	 */
	protected RadioNativeItemList rnItems;
	/**
	 * Ten favorite slots filled by initFavs, with one entry per slot and null for an empty one, so
	 * slot n is list index n.
	 */
	protected RadioNativeItemList rnFavs;
	
	protected PropFile _properties;
	
	/**
	 * Node built from rnItems for the page being shown; null until goToTop succeeds.
	 */
	protected DirectoryNode current;
	/**
	 * cbUpdate, cbMsg, cbStationUpdate and cbStationURL are written by rnMessageCallback and the
	 * favorite methods and read by the polling getters, always inside blocks synchronized on this
	 * object.
	 */
	protected boolean cbUpdate;
	protected String cbMsg;
	protected boolean cbStationUpdate;
	protected String cbStationURL;
	protected int lang;
	/**
	 * Titles of the pages above current: pushed on entering a subdirectory, popped on going back,
	 * cleared at the top.
	 */
	protected Stack<String> titleStack;
	
	private boolean DEBUG = true;
	/**
	 * Station last played or saved; requestPlayback compares names against it to replay without a
	 * new selection.
	 */
	protected StationNode playNode;
	
	public Directory(PropFile prop, String lang) {
		Logging.print2Log(2, "Directory", "Constructor ...");
		rn = new RadioNative();
		rnUrl = null;
		rnItems = new RadioNativeItemList();
		rnFavs = new RadioNativeItemList();
		current = null;
		cbUpdate = false;
		cbMsg = "";
		cbStationUpdate = false;
		cbStationURL = "";
		titleStack = new Stack<String>();
		
		_properties = prop;
		this.lang = rn.getLanguageID(lang);
		
		
	}
	
	public boolean init() {
		boolean fRet;
		Logging.print2Log(2, "Directory", "Init ...");
		Logging.print2Log(2, "Directory", "Setting up RadioNativeJ environment ...");
		try {
			// Asks the library for server URL 1; any exception leaves fRet false, so the session
			// is not opened.
			rnUrl = rn.GetServerUrl(1);
			fRet = true;
			// The firmware string is "player" followed by the ver property, e.g. ver 2.1 gives
			// player2.1.
			rnUrl.szFirmwareVersion = "player"+_properties.getProperty("ver");
		} catch (Exception ex) {
			Logging.print2Log(2, "Directory", "RadioNativeJ environment setup failed.");
			Logging.print2Log(2, "Directory", "Reason: "+ex.toString());
			ex.printStackTrace();
			fRet = false;
		}
		if (fRet) {
			Logging.print2Log(2, "Directory", "RadioNativeJ Environment setup complete, opening connection ...");
			// Registers this object for rnMessageCallback; the open result becomes the return
			// value.
			fRet = rn.open(lang, rnUrl, this, "", 1000);
		} else {
			Logging.print2Log(2, "Directory", "RadioNativeJ Environment setup failed.");
		}
		Logging.print2Log(2, "Directory", "Load favorites from user file ...");
		// Favorites load even when setup or opening failed, so stored slots are available when
		// init returns false.
		initFavs();
		Logging.print2Log(2, "Directory", "Init - done");
		return fRet;
	}
	
	public boolean shutdown() {
		Logging.print2Log(2, "Directory", "Shutdown ...");
		rn.close();
		return true;
	}
	
	public boolean saveFav(int fav, StationNode station) {
		Logging.print2Log(2, "Directory", "saveFav ...");
		// Only slots 0 to 9 exist; e.g. fav 10 returns false before anything changes.
		if (fav < 0 || fav > 9) return false;

		int idx = station.getIndex();
		// The station index refers to rnItems of the current page, so the station must come from
		// that page, and the library decides whether it can be bookmarked.
		if (!rn.canBookmarkItem(idx)) return false;
		
		Logging.print2Log(2, "Directory", "Saving favorite "+fav);
		RadioNativeItem item = rnItems.get(idx);
		// replace the slot instead of shifting the following favorites
		if (fav < rnFavs.size()) {
			rnFavs.remove(fav);
		}
		rnFavs.add(fav, item);
		
		// Stored as id;name;url;bw, the layout initFavs splits on ';'.
		String propentry = station.getId()+";"+station.getName()+";"+station.getUrl()+";"+station.getBW();
		_properties.setProperty("fav"+fav, propentry);
		_properties.store();
		// Also bookmarks the item in the library session, besides the local slot and property.
		rn.bookmarkItem(idx);
		this.playNode = station;
		
		synchronized (this) {
			// The message shows the slot one-based, e.g. fav 0 appears as 1; its text comes from
			// the favGespeichert key of the UI bundle.
			cbMsg = ResourceBundle.getBundle("resources/lang/UI").getString("favGespeichert")+" "+(fav+1);
		}
		return true;
	}
	
	public boolean deleteFav(int fav) {
		Logging.print2Log(2, "Directory", "Deleting Fav "+fav+" ...");
		Logging.print2Log(2, "Directory", "Check if no favs found ...");
		if (rnFavs.isEmpty()) {
			return false;
		}
		Logging.print2Log(2, "Directory", "Check if fav in range ...");
		if (fav < 0 || fav > 9) {
			return false;
		}
		
		Logging.print2Log(2, "Directory", "Check if fav bound ...");
		boolean result = hasFavBound(fav);
		if (!result) {
			return false;
		}

		// Removing and then inserting null keeps later slots in place, so slot n stays list index
		// n.
		rnFavs.remove(fav);
		rnFavs.add(fav, null);
		// Only the local property entry is dropped; no library call is made here.
		_properties.remove("fav"+fav);
		_properties.store();
		synchronized (this) {
			cbMsg = "Favorite removed localy: "+(fav+1);
		}
		
		return true;
	}
	
	public StationNode getFav(int fav) {
		Logging.print2Log(2, "Directory", "GetFav "+fav+" ...");
		Logging.print2Log(2, "Directory", "Check if no favs found ...");
		if (rnFavs.isEmpty()) {
			return null;
		}
		Logging.print2Log(2, "Directory", "Check if fav in range ...");
		if (fav < 0 || fav > 9) {
			return null;
		}
		RadioNativeItem item = rnFavs.get(fav);
		if (item == null) return null;
		Logging.print2Log(2, "Directory", item.getText()+", "+item.getURL());
		// Index -1 marks the node as not belonging to the current page, which requestPlayback uses
		// to play it by URL; unsupported item types yield null.
		return toStationNode(rnFavs.get(fav).getItem(), -1);
	}
	
	public boolean hasFavBound(int fav) {
		Logging.print2Log(2, "Directory", "Checking if Favorite "+fav+" is bound to a station ...");
		Logging.print2Log(2, "Directory", "Check if no favs found ...");
		if (rnFavs.isEmpty()) {
			return false;
		}
		Logging.print2Log(2, "Directory", "Check if fav in range ...");
		if (fav < 0 || fav > 9) {
			return false;
		}
		
		Logging.print2Log(2, "Directory", "Performing check ...");
		RadioNativeItem item = rnFavs.get(fav);
		if (item != null) return true;
		return false;
	}
	
	public DirectoryNode getCurrentNode() {
		return current;
	}
	
	/**
	 * Asks the session instead of checking current or titleStack.
	 */
	public boolean isTop() {
		return rn.IsMainPage();
	}
	
	public boolean changeToSubDir(DirectoryNode subDir) {
		Logging.print2Log(2, "Directory", "Change to subdir ...");
		int idx = subDir.getIndex();
		// The library moves to the page of that item; rnItems, titleStack and current change only
		// on success, so a failure leaves the tree as it was.
		boolean fRet = rn.selectItem(idx);
		if (fRet) {
			rnItems = rn.getCurrentPage();
			titleStack.push(current.getTitle());
			// The new node's parent is the old current, which lets changeToParentDir step back
			// without rebuilding the tree.
			current = generatePageNode(subDir.getTitle(), subDir.getIndex(), current);
		}
		return fRet;
	}

	public boolean changeToParentDir() {
		Logging.print2Log(2, "Directory", "Change to parent dir ...");
		boolean fRet = rn.goBack();
		if (fRet) {
			rnItems = rn.getCurrentPage();
			titleStack.pop();
			current = current.getParent();
		}
		return fRet;
	}
	
	private void initFavs() {
		Logging.print2Log(2, "Directory", "initFavs ...");
		// Appends exactly ten entries, null for a missing fav key, so slot numbers equal list
		// indexes; this relies on rnFavs starting empty.
		for (int i = 0; i < 10; i++) {
			Logging.print2Log(2, "Directory", "Gatting favorite #"+i+" ...");
			String propentry = _properties.getProperty("fav"+i);
			if (propentry == null) {
				rnFavs.add(null);
				Logging.print2Log(2, "Directory", "No favorite found, continue ...");
				continue;
			}
			Logging.print2Log(2, "Directory", "Splitting favorite information ...");
			// The first three fields must be present; an entry with three fields leaves the
			// Station's bandwidth unset.
			String[] values = propentry.split(";");
			String id = values[0];
			String name = values[1];
			String url = values[2];
			String bw = "";
			if (values.length > 3) bw = values[3]; 
			 
			Logging.print2Log(2, "Directory", "Fav ["+i+"]: "+name+", "+url);
			Logging.print2Log(2, "Directory", "Parse information to usable type ...");
			Station st = new Station();
			long ltmp = 0;
			try {
				// A non-numeric id or bandwidth becomes -1 instead of stopping the load.
				ltmp = Long.parseLong(id);
			} catch (NumberFormatException nfe) {
				ltmp = -1;
			}
			st.setUlStationId(ltmp);
			st.setSzStationName(name);
			st.setSzStationUrl(url);
			if (values.length > 3) {
				try {
					ltmp = Long.parseLong(bw);
				} catch (NumberFormatException nfe) {
					ltmp = -1;
				}
				st.setUlStationBandWidth(ltmp);
			}
			Logging.print2Log(2, "Directory", "Adding favorite to list ...");
			rnFavs.add(new RadioNativeItem(st));
		}
		Logging.print2Log(2, "Directory", "initFavs - Done");
	}
	
	private boolean initStations() {
		return goToTop();
	}
	
	public boolean goToTop() {
		Logging.print2Log(2, "Directory", "GoToTop ...");
		boolean fRet = rn.openMainPage();
		if (fRet) {
			Logging.print2Log(2, "Directory", "MainPage loaded successful");
			rnItems = rn.getCurrentPage();
			titleStack.clear();
			// The top node has index -1, no parent and a fixed title.
			current = generatePageNode("RadioNative", -1, null);
		}
		return fRet;
	}
	
	private DirectoryNode generatePageNode(String title, int idx, DirectoryNode parent) {
		DirectoryNode node = new DirectoryNode(title, idx, parent);
		// Directory items become sub-directory entries that keep their page index, station-like
		// items become StationNodes, and null items or unsupported types are skipped.
		for (int i = 0; i < rnItems.size(); i++) {
			if (rnItems.get(i) != null) {
				INode newNode = toINode(i);
				if (newNode != null)
					if (newNode.type() == INode.DIRECTORY)
						node.addSubDir(((DirectoryNode)newNode).getTitle(), i);
					else
						node.addStation((StationNode)newNode);
			}
		}
		return node;
	}
	
	public void requestPlayback(StationNode station) {
		Logging.print2Log(2, "Directory", "requestPlay ...");
		int idx = station.getIndex();
		boolean fRet = false;
		// When the station has the same name as the node last played, its URL is republished for
		// the player without asking the library.
		if (playNode != null && station.getName().equals(playNode.getName())) {
			synchronized (this) {
				cbStationURL = playNode.getUrl();
				cbStationUpdate = true;
			}
			return;
		}
		int fav = inFavs(station.getUrl());
		// A node with index -1 whose URL matches a favorite, as getFav returns it, is played
		// straight from its URL; otherwise the item at its index on the current page is selected
		// in the library.
		if (fav > -1 && station.getIndex() == -1) {
			// use station url
			Logging.print2Log(2, "Directory", "Found in Favorites ...");
			synchronized (this) {
					cbStationURL = station.getUrl();
					cbStationUpdate = true;
			}
			fRet = true;
		} else {
			Logging.print2Log(2, "Directory", "Get PlayStation from Page ...");
			fRet = rn.selectItem(idx);
		}
		if (fRet) {
			// playNode changes only when one of the two paths succeeded.
			playNode = station;
		}
	}
	
	private int inFavs(String url) {
		int result = -1;
		// Returns the first slot whose item URL equals url, or -1 if there is none; empty slots
		// are skipped.
		for (int i = 0; i < rnFavs.size(); i++) {
			if (rnFavs.get(i) != null) {
				if (rnFavs.get(i).getURL().equals(url)) {
					result = i;
					break;
				}
			}
		}
		return result;
	}
	
	private INode toINode(int idx) {
		RadioNativeItem item = rnItems.get(idx);
		// Item type 2 is handled as a directory; every other type goes to the station conversion.
		if (item.getItemType() == 2)
			return toDirectoryNode((com.velriro.RadioNative.ItemTypes.Directory)item.getItem(), idx);
		else
			return toStationNode(item.getItem(), idx);
	}

	private DirectoryNode toDirectoryNode(com.velriro.RadioNative.ItemTypes.Directory dir, int idx) {
		return new DirectoryNode(dir.getSzTitle(), idx);
	}

	private StationNode toStationNode(IRadioNativeItemType item, int idx) {
		StationNode station = null;
		// Types 1, 3 and 4 map to Station, ShowOnDemand and ShowEpisode; any other type returns
		// null.
		if (item.getType() == 1)
			station = toStationNode((Station)item, idx);
		else if (item.getType() == 3)
			station = toStationNode((ShowOnDemand)item, idx);
		else if (item.getType() == 4)
			station = toStationNode((ShowEpisode)item, idx);
		
		return station;
	}
	
	private StationNode toStationNode(Station station, int idx) {
		// Id and bandwidth are numbers, turned into strings by concatenation.
		return new StationNode(station.getUlStationId()+"", station.getSzStationName(), station.getSzStationUrl(), station.getSzStationDesc(), station.getUlStationBandWidth()+"", idx);
	}
	
	private StationNode toStationNode(ShowOnDemand demand, int idx) {
		// On-demand shows carry no description or bandwidth here, so both are empty strings.
		return new StationNode(demand.getUlShowOnDemandID()+"", demand.getSzShowOnDemandName(), demand.getSzShowOnDemandURL(), "", "", idx);
	}
	
	private StationNode toStationNode(ShowEpisode episode, int idx) {
		return new StationNode(episode.getSzShowEpisodeID()+"", episode.getSzShowEpisodeName(), episode.getSzShowEpisodeURL(), episode.getSzShowEpisodeDesc(), "", idx);
	}
	
	public boolean rnMessageCallback(int msgType, String msg) {
		Logging.print2Log(2, "Directory", "Recieved message call: type "+msgType+" msg "+msg);
		// Types 0 to 2 return true; any other type returns false and changes no state.
		if (msgType == 0) {
			// update gui
			synchronized (this) {
				cbUpdate = true;
			}
			return true;
		} else if (msgType == 1) {
			// play next station
			synchronized (this) {
				cbStationURL = msg;
				cbStationUpdate = true;
			}
			return true;
		} else if (msgType == 2) {
			// show message
			synchronized (this) {
				cbMsg = msg;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Read-and-clear: a second call without a new type 0 message returns false.
	 */
	public synchronized boolean hasToUpdate() {
		boolean result = cbUpdate;
		cbUpdate = false;
		return result;
	}

	public boolean hasMessage() {
		boolean result = false;
		synchronized (this) {
			// An empty cbMsg means no message is pending.
			result = !cbMsg.equals("");
		}
		return result;
	}

	public synchronized boolean playNextStation() {
		boolean result = cbStationUpdate;
		cbStationUpdate = false;
		return result;
	}
	
	public String getMessage() {
		String result = "";
		synchronized (this) {
			result = cbMsg;
			cbMsg = "";
		}
		return result;
	}
	
	public String getNextStation() {
		String result = "";
		synchronized (this) {
			// The URL is not cleared and stays until overwritten; playNextStation tells whether it
			// is new.
			result = cbStationURL;
		}
		return result;
	}

	public boolean getState() {
		// True while the library session is open.
		return rn.isOpen();
	}

	public StationNode getPlayNode() {
		if (playNode == null) {
			return null;
		} else {
			return playNode;
		}
	}
}
