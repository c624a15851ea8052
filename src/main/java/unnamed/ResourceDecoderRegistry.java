package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoders in order: each prepended one before all others, each added one after all others.
 * A decoder matches when it takes the data's class and gives a resource of the asked class.
 */
final class ResourceDecoderRegistry {
    private final List<ClassEntry<ResourceDecoder<?, ?>>> entries = new ArrayList<>();

    synchronized <Data, TResource> void prepend(ResourceDecoder<Data, TResource> decoder,
                                                Class<Data> dataClass, Class<TResource> resourceClass) {
        entries.add(0, new ClassEntry<ResourceDecoder<?, ?>>(dataClass, resourceClass, decoder));
    }

    synchronized <Data, TResource> void add(ResourceDecoder<Data, TResource> decoder,
                                            Class<Data> dataClass, Class<TResource> resourceClass) {
        entries.add(new ClassEntry<ResourceDecoder<?, ?>>(dataClass, resourceClass, decoder));
    }

    /** The resource classes of the matching decoders, each once, in decoder order. */
    synchronized List<Class<?>> getDecoderClasses(Class<?> dataClass, Class<?> resourceClass) {
        List<Class<?>> result = new ArrayList<>();
        for (ClassEntry<ResourceDecoder<?, ?>> entry : entries) {
            if (entry.handles(dataClass, resourceClass) && !result.contains(entry.to)) {
                result.add(entry.to);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    synchronized <Data, TResource> List<ResourceDecoder<Data, TResource>> getDecoders(
            Class<Data> dataClass, Class<TResource> resourceClass) {
        List<ResourceDecoder<Data, TResource>> result = new ArrayList<>();
        for (ClassEntry<ResourceDecoder<?, ?>> entry : entries) {
            if (entry.handles(dataClass, resourceClass)) {
                result.add((ResourceDecoder<Data, TResource>) entry.item);
            }
        }
        return result;
    }
}
