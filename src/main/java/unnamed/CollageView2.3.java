package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public final class CollageView2 extends View {

    private Paint fillPaint;
    public Bitmap bitmap;
    public Rect clipBounds;
    private Bitmap edgeHandle;
    private Bitmap sideHandle;
    int viewWidth, viewHeight;
    public int imageCount;
    public boolean cropped = false;
    private int left, top, cellX2, bottom, cellX3, cellY3, cellX4, lowerY, cellY5, bottomSlot;
    private ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Float> minScales = new ArrayList<>();
    public ArrayList<Matrix> matrices = new ArrayList<>();
    public ArrayList<Region> regions = new ArrayList<>();
    private ArrayList<Rect> bounds = new ArrayList<>();
    public ArrayList<RectF> rectFList = new ArrayList<>();
    public int gridType;
    int activeIndex;
    public boolean isDragging;
    boolean hasMoved;
    private boolean hasSelection;
    private int handleSize, dragStep, touchedIndex, lastTouchedIndex;
    private float touchX, touchY;
    private boolean interactionLocked;

    // Draws the drag handles on the dividers of the current layout
    private void drawHandles(Canvas canvas){
        if (imageCount == 2) {
            if (gridType == 0) {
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
                canvas.drawBitmap(edgeHandle, cellY3/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellY3 - handleSize / 2, (bottom+viewHeight)/2 - handleSize / 2, null);
                canvas.drawBitmap(sideHandle, cellX4 - handleSize / 2, (bottom+viewHeight)/2 - handleSize / 2, null);
            } else if (gridType == 2) {
                canvas.drawBitmap(sideHandle, left - handleSize / 2, top / 2 - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, top - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, left/2 - handleSize / 2, bottom - handleSize / 2, null);
                canvas.drawBitmap(edgeHandle, (left + cellX2)/2 - handleSize / 2, lowerY - handleSize / 2, null);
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
                canvas.drawBitmap(edgeHandle, cellX3 - handleSize / 2, (top + bottom) / 2 - handleSize / 2, null);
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
                canvas.drawBitmap(sideHandle, cellY3 - handleSize / 2, (bottom + viewHeight) / 2 - handleSize / 2, null);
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
    private void applyFitMatrix(RectF bounds, Bitmap bitmap, Matrix matrix, int i){
        if (bitmap == null) return;

        float scaleX = bounds.width() * 1.0f / (bitmap.getWidth() * 1.0f);
        float scaleY = bounds.height() * 1.0f / (bitmap.getHeight() * 1.0f);
        float scale = scaleX > scaleY ? scaleX : scaleY;

        matrix.setTranslate(bounds.left, bounds.top);
        if(bounds.width() <= viewWidth / 2 && bounds.height() <= viewHeight / 2) {
            scale = scale * 1.5f;
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        } else {
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        }
        new StringBuilder("scale(After): ").append(scale).append(" @pos: ").append(i).append(" \t isTouched: ").append(isDragging);

        if(!isDragging) {
            minScales.set(i, scale);
        }
        matrices.get(i).set(matrix);
    }

    private boolean isNearHandle(float touchX, float touchY, int centerX, int centerY)
    {
        return touchX >= centerX - handleSize / 2
                && touchX <= centerX + handleSize / 2
                && touchY >= centerY - handleSize / 2
                && touchY <= centerY + handleSize / 2;
    }

    private boolean isWithinTouchBand(int low1, int high1, int low2, int high2)
    {
        return (touchX > low1 && touchX < high1)
                || (touchY > low2 && touchY < high2);
    }

    private void setMode(int mode)
    {
        hasMoved = false;
        dragStep = mode;
        activeIndex = -1;
        interactionLocked = true;
    }

    private void drawRegions(ArrayList<Path> regionsList, Canvas canvas, ArrayList<Bitmap> bitmaps) {

        for(int i = 0; i < paths.size(); i++) {
            RectF bounds = new RectF();
            rectFList.add(bounds);
            regionsList.get(i).computeBounds(bounds, true);
            regions.get(i).setPath(regionsList.get(i), new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            regions.get(i).getBounds(this.bounds.get(i));
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawPath(paths.get(i), fillPaint);

            final Path path = paths.get(i);
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipPath(path);
            if(!isDragging) {
                applyFitMatrix(bounds, bitmap, matrices.get(i), i);
            }
            canvas.drawBitmap(bitmap, matrices.get(i), null);

            canvas.restore();

        }

    }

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
        for (int i = 0; i < view.imageCount; i++) {
            if (view.regions.get(i).contains((int) view.touchX, (int) view.touchY)) {
                view.touchedIndex = i;
                view.lastTouchedIndex = i;
            }
        }
    }
}
