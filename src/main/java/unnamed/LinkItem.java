/*
 * Gson model of one link entry: an id, a display name, a target url, a platform string and three
 * image variants (original, thumbnail, compressed). It extends ApiResponse, so fields declared
 * there are read from the same JSON object as these. LinkListResponse carries a list of these
 * under link_list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LinkItem extends ApiResponse {

    /**
     * Boxed, so a missing link_id stays null rather than 0.
     */
    @SerializedName("link_id")
    @Expose
    private Integer linkId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The three image fields and url are stored as received strings; the class never checks that
     * they are well formed.
     */
    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("original_img")
    @Expose
    private String originalImg;

    /**
     * Stored as free text with no check on allowed values; ListRequest sends a field under the
     * same JSON key.
     */
    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     *
     * @return
     * The compressedImg
     */
    public final String getCompressedImg() {
        return compressedImg;
    }

    /**
     *
     * @param compressedImg
     * The compressed_img
     */
    public final void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    /**
     *
     * @return
     * The linkId
     */
    public final Integer getLinkId() {
        return linkId;
    }

    /**
     *
     * @param linkId
     * The link_id
     */
    public final void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    /**
     *
     * @return
     * The name
     */
    public final String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The originalImg
     */
    public final String getOriginalImg() {
        return originalImg;
    }

    /**
     *
     * @param originalImg
     * The original_img
     */
    public final void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    /**
     *
     * @return
     * The platform
     */
    public final String getPlatform() {
        return platform;
    }

    /**
     *
     * @param platform
     * The platform
     */
    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     *
     * @return
     * The thumbnailImg
     */
    public final String getThumbnailImg() {
        return thumbnailImg;
    }

    /**
     *
     * @param thumbnailImg
     * The thumbnail_img
     */
    public final void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    /**
     *
     * @return
     * The url
     */
    public final String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public final void setUrl(String url) {
        this.url = url;
    }
}
