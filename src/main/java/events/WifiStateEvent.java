/*
 * Event telling whether WiFi is now connected; WifiStateWatcher posts it on each change.
 */
package events;

/**
 * WiFi 连上或断开
 */
public class WifiStateEvent {
    private final boolean connected;

    public WifiStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
