/*
 * Launches the first screen and checks three things: the pick-photos button is visible, positive
 * screen dimensions are stored in CollageActivity's statics, and the settings menu item opens a
 * fragment screen. That screen must hold SettingsFragment and show "Settings" as its toolbar
 * title.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsFirstScreenAndMenuOpensSettings() {
        CollageActivity activity = Screens.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPickPhotos).getVisibility());
        assertTrue(CollageActivity.screenWidth > 0 && CollageActivity.screenHeight > 0);

        // clickMenuItem reports whether the activity handled the item, so this also asserts that
        // the menu item exists.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent next = shadowOf(activity).getNextStartedActivity();
        BaseFragmentActivity settings = Screens.open(next);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        assertEquals("Settings", settings.toolBarTitle.getText().toString());
    }
}
