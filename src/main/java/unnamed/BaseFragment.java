/*
 * Common base for the app's fragments. It keeps a typed reference to the hosting activity between
 * onAttach and onDetach and uses it to hide the action bar or set the toolbar title. It also owns
 * one lazily created blocking progress dialog, which onDestroy dismisses. Through
 * AppFragmentMarker, instances are Serializable and can be passed in intent extras.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

public class BaseFragment extends Fragment implements AppFragmentMarker {

    /**
     * Created once by showProgressBarWithoutHide and reused on later calls.
     */
    private ProgressDialog progress;

    //Sub class can override this method
    public BaseFragment createFragment(Bundle bundle) {
        return null;
    }


    /**
     * Non-null only between onAttach and onDetach; the toolbar helpers dereference it, so they
     * must run while the fragment is attached (onCreate qualifies).
     */
    protected BaseFragmentActivity baseActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires every host to be a BaseFragmentActivity; any other activity throws
        // ClassCastException here.
        baseActivity = (BaseFragmentActivity) context;


    }

    public void hideProgressBar() {
        if (progress != null)
            progress.dismiss();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressBar();
    }


    public void hideToolbar() {
        if (baseActivity.getSupportActionBar()!=null)
        baseActivity.getSupportActionBar().hide();

    }

    @Override
    public void onDetach() {
        baseActivity = null;
        super.onDetach();
    }

    public void setToolbarTitle(int title){
        if (baseActivity.toolBarTitle!=null)
        baseActivity.toolBarTitle.setText(title);
    }


    public void setToolbarTitle(String title){
        if (baseActivity.toolBarTitle!=null)
        baseActivity.toolBarTitle.setText(title);
    }


    /**
     * The dialog cannot be cancelled by the user, so only hideProgressBar or onDestroy closes it;
     * repeated calls reuse the one dialog and only re-show it if it is hidden.
     */
    public void showProgressBarWithoutHide() {
        if (progress == null) {
            progress = new ProgressDialog(getActivity());
            progress.setMessage(getString(R.string.please_wait));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        } else {
            if (!progress.isShowing())
                progress.show();
        }
    }
}
