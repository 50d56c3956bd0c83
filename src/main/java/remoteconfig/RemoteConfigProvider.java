/*
 * Contract the manager drives: initialize once with defaults and a result listener, then read
 * typed values by key.
 */
package remoteconfig;

import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig.RemoteConfigSource.RemoteConfigFetchListener;

public interface RemoteConfigProvider {

    void initialize(
            boolean shouldResetBeforeFetch,
            RemoteConfigDefaults remoteConfigDefault,
            RemoteConfigFetchListener listener);

    String getString(String key);

    boolean getBoolean(String key);

    long getLong(String key);
}
