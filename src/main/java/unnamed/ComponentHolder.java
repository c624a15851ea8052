/*
 * Caches one AppComponent for the application context and rebuilds it only when none exists or the
 * application context differs.
 */
package unnamed;

import android.content.Context;

/** Holds the app's AppComponent. */
public final class ComponentHolder {

    private static AppComponent component;

    public static AppComponent get(Context context) {
        Context appContext = context.getApplicationContext();
        if (component == null || component.context != appContext) {
            component = new AppComponent(appContext);
        }
        return component;
    }
}
