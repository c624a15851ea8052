/*
 * Gson model for the "data" object of an expired-token reply. GsonRequest reads new_token from it
 * and passes that token as the cause of a 401 ApiError.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable {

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

        /**
         * Mapped from the "new_token" key. The Expose annotations matter only to a Gson set to
         * exclude unexposed fields, which GsonRequest's plain Gson is not.
         */
        @SerializedName("new_token")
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
