/*
 * Robolectric tests of text stickers in the collage editor. Each test launches the editor with two
 * picked 400x400 photos and adds a text sticker through the text button and its dialog. It then
 * checks the shown text and re-editing, moving, scaling, rotating and deleting with the handles,
 * and the saved image. The helpers run in a fixed order: click the button, answer the latest
 * dialog, then idle the main looper so posted work runs before any assertion.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** The sticker's inner box (its text), as in StickerView. */
    private static final int PADDING = 12;

    private static CollageActivity editor() {
        CollageActivity editor = Screens.launch();
        Screens.pickPhotos(editor, Photos.write("red.jpg", Color.RED, 400, 400),
                Photos.write("blue.jpg", Color.BLUE, 400, 400));
        return editor;
    }

    /** Answers the text dialog that shows with the text. */
    private static void answer(String text) {
        // Takes the most recent AlertDialog, so call this right after the action that shows one;
        // the isShowing check fails early if that action showed none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the caller sees the sticker already updated.
        ShadowLooper.idleMainLooper();
    }

    private static StickerView addText(CollageActivity editor, String text) {
        editor.findViewById(R.id.btnText).performClick();
        answer(text);
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.collageFrame);
        // Relies on the new sticker being added as the frame's last child; a view added after it
        // would be returned instead.
        return (StickerView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /** A drag of a sticker's part by (dx, dy) from its centre, in screen coordinates as touches have them. */
    private static void drag(View part, float dx, float dy) {
        int[] at = new int[2];
        part.getLocationOnScreen(at);
        // The part's centre on screen. For example, a part at screen (10, 20) sized 40x30 gives
        // (30, 35), and a drag of (100, 50) ends the move and the up at (130, 85).
        float x = at[0] + part.getWidth() / 2f, y = at[1] + part.getHeight() / 2f;
        touch(part, MotionEvent.ACTION_DOWN, x, y);
        touch(part, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(part, MotionEvent.ACTION_UP, x + dx, y + dy);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts pixels in the half-open box [left, right) x [top, bottom) whose three channels all
     * exceed 230, with alpha ignored. The box must lie inside the bitmap, since getPixel throws
     * outside it.
     */
    private static int whitePixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = bitmap.getPixel(x, y);
                count += Color.red(c) > 230 && Color.green(c) > 230 && Color.blue(c) > 230 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void theTextActionAddsAStickerShowingItsTextAndADoubleTapChangesIt() {
        CollageActivity editor = editor();
        StickerView sticker = addText(editor, "Hello");
        assertEquals("Hello", sticker.getFitView().getText().toString());
        // Counting only inside PADDING + 4 leaves out the white frame line at PADDING (see the
        // save test), so only drawn text can reach the count.
        int inset = PADDING + 4;
        assertTrue(whitePixels(CollageEditorTest.draw(sticker), inset, inset,
                sticker.getWidth() - inset, sticker.getHeight() - inset) > 20);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View text = sticker.getFitView();
        touch(text, MotionEvent.ACTION_DOWN, 1, 1);
        touch(text, MotionEvent.ACTION_UP, 1, 1);
        // A single tap opens nothing, so the latest dialog is still the one answered in addText
        // and no longer showing; only the second tap opens a new one, prefilled with the current
        // text.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        touch(text, MotionEvent.ACTION_DOWN, 1, 1);
        touch(text, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("Hello", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView())
                .getText().toString());
        answer("Goodbye, world");
        assertEquals("Goodbye, world", sticker.getFitView().getText().toString());
    }

    @Test
    public void theHandlesMoveScaleRotateAroundTheCentreAndRemoveTheSticker() {
        CollageActivity editor = editor();
        StickerView sticker = addText(editor, "Hello");
        // The sticker ends exactly at (100, 50), so it starts at the frame's origin and follows
        // the finger one for one.
        drag(sticker.getFitView(), 100, 50);
        assertEquals(100, sticker.getX(), 0);
        assertEquals(50, sticker.getY(), 0);

        int size = sticker.getWidth();
        // The scale handle changes width and height by the drag's dx in pixels, not by a ratio:
        // from size s, +20 gives s + 20, and a later -10 gives s + 10.
        drag(sticker.findViewWithTag("img_scale"), 20, 20);
        assertEquals(size + 20, sticker.getWidth());
        assertEquals(size + 20, sticker.getHeight());
        drag(sticker.findViewWithTag("img_scale"), -10, -10);
        assertEquals(size + 10, sticker.getWidth());

        // the rotate handle sits at 135 degrees from the centre: dragged to 45 degrees, a quarter turn back
        View rotate = sticker.findViewWithTag("img_rotate");
        int[] at = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(at);
        // The sticker's centre on screen is the parent's screen position plus the sticker's x and
        // y plus half its size.
        float cx = at[0] + sticker.getX() + sticker.getWidth() / 2f, cy = at[1] + sticker.getY() + sticker.getHeight() / 2f;
        touch(rotate, MotionEvent.ACTION_DOWN, cx - 30, cy + 30);
        touch(rotate, MotionEvent.ACTION_MOVE, cx + 30, cy + 30);
        // Only DOWN and MOVE are sent, so the rotation is read while the gesture is still going
        // on; the angle is allowed within 0.5 degrees.
        assertEquals(-90, sticker.getRotation(), 0.5);

        sticker.findViewWithTag("img_delete").performClick();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.collageFrame);
        assertEquals(-1, frame.indexOfChild(sticker));
        // After the delete click the frame holds one child, the only view it had besides the
        // sticker.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void theSavedImageHasTheTextWhereTheStickerIsAndNoHandles() {
        CollageActivity editor = editor();
        StickerView sticker = addText(editor, "Hello");
        drag(sticker.getFitView(), 100, 50);
        Bitmap shown = CollageEditorTest.draw(sticker);
        int w = sticker.getWidth(), h = sticker.getHeight();
        // On screen the sticker draws a white frame line at x = PADDING, halfway down.
        assertEquals(Color.WHITE, shown.getPixel(PADDING, h / 2)); // the frame around the text

        editor.findViewById(R.id.btnSave).performClick();
        // Saving starts another activity. The saved file's path travels in that intent's fragment
        // arguments under "img_path".
        String path = shadowOf(editor).getNextStartedActivity()
                .getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        int inset = PADDING + 4;
        // The saved image uses frame coordinates, so the text sits at the sticker's offset. For a
        // sticker of width w, the text box spans x from 116 up to 100 + w - 16.
        assertTrue(whitePixels(saved, 100 + inset, 50 + inset, 100 + w - inset, 50 + h - inset) > 20);
        // A two-pixel strip where the screen showed the white frame holds no white here, so the
        // frame is left out of the saved image.
        assertEquals(0, whitePixels(saved, 100 + PADDING, 50 + PADDING, 100 + PADDING + 2, 50 + h - PADDING));
        // Nothing white lies left of the sticker's x of 100, so no handle or other sticker part is
        // drawn there.
        assertEquals(0, whitePixels(saved, 0, 0, 100, saved.getHeight()));
        // The red photo still shows at (50, 150) under the sticker's text.
        CollageEditorTest.assertColorNear(Color.RED, saved.getPixel(50, 150));
    }
}
