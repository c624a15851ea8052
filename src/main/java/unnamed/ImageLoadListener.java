package unnamed;

/**
 * Told when an image load ends. Listeners override one pair: onSuccess / onFailure, or the same
 * events as onResourceReady / onLoadFailed. The loaders call onSuccess and onFailure.
 */
public interface ImageLoadListener<T> {

    /** The image shows. */
    default boolean onSuccess() {
        return onResourceReady();
    }

    /** The image could not be loaded (or there was none). */
    default boolean onFailure() {
        return onLoadFailed();
    }

    default boolean onResourceReady() {
        return false;
    }

    default boolean onLoadFailed() {
        return false;
    }
}
