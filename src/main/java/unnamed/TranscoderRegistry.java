package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Transcoders in the order added, each with the resource class it takes and the class it gives. */
final class TranscoderRegistry {
    private final List<ClassEntry<ResourceTranscoder<?, ?>>> entries = new ArrayList<>();

    synchronized <TResource, Transcode> void add(Class<TResource> resourceClass, Class<Transcode> transcodeClass,
                                                 ResourceTranscoder<TResource, Transcode> transcoder) {
        entries.add(new ClassEntry<ResourceTranscoder<?, ?>>(resourceClass, transcodeClass, transcoder));
    }

    /**
     * The transcode class itself when the resource already is one (no transcoding), else the class
     * given by each transcoder that takes the resource and gives a transcode class.
     */
    synchronized List<Class<?>> getTranscodeClasses(Class<?> resourceClass, Class<?> transcodeClass) {
        List<Class<?>> result = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }
        for (ClassEntry<ResourceTranscoder<?, ?>> entry : entries) {
            if (entry.handles(resourceClass, transcodeClass)) {
                result.add(entry.to);
            }
        }
        return result;
    }

    /** The first transcoder from the resource class to the transcode class; the identity when one is the other. */
    @SuppressWarnings("unchecked")
    synchronized <TResource, Transcode> ResourceTranscoder<TResource, Transcode> get(
            Class<TResource> resourceClass, Class<?> transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return resource -> (Transcode) resource;
        }
        for (ClassEntry<ResourceTranscoder<?, ?>> entry : entries) {
            if (entry.handles(resourceClass, transcodeClass)) {
                return (ResourceTranscoder<TResource, Transcode>) entry.item;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass
                + " to " + transcodeClass);
    }
}
