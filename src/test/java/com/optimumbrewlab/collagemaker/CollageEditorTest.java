/*
 * Robolectric tests of the collage editor: picking photos through Screens, cycling layouts, touch
 * gestures on CollageView2, the border and corner seek bars, EXIF rotation on load, the blur
 * routine, and cancelled or unreadable picks. The file also holds the static helpers the other
 * tests import. `shown` and `collage` read the first child of the collage frame, `nextLayout`
 * presses Layout and idles, `draw` renders a view into an ARGB bitmap, and `assertColorNear`
 * compares colours with a per-channel tolerance. Results are judged by sampling a drawn bitmap at
 * fractions of the view size, so each assertion depends on where the cells fall in the current
 * layout.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.PieceCollageTest.touch2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundPresets;
import unnamed.BitmapProcessor;
import unnamed.CollageView2;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {

    /**
     * The cast throws when the editor shows another view class, which the Layout button can switch
     * to.
     */
    static CollageView2 collage(Activity activity) {
        return (CollageView2) shown(activity);
    }

    /** The collage view the editor shows. */
    static View shown(Activity editor) {
        // The collage view is the frame's child at index 0. Since Layout can replace it, callers
        // fetch it again rather than keep an old reference.
        return ((ViewGroup) editor.findViewById(R.id.collageFrame)).getChildAt(0);
    }

    /** The Layout button, then the new view's layout pass. */
    static View nextLayout(Activity editor) {
        editor.findViewById(R.id.btnLayout).performClick();
        // Idles so the layout pass queued by the click runs before the view is returned and drawn.
        ShadowLooper.idleMainLooper();
        return shown(editor);
    }

    static Bitmap draw(View view) {
        // Sized from the view's current width and height, so the view must already be laid out;
        // createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void assertColorNear(int expected, int actual) {
        // Red, green and blue must each differ by less than 16, and alpha is not compared: for
        // example, 0xFFF00000 passes as RED (a difference of 15 in red).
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
        // The editor keeps one decoded bitmap per picked photo in the static array.
        assertEquals(2, CollageActivity.bitmaps.length);
        assertEquals(View.GONE, launcher.findViewById(R.id.startScreen).getVisibility());
        CollageView2 view = collage(launcher);
        Bitmap shown = draw(view);
        int y = view.getHeight() / 2;
        // The first layout sets the photos side by side: red in the left quarter, blue in the
        // right.
        assertColorNear(Color.RED, shown.getPixel(view.getWidth() / 4, y));
        assertColorNear(Color.BLUE, shown.getPixel(view.getWidth() * 3 / 4, y));

        // The same view object is drawn after the press, so this press rearranges it in place and
        // stacks the photos with red on top. The next press, through nextLayout, is drawn from the
        // view it returns.
        launcher.findViewById(R.id.btnLayout).performClick();
        shown = draw(view);
        assertColorNear(Color.RED, shown.getPixel(view.getWidth() / 2, view.getHeight() / 4));
        assertColorNear(Color.BLUE, shown.getPixel(view.getWidth() / 2, view.getHeight() * 3 / 4));
        assertColorNear(Color.BLUE, draw(nextLayout(launcher)).getPixel(view.getWidth() * 3 / 4, y));
    }

    @Test
    public void everyLayoutOfEveryCountShowsEachPhoto() {
        // Photo i gets colors[i]; the nine colours are distinct, so `shows` can find each photo by
        // exact match.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
                Color.BLACK, Color.WHITE, Color.GRAY};
        // Indexed by photo count: layouts[count] is how many layouts are drawn for that count, so
        // entries 0 and 1 are never read, and 4 photos check 12 layouts.
        int[] layouts = {0, 0, 2, 4, 12, 5, 9, 6, 5, 5};
        // Misses are gathered as count/layout photo i entries and asserted once at the end, so one
        // run reports them all.
        StringBuilder missing = new StringBuilder();
        for (int count = 2; count <= 9; count++) {
            CollageActivity launcher = Screens.launch();
            Screens.pickPhotos(launcher, Photos.write(count, colors, 200, 200));
            CollageView2 view = collage(launcher);
            for (int layout = 0; layout < layouts[count]; layout++) {
                Bitmap shown = draw(view);
                for (int i = 0; i < count; i++) {
                    if (!shows(shown, colors[i])) {
                        missing.append(count).append('/').append(layout).append(" photo ").append(i).append("; ");
                    }
                }
                launcher.findViewById(R.id.btnLayout).performClick();
            }
        }
        assertEquals("", missing.toString());
    }

    static boolean shows(Bitmap shown, int color) {
        // Scans a grid every 4 pixels starting at 2 and needs an exact match, so a photo counts as
        // shown only if at least one grid pixel keeps its colour unchanged.
        for (int x = 2; x < shown.getWidth(); x += 4) {
            for (int y = 2; y < shown.getHeight(); y += 4) {
                if (shown.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static CollageView2 twoPhotoCollage() {
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, Photos.write("red.jpg", Color.RED, 400, 400),
                Photos.write("blue.jpg", Color.BLUE, 400, 400));
        draw(collage(launcher)); // as the screen shows it before a touch
        return collage(launcher);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event in view coordinates, recycled after dispatch because obtain takes
        // it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void longPressAndDropSwapsTwoPhotos() {
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, Photos.write("red.jpg", Color.RED, 400, 400),
                Photos.write("blue.jpg", Color.BLUE, 80, 80));
        CollageView2 view = collage(launcher);
        draw(view);
        int w = view.getWidth(), h = view.getHeight();
        touch(view, MotionEvent.ACTION_DOWN, w / 4, h / 2);
        // Moves the looper clock one second between down and move, so the press is held long
        // enough for the drag and drop that swaps the photos.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(view, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 2);
        touch(view, MotionEvent.ACTION_UP, w * 3 / 4, h / 2);
        Bitmap shown = draw(view);
        // Blue now reads in the left quarter and red in the right: the two photos changed cells.
        assertColorNear(Color.BLUE, shown.getPixel(w / 4, h / 2));
        assertColorNear(Color.RED, shown.getPixel(w * 3 / 4, h / 2));

        // a pinch shrinks the small blue photo no further than its new cell's fit
        touch(view, MotionEvent.ACTION_DOWN, w / 4, h / 2);
        // A second pointer, index 1 shifted into the action, goes down 600 pixels right of the
        // first. The span then shrinks through 500, 400, 300 and 200, a pinch inward.
        touch2(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 4, h / 2, w / 4 + 600, h / 2);
        for (int span = 500; span >= 200; span -= 100) {
            touch2(view, MotionEvent.ACTION_MOVE, w / 4, h / 2, w / 4 + span, h / 2);
        }
        touch2(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 4, h / 2, w / 4 + 200, h / 2);
        touch(view, MotionEvent.ACTION_UP, w / 4, h / 2);
        // Sampled just below the top border at the left quarter, where blue must still reach, so
        // the shrink stopped where the photo fills its cell.
        assertColorNear(Color.BLUE, draw(view).getPixel(w / 4, (int) view.borderWidth + 2));
    }

    @Test
    public void draggingTheShownDividerMovesTheCellEdge() {
        CollageView2 view = twoPhotoCollage();
        int w = view.getWidth(), h = view.getHeight();
        ((Activity) view.getContext()).findViewById(R.id.btnDividers).performClick();
        assertTrue(view.isBorderVisible);
        touch(view, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        // The edge moves from w / 2 to w / 4, so x = 3w/8, inside the left cell before, now reads
        // blue.
        touch(view, MotionEvent.ACTION_MOVE, w / 4, h / 2);
        assertColorNear(Color.BLUE, draw(view).getPixel(w * 3 / 8, h / 2)); // refitted while dragging
        touch(view, MotionEvent.ACTION_UP, w / 4, h / 2);
        ShadowLooper.idleMainLooper();
        // Borders are hidden again, so the last check covers the edge kept after the drag ended.
        view.isBorderVisible = false;
        assertColorNear(Color.BLUE, draw(view).getPixel(w * 3 / 8, h / 2));
    }

    @Test
    public void borderAndCornerControlsReachTheCollage() {
        CollageView2 view = twoPhotoCollage();
        Activity editor = (Activity) view.getContext();
        int w = view.getWidth(), h = view.getHeight();
        // Samples sit 2 pixels past the border width, inside a cell.
        int inset = (int) view.borderWidth + 2;
        assertColorNear(Color.BLUE, draw(view).getPixel(w / 2 + inset, h / 2));
        assertColorNear(Color.BLUE, draw(view).getPixel(w - inset, inset));

        ((SeekBar) editor.findViewById(R.id.seekBorder)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.seekCorner)).setProgress(50);
        // The seek bars write their progress straight into the static spacing and offset.
        assertEquals(20, BackgroundPresets.spacing);
        assertEquals(50, BackgroundPresets.offset);
        Bitmap shown = draw(view);
        // The earlier inset is reused here while the corner sample is recomputed from the new
        // border width; the right cell's centre must stay blue.
        assertColorNear(Color.RED, shown.getPixel(w / 2 + inset, h / 2));
        assertColorNear(Color.RED, shown.getPixel(w - (int) view.borderWidth - 2, (int) view.borderWidth + 2));
        assertColorNear(Color.BLUE, shown.getPixel(w * 3 / 4, h / 2));
    }

    @Test
    public void pickedPhotosKeepTheirExifRotationAndFitTheEditor() throws Exception {
        // A 4000 by 1000 red JPEG tagged as rotated 90 degrees.
        File turned = Photos.write("turned.jpg", Color.RED, 4000, 1000);
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, turned, Photos.write("blue.jpg", Color.BLUE, 100, 50));
        Bitmap photo = CollageActivity.bitmaps[0];
        // Rotated to 1000 by 4000, a 1:4 ratio, then scaled so the height equals screenWidth and
        // the width screenWidth / 4, each within 1 pixel; the small blue photo keeps its width of
        // 100.
        assertEquals(CollageActivity.screenWidth / 4, photo.getWidth(), 1);
        assertEquals(CollageActivity.screenWidth, photo.getHeight(), 1);
        assertEquals(100, CollageActivity.bitmaps[1].getWidth());
    }

    @Test
    public void theBackgroundBlurMixesNeighboursAndKeepsTheSource() {
        // Red for x below 50 and blue from 50 up, over a 100 by 10 bitmap.
        Bitmap source = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 10; y++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        // Far from the seam, at x 10 and x 90, the colours stay. At x 50 both red and blue exceed
        // 60, and the source still reads exact red at x 49, so the result is a separate bitmap.
        Bitmap blurred = BitmapProcessor.process(null, source, 5);
        assertColorNear(Color.RED, blurred.getPixel(10, 5));
        assertColorNear(Color.BLUE, blurred.getPixel(90, 5));
        int edge = blurred.getPixel(50, 5);
        assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);
        assertEquals(Color.RED, source.getPixel(49, 5));
    }

    @Test
    public void nothingPickedOrUnreadableFilesKeepTheFirstScreen() throws Exception {
        CollageActivity launcher = Screens.launch();
        // The button starts the picker, and a cancelled result leaves the start screen visible
        // with no toast.
        launcher.findViewById(R.id.btnPickPhotos).performClick();
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.startScreen).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        File broken = new File(launcher.getExternalCacheDir(), "broken.jpg");
        // One file holds non-image bytes and the other path doesn't exist. Neither loads, so the
        // editor shows err_process_img and keeps the start screen.
        java.nio.file.Files.write(broken.toPath(), "not an image".getBytes());
        Screens.pickPhotos(launcher, broken, new File(launcher.getExternalCacheDir(), "gone.jpg"));
        assertEquals(launcher.getString(R.string.err_process_img), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.startScreen).getVisibility());
    }
}
