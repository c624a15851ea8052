package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Source encoders in the order added, each with the data class it writes. */
final class SourceEncoderRegistry {
    private final List<ClassEntry<SourceEncoder<?>>> encoders = new ArrayList<>();

    synchronized <Data> void add(Class<Data> dataClass, SourceEncoder<Data> encoder) {
        encoders.add(new ClassEntry<SourceEncoder<?>>(dataClass, null, encoder));
    }
}
