package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DimenRes;

public final class DisplayUtils {

    /** Density-independent pixels in pixels of the device's screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimenPx(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
