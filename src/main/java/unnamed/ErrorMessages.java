/*
 * Turns a Volley error into a sentence for the user. Timeouts, network errors and no-connection
 * errors get fixed texts. Server and auth failures use the "error" field of the JSON body when it
 * is present. Any other error uses its own message, which for an ApiError is the message that
 * GsonRequest set.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {

    /**
     * The argument must be a VolleyError, because the last branch casts it to that type.
     */
    public static String getErrorMessage(Object responseError) {
        String errorMessage = "";

        if (responseError instanceof TimeoutError) {
            errorMessage = "Application is unable to connect with server.";
        } else if (responseError instanceof ServerError || responseError instanceof AuthFailureError) {
            // Both error types share one path, which reads the body only for certain status codes.
            errorMessage = extractServerMessage(responseError);
        } else if (responseError instanceof NetworkError || responseError instanceof NoConnectionError) {
            errorMessage = "Application is unable to connect with internet.";
        } else {
            VolleyError mError = (VolleyError) responseError;
            errorMessage = mError.getMessage();
        }


        return errorMessage;
    }

    private static String extractServerMessage(Object responseError) {
        VolleyError mError = (VolleyError) responseError;
        NetworkResponse mResponse = mError.networkResponse;
        String errorMessage = "Application is unable to connect with server.";
        new StringBuilder("json = ").append(mResponse);
        // With no network response, or a status other than 404, 401 or 422, the generic server
        // text is returned. Example: a 422 body {"error":"Email taken"} gives "Email taken", while
        // a 500 gives the generic text.
        if (mResponse != null) {
            switch (mResponse.statusCode) {
                case 404:
                case 401:
                case 422:
                    try {

                        // Decoded with the platform default charset. A body that Gson cannot read
                        // as a map of strings throws, is caught and printed, and the generic text
                        // stays.
                        String json = new String(mResponse.data);
                        Map<String, String> result = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                        }.getType());
                        if (result != null && result.containsKey("error")) {
                            errorMessage = result.get("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
        return errorMessage;
    }
}
