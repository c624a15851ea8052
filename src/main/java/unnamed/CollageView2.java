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

public final class CollageView2 extends View {

  private int leftBound;
  private int topBound;
  private int rightBound;
  private int bottomBound;
  private int splitX1;
  private int splitX2;
  private int splitX3;
  private int splitY1;
  private int splitY2;
  private int splitY3;
  private int minCellWidth;
  private int minCellHeight;
  private int spacing;
  public boolean cropped = false, isDragging;
  public Bitmap bitmap, baseBitmap;
  public Paint bitmapPaint;
  public Rect clipBounds = null;
  public ArrayList<Region> regions = new ArrayList<>();
  public ArrayList<Bitmap> bitmapList = new ArrayList<>();
  private ArrayList<Path> paths = new ArrayList<>();
  public ArrayList<Float> minScales = new ArrayList<>();
  public ArrayList<RectF> rectFList = new ArrayList<>();
  private ArrayList<Rect> bounds = new ArrayList<>();
  public DisplayMetrics displayMetrics;
  public float borderWidth = Defaults.defaultSpacing;
  public Paint clearPaint;
  public int cornerRadius = Defaults.defaultCornerRadius;
  public ArrayList<Matrix> matrices = new ArrayList<>();
  final RenderScript renderScript;
  public Bitmap backgroundBitmap, canvasBitmap;
  public int backgroundColor = Defaults.defaultBackgroundColor;
  public boolean isBorderVisible = false;
  public int gridType, imageCount;
  float contentHeight = 1, contentWidth = 1;
  public boolean gesturesEnabled = true;
  Paint borderPaint = null;
  boolean isHighlighted = false;
  boolean hasMoved = false;
  private Bitmap sideHandle;
  int activeIndex2;
  int activePointerId = -1;
  boolean isGridVisible = false;
  private float rotation = 0.0F;
  float[] matrixBuffer = new float[9];
  Matrix drawMatrix = new Matrix();
  int offsetX, offsetY;
  int viewHeight;
  int viewWidth;
  private int handleSize;
  private Vibrator vibrator;
  private Paint fillPaint;
  private BitmapFactory.Options decodeOptions;
  private Bitmap edgeHandle;
  private Canvas bufferCanvas;
  private int hitIndex;
  private boolean isSwapMode, hasSelection;
  private int fromIndex;
  private float touchX;
  private float touchY;
  private int pressedColumn;
  private int pressedRow;
  private int dragTargetIndex = -1;
  Matrix currentMatrix = new Matrix();
  private Matrix savedMatrix = new Matrix();
  final int stateIdle = 0;
  final int stateDrag = 1;
  final int stateZoom = 2;
  private int mode = stateIdle;
  private PointF startPoint = new PointF();
  private PointF midPoint = new PointF();
  private float currentScale = 1.0f;
  private float[] lastEvent = null;
  private int lastMode = 0;
  GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override

    // Fits the double-tapped image to its cell, enlarged for small cells.
    public final boolean onDoubleTap(MotionEvent motionEvent) {
      float f1 = motionEvent.getX();
      float f2 = motionEvent.getY();
      for (int j = 0; j < imageCount; j++)
        regions.get(j).contains((int) f1, (int) f2);
      if (isSwapMode)
        isSwapMode = false;
      for (int k = 0; ; k++) {
        if (k >= regions.size()) {
          return gesturesEnabled;
        }
        if (regions.get(k).contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
          Rect rect = regions.get(k).getBounds();
          Bitmap bitmap = bitmapList.get(k);
          Matrix matrix = matrices.get(k);
          if (bitmap != null) {
            float f4 = 1.0F * rect.width() / (1.0F * bitmap.getWidth());
            float f5 = 1.0F * rect.height() / (1.0F * bitmap.getHeight());
            if (f4 > f5) {
               f5 = f4;
            }
            matrix.setTranslate(rect.left, rect.top);  // new postion
            if (rect.width() <= viewWidth / 2 && rect.height() <= viewHeight / 2) {
              f5 *= 1.5F;
              matrix.postScale(f5, f5, rect.left, rect.top);
            } else
              matrix.postScale(f5, f5, rect.left, rect.top);
            new StringBuilder("scale(After): ").append(f5).append(" @pos: ").append(k);
            minScales.set(k, f5);
            matrices.get(k).set(matrix);
          }
          currentMatrix.set(matrices.get(k));
          savedMatrix.set(matrices.get(k));
          return gesturesEnabled;
        }
      }
    }

