/*
 * Holds image settings copied field by field from a Builder that has only public fields and no
 * build method. Callers fill a Builder and pass it to the constructor; later changes to the
 * Builder do not reach the config.
 */
package unnamed;

import android.content.Context;

public final class ImageConfig {
    public Context context;
    public int quality;
    public int width;

    private ImageLoader loader;

    public int height;

    public static final class Builder {
        public ImageLoader loader;

        public Context context;

        public int width;
        public int height;
        public int quality;

    }

    public ImageConfig(Builder builder) {
        this.loader = builder.loader;
        this.context = builder.context;
        this.width = builder.width;
        this.height = builder.height;
        this.quality = builder.quality;
    }
}
