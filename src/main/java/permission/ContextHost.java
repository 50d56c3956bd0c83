/*
 * Adapts an Android Context to the permission manager's Host, starting the permission activity on
 * request and answering checks through ContextCompat.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalnelia.android.apps.music.permission_external_storage.PermissionExternalStorageActivity;

public final class ContextHost implements ExternalStoragePermissionManager.Host {

    final Context context;

    ContextHost(Context context) {
        this.context = context;
    }

    @Override
    public void launchPermissionRequest() {
        PermissionExternalStorageActivity.Companion.start(context);
    }

    @Override
    public int checkPermission(final String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, which the manager
        // compares against GRANTED.
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
