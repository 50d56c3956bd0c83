/*
 * Builds a new FileProviderSharer on each call, using the context exposed by
 * ServiceLocator.accessor.
 */
package app.share2;

import android.content.Context;

import app.factory.ServiceLocator;

public final class SharerFactory {

    public final FileSharer createSharer() {
        final Context context = ServiceLocator.accessor.getContext();
        return new FileProviderSharer(context);
    }
}
