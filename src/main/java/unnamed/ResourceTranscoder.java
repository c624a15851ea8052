package unnamed;

/** Turns a decoded resource into the class the caller asked for. */
public interface ResourceTranscoder<TResource, Transcode> {
    Transcode transcode(TResource resource);
}
