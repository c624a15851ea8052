/*
 * Holds the application context and returns a new ImageLoader2 on each imageLoader call;
 * ComponentHolder creates it.
 */
package unnamed;

import android.content.Context;

/** The app's shared services. */
public final class AppComponent {

    final Context context;

    AppComponent(Context context) {
        this.context = context;
    }

    public ImageLoader2 imageLoader() {
        return new ImageLoader2(context);
    }
}
