/*
 * Gson maps the reply's "data" object into response, with its user_id and type; getResponse
 * returns it, or null when the reply carries no data.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStatusResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private UserStatusData response;

    public UserStatusData getResponse() {
        return response;
    }

    public final class UserStatusData implements Serializable {

        @SerializedName("user_id")
        @Expose
        public Integer userId;

        @SerializedName("type")
        @Expose
        public String type;
    }
}
