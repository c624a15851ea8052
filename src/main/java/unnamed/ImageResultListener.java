package unnamed;

import java.util.List;

public interface ImageResultListener {
    /** Called on the UI thread with every item; `processed` tells which could be read. */
    void onResult(List<ImageItem> items);
}
