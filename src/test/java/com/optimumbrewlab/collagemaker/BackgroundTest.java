/*
 * Robolectric tests that drive the collage editor's background controls and check the drawn pixels
 * of the collage view. The controls are two RecyclerViews: an options list, and a choices list
 * that appears for some options. `tap` and `item` share one layout routine: each tap scrolls,
 * forces a measure and layout of the list so the view holder at the position exists, clicks, and
 * idles the main looper so the listener's effect is applied before `draw` reads pixels. `halves`
 * builds a photo whose blur holds both red and blue, which tells the blurred background apart from
 * flat colours. The tests read and reset static state in BackgroundPresets, so the first test
 * resets it before launching.
 */
package com.optimumbrewlab.collagemaker;

import static com.optimumbrewlab.collagemaker.CollageEditorTest.assertColorNear;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.draw;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.nextLayout;
import static com.optimumbrewlab.collagemaker.CollageEditorTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.BackgroundPresets;
import unnamed.PieceView;
import unnamed.ShapeGridView;
import unnamed.SoloGridsView;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** Taps item `position` of a list, where its adapter listens (the thumbnail, or the whole item). */
    static void tap(RecyclerView list, int position) {
        // Scrolling first brings the position among the laid-out children, and `item` then forces
        // the layout that creates its view holder.
        list.scrollToPosition(position);
        View item = item(list, position);
        View thumbnail = item.findViewById(R.id.bgThumbnail);
        (thumbnail != null ? thumbnail : item).performClick();
        // Runs whatever the click posted, so the next draw already shows the new background.
        ShadowLooper.idleMainLooper();
    }

    /** A photo half red (left), half blue: its blur mixes the two where they meet. */
    static File halves() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red rectangle covers x 0 to 200 of the 400-wide bitmap, so the halves meet at x =
        // 200, where a blur yields pixels holding both red and blue.
        canvas.drawRect(0, 0, 200, 400, red);
        // Saved as a lossless PNG so the picked photo decodes to exactly these two colours.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "halves.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void eachBackgroundOptionChangesTheCollageBackground() throws Exception {
        // Puts the shared static presets back to their defaults, so taps made by earlier tests
        // don't change what option 2 starts from.
        BackgroundPresets.resetDefaults();
        CollageActivity editor = Screens.launch();
        Screens.pickPhotos(editor, halves(), Photos.write("green.png", Color.GREEN, 400, 400));
        View view = CollageEditorTest.collage(editor);
        RecyclerView options = (RecyclerView) editor.findViewById(R.id.bgOptions);
        RecyclerView choices = (RecyclerView) editor.findViewById(R.id.bgChoices);
        int w = view.getWidth(), h = view.getHeight();

        // With no tap yet, the pixel at the top centre must hold more than 60 of both red and
        // blue, so it comes from the blurred red-and-blue photo and not from a flat colour.
        int blurred = draw(view).getPixel(w / 2, 1);
        assertTrue(Color.red(blurred) > 60 && Color.blue(blurred) > 60);

        tap(options, 1);
        assertEquals(Color.WHITE, draw(view).getPixel(w / 2, 1));
        // Tapping option 2 twice gives black, then dark gray, so a repeated tap on it moves on to
        // another colour; the first tap's black is also stored in BackgroundPresets.savedColor.
        tap(options, 2);
        assertEquals(Color.BLACK, draw(view).getPixel(w / 2, 1));
        assertEquals(Color.BLACK, BackgroundPresets.savedColor);
        tap(options, 2);
        assertEquals(Color.DKGRAY, draw(view).getPixel(w / 2, 1));

        // Option 3 shows the choices list, with one item for each preset gradient.
        tap(options, 3);
        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals(BackgroundPresets.getGradients().size(), choices.getAdapter().getItemCount());
        tap(choices, 0); // #EAF599 at the bottom left to #7BF6F5 at the top right
        Bitmap shown = draw(view);
        // Sampled one pixel in from the corners; assertColorNear lets each channel differ by up to
        // 15.
        assertColorNear(0xFFEAF599, shown.getPixel(1, h - 2));
        assertColorNear(0xFF7BF6F5, shown.getPixel(w - 2, 1));

        // Option 0 hides the choices list again and must reproduce the exact earlier blurred
        // pixel.
        tap(options, 0);
        assertEquals(View.GONE, choices.getVisibility());
        assertEquals(blurred, draw(view).getPixel(w / 2, 1));

        // Option 5 fills the choices list from patternIds[1].
        tap(options, 5);
        assertEquals(BackgroundPresets.patternIds[1].length, choices.getAdapter().getItemCount());
        tap(choices, 2); // tiled from the view's corner
        Bitmap tile = BitmapFactory.decodeResource(editor.getResources(), BackgroundPresets.patternIds[1][2]);
        // The expected pixel is the tile column at w / 2 modulo the tile width: for example, with
        // w = 480 and a 100-pixel tile, column 240 of the view reads tile column 40, row 1.
        assertEquals(tile.getPixel(w / 2 % tile.getWidth(), 1), draw(view).getPixel(w / 2, 1));
    }

    @Test
    public void theSlantedShapeAndOnePhotoCollagesTakeEachBackground() throws Exception {
        // The same sequence runs on three collage view classes; SoloGridsView gets only the halves
        // photo, and the others also get the green one.
        for (Class<?> kind : new Class<?>[] {PieceView.class, ShapeGridView.class, SoloGridsView.class}) {
            CollageActivity editor = Screens.launch();
            if (kind == SoloGridsView.class) {
                Screens.pickPhotos(editor, halves());
            } else {
                Screens.pickPhotos(editor, halves(), Photos.write("green.png", Color.GREEN, 400, 400));
            }
            ShadowLooper.idleMainLooper();
            // Presses the Layout button until the editor shows a view of the wanted class.
            while (!kind.isInstance(shown(editor))) {
                nextLayout(editor);
            }
            View view = shown(editor);
            RecyclerView options = (RecyclerView) editor.findViewById(R.id.bgOptions);
            RecyclerView choices = (RecyclerView) editor.findViewById(R.id.bgChoices);
            // Each background is drawn into its own bitmap (white, black, the first gradient, the
            // third pattern, then blur), so the pixels can be compared position by position.
            tap(options, 1);
            Bitmap white = draw(view);
            tap(options, 2);
            Bitmap black = draw(view);
            tap(options, 3);
            tap(choices, 0);
            Bitmap gradient = draw(view);
            tap(options, 5);
            tap(choices, 2);
            Bitmap pattern = draw(view);
            tap(options, 0);
            Bitmap blur = draw(view);

            // where the background shows: white on White, black on the next Color
            int shown = 0, gradients = 0, patterns = 0, blurs = 0;
            // Samples every third pixel on both axes. A pixel counts as background only if it was
            // exactly white under White and exactly black under the next option, which leaves out
            // photo pixels.
            for (int x = 0; x < white.getWidth(); x += 3) {
                for (int y = 0; y < white.getHeight(); y += 3) {
                    if (white.getPixel(x, y) != Color.WHITE || black.getPixel(x, y) != Color.BLACK) {
                        continue;
                    }
                    shown++;
                    int g = gradient.getPixel(x, y); // #EAF599 to #7BF6F5
                    // Both gradient ends pass these bounds: green above 0xE8 (F5, F6), red below
                    // 0xF0 (EA, 7B) and blue below 0xFA (99, F5), so any blend between them passes
                    // too.
                    gradients += Color.green(g) > 0xE8 && Color.red(g) < 0xF0 && Color.blue(g) < 0xFA ? 1 : 0;
                    // A pattern pixel counts when it differs from the gradient at the same spot.
                    patterns += pattern.getPixel(x, y) != g ? 1 : 0;
                    int b = blur.getPixel(x, y); // the red and blue photo's
                    // A blur pixel must be non-transparent, have green below 60, and have red plus
                    // blue above 200, so it comes from the red-and-blue photo and not the green
                    // one.
                    blurs += Color.alpha(b) > 0 && Color.green(b) < 60 && Color.red(b) + Color.blue(b) > 200 ? 1 : 0;
                }
            }
            String name = kind.getSimpleName();
            // More than 20 sampled background pixels are needed, and each check must pass on more
            // than shown * 9 / 10 of them in integer division: for example, 50 shown needs 46 or
            // more.
            assertTrue(name + " shows its background", shown > 20);
            assertTrue(name + " gradient " + gradients + "/" + shown, gradients > shown * 9 / 10);
            assertTrue(name + " pattern " + patterns + "/" + shown, patterns > shown * 9 / 10);
            assertTrue(name + " blur " + blurs + "/" + shown, blurs > shown * 9 / 10);
        }
    }

    @Test
    public void selectionHighlightFollowsTheTap() {
        // Reuses the editor behind twoPhotoCollage, which has already been drawn once.
        CollageActivity editor = (CollageActivity) CollageEditorTest.twoPhotoCollage().getContext();
        int selected = ContextCompat.getColor(editor, R.color.colorAccent);
        RecyclerView options = (RecyclerView) editor.findViewById(R.id.bgOptions);
        tap(options, 1);
        // The tapped option's thumbnail takes the accent colour, and the option selected before
        // goes back to transparent, so one option is highlighted at a time.
        assertEquals(selected, thumbnailColor(options, 1));
        tap(options, 3);
        assertEquals(selected, thumbnailColor(options, 3));
        assertEquals(Color.TRANSPARENT, thumbnailColor(options, 1));

        // After option 3 the choices list holds gradients, whose highlight is on the item view's
        // own background rather than on a thumbnail.
        RecyclerView gradients = (RecyclerView) editor.findViewById(R.id.bgChoices);
        tap(gradients, 4);
        tap(gradients, 2);
        assertEquals(selected, ((ColorDrawable) item(gradients, 2).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) item(gradients, 4).getBackground()).getColor());
    }

    /** The list's item view at `position`, after the list has laid out its changes. */
    static View item(RecyclerView list, int position) {
        // Idles first so pending adapter changes are posted. It then measures the list at exactly
        // 2000 wide and at most 200 tall and lays it out, so view holders exist for the positions
        // that fit.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int thumbnailColor(RecyclerView list, int position) {
        // Assumes the thumbnail background is a ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) item(list, position).findViewById(R.id.bgThumbnail).getBackground()).getColor();
    }
}
