/*
 * Opens the system content picker for openable zip files as soon as it is created, then passes the
 * chosen Uri to the StoragePicker from ServiceLocator. A successful pick grants read access on the
 * Uri to this package and shows the Uri in a toast. Any other result shows a failure toast. The
 * activity finishes in both cases, so it never outlives a single pick. Launcher.start is the entry
 * point.
 */
package com.zalnelia.android.apps.music.storage_external_pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.factory.ServiceLocator;
import app.storage2.StoragePicker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import toast.Toaster;

public final class StorageExternalPickActivity extends AppCompatActivity {

    /**
     * Shared starter instance; the marker argument only selects the public constructor.
     */
    public static final Launcher launcher = new Launcher(null);

    private void pickFile() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        // Request code 26 must match the check in onActivityResult, or every result is treated as
        // a failure.
        startActivityForResult(intent, 26);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        final Toaster toaster = accessor.getToaster();

        // Needs all three conditions: the right request code, RESULT_OK, and a non-null result
        // Intent; a cancelled picker falls into the else branch.
        if (requestCode == 26
                && resultCode == Activity.RESULT_OK
                && resultData != null) {
            final Uri data = resultData.getData();
            grantUriPermission(getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Toaster.ToasterDefaults.toast(toaster, "Uri: " + data, false, 2, null);
            final StoragePicker zipImporter = accessor.getStoragePicker();
            // Throws if getData() returned null, before notifyPicked is reached.
            Intrinsics.checkNotNull(data);
            zipImporter.notifyPicked(data);
        } else {
            Toaster.ToasterDefaults.toast(toaster, "Failed to pick file", false, 2, null);
        }

        // Runs on both branches so the activity closes after any result.
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickFile();
    }

    public static final class Launcher {

        private Launcher() {
            // Do nothing
        }

        public Launcher(final DefaultConstructorMarker marker) {
            this();
        }

        public final void start(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, StorageExternalPickActivity.class);
            if (!(context instanceof Activity)) {
                // A non-Activity context such as an application context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity; CLEAR_TOP is added along with it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
