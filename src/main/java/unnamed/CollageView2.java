/*
 * Draws a photo collage inside a custom Android View. Each photo is drawn through its own matrix
 * and clipped to a rectangular cell, then a background bitmap with rounded holes cut at the cells
 * is laid over the photos to form the frame. The divider coordinates (left, cellX2 to cellX5, top,
 * bottom, lowerY, cellY5, bottomSlot) are seeded by applyGridLayout from imageCount and gridType,
 * moved by getMoveXY while a divider handle is held, and turned into cell paths by layoutCells on
 * every onDraw. onTouchEvent routes each touch: a press on a handle (found by
 * getTouchOfDragButton) locks interaction for divider dragging; otherwise one finger pans and two
 * fingers zoom the photo under the touch. A long press starts swap mode, and releasing over
 * another cell exchanges the two photos. The lists bitmapList, regions, matrices, minScales and
 * paths are all read with the same cell index, so each must hold at least imageCount entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v8.renderscript.RenderScript;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import java.util.ArrayList;

/**
 * Collage view that stores the positions of the rectangles in the grid.
 * Note: (0, 0) is the top left corner, while
 * 		 (width, height) is the bottom right.
 */
public final class CollageView2 extends View {

  private int leftBound;
  private int topBound;
  private int rightBound;
  private int bottomBound;
  /**
   * x of the main vertical divider, seeded by applyGridLayout and moved by getMoveXY. In most
   * layouts it is the leftmost divider, but in some (four images type 11, five images type 2,
   * seven images type 5) it is seeded at 2*(W/3) and lies right of cellX2.
   */
  private int left;
  /**
   * x of a second vertical divider, used from three images up. It usually lies right of left (for
   * example 2*(W/3) next to left = W/3), though in some layouts it is the one further left.
   */
  private int cellX2;
  /**
   * x of a third vertical divider, used by layouts with four columns in a row or a split that is
   * independent of the other columns.
   */
  private int cellX3;
  /**
   * y of the main horizontal divider. In most layouts it is the topmost, but six images type 7
   * seeds it at H/2, between bottom at H/4 and lowerY at 3H/4.
   */
  private int top;
  /**
   * y of a second horizontal divider. Most layouts keep it below top, and getMoveXY bands it to
   * start at least an eighth of the view below top.
   */
  private int bottom;
  /**
   * y of a third horizontal divider, used where a column is cut into three or four bands or where
   * one column is split at a height of its own.
   */
  private int lowerY;
  private int minCellWidth;
  private int minCellHeight;
  private int spacing;
  /**
   * cropped becomes true once a background has been prepared; while it is false, drawLayout builds
   * one from the first photo. isDragging is recomputed on each touch as !interactionLocked, and
   * while it is true drawRegions keeps the user's pan and zoom instead of refitting every photo.
   */
  public boolean cropped = false, isDragging;
  /**
   * baseBitmap holds a saved copy of the background: copyPatternBitmap writes it and
   * copyBaseBitmap restores from it.
   */
  public Bitmap bitmap, baseBitmap;
  /**
   * Created on first use by setPatternPaintColor, which clears its shader so only the solid color
   * fills the new background.
   */
  public Paint bitmapPaint;    //For pattern bitmap
  /**
   * Bounds of the cell last hit by selectRegionAt. onDraw outlines it with borderPaint while
   * hasMoved is set, and the value stays as it was when a touch falls in no cell.
   */
  public Rect clipBounds = null;
  /**
   * One Region per cell, rebuilt from the cell paths on every drawRegions pass. Every hit test
   * (double tap, drag start, swap source and target) reads these, so a touch is matched against
   * the layout of the last frame drawn.
   */
  public ArrayList<Region> regions = new ArrayList<>();
  /**
   * Photo for each cell, indexed like regions. A swap exchanges two entries here, and the matrices
   * are then refitted so each photo covers its new cell.
   */
  public ArrayList<Bitmap> bitmapList = new ArrayList<>();
  /**
   * Cell outlines rebuilt by layoutCells each frame; paths[i] is the clip for bitmapList[i].
   */
  private ArrayList<Path> paths = new ArrayList<>();
  /**
   * Lowest total scale each cell's photo may be zoomed down to. It is written when a photo is
   * fitted to its cell and enforced by ScaleListener, so a pinch cannot shrink a photo below the
   * cover fit.
   */
  public ArrayList<Float> minScales = new ArrayList<>();
  /**
   * Float bounds of each cell path from the last drawRegions pass. The swap on ACTION_UP refits
   * the exchanged photos into these rectangles.
   */
  public ArrayList<RectF> rectFList = new ArrayList<>();
  /**
   * Integer bounds of each cell region, copied from regions during drawRegions.
   */
  private ArrayList<Rect> bounds = new ArrayList<>();
  public DisplayMetrics displayMetrics;
  /**
   * Replaced in the constructor by the same preset multiplied by screen density, so the gap is
   * measured in pixels at draw time.
   */
  public float borderWidth = BackgroundPresets.defaultSpacing;
  /**
   * Paint with the CLEAR transfer mode. Any shape drawn with it sets the covered pixels of the
   * buffer to fully transparent, which is how the frame gets its holes.
   */
  public Paint clearPaint;
  /**
   * Radius of the rounded corners of each hole cut in the frame. The photo clip itself stays
   * square, so the background shows in the rounded corners.
   */
  public int cornerRadius = BackgroundPresets.defaultOffset;
  /**
   * Per-cell matrix mapping a photo's pixels into view coordinates. drawRegions draws with it, and
   * touch gestures edit it through currentMatrix.
   */
  public ArrayList<Matrix> matrices = new ArrayList<>();
  /**
   * RenderScript context created in the constructor and destroyed in onDetachedFromWindow.
   */
  final RenderScript renderScript;
  /**
   * backgroundBitmap is the frame image stretched over the whole view before the holes are cut.
   * canvasBitmap is the off-screen buffer that holds the finished frame.
   */
  public Bitmap backgroundBitmap, canvasBitmap;
  public int backgroundColor = BackgroundPresets.defaultColor;
  /**
   * While true, onDraw draws the divider handles and ACTION_DOWN tests presses against them. While
   * false, a press never starts a divider drag.
   */
  public boolean isBorderVisible = false;
  /**
   * imageCount chooses the family of layouts and gridType the variant within it. Together they
   * select the branch taken in applyGridLayout, layoutCells, drawLayout, drawHandles, getMoveXY
   * and getTouchOfDragButton.
   */
  public int gridType, imageCount;
  /**
   * Content proportions read by getRatio. Both default to 1, giving a ratio of 1.
   */
  float contentHeight = 1, contentWidth = 1;
  /**
   * When false, onTouchEvent hides the handles and the highlight and reports every event as not
   * handled.
   */
  public boolean gesturesEnabled = true;
  /**
   * 5-px accent-colored stroke used to outline the touched cell.
   */
  Paint borderPaint = null;
  boolean isHighlighted = false;
  /**
   * Set on ACTION_DOWN when there is more than one image, and cleared on ACTION_UP and by setMode.
   * It gates the outline drawn around clipBounds.
   */
  public boolean hasMoved = false;
  /**
   * Handle image drawn on vertical dividers, scaled in the constructor to a square of side W/7.
   */
  private Bitmap sideHandle;
  /**
   * Cell whose matrix the pan and zoom gestures edit. setMode sets it to -1 while a divider is
   * held, so no photo follows the finger then.
   */
  int activeIndex; //Active Picture ID
  /**
   * Pointer whose coordinates ACTION_MOVE follows; -1 until the first ACTION_DOWN.
   */
  int activePointerId = -1;
  boolean isGridVisible = false;
  private float rotation = 0.0F;
  float[] matrixBuffer = new float[9];
  Matrix drawMatrix = new Matrix();
  int offsetX, offsetY;
  /**
   * Screen height divided by 1.1 until onSizeChanged replaces it with the real view height.
   */
  int viewHeight;
  /**
   * Starts as the screen width divided by 1.1 and truncated, so 1080 px gives 981; onSizeChanged
   * later replaces it with the real view width. All layout arithmetic below uses it.
   */
  int viewWidth;
  /**
   * Side of the square handle images, and so of the touch square around each handle. It is
   * computed once from the constructor's viewWidth: 981 / 7 gives 140, a touch box reaching 70 px
   * from the handle centre.
   */
  private int handleSize;
  /**
   * System vibrator, used for the 50 ms buzz that signals swap mode.
   */
  private Vibrator vibrator;
  private Paint fillPaint;
  /**
   * Default decode options, shared by the two handle decodes.
   */
  private BitmapFactory.Options decodeOptions;
  /**
   * Handle image drawn on horizontal dividers, scaled like sideHandle.
   */
  private Bitmap edgeHandle;
  /**
   * Recreated in every onDraw over a fresh canvasBitmap, so each frame's frame and holes start
   * from a transparent buffer.
   */
  private Canvas bufferCanvas;  //Buffer Canvas
  private int hitIndex;
  /**
   * Set by a long press. While set, onDraw shows a half-transparent preview of the source photo at
   * the finger, and ACTION_UP swaps photos instead of ending a pan.
   */
  private boolean isSwapMode; //If it is selected, then drag (draw a larger view)
  private int fromIndex;
  private float touchX;
  private float touchY;
  private int pressedColumn;
  private int pressedRow;
  /**
   * Index of the cell the last swap dropped onto; -1 until a swap happens.
   */
  private int dragTargetIndex = -1;
  /**
   * Working matrix for the active cell during a pan or zoom. ACTION_MOVE copies it into
   * matrices[activeIndex], and ScaleListener scales it in place.
   */
  Matrix currentMatrix = new Matrix();
  /**
   * A pan rebuilds currentMatrix from this snapshot plus the total finger offset since the press,
   * so small per-event errors do not add up.
   */
  private Matrix savedMatrix = new Matrix(); //Compared to matrices, savedMatrix ---> Save current matrix information
  /**
   * Touch modes: idle, one-finger pan, and two-finger zoom. Only the pan mode is checked in
   * ACTION_MOVE; entering zoom just stops the pan.
   */
  final int stateIdle = 0;
  final int stateDrag = 1;
  final int stateZoom = 2;
  /**
   * Current touch mode, set on ACTION_DOWN, ACTION_POINTER_DOWN and ACTION_POINTER_UP.
   */
  private int mode = stateIdle;
  private PointF startPoint = new PointF();//Start point
  private PointF midPoint = new PointF();//Two finger midpoint
  /**
   * Distance in pixels between the first two fingers when the second one lands. Zoom mode starts
   * only if it exceeds 5 px.
   */
  private float currentScale = 1.0f;
  /**
   * x0, x1, y0, y1 of the first two pointers at the last ACTION_POINTER_DOWN, cleared to null when
   * a non-active pointer lifts.
   */
  private float[] lastEvent = null;
  private int lastMode = 0;
  /**
   * Receives double taps and long presses from gestureDetector. onTouchEvent feeds that detector
   * after its own switch has already updated touchX and touchY.
   */
  GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override

