package com.optimumbrewlab.collagemaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here: Robolectric hosts it. Launches the launcher activity and writes a
 * screenshot of what it shows to -Dscreenshot (default screenshot.png); with -Dphotos=a.jpg,b.jpg it
 * first picks those photos, as a user answers the system picker. Run through the README's
 * start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CollageActivity shown = Screens.launch();
        // A comma-separated list. When it is empty, no photos are picked.
        String photos = System.getProperty("photos", "");
        if (!photos.isEmpty()) {
            File[] files = new File[photos.split(",").length];
            for (int i = 0; i < files.length; i++) {
                // Each name is resolved against the working directory.
                files[i] = new File(photos.split(",")[i]).getAbsoluteFile();
            }
            Screens.pickPhotos(shown, files);
        }
        // This runs the main looper's pending work, such as layout, before the screenshot is
        // taken.
        ShadowLooper.idleMainLooper();
        String path = System.getProperty("screenshot", "screenshot.png");
        try (OutputStream out = new FileOutputStream(path)) {
            screenshot(shown).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + shown.getClass().getSimpleName() + ": " + path);
    }

    static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // This draws the whole window. Bitmap.createBitmap throws if the decor view has not been
        // laid out, because its width or height would be 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
