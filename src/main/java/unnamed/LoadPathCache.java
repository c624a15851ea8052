package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Load paths by (data, resource, transcode) class; a null value records that no path exists.
 * Callers fill it under a lock on cache.
 */
final class LoadPathCache {
    final Map<MultiClassKey, LoadPath<?, ?, ?>> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass,
            Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        synchronized (cache) {
            return (LoadPath<Data, TResource, Transcode>) cache.get(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass));
        }
    }

    /** True when the classes were asked before and no path was found. */
    boolean isNullCached(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            return cache.containsKey(key) && cache.get(key) == null;
        }
    }
}
