/*
 * Shares the file at a given path with another app by sending it as an application/zip stream
 * through an ACTION_SEND intent.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileProviderSharer implements FileSharer {

    private final Context context;

    public FileProviderSharer(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void shareFile(final String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        final File zip = new File(path);

        final Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // FileProvider turns the file into a content URI under the fixed authority; it throws
        // IllegalArgumentException if the file lies outside the provider's configured paths.
        final Uri uri = FileProvider.getUriForFile(
                context,
                "com.example.android.apps.music.provider",
                zip
        );
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.setType("application/zip");

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            sharingIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
        }
        context.startActivity(sharingIntent);
    }
}
