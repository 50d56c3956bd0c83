/*
 * Launches the external storage pick activity and passes each picked Uri to every registered
 * listener when notifyPicked is called.
 */
package app.storage2;

import android.content.Context;
import android.net.Uri;

import com.zalnelia.android.apps.music.storage_external_pick.StorageExternalPickActivity;

import java.util.ArrayList;

public final class ExternalStoragePicker implements StoragePicker {

    private final Context context;
    private final ArrayList<UriPickListener> listeners;

    public ExternalStoragePicker(Context context) {
        this.context = context;

        listeners = new ArrayList<>();
    }

    @Override
    public void openPicker() {
        StorageExternalPickActivity.launcher.start(context);
    }

    @Override
    public void addListener(final UriPickListener listener) {
        // Duplicates are detected with equals, so a listener added twice is still called once per
        // pick.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void notifyPicked(final Uri uri) {
        // Listeners run in the order they were added. Adding a new listener from inside
        // onUriPicked would make this loop throw ConcurrentModificationException.
        for (UriPickListener listener : listeners) {
            listener.onUriPicked(uri);
        }
    }
}
