import directory.Directory;
import directory.DirectoryNode;
import directory.INode;
import directory.StationNode;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.Logging;
import utils.ProCheck;
import utils.PropFile;
import utils.PropSecure;

/**
 * This class encapsulates the actual RadioPlayer logic. It starts the GUI and
 * lets it influence the Player through its methods.
 */
public class RadioActionHandler {
    private IPlayer _player;
    private Directory _directory;
    private PropFile _props;
    private ResourceBundle _res;
    private Display _display;
    /**
     * Written by the message thread in play() and read by the GUI and the playback worker, hence
     * volatile. Non-null means a station counts as playing.
     */
    private volatile StationNode _playingStation;
    private PlayerMode _mode;
    private PlayerJFrame _frame;
    private ExecutorService _playExec;
    /**
     * While true, doPlay, doStop and getCurrentNode refuse to act. It is set during start-up and
     * while a playback request waits.
     */
    private volatile boolean _block_connections;
    private int _vol; // Volume
    private String _oldMeta; // For Comparison of Track Data
    private Thread _rnMessages; // For Message and list updates
    /**
     * Set by the message thread to the result of play() and awaited by the playback worker in
     * doPlay, which resets it after each wait.
     */
    private volatile boolean ready2play; // block for threaded play()

    /**
     * Constructor - starts "PlayerLogic" class.
     */
    public RadioActionHandler(IPlayer player, Directory directory, PropFile props) {
        Logging.print2Log(1, "RadioActionHandler", "Engine init ...");

        // GUI needs to implement "Display" Interface
        _display = null;
        _playingStation = null;
        // A single thread runs playback requests one after another in submission order, so two
        // waits never overlap.
        _playExec = Executors.newSingleThreadExecutor();
        _vol = 0;
        _oldMeta = "";

        Logging.print2Log(1, "RadioActionHandler", "Setting environment variables ...");

        // Set delivered classes
        _player = player;
        _directory = directory;
        _props = props;

        // Load Resource Bundle (UI)
        _res = ResourceBundle.getBundle("resources/lang/UI", new Locale(_props.getProperty("lang")));

        // Check PRO license
        ProCheck pc = new ProCheck();
        PropSecure ps = new PropSecure();

        ready2play = false;
        String proKey = _props.getProperty("pro");
        pc.isPro(ps.decryptProperty(proKey));

        // Load GUI (re-inherit)
        Logging.print2Log(1, "RadioActionHandler", "Setup done, Starting up GUI ...");
        _frame = new PlayerJFrame(this, props);
        _frame.setVisible(true);
        _block_connections = true; // block input while init

        // Load Directory
        Logging.print2Log(1, "RadioActionHandler", "Preparing station list ...");
        // _display is only assigned in setDisplay, so the frame must have registered itself by now
        // or this call throws NullPointerException.
        _display.showMessage(_res.getString("leseRSDB"));
        // If init fails, loadRSDB runs (it always returns true) and init is tried once more.
        // Either failure returns from the constructor early: the message thread never starts and
        // input stays blocked, so getCurrentNode returns null and doPlay and doStop do nothing.
        if (!_directory.init()) {
            Logging.print2Log(1, "RadioActionHandler", "Directory init failed!");
            Logging.print2Log(1, "RadioActionHandler", "Trying to read RSDB ...");
            if (!loadRSDB()) {
                Logging.print2Log(1, "RadioActionHandler", "Failed! - Aborting.");
                _display.showMessage(_res.getString("RSDBLadeFehler"));
                // TODO - Show Error
                return;
            }

            Logging.print2Log(1, "RadioActionHandler", "Trying to re-init Directory ...");
            if (!_directory.init()) {
                Logging.print2Log(1, "RadioActionHandler", "Failed! - Aborting.");
                _display.showMessage(_res.getString("RSDBInitFehler"));
                // TODO - Error!
                return;
            }
        }

        // OK. Directory loaded
        Logging.print2Log(1, "RadioActionHandler", "Loading entrance page ...");
        _directory.goToTop();
        Logging.print2Log(1, "RadioActionHandler", "Wait until page is loaded ...");
        while (!directory.hasToUpdate());
        _block_connections = false; // Unblock input
        Logging.print2Log(1, "RadioActionHandler", "Update display with current page ...");
        _display.updateList(_directory.getCurrentNode());
        _display.initNavMode(); // Lock stop and update view

        Logging.print2Log(1, "RadioActionHandler", "Start the message handler ...");
        // Begin with the Thread Actions
        _rnMessages = new Thread() {
            @Override
            public void run() {
            // Monitor runs until Directory is down, or have to break because
            // of exception!
            try {
                // Polls about once a second while the directory reports itself running. An
                // InterruptedException ends the loop and the thread.
                while (_directory.getState()) {
                    // Check Update Request
                    if (_directory.hasToUpdate()) {
                        _display.updateList(_directory.getCurrentNode());
                        // Re-enter list
                        _display.updateSelection(0);
                    }

                    // Check for Message
                    if (_directory.hasMessage()) {
                        // A message stays for 5 s and the loop sleeps as long, so update and play
                        // requests wait too. The selection is taken after the pause and restored
                        // on the refreshed list.
                        _display.showMessage(_directory.getMessage(), 5000);
                        sleep(5000); // Wait 5000 ms
                        INode selected = _display.getSelection(); // keep the selection
                        _display.updateList(_directory.getCurrentNode());
                        _display.updateSelection(selected);
                    }

                    // Check for Play Request
                    if (_directory.playNextStation() == true) {
                        // Station is given by PlayNode and URL by Directory
                        StationNode playNode = _directory.getPlayNode();

                        String playUrl = _directory.getNextStation();
                        // With no node or an empty URL, play() is skipped. ready2play then stays
                        // false and the waiting request times out after about 10 s.
                        if ((playNode != null) && (!playUrl.equals(""))) {
                            // The copy carries the URL from getNextStation, so _playingStation
                            // becomes this new object, not the node from the list.
                            StationNode nStation = new StationNode(playNode.getId(), playNode.getName(), playUrl,
                                    playNode.getDescription(), playNode.getBW(), playNode.getIndex());
                            // This result is what the playback worker in doPlay waits for.
                            ready2play = play(nStation); // Start playing
                        }// if
                    }// if

                    // Take a pause to give the system time
                    sleep(1000); // Wait 1 sec
                }// while
            } catch (InterruptedException iex) {
                iex.printStackTrace();
            }// try-catch
            }// void run
        };// thread

        // Start message handler
        _rnMessages.start();

        Logging.print2Log(1, "RadioActionHandler", "Message handler started.");
        Logging.print2Log(1, "RadioActionHandler", "Engine init - done");
    }// method

