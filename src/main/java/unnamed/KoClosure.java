package unnamed;

import com.android.volley.Response;

public final class KoClosure implements Response.Listener {
	final ServerConfig config;
	
	public KoClosure(ServerConfig config) {

		this.config = config;
	}

	@Override
	public final void onResponse(Object response) {
		// message is built but never written out
		new StringBuilder("Response: Device Id: ").append(((ApiResponse) response).getMessage());
		PrefsManager.getInstance().setDeviceRegistered(true);
	}
}
