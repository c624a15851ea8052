/*
 * Tests the settings screen and the About us and Feedback screens opened from it, checking the
 * intents their buttons start against Robolectric's package manager. Before each test, settings is
 * opened and fake apps are registered for chooser intents and for http and https links; tests add
 * a store or mail app when they need one. nextStarted takes intents from the application's queue,
 * so each call consumes one and null means nothing was started. findText searches a view tree for
 * a message shown in the screen's own views.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AboutUsFragment;
import unnamed.FeedbackFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private BaseFragmentActivity settings;

    @Before
    public void openSettings() {
        // With activity checking on, starting an intent that no registered activity resolves
        // throws, so intents reach only the fake apps installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings = Screens.settings();
        // A chooser handler is needed because the share and mail buttons start chooser intents.
        installApp("android.Chooser", Intent.ACTION_CHOOSER);
                installApp("web.Browser", Intent.ACTION_VIEW, "http", "https");
    }

    /**
     * Registers a fake activity whose filter has the action, the default category and any schemes
     * given, so the shadow package manager resolves matching implicit intents.
     */
    private static void installApp(String name, String action, String... schemes) {
        ComponentName app = new ComponentName("example.app", name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private Intent nextStarted() {
        // Reads from the application's queue rather than one activity's, so intents started by any
        // screen are seen; each call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrTheWebPage() {
        // With no app installed for market links, both buttons start web URLs.
        settings.findViewById(R.id.btnRateUs).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.optimumbrewlab.collagemaker",
                nextStarted().getDataString());
        settings.findViewById(R.id.btnMoreApp).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/search"));

        // Once a market handler is installed, the same buttons start market links, so the choice
        // is made again on each click.
        installApp("store.Store", Intent.ACTION_VIEW, "market");
        settings.findViewById(R.id.btnRateUs).performClick();
        assertEquals("market://details?id=com.optimumbrewlab.collagemaker", nextStarted().getDataString());
        settings.findViewById(R.id.btnMoreApp).performClick();
        assertTrue(nextStarted().getDataString().startsWith("market://developer?id="));
    }

    @Test
    public void shareOffersTheAppsStoreLink() {
        settings.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.share_email_body)
                        + " http://play.google.com/store/apps/details?id=com.optimumbrewlab.collagemaker",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsShowsTheVersionAndMailsTheAppInfoOnce() {
        installApp("mail.Mail", Intent.ACTION_SENDTO, "mailto");
        BaseFragmentActivity about = Screens.clickAndOpen(settings, R.id.btnAboutUs);
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutUsFragment);
        assertEquals(about.getString(R.string.drawer_about_us), about.toolBarTitle.getText().toString());
        // The version line is compared with a fixed text, so changing the build's version breaks
        // this check.
        assertEquals("Version: 1", ((TextView) about.findViewById(R.id.verCode)).getText().toString());

        about.findViewById(R.id.abtEmail).performClick();
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The first and last "App Name: " are at the same index, so the app info block appears
        // exactly once in the mail body.
        assertEquals(body.indexOf("App Name: Collage Maker"), body.lastIndexOf("App Name: "));
    }

    @Test
    public void aboutUsDialsWhenCallIsGrantedAndSaysDeniedWhenRefused() {
        // Activity checking is turned off because neither the permission request nor the call
        // intent has a registered handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        BaseFragmentActivity about = Screens.clickAndOpen(settings, R.id.btnAboutUs);
        ShadowActivity shadow = shadowOf(about);

        about.findViewById(R.id.abtPhn).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; taking it off the
        // queue here means the null checks below see only calls.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // A denial shows the denied toast and starts no call.
        about.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(about.getString(R.string.err_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        about.findViewById(R.id.abtPhn).performClick();
        nextStarted();
        // An empty result, as when a request is cancelled, also shows a toast (the second one),
        // and still no call starts.
        about.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());

        // With the permission granted, the next click starts ACTION_CALL.
        shadow.grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.abtPhn).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+00 0000000000", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void feedbackMailsTheTextOrAsksForIt() {
        BaseFragmentActivity feedback = Screens.clickAndOpen(settings, R.id.btnFeedBack);
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedbackFragment);
        assertEquals(feedback.getString(R.string.drawer_feedback), feedback.toolBarTitle.getText().toString());

        // An empty submit shows a prompt in the screen's views and starts nothing; the looper is
        // idled so the prompt is posted before the search.
        feedback.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(findText(feedback.getWindow().getDecorView(), "Write your feedback."));

        EditText text = (EditText) feedback.findViewById(R.id.feedback);
        text.setText("Nice app");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // With text but no mail app, the click shows the no-app toast and starts nothing, even
        // though activity checking is on.
        assertEquals(feedback.getString(R.string.err_no_app_found), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        installApp("mail.Mail", Intent.ACTION_SENDTO, "mailto");
        feedback.findViewById(R.id.btnSubmit).performClick();
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Collage Maker Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the typed text, a blank line, then the app info.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Nice app\n\nApp Name: Collage Maker"));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null when none matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
