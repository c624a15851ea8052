/*
 * Volley POST request that sends a JSON string body, adds an Accept: application/json header and
 * parses replies with Gson. Each reply is first read as ApiResponse to get its code. A 200 is
 * parsed into the requested class and delivered to the listener. Other codes become ApiError
 * values whose cause is a refreshed token (401 with an expired token), a user id (440, or any
 * other code whose type is "user", reported as 427) or an empty string. addParam values only
 * extend the cache key.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> responseClass;
    /**
     * Status code of the most recently parsed response.
     */
    private int statusCode;
    private final String requestBody;
    private final String bodyContentType;
    private final Response.Listener<T> listener;
    private Map<String, String> headers, extraParams = new HashMap<>();

    public GsonRequest(String url, String requestBody, Class<T> classType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {

        super(Method.POST, url, errorListener);
        this.requestBody = requestBody;
        responseClass = classType;
        this.headers = headers;
        this.listener = listener;
        bodyContentType = "application/json";
    }

    public final void addParam(String k, String value) {
        extraParams.put(k, value);
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        // getBytes with no charset uses the platform default, UTF-8 on Android; a null body sends
        // zero bytes.
        return requestBody != null ? requestBody.getBytes() : "".getBytes();
    }

    @Override
    public final String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : "application/json";
    }

    @Override
    public final String getCacheKey() {
        // Appends each extra param as key=value with no separator, in HashMap order. Example: a=b
        // and c=d give the URL followed by "a=bc=d" or "c=da=b".
        String cacheKey = super.getCacheKey();

        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                cacheKey += entry.getKey() + "=" + entry.getValue();
            }
        }
        return cacheKey;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A null or empty map is replaced with a fresh HashMap before put. A non-empty map from
        // the caller is changed in place.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {


        try {
            statusCode = response.statusCode;
            // Decodes with the charset named in the response headers.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // read the common status fields first
            ApiResponse errorResponse = gson.fromJson(json, ApiResponse.class);
            if (errorResponse == null) {
                return Response.error(new ParseError(response));
            }

            // Only code 200 is parsed into the caller's class. Its cache headers are kept for
            // Volley's cache.
            if (errorResponse.getCode() == 200) {
                return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));

            } else if (errorResponse.getCode() == 401 && errorResponse.isTokenExpire()) {
                // An expired session is recognised by code 401 plus the exact message. The new
                // token is passed as the ApiError cause, and the message becomes a fixed text.
                TokenResponse tokenResponse = gson.fromJson(json, TokenResponse.class);
                final String newToken = tokenResponse.getResponse().getSessionToken();
                return Response.error(new ApiError(401, "Application is unable to communicate with server", newToken));
            } else if (errorResponse.getCode() == 440) {
                /*Session logged out */
                UserStatusResponse sessionResponse = gson.fromJson(json, UserStatusResponse.class);
                // Code 440 carries the user id as the cause when the response has one; otherwise
                // the server's code and message come back with an empty cause.
                if (sessionResponse.getResponse() != null && sessionResponse.getResponse().userId != null) {
                    new StringBuilder("clearSessionResponse: ").append(sessionResponse.getResponse().userId);
                    int userId = sessionResponse.getResponse().userId;
                    return Response.error(new ApiError(440, errorResponse.getMessage(), String.valueOf(userId)));
                } else {
                    return Response.error(new ApiError(errorResponse.getCode(), errorResponse.getMessage(), ""));
                }

            } else {

                // For any other code, a type of "user" rewrites the error to code 427 with the
                // user id, or an empty string, as cause. Example: code 403, type "user" and userId
                // 7 give ApiError(427, message, "7").
                UserStatusResponse statusResponse = gson.fromJson(json, UserStatusResponse.class);
                if (statusResponse.getResponse() != null && statusResponse.getResponse().type != null && statusResponse.getResponse().type.equals("user")) {
                    new StringBuilder("activateAccResponse: ").append(statusResponse.getResponse().type);
                    Integer userId = statusResponse.getResponse().userId;
                    return Response.error(new ApiError(427, errorResponse.getMessage(), userId != null ? String.valueOf(userId) : ""));
                } else {
                    return Response.error(new ApiError(errorResponse.getCode(), errorResponse.getMessage(), ""));
                }

            }

        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON syntax problems both reach the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

}
