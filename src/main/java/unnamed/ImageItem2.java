/*
 * Gson model of one entry in ImageListResponse's image_list. It holds an id, a limit, an offline
 * flag and two sets of image references, the display set and the original set, each with original,
 * thumbnail and compressed forms. Values are only stored and returned; nothing here checks or
 * derives them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageItem2 implements Serializable {

    /**
     * Boxed Integer, so when the JSON omits img_id or max_limit these stay null, and unboxing them
     * into an int without a check throws NullPointerException.
     */
    @SerializedName("img_id")
    @Expose
    private Integer imgId;

    @SerializedName("max_limit")
    @Expose
    private Integer maxLimit;


    /**
     * Image references are kept as plain strings exactly as received; no format is enforced.
     */
    @SerializedName("display_original_img")
    @Expose
    private String displayOriginalImg;

    @SerializedName("display_thumbnail_img")
    @Expose
    private String displayThumbnailImg;

    @SerializedName("display_compressed_img")
    @Expose
    private String displayCompressedImg;

    @SerializedName("original_original_img")
    @Expose
    private String originalOriginalImg;

    @SerializedName("original_thumbnail_img")
    @Expose
    private String originalThumbnailImg;

    @SerializedName("original_compressed_img")
    @Expose
    private String originalCompressedImg;

    /**
     * The initializer runs in the implicit no-arg constructor, which Gson uses, so an entry
     * without is_offline reads as false.
     */
    @SerializedName("is_offline")
    @Expose
    private boolean isOffline = false;

    public final String getDisplayCompressedImg() {
        return displayCompressedImg;
    }

    public final String getDisplayOriginalImg() {
        return displayOriginalImg;
    }

    public final String getDisplayThumbnailImg() {
        return displayThumbnailImg;
    }

    public final Integer getImgId() {
        return imgId;
    }

    public final Integer getMaxLimit() {
        return maxLimit;
    }

    public final String getOriginalCompressedImg() {
        return originalCompressedImg;
    }

    public final String getOriginalOriginalImg() {
        return originalOriginalImg;
    }

    public final String getOriginalThumbnailImg() {
        return originalThumbnailImg;
    }

    /**
     * The accessors are named isOffline and setOffline, while the annotation keeps the JSON key as
     * is_offline.
     */
    public final boolean isOffline() {
        return isOffline;
    }

    public final void setDisplayCompressedImg(String displayCompressedImg) {
        this.displayCompressedImg = displayCompressedImg;
    }

    public final void setDisplayOriginalImg(String displayOriginalImg) {
        this.displayOriginalImg = displayOriginalImg;
    }

    public final void setDisplayThumbnailImg(String displayThumbnailImg) {
        this.displayThumbnailImg = displayThumbnailImg;
    }

    public final void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public final void setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
    }

    public final void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public final void setOriginalCompressedImg(String originalCompressedImg) {
        this.originalCompressedImg = originalCompressedImg;
    }

    public final void setOriginalOriginalImg(String originalOriginalImg) {
        this.originalOriginalImg = originalOriginalImg;
    }

    public final void setOriginalThumbnailImg(String originalThumbnailImg) {
        this.originalThumbnailImg = originalThumbnailImg;
    }
}
