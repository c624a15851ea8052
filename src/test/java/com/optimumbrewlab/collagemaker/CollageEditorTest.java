package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CollageView2;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {

    static CollageView2 collage(Activity activity) {
        return (CollageView2) ((ViewGroup) activity.findViewById(R.id.collageFrame)).getChildAt(0);
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void assertColorNear(int expected, int actual) {
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void pickedPhotosOpenTheGridCollageEachInItsOwnCell() {
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, Photos.write("red.jpg", Color.RED, 600, 400),
                Photos.write("blue.png", Color.BLUE, 300, 500));
        assertEquals(2, CollageActivity.bitmaps.length);
        assertEquals(View.GONE, launcher.findViewById(R.id.startScreen).getVisibility());
        CollageView2 view = collage(launcher);
        Bitmap shown = draw(view);
        int y = view.getHeight() / 2;
        assertColorNear(Color.RED, shown.getPixel(view.getWidth() / 4, y));
        assertColorNear(Color.BLUE, shown.getPixel(view.getWidth() * 3 / 4, y));
    }

    @Test
    public void nothingPickedOrUnreadableFilesKeepTheFirstScreen() throws Exception {
        CollageActivity launcher = Screens.launch();
        launcher.findViewById(R.id.btnPickPhotos).performClick();
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.startScreen).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        File broken = new File(launcher.getExternalCacheDir(), "broken.jpg");
        java.nio.file.Files.write(broken.toPath(), "not an image".getBytes());
        Screens.pickPhotos(launcher, broken, new File(launcher.getExternalCacheDir(), "gone.jpg"));
        assertEquals(launcher.getString(R.string.err_process_img), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.startScreen).getVisibility());
    }
}
