package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public final class CollageView2 extends View {
    public boolean cropped = false;
    private ArrayList<Path> paths = new ArrayList<>();

    public Bitmap bitmap;
    public Bitmap canvasBitmap;  // Transparent Canvas Bitmap
    public Bitmap backgroundBitmap;
    public ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public ArrayList<Float> minScales = new ArrayList<>();
    public ArrayList<Matrix> matrices = new ArrayList<>();
    public ArrayList<Region> regions = new ArrayList<>();
    public ArrayList<RectF> rectFList = new ArrayList<>();

    public Paint bitmapPaint;    //For pattern bitmap
    public boolean isBorderVisible;
    public boolean isDragging;
    boolean isAnimating;

    Matrix currentMatrix = new Matrix();

    private GestureDetector gestureDetector;  //Gesture detector
    private ScaleGestureDetector scaleDetector; // Large and small detectors
    private Canvas bufferCanvas;  //Buffer Canvas

    public int gridType;
    public int imageCount;
    public Bitmap baseBitmap;

    int activeIndex; //Active Picture ID
    boolean hasMoved;
    public boolean gesturesEnabled;

    Paint borderPaint;
    public Rect clipBounds;

    int viewWidth;
    int viewHeight;

    float contentHeight;
    float contentWidth;

    //Private member variables
    private Matrix savedMatrix = new Matrix(); //Compared to matrices, savedMatrix ---> Save current matrix information
    private int activePointerId;
    private boolean interactionLocked;//The gesture is temporarily locked. It can only respond if the finger is raised.

    //Touch property
    private float touchX;
    private float touchY;
    private boolean hasSelection; //If it is selected, then drag (draw a larger view)
    private int mode;
    private int left;
    private int top;
    private int cellX1;
    private int bottom;
    private int cellX2;
    private int cellY2;
    private int cellY3;
    private int lowerY;
    private int cellOffset1;
    private int cellOffset;

    // Divider positions saved by getLastMoveXY()
    private int lastLeft;
    private int lastTop;
    private int lastCellX1;
    private int lastBottom;
    private int lastCellX2;
    private int lastCellY2;
    private int lastCellY3;
    private int lastLowerY;
    private int lastCellOffset1;
    private int lastCellOffset;

    private int dragDeltaX;
    private int dragStep;
    private PointF startPoint;//Start point
    private PointF midPoint;//Two finger midpoint

    private int dragTargetIndex;
    private float currentScale;

    private float[] matrixValues;

    public final void applyGridLayout(int imageCount, int gridType) {
        if (imageCount == 2) {
            if (gridType == 0) {
                left = viewWidth / 2;
            } else {
                top = viewHeight / 2;
            }
        } else if (imageCount == 3) {
            if (gridType == 0) {
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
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
            if (gridType == 0) {
                left = viewWidth / 2;
                top = viewHeight / 2;
            } else if (gridType == 1) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewWidth / 3);
            } else if (gridType == 2) {
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 3) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                cellX1 = 2 * (viewHeight / 3);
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
                cellX1 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 8) {
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                top = viewHeight / 2;
            } else if (gridType == 9) {
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                cellX2 = 3 * (viewWidth / 4);
            } else if (gridType == 10) {
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
                left = viewWidth / 2;
            } else if (gridType == 11) {
                left = 2 * (viewWidth / 3);
                top = viewHeight / 2;
                cellX1 = viewHeight / 3;
            }

        } else if (imageCount == 5) {
            if (gridType == 0) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 2) {
                left = 2 * (viewWidth / 3);
                top = viewHeight / 3;
                cellX1 = viewWidth / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 3;
                top = viewHeight / 2;
                cellX1 = 2 * (viewWidth / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = viewWidth / 3 * 2;
                bottom = 2 * (viewHeight / 3);
            }
        } else if (imageCount == 6) {
            if (gridType == 0) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = (viewWidth / 3) * 2;
                bottom = (viewHeight / 3) * 2;
                lowerY = viewHeight / 3;
            } else if (gridType == 2) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = viewWidth / 3 * 2;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 2;
                top = viewHeight / 3;
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                left = viewWidth / 3;
                cellX1 = viewWidth / 3 * 2;
                top = viewHeight / 2;
            } else if (gridType == 5) {
                left = viewWidth / 2;
                top = viewHeight / 4;
                bottom = (viewHeight / 2);
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 6) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                cellX2 = (3 * (viewWidth / 4));
            } else if (gridType == 7) {
                left = viewWidth / 2;
                top = viewHeight / 2;
                bottom = viewHeight / 4;
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 8) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                cellX2 = 3 * (viewWidth / 4);
            }
        } else if (imageCount == 7) {
            if (gridType == 0) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 1) {
                top = viewHeight / 2;
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                cellX2 = 3 * (viewHeight / 4);
            } else if (gridType == 2) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 4) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = viewWidth / 2;
                cellX2 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 5) {
                top = viewHeight / 3;
                left = 2 * (viewWidth / 3);
                cellX1 = viewWidth / 3;
                bottom = 2 * (viewHeight / 3);
            }
        } else if (imageCount == 8) {
            if (gridType == 0) {
                left = viewWidth / 4;
                top = viewHeight / 2;
                cellX1 = viewWidth / 2;
                bottom = 3 * (viewHeight / 4);
                lowerY = viewHeight / 4;
                cellX2 = 3 * (viewWidth / 4);
            } else if (gridType == 1) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
                cellX2 = viewWidth / 2;
                cellY2 = viewWidth / 3;
                cellY3 = (2 * (viewWidth / 3));
            } else if (gridType == 2) {
                left = viewWidth / 3;
                top = viewHeight / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
                lowerY = viewHeight / 2;
                cellOffset1 = viewHeight / 3;
                cellOffset = 2 * (viewHeight / 3);
            } else if (gridType == 3) {
                left = viewWidth / 4;
                top = viewHeight / 3;
                cellX1 = viewWidth / 2;
                bottom = 2 * (viewHeight / 3);
                cellX2 = 3 * (viewWidth / 4);
            } else if (gridType == 4) {
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                cellX2 = (3 * (viewWidth / 4));
                top = viewHeight / 2;
            }
        } else if (imageCount == 9) {
            if (gridType == 0) {
                top = viewHeight / 4;
                left = viewWidth / 4;
                cellX1 = viewWidth / 2;
                bottom = viewHeight / 2;
                cellX2 = 3 * (viewWidth / 4);
                lowerY = (3 * (viewHeight / 4));
            } else if (gridType == 1) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = 2 * (viewHeight / 3);
            } else if (gridType == 2) {
                top = viewHeight / 3;
                left = viewWidth / 3;
                cellX1 = viewWidth / 4;
                bottom = viewHeight / 3 * 2;
                cellX2 = viewWidth / 2;
                cellY2 = 3 * (viewWidth / 4);
            } else if (gridType == 3) {
                top = viewHeight / 4;
                left = (viewWidth / 2);
                cellX1 = viewWidth / 4;
                bottom = (viewHeight / 2);
                cellX2 = (3 * (viewWidth / 4));
                lowerY = 3 * (viewHeight / 4);
            } else if (gridType == 4) {
                top = viewHeight / 4;
                left = viewWidth / 3;
                cellX1 = 2 * (viewWidth / 3);
                bottom = viewHeight / 2;
                lowerY = 3 * (viewWidth / 4);
            }
        }
    }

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
        PointF pointF = new PointF();
        if (bitmap != null) {
            float[] centerPoints = new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            currentMatrix.mapPoints(centerPoints);
            pointF.set(centerPoints[0], centerPoints[1]);
        } else {
            pointF.set(viewWidth / 2, viewHeight / 2);
        }
        return pointF;
    }

    public final void getLastMoveXY() {
        lastLeft = left;
        lastCellX1 = cellX1;
        lastCellX2 = cellX2;
        lastCellY2 = cellY2;
        lastCellY3 = cellY3;
        lastTop = top;
        lastBottom = bottom;
        lastLowerY = lowerY;
        lastCellOffset1 = cellOffset1;
        lastCellOffset = cellOffset;
    }

    final PointF getRatio() {
        float f = 0;
        float f2;
        float ratio = contentWidth / contentHeight;
        if (ratio > 1f) {
            f2 = 1f / ratio;
            f = 1f;
        } else {
            f = ratio;
            f2 = 1f;
        }
        return new PointF(f2, f);
    }

    final float getScale() {
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float sqrt = (float) Math.sqrt((values[3] * values[3]) + (values[0] * values[0]));
        if (sqrt <= 0) {
            sqrt = 1f;
        }
        return sqrt;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvasBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.canvasBitmap);
        getMoveXY();
        layoutCells(imageCount, gridType);

        drawRegions(paths, canvas, bitmapList);

        drawLayout(imageCount, gridType, canvas);

        //Here are the pictures dragged by the drag
        if (hasSelection) {
            new StringBuilder("startDrag : dragCount: ->").append(this.dragDeltaX);
            Paint paint = new Paint();
            paint.setAlpha(180);
            for (int i = 0; i <= imageCount; i++) {
                if (dragDeltaX == i) {
                    Bitmap bitmap = Bitmap.createScaledBitmap(bitmapList.get(dragDeltaX), viewWidth / 2, viewWidth / 2, true);
                    canvas.drawBitmap(bitmap, touchX - (bitmap.getWidth() / 2), touchY - (bitmap.getHeight() / 2), paint);
                    break;
                }
            }
        }

        if (hasMoved && clipBounds != null) {
            canvas.drawRect(clipBounds, borderPaint);
        }
        if (isBorderVisible) {
            drawHandles(canvas);
        }
    }

    @Override
    protected final void onSizeChanged(final int i, final int i2, final int i3, final int i4) {
        this.viewWidth = i;
        this.viewHeight = i2;
        applyGridLayout(imageCount, gridType);
        super.onSizeChanged(i, i2, i3, i4);
    }

    /*触屏事件处理*/
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean istouch = false;
        if (!gesturesEnabled) {
            this.isBorderVisible = false;
            hasMoved = false;
        } else {
            this.scaleDetector.onTouchEvent(ev);
            this.isDragging = true;
            switch (ev.getAction() & 255) {
                case 6:
                    if (!this.interactionLocked) {
                        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                        if (this.activePointerId == ev.getPointerId(pointerIndex)) {
                            // The active pointer went up: follow the other one
                            boolean firstPointerUp = false;
                            if (pointerIndex == 0) {
                                firstPointerUp = true;
                            }
                            this.touchX = ev.getX(firstPointerUp ? 1 : 0);
                            this.touchY = ev.getY(firstPointerUp ? 1 : 0);
                            this.activePointerId = ev.getPointerId(firstPointerUp ? 1 : 0);
                            break;
                        }
                        this.mode = 0;
                        this.matrixValues = null;
                    }
                    break;
                case 0:
                    this.touchX = ev.getX();
                    this.touchY = ev.getY();
                    this.activePointerId = ev.getPointerId(0);
                    if (this.imageCount != 1) {
                        hasMoved = true;
                    }
                    if (this.isBorderVisible) {
                        getTouchOfDragButton();
                    }
                    /*拖动*/
                    selectRegionAt(ev);
                    /*移动*/
                    if (!this.interactionLocked) {
                        for (int regionIndex = 0; regionIndex < this.regions.size(); regionIndex++) {
                            if (this.regions.get(regionIndex).contains((int) this.touchX, (int) this.touchY)) {
                                this.activeIndex = regionIndex;
                                this.currentMatrix.set(this.matrices.get(regionIndex));
                            }
                        }
                        this.savedMatrix.set(this.currentMatrix);
                        this.startPoint.set(ev.getX(), ev.getY());
                        this.mode = 1;
                        break;
                    }
                    break;
                case 5:
                    if (!this.interactionLocked) {
                        //This part is the zoom
                        float f = ev.getX(0) - ev.getX(1);
                        float f2 = ev.getY(0) - ev.getY(1);
                        this.currentScale = (float) Math.sqrt((f * f) + (f2 * f2));
                        if (this.currentScale > 5.0f) {
                            this.savedMatrix.set(this.currentMatrix);
                            this.midPoint.set((ev.getX(0) + ev.getX(1)) / 2.0f, (ev.getY(0) + ev.getY(1)) / 2.0f);
                            this.mode = 2;
                        }
                        //Allocate memory
                        this.matrixValues = new float[4];
                        this.matrixValues[0] = ev.getX(0);
                        this.matrixValues[1] = ev.getX(1);
                        this.matrixValues[2] = ev.getY(0);
                        this.matrixValues[3] = ev.getY(1);
                        break;

                    }
                    break;
                case 2:
                    try {
                        int findPointerIndex = ev.findPointerIndex(this.activePointerId);
                        float x = ev.getX(findPointerIndex);
                        float y = ev.getY(findPointerIndex);
                        if (this.hasSelection) {
                            invalidate();
                        }
                        /*图像移动*/
                        if (!this.hasSelection && !this.interactionLocked && this.mode == 1) {
                            currentMatrix.set(savedMatrix);
                            float f3 = x - startPoint.x;
                            float f4 = y - startPoint.y;
                            currentMatrix.postTranslate(f3, f4);
                            if (!isAnimating) {
                                new StringBuilder("checkBoundries() -> ").append(activeIndex);
                                try {
                                    Bitmap bitmap = bitmapList.get(activeIndex);
                                    if (bitmap != null) {
                                        Rect bounds = regions.get(activeIndex).getBounds();
                                        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        new StringBuilder("currentViewIndex:").append(activeIndex).append("\trectF: ").append(rectF).append("\tbound: ").append(bounds);
                                        currentMatrix.mapRect(rectF);

                                        float[] fArr = new float[2];
                                        fArr[0] = rectF.left > ((float) bounds.left) ? ((float) bounds.left) - rectF.left : 0.0f;
                                        fArr[1] = rectF.top > ((float) bounds.top) ? ((float) bounds.top) - rectF.top : 0.0f;
                                        float f = fArr[0];
                                        float f2 = fArr[1];
                                        if (rectF.right < ((float) bounds.right)) {
                                            f = ((float) bounds.right) - rectF.right;
                                        }
                                        float f5 = rectF.bottom < ((float) bounds.bottom) ? ((float) bounds.bottom) - rectF.bottom : f2;

                                        currentMatrix.postTranslate(f, f5);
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
                        this.touchX = ev.getX(findPointerIndex);
                        this.touchY = ev.getY(findPointerIndex);
                        invalidate();
                        break;
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        break;
                    }
                case 1:

                    this.touchX = ev.getX();
                    this.touchY = ev.getY();
                    this.dragStep = 0;
                    this.hasMoved = false;
                    /*拖动*/
                    if (this.hasSelection) {
                        for (int i = 0; i < this.imageCount; i++) {
                            if (this.dragDeltaX != i) {
                                final Region region = this.regions.get(i);
                                if (region.contains((int) this.touchX, (int) this.touchY)) {
                                    final Bitmap bitmap = this.bitmapList.get(i);
                                    this.dragTargetIndex = i;
                                    this.bitmapList.set(i, this.bitmapList.get(this.dragDeltaX));
                                    this.bitmapList.set(this.dragDeltaX, bitmap);
                                    new StringBuilder("dragCount ").append(this.dragDeltaX).append(" i ").append(i);
                                    applyFitMatrix(this.rectFList.get(this.dragDeltaX), bitmap, this.matrices.get(this.dragDeltaX), this.dragDeltaX);
                                    applyFitMatrix(this.rectFList.get(i), this.bitmapList.get(i), this.matrices.get(i), i);
                                    break;
                                }
                            }
                        }
                        invalidate();
                        this.hasSelection = false;
                        break;
                    } else {
                        invalidate();
                        this.interactionLocked = false;
                        break;
                    }

                default:
                    break;
            }
            gestureDetector.onTouchEvent(ev);

            if (!this.isBorderVisible) {
                if (hasSelection) {
                    selectRegionAt(ev);
                }
            }
            invalidate();
            istouch = true;
        }
        return istouch;
    }

    public final void setPatternPaintColor(int i) {
        if (this.bitmapPaint == null) {
            this.bitmapPaint = new Paint(1);
        }
        this.bitmapPaint.setShader(null);
        this.bitmapPaint.setColor(i);
        this.backgroundBitmap = createPaintBitmap(this.bitmapPaint);
        this.cropped = true;
        postInvalidate();
    }

    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        ScaleListener(byte b) {
            this();
        }

        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            try {
                scaleGestureDetector.isInProgress();
                scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                Region region = regions.get(activeIndex);
                Rect bounds = region.getBounds();
                CollageView2 collageView2 = CollageView2.this;
                float centerX = bounds.centerX();
                float centerY = bounds.centerY();
                new StringBuilder("Touch bitmapMatrixScale() ->").append("scaleX: ").append(scaleFactor).append(" Center(").append(centerX).append(",").append(centerY).append(")");
                currentMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
                float scale = collageView2.getScale();
                float floatValue = minScales.get(activeIndex);
                PointF centerOfImage = collageView2.getCenterOfImage();
                if (scale < floatValue) {
                    new StringBuilder("Touch---").append(scale).append(" < ").append(floatValue);
                    currentMatrix.postScale(floatValue / scale, floatValue / scale, centerOfImage.x, centerOfImage.y);
                }
                if (scale > 5.0f) {
                    currentMatrix.postScale(5.0f / scale, 5.0f / scale, centerOfImage.x, centerOfImage.y);
                }
                CollageView2.this.invalidate();
                CollageView2.this.requestLayout();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return true;
        }
    }
}