    // Fits the double-tapped image to its cell, enlarged for small cells.
    public final boolean onDoubleTap(MotionEvent motionEvent) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      for (int j = 0; j < imageCount; j++)
        regions.get(j).contains((int) x, (int) y);
      // A double tap during swap mode cancels the swap, and the tapped photo is then refitted as
      // below.
      if (isSwapMode)
        isSwapMode = false;
      // Scans the cells in index order and acts on the first one containing the tap. A tap outside
      // every cell runs off the end of the list and returns without changing anything.
      for (int k = 0; ; k++) {
        if (k >= regions.size()) {
          return gesturesEnabled;
        }
        if (regions.get(k).contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
          Rect rect = regions.get(k).getBounds();
          Bitmap bitmap = bitmapList.get(k);
          Matrix matrix = matrices.get(k);
          if (bitmap != null) {
            // Cover fit: the larger of the two ratios makes the photo fill the cell in both
            // directions. For a 400×300 cell and an 800×400 photo, the ratios are 0.5 and 0.75, so
            // the scale is 0.75.
            float widthScale = 1.0F * rect.width() / bitmap.getWidth();
            float scale = 1.0F * rect.height() / bitmap.getHeight();
            if (widthScale > scale) {
               scale = widthScale;
            }
            // Translate first, then scale about the cell's top-left corner. The photo's corner
            // stays on the cell corner, and the overflow extends to the right and downwards, where
            // the clip hides it.
            matrix.setTranslate(rect.left, rect.top);  // new postion
            // Cells no larger than half the view in both directions get 1.5 times the cover scale.
            // In the example above, on a 1000×1400 view, 0.75 becomes 1.125.
            if (rect.width() <= viewWidth / 2 && rect.height() <= viewHeight / 2) {
              scale *= 1.5F;
              matrix.postScale(scale, scale, rect.left, rect.top);
            } else
              matrix.postScale(scale, scale, rect.left, rect.top);
            new StringBuilder("scale(After): ").append(scale).append(" @pos: ").append(k);
            // The fitted scale becomes the floor that ScaleListener enforces for this cell.
            minScales.set(k, scale);
            matrices.get(k).set(matrix);
          }
          // Resets both gesture matrices to the fitted state, so a pan or pinch that follows
          // starts from it rather than from the old matrix.
          currentMatrix.set(matrices.get(k));
          savedMatrix.set(matrices.get(k));
          // The tap is reported as consumed exactly when gestures are enabled, whether or not it
          // hit a cell.
          return gesturesEnabled;
        }
      }
    }

    @Override
    // Long press vibrates and switches to swap mode.
    public final void onLongPress(MotionEvent motionEvent) {
      // Only with gestures enabled and at least two photos, since a swap needs a second cell.
      if (gesturesEnabled && imageCount > 1) {
        vibrator.vibrate(50L);
        isSwapMode = true;
        // Picks the source photo from touchX and touchY, which still hold the point of the press
        // that became the long press.
        getSwapImageRegion();
        invalidate();
      }
    }
  };
  PointF touchPoint = new PointF();
  /**
   * While false, which is its initial value, ACTION_MOVE clamps each pan so the photo keeps
   * covering its cell.
   */
  private boolean isAnimating = false;
  /**
   * Built in the constructor around gestureListener, and fed the event at the end of every handled
   * onTouchEvent.
   */
  private GestureDetector gestureDetector;  //Gesture detector
  /**
   * 70 dp converted to pixels, for example 210 px at density 3.
   */
  float edgeThreshold;
  /**
   * 88 dp converted to pixels, for example 264 px at density 3.
   */
  float bottomOffset;
  private int columnCount;
  private int dragOffsetX;
  private int dragOffsetY;
  private int dragState;
  private int gridOffset;
  private int tempIndex;
  /**
   * Pinch detector driving ScaleListener. It sees every event first in onTouchEvent, so its
   * scaling is applied before ACTION_MOVE copies currentMatrix into the active cell.
   */
  private ScaleGestureDetector scaleDetector; // Large and small detectors

  /**
   * Builds the view for imageCount photos in layout gridType. CollageActivity.bitmaps must already
   * hold the photos, in cell order, when this runs.
   */
  public CollageView2(Context context, int gridType, int imageCount) {
    super(context);
    this.imageCount = imageCount;
    this.gridType = gridType;
    // Provisional size, used for the buffers and for the handle size until onSizeChanged reports
    // the real size.
    viewWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.1F);
    viewHeight = (int) (getResources().getDisplayMetrics().heightPixels / 1.1F);
    new StringBuilder("RegularGrids init() ").append(viewWidth).append("*").append(viewHeight);
    // Software rendering. Canvas.clipPath is not supported on hardware-accelerated canvases before
    // API 18, and drawRegions clips every photo to a path.
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    clearPaint.setAntiAlias(true);
    // CLEAR writes transparent pixels wherever the paint touches, so the rounded rectangles in
    // drawLayout become holes in the frame.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(5.0F);
    borderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    // Needs the VIBRATE permission for the buzz in onLongPress.
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    // Held for the lifetime of the view and released in onDetachedFromWindow.
    renderScript = RenderScript.create(context);
    displayMetrics = getResources().getDisplayMetrics();
    // Density-independent distances in pixels: density multiplied by the dp value.
    edgeThreshold = displayMetrics.density * 70.0F;
    bottomOffset = displayMetrics.density * 88.0F;
    // The border gap in pixels, so the gaps between cells look the same size on screens of
    // different density.
    borderWidth = displayMetrics.density * BackgroundPresets.defaultSpacing;
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(0);
    decodeOptions = new BitmapFactory.Options();
    gestureDetector = new GestureDetector(context, gestureListener);
    // Allocates a white background and a full-size frame buffer. On OutOfMemoryError the same two
    // allocations are tried once more, and a second failure propagates out of the constructor.
    try {
      backgroundBitmap = createBlankBitmap();
      canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

    } catch (OutOfMemoryError e) {
      backgroundBitmap = createBlankBitmap();
      canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
    }
    // bufferCanvas draws into canvasBitmap; onDraw later replaces both for each frame.
    bufferCanvas = new Canvas(canvasBitmap);
    bitmapList = new ArrayList<>();

    // Gives each cell its own photo bitmap, in the order of CollageActivity.bitmaps, which becomes
    // the cell order.
    try {
      for (int i = 0; i < CollageActivity.bitmaps.length; i++) {
        Bitmap bmp = null;
        try {
          // A mutable ARGB_8888 copy, so later edits do not touch the source photo. If the copy
          // throws, for example for lack of memory, the source bitmap itself is used.
          bmp = CollageActivity.bitmaps[i].copy(Bitmap.Config.ARGB_8888, true);
        } catch (Throwable error) {
          bmp = null;
          error.printStackTrace();
        }
        bitmapList.add(bmp != null ? bmp : CollageActivity.bitmaps[i]); // no copy made: the photo itself
      }
    } catch (Throwable th) {
      th.printStackTrace();
      Toast.makeText(getContext(), R.string.err_process_img, Toast.LENGTH_LONG).show();
      return;
    }
    new StringBuilder().append(bitmapList.size()).append(" bmpList_PReg size");
    // One entry per cell in each parallel list. matrices start as identity and minScales as 1
    // until the first drawRegions fits each photo.
    for (int k = 0; k < imageCount; k++) {
      bounds.add(new Rect());
      minScales.add(1.0F);
      matrices.add(new Matrix());
      regions.add(new Region());
    }
    // Decodes the two handle images, one for horizontal and one for vertical dividers.
    edgeHandle = BitmapFactory.decodeResource(getResources(), R.drawable.collage_horizontal, decodeOptions);
    sideHandle = BitmapFactory.decodeResource(getResources(), R.drawable.collage_vertical, decodeOptions);
    // Both handle images become squares of side W/7, for example 140 px when the provisional width
    // is 981.
    edgeHandle = Bitmap.createScaledBitmap(edgeHandle, viewWidth / 7, viewWidth / 7, true);
    sideHandle = Bitmap.createScaledBitmap(sideHandle, viewWidth / 7, viewWidth / 7, true);
    // handleSize sets both the draw offset and the touch box, so a drawn handle and its touch
    // target stay the same size.
    handleSize = edgeHandle.getWidth();
    PointF ratio = getRatio();
    offsetX = (int) ((CollageActivity.screenWidth - ratio.x * CollageActivity.screenWidth) / 2.0F);
    offsetY = (int) ((CollageActivity.screenHeight - bottomOffset - CollageActivity.screenWidth * ratio.y) / 2.0F + edgeThreshold);
    offsetX = 0;
    offsetY = 0;
    // Pinches go to ScaleListener, which edits currentMatrix for the active cell.
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
  }

  /**
   * Stretches the bitmap to fill rectF exactly, using separate x and y scales, and returns the
   * larger of the two. A null bitmap leaves the matrix untouched and returns 1.
   */
  private static float fitToRect(RectF rectF, Bitmap bitmap, Matrix matrix) {
    if (bitmap != null) {
      new StringBuilder("fitToRect() rect: ").append(rectF);
      new StringBuilder("fitToRect() bitmap bound: ").append(bitmap.getWidth()).append("/").append(bitmap.getHeight());
      // Example: a 500×500 bitmap and a 1000×1500 rect give scaleX 2 and scaleY 3. The bitmap is
      // stretched to 1000×1500 and 3 is returned.
      matrix.setTranslate(rectF.left, rectF.top);
      float scaleX = rectF.width() / bitmap.getWidth();
      float scaleY = rectF.height() / bitmap.getHeight();
      float scale = scaleX > scaleY ? scaleX : scaleY;
      matrix.postScale(scaleX, scaleY, rectF.left, rectF.top);
      return scale;
    } else {
      return 1.0F;
    }
  }

  /**
   * Closed rectangle from left/top to right/bottom, traced clockwise. drawRegions clips photos
   * with it and derives each cell's Region and bounds from it.
   */
  private static Path createRectPath(float left, float top, float right, float bottom) {
    Path path = new Path();
    path.moveTo(left, top);
    path.lineTo(right, top);
    path.lineTo(right, bottom);
    path.lineTo(left, bottom);
    path.close();
    return path;
  }

  private float scaleFactor;
  // Divider coordinates between the collage cells
  private int cellY5;
  /**
   * y of a divider used only by eight images type 2, where it cuts the right column below cellY5.
   */
  private int bottomSlot;
  /**
   * x of a divider used by eight images type 1 (bottom row) and nine images type 2.
   */
  private int cellX4;
  /**
   * x of a divider used only by eight images type 1, splitting the bottom row a second time.
   */
  private int cellX5;

  // Draws the background into the buffer, cuts the cells of the chosen layout out of it and draws the buffer onto the canvas
  private void drawLayout(int collageNum, int collagePos, Canvas canvas) {
    new StringBuilder("getOverlay() ->collageNum:").append(collageNum).append("\tcollagePos: ").append(collagePos);
    new StringBuilder("-> offsetX:").append(offsetX).append("\toffsetY: ").append(offsetY);
    new StringBuilder("-> screenWidth:").append(viewWidth).append("\tscreenHeight: ").append(viewHeight);

    // The first frame without a prepared background builds one from the first photo.
    // setPatternPaintColor and loadCroppedBitmap also set cropped, so a chosen background is not
    // replaced.
    if (!cropped) {
      loadCroppedBitmap(BackgroundPresets.margin);
      cropped = true;
    }
    // The frame starts as the background stretched over the whole view; a recycled or missing
    // background leaves the buffer transparent.
    if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
      RectF rectF = new RectF(0, 0, viewWidth, viewHeight);

      Matrix matrix = new Matrix();
      fitToRect(rectF, backgroundBitmap, matrix);

      bufferCanvas.drawBitmap(backgroundBitmap, matrix, null);
    }
    // Each branch clears the same rectangles, in the same order, that layoutCells builds for that
    // count and variant, so the holes line up with the clipped photos. A geometry change in one
    // method must be repeated in the other, and an unknown combination clears nothing, so the
    // background then covers every photo.
    if(collageNum == 2) {
      // 2格
      if(collagePos == 0) {
        // Example: with borderWidth 6 and left 490 on a 981×1400 view, the holes span x 6..487 and
        // 493..975 and y 6..1394. The 6-px strips left uncleared show the background as the
        // border.
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 3) {
      // 3格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 4) {
      // 4格
      if (collagePos == 0) {
        // With cornerRadius above zero each hole has rounded corners, while the photo clip in
        // drawRegions stays square, so the background fills the rounded corners of every cell.
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if (collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if (collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 6) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 7) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 8) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 9) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 10) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 11) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 5) {
      // 5格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 6) {
      // 6格
      if(collagePos == 0) {
        // Variant 7 below lists bottom, top and lowerY from the top edge down; the holes are right
        // only while bottom < top < lowerY.
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, left - borderWidth / 2, viewHeight -borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 6) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 7) {
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth /2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 8) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 7) {
      // 7格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 8) {
      // 8格
      if(collagePos == 0) {
        // Variant 2 below uses lowerY for the middle column and cellY5 and bottomSlot for the
        // right column, matching the eight-image type 2 cells.
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX3 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX4 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX4 + borderWidth / 2, bottom + borderWidth / 2, cellX5 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX5 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, cellY5 - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, cellY5 + borderWidth / 2, viewWidth - borderWidth, bottomSlot - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottomSlot + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 9) {
      // 9格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, cellX4 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX4 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, cellX4 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX4 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    }
    // The finished frame is drawn over the photos that drawRegions has already painted on the
    // canvas, so only the holes let them show.
    canvas.drawBitmap(canvasBitmap, 0, 0, null);
  }

    // Draws the drag handles on the dividers of the current layout
    private void drawHandles(Canvas canvas){
        // Draws a handle for each draggable divider of the current layout: sideHandle on vertical
        // dividers and edgeHandle on horizontal ones. Each image is placed with its top-left at
        // the centre point minus handleSize/2, so it is centred on the point that
        // getTouchOfDragButton tests. Unknown combinations draw nothing.
        if (imageCount == 2) {
            if (gridType == 0) {
                // Example: left 490, H 1400 and handleSize 140 put the image's top-left at (420,
                // 630), centred on (490, 700).
                canvas.drawBitmap(sideHandle, left - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(edgeHandle, viewWidth / 2 - handleSize / 2, top - handleSize / 2, null);
            }
        } else if (imageCount == 3) {
            if (gridType == 0) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left + (viewWidth - left)/2 - handleSize / 2, top - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
            }
        } else if (imageCount == 4) {
            if (gridType == 0) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, viewWidth / 2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2 + (viewWidth - cellX2)/2 - handleSize / 2, top - handleSize / 2, null);
            } else if (gridType == 5) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 6) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left + (viewWidth - left)/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left + (viewWidth - left)/2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 7) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top + (viewHeight - top)/2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top + (viewHeight - top)/2 - handleSize / 2, null);
            } else if (gridType == 8) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 9) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
                // Four columns: one side handle per vertical divider, all at mid-height.
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, viewHeight / 2 - handleSize / 2, null);
            } else if (gridType == 10) {
                canvas.drawBitmap(edgeHandle, viewWidth / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, bottom + (viewHeight - bottom)/2 - handleSize / 2, null);
            } else if (gridType == 11) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top + (viewHeight - top) / 2 - handleSize / 2, null);
            }
        } else if (imageCount == 5) {
            if (gridType == 0) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom)/2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2 + (viewWidth - cellX2)/2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom)/2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom)/2 - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2 / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (bottom + viewHeight) / 2 - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, top - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + viewWidth) / 2 - handleSize / 2, bottom - handleSize / 2, null);
            }
        } else if (imageCount == 6) {
            if (gridType == 0) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (viewWidth + left)/2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, lowerY / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + viewWidth)/2 - handleSize / 2, lowerY - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left /2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top /2 - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 5) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, lowerY - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + viewWidth)/2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 6) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + viewHeight) / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (viewHeight +top)/2 - handleSize / 2, null);
            } else if (gridType == 7) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, bottom / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + viewWidth)/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + viewWidth)/2 - handleSize / 2, lowerY - handleSize / 2, null);
            } else if (gridType == 8) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top+viewHeight)/2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, top / 2 - handleSize / 2, null);
            }
        } else if (imageCount == 7) {
            if (gridType == 0) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom) / 2  - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left /2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2+viewWidth)/2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, top / 2 - handleSize / 2, null);
            } else if (gridType == 5) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2/2 - handleSize / 2, bottom - handleSize / 2, null);
            }
        } else if (imageCount == 8) {
            if (gridType == 0) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, lowerY / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + viewWidth)/2 - handleSize / 2, lowerY - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (top + viewHeight) / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX4/2 - handleSize / 2, bottom - handleSize / 2, null);
                // Here the bottom row has its own dividers, cellX4 and cellX5, each with a side
                // handle halfway between bottom and the lower edge.
                canvas.drawBitmap(sideHandle, cellX4 - handleSize / 2, (bottom+viewHeight)/2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX5 - handleSize / 2, (bottom+viewHeight)/2 - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, lowerY - handleSize / 2, null);
                // The right column's two dividers, cellY5 and bottomSlot, each get an edge handle
                // halfway across that column.
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, cellY5 / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + viewWidth)/2 - handleSize / 2, cellY5 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2+viewWidth)/2 - handleSize / 2, bottomSlot - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (bottom + viewHeight) / 2 - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX3 + viewWidth) / 2 - handleSize / 2, top - handleSize / 2, null);
            }
        } else if (imageCount == 9) {
            if (gridType == 0) {
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, lowerY - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, left - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
            } else if (gridType == 1) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2) / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2) / 2 - handleSize / 2, bottom - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + cellX3)/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (bottom + viewHeight) / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX4 - handleSize / 2, (bottom + viewHeight) / 2 - handleSize / 2, null);
            } else if (gridType == 3) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, cellX2 / 2 - handleSize / 2, lowerY - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, (lowerY + viewHeight) / 2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX3 - handleSize / 2, (lowerY + viewHeight)/2 - handleSize / 2, null);
            } else if (gridType == 4) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left / 2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX2 - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (cellX2 + viewWidth) / 2 - handleSize / 2, lowerY - handleSize / 2, null);
            }
        }
    }

    // Scales the bitmap to cover its cell; small cells get an extra zoom
    private void applyFitMatrix(RectF bounds, Bitmap bitmap, Matrix matrix, int index){
        // A null bitmap leaves the matrix and minScales unchanged.
        if (bitmap == null) return;

        // Cover fit, as in onDoubleTap: the larger ratio fills the cell in both directions. A
        // 300×600 cell and a 600×600 photo give ratios 0.5 and 1.0, so the scale is 1.0.
        float scaleX = bounds.width() / bitmap.getWidth();
        float scaleY = bounds.height() / bitmap.getHeight();
        float scale = scaleX > scaleY ? scaleX : scaleY;

        // Translate, then scale about the cell corner, so the photo's top-left sits on the cell's
        // top-left and the overflow is clipped on the right and bottom.
        matrix.setTranslate(bounds.left, bounds.top);
        // Cells at most half the view in both directions get 1.5 times the cover scale. With a
        // 1000×1400 view, a 400×600 cell qualifies, and a scale of 1.0 becomes 1.5.
        if(bounds.width() <= viewWidth / 2 && bounds.height() <= viewHeight / 2) {
            scale = scale * 1.5f;
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        } else {
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        }
        new StringBuilder("scale(After): ").append(scale).append(" @pos: ").append(index).append(" \t isTouched: ").append(isDragging);

        // The zoom floor is updated on a normal fit and on a swap refit; calls made during a
        // divider drag leave it unchanged.
        if(!isDragging || isSwapMode) {
            minScales.set(index, scale);
        }
        // Writes the result into the cell's stored matrix; the caller's matrix may be that same
        // object.
        matrices.get(index).set(matrix);
    }

    /**
     * True when the point lies in the closed square of side handleSize centred on (centerX,
     * centerY). With handleSize 140 and centre (490, 700), x must be in 420..560 and y in
     * 630..770.
     */
    private boolean isNearHandle(float touchX, float touchY, int centerX, int centerY)
    {
        return touchX >= centerX - handleSize / 2
                && touchX <= centerX + handleSize / 2
                && touchY >= centerY - handleSize / 2
                && touchY <= centerY + handleSize / 2;
    }

    /**
     * True when touchX lies strictly between low1 and high1, or touchY strictly between low2 and
     * high2. Callers pass 0, 0 for the pair they do not use; no value is both above 0 and below 0,
     * so that test is always false and only the other axis counts.
     */
    private boolean isWithinTouchBand(int low1, int high1, int low2, int high2)
    {
        return (touchX > low1 && touchX < high1)
                || (touchY > low2 && touchY < high2);
    }

    /**
     * Enters divider-drag mode for handle number mode. It locks interaction until ACTION_UP, sets
     * activeIndex to -1 so no photo follows the finger, and clears hasMoved so the cell outline is
     * hidden.
     */
    private void setMode(int mode)
    {
        hasMoved = false;
        // getMoveXY reads this step number to decide which divider follows the finger.
        dragStep = mode;
        activeIndex = -1;
        interactionLocked = true;
    }

    /**
     * For each cell path in index order: records its float bounds in rectFList, rebuilds the
     * cell's Region and integer bounds, then draws bitmaps[i] through matrices[i], clipped to the
     * path. rectFList is emptied first, so after the call rectFList[i] matches paths[i].
     */
    private void drawRegions(ArrayList<Path> pathList, Canvas canvas, ArrayList<Bitmap> bitmaps) {
        rectFList.clear();
        for(int i = 0; i < paths.size(); i++) {
            RectF bounds = new RectF();
            rectFList.add(bounds);
            // Exact bounds (the true flag) of an axis-aligned rectangle are just its corners.
            pathList.get(i).computeBounds(bounds, true);
            // Region.setPath needs a clip region; using the path's own bounds keeps the whole
            // rectangle, and the region becomes the hit-test area for this cell.
            regions.get(i).setPath(pathList.get(i), new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            regions.get(i).getBounds(this.bounds.get(i));
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawPath(paths.get(i), fillPaint);

            final Path path = paths.get(i);
            // The save/restore pair limits the clip to this one photo, so the next cell draws
            // unclipped by this one.
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipPath(path);
            // When no gesture is active, such as on first draw or during a divider drag, every
            // photo is refitted to its current cell; otherwise the user's pan and zoom are kept.
            if(!isDragging) {
                applyFitMatrix(bounds, bitmap, matrices.get(i), i);
            }
            canvas.drawBitmap(bitmap, matrices.get(i), null);

            canvas.restore();

        }

    }

    /**
     * Stores the bounds of the first cell containing the event point in clipBounds; a point in no
     * cell leaves clipBounds as it was.
     */
    private void selectRegionAt(MotionEvent motionEvent)
    {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        for (Region region : regions) {
            if (region.contains(x, y)) {
                clipBounds = region.getBounds();
                break;
            }
        }
    }

    // Remembers the index of the region under the last touch point
    static void updateTouchedIndex(CollageView2 view) {
        // Same scan as getSwapImageRegion, for callers holding only a view. With overlapping
        // regions the highest matching index would win, because the loop does not stop at the
        // first hit.
        for (int i = 0; i < view.imageCount; i++) {
            if (view.regions.get(i).contains((int) view.touchX, (int) view.touchY)) {
                view.swapSourceIndex = i;
                view.touchedIndex = i;
            }
        }
    }

	private boolean changed;
	
	/**
	 * Builds the rectangle paths of every cell for the given layout.
	 * Neighbouring cells are separated by half a border on each side
	 * of the dividing lines.
	 * @param cells -- number of cells in the layout
	 * @param cell -- layout variant for that number of cells
	 */
	private void layoutCells(int cells, int cell){
	    // A new list each call, so any previous frame's paths are dropped.
	    paths = new ArrayList<Path>();
	    paths.clear();

	    // The order of the paths.add calls fixes which photo goes where: paths[i] is drawn with
	    // bitmapList[i], becomes regions[i] and uses matrices[i]. Every path is inset borderWidth
	    // from the view edge and borderWidth/2 from each divider, so neighbouring cells sit a full
	    // border apart. An unknown cells or cell value leaves paths empty, so nothing is drawn or
	    // hit-tested.
	    if(cells==2){
	        if(cell==0){
	            // Two columns side by side, split at left.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // Two rows, split at top.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==3){
	        if(cell==0){
	            // Three columns, split at left and cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // A top row split at left into two cells, and one full-width cell below top.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A full-height cell left of left; the right side is split at top into an upper
	            // and a lower cell.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // The left side is split at top into two cells, and one full-height cell lies
	            // right of left.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==4){
	        if(cell==0){
	            // A two-by-two grid split at left and top, listed row by row.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // A full-width band above top, a middle band between top and bottom split at left,
	            // and a full-width band below bottom.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A left column split at top into two, then two full-height columns: left to
	            // cellX2, and right of cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // A top row split at left into two, then two full-width bands: top to bottom, and
	            // bottom to the lower edge.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // Two full-height columns ending at left and at cellX2, then the column right of
	            // cellX2 split at top.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            // A left column cut at top and bottom into three stacked cells, and one
	            // full-height cell right of left.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==6){
	            // A full-height cell left of left, and a right column cut at top and bottom into
	            // three stacked cells.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==7){
	            // A full-width band above top, and below it three columns split at left and
	            // cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==8){
	            // Three cells across the top, split at left and cellX2, and one full-width cell
	            // below top.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==9){
	            // Four full-height columns split at left, cellX2 and cellX3.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==10){
	            // Full-width bands above top and between top and bottom; below bottom, a row split
	            // at left.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==11){
	            // Here left must lie right of cellX2 (seeded at 2W/3 and W/3): a cell above top
	            // ending at left, two cells below top split at cellX2, and a full-height column
	            // right of left.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==5){
	        if(cell==0){
	            // A top-left cell from the edge to cellX2 above top; a middle row split at left
	            // between top and bottom; a tall cell right of cellX2 from the top edge down to
	            // bottom; and a full-width band below bottom.
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // A full-width band above top; a left column below top; two cells right of left
	            // between top and bottom, split at cellX2; and a band right of left below bottom.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A top row split at left, a full-width middle band between top and bottom, and a
	            // bottom row split at cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // A full-height cell left of left, and right of it a two-by-two grid split at
	            // cellX2 and top.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // A top row split at left; below top, a cell reaching cellX2 and the lower edge,
	            // and the column right of cellX2 split at bottom.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==6){
	        if(cell==0){
	            // A top row of three split at left and cellX2; below top, a cell left of left and
	            // the right part split at bottom into two.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // Three columns, each split once at its own height: the left column at top, the
	            // middle column (left to cellX2) at bottom, and the right column at lowerY, so the
	            // three horizontal dividers move independently.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A top cell spanning to cellX2 above top; under it a two-by-two grid left of
	            // cellX2, split at left and bottom; and a full-height column right of cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // Two columns split at left, each cut at top and bottom into three rows, listed
	            // column by column.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // Three columns split at left and cellX2, each cut at top into two, listed column
	            // by column.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            // A left column cut at top, bottom and lowerY into four stacked cells, and a right
	            // column split at bottom into two.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==6){
	            // A top-left cell reaching cellX2 above top, and a bottom row of four split at
	            // left, cellX2 and cellX3. The top-right cell right of cellX2 is added last, so it
	            // is index 5.
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	        }
	        else if(cell==7){
	            // The right column, past left, is cut into four using bottom, top and lowerY in
	            // that order down the view, so this layout needs bottom < top < lowerY. The two
	            // left cells, split at top, come last as indices 4 and 5.
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	        }
	        else if(cell==8){
	            // A top row of four split at left, cellX2 and cellX3, and a bottom row of two
	            // split at cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }

	    }
	    else if(cells==7){
	        if(cell==0){
	            // A top row split at left; below top, a full-height left column, and right of left
	            // a two-by-two grid split at cellX2 and bottom.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // A full-height cell left of left; right of it, two rows split at top, each cut
	            // into three columns at cellX2 and cellX3.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A full-width band above top; below it, two rows split at bottom, each with three
	            // columns split at left and cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // A top row of three split at left and cellX2; the middle and bottom rows, split
	            // at bottom, each hold two cells split at cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // A top row of three split at left and cellX3; the middle and bottom rows each
	            // hold two cells split at cellX2, which is seeded between them at W/2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            // A top row split at left; a middle row of three cells running from the edge to
	            // cellX2, from cellX2 to left, and from left to the right edge, which needs cellX2
	            // < left; a bottom row split at cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==8){
	        if(cell==0){
	            // Above top: cells ending at left and at cellX2, and the area right of cellX2 cut
	            // at lowerY into two, which needs lowerY < top. Below top: the part left of cellX2
	            // split at bottom, and the part right of cellX2 split at cellX3 into two tall
	            // cells.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // Three rows split at top and bottom, each with its own column dividers: left and
	            // cellX2 in the top row, cellX3 in the middle row, and cellX4 and cellX5 in the
	            // bottom row.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX3-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX4-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX4+borderWidth/2, bottom+borderWidth/2, cellX5-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX5+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // Three columns split at left and cellX2, each cut on its own: the left column at
	            // top and bottom into three, the middle at lowerY into two, and the right column
	            // at cellY5 and bottomSlot into three.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, cellY5-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, cellY5+borderWidth/2, viewWidth-borderWidth, bottomSlot-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottomSlot+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // A top row of three split at left and cellX2, a middle row of two split at
	            // cellX2, and a bottom row of three split at cellX2 and cellX3.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // Two rows split at top, each of four columns split at left, cellX2 and cellX3.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==9){
	        if(cell==0){
	            // A top row split at cellX2; a middle block between top and lowerY with a left
	            // column split at bottom, a centre cell from left to cellX3, and a right column
	            // split at bottom; and a bottom row below lowerY split at cellX2.
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            // A three-by-three grid on left, cellX2, top and bottom, listed row by row.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            // A top row split at left; below top, a tall cell reaching cellX2, and right of it
	            // two rows split at bottom, each of three columns at cellX3 and cellX4.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, cellX4-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX4+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, cellX4-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX4+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            // Three bands (above top, top to bottom, bottom to lowerY), each split at left,
	            // and a bottom row below lowerY of three cells split at cellX2 and cellX3.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            // Top and middle rows of three split at left and cellX2; below bottom, a cell
	            // reaching cellX2, and the column right of it split at lowerY.
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	}
	// Creates a blank white bitmap of the view's size.
	private Bitmap createBlankBitmap(){
	    // A white bitmap of the current view size. The constructor uses it as the first
	    // background, before loadCroppedBitmap replaces it on the first draw.
	    Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    canvas.drawColor(android.graphics.Color.WHITE);
	    return bitmap;
	}

    // Moves the divider chosen by dragStep to the touch point, for the current
    // image count and grid type, while the touch lies inside the allowed band.
    private void getMoveXY()
    {
        // Runs at the start of every onDraw, but changes nothing unless a handle press has set
        // interactionLocked. The divider chosen by dragStep then jumps to the finger's last
        // position if that position lies strictly inside the divider's band; outside the band the
        // divider stays put. The bands keep dividers out of the outer eighth of the view and, for
        // most dividers, at least an eighth away from their neighbours.
        if (interactionLocked)
        {
            // Two photos: gridType 0 moves left within (W/8, W − W/8), which for W = 981 is 122 to
            // 859 exclusive. gridType 1 moves top within (H/8, H − H/8).
            if (imageCount == 2)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) left = (int) touchX;
                }
                else if (gridType == 1 & isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8) && dragStep == 1) top = (int) touchY;

            }
            else if (imageCount == 3)
            {
                // Three photos. Each gridType maps step numbers to dividers in the same order that
                // getTouchOfDragButton numbers the handles.
                if (gridType == 0)
                {
                    // Three columns: step 1 moves left within (W/8, cellX2 − W/8), and step 2
                    // moves cellX2 within (left + W/8, W − W/8), so the two dividers cannot cross.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves top within (H/8, H − H/8), and step 2 moves left within (W/8, W
                    // − W/8).
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 2)
                {
                    // Step 1 moves left and step 2 moves top, each over the full band between the
                    // outer eighths.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
                else if (gridType == 3)
                {
                    // Same mapping as gridType 2: step 1 left, step 2 top.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
            }
            else if (imageCount == 4)
            {
                // Four photos, twelve variants, with up to three dividers each.
                if (gridType == 0)
                {
                    // Step 1 moves top and step 2 moves left, both over the full bands.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves top within (H/8, bottom − H/8), step 2 moves left across the
                    // full band, and step 3 moves bottom within (top + H/8, H − H/8). gridType 3
                    // below uses the same steps and bounds.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if(dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 2)
                {
                    // Step 1 moves top across the full band, step 2 moves left within (W/8, cellX2
                    // − W/8), and step 3 moves cellX2 within (left + W/8, W − W/8). gridTypes 7
                    // and 8 below use the same steps and bounds.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8) ) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0) ) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8) ) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8) ) bottom = (int) touchY;
                }
                else if (gridType == 4)
                {
                    // Step 1 moves left within (W/8, cellX2 − W/8), step 2 moves cellX2 within
                    // (left + W/8, W − W/8), and step 3 moves top across the full band.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
                else if (gridType == 5)
                {
                    // Same as gridType 1: top up to bottom − H/8, left across the full band, and
                    // bottom from top + H/8.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 6)
                {
                    // Step 1 moves left across the full band, step 2 moves top within (H/8, bottom
                    // − W/8), and step 3 moves bottom within (top + H/8, H − H/8).
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 7)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0))  left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                }
                else if (gridType == 8)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                }
                else if (gridType == 9)
                {
                    // Step 1 moves left within (W/8, cellX2 − W/8), step 2 moves cellX2 within
                    // (left + W/8, cellX3 − W/8), and step 3 moves cellX3 within (cellX2 + W/8, W
                    // − W/8). gridType 10 below moves top, then bottom, then left, with top kept
                    // above bottom − H/8 and bottom below top + H/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX3 = (int) touchX;
                }
                else if (gridType == 10)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  left = (int) touchX;
                }
                else if (gridType == 11)
                {
                    // Here left lies right of cellX2. Step 1 moves left within (cellX2 + W/8, W −
                    // W/8), step 2 moves top across the full band, and step 3 moves cellX2 within
                    // (W/8, left − W/8).
                    if (dragStep == 1 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
            }

            else if (imageCount == 5)
            {
                // Five photos, with up to four dividers per variant.
                if (gridType == 0)
                {
                    // Step 1 moves top within (H/8, bottom − W/8), step 2 moves left within (W/8,
                    // cellX2 − W/8), step 3 moves cellX2 within (left + W/8, W − W/8), and step 4
                    // moves bottom within (top + H/8, H − W/8).
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves top, step 2 moves left (up to cellX2 − W/8), step 3 moves
                    // bottom, and step 4 moves cellX2 within (W/8, W − W/8), a band that does not
                    // depend on left.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    // cellX2 is the left divider here. Step 1 moves top, step 2 moves left within
                    // (cellX2 + W/8, W − W/8), step 3 moves bottom, and step 4 moves cellX2 within
                    // (W/8, left − W/8).
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    // Step 1 moves left within (W/8, cellX2 − W/8), step 2 moves top within (H/8,
                    // H − W/8), and step 3 moves cellX2 within (left + W/8, W − W/8).
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    // Same steps and bounds as gridType 0: top, left, cellX2, bottom.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
            }
            else if (imageCount == 6)
            {
                // Six photos, with up to five dividers per variant.
                if (gridType == 0)
                {
                    // Same steps and bounds as the five-photo gridType 0: top, left, cellX2,
                    // bottom.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves top, step 2 moves left, step 3 moves bottom, step 4 moves
                    // cellX2 within (left + W/8, W − W/8), and step 5 moves lowerY within (H/8,
                    // bottom − W/8). lowerY splits only the right column, so it may pass top.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) lowerY = (int) touchY;
                }
                else if (gridType == 2)
                {
                    // Step 1 moves top within (H/8, bottom − H/8), step 2 moves bottom within (top
                    // + H/8, H − H/8), step 3 moves left up to cellX2 − W/8, and step 4 moves
                    // cellX2 from left + W/8.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    // Step 1 moves top, step 2 moves bottom (each kept an eighth from the other),
                    // and step 3 moves left across the full band.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 4)
                {
                    // Step 1 moves top within (H/8, H − W/8), step 2 moves left up to cellX2 −
                    // W/8, and step 3 moves cellX2 from left + W/8.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 5)
                {
                    // Four stacked dividers. Step 1 moves top up to bottom − H/8, step 2 moves
                    // lowerY within (bottom + H/8, H − H/8), step 3 moves left, and step 4 moves
                    // bottom within (top + H/8, lowerY − H/8), preserving top < bottom < lowerY.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, bottom + viewHeight / 8, viewHeight - viewHeight / 8)) lowerY = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, lowerY - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 6)
                {
                    // Step 1 moves top across the full band; steps 2 to 4 move left, cellX2 and
                    // cellX3, each kept an eighth of the width from its neighbours.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 7)
                {
                    // The order is bottom < top < lowerY here. Step 1 moves top within (bottom +
                    // H/8, lowerY − H/8), step 2 moves left, step 3 moves bottom within (H/8, top
                    // − H/8), and step 4 moves lowerY within (top + H/8, H − H/8).
                    if (dragStep == 1 && isWithinTouchBand(0, 0, bottom + viewHeight / 8, lowerY - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, viewHeight / 8, top - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) lowerY = (int) touchY;
                }
                else if (gridType == 8)
                {
                    // Same steps and bounds as gridType 6: top, left, cellX2, cellX3.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
            }
            else if (imageCount == 7)
            {
                // Seven photos, with up to five dividers per variant.
                if (gridType == 0)
                {
                    // Step 1 moves top up to bottom − H/8, step 2 moves left up to cellX2 − W/8,
                    // step 3 moves bottom within (top + W/8, H − W/8), and step 4 moves cellX2
                    // from left + W/8.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves left, step 2 moves top within (H/8, H − W/8), step 3 moves
                    // cellX2 within (left + W/8, cellX3 − W/8), and step 4 moves cellX3 from
                    // cellX2 + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    // Same steps and bounds as gridType 0: top, left, bottom, cellX2.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    // Step 1 moves left, step 2 moves top up to bottom − W/8, step 3 moves cellX2
                    // from left + W/8, and step 4 moves bottom from top + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 4)
                {
                    // Step 1 moves top, step 2 moves left up to cellX2 − W/8, step 3 moves bottom,
                    // step 4 moves cellX2 within (left + W/8, cellX3 − W/8), and step 5 moves
                    // cellX3 from cellX2 + W/8.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 5)
                {
                    // cellX2 is the left divider here. Step 1 moves top, step 2 moves left within
                    // (cellX2 + W/8, W − W/8), step 3 moves bottom, and step 4 moves cellX2 within
                    // (W/8, left − W/8).
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
            }
            else if (imageCount == 8)
            {
                // Eight photos, with up to seven dividers per variant.
                if (gridType == 0)
                {
                    // Step 1 moves left, step 2 moves top within (lowerY + W/8, bottom − W/8),
                    // step 3 moves cellX2 between left and cellX3, step 4 moves bottom from top +
                    // W/8, step 5 moves lowerY within (W/8, top − W/8), and step 6 moves cellX3
                    // from cellX2 + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, lowerY + viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, viewWidth / 8, top - viewWidth / 8)) lowerY = (int) touchY;
                    else if (dragStep == 6 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves left up to cellX3 − W/8, step 2 moves top, step 3 moves cellX2
                    // from cellX3 + W/8, step 4 moves cellX3 between left and cellX2, step 5 moves
                    // bottom, and steps 6 and 7 move cellX4 and cellX5 on either side of cellX3.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 6 && isWithinTouchBand(viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX4 = (int) touchX;
                    else if (dragStep == 7 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX5 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    // Step 1 moves left, step 2 moves top up to lowerY − W/8, step 3 moves bottom
                    // from lowerY + W/8, step 4 moves lowerY between top and bottom, step 5 moves
                    // cellX2, step 6 moves cellY5 up to lowerY − W/8, and step 7 moves bottomSlot
                    // from lowerY + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, lowerY - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, lowerY + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, bottom - viewWidth / 8)) lowerY = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(0, 0, viewWidth / 8, lowerY - viewWidth / 8)) cellY5 = (int) touchY;
                    else if (dragStep == 7 && isWithinTouchBand(0, 0, lowerY + viewWidth / 8, viewHeight - viewWidth / 8)) bottomSlot = (int) touchY;
                }
                else if (gridType == 3)
                {
                    // Step 1 moves left, step 2 moves top up to bottom − W/8, step 3 moves cellX2
                    // between left and cellX3, step 4 moves bottom from top + W/8, and step 5
                    // moves cellX3 from cellX2 + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    // Steps 1 to 3 move left, cellX2 and cellX3, each kept an eighth of the width
                    // from its neighbours; step 4 moves top within (W/8, H − W/8).
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, viewWidth / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                }
            }
            else if (imageCount == 9)
            {
                // Nine photos, with up to six dividers per variant.
                if (gridType == 0)
                {
                    // Step 1 moves top up to bottom − H/8, step 2 moves bottom between top and
                    // lowerY, step 3 moves lowerY from bottom + W/8, and steps 4 to 6 move left,
                    // cellX2 and cellX3 in order, each banded by its neighbours.
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewWidth / 8, lowerY - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) lowerY = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    // Step 1 moves left up to cellX2 − W/8, step 2 moves top up to bottom − W/8,
                    // step 3 moves bottom from top + W/8, and step 4 moves cellX2 from left + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    // Step 1 moves left across the full band, step 2 moves top, step 3 moves
                    // cellX2 up to cellX3 − W/8, step 4 moves bottom, step 5 moves cellX3 between
                    // cellX2 and cellX4, and step 6 moves cellX4 from cellX3 + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(cellX2 + viewWidth / 8, cellX4 - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX4 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    // Step 1 moves left between cellX2 and cellX3; steps 2 to 4 move top, bottom
                    // and lowerY, each banded by its neighbours; step 5 moves cellX2 up to left −
                    // W/8, and step 6 moves cellX3 from left + W/8.
                    if (dragStep == 1 && isWithinTouchBand(cellX2 + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, lowerY - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) lowerY = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    // Step 1 moves left up to cellX2 − W/8, step 2 moves top, step 3 moves bottom
                    // between top and lowerY, step 4 moves cellX2 from left + W/8, and step 5
                    // moves lowerY from bottom + W/8.
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, lowerY - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) lowerY = (int) touchY;
                }
            }
        }
    }

    public ArrayList<RectF> imageRects = new ArrayList<RectF>();
    /**
     * Cell a swap started from, set by getSwapImageRegion on a long press. ACTION_UP exchanges
     * this cell's photo with the one under the finger.
     */
    private int swapSourceIndex;
    /**
     * Set alongside swapSourceIndex to the same cell.
     */
    private int touchedIndex;

    // Remembers the index of the image region that contains the touch point.
    private void getSwapImageRegion() {
        // Scans every cell against the stored touch point. If none contains it, swapSourceIndex
        // keeps its previous value, and a later drop would swap from that cell.
        int i;
        for (i = 0; i < imageCount; i++) {
            if (regions.get(i).contains((int) touchX, (int) touchY)) {
                swapSourceIndex = i;
                touchedIndex = i;
            }
        }
    }

    // Selects the divider handle under the touch point for the current image count and grid layout.
    private void getTouchOfDragButton() {
        // Called on ACTION_DOWN only while isBorderVisible is set. Each branch tests the layout's
        // handle squares in order, and the first hit calls setMode with that handle's step number;
        // the centre points are the same ones drawHandles uses, so each drawn handle is its own
        // touch target. A press on no handle leaves dragStep and interactionLocked as they were.
        if (imageCount == 2) {
            if (gridType == 0) {
                // Example: left 490, H 1400 and handleSize 140 accept presses with x in 420..560
                // and y in 630..770, and any of them starts step 1.
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, viewWidth / 2, top)) {
                    setMode(1);
                }
            }
        } else if (imageCount == 3) {
            // Three photos. The handles lie on the dividers that getMoveXY moves for each step:
            // mid-height for full-height dividers, or at left/2 or top/2 for dividers that bound
            // only part of the view.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(2);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left + (viewWidth - left) / 2, top)) {
                    setMode(2);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                }
            }
        } else if (imageCount == 4) {
            // Four photos. Steps follow the handle order, and getMoveXY maps each step to the
            // divider under that handle.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(3);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, viewWidth / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2
                        + (viewWidth - cellX2) / 2, top)) {
                    setMode(3);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 6) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left
                        + (viewWidth - left) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left
                        + (viewWidth - left) / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 7) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top
                        + (viewHeight - top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top
                        + (viewHeight - top) / 2)) {
                    setMode(3);
                }
            } else if (gridType == 8) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 9) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX3, viewHeight / 2)) {
                    setMode(3);
                }
            } else if (gridType == 10) {
                if (isNearHandle(touchX, touchY, viewWidth / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, bottom
                        + (viewHeight - bottom) / 2)) {
                    setMode(3);
                }
            } else if (gridType == 11) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top
                        + (viewHeight - top) / 2)) {
                    setMode(3);
                }
            }
        } else if (imageCount == 5) {
            // Five photos. Horizontal handles sit halfway across the cells they separate, for
            // example (left + cellX2)/2 on bottom, and vertical handles sit halfway down theirs.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (bottom + top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2
                        + (viewWidth - cellX2) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (bottom + top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + viewHeight) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 6) {
            // Six photos, with up to five handles; gridType 1 has a handle for each of top, left,
            // bottom, cellX2 and lowerY.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (viewWidth + left) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, lowerY / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, lowerY)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 6) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + viewHeight) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, (viewHeight + top) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 7) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, bottom / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, lowerY)) {
                    setMode(4);
                }
            } else if (gridType == 8) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + viewHeight) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 7) {
            // Seven photos, with four or five handles per variant.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + top) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(5);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + top) / 2)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 8) {
            // Eight photos. gridTypes 1 and 2 have seven handles, one for each divider those
            // layouts use.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, lowerY / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + viewHeight) / 2)) {
                    setMode(6);
                }
            }
            if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + bottom) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX4 / 2, bottom)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX4, (bottom + viewHeight) / 2)) {
                    setMode(6);
                } else if (isNearHandle(touchX, touchY, cellX5, (bottom + viewHeight) / 2)) {
                    setMode(7);
                }
            }
            if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, lowerY)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, cellY5 / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, cellY5)) {
                    setMode(6);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottomSlot)) {
                    setMode(7);
                }
            }
            if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, (bottom + viewHeight) / 2)) {
                    setMode(5);
                }
            }
            if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX3 + viewWidth) / 2, top)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 9) {
            // Nine photos, with four to six handles per variant.
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, lowerY)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + bottom) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + cellX3) / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, (bottom + viewHeight) / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX4, (bottom + viewHeight) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, lowerY)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, (lowerY + viewHeight) / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (lowerY + viewHeight) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                }
            }
        }
    }

    /**
     * Returns a view-sized bitmap filled entirely with the paint's color or shader, or null if the
     * allocation fails.
     */
    public final Bitmap createPaintBitmap(final Paint paint) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // drawPaint ignores any shape and covers the whole bitmap.
            canvas.drawPaint(paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Renders the gradient over the whole view size and returns the bitmap, or null if allocation
     * fails. The passed drawable is changed: its bounds become the view rectangle and its type
     * becomes linear.
     */
    public final Bitmap createDrawableBitmap(final GradientDrawable drawable)
    {
        Bitmap bitmap = null;
        try {
            drawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Restores the background from the copy that copyPatternBitmap saved. A missing or recycled
     * baseBitmap leaves the current background in place.
     */
    public final void copyBaseBitmap() {
        try {
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                backgroundBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888,
                        true);
                // postInvalidate schedules a redraw and may be called from any thread.
                postInvalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Processes the first image and uses its centered square crop as the background.
    public final void loadCroppedBitmap(final int radius) {
        // Runs the first photo through BitmapProcessor.process with the given radius, then keeps
        // the centred square of the result as the background. drawLayout later stretches that
        // square over the whole view.
        try {
            final Bitmap b = BitmapProcessor.process(getContext(),
                    bitmapList.get(0), radius);
            // A landscape result keeps a height-sized square from the middle: 1200×800 yields x
            // offset 600 − 400 = 200 and an 800×800 crop.
            if (b.getWidth() >= b.getHeight()) {
                backgroundBitmap = Bitmap.createBitmap(b, b.getWidth() / 2
                        - b.getHeight() / 2, 0, b.getHeight(), b.getHeight());
            } else {

                // A portrait result keeps a width-sized square from the middle: 800×1200 yields y
                // offset 200 and an 800×800 crop.
                backgroundBitmap = Bitmap.createBitmap(b, 0, b.getHeight() / 2
                        - b.getWidth() / 2, b.getWidth(), b.getWidth());
            }
            // Set here as well, so the first draw does not run the processing a second time.
            cropped = true;
            postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //Private member variables
    private boolean interactionLocked;//The gesture is temporarily locked. It can only respond if the finger is raised.

    // Divider positions saved by getLastMoveXY()
    private int lastLeft;
    private int lastTop;
    /**
     * lastCellX1 through lastCellY3 receive cellX2 through cellX5 in that order, and the two
     * lastCellOffset fields receive cellY5 and bottomSlot.
     */
    private int lastCellX1;
    private int lastBottom;
    private int lastCellX2;
    private int lastCellY2;
    private int lastCellY3;
    private int lastLowerY;
    private int lastCellOffset1;
    private int lastCellOffset;

    /**
     * Divider currently held: 0 for none, otherwise the handle number passed to setMode. getMoveXY
     * reads it, and ACTION_UP resets it to 0.
     */
    private int dragStep;

    /**
     * Seeds the divider positions for the layout from the current viewWidth and viewHeight,
     * overwriting any dragged positions. onSizeChanged calls it, so the dividers reset whenever
     * the view size changes. Only the dividers a layout uses are set; the others keep their old
     * values. Integer division applies, so W = 981 gives W/3 = 327 and 2*(W/3) = 654.
     */
    public final void applyGridLayout(int imageCount, int gridType) {
        // Two photos: gridType 0 splits the width in half, and any other gridType splits the
        // height in half.
        if (imageCount == 2) {
            if (gridType == 0) {
                left = viewWidth / 2;
            } else {
                top = viewHeight / 2;
            }
        } else if (imageCount == 3) {
            // Three photos: type 0 gets three equal columns; types 1 to 3 split both axes at the
            // middle.
            if (gridType == 0) {
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
            } else if (gridType == 1) {
                left = viewWidth / 2;
                top = viewHeight / 2;
            } else if (gridType == 2) {
                left = viewWidth / 2;
                top = viewHeight / 2;
            } else if (gridType == 3) {
                left = viewWidth / 2;
                top = viewHeight / 2;
            }
        } else if (imageCount == 4) {
            // Four photos: thirds or halves per axis, depending on how many cells each row or
            // column holds.
            if (gridType == 0) {
                left = viewWidth / 2;
                top = viewHeight / 2;
            } else if (gridType == 1) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 2) {
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 3) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 5) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 6) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 7) {
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 8) {
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 9) {
                // Four equal columns: W/4, W/2 and 3*(W/4), which is 245, 490 and 735 for W = 981.
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                cellX3 = 3 * (viewWidth / 4);
            } else if (gridType == 10) {
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
                left = viewWidth / 2;
            } else if (gridType == 11) {
                // left is seeded right of cellX2 (654 against 327 for W = 981), which the gridType
                // 11 cells and bounds rely on.
                left = 2 * (viewWidth / 3);
                top = viewHeight / 2;
                cellX2 = viewWidth / 3;
            }

        } else if (imageCount == 5) {
            // Five photos: mostly thirds on both axes.
            if (gridType == 0) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 2) {
                // As in four-photo type 11, left starts at two thirds and cellX2 at one third,
                // giving cellX2 < left.
                left = 2 * (viewWidth / 3);
                top = viewHeight / 3;
                cellX2 = viewWidth / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 3;
                top = viewHeight / 2;
                cellX2 = 2 * (viewWidth / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = viewWidth / 3 * 2;
                bottom = 2 * (viewHeight / 3);
            }
        } else if (imageCount == 6) {
            // Six photos: thirds for three-row or three-column layouts, quarters for four.
            if (gridType == 0) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
                // lowerY starts equal to top; in this layout it cuts only the right column, so the
                // two can later be dragged apart.
                lowerY = viewHeight / 3;
            } else if (gridType == 2) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = viewWidth / 3 * 2;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                cellX2 = viewWidth / 3 * 2;
                top = viewHeight / 2;
            } else if (gridType == 5) {
                // Four stacked bands of H/4 each in the left column: top, bottom and lowerY at
                // 1/4, 1/2 and 3/4 of the height.
                left = viewWidth / 2;
                top = viewHeight / 4;
                bottom = (viewHeight / 2);
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 6) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                cellX3 = (3 * (viewWidth / 4));
            } else if (gridType == 7) {
                // The order bottom < top < lowerY (H/4, H/2, 3H/4) is what the gridType 7 cells
                // and drag bounds expect.
                left = viewWidth / 2;
                top = viewHeight / 2;
                bottom = viewHeight / 4;
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 8) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                cellX3 = 3 * (viewWidth / 4);
            }
        } else if (imageCount == 7) {
            // Seven photos: thirds on both axes, with quarters for the four-column variant.
            if (gridType == 0) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 1) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                cellX3 = 3 * (viewWidth / 4);
            } else if (gridType == 2) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                // cellX2 at W/2 lies between left (W/3) and cellX3 (2*(W/3)), splitting the two
                // lower rows at the middle.
                cellX2 = viewWidth / 2;
                cellX3 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 5) {
                top = viewHeight / 3;
                left = 2 * (viewWidth / 3);
                cellX2 = viewWidth / 3;
                bottom = 2 * (viewHeight / 3);
            }
        } else if (imageCount == 8) {
            // Eight photos, the only family using cellX4, cellX5, cellY5 and bottomSlot.
            if (gridType == 0) {
                left = viewWidth / 4;
                top = viewHeight / 2;
                cellX2 = viewWidth / 2;
                bottom = 3 * (viewHeight / 4);
                // lowerY (H/4) sits above top (H/2); it cuts the upper-right cell only.
                lowerY = viewHeight / 4;
                cellX3 = 3 * (viewWidth / 4);
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
                // Each of the three rows gets its own column dividers: left and cellX2 at thirds
                // for the top row, cellX3 at W/2 for the middle, and cellX4 and cellX5 at thirds
                // for the bottom row.
                cellX3 = viewWidth / 2;
                cellX4 = viewWidth / 3;
                cellX5 = (2 * (viewWidth / 3));
            } else if (gridType == 2) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
                // lowerY at H/2 halves the middle column, while cellY5 and bottomSlot at thirds
                // split the right column into three.
                lowerY = viewHeight / 2;
                cellY5 = viewHeight / 3;
                bottomSlot = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 4;
                top = viewHeight / 3;
                cellX2 = viewWidth / 2;
                bottom = 2 * (viewHeight / 3);
                cellX3 = 3 * (viewWidth / 4);
            } else if (gridType == 4) {
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                cellX3 = (3 * (viewWidth / 4));
                top = viewHeight / 2;
            }
        } else if (imageCount == 9) {
            // Nine photos: combinations of thirds and quarters chosen per variant.
            if (gridType == 0) {
                top = viewHeight / 4;
                left = viewWidth / 4;
                cellX2 = viewWidth / 2;
                bottom = viewHeight / 2;
                cellX3 = 3 * (viewWidth / 4);
                lowerY = (3 * (viewHeight / 4));
            } else if (gridType == 1) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 2) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                // cellX2 (W/4) lies left of left (W/3); the area below top is divided at cellX2,
                // cellX3 and cellX4 into quarters.
                cellX2 = viewWidth / 4;
                bottom = viewHeight / 3 * 2;
                cellX3 = viewWidth / 2;
                cellX4 = 3 * (viewWidth / 4);
            } else if (gridType == 3) {
                // Four bands at quarters of the height; left at W/2 splits the upper three bands,
                // and cellX2 and cellX3 at quarters split the bottom band.
                top = viewHeight / 4;
                left = (viewWidth / 2);
                cellX2 = viewWidth / 4;
                bottom = (viewHeight / 2);
                cellX3 = (3 * (viewWidth / 4));
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 4) {
                top = viewHeight / 4;
                left = viewWidth / 3;
                cellX2 = 2 * (viewWidth / 3);
                bottom = viewHeight / 2;
                lowerY = 3 * (viewHeight / 4);
            }
        }
    }

    /**
     * Saves a mutable copy of the current background as baseBitmap, for copyBaseBitmap to restore
     * later.
     */
    public final void copyPatternBitmap() {
        try {
            if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled())
                this.baseBitmap = this.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    final PointF getCenterOfImage() {
        /*坐标转换*/
        Bitmap bitmap = bitmapList.get(activeIndex);
        // Maps the centre of the active photo into view coordinates through currentMatrix.
        // ScaleListener uses this point to undo too much or too little zoom without shifting the
        // photo's centre.
        PointF pointF = new PointF();
        if (bitmap != null) {
            float[] centerPoints = new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            currentMatrix.mapPoints(centerPoints);
            pointF.set(centerPoints[0], centerPoints[1]);
        } else {
            // Without a photo, the view centre is used instead.
            pointF.set(viewWidth / 2, viewHeight / 2);
        }
        return pointF;
    }

    /**
     * Snapshots every divider into the last* fields, so a caller can compare or restore positions
     * after a drag.
     */
    public final void getLastMoveXY() {
        lastLeft = left;
        lastCellX1 = cellX2;
        lastCellX2 = cellX3;
        lastCellY2 = cellX4;
        lastCellY3 = cellX5;
        lastTop = top;
        lastBottom = bottom;
        lastLowerY = lowerY;
        lastCellOffset1 = cellY5;
        lastCellOffset = bottomSlot;
    }

    /**
     * Returns x and y factors no greater than 1 from the content proportions. contentWidth 2 and
     * contentHeight 1 give a ratio of 2, so x = 0.5 and y = 1; a ratio of 0.5 gives x = 1 and y =
     * 0.5.
     */
    final PointF getRatio() {
        float y = 0;
        float x;
        float ratio = contentWidth / contentHeight;
        if (ratio > 1f) {
            x = 1f / ratio;
            y = 1f;
        } else {
            y = ratio;
            x = 1f;
        }
        return new PointF(x, y);
    }

    /**
     * Total uniform scale of currentMatrix: the length of its first column (scale x and skew y),
     * which stays correct if the matrix also rotates. A 2× scale gives sqrt(0 + 4) = 2.
     */
    final float getScale() {
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float scale = (float) Math.sqrt((values[3] * values[3]) + (values[0] * values[0]));
        // A zero or negative result is replaced by 1, so ScaleListener never divides by zero.
        if (scale <= 0) {
            scale = 1f;
        }
        return scale;
    }

    /**
     * Redraws the whole collage every frame, in a fixed order: divider update, cell paths, photos,
     * frame with holes, swap preview, outline, handles. Later steps paint over earlier ones, so
     * the frame must follow the photos to cover the gaps between cells.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fresh transparent buffers at the current view size every frame, so the frame drawn by
        // drawLayout matches the real size rather than the constructor's provisional one.
        this.canvasBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.canvasBitmap);
        // Dividers must move before layoutCells reads them, or the cells would trail the finger by
        // one frame.
        getMoveXY();
        layoutCells(imageCount, gridType);

        // Draws each photo clipped to its cell and refreshes regions and rectFList, which the
        // touch handling reads until the next frame.
        drawRegions(paths, canvas, bitmapList);

        // The frame covers the view with the background, and only its cleared holes let the photos
        // underneath show through.
        drawLayout(imageCount, gridType, canvas);

        //Here are the pictures dragged by the drag
        if (isSwapMode) {
            new StringBuilder("startDrag : dragCount: ->").append(this.swapSourceIndex);
            Paint paint = new Paint();
            paint.setAlpha(180);
            // Draws the preview at most once, when swapSourceIndex is a valid index within
            // imageCount.
            for (int i = 0; i <= imageCount; i++) {
                if (swapSourceIndex == i) {
                    // The preview is squeezed into a W/2 square whatever the photo's shape.
                    Bitmap bitmap = Bitmap.createScaledBitmap(bitmapList.get(swapSourceIndex), viewWidth / 2, viewWidth / 2, true);
                    // Centred on the finger, at alpha 180 of 255, about 70% opaque, so the cells
                    // below stay visible while dragging.
                    canvas.drawBitmap(bitmap, touchX - (bitmap.getWidth() / 2), touchY - (bitmap.getHeight() / 2), paint);
                    break;
                }
            }
        }

        // Outlines the cell under the press, only while hasMoved is set between ACTION_DOWN and
        // ACTION_UP.
        if (hasMoved && clipBounds != null) {
            canvas.drawRect(clipBounds, borderPaint);
        }
        // Handles are drawn last, so they sit above the frame and the preview.
        if (isBorderVisible) {
            drawHandles(canvas);
        }
    }

    @Override
    protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        // A size change reseeds every divider from the new size and drops any positions the user
        // dragged.
        applyGridLayout(imageCount, gridType);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Releases the RenderScript context created in the constructor.
        renderScript.destroy();
        super.onDetachedFromWindow();
    }

    /*触屏事件处理*/
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Becomes true for every event while gestures are enabled. With gestures off the method
        // returns false, so Android does not deliver the rest of that gesture to this view.
        boolean handled = false;
        if (!gesturesEnabled) {
            this.isBorderVisible = false;
            hasMoved = false;
        } else {
            // The pinch detector sees every event first, so a pinch is applied to currentMatrix
            // before ACTION_MOVE copies that matrix into the active cell.
            this.scaleDetector.onTouchEvent(ev);
            // A press that grabs a handle sets interactionLocked only later in this same event, so
            // isDragging reflects the lock from the previous event.
            this.isDragging = !this.interactionLocked;
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                // A finger other than the first one lifted.
                case MotionEvent.ACTION_POINTER_UP:
                    if (!this.interactionLocked) {
                        // Example: with two fingers down and the one at index 0 lifting,
                        // pointerIndex is 0 and tracking moves to the finger at index 1.
                        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (this.activePointerId == ev.getPointerId(pointerIndex)) {
                            // The active pointer went up: follow the other one
                            boolean firstPointerUp = false;
                            // Only the first two pointers are considered, which is enough for pan
                            // and pinch.
                            if (pointerIndex == 0) {
                                firstPointerUp = true;
                            }
                            // Continue from the remaining finger's position, so the next
                            // ACTION_MOVE does not jump.
                            this.touchX = ev.getX(firstPointerUp ? 1 : 0);
                            this.touchY = ev.getY(firstPointerUp ? 1 : 0);
                            this.activePointerId = ev.getPointerId(firstPointerUp ? 1 : 0);
                            break;
                        }
                        // A non-tracked finger lifted: leave pan and zoom modes until the next
                        // press.
                        this.mode = stateIdle;
                        this.lastEvent = null;
                    }
                    break;
                // Start of a gesture: store the press point for handles, swaps and double taps.
                case MotionEvent.ACTION_DOWN:
                    this.touchX = ev.getX();
                    this.touchY = ev.getY();
                    this.activePointerId = ev.getPointerId(0);
                    // A single photo has nothing to outline or swap, so hasMoved stays off.
                    if (this.imageCount != 1) {
                        hasMoved = true;
                    }
                    // A handle hit here calls setMode, which locks interaction, so the photo
                    // selection below is skipped for this press.
                    if (this.isBorderVisible) {
                        getTouchOfDragButton();
                    }
                    /*拖动*/
                    selectRegionAt(ev);
                    /*移动*/
                    if (!this.interactionLocked) {
                        // Picks the cell under the finger as the active one and loads its matrix.
                        // A press outside every cell keeps the previous activeIndex and
                        // currentMatrix.
                        for (int regionIndex = 0; regionIndex < this.regions.size(); regionIndex++) {
                            if (this.regions.get(regionIndex).contains((int) this.touchX, (int) this.touchY)) {
                                this.activeIndex = regionIndex;
                                this.currentMatrix.set(this.matrices.get(regionIndex));
                            }
                        }
                        // Snapshot and anchor point for the pan: ACTION_MOVE rebuilds
                        // currentMatrix from these on every event.
                        this.savedMatrix.set(this.currentMatrix);
                        this.startPoint.set(ev.getX(), ev.getY());
                        this.mode = stateDrag;
                        break;
                    }
                    break;
                // A second finger landed.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (!this.interactionLocked) {
                        //This part is the zoom
                        float dx = ev.getX(0) - ev.getX(1);
                        float dy = ev.getY(0) - ev.getY(1);
                        // Finger spacing in pixels; fingers closer than 5 px do not enter zoom.
                        this.currentScale = (float) Math.sqrt((dx * dx) + (dy * dy));
                        if (this.currentScale > 5.0f) {
                            this.savedMatrix.set(this.currentMatrix);
                            // Switching mode to zoom stops the one-finger pan in ACTION_MOVE; the
                            // zoom itself is applied by ScaleListener.
                            this.midPoint.set((ev.getX(0) + ev.getX(1)) / 2.0f, (ev.getY(0) + ev.getY(1)) / 2.0f);
                            this.mode = stateZoom;
                        }
                        //Allocate memory
                        this.lastEvent = new float[4];
                        // Stores both fingers as x0, x1, y0, y1.
                        this.lastEvent[0] = ev.getX(0);
                        this.lastEvent[1] = ev.getX(1);
                        this.lastEvent[2] = ev.getY(0);
                        this.lastEvent[3] = ev.getY(1);
                        break;

                    }
                    break;
                // Finger movement: redraw the swap preview, pan the active photo, or (through
                // getMoveXY in onDraw) move a held divider.
                case MotionEvent.ACTION_MOVE:
                    try {
                        // If activePointerId is not part of this event, findPointerIndex returns
                        // -1, getX throws, and the catch ends the case without moving anything.
                        int findPointerIndex = ev.findPointerIndex(this.activePointerId);
                        float x = ev.getX(findPointerIndex);
                        float y = ev.getY(findPointerIndex);
                        // In swap mode only the preview moves; the photos themselves stay put.
                        if (this.isSwapMode) {
                            invalidate();
                        }
                        /*图像移动*/
                        if (!this.isSwapMode && !this.interactionLocked && this.mode == stateDrag) {
                            // Pan: start from the snapshot taken at the press and add the total
                            // finger offset since then.
                            currentMatrix.set(savedMatrix);
                            float dx = x - startPoint.x;
                            float dy = y - startPoint.y;
                            currentMatrix.postTranslate(dx, dy);
                            // Clamp the pan so the photo keeps covering its cell: map the photo's
                            // rectangle into view space, then shift it back wherever an edge has
                            // moved inside the cell.
                            if (!isAnimating) {
                                new StringBuilder("checkBoundries() -> ").append(activeIndex);
                                try {
                                    Bitmap bitmap = bitmapList.get(activeIndex);
                                    if (bitmap != null) {
                                        Rect bounds = regions.get(activeIndex).getBounds();
                                        // The photo's own pixel rectangle, which mapRect turns
                                        // into its on-screen rectangle.
                                        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        new StringBuilder("currentViewIndex:").append(activeIndex).append("\trectF: ").append(rectF).append("\tbound: ").append(bounds);
                                        currentMatrix.mapRect(rectF);

                                        float[] shift = new float[2];
                                        // An edge that moved inward is pulled back; for example, a
                                        // mapped left of 30 in a cell starting at 0 gives a shift
                                        // of −30.
                                        shift[0] = rectF.left > bounds.left ? bounds.left - rectF.left : 0.0f;
                                        shift[1] = rectF.top > bounds.top ? bounds.top - rectF.top : 0.0f;
                                        float shiftX = shift[0];
                                        // If the photo is too narrow to cover both edges, the
                                        // right-edge correction replaces the left one. A photo
                                        // mapped to 20..480 in a 0..500 cell first gets −20, then
                                        // 500 − 480 = 20, so the right edge wins.
                                        if (rectF.right < bounds.right) {
                                            shiftX = bounds.right - rectF.right;
                                        }
                                        // The vertical shift uses the same rule: bottom beats top
                                        // when both edges are inside the cell.
                                        float shiftY = rectF.bottom < bounds.bottom ? bounds.bottom - rectF.bottom : shift[1];

                                        currentMatrix.postTranslate(shiftX, shiftY);
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }

                        }

                        /*图像移动*/
                        for (int regionIndex = 0; regionIndex < matrices.size(); regionIndex++) {
                            if (activeIndex == regionIndex) {
                                matrices.get(regionIndex).set(currentMatrix);
                            }
                        }
                        // Keeps the stored touch point on the finger for getMoveXY, the swap
                        // preview and the drop test.
                        this.touchX = ev.getX(findPointerIndex);
                        this.touchY = ev.getY(findPointerIndex);
                        invalidate();
                        break;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        break;
                    }
                // Gesture end: clear the divider step and the outline, then finish either a swap
                // or a normal gesture.
                case MotionEvent.ACTION_UP:

                    this.touchX = ev.getX();
                    this.touchY = ev.getY();
                    this.dragStep = 0;
                    this.hasMoved = false;
                    /*拖动*/
                    if (this.isSwapMode) {
                        // Finds the first other cell under the finger; releasing over the source
                        // cell or outside every cell swaps nothing.
                        for (int i = 0; i < this.imageCount; i++) {
                            if (this.swapSourceIndex != i) {
                                final Region region = this.regions.get(i);
                                if (region.contains((int) this.touchX, (int) this.touchY)) {
                                    final Bitmap bitmap = this.bitmapList.get(i);
                                    this.dragTargetIndex = i;
                                    // Exchanges the two photos in bitmapList; the cell regions and
                                    // matrices stay with the cells.
                                    this.bitmapList.set(i, this.bitmapList.get(this.swapSourceIndex));
                                    this.bitmapList.set(this.swapSourceIndex, bitmap);
                                    new StringBuilder("dragCount ").append(this.swapSourceIndex).append(" i ").append(i);
                                    // Refits both photos into the cells they now occupy, using the
                                    // cell rectangles from the last draw. Because isSwapMode is
                                    // still true, both minScales are updated too.
                                    applyFitMatrix(this.rectFList.get(this.swapSourceIndex), bitmap, this.matrices.get(this.swapSourceIndex), this.swapSourceIndex);
                                    applyFitMatrix(this.rectFList.get(i), this.bitmapList.get(i), this.matrices.get(i), i);
                                    break;
                                }
                            }
                        }
                        invalidate();
                        // Swap mode ends even when the drop hit no other cell.
                        this.isSwapMode = false;
                        break;
                    } else {
                        invalidate();
                        // Unlocks gestures, so the next press can pan or zoom a photo again.
                        this.interactionLocked = false;
                        break;
                    }

                default:
                    break;
            }
            // Runs after the switch, so the double-tap and long-press callbacks read touchX and
            // touchY values that are already updated.
            gestureDetector.onTouchEvent(ev);

            // While handles are hidden and a swap is in progress, the outlined cell follows the
            // finger.
            if (!this.isBorderVisible) {
                if (isSwapMode) {
                    selectRegionAt(ev);
                }
            }
            invalidate();
            handled = true;
        }
        return handled;
    }

    /**
     * Replaces the background with a solid color fill of the view size and redraws.
     */
    public final void setPatternPaintColor(int color) {
        if (this.bitmapPaint == null) {
            this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // Clears any shader left from an earlier pattern, so only the color is painted.
        this.bitmapPaint.setShader(null);
        this.bitmapPaint.setColor(color);
        this.backgroundBitmap = createPaintBitmap(this.bitmapPaint);
        // Marks the background as prepared, so drawLayout does not replace it with the photo-based
        // one.
        this.cropped = true;
        postInvalidate();
    }

    /**
     * Applies pinch zoom to currentMatrix for the active cell, keeping the total scale between
     * that cell's minScales entry and 5.
     */
    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        /**
         * Alternate entry that ignores its argument and runs the plain constructor.
         */
        ScaleListener(byte b) {
            this();
        }

        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Scale change since the previous scale event; ratios below 1 shrink the photo and
            // above 1 enlarge it.
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            try {
                scaleGestureDetector.isInProgress();
                // Clamps the step to 0.1..5, so a single event cannot scale by more than those
                // factors.
                scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                // While a divider is held activeIndex is −1, so this lookup throws and the catch
                // leaves the matrix unchanged.
                Region region = regions.get(activeIndex);
                Rect bounds = region.getBounds();
                CollageView2 collageView2 = CollageView2.this;
                // Zooms about the cell's centre, not the midpoint between the fingers.
                float centerX = bounds.centerX();
                float centerY = bounds.centerY();
                new StringBuilder("Touch bitmapMatrixScale() ->").append("scaleX: ").append(scaleFactor).append(" Center(").append(centerX).append(",").append(centerY).append(")");
                currentMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
                // Total scale after this step, measured from the matrix itself.
                float scale = collageView2.getScale();
                float minScale = minScales.get(activeIndex);
                PointF centerOfImage = collageView2.getCenterOfImage();
                // Too small: scale back up about the photo's centre to the cell's floor. With
                // minScale 0.8 and a total of 0.6, the correction is 0.8 / 0.6 ≈ 1.33.
                if (scale < minScale) {
                    new StringBuilder("Touch---").append(scale).append(" < ").append(minScale);
                    currentMatrix.postScale(minScale / scale, minScale / scale, centerOfImage.x, centerOfImage.y);
                }
                // Too large: scale back down to 5. A total of 6 is multiplied by 5/6.
                if (scale > 5.0f) {
                    currentMatrix.postScale(5.0f / scale, 5.0f / scale, centerOfImage.x, centerOfImage.y);
                }
                // The new matrix reaches the cell when ACTION_MOVE, later in the same touch event,
                // copies currentMatrix into matrices[activeIndex].
                CollageView2.this.invalidate();
                CollageView2.this.requestLayout();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return true;
        }
    }

}
