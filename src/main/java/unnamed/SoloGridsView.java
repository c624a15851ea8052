/*
 * Shows one photo behind a shaped collage frame and, on each draw, renders the same composition
 * again into a larger export bitmap. onDraw builds a background layer from currentBitmap and
 * punches the shapes of the selected layout out of it with drawCollage. It then draws the photo
 * under its matrix first and the punched layer on top, so the photo shows only through the holes;
 * the same steps run into blurBitmap and saveBitmap at the size chosen by calculateFitRatio. Touch
 * input drags and pinches the photo, and every change goes to both boundsMatrix and saveMatrix so
 * the export keeps matching the screen. Until the user touches, each draw refits the photo to
 * cover the frame; setSpaceValue and setCurrentCollageIndex bring that refit back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v8.renderscript.RenderScript;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Each on-screen value has an export twin: boundsRect, boundsMatrix and boundsScale are in view
 * pixels, while saveBoundsRect, saveMatrix and saveScale are in saveBitmap pixels, and
 * saveRectScale converts from the first space to the second. Any code that moves the photo must
 * update both matrices, or the export drifts from what is shown.
 */
public final class SoloGridsView extends View {
    private static float defaultSpace = BackgroundPresets.margin;
    /**
     * Touch states kept in touchMode: MODE_DRAG is set on the first finger down, MODE_ZOOM when a
     * second finger lands more than 5 pixels away, and MODE_NONE when a pointer other than the
     * tracked one lifts.
     */
    final int MODE_NONE = 0;
    final int MODE_DRAG = 1;
    final int MODE_ZOOM = 2;
    /**
     * Export result, replaced on every onDraw that finds layouts and a photo; it is sized to
     * saveArea and holds the photo under saveMatrix with blurBitmap drawn over it.
     */
    public Bitmap saveBitmap;
    public Bitmap blurBitmap;
    /**
     * View-sized layer holding the background with the collage shapes cleared out; it is drawn
     * over the photo so it acts as the frame.
     */
    public Bitmap overlayBitmap;
    /**
     * Background source: a centered square from applyEffect or a flat colour from
     * setPatternPaintColor; onDraw stretches it over the background rect on each pass.
     */
    public Bitmap currentBitmap;
    public Bitmap backupBitmap;
    /**
     * Stroke width in pixels; drawCollage divides it by the display density before scaling it to
     * the target canvas.
     */
    public float strokeWidth = BackgroundPresets.defaultSpacing;
    public int offset = BackgroundPresets.offset;
    public int strokeColor = BackgroundPresets.savedColor;
    public Paint strokePaint;
    public Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF drawingArea = new RectF();
    public RectF saveArea = new RectF();
    /**
     * Index 0 holds the mutable ARGB_8888 copy of the photo made in the constructor; every fit,
     * clamp and photo draw reads only that entry.
     */
    public ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * False until a background has been chosen; the first draw that sees false applies the default
     * effect.
     */
    public boolean backgroundSet;
    /**
     * True when currentBitmap is a square crop, so onDraw stretches it over a square as wide as
     * the longer view side; false stretches it over the view's own size.
     */
    public boolean squareCrop = true;
    /**
     * Gap in pixels between the drawing area and the collage frame on every side, before scaling
     * for the export.
     */
    public float spaceValue;
    public boolean touchEnabled = true;
    /**
     * Aspect inputs for getRatio; with both at 1 the drawing area is the whole view.
     */
    float ratioWidth = 1.0f;
    float ratioHeight = 1.0f;
    final RenderScript renderScript;
    int offsetX;
    int offsetY;
    /**
     * Multiplier from view pixels to saveBitmap pixels, set in onDraw; drag offsets and double-tap
     * points are scaled by it.
     */
    float saveRectScale;
    float spacing70;
    float spacing88;
    /**
     * Layout groups parsed from solo_grids.json; collageIndex picks one, and each group lists the
     * shape items that drawCollage turns into paths.
     */
    ArrayList<ShapeApiResult.ShapeResponse.ShapeGroup> layouts;
    /**
     * Pointer whose coordinates drive dragging; -1 until the first ACTION_DOWN.
     */
    private int activePointerId = -1;
    /**
     * Side of a square equal to the longer view dimension, set in onSizeChanged; onDraw reads
     * blurWidth as both sides of the square background.
     */
    private int blurWidth;
    private int blurHeight;
    private GestureDetector gestureDetector;
    private int touchMode = MODE_NONE;
    private PointF touchStart = new PointF();
    /**
     * False means the next draw refits both matrices to cover their rects; any touch sets it, so
     * user pans and zooms survive later redraws.
     */
    private boolean touchedSinceFit;
    private float touchX;
    private float touchY;
    private RectF boundsRect;
    /**
     * Cover-fit scales from fitPhotoToRect; scaleMatrixAround uses each one as the smallest zoom
     * allowed and five times it as the largest.
     */
    private float boundsScale = 1.0f;
    private float saveScale = 1.0f;
    private Paint fillPaint;
    private Canvas overlayCanvas;
    private Canvas blurCanvas;
    private Canvas saveCanvas;
    private ScaleGestureDetector scaleDetector;
    private Matrix boundsMatrix = new Matrix();
    private int collageIndex;
    private int gridCount;
    private RectF saveBoundsRect;
    private Matrix saveMatrix = new Matrix();
    /**
     * Matrix values captured when a drag or pinch starts; moves rebuild the live matrices from
     * these plus the total finger offset.
     */
    private Matrix boundsMatrixStart = new Matrix();
    private Matrix saveMatrixStart = new Matrix();
    private PointF zoomCenter = new PointF();
    private float zoomDistance = 1.0f;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Double tap refits the photo in whichever frame rect contains the tap; the start matrices are
     * updated too, so a following drag begins from the refit position.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onDoubleTap(final MotionEvent event) {
            // boundsRect is in view pixels, so the raw tap point is tested against it.
            if (SoloGridsView.this.boundsRect.contains((int) event.getX(), (int) event.getY())) {
                SoloGridsView.this.boundsScale = SoloGridsView.this.fitPhotoToRect(SoloGridsView.this.boundsRect, SoloGridsView.this.boundsMatrix);
                SoloGridsView.this.boundsMatrixStart.set(SoloGridsView.this.boundsMatrix);
            }
            // the save bitmap's rect is at its own scale
            if (SoloGridsView.this.saveBoundsRect.contains((int) (event.getX() * SoloGridsView.this.saveRectScale), (int) (event.getY() * SoloGridsView.this.saveRectScale))) {
                SoloGridsView.this.saveScale = SoloGridsView.this.fitPhotoToRect(SoloGridsView.this.saveBoundsRect, SoloGridsView.this.saveMatrix);
                SoloGridsView.this.saveMatrixStart.set(SoloGridsView.this.saveMatrix);
            }
            // Reports the tap as consumed only while touch is enabled.
            return SoloGridsView.this.touchEnabled;
        }

