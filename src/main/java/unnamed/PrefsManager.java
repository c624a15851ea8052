/*
 * Gives one shared handle on the default SharedPreferences of AppContextHolder.appContext, storing
 * the session token and a device-registered flag there through a single reused editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsManager {

    private static PrefsManager instance;
    public SharedPreferences preferences;
    public Context context;
    public SharedPreferences.Editor editor;
    public int retryCount = 0;

    public static PrefsManager getInstance() {
        // The instance is rebuilt whenever the held context is not the same object as the current
        // app context, so a new app context gets fresh preferences and a fresh editor.
        if (instance == null || instance.context != AppContextHolder.appContext) {
            instance = new PrefsManager();
            instance.context = AppContextHolder.appContext;
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(instance.context);
            instance.editor = instance.preferences.edit();
        }

        return instance;
    }

    public final String getSessionToken() {
        // Returns null until a token has been saved.
        return preferences.getString("session_token", null);
    }

    public final void setSessionToken(String sessionToken) {
        editor.putString("session_token", sessionToken);
        // commit writes to storage synchronously before returning, so this call blocks the calling
        // thread.
        editor.commit();
    }

    public final void setDeviceRegistered(boolean value) {
        editor.putBoolean("is_device_register", value);
        editor.commit();
    }
}