    /**
     * Returns the current chosen language.
     * 
     * @return The "lang" property.
     */
    public String getLang() {
        return _props.getProperty("lang");
    }// method

    /**
     * Returns the current player mode.
     * 
     * @return Current player mode.
     */
    public PlayerMode getMode() {
        Logging.print2Log(1, "RadioActionHandler", "Get Node ...");
        return _mode;
    }// method

    /**
     * Sets the current player mode.
     * 
     * @param mode
     *            Mode that has to be set.
     */
    public void setMode(PlayerMode mode) {
        Logging.print2Log(1, "RadioActionHandler", "Set Node ...");

        _mode = mode;
    }// method

    /**
     * Sets the current Display Module.
     * 
     * @param display
     *            References to the current display class library.
     */
    public void setDisplay(Display display) {
        Logging.print2Log(1, "RadioActionHandler", "Set Display ...");

        _display = display;
    }// method

    /**
     * This method checks, if the list has at least 1 entry and if the current
     * hovered entry is a Station Node.
     * 
     * @return True, if selection is a station, false if no Node Type is given
     *         nor a list size of > 0.
     */
    public boolean isStationSelected() {
        Logging.print2Log(1, "RadioActionHandler", "Is station selected ...");

        INode node = _display.getSelection();
        if (node != null) {
            if (node.type() == 1) { // station
                return true;
            }// if
        }// if
        return false;
    }// method

