import java.util.Random;

// Makes sure that only one message at a time
// is being displayed using Display.

public class DisplayMessageWatcher {
    /**
     * One holder at a time. lockDisplay blocks until freeDisplay is called with the matching ID.
     */
    private boolean canDisplay = true;
	private int lastID = -1;
	private Random rnd = new Random();

	public synchronized void freeDisplay(int ID) {
		// A stale or foreign ID is ignored. -1 never matches while the display is locked, because
		// IDs are 0 to 1000.
		if (ID != lastID) {
			return;
		}
		canDisplay = true;
		lastID = -1;
		threadNotify();
	}

	public synchronized int lockDisplay() {
		while (!canDisplay) {
			threadWait();
		}
		lastID = rnd.nextInt(1001);
		canDisplay = false;
		return lastID;
	}

	public synchronized void threadNotify() {
		notifyAll();
	}

	/**
	 * Returns on interruption too. lockDisplay's loop then waits again while the lock is held.
	 */
	public synchronized void threadWait() {
		try {
			wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
	}
}
