package com.elmerel.game;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Downloaded bitmaps by URL, in memory, up to an eighth of the heap.
 */
public class ImagesCache {

	private static final ImagesCache instance = new ImagesCache();

	private LruCache<String, Bitmap> imagesWarehouse;

	public static ImagesCache getInstance() {
		return instance;
	}

	/**
	 * Called on every launcher start; the bitmaps already held are kept.
	 */
	public synchronized void initializeCache() {
		// The first call creates the cache. Until then, puts are dropped and gets return null.
		if (imagesWarehouse != null) {
			return;
		}
		// Capacity is in KB. For example, a 256 MB heap gives 262144 KB / 8 = 32768 KB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		imagesWarehouse = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counted in KB to match the capacity; the +1 keeps a bitmap under 1 KB from
				// costing 0.
				return value.getByteCount() / 1024 + 1;
			}
		};
	}

	public void addImageToWarehouse(String key, Bitmap value) {
		if (imagesWarehouse != null && key != null && value != null) {
			imagesWarehouse.put(key, value);
		}
	}

	/**
	 * Null when the URL is not cached.
	 */
	public Bitmap getImageFromWarehouse(String key) {
		if (imagesWarehouse == null || key == null) {
			return null;
		}
		return imagesWarehouse.get(key);
	}
}
