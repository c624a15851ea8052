/*
 * Request body of three optional values, a sub-category id, a platform and a page number, written
 * as JSON under the annotated keys. All three are references, so an unset one stays null, and
 * Gson's default settings leave null fields out of the output.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListRequest implements Serializable {

    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("page")
    @Expose
    private Integer page;


    public Integer getPage() {
        return page;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
