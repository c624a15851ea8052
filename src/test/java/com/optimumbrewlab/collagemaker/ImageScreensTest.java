/*
 * Checks the screens that handle a finished image: saving from the collage editor, the share
 * screen, full-screen viewing and the ad banner. host() wraps a fragment and an image path in a
 * BaseFragmentActivity intent and opens it, and other tests reuse it. Saved output is checked by
 * comparing the decoded file with a fresh drawing of the view, sampling every seventh pixel in
 * both directions. The share test reads the shared image back through the content resolver, then
 * deletes the file to drive the error path.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;
import com.optimumbrewlab.collagemaker.ui.fragment.ShareImgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import unnamed.BaseFragment;
import unnamed.CollageView2;
import unnamed.FullScreenImageFragment;
import unnamed.ImageUtils;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /**
     * Static and package-private so other tests can open any fragment screen on a given image
     * path.
     */
    static BaseFragmentActivity host(BaseFragment fragment, String imagePath) {
        return Screens.open(BaseFragmentActivity.newIntent(RuntimeEnvironment.getApplication(), fragment, imagePath));
    }

    @Test
    public void saveWritesTheCollageWithoutHandlesAndOpensTheShareScreen() {
        CollageView2 view = CollageEditorTest.twoPhotoCollage();
        CollageActivity editor = (CollageActivity) view.getContext();
        editor.findViewById(R.id.btnDividers).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The saved file's path reaches the next screen under "img_path" inside the fragment
        // arguments bundle.
        String path = next.getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(view.getWidth(), saved.getWidth());
        // The reference drawing is made with isBorderVisible off, so the pixel comparison requires
        // the saved file to contain none of what that flag draws.
        view.isBorderVisible = false;
        Bitmap shown = CollageEditorTest.draw(view);
        // A 7-pixel stride keeps the comparison quick while still spreading samples over the whole
        // image.
        for (int x = 0; x < saved.getWidth(); x += 7) {
            for (int y = 0; y < saved.getHeight(); y += 7) {
                assertEquals(shown.getPixel(x, y), saved.getPixel(x, y));
            }
        }
        BaseFragmentActivity share = Screens.open(next);
        assertTrue(share.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShareImgFragment);
    }

    @Test
    public void shareScreenShowsTheImageSharesItAndOpensItFullScreen() throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File saved = new File(ImageUtils.saveImage(RuntimeEnvironment.getApplication(), image, "Collage", "saved",
                Bitmap.CompressFormat.PNG));
        BaseFragmentActivity share = host(new ShareImgFragment(), saved.getPath());
        ViewPager pager = (ViewPager) share.findViewById(R.id.imagePager);
        // The pager's first child is the page holding the saved image.
        View page = pager.getChildAt(0);
        assertNotNull(((ImageView) page.findViewById(R.id.imageView)).getDrawable());
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());

        share.findViewById(R.id.btnShareImg).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The receiving app can open the content URI only with this read grant.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI rather than a file path; reading it back must yield
        // the same 40x30 red bitmap.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            Bitmap received = BitmapFactory.decodeStream(in);
            assertEquals(40, received.getWidth());
            assertEquals(30, received.getHeight());
            assertEquals(Color.RED, received.getPixel(20, 15));
        }

        // Tapping the page opens the full-screen viewer on the same file.
        page.performClick();
        BaseFragmentActivity full = Screens.open(shadowOf(share).getNextStartedActivity());
        assertTrue(full.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FullScreenImageFragment);
        assertTrue(((SubsamplingScaleImageView) full.findViewById(R.id.finalImg)).hasImage());
        assertEquals(View.GONE, full.findViewById(R.id.progressBar).getVisibility());

        // With the file gone, sharing must show the err_no_img toast and start no activity.
        assertTrue(saved.delete());
        share.findViewById(R.id.btnShareImg).performClick();
        assertEquals(share.getString(R.string.err_no_img), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void bannerShowsUnlessTheAdFreePurchaseWasMade() {
        File saved = Photos.write("banner.png", Color.RED, 10, 10);
        BaseFragmentActivity full = host(new FullScreenImageFragment(), saved.getPath());
        // Idling lets posted work settle the ad view's visibility before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, full.findViewById(R.id.adView).getVisibility());

        // commit writes at once, so the newly hosted screen reads the purchase flag and hides the
        // banner.
        PrefsManager.getInstance().editor.putBoolean("is_purchased_ad_free", true).commit();
        full = host(new FullScreenImageFragment(), saved.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, full.findViewById(R.id.adView).getVisibility());
    }
}
