package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.optimumbrewlab.collagemaker.R;

public final class ServerConfig {

	public static ServerConfig instance;
	/**
	 * Appended straight after the address. Example: with address A, the link list URL is A +
	 * ":9000/api/getLinkList".
	 */
	public final int port = 9000;

	public static final String REGISTER_DEVICE = "/api/registerDevice";
	public static final String LINK_LIST = "/api/getLinkList";
	public static final String IMAGE_LIST = "/api/getImageList";

	/** Posts `body` as JSON to the server's `route` (the address is R.string.server_address, then the port). */
	public <T> void send(Context context, String route, Object body, Class<T> type,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// The address must carry no trailing slash or port of its own, because ':' and the port
		// are appended directly.
		String url = context.getString(R.string.server_address) + ":" + port + route;
		RequestManager.getInstance(context).addToRequestQueue(
				new GsonRequest<>(url, new Gson().toJson(body), type, null, listener, errorListener));
	}

	/** Asks for the first page of one of the app's lists: the app's sub-category, for Android. */
	public <T> void requestList(Context context, String route, Class<T> type,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		ListRequest request = new ListRequest();
		request.setSubCategoryId(context.getResources().getInteger(R.integer.sub_category_id));
		request.setPlatform("Android");
		// Always page 1; this method never requests later pages.
		request.setPage(1);
		send(context, route, request, type, listener, errorListener);
	}
}
