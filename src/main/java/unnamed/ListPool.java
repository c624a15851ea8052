/*
 * Makes a shared pool of lists: acquire reuses a released list or makes a new ArrayList, and
 * release clears the list before storing it.
 */
package unnamed;

import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.List;

final class ListPool {
    private static final int MAX_POOL_SIZE = 20;

    /** A thread-safe pool of lists: acquire never gives null, release empties the list. */
    static <T> Pools.Pool<List<T>> createListPool() {
        return new Pools.SynchronizedPool<List<T>>(MAX_POOL_SIZE) {
            @Override
            public List<T> acquire() {
                List<T> list = super.acquire();
                return list != null ? list : new ArrayList<T>();
            }

            @Override
            public boolean release(List<T> list) {
                // Cleared first so the next acquire never sees old entries.
                list.clear();
                return super.release(list);
            }
        };
    }
}
