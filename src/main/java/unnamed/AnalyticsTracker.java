package unnamed;

import android.app.Activity;
import android.util.Log;

/** Screen tracking: no analytics service exists here, so each screen shown is recorded in the log. */
public final class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    public static void trackScreen(Activity activity) {
        Log.i(TAG, "Screen: " + activity.getClass().getSimpleName());
    }
}
