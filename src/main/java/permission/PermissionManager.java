package permission;

import androidx.annotation.NonNull;

/**
 * Contract for checking, requesting and announcing changes to the app's storage-read permission.
 */
public interface PermissionManager {

    void requestPermission();

    void notifyPermissionChanged();

    void addListener(@NonNull Listener listener);

    boolean hasPermission();

    interface Listener {

        void onPermissionChanged();
    }
}