    /**
     * This method returns the given Node containing, among other things, the
     * current path and the children Directory nodes (e.g. "TV"), or null while
     * input is blocked.
     * 
     * @return Node associated with the current Path.
     */
    public DirectoryNode getCurrentNode() {
        if (_block_connections) {
            return null;
        }

        return _directory.getCurrentNode();
    }// method

    /**
     * Returns the current Playing Station Node or null, if no station is
     * playing.
     * 
     * @return Node of the current Playing Station or null.
     */
    public StationNode getCurrentStation() {
        return _playingStation;
    }// method

    /**
     * Requests playback of the selected station.
     * 
     * @return See doPlay(INode).
     */
    public boolean doPlay() {
        Logging.print2Log(1, "RadioActionHandler", "Do play ... (wrapper)");

        INode node = _display.getSelection();
        return doPlay(node);
    }// method

    /**
     * This method requests playback of the given station in a separate thread,
     * which waits until the player raises the ready2play flag.
     * 
     * @param node
     *            Node to play.
     * @return True, if the node is not a station or is already playing; false
     *         if input is blocked, no node is given, or playback was requested
     *         (the outcome is not known yet).
     */
    public boolean doPlay(INode node) {
        Logging.print2Log(1, "RadioActionHandler", "Do play ...");
        // Check for node
        Logging.print2Log(1, "RadioActionHandler", "Checking requirements ...");
        if (_block_connections) {
            return false;
        }
        if (node == null) {
            return false;
        } else if (node.type() != 1) { // not a station
            return true; // no station casting? Well ... "true" for this user :)
        // (DirectoryLib will handle the action later)
        } else if (node == _playingStation) {
            return true; // Station is already playing -> Don't stop
        }

        // Different station selected?
        // TODO - Implement Comparison between playing nodes

        // Begin playing
        Logging.print2Log(1, "RadioActionHandler", "Requirements match, starting playback ...");

        // The OS name is only logged.
        String osName = System.getProperty("os.name");
        Logging.print2Log(1, "RadioActionHandler", "Detected OS: " + osName);

        Logging.print2Log(1, "RadioActionHandler", "Starting playback thread ...");
        // The request runs on the single playback thread; this method returns before the outcome
        // is known.
        _playExec.execute(new Thread() {
            @Override
            public void run() {
            // Don't switch station again if selected station is playing at the
            // moment
            if (node == _playingStation) {
                return;
            }

            // Blocks doPlay, doStop and getCurrentNode until the wait below ends.
            _block_connections = true; // block input while init

            // Inform that station is going to play
            _display.showMessage(_res.getString("Verbinde")); // Connecting
            // "Connecting ..."

            _directory.requestPlayback((StationNode) node);
            // ready2play will raised from player

            // Works as semaphor or as RendezVous Address
            // whereby ready2play stands for the connection mode
            long timestamp = System.currentTimeMillis();
            // Waits at most about 10 s, polling every 20 ms and showing the connecting message
            // again. Started at time t, it gives up on the first check after t + 10000 ms.
            while (!ready2play) {
                // Timed Wait approx 10 seconds (20 millis each recall)
                if (System.currentTimeMillis() > (timestamp + 10000)) {
                    System.out.println("Timed out!");
                    break;
                }

                try {
                    _display.showMessage(_res.getString("Verbinde"));
                    sleep(20);
                } catch (InterruptedException iex) {
                    // An interrupt only skips one pause; the loop keeps waiting for the flag or
                    // the timeout.
                    iex.printStackTrace();
                }// ex
            }// while

            // ready2play validates the playNode
            boolean ok = ready2play;
            // Reset so that the next request waits for a fresh result from play().
            ready2play = false;
            _block_connections = false; // Unlock (browsing needs the current node)

            if (ok) {
                // Set volume
                setVolume(_vol);

                _display.clearMessage();
                _display.initPlayMode(); // Unlock stop and change view
            } else {
                _display.initNavMode(false);
                _display.showMessage(_res.getString("nichtVerf")); // Not
                // available
            }
            }// run
        }); // thread

        return false; // Return false, because there is not really known what's
        // happening on the net
    }// method

