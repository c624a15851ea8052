package unnamed;

/** Told when an image load ends. */
public interface ImageLoadListener<T> {

    /** The image shows. */
    boolean onSuccess();

    /** The image could not be loaded (or there was none). */
    boolean onFailure();
}
