/*
 * Tries each decoder in list order on the same data and transcodes the first non-null resource. IO
 * and runtime failures are collected in a pooled list. If no decoder succeeds, LoadPath.failure
 * turns them into one exception whose message names the data, resource and transcode classes.
 */
package unnamed;

import android.support.v4.util.Pools;

import java.io.IOException;
import java.util.List;

/** Decodes data into one resource class with the first decoder that succeeds, then transcodes it. */
final class DecodePath<Data, TResource, Transcode> {
    private final List<? extends ResourceDecoder<Data, ?>> decoders;
    private final ResourceTranscoder<Object, Transcode> transcoder;
    private final Pools.Pool<List<Exception>> listPool;
    private final String failureMessage;

    @SuppressWarnings("unchecked")
    DecodePath(Class<Data> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
               List<? extends ResourceDecoder<Data, ?>> decoders, ResourceTranscoder<?, Transcode> transcoder,
               Pools.Pool<List<Exception>> listPool) {
        this.decoders = decoders;
        // The unchecked cast lets any decoder's resource reach transcode, so the caller must pair
        // the decoders and the transcoder on the same resource class.
        this.transcoder = (ResourceTranscoder<Object, Transcode>) transcoder;
        this.listPool = listPool;
        this.failureMessage = "Failed DecodePath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    Transcode decode(Data data) throws IOException {
        List<Exception> exceptions = listPool.acquire();
        try {
            for (ResourceDecoder<Data, ?> decoder : decoders) {
                try {
                    Object resource = decoder.decode(data);
                    // A null result means the decoder declined, so the next one is tried and no
                    // error is recorded.
                    if (resource != null) {
                        return transcoder.transcode(resource);
                    }
                } catch (IOException | RuntimeException e) {
                    exceptions.add(e);
                }
            }
            throw LoadPath.failure(failureMessage, exceptions);
        } finally {
            // The list goes back to the pool on every exit, both success and the thrown failure.
            listPool.release(exceptions);
        }
    }
}
