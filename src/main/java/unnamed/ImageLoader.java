package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/** Loads images into views: a file or asset path, an http URL, or a drawable resource. */
public interface ImageLoader {

    interface Callback {
        void onSuccess();

        void onFailure();
    }

    /** A path (offline) or an http URL (online); null fails. */
    void load(ImageView view, String path, ImageLoadListener<Drawable> listener);

    void load(ImageView view, String path, Callback callback);

    /** An http URL. */
    void loadImage(ImageView view, String url, ImageLoadListener<Drawable> listener);

    /** A file path ("file://" optional) or an asset path ("file:///android_asset/..."). */
    void loadOfflineImage(ImageView view, String path, ImageLoadListener<Drawable> listener);

    void loadDrawable(ImageView view, @DrawableRes int drawableRes);
}
