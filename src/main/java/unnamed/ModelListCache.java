package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The resource classes found for a (model, resource) pair; callers fill it under a lock on cache. */
final class ModelListCache {
    final Map<MultiClassKey, List<Class<?>>> cache = new HashMap<>();

    /** The cached list, or null when the pair was never asked. */
    List<Class<?>> get(Class<?> modelClass, Class<?> resourceClass) {
        synchronized (cache) {
            return cache.get(new MultiClassKey(modelClass, resourceClass));
        }
    }
}
