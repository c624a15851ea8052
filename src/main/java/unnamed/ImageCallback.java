package unnamed;

public interface ImageCallback {
    /** Called on the UI thread with the loaded Bitmap. */
    void onResult(Object result, LoadMeta meta);
}
