/*
 * Derives a cache size from the heap that is left: the maximum heap minus native allocations and
 * the Java heap in use, divided by 30 (160 up to API 11), square-rooted and capped at 1500.
 * Example: 120,000,000 bytes / 30 = 4,000,000; the square root is 2000, capped to 1500.
 */
package unnamed;

import android.os.Build;
import android.os.Debug;

public class CacheSizeCalculator {
    private static final String TAG = CacheSizeCalculator.class.getSimpleName();

    public static int calculateCacheSize() {
        double divisor = 160;
        if (Build.VERSION.SDK_INT > 11) {
            divisor = 30;
        }
        long maximumMemoryBytes = Runtime.getRuntime().maxMemory();
        long usedMemoryBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        long nativeHeapSizeBytes = Debug.getNativeHeapAllocatedSize();
        maximumMemoryBytes -= nativeHeapSizeBytes;
        maximumMemoryBytes -= usedMemoryBytes;
        int cacheSize = (int) Math.sqrt(maximumMemoryBytes / divisor);
        // A zero or negative remainder also gives the 1500 maximum.
        if (cacheSize <= 0) {
            cacheSize = 1500;
        } else {
            cacheSize = (int) Math.min(cacheSize, 1500f);
        }
        return cacheSize;
    }

}
