/*
 * Gson model for a shape listing, nested as response, then shape_list groups, then each group's
 * all items, then each item's path_list of ShapePath. ShapeItem is a non-static inner class, so
 * each instance holds a reference to an enclosing ShapeGroup.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShapeApiResult {
    
    @Expose
    @SerializedName("response")
    public ShapeResponse response;
    
    public static final class ShapeResponse {
        
        @Expose
        @SerializedName("shape_list")
        public ArrayList<ShapeGroup> shapeList;
        
        public static final class ShapeGroup {
            
            @Expose
            @SerializedName("all")
            public ArrayList<ShapeItem> all;
            
            public final class ShapeItem {
                
                @Expose
                @SerializedName("path_list")
                public ArrayList<ShapePath> pathList;
            }
        }
    }
}
