/*
 * An in-memory bitmap cache keyed by image url and filled by Glide. preload marks a url as pending
 * and skips it if the bitmap is already cached. Otherwise it starts a Glide bitmap load whose
 * target stores the result and clears the pending mark. A failed load only clears the mark, so the
 * url can be preloaded again. get returns only what is already cached, so it yields null until a
 * load has finished.
 */
package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;

public final class BitmapImageCache implements ImageCache {
    private final Context context;
    /**
     * Urls with a load in flight. This set stops a second load from starting for the same url.
     */
    private final HashSet<String> pending = new HashSet();
    /**
     * Loaded bitmaps by url. No method shown here removes entries.
     */
    private final HashMap<String, Bitmap> cache = new HashMap();

    public BitmapImageCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * These static accessors let the anonymous Glide target reach the maps.
     */
    public static final HashMap getCache(BitmapImageCache imageCache) {
        return imageCache.cache;
    }

    public static final HashSet getPending(BitmapImageCache imageCache) {
        return imageCache.pending;
    }

    @Override
    public void preload(String str) {
        Intrinsics.checkNotNullParameter(str, "imageUrl");
        final String url = str;
        // A url that is already loading is ignored, so repeated calls before completion start no
        // duplicate requests.
        if (this.pending.contains(url)) {
            return;
        }
        this.pending.add(url);
        // The bitmap is already cached, so the pending mark set just above is undone and no load
        // runs.
        if (this.cache.containsKey(url)) {
            this.pending.remove(url);
            return;
        }
        com.bumptech.glide.request.target.CustomTarget target = new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Only the mark is cleared, so a later preload can try the url again.
                getPending(BitmapImageCache.this).remove(url);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(bitmap, "resource");
                // From here on, get returns this bitmap for the url.
                getCache(BitmapImageCache.this).put(url, bitmap);
                getPending(BitmapImageCache.this).remove(url);
            }
        };
        // Loads the url as a bitmap into the target.
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(url).into(target);
    }

    @Override
    public Bitmap get(String str) {
        Intrinsics.checkNotNullParameter(str, "imageUrl");
        // Returns null if the url was never preloaded, is still loading or failed to load.
        Bitmap bitmap = this.cache.get(str);
        return bitmap;
    }
}
