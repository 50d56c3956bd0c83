/*
 * Builds a new storage-permission manager on each create call, backed by a Host wrapping the
 * Context held by ServiceLocator.
 */
package permission;

import android.content.Context;

import androidx.annotation.NonNull;

import app.factory.ServiceLocator;

public final class PermissionManagerFactory {

    public final @NonNull
    PermissionManager create() {
        return new ExternalStoragePermissionManager(createHost());
    }

    private ExternalStoragePermissionManager.Host createHost() {
        final Context context = ServiceLocator.accessor.getContext();
        return new ContextHost(context);
    }
}
