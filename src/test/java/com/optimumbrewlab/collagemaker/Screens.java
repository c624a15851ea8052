package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does: the launcher from the manifest, the others from the intents the app sends. */
final class Screens {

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

    static BaseFragmentActivity open(Intent intent) {
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }
}