    /**
     * This method tries to stop the playback. This method only returns true, if
     * the playback was stopped successfully.
     * 
     * @return True, if playback was stopped successfully, false otherwise.
     */
    public boolean doStop() {
        Logging.print2Log(1, "RadioActionHandler", "Do stop ...");
        // Stop nodes, if list is focused, stop if isPlaying()
        if (isPlaying() && !_block_connections) {
            boolean ok = _player.stopStream();
            if (ok) {
                // The station is forgotten only when the player confirms the stop.
                _playingStation = null;
            }
            return (ok);
        }

        return false;
    }// method

    /**
     * Sets the Volume for the mixer.
     * 
     * @param vol
     *            New Volume.
     */
    public void setVolume(int vol) {
        Logging.print2Log(1, "RadioActionHandler", "Set volume ...");
        _vol = vol;
        // Stored unscaled; the player gets the value divided by 2.6 and truncated, e.g. 100 gives
        // 38, 200 gives 76 and 10 gives 3.
        _player.setAmplification((int) (vol / 2.6));
    }// method

    /**
     * Returns the current volume.
     * 
     * @return Value of the current volume.
     */
    public int getVolume() {
        Logging.print2Log(1, "RadioActionHandler", "Get Volume ...");
        return _vol;
    }// method

    /**
     * This method jumps into the selected directory, if any, or does nothing
     * (if no directory is currently selected).
     * */
    public void doSubDir() {
        Logging.print2Log(1, "RadioActionHandler", "Go next subdirectory ...");

        INode node = _display.getSelection();
        if (node == null) {
            return;
        } else if (node.type() == 1) {
            return; // Don't proceed if current node is station and not a
        // directory
        }

        // Every node that is not a station is cast to DirectoryNode here.
        DirectoryNode newNode = (DirectoryNode) node;
        if (_directory.changeToSubDir(newNode)) {
            // Update display if changing was successful
            _display.updateList(_directory.getCurrentNode());

            // Highlight first list item, if entering was not a dead-end
            // (otherwise there would be a Null-Pointer Exception)
            if (!newNode.isEmpty()) {
                _display.updateSelection(0);
            }
        }// if
    }// method

    /**
     * If the parents directory is available it changes the current node to the
     * parent node and selects the former node. Otherwise no action will be
     * done.
     */
    public void doParentDir() {
        Logging.print2Log(1, "RadioActionHandler", "Go to te parent dir ...");

        // Taken before the change so the former directory can be highlighted in the parent list.
        DirectoryNode oldNode = _directory.getCurrentNode();
        if (_directory.changeToParentDir()) {
            // Update display if changing was successful
            _display.updateList(_directory.getCurrentNode());
            _display.updateSelection(oldNode);
        }// if
    }// method

    /**
     * This method moves the selection one entry forward. If a station is
     * playing, playback of the new selection is requested.
     * 
     * @return True if no station is playing, otherwise the result of doPlay().
     */
    public boolean doSkipForward() {
        Logging.print2Log(1, "RadioActionHandler", "Skip forward ...");
        // false moves forward and true moves back.
        _display.moveSelection(false);

        // Playback follows the selection only while a station plays, and doPlay then returns false
        // while connecting.
        if (isPlaying()) {
            return doPlay();
        }

        return true;
    }// method

    /**
     * This method moves the selection one entry back. If a station is playing,
     * playback of the new selection is requested.
     * 
     * @return True if no station is playing, otherwise the result of doPlay().
     */
    public boolean doSkipBack() {
        Logging.print2Log(1, "RadioActionHandler", "Skip back ...");
        _display.moveSelection(true);

        if (isPlaying()) {
            return doPlay();
        }

        return true;
    }// method

