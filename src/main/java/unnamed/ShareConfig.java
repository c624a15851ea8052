/*
 * Mutable options for a selection screen: host Activity or Fragment, count limits, grid columns, a
 * multi-select flag, preselected paths, a callback and a send-button label resource.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

public final class ShareConfig {

    public Activity activity;
    public Fragment fragment;

    public int spanCount = 1;
    public int minCount = 1;
    public int maxCount = 1;
    public int columns = 4;

    public boolean multiSelect = false;

    public ArrayList<String> selectedPaths;

    public ShareCallback callback;

    public ShareConfig(Activity activity) {
        this.activity = activity;
    }


    @StringRes
    public int sendLabelRes = R.string.general_send;

    /**
     * Static, so one ImageConfig is shared by every ShareConfig.
     */
    public static ImageConfig settings;
}
