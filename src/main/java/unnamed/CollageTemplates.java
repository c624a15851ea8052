/*
 * Static catalogue of collage layouts, built once when the class loads. The static block fills one
 * list of 27 CollageItems, each pairing a drawable with a collage index, and stores it as entry 0
 * of layoutLists; it also fills row 0 of layoutIds with 16 drawables that carry no index.
 */
package unnamed;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

public final class CollageTemplates {
	
	public static float scale = 1.0f;
	
	/**
	 * After class load the outer list has one element, so callers reach the layouts through
	 * layoutLists.get(0).
	 */
	public static ArrayList<ArrayList<CollageItem>> layoutLists = new ArrayList<>();
	public static int[][] layoutIds;
	
	static {
		final ArrayList<CollageItem> layoutList = new ArrayList<>();
		// List order is display order and differs from collageIndex, which runs 0, 8, 10, 30 and
		// so on; look layouts up by collageIndex, not by position.
		layoutList.add(new CollageItem(R.drawable.collage_1_0, 0));
		layoutList.add(new CollageItem(R.drawable.collage_1_8, 8));
		layoutList.add(new CollageItem(R.drawable.collage_1_10, 10));
		layoutList.add(new CollageItem(R.drawable.collage_1_30, 30));
		layoutList.add(new CollageItem(R.drawable.collage_1_7, 7));
		layoutList.add(new CollageItem(R.drawable.collage_1_27, 27));
		layoutList.add(new CollageItem(R.drawable.collage_1_31, 31));
		layoutList.add(new CollageItem(R.drawable.collage_1_34, 34));
		layoutList.add(new CollageItem(R.drawable.collage_1_36, 36));
		layoutList.add(new CollageItem(R.drawable.collage_1_28, 28));
		layoutList.add(new CollageItem(R.drawable.collage_1_29, 29));
		layoutList.add(new CollageItem(R.drawable.collage_1_1, 1));
		layoutList.add(new CollageItem(R.drawable.collage_1_2, 2));
		layoutList.add(new CollageItem(R.drawable.collage_1_4, 4));
		layoutList.add(new CollageItem(R.drawable.collage_1_12, 12));
		layoutList.add(new CollageItem(R.drawable.collage_1_13, 13));
		layoutList.add(new CollageItem(R.drawable.collage_1_22, 22));
		layoutList.add(new CollageItem(R.drawable.collage_1_17, 17));
		layoutList.add(new CollageItem(R.drawable.collage_1_38, 38));
		layoutList.add(new CollageItem(R.drawable.collage_1_37, 37));
		layoutList.add(new CollageItem(R.drawable.collage_1_20, 20));
		layoutList.add(new CollageItem(R.drawable.collage_1_24, 24));
		layoutList.add(new CollageItem(R.drawable.collage_1_41, 41));
		layoutList.add(new CollageItem(R.drawable.collage_1_42, 42));
		layoutList.add(new CollageItem(R.drawable.collage_1_43, 43));
		layoutList.add(new CollageItem(R.drawable.collage_1_44, 44));
		layoutList.add(new CollageItem(R.drawable.collage_1_33, 33));
		layoutLists.add(layoutList);
		
		// 15 rows, only the first one is filled
		layoutIds = new int[15][];
		// Rows 1 to 14 stay null, so indexing into any of them throws NullPointerException; row 0
		// lists drawables in its own order, separate from layoutList.
		layoutIds[0] = new int[]{
										R.drawable.collage_1_0,
										R.drawable.collage_1_1,
										R.drawable.collage_1_2,
										R.drawable.collage_1_4,
										R.drawable.collage_1_8,
										R.drawable.collage_1_13,
										R.drawable.collage_1_10,
										R.drawable.collage_1_7,
										R.drawable.collage_1_27,
										R.drawable.collage_1_28,
										R.drawable.collage_1_22,
										R.drawable.collage_1_20,
										R.drawable.collage_1_41,
										R.drawable.collage_1_16,
										R.drawable.collage_1_42,
										R.drawable.collage_1_15};
	}
	
	/**
	 * Static nested class, so items exist without a CollageTemplates instance; the package-private
	 * constructor limits creation to the unnamed package.
	 */
	public static final class CollageItem {
		
		public int drawableId;
		
		public int collageIndex;
		
		CollageItem(final int drawableId, final int collageIndex) {
			this.drawableId = drawableId;
			this.collageIndex = collageIndex;
		}
	}
}
