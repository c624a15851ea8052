/*
 * Singleton that owns one Volley RequestQueue, created lazily from the application context;
 * requests are added through addToRequestQueue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class RequestManager {
    private static RequestManager instance;
    private static Context appContext;
    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held.
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized, so concurrent first calls create a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public final <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public final RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }
}
