package app.ui.pager;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    public static BitmapCache instance;
    public LruCache<Integer, Bitmap> cache;

    /**
     * The cache is created lazily on the first call, and initCache runs before it is returned, so
     * getBitmap never sees a null cache through this path.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
            instance.initCache();
        }

        return instance;
    }

    public Bitmap getBitmap(Integer resId) {
        return cache.get(resId);
    }

    public final void initCache() {
        // The limit is in kilobytes. A 256 MB heap gives 262144 KB, so the cache holds 52428 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/5th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 5;

        cache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }

            // This must use the same unit as the limit, or eviction triggers at the wrong total.
            @Override
            public int sizeOf(Integer key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }
}
