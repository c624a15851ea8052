/*
 * A feedback form. The submit button sends the typed text through AppUtils.sendEmail with the app
 * name plus " Support" as the subject; a blank or whitespace-only entry instead shows a snackbar
 * asking for text. Views are bound in onCreateView and the click listener is set in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.optimumbrewlab.collagemaker.R;

public final class FeedbackFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = FeedbackFragment.class.getSimpleName();

    private Button btnSubmit;
    private EditText feedback;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Trimming is used only for the emptiness check; the text sent keeps its original
                // leading and trailing whitespace.
                if (feedback.getText().toString().trim().length() > 0) {
                    String emailBody = feedback.getText().toString();
                    AppUtils.sendEmail(getActivity(), "support@mail.example", getString(R.string.app_name) + " Support", emailBody);
                } else
                    Snackbar.make(feedback, "Write your feedback.", Snackbar.LENGTH_LONG).show();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the title in onCreate works because onAttach, which stores the host activity,
        // always runs before onCreate.
        setToolbarTitle(R.string.drawer_feedback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);

        btnSubmit = (Button) root.findViewById(R.id.btnSubmit);
        feedback = (EditText) root.findViewById(R.id.feedback);
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSubmit.setOnClickListener(this);
    }
}
