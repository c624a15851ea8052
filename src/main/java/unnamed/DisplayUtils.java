package unnamed;

import android.content.res.Resources;

public final class DisplayUtils {

    /** Density-independent pixels in pixels of the device's screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