    /**
     * This method should be called from the display to change into some
     * directory or resume playing of the selected item, if its a station
     * **/
    public void doSelect() {
        Logging.print2Log(1, "RadioActionHandler", "Select Station/Node ...");

        INode node = _display.getSelection();
        if (node == null) {
            return;
        }// if
        else if (node.type() == 1) { // station
            doPlay();
        } else if (node.type() == 2) { // directory
            doSubDir();
        }// if
    }// method

    /**
     * This method saves the current playing station or the selection to the
     * favorite list under the given number. Numbers other than 0 up to 9 will
     * not be accepted.
     * 
     * @param fav
     *            Number of the favorite. Must be in Range 0 to 9.
     * @return True, if the station will be saved. False if either no station is
     *         playing or selected or the given number is out of the range.
     */
    public boolean saveFav(int fav) {
        Logging.print2Log(1, "RadioActionHandler", "Save Favorite ...");
        // Check for Range and playing
        Logging.print2Log(1, "RadioActionHandler", "Check requirements ...");
        if ((fav < 0) || (fav > 9)) {
            return false;
        }

        Logging.print2Log(1, "RadioActionHandler", "Requirements match, saving ...");

        INode node;
        // While playing, the playing station is saved, not the selection.
        if (isPlaying()) {
            node = _playingStation;
        } else { // no station playing, so switch to selection
            node = _display.getSelection();
            if (node == null) {
                return false;
            }// if
            else if (node.type() != 1) { // no Station selected
                return false;
            }// if
        }// if-else

        // Set the playing station as Favorite
        _directory.saveFav(fav, (StationNode) node); // cast into Station,
        // node is Superclass

        return true;
    }// method

    /**
     * This method selects a favorite and requests playback of the station.
     * This method will return false and do no operation if no station is bound
     * to the given favorite number. Numbers other than 0 up to 9 will not be
     * accepted.
     * 
     * @param fav
     *            Number of the requested favorite, which must be in the range
     *            0 to 9.
     * @return True, if the bound station is already playing, otherwise the
     *         result of doPlay(node). False if no station is bound or the given
     *         number is out of the range.
     */
    public boolean selectFav(int fav) {
        Logging.print2Log(1, "RadioActionHandler", "Select Favorite ...");
        // Check for Range and playing
        Logging.print2Log(1, "RadioActionHandler", "Check requriements ...");
        if ((fav < 0) || (fav > 9)) {
            return false;
        }

        Logging.print2Log(1, "RadioActionHandler", "Requirements match, getting Favorite ...");
        StationNode node = _directory.getFav(fav);

        Logging.print2Log(1, "RadioActionHandler", "Checking result ...");
        if (node == null) {
            return false;
        } else {
            Logging.print2Log(1, "RadioActionHandler", "Result valid, starting playback ...");
            // Compared by reference, so the favourite counts as playing only if it is the same
            // object as _playingStation.
            if (node == _playingStation) {
                // Station is already playing
                return true;
            }// if
            else {
                return doPlay(node); // Selected station is going to be played
            }// else

        }// if-else
    }// method

    /**
     * This method returns true if the given favorite number is bound to a
     * station. Numbers other than 0 up to 9 will not be accepted.
     * 
     * @param fav
     *            Number of the requested favorite, which must be in the range
     *            0 up to 9.
     * @return True, if a station is bound to the given favorite, false if no
     *         station is bound or the given number is out of the range.
     */
    public boolean boundFav(int fav) {
        Logging.print2Log(1, "RadioActionHandler", "Check if Favorite is bound ...");
        // Check for Range and playing
        Logging.print2Log(1, "RadioActionHandler", "Check requriements ...");
        if ((fav < 0) || (fav > 9)) {
            return false;
        }

        Logging.print2Log(1, "RadioActionHandler", "Requirements match, Checking if bound ...");
        return _directory.hasFavBound(fav);
    }// method

