package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.assertColorNear;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.draw;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.nextLayout;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shown;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundPresets;
import unnamed.CollageView2;
import unnamed.ShapeGridView;

@RunWith(RobolectricTestRunner.class)
public class ShapeCollageTest {

    /** Photo 0 (the centre shape's) small and wide, photo 1 tall: a photo fitted by another's size leaves a strip. */
    private static final int[][] SIZES = {{200, 100}, {100, 200}, {160, 90}, {90, 160}, {150, 150}};
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
    /** Per count: its first and last shape layout, one of them, then a point of each photo's cell near the cell's
     * far end or tip (fractions of the width and height), where a photo fitted too small leaves it uncovered. */
    private static final float[][] LAYOUTS = {null, null,
            {2, 12, 9, .5f, .91f, .97f, .97f},
            {4, 13, 11, .5f, .91f, .97f, .45f, .97f, .97f},
            {12, 15, 14, .47f, .03f, .97f, .47f, .97f, .97f, .47f, .97f},
            {5, 7, 6, .64f, .64f, .95f, .03f, .97f, .97f, .3f, .64f, .64f, .97f}};

    /**
     * The seekbars change these statics. They are restored so the next test starts from the
     * defaults.
     */
    @After
    public void restoreBorderAndCorners() {
        BackgroundPresets.spacing = BackgroundPresets.defaultSpacing;
        BackgroundPresets.offset = BackgroundPresets.defaultOffset;
    }

    /**
     * Sets the progress as the user would, so the editor's own seekbar handling runs.
     */
    private static void setBorderAndCorners(Activity editor, int border, int corners) {
        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(border);
        ((SeekBar) editor.findViewById(R.id.seekCorner)).setProgress(corners);
    }

