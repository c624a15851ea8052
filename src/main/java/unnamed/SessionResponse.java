/*
 * Gson model of a response whose "data" object carries a "token" string, read as
 * getResponse().getSessionToken(), next to the fields ApiResponse adds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionResponse extends ApiResponse{


    @SerializedName("data")
    @Expose
    private SessionData response;

    public SessionData getResponse() {
        return response;
    }

    public void setResponse(SessionData response) {
        this.response = response;
    }


    public final class SessionData implements Serializable {

        @SerializedName("token")
        @Expose
        private String sessionToken;

        public final String getSessionToken() {
            return sessionToken;
        }

        public final void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

    }
}
