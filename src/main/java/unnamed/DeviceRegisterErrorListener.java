/*
 * Volley error callback that, on any failed request, sets the device-registered flag in
 * PrefsManager to false; the error's content changes nothing else.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DeviceRegisterErrorListener implements Response.ErrorListener {
	final ServerConfig config;
	
	public DeviceRegisterErrorListener(ServerConfig config) {

		this.config = config;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		PrefsManager.getInstance().setDeviceRegistered(false);
		// message is built but never written out
		new StringBuilder("Response:").append(error.getMessage());
	}
}
