/*
 * Declares read access to remote-config values by key, along with defaults, initialization status
 * and fetch listeners. Each listener gets one RemoteConfigFetchResult: SUCCEEDED, or a value
 * naming the step that failed.
 */
package app.remoteconfig;

public interface RemoteConfigSource {

    String getString(String key);
    boolean getBoolean(String key);
    long getLong(String key);
    RemoteConfigInitStatus getInitStatus();
    void setDefaults(RemoteConfigDefaults remoteConfigDefaults);
    void addFetchListener(RemoteConfigFetchListener remoteConfigFetchListener);

    interface RemoteConfigFetchListener {
        void onFetchResult(RemoteConfigFetchResult remoteConfigFetchResult);
    }

    enum RemoteConfigFetchResult {
        SUCCEEDED,
        FAILED_TIMEOUT,
        FAILED_FETCH_AND_ACTIVATE_NOT_SUCCESSFUL,
        FAILED_MARKER_CHECK,
        FAILED_DEFAULT_SET,
        FAILED_RESET
    }

    enum RemoteConfigInitStatus {
        IDLE,
        INITIALIZING,
        INITIALIZED
    }
}