    @Override
    // Long press vibrates and switches to swap mode.
    public final void onLongPress(MotionEvent motionEvent) {
      if (gesturesEnabled && imageCount > 1) {
        vibrator.vibrate(50L);
        finishInteractions();
        isSwapMode = true;
        int currentGridType = gridType;
        prepareSwap();
        invalidate();
      }
    }
  };
  PointF touchPoint = new PointF();
  private boolean isAnimating = false;
  private GestureDetector gestureDetector;
  float edgeThreshold;
  float bottomOffset;
  private int columnCount;
  private int dragOffsetX;
  private int dragOffsetY;
  private int dragState;
  private int gridOffset;
  private int tempIndex;
  private ScaleGestureDetector scaleDetector;

  public CollageView2(Context paramContext, int paramGridType, int paramImageCount) {
    super(paramContext);
    imageCount = paramImageCount;
    gridType = paramGridType;
    viewWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels / 1.1F);
    viewHeight = (int) ((float) getResources().getDisplayMetrics().heightPixels / 1.1F);
    new StringBuilder("RegularGrids init() ").append(viewWidth).append("*").append(viewHeight);
    setLayerType(1, null);
    clearPaint = new Paint(1);
    clearPaint.setAntiAlias(true);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    borderPaint = new Paint(1);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(5.0F);
    borderPaint.setColor(ContextCompat.getColor(paramContext, R.color.colorAccent));
    vibrator = (Vibrator) paramContext.getSystemService(Context.VIBRATOR_SERVICE);
    renderScript = RenderScript.create(paramContext);
    displayMetrics = getResources().getDisplayMetrics();
    edgeThreshold = displayMetrics.density * 70.0F;
    bottomOffset = displayMetrics.density * 88.0F;
    borderWidth = displayMetrics.density * Defaults.defaultSpacing;
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(0);
    decodeOptions = new BitmapFactory.Options();
    gestureDetector = new GestureDetector(paramContext, gestureListener);
    try {
      backgroundBitmap = getBitmap();
      canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

    } catch (OutOfMemoryError localOutOfMemoryError) {
      backgroundBitmap = getBitmap();
      canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
    }
    bufferCanvas = new Canvas(canvasBitmap);
    bitmapList = new ArrayList<>();

    try {
      for (int i = 0; i < CollageActivity.bitmaps.length; i++) {
        Bitmap bmp = null;
        try {
          bmp = CollageActivity.bitmaps[i].copy(Bitmap.Config.ARGB_8888, true);
        } catch (Throwable error) {
          bmp = CollageActivity.bitmaps[i].copy(Bitmap.Config.ARGB_8888, true);
          error.printStackTrace();
        }
        bitmapList.add(bmp);
      }
    } catch (Throwable th) {
      th.printStackTrace();
      Toast.makeText(getContext(), R.string.err_process_img, Toast.LENGTH_LONG).show();
      return;
    }
    new StringBuilder().append(bitmapList.size()).append(" bmpList_PReg size");
    for (int k = 0; k < imageCount; k++) {
      bounds.add(new Rect());
      minScales.add(1.0F);
      matrices.add(new Matrix());
      regions.add(new Region());
    }
    edgeHandle = BitmapFactory.decodeResource(getResources(), R.drawable.collage_horizontal, decodeOptions);
    sideHandle = BitmapFactory.decodeResource(getResources(), R.drawable.collage_vertical, decodeOptions);
    edgeHandle = Bitmap.createScaledBitmap(edgeHandle, viewWidth / 7, viewWidth / 7, true);
    sideHandle = Bitmap.createScaledBitmap(sideHandle, viewWidth / 7, viewWidth / 7, true);
    handleSize = edgeHandle.getWidth();
    PointF ratio = getRatio();
    offsetX = (int) (((float) CollageActivity.screenWidth - ratio.x * (float) CollageActivity.screenWidth) / 2.0F);
    offsetY = (int) (((float) CollageActivity.screenHeight - bottomOffset - (float) CollageActivity.screenWidth * ratio.y) / 2.0F + edgeThreshold);
    offsetX = 0;
    offsetY = 0;
    scaleDetector = new ScaleGestureDetector(paramContext, new ScaleListener());
  }

  private static float fitToRect2(RectF rectF, Bitmap bitmap, Matrix matrix) {
    if (bitmap != null) {
      new StringBuilder("fitToRect() rect: ").append(rectF);
      new StringBuilder("fitToRect() bitmap bound: ").append(bitmap.getWidth()).append("/").append(bitmap.getHeight());
      matrix.setTranslate(rectF.left, rectF.top);
      float scaleX = (float) rectF.width() / (float) bitmap.getWidth();
      float scaleY = (float) rectF.height() / (float) bitmap.getHeight();
      float scale = scaleX > scaleY ? scaleX : scaleY;
      matrix.postScale(scaleX, scaleY, rectF.left, rectF.top);
      return scale;
    } else {
      return 1.0F;
    }
  }

  private static Path createRectPath(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
    Path path = new Path();
    path.moveTo(paramFloat1, paramFloat2);
    path.lineTo(paramFloat3, paramFloat2);
    path.lineTo(paramFloat3, paramFloat4);
    path.lineTo(paramFloat1, paramFloat4);
    path.close();
    return path;
  }


}
