/*
 * Tries each decode path on the data in order and returns the first result; the failed paths'
 * IOExceptions are gathered in a pooled list and attached to one thrown exception.
 */
package unnamed;

import android.support.v4.util.Pools;

import java.io.IOException;
import java.util.List;

/** The decode paths from one data class to a transcode class, tried in order. */
public final class LoadPath<Data, TResource, Transcode> {
    private final Pools.Pool<List<Exception>> listPool;
    private final List<DecodePath<Data, ?, Transcode>> decodePaths;
    private final String failureMessage;

    LoadPath(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass,
             List<DecodePath<Data, ?, Transcode>> decodePaths, Pools.Pool<List<Exception>> listPool) {
        this.listPool = listPool;
        this.decodePaths = decodePaths;
        // Built once, so each failure names its classes, e.g. Failed
        // LoadPath{InputStream->Bitmap->Drawable}.
        this.failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    /** The first decode path's result; when every path fails, an exception with each failure suppressed in it. */
    public Transcode load(Data data) throws IOException {
        List<Exception> exceptions = listPool.acquire();
        try {
            for (DecodePath<Data, ?, Transcode> path : decodePaths) {
                try {
                    return path.decode(data);
                } catch (IOException e) {
                    // Only an IOException moves on to the next path; any other exception ends the
                    // load at once.
                    exceptions.add(e);
                }
            }
            throw failure(failureMessage, exceptions);
        } finally {
            // Runs on success and on failure, so the list goes back to the pool emptied; failure
            // has already copied the causes into the exception.
            listPool.release(exceptions);
        }
    }

    static IOException failure(String message, List<Exception> causes) {
        IOException failure = new IOException(message);
        for (Exception cause : causes) {
            failure.addSuppressed(cause);
        }
        return failure;
    }
}
