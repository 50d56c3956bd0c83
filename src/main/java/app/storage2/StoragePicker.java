/*
 * Picker contract: open the picker, register listeners, and deliver a chosen Uri through
 * notifyPicked.
 */
package app.storage2;

import android.net.Uri;

public interface StoragePicker {

    void openPicker();

    void addListener(UriPickListener listener);

    interface UriPickListener {

        void onUriPicked(Uri uri);
    }

    void notifyPicked(Uri uri);
}
