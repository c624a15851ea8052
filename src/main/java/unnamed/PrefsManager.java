package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {

    private static PrefsManager instance;
    public SharedPreferences preferences;
    public Context context;
    public SharedPreferences.Editor editor;
    public int retryCount = 0;

    public static PrefsManager getInstance() {
        if (instance == null)
            instance = new PrefsManager();

        return instance;
    }

    public final String getSessionToken() {
        return preferences.getString("session_token", null);
    }

    public final void setSessionToken(String sessionToken) {
        editor.putString("session_token", sessionToken);
        editor.commit();
    }

    public final void setDeviceRegistered(boolean value) {
        editor.putBoolean("is_device_register", value);
        editor.commit();
    }
}
