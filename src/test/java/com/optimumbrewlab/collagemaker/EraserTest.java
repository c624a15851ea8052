/*
 * Robolectric tests for EraserActivity, opened from the collage editor's Eraser button on the
 * first picked photo. Helpers turn bitmap fractions into view touches: `drag` reads the
 * TouchImageView's zoom and translation and adds EraserFragment.touchOffsetY, so a point lands
 * where the tool applies. `shown` returns the working bitmap, so one reference also reflects later
 * edits. `eraserController` makes the eraser's AsyncTasks run inline, so after the main looper
 * idles the effects of a tap or a save can be read. Tests cover the erase and restore brushes,
 * undo, redo and reset, the magic fill and its tolerance, the lasso, zoom panning, the background
 * toggle, PNG save and a permission answer after recreation.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.assertColorNear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.photoeditorlib.EraserActivity;
import com.optimumbrewlab.collagemaker.photoeditorlib.view.TouchImageView;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;
import com.optimumbrewlab.collagemaker.ui.fragment.ShareImgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.EraserFragment;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {

    /** The launcher with `first` and a second photo picked, then the editor's eraser on the first. */
    static EraserActivity openEraser(File first) {
        // The activity returned has already been set up.
        return eraserController(first).get();
    }

    static ActivityController<EraserActivity> eraserController(File first) {
        CollageActivity launcher = Screens.launch();
        Screens.pickPhotos(launcher, first, Photos.write("blue.jpg", Color.BLUE, 100, 100));
        // The Eraser button starts EraserActivity by intent; the test checks the target class,
        // then builds the activity itself from that intent.
        launcher.findViewById(R.id.btnEraser).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), intent.getComponent().getClassName());
        // the eraser's AsyncTasks run where they are started; their results arrive through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(EraserActivity.class, intent).setup();
    }

    /** A red PNG with rectangles {left, top, right, bottom (fractions), colour} on it, transparent ones too. */
    static File photo(String name, float[]... rects) {
        // A 200 by 200 bitmap, so rectangle fractions are scaled by 200: {0.1, 0.1, 0.3, 0.3}
        // covers pixels 20 to 60.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        // SRC replaces each pixel, alpha included, so a TRANSPARENT rectangle punches a hole
        // instead of leaving the red under it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        for (float[] rect : rects) {
            paint.setColor((int) rect[4]);
            canvas.drawRect(rect[0] * 200, rect[1] * 200, rect[2] * 200, rect[3] * 200, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    static TouchImageView imageView(EraserActivity eraser) {
        return (TouchImageView) eraser.findViewById(R.id.imgTouchView);
    }

    /** What the eraser shows: its working bitmap. */
    static Bitmap shown(EraserActivity eraser) {
        // Assumes a BitmapDrawable. The bitmap returned is the one edits are made on, so a test
        // can hold it and read it after later clicks.
        return ((BitmapDrawable) imageView(eraser).getDrawable()).getBitmap();
    }

    /** The pixel at a fraction of the bitmap's width and height. */
    static int at(Bitmap bitmap, float x, float y) {
        // Fractions map by truncation: 0.5 of 200 is column 100, and 0.999 gives 199, the last
        // column.
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    static void touch(EraserActivity eraser, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        imageView(eraser).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A finger that puts the tool on the bitmap points (fractions) one after the other: the view
     * point of a bitmap point, as the image is zoomed and moved, with the brush's offset below it.
     */
    static void drag(EraserActivity eraser, float... points) {
        Bitmap bitmap = shown(eraser);
        float zoom = imageView(eraser).getCurrentZoom();
        PointF trans = imageView(eraser).getTranslation();
        // Points come as x, y pairs, and `last` is the x index of the final pair. The first pair
        // sends DOWN, the rest send MOVE, and UP repeats the final point, so a single pair is a
        // tap.
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            float x = trans.x + points[i] * bitmap.getWidth() * zoom;
            // For example, with zoom 2, translation (10, 0) and offset 40, the point (0.5, 0.5) on
            // a 200-pixel bitmap becomes view (210, 240).
            float y = trans.y + points[i + 1] * bitmap.getHeight() * zoom + EraserFragment.touchOffsetY;
            touch(eraser, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == last) {
                touch(eraser, MotionEvent.ACTION_UP, x, y);
            }
        }
        // Applies what the finger's UP posted.
        ShadowLooper.idleMainLooper();
    }

    static void click(EraserActivity eraser, int id) {
        eraser.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean erased(Bitmap bitmap, float x, float y) {
        // Only fully transparent pixels count as erased.
        return Color.alpha(at(bitmap, x, y)) == 0;
    }

    @Test
    public void brushErasesUnderItsOffsetAndSizeAndUndoRedoResetFollow() {
        EraserActivity eraser = openEraser(Photos.write("red.png", Color.RED, 200, 200));
        ((SeekBar) eraser.findViewById(R.id.seekOffset)).setProgress(40);
        ((SeekBar) eraser.findViewById(R.id.seekSize)).setProgress(0);
        // Offset progress 40 gives a touch offset of 40; size 0 is the smallest brush.
        assertEquals(40, EraserFragment.touchOffsetY);
        drag(eraser, 0.2f, 0.5f, 0.5f, 0.5f, 0.8f, 0.5f);
        Bitmap shown = shown(eraser);
        // The stroke along y = 0.5 erases there but not 20 pixels above or below, so at size 0 the
        // brush is less than 40 pixels tall.
        assertTrue(erased(shown, 0.5f, 0.5f));
        assertColorNear(Color.RED, at(shown, 0.5f, 0.6f));
        assertColorNear(Color.RED, at(shown, 0.5f, 0.4f));
        Button undo = (Button) eraser.findViewById(R.id.btnUndo);
        // The undo label shows the number of undoable steps: one stroke makes 1.
        assertEquals(eraser.getString(R.string.eraser_undo, 1), undo.getText().toString());

        // Undo is read back with no idle in between, so its change to the bitmap is immediate.
        undo.performClick();
        assertColorNear(Color.RED, at(shown, 0.5f, 0.5f));
        assertEquals(eraser.getString(R.string.eraser_undo, 0), undo.getText().toString());
        click(eraser, R.id.btnRedo);
        assertTrue(erased(shown, 0.5f, 0.5f));

        // Reset brings back the photo and sets the undo count back to 0.
        click(eraser, R.id.btnReset);
        assertColorNear(Color.RED, at(shown, 0.5f, 0.5f));
        assertEquals(eraser.getString(R.string.eraser_undo, 0), undo.getText().toString());
    }

    @Test
    public void restoreBrushPaintsTheErasedPhotoBack() {
        EraserActivity eraser = openEraser(photo("clear.png", new float[] {0.1f, 0.1f, 0.3f, 0.3f, Color.TRANSPARENT}));
        Bitmap shown = shown(eraser);
        // The transparent rectangle in the PNG arrives erased.
        assertTrue(erased(shown, 0.2f, 0.2f));
        click(eraser, R.id.btnRestore);
        assertFalse(erased(shown, 0.2f, 0.2f)); // restore mode tints what is not there
        click(eraser, R.id.btnErase);
        assertTrue(erased(shown, 0.2f, 0.2f));
        assertColorNear(Color.RED, at(shown, 0.5f, 0.5f));

        // An erase stroke from 0.2 to 0.8, then a restore stroke from 0.4 to 0.6: the middle is
        // red again while 0.25 stays erased.
        drag(eraser, 0.2f, 0.5f, 0.8f, 0.5f);
        assertTrue(erased(shown, 0.5f, 0.5f));
        click(eraser, R.id.btnRestore);
        drag(eraser, 0.4f, 0.5f, 0.6f, 0.5f);
        click(eraser, R.id.btnErase);
        assertColorNear(Color.RED, at(shown, 0.5f, 0.5f));
        assertTrue(erased(shown, 0.25f, 0.5f));
    }

    @Test
    public void magicEraseClearsTheTappedColourToTheEdgesAndTheToleranceSliderFillsAgain() {
        // Differs from the background red by 55 in the red channel, which decides whether a
        // tolerance takes it in.
        int darkRed = Color.rgb(200, 0, 0);
        EraserActivity eraser = openEraser(photo("areas.png", new float[] {0.5f, 0.5f, 0.75f, 0.75f, Color.BLUE},
                new float[] {0.1f, 0.6f, 0.3f, 0.8f, darkRed}));
        click(eraser, R.id.btnMagic);
        // In magic mode the size slider sets the tolerance.
        SeekBar tolerance = (SeekBar) eraser.findViewById(R.id.seekSize);
        tolerance.setProgress(30);
        // Clears the invalidation flag, so the check after the tap proves the tap redrew the view.
        shadowOf(imageView(eraser)).clearWasInvalidated();
        // A single point, which is a tap near the top-left corner.
        drag(eraser, 0.05f, 0.05f);
        assertTrue(shadowOf(imageView(eraser)).wasInvalidated());
        Bitmap shown = shown(eraser);
        // Samples the left, right, top and bottom edges, so the fill from the corner spread over
        // the whole red area; dark red and blue survive at tolerance 30.
        for (float edge : new float[] {0, 0.999f}) {
            assertTrue(erased(shown, edge, 0.3f));
            assertTrue(erased(shown, 0.3f, edge));
        }
        assertColorNear(darkRed, at(shown, 0.2f, 0.7f));
        assertColorNear(Color.BLUE, at(shown, 0.6f, 0.6f));

        // Raising the tolerance to 80 and idling refills from the same tap: dark red is erased too
        // and blue still stays. One undo brings both reds back.
        tolerance.setProgress(80);
        ShadowLooper.idleMainLooper();
        assertTrue(erased(shown, 0.2f, 0.7f));
        assertTrue(erased(shown, 0, 0.3f));
        assertColorNear(Color.BLUE, at(shown, 0.6f, 0.6f));
        click(eraser, R.id.btnUndo);
        assertColorNear(darkRed, at(shown, 0.2f, 0.7f));
        assertColorNear(Color.RED, at(shown, 0, 0.3f));
    }

    @Test
    public void lassoKeepsOnlyTheInside() {
        EraserActivity eraser = openEraser(Photos.write("red.png", Color.RED, 200, 200));
        click(eraser, R.id.btnLasso);
        // Five points close a square from 0.3 to 0.7; the inside is kept and everything outside it
        // is erased.
        drag(eraser, 0.3f, 0.3f, 0.7f, 0.3f, 0.7f, 0.7f, 0.3f, 0.7f, 0.3f, 0.3f);
        Bitmap shown = shown(eraser);
        assertColorNear(Color.RED, at(shown, 0.5f, 0.5f));
        assertTrue(erased(shown, 0.1f, 0.5f));
        assertTrue(erased(shown, 0.5f, 0.9f));
    }

    @Test
    public void zoomToolPansWithoutErasingAndTheBackgroundToggles() {
        EraserActivity eraser = openEraser(Photos.write("red.png", Color.RED, 200, 200));
        click(eraser, R.id.btnZoom);
        PointF before = imageView(eraser).getTranslation();
        touch(eraser, MotionEvent.ACTION_DOWN, 100, 100);
        // With the zoom tool the translation moves by the raw finger delta, (30, 20), and nothing
        // is erased.
        touch(eraser, MotionEvent.ACTION_MOVE, 130, 120);
        touch(eraser, MotionEvent.ACTION_UP, 130, 120);
        PointF after = imageView(eraser).getTranslation();
        assertEquals(before.x + 30, after.x, 0.01f);
        assertEquals(before.y + 20, after.y, 0.01f);
        assertColorNear(Color.RED, at(shown(eraser), 0.5f, 0.5f));
        // Back in erase mode a drag erases again.
        click(eraser, R.id.btnErase);
        drag(eraser, 0.2f, 0.5f, 0.8f, 0.5f);
        assertTrue(erased(shown(eraser), 0.5f, 0.5f));

        // Each press toggles the container background between the eraser_bg colour and none.
        click(eraser, R.id.btnBg);
        assertEquals(eraser.getResources().getColor(R.color.eraser_bg),
                ((ColorDrawable) eraser.findViewById(R.id.container_view).getBackground()).getColor());
        click(eraser, R.id.btnBg);
        assertNull(eraser.findViewById(R.id.container_view).getBackground());
    }

    @Test
    public void savedPngKeepsTheTransparencyAndTheShareScreenOpensOnIt() {
        // Granting storage access first lets the save go ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EraserActivity eraser = openEraser(Photos.write("red.png", Color.RED, 200, 200));
        drag(eraser, 0.2f, 0.5f, 0.8f, 0.5f);
        // Saved while in restore mode: the file still has the hole at the centre, so the
        // restore-mode tint is not written into it.
        click(eraser, R.id.btnRestore);
        shadowOf(eraser).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(eraser).getNextStartedActivity();
        // The next activity receives the saved path inside the fragment-args bundle.
        String path = next.getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path");
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertTrue(erased(saved, 0.5f, 0.5f));
        // Below the stroke the saved pixel is fully opaque red.
        assertEquals(255, Color.alpha(at(saved, 0.5f, 0.8f)));
        assertColorNear(Color.RED, at(saved, 0.5f, 0.8f));
        assertTrue(eraser.isFinishing());
        // Gives the save one second of looper time, after which the saving flag must be clear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(EraserFragment.isSaving);

        // Opens the share screen from that intent; its fragment in R.id.container gets the same
        // path.
        BaseFragmentActivity share = Screens.open(next);
        ShareImgFragment shareImg = (ShareImgFragment) share.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(path, shareImg.getArguments().getString("img_path"));
    }

    @Test
    public void permissionAnswerOnTheRotatedScreenReportsTheSaveFailedAndGivesSaveBack() {
        ActivityController<EraserActivity> controller = eraserController(Photos.write("red.png", Color.RED, 200, 200));
        // No permission is granted here, so saving asks for it and the request is captured for the
        // answer below.
        shadowOf(controller.get()).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();

        EraserActivity rotated = controller.recreate().get(); // the answer reaches the new screen's fragment
        int granted = PackageManager.PERMISSION_GRANTED;
        // Both permissions are granted on the recreated activity. The save still reports
        // err_save_img in a snackbar, isSaving clears, and the save menu item is visible again.
        rotated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {granted, granted});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(rotated.getString(R.string.err_save_img),
                ((TextView) rotated.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(EraserFragment.isSaving);
        assertTrue(((Toolbar) rotated.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
    }
}