        @Override
        public final void onLongPress(final MotionEvent motionEvent) {
        }
    };
    DisplayMetrics displayMetrics;
    /**
     * Fractions of the view width and height used by the drawing area, written by getRatio.
     */
    float ratioX = 1.0f;
    float ratioY = 1.0f;

    /**
     * Returns the factor that makes the longer of the two sides equal to CacheSizeCalculator's
     * size; if that size were 2048, a 1080 by 1920 area would give 2048 / 1920, about 1.067.
     */
    private float calculateFitRatio(
            final float width,
            final float height
    ) {
        this.getContext();
        return CacheSizeCalculator.calculateCacheSize() / Math.max(width, height);
    }

    /**
     * canvasWidth and canvasHeight size only the first bitmaps; onSizeChanged replaces them with
     * the view size, and onDraw reallocates the layers on each pass. The layout JSON is parsed
     * once here, so the layout list does not change for the life of the view.
     */
    public SoloGridsView(final Context context, final int collageIndex, final int gridCount, final int canvasWidth, final int canvasHeight, final Bitmap bitmap) {
        super(context);
        this.gridCount = gridCount;
        this.collageIndex = collageIndex;

        new StringBuilder("SoloGrids init() ").append(canvasWidth).append("*").append(canvasHeight);
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        new StringBuilder("SoloGrids BmCanvas dim ").append(this.canvasWidth).append("*").append(this.canvasHeight);
        // Rendering goes through a software layer, so the path clipping and CLEAR transfer mode
        // used in drawCollage are drawn by the software renderer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);

        // a failed allocation is retried once
        try {
            this.currentBitmap = this.createBlankBitmap();
            this.overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            this.blurBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError tr) {
            this.currentBitmap = this.createBlankBitmap();
            this.overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            this.blurBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        }

        this.patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.patternPaint.setColor(Color.WHITE);
        this.bitmapList = new ArrayList<>();
        Bitmap bitmapCopy;
        try {
            // Bitmap.copy makes a new mutable ARGB_8888 bitmap, so the photo in bitmapList is a
            // separate object from the caller's bitmap.
            bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            e.printStackTrace();
        }
        this.bitmapList.add(bitmapCopy);
        new StringBuilder(" bmpList_PReg size:").append(this.bitmapList.size());

        // Created here and destroyed in onDetachedFromWindow.
        this.renderScript = RenderScript.create(context);
        this.displayMetrics = this.getResources().getDisplayMetrics();
        // 70 and 88 density-independent pixels converted to pixels; they feed the offsetY formula
        // in onSizeChanged.
        this.spacing70 = 70.0f * this.displayMetrics.density;
        this.spacing88 = 88.0f * this.displayMetrics.density;
        // Default gap: BackgroundPresets.minSize plus defaultStrokeWidth density-independent
        // pixels; setSpaceValue recomputes it the same way.
        this.spaceValue = BackgroundPresets.minSize + BackgroundPresets.defaultStrokeWidth * this.displayMetrics.density;
        // The byte argument only selects the package-visible ScaleListener constructor.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener((byte) 0));
        final String json = AssetReader.readAsset(context, "solo_grids.json");
        this.layouts = new Gson().fromJson(json, ShapeApiResult.class).response.shapeList;
    }

    /**
     * Draws the frame of the selected layout into canvas within rectF. Each shape's path is scaled
     * so its bounds fit inside rectF, cleared to transparent with fillPaint and outlined with
     * strokePaint; on overlayBitmap or blurBitmap the cleared areas become the windows through
     * which the photo, drawn beneath, stays visible once the layer is composited on top.
     */
    private void drawCollage(final Canvas canvas, final RectF rectF) {
        new StringBuilder("bounds: ").append(rectF).append("\tspaceValue: ").append(this.spaceValue);
        final float boundsWidth = rectF.width();
        final float boundsHeight = rectF.height();
        final float left = rectF.left;
        final float top = rectF.top;

        //center the image in bounds rect
        final float side = (boundsWidth < boundsHeight) ? boundsWidth : boundsHeight;
        // Resets both paints before the first shape so no setting from a previous draw carries
        // over.
        this.setPaintStyles(new Integer[0]);
        canvas.save();
        //align image to center the bounds rect
        canvas.translate(left + (boundsWidth - side) / 2.0f, (boundsHeight - side) / 2.0f + top);

        canvas.save();
        this.strokePaint.setColor(Color.argb(0, 0, 0, 0));
        // If collageIndex is outside layouts this throws, and onDraw's catch then skips the rest
        // of the frame.
        final ArrayList<ShapeApiResult.ShapeResponse.ShapeGroup.ShapeItem> all = this.layouts.get(this.collageIndex).all;
        new StringBuilder("Total paths: ").append(all.size()).append("\tcollagePos: ").append(this.collageIndex);
        for (final ShapeApiResult.ShapeResponse.ShapeGroup.ShapeItem shapeItem : all) {
            //draw path
            final ArrayList<unnamed.ShapePath> pathList = shapeItem.pathList;
            final Path path = new Path();
            // Each ShapePath is one command: funIndex 1 to 4 picks moveTo, lineTo, cubicTo or
            // quadTo, and its points list must hold 2, 2, 6 or 4 values for it. Null entries and
            // other funIndex values add nothing.
            for (final unnamed.ShapePath shapePath : pathList) {
                if (shapePath != null) {
                    final ArrayList<Float> points = shapePath.points;
                    switch (shapePath.funIndex) {
                        case 1: {
                            path.moveTo(points.get(0), points.get(1));
                            continue;
                        }
                        case 2: {
                            path.lineTo(points.get(0), points.get(1));
                            continue;
                        }
                        case 3: {
                            path.cubicTo(points.get(0), points.get(1), points.get(2), points.get(3), points.get(4), points.get(5));
                            continue;
                        }
                        case 4: {
                            path.quadTo(points.get(0), points.get(1), points.get(2), points.get(3));
                            continue;
                        }
                    }
                }
            }

            //applying stroke
            final Path closedPath = new Path();
            closedPath.addPath(path);
            closedPath.close();
            final RectF pathBounds = new RectF();
            closedPath.computeBounds(pathBounds, true);
            final float width = pathBounds.width();
            final float height = pathBounds.height();
            new StringBuilder("pathW: ").append(width).append("\t pathH: ").append(height);
            // Fits the shape's own bounds inside rectF: a 100 by 100 path in 1000 by 800 bounds
            // gets min(10, 8) = 8 and becomes 800 by 800, the size of the centered square.
            final float scale = Math.min(boundsWidth / width, boundsHeight / height);
            final Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // CLEAR turns every pixel under the shape transparent instead of painting over it.
            this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.strokePaint.setColor(this.strokeColor);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            // as wide against the shape in the save bitmap as in the view
            this.strokePaint.setStrokeWidth(this.strokeWidth / this.displayMetrics.density * boundsWidth / this.boundsRect.width());
            final Path scaledPath = new Path();
            scaledPath.addPath(closedPath, matrix);
            canvas.drawPath(scaledPath, this.fillPaint);
            // A zero width would draw a one-pixel hairline, so the outline is skipped instead.
            if (this.strokePaint.getStrokeWidth() != 0.0f) {
                canvas.drawPath(scaledPath, this.strokePaint);
            }
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            // clip image to path; nothing is drawn within it here, so it is undone before the next shape
            canvas.clipPath(closedPath);
            canvas.restore();
            // Resets both paints after each shape, which drops the CLEAR mode and the stroke
            // colour and width; the next pass sets them again before drawing.
            this.setPaintStyles(4, 3, 1, 2, 0);
            canvas.save();
        }

        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        this.setPaintStyles(3, 2, 0, 1);
        canvas.restore();
        // Final reset leaves both paints with only anti-aliasing and their fill or stroke style.
        this.setPaintStyles(new Integer[0]);
        canvas.restore();
    }

    /**
     * Resets both paints to anti-aliased fill and stroke defaults, then applies each code in
     * order: 0 gives the stroke a miter join, 2 a butt cap and 3 a fully transparent colour, while
     * other codes change nothing. Because reset also clears colour, width and transfer mode,
     * callers set those after calling this.
     */
    private void setPaintStyles(final Integer... array) {
        this.fillPaint.reset();
        this.strokePaint.reset();
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        for (int length = array.length, i = 0; i < length; ++i) {
            switch (array[i]) {
                case 0: {
                    this.strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                }
                case 2: {
                    this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                }
                case 3: {
                    this.strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    /**
     * Opaque white bitmap at the current canvas size, used as the starting background.
     */
    private Bitmap createBlankBitmap() {
        final Bitmap tempBitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        new Canvas(tempBitmap).drawColor(Color.WHITE);
        return tempBitmap;
    }

    /**
     * Scales the aspect ratioWidth:ratioHeight so its longer side is 1. For 4:3 the height
     * fraction 0.75 stays and x is 1; for 3:4 the first ratio is 1.333, above 1, so x becomes 0.75
     * and y becomes 1.
     */
    private PointF getRatio() {
        this.ratioX = (this.ratioY = 1.0f);
        if ((this.ratioY = this.ratioHeight / this.ratioWidth) > 1.0f) {
            this.ratioX = 1.0f / this.ratioY;
            this.ratioY = 1.0f;
        }
        new StringBuilder("getRatio()-> ").append(this.ratioX).append("/").append(this.ratioY);
        return new PointF(this.ratioX, this.ratioY);
    }

    /**
     * Fills a view-sized bitmap with the paint's colour or shader; returns null if allocation or
     * drawing throws.
     */
    public final Bitmap renderPaint(final Paint paint) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPaint(paint);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Forces the gradient to linear and stretches it over the full view size before drawing it
     * into a new bitmap; returns null on any throwable.
     */
    public final Bitmap renderDrawable(final GradientDrawable gradientDrawable) {
        Bitmap bitmap = null;
        try {
            gradientDrawable.setBounds(new Rect(0, 0, this.canvasWidth, this.canvasHeight));
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
            gradientDrawable.draw(new Canvas(bitmap));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies rather than assigns, so later changes to currentBitmap leave the backup ready for
     * another restore. Does nothing if no backup exists or it has been recycled.
     */
    public final void restoreBackup() {
        try {
            if (this.backupBitmap != null && !this.backupBitmap.isRecycled()) {
                this.currentBitmap = this.backupBitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.postInvalidate();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * space is taken in density-independent units: at density 3, a space of 10 gives minSize + 30
     * pixels. Clearing touchedSinceFit makes the next draw refit the photo to the new, differently
     * sized frame rect.
     */
    public final void setSpaceValue(final int space) {
        try {
            this.spaceValue = BackgroundPresets.minSize + space * this.displayMetrics.density;
            this.touchedSinceFit = false;
            this.postInvalidate();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Applies the pinch scale about the pivot, then reads the resulting scale and pulls it back
     * into the range from minScale to five times minScale.
     */
    final void scaleMatrixAround(
            final Matrix bitmapMatrix,
            final float scaleX,
            final float scaleY,
            final float pivotX,
            final float pivotY,
            final float minScale
    ) {
        new StringBuilder("Touch bitmapMatrixScale() ->scaleX: ").append(scaleX).append(" Center(").append(pivotX).append(",").append(pivotY).append(")");
        bitmapMatrix.postScale(scaleX, scaleY, pivotX, pivotY);

        final float[] values = new float[9];
        bitmapMatrix.getValues(values);
        final float skewFreeScale = values[0];
        final float skewY = values[3];
        // Scale magnitude from the first column of the matrix, which stays correct if the matrix
        // holds a rotation; a zero or negative result is treated as 1 so the divisions below never
        // divide by zero.
        float scale = (float) Math.sqrt(skewY * skewY + skewFreeScale * skewFreeScale);
        if (scale <= 0.0f) {
            scale = 1.0f;
        }

        // clamp around the mapped center of the bitmap
        final Bitmap bitmap = this.bitmapList.get(0);
        final PointF pivot = new PointF();
        if (bitmap != null) {
            final float[] center = {bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f};
            bitmapMatrix.mapPoints(center);
            pivot.set(center[0], center[1]);
        } else {
            pivot.set(this.canvasWidth / 2, this.canvasHeight / 2);
        }

        new StringBuilder("Touch---").append(scale).append(" < ").append(minScale);
        // With a fit scale of 1.6, a pinch down to 0.8 is multiplied by 2 to restore 1.6; a result
        // of 10 against the upper limit of 8 is multiplied by 0.8.
        if (scale < minScale) {
            bitmapMatrix.postScale(minScale / scale, minScale / scale, pivot.x, pivot.y);
        }
        if (scale > 5.0f * minScale) { // at most five times the fitted size, in the view and in the save
            bitmapMatrix.postScale(5.0f * minScale / scale, 5.0f * minScale / scale, pivot.x, pivot.y);
        }
    }

    /**
     * Cover fit: the larger of the two factors fills rectF fully and crops the other direction. A
     * 1000 by 500 photo in an 800 by 800 rect gets max(0.8, 1.6) = 1.6 and spans 1600 by 800 from
     * the rect's top-left corner, where the photo is anchored. Returns 1 and leaves the matrix
     * unchanged when the photo is null.
     */
    private float fitPhotoToRect(
            final RectF rectF,
            final Matrix matrix
    ) {
        float newSc = 1.0f;
        final float bounds_width = rectF.width();
        final float bounds_height = rectF.height();
        new StringBuilder("fitToRect() ->").append(rectF.toString()).append("\nwidth * height :").append(bounds_width).append("*").append(bounds_height);
        if (bitmapList.get(0) != null) {
            final float sx = bounds_width / bitmapList.get(0).getWidth();
            final float sy = bounds_height / bitmapList.get(0).getHeight();
            newSc = sx > sy ? sx : sy;
            matrix.setTranslate(rectF.left, rectF.top);

            // Rects no larger than half the canvas in both directions get 1.5 times the cover
            // scale, so 1.6 becomes 2.4; the returned value includes this boost, so it also raises
            // the minimum zoom.
            if (bounds_width <= canvasWidth / 2 && bounds_height <= canvasHeight / 2) {
                newSc = newSc * 1.5f;
                matrix.postScale(newSc, newSc, rectF.left, rectF.top);
            } else {
                matrix.postScale(newSc, newSc, rectF.left, rectF.top);
            }
        }
        return newSc;
    }

    /**
     * Stretches the bitmap to fill rectF exactly by scaling x and y separately, so the aspect
     * ratio is not kept; the returned value is only the larger of the two factors.
     */
    private static float fitBitmapToRect(
            final RectF rectF,
            final Bitmap bitmap,
            final Matrix matrix
    ) {
        float newSc = 1.0f;
        if (bitmap != null) {
            new StringBuilder("fitToRect() rect: ").append(rectF);
            new StringBuilder("fitToRect() bitmap bound: ").append(bitmap.getWidth()).append("/").append(bitmap.getHeight());
            matrix.setTranslate(rectF.left, rectF.top);
            final float sx = rectF.width() / bitmap.getWidth();
            final float sy = rectF.height() / bitmap.getHeight();
            newSc = sx > sy ? sx : sy;
            matrix.postScale(sx, sy, rectF.left, rectF.top);
        }
        return newSc;
    }

    /**
     * Snapshots currentBitmap as a separate mutable copy for restoreBackup; no redraw is requested
     * because nothing visible changes.
     */
    public final void saveBackup() {
        try {
            if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                this.backupBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * drawCollage reads the strokeColor field after resetting the paints, so storing the field is
     * what makes the new colour appear.
     */
    public final void setStrokeColor(final int strokeColor) {
        try {
            this.strokePaint.setColor(this.strokeColor = strokeColor);
            this.invalidate();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Runs BitmapProcessor on the photo and keeps a centered square of the result as the
     * background. If processing or cropping throws, the previous background and flags stay.
     */
    public final void applyEffect(final int effect) {
        try {
            Bitmap processed = BitmapProcessor.process(this.getContext(), this.bitmapList.get(0), effect);
            //crop the resulting bitmap to a centered square
            if (processed.getWidth() >= processed.getHeight()) {
                this.currentBitmap = Bitmap.createBitmap(processed, processed.getWidth() / 2 - processed.getHeight() / 2, 0, processed.getHeight(), processed.getHeight());
            } else {
                this.currentBitmap = Bitmap.createBitmap(processed, 0, processed.getHeight() / 2 - processed.getWidth() / 2, processed.getWidth(), processed.getWidth());
            }
            // Marking the background as set stops onDraw from applying the default effect over it,
            // and squareCrop tells onDraw to use the square background rect.
            this.backgroundSet = true;
            this.squareCrop = true;
            this.postInvalidate();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        this.blurWidth = w;
        this.blurHeight = h;
        canvasWidth = w;
        canvasHeight = h;
        if (w >= h) {
            this.blurWidth = w;
            this.blurHeight = w;
        } else {
            this.blurWidth = h;
            this.blurHeight = h;
        }
        new StringBuilder("onSizeChanged() -> blurBgWidth:").append(w).append("\tblurBgHeight: ").append(h);
        final PointF ratio = this.getRatio();
        this.offsetX = (int) ((canvasWidth - ratio.x * canvasWidth) / 2.0f);
        this.offsetY = (int) ((canvasHeight - ratio.y * canvasHeight - this.spacing88) / 2.0f + this.spacing70);
        // Both offsets end at zero, so the drawing area, the frame rect and the background rect
        // all start at the view's top-left corner.
        this.offsetX = 0;
        this.offsetY = 0;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            //initialise the overlay bitmap for canvas
            this.overlayBitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
            //initialise the blur pattern for canvas
            final float viewFitRatio = this.calculateFitRatio(this.canvasWidth, this.canvasHeight);
            // blurBitmap is allocated at twice the view's export scale in each direction.
            this.blurBitmap = Bitmap.createBitmap((int) (this.canvasWidth * viewFitRatio * 2.0f), (int) (this.canvasHeight * viewFitRatio * 2.0f), Bitmap.Config.ARGB_8888);

            this.overlayCanvas = new Canvas(this.overlayBitmap);
            this.blurCanvas = new Canvas(this.blurBitmap);
            if (this.layouts != null && this.layouts.size() != 0) {
                final int width = this.getWidth();
                final int height = this.getHeight();
                new StringBuilder("offsetX: ").append(this.offsetX).append("\toffsetY: ").append(this.offsetY);
                new StringBuilder("getSoloOverlay() width: ").append(width).append("\theight: ").append(height);
                // right and bottom limit the drawing area to ratioX and ratioY of the view.
                final float right = this.offsetX + width * this.ratioX;// limit to the collage view of image
                final float bottom = this.offsetY + height * this.ratioY;
                this.drawingArea.set(this.offsetX, this.offsetY, right, bottom);
                new StringBuilder("drawingAreaRect: ").append(this.drawingArea);
                canvas.clipRect(this.drawingArea);

                // create bitmap for save operation
                final float saveWidth = width * this.ratioX;
                final float saveHeight = height * this.ratioY;
                final float saveFitRatio = this.calculateFitRatio(saveWidth, saveHeight);
                // The export area is the drawing area scaled so that its longer side matches the
                // cache size.
                this.saveArea.set(0.0f, 0.0f, saveWidth * saveFitRatio, saveHeight * saveFitRatio);
                new StringBuilder("saveAreaRect: ").append(this.saveArea);
                this.saveBitmap = Bitmap.createBitmap((int) this.saveArea.width(), (int) this.saveArea.height(), Bitmap.Config.ARGB_8888);
                this.saveCanvas = new Canvas(this.saveBitmap);
                this.saveCanvas.clipRect(this.saveArea);
                this.saveCanvas.save();

                // draw bitmap to overlayCanvas & blurCanvas
                if (this.bitmapList != null && this.bitmapList.size() > 0 && this.bitmapList.get(0) != null) {
                    // Only the first pass without a chosen background applies the default effect;
                    // the flag is also set here because applyEffect catches its own failures, and
                    // without it a failing effect would run again on every draw.
                    if (!this.backgroundSet) {
                        this.applyEffect(BackgroundPresets.margin);
                        this.backgroundSet = true;
                    }
                    if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                        float bgWidth;
                        float bgHeight;
                        if (this.squareCrop) {
                            // The square background uses blurWidth, the longer view dimension, for
                            // both sides, so a square crop covers the whole view without
                            // distortion.
                            bgWidth = this.blurWidth;
                            bgHeight = this.blurWidth;
                        } else {
                            bgWidth = this.canvasWidth; // a colour or gradient of the view's size, not stretched to the square
                            bgHeight = this.canvasHeight;
                        }
                        final RectF bgRect = new RectF(0.0f, this.offsetY, bgWidth, this.offsetY + bgHeight);
                        final Matrix bgMatrix = new Matrix();
                        fitBitmapToRect(bgRect, this.currentBitmap, bgMatrix);
                        this.overlayCanvas.drawBitmap(this.currentBitmap, bgMatrix, null);
                        // The same background rect in export pixels: the fit ratio of the
                        // background size scales it, keeping the stretch identical in both layers.
                        final float fitRatio = this.calculateFitRatio(bgWidth, bgHeight);
                        final RectF saveBgRect = new RectF(-(float) this.offsetX * fitRatio, 0.0f, (bgWidth - this.offsetX) * fitRatio, bgHeight * fitRatio);
                        final Matrix saveBgMatrix = new Matrix();
                        fitBitmapToRect(saveBgRect, this.currentBitmap, saveBgMatrix);
                        this.blurCanvas.drawBitmap(this.currentBitmap, saveBgMatrix, null);
                    }
                    // The frame rect is the drawing area inset by spaceValue on every side: a 1080
                    // by 1080 view at ratio 1 with spaceValue 20 gives 20, 20, 1060, 1060.
                    this.boundsRect = new RectF(this.spaceValue + this.offsetX, this.spaceValue + this.offsetY, this.canvasWidth * this.ratioX + this.offsetX - this.spaceValue, this.canvasHeight * this.ratioY + this.offsetY - this.spaceValue);
                    this.drawCollage(this.overlayCanvas, this.boundsRect);
                    final float scaledWidth = this.canvasWidth * this.ratioX;
                    final float scaledHeight = this.canvasHeight * this.ratioY;
                    this.saveRectScale = this.calculateFitRatio(scaledWidth, scaledHeight);
                    new StringBuilder("saveRectScale : ").append(this.saveRectScale);
                    // The export frame rect is the same inset in export pixels, since both the
                    // area and spaceValue are multiplied by saveRectScale.
                    this.saveBoundsRect = new RectF(this.spaceValue * this.saveRectScale, this.spaceValue * this.saveRectScale, (scaledWidth - this.spaceValue) * this.saveRectScale, (scaledHeight - this.spaceValue) * this.saveRectScale);
                    this.drawCollage(this.blurCanvas, this.saveBoundsRect);
                    // Refits only until the user touches; after that the matrices keep the dragged
                    // and zoomed position across draws.
                    if (!this.touchedSinceFit) {
                        this.boundsScale = this.fitPhotoToRect(this.boundsRect, this.boundsMatrix);
                        this.saveScale = this.fitPhotoToRect(this.saveBoundsRect, this.saveMatrix);
                    }

                    //draw main bitmap
                    canvas.drawBitmap(this.bitmapList.get(0), this.boundsMatrix, null);
                    this.saveCanvas.drawBitmap(this.bitmapList.get(0), this.saveMatrix, null);

                    this.overlayCanvas.restore();
                    canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
                    // blurBitmap, holding the export background with its shapes cleared, goes over
                    // the photo in saveBitmap in the same way.
                    this.saveCanvas.drawBitmap(this.blurBitmap, 0.0f, 0.0f, null);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        int index = 0;
        if (this.touchEnabled) {
            this.scaleDetector.onTouchEvent(motionEvent);
            // Any touch stops onDraw from refitting, so the position set by the gesture survives
            // redraws.
            this.touchedSinceFit = true;
            try {
                final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        this.touchX = motionEvent.getX();
                        this.touchY = motionEvent.getY();
                        // Remembers the first finger and snapshots both matrices; moves are
                        // measured from this point.
                        this.activePointerId = motionEvent.getPointerId(0);
                        this.boundsMatrixStart.set(this.boundsMatrix);
                        this.saveMatrixStart.set(this.saveMatrix);
                        this.touchStart.set(motionEvent.getX(), motionEvent.getY());
                        this.touchMode = MODE_DRAG;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        this.touchX = motionEvent.getX();
                        this.touchY = motionEvent.getY();
                        this.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        try {
                            final int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                            final float x = motionEvent.getX(pointerIndex);
                            final float y = motionEvent.getY(pointerIndex);
                            if (this.touchMode == MODE_DRAG) {
                                // Rebuilds from the start snapshot plus the full offset since
                                // ACTION_DOWN, so small errors do not build up across moves; the
                                // export matrix gets the same offset multiplied by saveRectScale.
                                this.boundsMatrix.set(this.boundsMatrixStart);
                                this.saveMatrix.set(this.saveMatrixStart);
                                final float tx = x - this.touchStart.x;
                                final float ty = y - this.touchStart.y;
                                new StringBuilder("bitmapMatrixTranslate() -> ").append(tx).append("\t").append(ty);
                                this.boundsMatrix.postTranslate(tx, ty);
                                this.saveMatrix.postTranslate(tx * this.saveRectScale, ty * this.saveRectScale);
                                final Bitmap bitmap = this.bitmapList.get(0);
                                if (bitmap != null) {
                                    final RectF photoRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                                    this.boundsMatrix.mapRect(photoRect);
                                    new StringBuilder("\trectF: ").append(photoRect).append("\tbound: ").append(this.boundsRect);
                                    // Edge clamp: if a photo edge comes inside the frame, it is
                                    // shifted back, so with the frame's left at 20 and the photo's
                                    // left at 50, dx is -30. The right and bottom checks run last,
                                    // so they decide the shift when the photo is smaller than the
                                    // frame in that direction.
                                    float dx = 0.0f;
                                    float dy = 0.0f;
                                    if (photoRect.left > this.boundsRect.left) {
                                        dx = this.boundsRect.left - photoRect.left;
                                    }
                                    if (photoRect.top > this.boundsRect.top) {
                                        dy = this.boundsRect.top - photoRect.top;
                                    }
                                    if (photoRect.right < this.boundsRect.right) {
                                        dx = this.boundsRect.right - photoRect.right;
                                    }
                                    if (photoRect.bottom < this.boundsRect.bottom) {
                                        dy = this.boundsRect.bottom - photoRect.bottom;
                                    }
                                    this.boundsMatrix.postTranslate(dx, dy);
                                    new StringBuilder("checkBoundries() -> bitmapMatrix: ").append(dx).append("\t").append(dy);
                                    // The export matrix is clamped separately against
                                    // saveBoundsRect, in its own pixels.
                                    final RectF savePhotoRect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                                    this.saveMatrix.mapRect(savePhotoRect);
                                    new StringBuilder("\trectF: ").append(savePhotoRect).append("\tbound: ").append(this.saveBoundsRect);
                                    float saveDx = 0.0f;
                                    float saveDy = 0.0f;
                                    if (savePhotoRect.left > this.saveBoundsRect.left) {
                                        saveDx = this.saveBoundsRect.left - savePhotoRect.left;
                                    }
                                    if (savePhotoRect.top > this.saveBoundsRect.top) {
                                        saveDy = this.saveBoundsRect.top - savePhotoRect.top;
                                    }
                                    if (savePhotoRect.right < this.saveBoundsRect.right) {
                                        saveDx = this.saveBoundsRect.right - savePhotoRect.right;
                                    }
                                    if (savePhotoRect.bottom < this.saveBoundsRect.bottom) {
                                        saveDy = this.saveBoundsRect.bottom - savePhotoRect.bottom;
                                    }
                                    this.saveMatrix.postTranslate(saveDx, saveDy);
                                    new StringBuilder("checkBoundries() -> saveImgMatrix: ").append(saveDx).append("\t").append(saveDy);
                                }
                            }
                            // In MODE_ZOOM a move only updates the last touch point; the scale
                            // listener does the zooming.
                            this.touchX = motionEvent.getX(pointerIndex);
                            this.touchY = motionEvent.getY(pointerIndex);
                            this.invalidate();
                            break;
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                            break;
                        }
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Distance between the first two pointers; a pinch starts only when they
                        // are more than 5 pixels apart, and then the matrices are snapshotted
                        // again and their midpoint is stored in zoomCenter.
                        final float dx = motionEvent.getX(0) - motionEvent.getX(1);
                        final float dy = motionEvent.getY(0) - motionEvent.getY(1);
                        this.zoomDistance = (float) Math.sqrt(dx * dx + dy * dy);
                        if (this.zoomDistance > 5.0f) {
                            this.boundsMatrixStart.set(this.boundsMatrix);
                            this.saveMatrixStart.set(this.saveMatrix);
                            this.zoomCenter.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                            this.touchMode = MODE_ZOOM;
                            break;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        // Index of the pointer going up. If it is the tracked one, tracking moves
                        // to the other of the first two pointers and touchMode stays as it is;
                        // otherwise touchMode becomes MODE_NONE and moves stop dragging until the
                        // next ACTION_DOWN.
                        final int upIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (motionEvent.getPointerId(upIndex) == this.activePointerId) {
                            if (upIndex == 0) {
                                index = 1;
                            }
                            this.touchX = motionEvent.getX(index);
                            this.touchY = motionEvent.getY(index);
                            this.activePointerId = motionEvent.getPointerId(index);
                            break;
                        }
                        this.touchMode = MODE_NONE;
                        break;
                    }
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            // The gesture detector sees each event after the handling above, so on a double tap
            // its refit and new start snapshot replace what the down event recorded.
            this.gestureDetector.onTouchEvent(motionEvent);
            this.invalidate();
            // Reuses index as the consumed flag: it is 1 only on this path, where touch is
            // enabled.
            index = MODE_DRAG;
        }
        return index != 0;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the RenderScript context created in the constructor.
        this.renderScript.destroy();
    }

    /**
     * Switching layouts drops the user's position, so the next draw fits the photo to the new
     * frame.
     */
    public final void setCurrentCollageIndex(final int collageIndex) {
        this.collageIndex = collageIndex;
        this.touchedSinceFit = false;
        this.invalidate();
    }

    /**
     * Replaces the background with a flat view-sized colour. The shader is cleared first so a
     * shader set earlier on patternPaint does not override the colour, and squareCrop false makes
     * onDraw stretch it over the view size instead of the square.
     */
    public final void setPatternPaintColor(final int color) {
        if (this.patternPaint == null) {
            this.patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        this.patternPaint.setShader(null);
        this.patternPaint.setColor(color);

        this.currentBitmap = this.renderPaint(this.patternPaint);
        this.backgroundSet = true;
        this.squareCrop = false;
        this.postInvalidate();
    }


    /**
     * Pinch handler that scales both matrices by the same factor, each around the center of its
     * own frame rect and clamped by its own fit scale.
     */
    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
            final float scaleFactor = scaleGestureDetector.getScaleFactor();
            scaleGestureDetector.isInProgress();
            // Each event's factor is limited to between 0.1 and 5 before the overall clamp in
            // scaleMatrixAround.
            float scale = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
            SoloGridsView.this.scaleMatrixAround(SoloGridsView.this.boundsMatrix, scale, scale, SoloGridsView.this.boundsRect.centerX(), SoloGridsView.this.boundsRect.centerY(), SoloGridsView.this.boundsScale);
            SoloGridsView.this.scaleMatrixAround(SoloGridsView.this.saveMatrix, scale, scale, SoloGridsView.this.saveBoundsRect.centerX(), SoloGridsView.this.saveBoundsRect.centerY(), SoloGridsView.this.saveScale);
            SoloGridsView.this.requestLayout();
            return true;
        }

        ScaleListener(final byte b) {
            this();
        }
    }
}
