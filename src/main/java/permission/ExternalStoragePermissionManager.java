/*
 * Decides whether the app may read audio files and, when it may not, asks the Host to start the
 * permission request. Listeners registered here are called only when a caller reports a change
 * through notifyPermissionChanged.
 */
package permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ExternalStoragePermissionManager implements PermissionManager {

    public interface Host {

        void launchPermissionRequest();

        int checkPermission(String permission);
    }

    @NonNull
    private final Host host;
    @NonNull
    private final ArrayList<Listener> listeners;

    public ExternalStoragePermissionManager(
            @NonNull final Host addOn
    ) {
        this.host = addOn;
        this.listeners = new ArrayList<>();
    }

    @Override
    public void requestPermission() {
        // Avoids opening the request screen when access is already held.
        if (hasPermission()) {
            return;
        }

        host.launchPermissionRequest();
    }

    @Override
    public void notifyPermissionChanged() {
        // The manager never watches the grant itself, so this runs only on an explicit call.
        for (final Listener listener : listeners) {
            listener.onPermissionChanged();
        }
    }

    @Override
    public boolean hasPermission() {
        // API 33 and up checks READ_MEDIA_AUDIO, API 23 to 32 checks READ_EXTERNAL_STORAGE, and
        // below 23 nothing is checked, so the result is true; on API 30 with storage denied, the
        // second branch returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (host.checkPermission(Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (host.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void addListener(@NonNull final Listener listener) {
        // A listener already present is ignored, so it gets one callback per notification.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }
}
