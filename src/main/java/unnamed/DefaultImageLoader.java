/*
 * Loads images into ImageViews. A path that ImageUtils.isUrl accepts goes through
 * ImageLoader2.fetchBitmap, and asset and file paths are decoded on the calling thread. Every
 * route ends in show, which sets the bitmap and calls onSuccess, or calls onFailure when nothing
 * was decoded. The Callback overload wraps a plain callback as an ImageLoadListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;

public class DefaultImageLoader implements ImageLoader {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;

    public DefaultImageLoader(Context context) {
        // Keeps the application context, so the loader doesn't hold on to an activity passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(ImageView view, String path, ImageLoadListener<Drawable> listener) {
        // A null path goes to loadOfflineImage, which then reports failure.
        if (path != null && ImageUtils.isUrl(path)) {
            loadImage(view, path, listener);
        } else {
            loadOfflineImage(view, path, listener);
        }
    }

    @Override
    public void load(ImageView view, String path, final Callback callback) {
        load(view, path, new ImageLoadListener<Drawable>() {
            @Override
            public boolean onSuccess() {
                callback.onSuccess();
                return false;
            }

            @Override
            public boolean onFailure() {
                callback.onFailure();
                return false;
            }
        });
    }

    @Override
    public void loadImage(final ImageView view, String url, final ImageLoadListener<Drawable> listener) {
        // A null URL fails at once, without sending a request.
        if (url == null) {
            listener.onFailure();
            return;
        }
        ImageLoader2.fetchBitmap(context, url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                show(view, bitmap, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void loadOfflineImage(ImageView view, String path, ImageLoadListener<Drawable> listener) {
        Bitmap bitmap = null;
        if (path != null && path.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing asset leaves bitmap null, so show reports failure.
                e.printStackTrace();
            }
        } else if (path != null) {
            bitmap = BitmapFactory.decodeFile(path.replaceFirst("^file://", ""));
        }
        show(view, bitmap, listener);
    }

    @Override
    public void loadDrawable(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /**
     * The view changes only on success, so a failed load leaves the previous image in place.
     */
    private static void show(ImageView view, Bitmap bitmap, ImageLoadListener<Drawable> listener) {
        if (bitmap == null) {
            listener.onFailure();
        } else {
            view.setImageBitmap(bitmap);
            listener.onSuccess();
        }
    }
}
