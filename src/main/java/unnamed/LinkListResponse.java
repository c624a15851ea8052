/*
 * Gson model of a response whose "data" object holds a "link_list" array of LinkItem, next to the
 * fields inherited from ApiResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LinkListResponse extends ApiResponse {

    /**
     * Null when the JSON lacks a data object; linkList inside it is likewise null when link_list
     * is absent.
     */
    @SerializedName("data")
    @Expose
    private LinkListData response;

    /**
     *
     * @return
     * The response
     */
    public LinkListData getResponse() {
        return response;
    }

    /**
     *
     * @param response
     * The response
     */
    public void setResponse(LinkListData response) {
        this.response = response;
    }


    public final class LinkListData {

        @SerializedName("link_list")
        @Expose
        public ArrayList<LinkItem> linkList;
    }
}
