/*
 * Memory cache that a Volley ImageLoader reads and fills, keyed by whatever string the loader
 * passes.
 */
package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Keeps the most recently used app icons in memory, at most maxEntries of them.
 */
public final class MemoryImageCache implements ImageLoader.ImageCache {
    public final int kind;
    public final LruCache<String, Bitmap> bitmaps;

    public MemoryImageCache(int maxEntries, int kind) {
        this.kind = kind;
        // LruCache's default sizeOf counts each bitmap as 1, so maxEntries caps the number of
        // icons, not bytes; the least recently used icon is dropped first.
        this.bitmaps = new LruCache<>(maxEntries);
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return bitmaps.get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }
}
