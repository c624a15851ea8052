package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.optimumbrewlab.collagemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    private static String TAG = AppUtils.class.getSimpleName();


    /**
     * The text starts with two newlines so it reads as a separate block when appended after a
     * user's message, e.g. "\n\nApp Name: ...\nApp Package Name: ...", then version, device model
     * and OS.
     */
    public static String buildAppInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        DeviceUtils deviceUtils = new DeviceUtils(context);
        builder.append("\n\nApp Name: ");
        builder.append(context.getString(R.string.app_name));
        builder.append("\nApp Package Name: ");
        builder.append(deviceUtils.getPackageName());

        builder.append("\nApp Version: ");
        builder.append(deviceUtils.getAppVersion());

        builder.append("\n\nDevice Platform: ");
        builder.append("Android").append("(").append(DeviceUtils.getModel()).append(")");

        builder.append("\nDevice OS: ");
        builder.append(DeviceUtils.getOsVersion());

        return builder.toString();
    }

    public static void openInPlayStore(Activity activity, String package_name) {
        try {
            Uri uri = Uri.parse("market://details?id=" + package_name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "http://play.google.com/store/apps/details?id=" + package_name);
        }
    }

    public static void shareImage(Activity activity, String imagePath, String packageName) {

        // A missing file gives a clear toast here instead of a failure later inside the receiving
        // app.
        if (!ImageUtils.imageExists(imagePath)) {
            Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
        } else {

            try {
                ArrayList<Uri> files = new ArrayList<Uri>();
                // The authority is the app package plus ".fileprovider" and must match the
                // FileProvider declared for this app; otherwise getUriForFile throws and the catch
                // shows the no-app toast.
                files.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath)));

                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI
                // without needing storage access of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                // The same EXTRA_STREAM key is written twice, so this single Uri replaces the list
                // put just above; a single Uri is the form ACTION_SEND reads.
                intent.putExtra(Intent.EXTRA_STREAM, files.get(0));
                intent.setType("image/*");


                // An empty packageName leaves any matching app free to receive the share. A
                // non-empty one targets that app only, and if that app is absent, startActivity
                // throws and the catch shows the no-app toast.
                if (packageName.length() > 0) {
                    intent.setPackage(packageName);
                }

                String shareBody = activity.getString(R.string.share_email_body) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }


        }
    }

    public static void sendEmail(Activity activity, String email, String subject, String emailBody) {
        Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        email_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        email_intent.putExtra(Intent.EXTRA_TEXT, emailBody + AppUtils.buildAppInfo(activity));

        PackageManager manager = activity.getPackageManager();
        // Handlers are counted before launching, so with no mail app the user gets a toast instead
        // of an empty chooser.
        List<ResolveInfo> infos = manager.queryIntentActivities(email_intent, PackageManager.MATCH_ALL);
        boolean flag = false;
        if (infos.size() == 0) {

            flag = false;
        } else {

            flag = true;
        }

        if (flag)
            activity.startActivity(Intent.createChooser(email_intent, "Send email"));
        else
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
    }


    public static void openDeveloperPage(Activity activity, String developerId) {
        try {
            Uri uri = Uri.parse("market://developer?id=" + developerId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
            // The web fallback is a fixed store search page that does not use developerId;
            // catching Throwable sends any launch failure here.
            openUrl(activity, "https://play.google.com/store/search?q=exampledeveloper&c=apps");
        }


    }


    public static void shareText(Activity activity, String shareBody, String subject, String title) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(Intent.createChooser(sharingIntent, title));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }


    public static void openUrl(Activity activity, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        url = url.startsWith("https://") || url.startsWith("http://")
                ? url : "http://" + url;
        i.setData(Uri.parse(url));
        try {
            activity.startActivity(i);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }

    }
}