    /**
     * This method deletes a bound favorite. Nothing is deleted while a station
     * is playing.
     * 
     * @param fav
     *            Number of the requested favorite. Only numbers in the range 0
     *            up to 9 will be accepted.
     * @return True, if a station was deleted from favorite list, false if no
     *         station is bound to the given favorite index, a station is
     *         playing or the given index is out of the range.
     */
    public boolean deleteFav(int fav) {
        Logging.print2Log(1, "RadioActionHandler", "Delete Favorite...");
        // Check for Range and playing
        Logging.print2Log(1, "RadioActionHandler", "Check requriements ...");
        if ((fav < 0) || (fav > 9)) {
            return false;
        }

        // Deleting is refused whenever any station plays, even a different one.
        if (isPlaying()) {
            return false; // TODO - Implement this later?
        }

        Logging.print2Log(1, "RadioActionHandler", "Requirements match, Checking if bound ...");
        return _directory.deleteFav(fav);
    }

    /**
     * This method returns true if a station is playing. This will also return
     * false if a Node is selected or no station is playing.
     * 
     * @return True, if a station is playing.
     */
    public boolean isPlaying() {
        Logging.print2Log(1, "RadioActionHandler", "Is playing ...");

        if (_playingStation != null) {
            return true;
        }
        return false;
    }// method

    /**
     * This method returns the TrackData (Meta Data) from the Player or an
     * empty string, if there is no station playing.
     * 
     * @return The String to be displayed on the Status Field (TrackData), an
     *         empty string if no station is played, or the station name if
     *         there is no metadata but a station is playing.
     */
    public String trackData() {

        Logging.print2Log(1, "RadioActionHandler", "Get track data ...");
        // Check for playing
        Logging.print2Log(1, "RadioActionHandler", "Check requirements ...");
        if (isPlaying() == false) {
            return "";
        }

        Logging.print2Log(1, "RadioActionHandler", "Requirements match, getting Meta Data ...");
        // An empty result, whether from missing metadata or a player error, falls back to the
        // station name.
        String inf = _player.getMetaInfo();
        if (inf.length() == 0) {
            inf = _playingStation.getName(); // TODO - Replace by own TranslationDB
        }// if

        // _oldMeta always ends up equal to inf, so the current text is returned either way.
        if (inf.compareTo(_oldMeta) != 0) {
            _oldMeta = inf;
        }// if

        return _oldMeta;
    }// method

    // Private methods

    // Workers
    /**
     * This method starts playback for the given station node indicating the
     * boolean return value wether start of playback was successful. It should
     * be run in a seperate thread. This method will stop the old stream
     * before starting.
     * 
     * @param node
     *            StationNode for the requested stream.
     * @return True, if the playback was started successfully, false, if the
     *         playback was not started, caused by a communication error or
     *         unsupported formats.
     */
    private boolean play(StationNode node) {
        Logging.print2Log(1, "RadioActionHandler", "Play station ...");
        Logging.print2Log(1, "RadioActionHandler", "Check requirements ...");
        // Runs on the message thread; the old stream is stopped before the new URL is opened.
        if (_player.isPlaying()) {
            _player.stopStream(); // TODO - Wait until stream stopped?
        }

        // No station counts as playing until the new stream is started
        _playingStation = null;

        // Establish the link (blockage is implicated through display)
        Logging.print2Log(1, "RadioActionHandler", "Requirements match, Starting playback ...");

        // _playingStation is set only after both open and start succeed; any failure leaves it
        // null and returns false.
        if (_player.openURL(node.getUrl())) {
            Logging.print2Log(1, "RadioActionHandler", "Play: " + node.getUrl());

            if (_player.startStream()) {
                _playingStation = node;

                return true;
            }// if
        }// if

        return false;
    }// method

    /**
     * Loading the Radio Station DB is disabled; this always returns true.
     */
    private boolean loadRSDB() {
        Logging.print2Log(3, "RadioActionHandler", "Load RSDB ... (disabled)");

        return true;
    }// method

    /**
     * Shutdown method to ensure a clean down of all components.
     */
    public void onExit() {
        Logging.print2Log(1, "RadioActionHandler", "Application shutdown");

        // Logging is stopped last so the shutdown itself is still logged.
        _directory.shutdown();

        Logging.stopLogging();
    }// method
}// class
