/**
 * FavButtonWatcher, a timer for measuring the time
 * a favourite key has been pressed. The callback is
 * called once a button has been held longer than
 * the timeout.
 */
public class FavButtonWatcher extends Thread {
	private final int NO_BUTTON = -1;
	private int _timeout;
	private int _interval;
	private FavButtonCallback _callback;
	private int _button = NO_BUTTON;
	private long _pressed_at;
	private boolean _is_pressed;
	
	public FavButtonWatcher(FavButtonCallback callback, int timeout) {
		// The held state is polled every 100 ms by default.
		this(callback, timeout, 100);
	}
	
	public FavButtonWatcher(FavButtonCallback callback, int timeout, int interval) {
		_timeout = timeout;
		_interval = interval;
		_callback = callback;
		// Daemon thread, so it does not keep the JVM running.
		setDaemon(true);
	}
	
	public synchronized void pressed(int btn) {
		// Repeated calls for the held button keep the first press time, so the hold is measured
		// from the first call.
		if (btn == _button) {
			return;
		}
		_button = btn;
		_pressed_at = System.currentTimeMillis();
		_is_pressed = true;
	}

	/**
	 * Returns the held time in ms, or 0 when no button is held.
	 */
	public synchronized long released() {
		if (_button == NO_BUTTON) {
			return 0;
		}
		long time_pressed = System.currentTimeMillis() - _pressed_at;
		_is_pressed = false;
		_button = NO_BUTTON;
		return time_pressed;
	}
	
	@Override
	public void run() {
		while (true) {
			int button = NO_BUTTON;
			synchronized (this) {
				long time_pressed = System.currentTimeMillis() - _pressed_at;
				
				// With a timeout of 2000 and an interval of 100, the callback fires between 2000
				// and about 2100 ms. The reset afterwards makes it fire once per hold.
				if (_button != NO_BUTTON && _is_pressed && time_pressed > _timeout) {
					button = _button;
				}
			}
			if (button != NO_BUTTON) {
				// Called outside the lock so that pressed and released are not blocked during the
				// callback.
				_callback.call(button);
				synchronized (this) {
					// a press of another button during the callback stays
					if (_button == button) {
						_is_pressed = false;
						_button = NO_BUTTON;
					}
				}
			}
			try {
				sleep(_interval);
			} catch (InterruptedException e) {}
			
		}
	}
}
