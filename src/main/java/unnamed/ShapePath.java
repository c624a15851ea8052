/*
 * Gson model of one path: an Integer read from "fun" and a list of floats from "points", both null
 * when absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ShapePath {
    
    @Expose
    @SerializedName("fun")
    public Integer funIndex;
    
    public ShapePath() {
    }
    
    @Expose
    @SerializedName("points")
    public ArrayList<Float> points = null;
}
