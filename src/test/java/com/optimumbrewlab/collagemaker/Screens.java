/*
 * Test helpers that reach screens through the intents the app sends rather than by starting
 * activities directly: each asserts which activity an intent targets, then builds it with
 * Robolectric. settings and clickAndOpen take the next started activity from the shadow of the
 * screen just clicked, so they depend on that click having started one. pickPhotos answers the
 * photo picker and then drives the main looper until the editor shows or a toast appears.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Starts screens the way the app does: the launcher from the manifest, the others from the intents the app sends. */
final class Screens {

    /**
     * Resolves the launcher intent from the package manager and checks that it targets
     * CollageActivity, so a manifest that names another launcher fails here; setup() brings the
     * activity to resumed and visible.
     */
    static CollageActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CollageActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(CollageActivity.class, launch).setup().get();
    }

    /** The launcher, then Settings from its menu. */
    static BaseFragmentActivity settings() {
        CollageActivity launcher = launch();
        shadowOf(launcher).clickMenuItem(R.id.action_settings);
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    /** Clicks a view of a screen and opens the screen that the click starts. */
    static BaseFragmentActivity clickAndOpen(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        return open(shadowOf(screen).getNextStartedActivity());
    }

    /** Taps the pick action, answers the picker with the files and waits for the photos' processing. */
    static void pickPhotos(CollageActivity launcher, File... photos) {
        // The pick button must start a multi-select GET_CONTENT request for images, or the helper
        // fails before any result is sent.
        launcher.findViewById(R.id.btnPickPhotos).performClick();
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent result = new Intent();
        for (File photo : photos) {
            // The first file creates the ClipData with an image MIME type and later files are
            // added to it, so with no files the result carries no ClipData.
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            if (result.getClipData() == null) {
                result.setClipData(new ClipData("photos", new String[] {"image/*"}, item));
            } else {
                result.getClipData().addItem(item);
            }
        }
        // Delivers the result to the launcher as if the picker returned RESULT_OK.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, result);
        // Each round sleeps 10 ms so work outside the main looper can progress, then runs what is
        // queued on the main looper. The loop stops once the editor view is visible, a toast has
        // been shown, or after 1000 rounds (about 10 s); a timeout is not an error here, so the
        // caller's assertions catch it.
        for (int i = 0; i < 1000 && launcher.findViewById(R.id.editor).getVisibility() != View.VISIBLE
                && ShadowToast.getLatestToast() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Every screen other than the launcher is expected to be BaseFragmentActivity; the intent is
     * passed to it unchanged.
     */
    static BaseFragmentActivity open(Intent intent) {
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }
}