    /** The editor on `count` photos, no border, the Layout button pressed until it shows the shape layout. */
    private static ShapeGridView shapeCollage(int count, int layout) {
        CollageActivity launcher = Screens.launch();
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = Photos.write("shape" + i + ".png", COLORS[i], SIZES[i][0], SIZES[i][1]);
        }
        Screens.pickPhotos(launcher, photos);
        // No border or corners, so the sampled cell points are not hidden under a border.
        setBorderAndCorners(launcher, 0, 0);
        // Presses Layout until a ShapeGridView with that variant shows. Nothing else ends the
        // loop.
        while (!(shown(launcher) instanceof ShapeGridView) || ((ShapeGridView) shown(launcher)).layoutVariant != layout) {
            nextLayout(launcher);
        }
        draw(shown(launcher)); // as the screen shows it before a touch
        return (ShapeGridView) shown(launcher);
    }

    @Test
    public void theLayoutButtonStepsThroughEveryShapeLayoutEachPhotoInItsCell() {
        for (int count = 2; count <= 5; count++) {
            // Rows are indexed by count, so rows 0 and 1 are null. For example, {2, 12, 9, .5,
            // .91, .97, .97}: layouts 2 to 12, layout 9 checked, photo 0 at (0.5w, 0.91h), photo 1
            // at (0.97w, 0.97h).
            float[] layouts = LAYOUTS[count];
            ShapeGridView view = shapeCollage(count, (int) layouts[0]);
            int w = view.getWidth(), h = view.getHeight();
            for (int layout = (int) layouts[0]; layout <= layouts[1]; layout++) {
                assertEquals(layout, view.layoutVariant);
                draw(view);
                Bitmap collage = draw(view); // as it stays after the first draw's fit
                for (int i = 0; i < count; i++) {
                    assertTrue(count + "/" + layout + " photo " + i, CollageEditorTest.shows(collage, COLORS[i]));
                    if (layout == layouts[2]) {
                        // Photo i's point is at layouts[3 + 2i] and layouts[4 + 2i]. For 3 photos,
                        // photo 2 uses entries 7 and 8.
                        assertColorNear(COLORS[i], collage.getPixel((int) (layouts[3 + 2 * i] * w), (int) (layouts[4 + 2 * i] * h)));
                    }
                }
                nextLayout((Activity) view.getContext());
            }
            // One press past the last shape layout gives a CollageView2 back on grid type 0.
            assertEquals(0, ((CollageView2) shown((Activity) view.getContext())).gridType);
        }
    }

    /** Each touch event followed by a draw, as on a screen. */
    private static void touchAndDraw(View view, int action, float x, float y) {
        // Draws after every touch event, since the tests read the view as drawn.
        touch(view, action, x, y);
        draw(view);
    }

    /** 3/8: photo 0 in the centre star, photo 1 in the lower left half; a long press on the star drops it there. */
    private static ShapeGridView swapped() {
        ShapeGridView view = shapeCollage(3, 8);
        int w = view.getWidth(), h = view.getHeight();
        // A press on the centre star, held 1 s into a long press, then dropped near the lower left
        // corner.
        touchAndDraw(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touchAndDraw(view, MotionEvent.ACTION_MOVE, 20, h - 20);
        touchAndDraw(view, MotionEvent.ACTION_UP, 20, h - 20);
        return view;
    }

    @Test
    public void longPressAndDropSwapsAndFitsTheCentreShapesPhoto() {
        ShapeGridView view = swapped();
        int w = view.getWidth(), h = view.getHeight();
        Bitmap shown = draw(view); // the tall photo in the wide one's fit would miss the star's right point
        // w * 13 / 16 lies in the star's right point.
        assertColorNear(Color.GREEN, shown.getPixel(w * 13 / 16, h / 2));
        assertColorNear(Color.GREEN, shown.getPixel(w / 2, h / 2));
        assertColorNear(Color.RED, shown.getPixel(20, h - 20));
    }

    @Test
    public void aLongPressLetGoOutsideEveryCellSwapsNothing() {
        ShapeGridView view = swapped(); // the star green, the lower left half red, the upper right blue
        int w = view.getWidth(), h = view.getHeight();
        // A long press on the upper right cell, dropped 50 px below the collage.
        touchAndDraw(view, MotionEvent.ACTION_DOWN, w - 20, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touchAndDraw(view, MotionEvent.ACTION_MOVE, w / 2, h + 50); // below the collage
        touchAndDraw(view, MotionEvent.ACTION_UP, w / 2, h + 50);
        Bitmap shown = draw(view);
        assertColorNear(Color.BLUE, shown.getPixel(w - 20, 20));
        assertColorNear(Color.RED, shown.getPixel(20, h - 20));
        assertColorNear(Color.GREEN, shown.getPixel(w / 2, h / 2));
    }

    @Test
    public void doubleTapFitsTheSwappedPhotoToCoverItsShape() {
        ShapeGridView view = swapped();
        int w = view.getWidth(), h = view.getHeight();
        int tipX = w * 13 / 16; // in the star's right point, uncovered once the photo is dragged left
        // Without a wait this is a drag, not a long press: the star's photo moves left by w / 4.
        touchAndDraw(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touchAndDraw(view, MotionEvent.ACTION_MOVE, w / 4, h / 2);
        touchAndDraw(view, MotionEvent.ACTION_UP, w / 4, h / 2);
        // The uncovered tip shows white.
        assertColorNear(Color.WHITE, draw(view).getPixel(tipX, h / 2));
        // A 1 s gap, so the drag's touch does not pair with the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touchAndDraw(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touchAndDraw(view, MotionEvent.ACTION_UP, w / 2, h / 2);
        // A 100 ms gap between taps, so the two taps make a double tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touchAndDraw(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touchAndDraw(view, MotionEvent.ACTION_UP, w / 2, h / 2);
        Bitmap shown = draw(view);
        assertColorNear(Color.GREEN, shown.getPixel(tipX, h / 2));
        assertColorNear(Color.GREEN, shown.getPixel(w / 2, h / 2));
        assertColorNear(Color.RED, shown.getPixel(20, h - 20));
    }

    @Test
    public void borderCornersAndSaveReachTheShapeCollage() {
        ShapeGridView view = shapeCollage(2, 2); // photo 0 in a centre square, a quarter of the size in from each side
        CollageActivity editor = (CollageActivity) view.getContext();
        int w = view.getWidth(), h = view.getHeight();
        setBorderAndCorners(editor, 20, 0);
        Bitmap shown = draw(view);
        // The square's edge is at w / 4. With a 20 border, 22 px in from it is red and 18 px in is
        // white.
        assertColorNear(Color.RED, shown.getPixel(w / 4 + 22, h / 2));
        assertColorNear(Color.WHITE, shown.getPixel(w / 4 + 18, h / 2));
        // Just inside a 20 border, the outer cell shows photo 1.
        assertColorNear(Color.GREEN, shown.getPixel(26, 26));
        setBorderAndCorners(editor, 20, 50);
        // A corner radius of 50 rounds off the outer cell at (26, 26), leaving white.
        assertColorNear(Color.WHITE, draw(view).getPixel(26, 26));

        editor.findViewById(R.id.btnSave).performClick();
        String path = shadowOf(editor).getNextStartedActivity()
                .getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file matches the width, border, corner and photos shown.
        assertEquals(w, saved.getWidth());
        assertColorNear(Color.WHITE, saved.getPixel(26, 26));
        assertColorNear(Color.RED, saved.getPixel(w / 2, h / 2));
        assertColorNear(Color.GREEN, saved.getPixel(w / 8, h / 2));
    }
}
