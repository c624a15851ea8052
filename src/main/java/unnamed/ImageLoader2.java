package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

/** Loads one image as a Bitmap: load(path).prepare().into(callback). Paths come from ImageUtils.toLoadPath. */
public final class ImageLoader2 {

    private static final String TAG = ImageLoader2.class.getSimpleName();
    private final Context context;
    private String path;

    ImageLoader2(Context context) {
        this.context = context;
    }

    /** Fetches an http(s) image at its own size through the app's Volley queue. */
    static void fetchBitmap(Context context, String url, Response.Listener<Bitmap> listener,
                            Response.ErrorListener errorListener) {
        RequestManager.getInstance(context).addToRequestQueue(new ImageRequest(url, listener, 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener));
    }

    public ImageLoader2 load(String path) {
        this.path = path;
        return this;
    }

    /** Nothing to prepare: the image is decoded at its own size. */
    public ImageLoader2 prepare() {
        return this;
    }

    /** The callback gets the Bitmap on the UI thread; a failed load is logged and not reported. */
    public void into(final ImageCallback callback) {
        if (ImageUtils.isUrl(path)) {
            fetchBitmap(context, path, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    callback.onResult(bitmap, null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.w(TAG, "Could not load " + path, error);
                }
            });
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path.replaceFirst("^file://", ""));
        if (bitmap == null) {
            Log.w(TAG, "Could not load " + path);
        } else {
            callback.onResult(bitmap, null);
        }
    }
}
