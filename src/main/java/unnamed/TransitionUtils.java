/*
 * Builds the shared-element pair array for an activity transition. The status bar and navigation
 * bar backgrounds come first, when the window has them, so they take part in the transition; the
 * caller's pairs follow.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TransitionUtils {

    /**
     * A null view is skipped because the decor lookups return null on windows without that bar.
     */
    private static void addTransitionPair(View view, List<Pair> pairs) {
        if (view != null) {
            pairs.add(new Pair<>(view, view.getTransitionName()));
        }
    }

    public static Pair<View, String>[] getTransitionPairs(@NonNull Activity activity, @Nullable Pair... elements) {
        final View decorView = activity.getWindow().getDecorView();
        final View statusBar = decorView.findViewById(android.R.id.statusBarBackground);
        final View navBar = decorView.findViewById(android.R.id.navigationBarBackground);

        List<Pair> pairs = new ArrayList<>(3);
        addTransitionPair(statusBar, pairs);
        addTransitionPair(navBar, pairs);

        // Only the first element is checked for null, so a call passing a single null, or no pairs
        // at all, adds nothing beyond the bar views.
        if (elements != null && elements.length > 0 && elements[0] != null) {
            pairs.addAll(Arrays.asList(elements));
        }

        return pairs.toArray(new Pair[pairs.size()]);


    }


}
