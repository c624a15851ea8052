package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Resource encoders in the order added, each with the resource class it writes. */
final class ResourceEncoderRegistry {
    private final List<ClassEntry<ResourceEncoder<?>>> encoders = new ArrayList<>();

    synchronized <TResource> void add(Class<TResource> resourceClass, ResourceEncoder<TResource> encoder) {
        encoders.add(new ClassEntry<ResourceEncoder<?>>(resourceClass, null, encoder));
    }
}
