package unnamed;

/** Writes resources of one class; the registry only keeps them. */
public interface ResourceEncoder<TResource> {
}
