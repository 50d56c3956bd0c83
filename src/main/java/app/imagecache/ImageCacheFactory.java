/*
 * Builds a new BitmapImageCache on each create call, using the context that ServiceLocator holds.
 */
package app.imagecache;

import android.content.Context;

import app.factory.ServiceLocator;

public final class ImageCacheFactory {
    public final ImageCache create() {
        Context context = ServiceLocator.accessor.getContext();
        return new BitmapImageCache(context);
    }
}
