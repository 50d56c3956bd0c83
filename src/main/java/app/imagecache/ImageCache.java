/*
 * Contract for warming up and reading a url-keyed bitmap cache.
 */
package app.imagecache;

import android.graphics.Bitmap;

public interface ImageCache {
    void preload(String str);

    Bitmap get(String str);
}
