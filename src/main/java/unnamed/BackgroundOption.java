/*
 * One selectable background, filled by whichever constructor is used: a bare int, an indexed label
 * with a drawable, or a gradient orientation with colours; fields a constructor leaves out keep 0
 * or null.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import java.util.Arrays;

public final class BackgroundOption {

    public int[] gradientColors;
    public GradientDrawable.Orientation orientation; // Stores the orientation for gradient
    public String label;
    public int index;
    public int drawableRes;

    public BackgroundOption() {
    }


    /**
     * BackgroundPresets.getColors passes colour ints here, so drawableRes holds a colour for those
     * entries.
     */
    public BackgroundOption(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public BackgroundOption(int index, String label, int drawableRes) {
        this.index = index;
        this.label = label;
        this.drawableRes = drawableRes;
    }

    public BackgroundOption(GradientDrawable.Orientation orientation, int[] gradientColors) {
        this.gradientColors = gradientColors;
        this.orientation = orientation;
    }

    @Override
    public final String toString() {
        return "Gradient{" +
                "gradientArray=" + Arrays.toString(gradientColors) +
                ", orientation=" + orientation +
                '}';
    }
}
