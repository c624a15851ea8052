/*
 * Drives the collage editor with photos of distinct solid colours until it shows a PieceView,
 * which is used for the slanted layouts. Each layout is checked by drawing the view to a bitmap
 * and sampling pixels. Drawing, stepping and single-touch helpers come from CollageEditorTest;
 * this file adds two-finger and double-tap gestures. Border and corner settings live in statics,
 * so BackgroundPresets.resetDefaults runs before and after every test. The tests cover every photo
 * count's slanted layouts, cycling through all layout kinds, drag, pinch, rotate and double-tap,
 * long-press swapping, border and corner settings, and saving.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.assertColorNear;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.draw;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.nextLayout;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shown;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shows;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.BackgroundPresets;
import unnamed.PieceView;

@RunWith(RobolectricTestRunner.class)
public class PieceCollageTest {

    /**
     * One colour per photo, at most nine photos; the colours differ so shows() can tell each photo
     * apart.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.GRAY, Color.DKGRAY};

    /** The border and corners the seekbars set are statics: each test starts and ends with the defaults. */
    @Before
    @After
    public void defaultBorder() {
        BackgroundPresets.resetDefaults();
    }

    /** The editor with {@code count} photos (COLORS), stepped past the grid layouts to the first slanted one. */
    static PieceView slantedCollage(int count) {
        CollageActivity launcher = Screens.launch();
        // Photos are 200x300, taller than wide, which the swap test's aspect check relies on.
        Screens.pickPhotos(launcher, Photos.write(count, COLORS, 200, 300));
        View view = shown(launcher);
        // Steps through layouts at most 20 times; if no PieceView appears, the cast below throws.
        for (int i = 0; i < 20 && !(view instanceof PieceView); i++) {
            view = nextLayout(launcher);
        }
        return (PieceView) view;
    }

    /** Each photo shows, and no point of the collage is left uncovered. */
    private static String unshown(Bitmap collage, int count) {
        // Returns "" when all is well, otherwise the missing photo indices plus the first
        // transparent pixel found.
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (!shows(collage, COLORS[i])) {
                missing.append(" photo ").append(i);
            }
        }
        for (int x = 1; x < collage.getWidth(); x += 3) {
            for (int y = 1; y < collage.getHeight(); y += 3) {
                // Zero alpha means neither a photo nor the border covers that point; sampling
                // starts at 1 with a stride of 3.
                if (Color.alpha(collage.getPixel(x, y)) == 0) {
                    return missing + " a hole at " + x + "," + y;
                }
            }
        }
        return missing.toString();
    }

    @Test
    public void everyCountsSlantedLayoutsDrawEachPhotoInItsOwnCell() {
        // Each row is {photo count, first slanted layoutStyle, last}; for example {2, 13, 15}
        // expects layouts 13, 14 and 15 with two photos, then a non-slanted view after 15.
        int[][] ranges = {{2, 13, 15}, {3, 14, 18}, {4, 16, 20}, {5, 8, 12}, {6, 9, 10}, {8, 5, 7}, {9, 5, 5}};
        StringBuilder missing = new StringBuilder();
        for (int[] range : ranges) {
            PieceView view = slantedCollage(range[0]);
            Activity editor = (Activity) view.getContext();
            for (int layout = range[1]; layout <= range[2]; layout++) {
                // Stepping between slanted layouts keeps the same PieceView instance shown.
                assertSame(view, shown(editor));
                assertEquals(layout, view.layoutStyle);
                String unshown = unshown(draw(view), range[0]);
                // Problems are collected instead of asserted at once, so one run reports every
                // failing count and layout.
                if (!unshown.isEmpty()) {
                    missing.append(range[0]).append('/').append(layout).append(unshown).append("; ");
                }
                nextLayout(editor);
            }
            assertFalse(shown(editor) instanceof PieceView); // on to the next kind
        }
        assertEquals("", missing.toString());
    }

    @Test
    public void switchingLayoutsBackAndForthKeepsThePhotos() {
        PieceView view = slantedCollage(2);
        Activity editor = (Activity) view.getContext();
        for (int step = 0; step < 20; step++) { // 2 photos: 2 grid, 3 slanted, 11 shape layouts, then round again
            Bitmap collage = draw(shown(editor));
            if (shown(editor) instanceof PieceView) {
                assertEquals("step " + step, "", unshown(collage, 2));
            }
            nextLayout(editor);
        }
        // After a full round of layout changes, the first source bitmap must still be usable.
        assertFalse(CollageActivity.bitmaps[0].isRecycled());
    }

    static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 match the action index 1 that the callers pack into pointer-down and
        // pointer-up.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        points[0].x = x0;
        points[0].y = y0;
        points[1].x = x1;
        points[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Builds a two-pointer event with no meta or button state, precision 1, and zero device,
        // edge flags, source and flags; it is recycled after dispatch because obtain takes it from
        // a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers around (x, y) at distance 2 * r, turned by degrees from the horizontal. */
    static void twoFingers(View view, int action, float x, float y, float r, double degrees) {
        // For example, r = 30 at 45 degrees gives dx = dy ≈ 21.2, placing the fingers at (x−21.2,
        // y−21.2) and (x+21.2, y+21.2), 60 apart.
        float dx = (float) (r * Math.cos(Math.toRadians(degrees)));
        float dy = (float) (r * Math.sin(Math.toRadians(degrees)));
        touch2(view, action, x - dx, y - dy, x + dx, y + dy);
    }

    static void doubleTap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // 100 ms between the two taps keeps them within the double-tap window, so a double tap is
        // detected.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void dragPinchAndRotateMoveTheCellsPhotoAndDoubleTapFitsIt() {
        // Two photos land on layout 13, the first slanted one.
        PieceView view = slantedCollage(2); // 13: the left cell runs from the top-left corner to the middle
        draw(view);
        // A fifth of the width and half the height lies in the left cell, which holds the red
        // photo.
        float x = view.getWidth() / 5f, y = view.getHeight() / 2f;
        // Three pixels inside the border, at the top-left corner of the left cell.
        int corner = (int) view.borderWidth + 3;

        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 40, y + 40);
        touch(view, MotionEvent.ACTION_UP, x + 40, y + 40);
        // Dragging by 40,40 uncovers the corner, leaving it transparent, with red about 45 px
        // further in; the double tap then fits the photo back over the corner.
        assertEquals(0, Color.alpha(draw(view).getPixel(corner, corner)));
        assertColorNear(Color.RED, draw(view).getPixel(corner + 45, corner + 45));
        doubleTap(view, x, y);
        assertColorNear(Color.RED, draw(view).getPixel(corner, corner));

        // Each row is {start radius, start angle, end radius, end angle}; pointers stay about the
        // same centre, so the photo under it stays red.
        double[][] gestures = {{30, 0, 15, 0}, {30, 0, 30, 45}}; // pinch to half, turn by 45 degrees
        for (double[] g : gestures) {
            touch(view, MotionEvent.ACTION_DOWN, x - (float) g[0], y);
            // The second finger goes down as pointer index 1, packed into the action bits.
            twoFingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, (float) g[0], g[1]);
            twoFingers(view, MotionEvent.ACTION_MOVE, x, y, (float) g[2], g[3]);
            twoFingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, (float) g[2], g[3]);
            // The first finger lifts where its last position was, x − g[2] at the centre's height.
            touch(view, MotionEvent.ACTION_UP, x - (float) g[2], y);
            Bitmap moved = draw(view);
            assertEquals(0, Color.alpha(moved.getPixel(corner, corner)));
            assertColorNear(Color.RED, moved.getPixel((int) x, (int) y));
            doubleTap(view, x, y);
            assertColorNear(Color.RED, draw(view).getPixel(corner, corner));
        }
    }

    @Test
    public void longPressAndDropSwapsTwoCellsFitted() {
        PieceView view = slantedCollage(2);
        draw(view);
        int w = view.getWidth(), h = view.getHeight();
        int corner = (int) view.borderWidth + 3;
        // This first drag offsets the red photo, so the later swap must fit both photos again to
        // cover their corners.
        touch(view, MotionEvent.ACTION_DOWN, w / 6, h / 2);
        touch(view, MotionEvent.ACTION_MOVE, w / 6 + 40, h / 2 + 40);
        touch(view, MotionEvent.ACTION_UP, w / 6 + 40, h / 2 + 40);
        Bitmap unpressed = draw(view);

        touch(view, MotionEvent.ACTION_DOWN, w / 6, h / 2);
        // Holding the press for a second on the main looper lets the long press fire before the
        // move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(view, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 2);
        Bitmap pressed = draw(view); // the red 200x300 photo floats over the right cell, its shape kept
        int across = 0, down = 0;
        // Counts changed pixels along the middle row and along the column at three quarters of the
        // width; their ratio is the floating photo's height over width.
        for (int i = 0; i < Math.max(w, h); i++) {
            across += i < w && pressed.getPixel(i, h / 2) != unpressed.getPixel(i, h / 2) ? 1 : 0;
            down += i < h && pressed.getPixel(w * 3 / 4, i) != unpressed.getPixel(w * 3 / 4, i) ? 1 : 0;
        }
        // The 200x300 photo must keep its shape while floating, so down over across is about 1.5,
        // within 0.1.
        assertEquals(300 / 200f, down / (float) across, 0.1f);
        touch(view, MotionEvent.ACTION_MOVE, w * 5 / 6, h / 2);
        touch(view, MotionEvent.ACTION_UP, w * 5 / 6, h / 2);
        Bitmap shown = draw(view);
        // Dropped over the right cell, the photos swap: green fills the left cell's corners and
        // red the right's, each fitted to cover its cell.
        assertColorNear(Color.GREEN, shown.getPixel(corner, corner));
        assertColorNear(Color.GREEN, shown.getPixel(corner, h - corner));
        assertColorNear(Color.RED, shown.getPixel(w - corner, corner));
        assertColorNear(Color.RED, shown.getPixel(w - corner, h - corner));

        touch(view, MotionEvent.ACTION_DOWN, w / 6, h / 2); // dropped outside every cell: no swap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(view, MotionEvent.ACTION_MOVE, w + 40, h / 2);
        touch(view, MotionEvent.ACTION_UP, w + 40, h / 2);
        shown = draw(view);
        assertColorNear(Color.GREEN, shown.getPixel(corner, corner));
        assertColorNear(Color.RED, shown.getPixel(w - corner, h - corner));
    }

    @Test
    public void borderAndCornersReachTheSlantedCollageAndAClearFrameShowsNoOldOne() {
        PieceView view = slantedCollage(2);
        Activity editor = (Activity) view.getContext();
        int h = view.getHeight();
        // With the default border, red already reaches 8 px from the left edge, both at mid-height
        // and at the corner.
        assertColorNear(Color.RED, draw(view).getPixel(8, h / 2));
        assertColorNear(Color.RED, draw(view).getPixel(8, 8));

        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.seekCorner)).setProgress(50);
        // Border progress is in dp, so the width is progress times density, while corner progress
        // is used directly as the radius.
        assertEquals(20 * editor.getResources().getDisplayMetrics().density, view.borderWidth, 0.01);
        assertEquals(50, view.cornerRadius);
        Bitmap shown = draw(view);
        int inside = (int) view.borderWidth + 2;
        // Pixel 8 now falls in the white border; just past the border, red shows at mid-height,
        // but the 50 radius rounds the cell's corner away, leaving white.
        assertEquals(Color.WHITE, shown.getPixel(8, h / 2));
        assertColorNear(Color.RED, shown.getPixel(inside, h / 2));
        assertEquals(Color.WHITE, shown.getPixel(inside, inside));

        view.setPatternPaintColor(Color.TRANSPARENT);
        // A transparent pattern colour must leave the border area empty, with no trace of the
        // earlier white frame.
        assertEquals(0, Color.alpha(draw(view).getPixel(8, h / 2)));
    }

    @Test
    public void saveWritesTheSlantedCollageAsShown() {
        PieceView view = slantedCollage(3);
        Activity editor = (Activity) view.getContext();
        editor.findViewById(R.id.btnSave).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        Bitmap saved = BitmapFactory.decodeFile(
                next.getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path"));
        Bitmap shown = draw(view);
        // As in the editor's save test, the decoded file must match a fresh drawing of the view on
        // a 7-pixel grid.
        assertEquals(shown.getWidth(), saved.getWidth());
        for (int x = 0; x < saved.getWidth(); x += 7) {
            for (int y = 0; y < saved.getHeight(); y += 7) {
                assertEquals(shown.getPixel(x, y), saved.getPixel(x, y));
            }
        }
    }
}
