/*
 * Settings menu whose five rows rate the app, share a store link, open the developer's store page,
 * or open the About or Feedback screens. onCreateView binds the rows, onViewCreated registers this
 * fragment as their click listener and sets the title, and onClick dispatches by view id. The two
 * screens are not added to this activity. openFragment puts a new fragment into an intent extra
 * and starts BaseFragmentActivity to host it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

public final class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout btnFeedBack, btnRateUs, btnMoreApp, btnShare, btnAboutUs;


    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.btnRateUs:
                AppUtils.openInPlayStore(getActivity(), getActivity().getPackageName());
                break;


            case R.id.btnShare:
                // The share text is the app's share message followed by a web store link built
                // from this app's package name.
                String emailBody = getActivity().getString(R.string.share_email_body) + " http://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                AppUtils.shareText(getActivity(), emailBody, "Share Application", "Share with..");
                break;

            case R.id.btnAboutUs:
                openFragment(new AboutUsFragment());
                break;

            case R.id.btnFeedBack:
                openFragment(new FeedbackFragment());
                break;

            case R.id.btnMoreApp:
                AppUtils.openDeveloperPage(getActivity(), "Example Apps Team");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        btnMoreApp = (LinearLayout) view.findViewById(R.id.btnMoreApp);
        btnFeedBack = (LinearLayout) view.findViewById(R.id.btnFeedBack);
        btnRateUs = (LinearLayout) view.findViewById(R.id.btnRateUs);
        btnShare = (LinearLayout) view.findViewById(R.id.btnShare);

        btnAboutUs = (LinearLayout) view.findViewById(R.id.btnAboutUs);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        btnAboutUs.setOnClickListener(this);

        setToolbarTitle("Settings");


    }

    /**
     * A fragment can travel in an extra because BaseFragment is Serializable through
     * AppFragmentMarker; the started activity gets it back under the "EXTRA_FRAGMENT_SIGNUP" key.
     */
    private void openFragment(BaseFragment fragment) {
        Intent intent = new Intent(getActivity(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
        startActivity(intent);
    }

}
