/*
 * A Volley success listener for a device-registration request: each ApiResponse it receives marks
 * the device as registered through the shared PrefsManager.
 */
package unnamed;

import com.android.volley.Response;

public final class DeviceRegisteredListener implements Response.Listener<ApiResponse> {
	final ServerConfig config;
	
	public DeviceRegisteredListener(ServerConfig config) {

		this.config = config;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		// message is built but never written out
		new StringBuilder("Response: Device Id: ").append(response.getMessage());
		PrefsManager.getInstance().setDeviceRegistered(true);
	}
}
