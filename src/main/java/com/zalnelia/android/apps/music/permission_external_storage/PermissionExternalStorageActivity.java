/*
 * A screen with no layout of its own that sends one runtime permission request when first created.
 * When the matching result arrives, it asks the permission manager to notify its listeners and
 * then finishes. Companion.start opens it from any context.
 */
package com.zalnelia.android.apps.music.permission_external_storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.factory.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for the audio read permission (READ_MEDIA_AUDIO from Android 13, READ_EXTERNAL_STORAGE
 * before), tells the permission manager the answer, then finishes.
 */
public final class PermissionExternalStorageActivity extends AppCompatActivity {

    /**
     * Holder for the static start method; the null argument selects the constructor that takes a
     * marker.
     */
    public static final Companion Companion = new Companion(null);

    // Request code checked in onRequestPermissionsResult.
    private static final int REQUEST_CODE = 27;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has its request pending.
        if (savedInstanceState == null) {
            // READ_MEDIA_AUDIO exists only from API 33 (TIRAMISU), so older devices are asked for
            // READ_EXTERNAL_STORAGE.
            final String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_AUDIO
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes leave the activity open.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Granted or not, listeners re-check hasPermission themselves.
        ServiceLocator.accessor.getPermissionManager().notifyPermissionChanged();
        finish();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Public bridge to the private constructor; the marker argument is ignored.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final void start(final Context context) {
            // A null context throws here, before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, PermissionExternalStorageActivity.class);
            // A non-activity context has no task to join, so NEW_TASK is required.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
