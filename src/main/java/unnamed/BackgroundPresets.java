/*
 * Static catalogue and live settings for the collage background picker. getBackgrounds gives the
 * fifteen top-level choices; its entries 4 to 14 name the same eleven categories, in the same
 * order, as rows 0 to 10 of patternIds, which getPatternsByCategory turns into option lists.
 * getGradients and getColors build fixed gradient and colour lists, and the public static fields
 * hold editor settings shared across the process, most of which resetDefaults puts back. Every
 * getter builds a new list of new options on each call, so callers may change what they get
 * without affecting later calls.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

public final class BackgroundPresets {

    /**
     * Starts at 0, the Blur Bg entry of getBackgrounds, but resetDefaults sets 1, the White entry,
     * so the value before any reset differs from the value after one.
     */
    public static int selectedBgIndex;
    public static int selectedColor = -1;
    /**
     * Not touched by resetDefaults, so it keeps whatever a caller last set.
     */
    public static boolean flagEnabled = false;
    /**
     * scaleX and scaleY both start at 1f and resetDefaults sets them back to 1f.
     */
    public static float scaleX = 1f;
    public static float scaleY = 1f;
    /**
     * savedColor, spacing, strokeWidth, offset and margin copy their default field once, at class
     * load; changing a default field later alters them only on the next resetDefaults.
     */
    public static int defaultColor = -1;
    /**
     * A one-time copy of defaultColor, not a link to it.
     */
    public static int savedColor = defaultColor;
    public static int defaultSpacing = 3;
    public static int spacing = defaultSpacing;
    /**
     * These size limits, along with maxOpacity, maxAlpha, padding, columnCount, shadowLevel and
     * flagEnabled, are outside resetDefaults and keep any value a caller writes.
     */
    public static int maxSize = 50, minSize = 30;
    public static int defaultStrokeWidth = 10;
    public static int maxOpacity = 70;
    /**
     * Float copy of the int defaultStrokeWidth, so it starts as 10f; resetDefaults widens the int
     * the same way.
     */
    public static float strokeWidth = defaultStrokeWidth;
    public static int defaultOffset = 0;
    public static int offset = defaultOffset;
    public static int maxAlpha = 100;
    /**
     * One row per pattern category, with rows of unequal length, from 9 to 14 ids, so loops must
     * size by patternIds[row].length. Within a row the display order is the array order, which
     * does not follow the numbers in the resource names; for example artistic 13 and 14 come right
     * after 03. The reference is final but the arrays are not, so writing an element changes the
     * catalogue for the whole process.
     */
    public static final int[][] patternIds = new int[][]{
                            {
                                    R.drawable.pattern_abstract_01, R.drawable.pattern_abstract_02, R.drawable.pattern_abstract_03,
                                    R.drawable.pattern_abstract_04, R.drawable.pattern_abstract_05, R.drawable.pattern_abstract_06,
                                    R.drawable.pattern_abstract_07, R.drawable.pattern_abstract_08, R.drawable.pattern_abstract_09,
                                    R.drawable.pattern_abstract_10, R.drawable.pattern_abstract_11, R.drawable.pattern_abstract_12,
                                    R.drawable.pattern_abstract_13,},
                            {
                                    R.drawable.pattern_artistic_01, R.drawable.pattern_artistic_02, R.drawable.pattern_artistic_03,
                                    R.drawable.pattern_artistic_13, R.drawable.pattern_artistic_14, R.drawable.pattern_artistic_04,
                                    R.drawable.pattern_artistic_05, R.drawable.pattern_artistic_06, R.drawable.pattern_artistic_07,
                                    R.drawable.pattern_artistic_08, R.drawable.pattern_artistic_09, R.drawable.pattern_artistic_10,
                                    R.drawable.pattern_artistic_11,},
                            {
                                    R.drawable.pattern_dot_1, R.drawable.pattern_dot_2, R.drawable.pattern_dot_3,
                                    R.drawable.pattern_dot_4, R.drawable.pattern_dot_5, R.drawable.pattern_dot_6,
                                    R.drawable.pattern_dot_7, R.drawable.pattern_dot_8, R.drawable.pattern_dot_9,
                                    R.drawable.pattern_dot_10, R.drawable.pattern_dot_11, R.drawable.pattern_dot_12,},
                            {
                                    R.drawable.pattern_emoji_01, R.drawable.pattern_emoji_02, R.drawable.pattern_emoji_03,
                                    R.drawable.pattern_emoji_04, R.drawable.pattern_emoji_05, R.drawable.pattern_emoji_06,
                                    R.drawable.pattern_emoji_07, R.drawable.pattern_emoji_08, R.drawable.pattern_emoji_09,
                                    R.drawable.pattern_emoji_10, R.drawable.pattern_emoji_11, R.drawable.pattern_emoji_12,
                                    R.drawable.pattern_emoji_13,},
                            {
                                    R.drawable.pattern_flower_13, R.drawable.pattern_flower_14, R.drawable.pattern_flower_01,
                                    R.drawable.pattern_flower_02, R.drawable.pattern_flower_03, R.drawable.pattern_flower_04,
                                    R.drawable.pattern_flower_05, R.drawable.pattern_flower_06, R.drawable.pattern_flower_07,
                                    R.drawable.pattern_flower_08, R.drawable.pattern_flower_09, R.drawable.pattern_flower_10,
                                    R.drawable.pattern_flower_11, R.drawable.pattern_flower_12,},
                            {
                                    R.drawable.pattern_food_01, R.drawable.pattern_food_02, R.drawable.pattern_food_12,
                                    R.drawable.pattern_food_03, R.drawable.pattern_food_04, R.drawable.pattern_food_05,
                                    R.drawable.pattern_food_06, R.drawable.pattern_food_07, R.drawable.pattern_food_08,
                                    R.drawable.pattern_food_09, R.drawable.pattern_food_10, R.drawable.pattern_food_11,
                                    R.drawable.pattern_food_13,},
                            {
                                    R.drawable.pattern_love_01, R.drawable.pattern_love_02, R.drawable.pattern_love_03,
                                    R.drawable.pattern_love_04, R.drawable.pattern_love_05, R.drawable.pattern_love_12,
                                    R.drawable.pattern_love_13, R.drawable.pattern_love_14, R.drawable.pattern_love_06,
                                    R.drawable.pattern_love_07, R.drawable.pattern_love_10, R.drawable.pattern_love_11,},
                            {
                                    R.drawable.pattern_matrix_01, R.drawable.pattern_matrix_02, R.drawable.pattern_matrix_03,
                                    R.drawable.pattern_matrix_05, R.drawable.pattern_matrix_06, R.drawable.pattern_matrix_07,
                                    R.drawable.pattern_matrix_08, R.drawable.pattern_matrix_09, R.drawable.pattern_matrix_10,},
                            {
                                    R.drawable.pattern_mix_01, R.drawable.pattern_mix_02, R.drawable.pattern_mix_03,
                                    R.drawable.pattern_mix_04, R.drawable.pattern_mix_06, R.drawable.pattern_mix_07,
                                    R.drawable.pattern_mix_08, R.drawable.pattern_mix_09, R.drawable.pattern_mix_10,
                                    R.drawable.pattern_mix_11, R.drawable.pattern_mix_12, R.drawable.pattern_mix_13,},
                            {
                                    R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03,
                                    R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06,
                                    R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09,
                                    R.drawable.pattern_10, R.drawable.pattern_11, R.drawable.pattern_12,},
                            {
                                    R.drawable.pattern_texture_01, R.drawable.pattern_texture_02, R.drawable.pattern_texture_03,
                                    R.drawable.pattern_texture_04, R.drawable.pattern_texture_05, R.drawable.pattern_texture_06,
                                    R.drawable.pattern_texture_07, R.drawable.pattern_texture_08, R.drawable.pattern_texture_09,
                                    R.drawable.pattern_texture_10, R.drawable.pattern_texture_11, R.drawable.pattern_texture_12}
                    };
    /**
     * margin copies this at class load, and resetDefaults copies it again.
     */
    public static int defaultMargin = 15;
    public static int margin = defaultMargin;
    public static int padding = 25;
    public static int columnCount = 4;
    /**
     * No initializer, so it starts at 0 like any static int.
     */
    public static int shadowLevel;
    public static int rotation = 0;
    public static int skew = 0;
    /**
     * startColor and endColor start at -1, and resetDefaults sets both back to -1.
     */
    public static int startColor = -1;
    public static int endColor = -1;

    /**
     * Every member is static; the public constructor creates an instance with no state of its own.
     */
    public BackgroundPresets() {
    }

    /**
     * Builds fifteen options whose index equals their list position; for example get(3) has index
     * 3 and label Gradient. The first four are fixed styles and the rest are category thumbnails
     * whose order matches the rows of patternIds, so Matrix, index 11, names the same category as
     * row 7.
     */
    public static ArrayList<BackgroundOption> getBackgrounds() {
        final ArrayList<BackgroundOption> bgArray = new ArrayList<>();
        bgArray.add(new BackgroundOption(0, "Blur Bg", R.drawable.coll_bg_blur));
        bgArray.add(new BackgroundOption(1, "White", R.drawable.bg_white));
        bgArray.add(new BackgroundOption(2, "Color", R.drawable.coll_bg_color));
        bgArray.add(new BackgroundOption(3, "Gradient", R.drawable.coll_bg_gradient));
        bgArray.add(new BackgroundOption(4, "Abstract", R.drawable.pattern_thumb_abstract));
        bgArray.add(new BackgroundOption(5, "Artistic", R.drawable.pattern_thumb_artistic));
        bgArray.add(new BackgroundOption(6, "Dot", R.drawable.pattern_thumb_dot));
        bgArray.add(new BackgroundOption(7, "Emoji", R.drawable.pattern_thumb_emoji));
        bgArray.add(new BackgroundOption(8, "Flower", R.drawable.pattern_thumb_flower));
        bgArray.add(new BackgroundOption(9, "Food", R.drawable.pattern_thumb_food));
        bgArray.add(new BackgroundOption(10, "Love", R.drawable.pattern_thumb_love));
        bgArray.add(new BackgroundOption(11, "Matrix", R.drawable.pattern_thumb_matrix));
        bgArray.add(new BackgroundOption(12, "Mix", R.drawable.pattern_thumb_mix));
        bgArray.add(new BackgroundOption(13, "Pattern", R.drawable.pattern_thumb));
        bgArray.add(new BackgroundOption(14, "Texture", R.drawable.pattern_thumb_texture));

        return bgArray;
    }

    /**
     * Returns one option per id in row category of patternIds, each made with the one-int
     * constructor, so only drawableRes is set. A negative category yields an empty list, and 11 or
     * more throws ArrayIndexOutOfBoundsException because there are eleven rows. For example
     * category 7 gives the nine matrix patterns in array order.
     */
    public static ArrayList<BackgroundOption> getPatternsByCategory(int category) {
        final ArrayList<BackgroundOption> bgArray = new ArrayList<>();
        // The category >= 0 test guards only the low end; the loop walks the row's own length, so
        // shorter rows need no special case.
        if (category >= 0) for (int id : patternIds[category]) bgArray.add(new BackgroundOption(id));
        return bgArray;
    }

    /**
     * Restores the selected index, colours, scale, stroke width, spacing, offset, margin,
     * rotation, skew and gradient end colours to their starting values.
     */
    public static void resetDefaults() {
        selectedBgIndex = 1;
        selectedColor = -1;
        scaleX = 1f;
        scaleY = 1f;
        // Reads the default fields at call time, so a changed defaultStrokeWidth, defaultColor,
        // defaultSpacing, defaultOffset or defaultMargin becomes the new reset value.
        strokeWidth = defaultStrokeWidth;
        savedColor = defaultColor;
        spacing = defaultSpacing;
        offset = defaultOffset;
        margin = defaultMargin;
        rotation = 0;
        skew = 0;
        startColor = -1;
        endColor = -1;
    }

    /**
     * Builds 23 gradient options: 16 with two colour stops and 7 with three, each with its own
     * orientation. Color.parseColor reads six-digit hex strings as fully opaque colours and throws
     * IllegalArgumentException on a malformed string. Only orientation and gradientColors are set,
     * so index and drawableRes are 0 and label is null, and toString prints just those two fields.
     */
    public static ArrayList<BackgroundOption> getGradients() {
        ArrayList<BackgroundOption> gradientList = new ArrayList<>();

        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FA7491"), Color.parseColor("#FF9A88")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FD7096"), Color.parseColor("#FEE331")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#19D2E5"), Color.parseColor("#4326CA")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FECF08"), Color.parseColor("#FE18BD")}));
        // From here some entries carry three stops, which GradientDrawable spreads evenly along
        // the orientation.
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#31D9FF"), Color.parseColor("#F08887"), Color.parseColor("#FF5E4F")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#42C14A"), Color.parseColor("#00AB81"), Color.parseColor("#003B8E")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"), Color.parseColor("#F76061")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#36D08E"), Color.parseColor("#C8E077"), Color.parseColor("#FF54CE")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#8977EB"), Color.parseColor("#35F4FB"), Color.parseColor("#F5FE7E")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"), Color.parseColor("#5FE9C9")}));
        gradientList.add(new BackgroundOption(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"), Color.parseColor("#FFA86D")}));

        return gradientList;
    }

    /**
     * Builds 23 colour options whose colour int sits in drawableRes via the one-int constructor.
     * The first is Color.TRANSPARENT, which is 0, the same value an option built without
     * drawableRes holds, so drawableRes alone cannot tell a transparent swatch from an unset one.
     * Four framework colour constants follow, then eighteen parsed opaque hex colours.
     */
    public static ArrayList<BackgroundOption> getColors() {
        final ArrayList<BackgroundOption> colorArray = new ArrayList<>();
        colorArray.add(new BackgroundOption(Color.TRANSPARENT));
        colorArray.add(new BackgroundOption(Color.WHITE));
        colorArray.add(new BackgroundOption(Color.BLACK));
        colorArray.add(new BackgroundOption(Color.DKGRAY));
        colorArray.add(new BackgroundOption(Color.LTGRAY));
        colorArray.add(new BackgroundOption(Color.parseColor("#607D8B")));
        colorArray.add(new BackgroundOption(Color.parseColor("#F44336")));
        colorArray.add(new BackgroundOption(Color.parseColor("#E91E63")));
        colorArray.add(new BackgroundOption(Color.parseColor("#9C27B0")));
        colorArray.add(new BackgroundOption(Color.parseColor("#673AB7")));
        colorArray.add(new BackgroundOption(Color.parseColor("#3F51B5")));
        colorArray.add(new BackgroundOption(Color.parseColor("#2196F3")));
        colorArray.add(new BackgroundOption(Color.parseColor("#03A9F4")));
        colorArray.add(new BackgroundOption(Color.parseColor("#00BCD4")));
        colorArray.add(new BackgroundOption(Color.parseColor("#009688")));
        colorArray.add(new BackgroundOption(Color.parseColor("#4CAF50")));
        colorArray.add(new BackgroundOption(Color.parseColor("#8BC34A")));
        colorArray.add(new BackgroundOption(Color.parseColor("#CDDC39")));
        colorArray.add(new BackgroundOption(Color.parseColor("#FFEB3B")));
        colorArray.add(new BackgroundOption(Color.parseColor("#FFC107")));
        colorArray.add(new BackgroundOption(Color.parseColor("#FF9800")));
        colorArray.add(new BackgroundOption(Color.parseColor("#FF5722")));
        colorArray.add(new BackgroundOption(Color.parseColor("#795548")));
        return colorArray;
    }
}
