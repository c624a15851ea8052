/*
 * Shows an About screen with a version line, a support email and a phone number, and turns taps on
 * the last two into an email composer or a direct phone call. onCreateView finds the three text
 * views, onViewCreated fills them and registers this fragment as their click listener, and onClick
 * dispatches by view id. A call needs the CALL_PHONE runtime permission. If it is missing, it is
 * requested with code 1 and onRequestPermissionsResult places the call only when the grant comes
 * back; otherwise dialPhone runs at once.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AboutUsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and first used in onViewCreated, so they are null until the view has
     * been created.
     */
    private TextView abtPhn, abtEmail,  verCode;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.abtEmail:
                String emailBody = ""; // sendEmail appends the app info
                AppUtils.sendEmail(getActivity(), "support@mail.example", getString(R.string.app_name), emailBody);
                break;

            case R.id.abtPhn:
                List<String> permissionList = new ArrayList<>();
                // Missing permissions are gathered in a list so that one requestPermissions call
                // can carry all of them; here the list holds at most CALL_PHONE.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CALL_PHONE);
                    shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                }

                if (permissionList.size() > 0) {
                    String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                    // Request code 1 must match the case in onRequestPermissionsResult; any other
                    // code falls through to the superclass and no call is placed.
                    requestPermissions(permissions, 1);
                } else {
                    dialPhone();
                }
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.drawer_about_us);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_us, container, false);

        abtPhn = (TextView) root.findViewById(R.id.abtPhn);
        abtEmail = (TextView) root.findViewById(R.id.abtEmail);

        verCode = (TextView) root.findViewById(R.id.verCode);

        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                Map<String, Integer> perms = new HashMap<>();

                // CALL_PHONE is seeded as denied so that an empty result, as when the request is
                // cancelled, still reads as denied instead of get() returning null and failing on
                // unboxing.
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_DENIED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.err_permission_denied, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DeviceUtils deviceUtils = new DeviceUtils(getActivity());
        int ver = deviceUtils.getVersionCode();

        // The int from getVersionCode is shown as is, e.g. 12 gives "Version: 12".
        verCode.setText("Version: " + ver);

        abtEmail.setText("support@mail.example");
        abtPhn.setText("+00 0000000000");


        abtEmail.setOnClickListener(this);
        abtPhn.setOnClickListener(this);
    }

    private void dialPhone() {

        // ACTION_CALL places the call at once rather than opening the dialer, which is why
        // CALL_PHONE must be granted first; without it, startActivity throws a SecurityException.
        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+00 0000000000"));
        startActivity(i);
    }
}
