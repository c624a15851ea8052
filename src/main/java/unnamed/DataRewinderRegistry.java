/*
 * Collects DataRewinder factories in the order they are added; add is synchronized so concurrent
 * registrations don't corrupt the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class DataRewinderRegistry {
    private final List<DataRewinder.Factory> factories = new ArrayList<>();

    synchronized void add(DataRewinder.Factory factory) {
        factories.add(factory);
    }
}
