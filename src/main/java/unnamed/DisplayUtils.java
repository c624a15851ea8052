package unnamed;

import android.content.Context;
import android.support.annotation.DimenRes;

public final class DisplayUtils {

    /** A dimension resource in whole pixels. */
    public static int getDimenPx(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
