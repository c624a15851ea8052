/*
 * Gson model of a response whose "data" object holds an "image_list" array of ImageItem2,
 * alongside the fields ApiResponse contributes.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageListResponse extends ApiResponse {

    /**
     * Stays null when the JSON has no data object, and imageList stays null when image_list is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private ImageListData response;

    /**
     * @return The response
     */
    public ImageListData getResponse() {
        return response;
    }

    /**
     * @param response The response
     */
    public void setResponse(ImageListData response) {
        this.response = response;
    }


    public final class ImageListData {


        @SerializedName("image_list")
        @Expose
        public ArrayList<ImageItem2> imageList;

    }
}
