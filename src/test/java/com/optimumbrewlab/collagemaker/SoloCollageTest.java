/*
 * Tests the editor's single-photo collage by picking one striped photo from the launcher and
 * reading pixel colours of the drawn view. The checks cover the sharp photo inside the shape, the
 * blurred copy around it, the layout button, drag, pinch and double-tap gestures, the border and
 * corner sliders, and the saved file. soloCollage builds the photo and the editor that every test
 * starts from. sharp, blurred and kind classify pixels, and shapeLeft computes where the shape's
 * square starts. touch builds timed multi-finger events, and assertSaveMatchesView compares the
 * view with the larger saved bitmap by sampling.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.assertColorNear;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.draw;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shown;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BackgroundPresets;
import unnamed.SoloGridsView;

@RunWith(RobolectricTestRunner.class)
public class SoloCollageTest {

    /** One photo picked from the launcher: 8 px red and blue stripes on its left half, green on its right. */
    static SoloGridsView soloCollage() {
        // A 320 by 160 photo, green everywhere, with 20 stripes 8 px wide over its left 160 px:
        // red at x = 0, 16, 32 and so on, blue at 8, 24 and so on. A pure red or blue pixel
        // therefore marks the unblurred left half, and a red-blue mix marks a blurred copy.
        Bitmap photo = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.GREEN);
        Paint paint = new Paint();
        for (int x = 0; x < 160; x += 8) {
            paint.setColor(x % 16 == 0 ? Color.RED : Color.BLUE);
            canvas.drawRect(x, 0, x + 8, 160, paint);
        }
        // Saved as lossless PNG, so the picked file decodes to exactly these colours.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "striped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, file);
        ShadowLooper.idleMainLooper(); // the shape view is made once the editor's area has its size
        ((SeekBar) launcher.findViewById(R.id.seekBorder)).setProgress(BackgroundPresets.defaultSpacing);
        ((SeekBar) launcher.findViewById(R.id.seekCorner)).setProgress(BackgroundPresets.defaultOffset);
        View view = shown(launcher);
        // The start screen must be gone once the editor has taken over.
        assertEquals(View.GONE, launcher.findViewById(R.id.startScreen).getVisibility());
        draw(view); // as the screen shows it before a touch
        return (SoloGridsView) view;
    }

    static boolean sharp(int pixel) {
        return pixel == Color.RED || pixel == Color.BLUE;
    }

    static boolean blurred(int pixel) {
        // Blurring red and blue stripes together gives both channels over 60 with little green,
        // which neither a sharp stripe nor the green half matches.
        return Color.red(pixel) > 60 && Color.blue(pixel) > 60 && Color.green(pixel) < 60;
    }

    /** The left edge of the square the shapes are drawn in (their top is at the space). */
    static int shapeLeft(SoloGridsView view) {
        // The square's side is the smaller view dimension less the space on both sides, and the
        // square is centred across; for example, a 480 by 800 view with a space of 20 gives a side
        // of 440 and a left edge at 20.
        float side = Math.min(view.getWidth(), view.getHeight()) - 2 * view.spaceValue;
        return (int) ((view.getWidth() - side) / 2);
    }

    @Test
    public void onePhotoShowsInsideTheShapeOnABlurredCopyOfItself() {
        SoloGridsView view = soloCollage();
        // The static bitmaps array holds just the one picked photo.
        assertEquals(1, CollageActivity.bitmaps.length);
        Bitmap shown = draw(view);
        int y = view.getHeight() / 2;
        assertTrue(sharp(shown.getPixel(view.getWidth() / 2, y)));
        // 8 px in from the square's top-left corner lands on the photo, so the starting shape
        // covers that corner.
        assertTrue(sharp(shown.getPixel(shapeLeft(view) + 8, (int) view.spaceValue + 8)));
        // 10 px left of the square is outside the shape, where the blurred background shows.
        assertTrue(blurred(shown.getPixel(shapeLeft(view) - 10, y)));
        assertTrue(blurred(shown.getPixel(view.getWidth() / 4, 5)));
        // Near the right edge, green from the photo's right half shows.
        assertColorNear(Color.GREEN, shown.getPixel(view.getWidth() - 5, y));
    }

    @Test
    public void layoutStepsThroughTheTemplatesShapesInPlace() {
        SoloGridsView view = soloCollage();
        Activity editor = (Activity) view.getContext();
        int x = shapeLeft(view) + 8, y = (int) view.spaceValue + 8;
        assertTrue(sharp(draw(view).getPixel(x, y)));
        // Each of the 27 Layout clicks must keep some red of the photo in view, and the first
        // template leaves the sampled corner point outside the shape. After the last click the
        // same view is still shown and the corner point is sharp again.
        for (int i = 1; i <= 27; i++) {
            editor.findViewById(R.id.btnLayout).performClick();
            Bitmap shown = draw(view);
            assertTrue("template " + i, shows(shown, Color.RED));
            if (i == 1) {
                assertTrue(blurred(shown.getPixel(x, y))); // the corner is cut off
            }
        }
        assertSame(view, shown(editor));
        assertTrue(sharp(draw(view).getPixel(x, y)));
    }

    /** A touch of one or more fingers (x, y each) at a time after the gesture's start. */
    static void touch(View view, long start, long time, int action, float... xy) {
        // The pointer count is half the number of values, so an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow argument order, so the second finger has id and index 1, matching
            // the index bits the test puts in pointer actions.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down time is the gesture start and the event time adds the offset, so tap gaps and
        // pinch steps carry their own times without real waiting.
        MotionEvent event = MotionEvent.obtain(start, start + time, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so it must not be kept after this call.
        event.recycle();
    }

    /** The save bitmap, scaled down, shows what the view shows: stripes, green and background alike. */
    static void assertSaveMatchesView(Bitmap shown, Bitmap saved) {
        // The saved bitmap is larger than the view by this factor, and its height must equal the
        // view's height times the factor to within one factor.
        float scale = saved.getWidth() / (float) shown.getWidth();
        assertTrue(scale > 1);
        assertEquals(shown.getHeight() * scale, saved.getHeight(), scale);
        int points = 0, different = 0;
        // Samples every fourth pixel from 1 in each direction and maps each sample into the saved
        // bitmap by the scale. Fewer than one sample in 30 may differ in kind; for example, a 480
        // by 800 view gives 120 × 200 = 24000 samples and allows up to 799 differences.
        for (int x = 1; x < shown.getWidth(); x += 4) {
            for (int y = 1; y < shown.getHeight(); y += 4) {
                points++;
                if (kind(shown.getPixel(x, y)) != kind(saved.getPixel((int) (x * scale), (int) (y * scale)))) {
                    different++;
                }
            }
        }
        assertTrue(different + " of " + points + " differ", different < points / 30);
    }

    private static int kind(int pixel) {
        // 1 is a sharp stripe, 2 is the photo's green half (green over 200, red under 60), and 0
        // is anything else, such as the blurred background.
        return sharp(pixel) ? 1 : Color.green(pixel) > 200 && Color.red(pixel) < 60 ? 2 : 0;
    }

    @Test
    public void dragPinchAndDoubleTapMoveThePhotoInTheViewAndTheSave() {
        SoloGridsView view = soloCollage();
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // A one-finger drag of 100 px to the left, in 50 ms steps, brings the green half under the
        // centre.
        touch(view, t, 0, MotionEvent.ACTION_DOWN, x + 50, y);
        touch(view, t, 50, MotionEvent.ACTION_MOVE, x, y);
        touch(view, t, 100, MotionEvent.ACTION_MOVE, x - 50, y);
        touch(view, t, 150, MotionEvent.ACTION_UP, x - 50, y);
        Bitmap shown = draw(view);
        assertColorNear(Color.GREEN, shown.getPixel(x + 5, y)); // the photo's green half came in
        assertSaveMatchesView(shown, view.saveBitmap);

        t += 1000;
        // Pointer index 1 goes in the action's index bits, marking the second finger going down
        // and up.
        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointer2Up = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, t, 0, MotionEvent.ACTION_DOWN, x - 90, y);
        touch(view, t, 10, pointer2Down, x - 90, y, x + 90, y);
        touch(view, t, 50, MotionEvent.ACTION_MOVE, x - 120, y, x + 120, y); // the pinch starts
        touch(view, t, 100, MotionEvent.ACTION_MOVE, x - 240, y, x + 240, y); // twice as wide
        touch(view, t, 150, pointer2Up, x - 240, y, x + 240, y);
        touch(view, t, 160, MotionEvent.ACTION_UP, x - 240, y);
        shown = draw(view);
        assertColorNear(Color.GREEN, shown.getPixel(x - 15, y)); // twice the size around the centre
        assertSaveMatchesView(shown, view.saveBitmap);

        t += 1000;
        // Two taps 150 ms apart at the same point near the left edge make a double tap, which fits
        // the photo again.
        int tapX = (int) view.spaceValue + 10; // near the left edge
        touch(view, t, 0, MotionEvent.ACTION_DOWN, tapX, y);
        touch(view, t, 50, MotionEvent.ACTION_UP, tapX, y);
        touch(view, t, 150, MotionEvent.ACTION_DOWN, tapX, y);
        touch(view, t, 200, MotionEvent.ACTION_UP, tapX, y);
        shown = draw(view);
        assertTrue(sharp(shown.getPixel(x + 5, y))); // fitted again
        assertSaveMatchesView(shown, view.saveBitmap);
    }

    @Test
    public void borderSetsTheShapesStrokeAndCornersItsSpace() {
        SoloGridsView view = soloCollage();
        Activity editor = (Activity) view.getContext();
        int left = shapeLeft(view), y = view.getHeight() / 2;
        // 6 px inside the square's left edge shows the photo while there is no border.
        assertTrue(sharp(draw(view).getPixel(left + 6, y)));
        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(20);
        // A border of 20 draws the stroke over that point in the view's stroke colour.
        assertEquals(view.strokeColor, draw(view).getPixel(left + 6, y));
        ((SeekBar) editor.findViewById(R.id.seekCorner)).setProgress(50);
        // The corner slider enlarges the space, moving the square's left edge more than 20 px to
        // the right, so the old point now falls on the blurred background.
        assertTrue(shapeLeft(view) > left + 20);
        assertTrue(blurred(draw(view).getPixel(left + 6, y)));
    }

    @Test
    public void saveWritesTheCollageAtFullSizeAsShown() {
        SoloGridsView view = soloCollage();
        Activity editor = (Activity) view.getContext();
        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(20);
        // Save starts the next screen with the saved file's path in the fragment arguments under
        // img_path.
        editor.findViewById(R.id.btnSave).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        String path = next.getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path");
        // With a border set, the saved file must still match the view at the larger scale.
        assertSaveMatchesView(draw(view), BitmapFactory.decodeFile(path));
    }
}
