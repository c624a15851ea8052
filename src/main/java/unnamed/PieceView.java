/*
 * Renders a collage of photos clipped to polygon cells, and lets the user pan, pinch-zoom, rotate,
 * refit and swap the photo inside each cell. On each frame, onDraw copies every cell's matrix into
 * that cell's BitmapShader. It then runs the layout method chosen by cellCount and layoutStyle,
 * which rebuilds outer and inset paths from the current view size, turns the outer paths into
 * hit-test regions, fills the inset paths with the photo paints and lays a frame bitmap over them
 * whose holes show the photos. onSizeChanged must run before the first draw, because it allocates
 * the frame bitmap and the canvas that drawCells paints into. Touch handling edits a shared
 * working matrix and copies it back into the cell under the ACTION_DOWN point, while a
 * GestureDetector adds double tap to refit a photo and long press to lift one and drop it onto
 * another cell. Background methods turn a colour, a gradient or a cropped photo into
 * backgroundBitmap, which onDraw tiles across the frame.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;

import java.util.HashMap;

public final class PieceView extends View {
    /**
     * Gesture states held in mode. MODE_DRAG follows one finger, MODE_ZOOM scales and rotates with
     * two, and under MODE_NONE ACTION_MOVE changes nothing until the next ACTION_DOWN starts a
     * drag again.
     */
    private int MODE_NONE = 0;
    private int MODE_DRAG = 1;
    private int MODE_ZOOM = 2;
    /**
     * Picks the layout variant within a cell count in onDraw. For example, cellCount 2 with
     * layoutStyle 13 draws drawLayoutDiagonal and cellCount 5 with layoutStyle 8 draws
     * drawDiamondLayout. A pair with no matching branch draws no cells and no frame.
     */
    public int layoutStyle;
    /**
     * Number of cells. It sizes every per-cell array in the constructor and selects the case in
     * onDraw, and each layout method fills exactly the number of paths its case implies, so the
     * arrays and the paths always match in length.
     */
    public int cellCount;
    /**
     * Radius for the CornerPathEffect that rounds the photo holes. onDraw builds a new effect from
     * it on every frame, so assigning a new radius and invalidating is enough to change the
     * corners.
     */
    public int cornerRadius = BackgroundPresets.offset;
    /**
     * Gap around each photo in pixels after the constructor multiplies it by display density; a
     * preset of 4 on a density-2.5 screen gives 10 px. Inset paths move each outer edge in by the
     * full width and each shared edge by half from each side, so neighbours end up about one full
     * width apart.
     */
    public float borderWidth = BackgroundPresets.spacing;
    /**
     * While true, the next layout pass fits every photo to its cell with fitBitmapToCell, then
     * clears the flag. Later frames keep the user's pan, zoom and rotation, and setting it to true
     * again makes the next draw refit every cell.
     */
    public boolean firstDraw = true;
    /**
     * When non-null, onDraw wraps it in a repeating BitmapShader on outlinePaint, so it fills the
     * borders and surround of the frame. setPatternPaintColor, loadCroppedSquare and restoreBackup
     * replace it.
     */
    public Bitmap backgroundBitmap;
    /**
     * Integer bounds of the inset path of the cell last found under the finger. It is drawn as a
     * stroked rectangle only while highlightActive is set.
     */
    public Rect highlightRect = null;
    public boolean showHandles;
    /**
     * Paint for the frame bitmap. drawCells switches it to FILL and paints the whole buffer with
     * it before clearing the photo holes, so its colour or tile shader becomes the visible border
     * and background.
     */
    public Paint outlinePaint;
    public DisplayMetrics displayMetrics;
    /**
     * Set to cellCount in the constructor and again at the start of every onDraw; the gesture
     * callbacks and most layout loops bound their index with it.
     */
    private int pieceCount = 9;
    private int selectedCell = 0;
    private int swapIndex = 0;
    /**
     * View size in pixels used for every path coordinate and for the frame bitmap. The
     * constructor's estimate is replaced by the laid-out size in onSizeChanged, and all path math
     * divides these ints with truncation.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Scratch values shared by fitBitmapToCell, fitMatrixToBounds and pickCellForSwap. Each call
     * overwrites them, so they only ever hold the most recent fit.
     */
    private float scale;
    private float scaleX;
    private float scaleY;
    /**
     * One matrix per cell that maps photo pixels to view coordinates. onDraw copies each one into
     * its paint's shader, and onTouchEvent writes the gesture result back here, so this array is
     * the lasting state of every photo's placement.
     */
    private Matrix[] pieceMatrices = null;
    private Bitmap backgroundBackup;
    /**
     * Full-view overlay that drawCells fills with the background and then punches photo-shaped
     * holes into. It is created in onSizeChanged and drawn last by every layout method.
     */
    private Bitmap frameBitmap;
    /**
     * Outer outline of each cell, touching its neighbours. It feeds the bounds, the hit regions
     * and the opaque part of the frame.
     */
    private Path[] piecePaths = null;
    /**
     * Each cell's outline pulled inward by the border width. The photo is filled inside it, and
     * the same shape is cleared out of the frame so the photo shows through.
     */
    private Path[] insetPaths = null;
    /**
     * Float bounding box of each outer path, recomputed on every layout pass. Fitting targets this
     * box rather than the polygon, so a photo usually overflows a slanted or triangular cell and
     * is clipped by the inset path.
     */
    private RectF[] pieceBounds = null;
    /**
     * Pixel-accurate hit-test area for each cell, built from its outer path on every layout pass.
     * The regions are empty until the first draw, so touches before then hit no cell.
     */
    private Region[] pieceRegions = null;
    /**
     * Alpha 150 out of 255 draws the lifted photo partly see-through while it is dragged, so the
     * cells under it stay visible.
     */
    private Paint bitmapPaint;
    /**
     * Per-cell fill paint whose BitmapShader carries the photo. Swapping two photos exchanges
     * these shaders between paints; the paints themselves stay with their cells.
     */
    private Paint[] piecePaints = null;
    /**
     * Canvas that draws into frameBitmap. It is replaced together with the bitmap on every size
     * change.
     */
    private Canvas bufferCanvas;
    /**
     * Bounds of the cell hit by the last ACTION_DOWN. Its centre is the pivot for two-finger
     * rotation.
     */
    private Rect touchedCellBounds;
    /**
     * Working matrix for the gesture in progress. After each touch event it is copied into every
     * cell whose region holds the ACTION_DOWN point.
     */
    private Matrix currentMatrix = new Matrix();
    /**
     * Snapshot of currentMatrix taken when a drag or pinch starts. Each move rebuilds
     * currentMatrix from it, so translation and scale are measured from the start of the gesture
     * and do not compound from event to event.
     */
    private Matrix downMatrix = new Matrix();
    private int mode = MODE_NONE;
    /**
     * Places the half-size floating copy of a long-pressed photo. pickCellForSwap sets it, and
     * onDraw then moves its centre under the finger on every frame.
     */
    private Matrix bitmapMatrix = new Matrix();
    private int lastIndex;
    /**
     * Cell whose photo the long press lifted; the drop in ACTION_UP swaps with it.
     */
    private int activeIndex;
    private int targetIndex;
    /**
     * True from a long press on a cell that has a photo until the finger lifts. While it is set, a
     * drag moves the floating copy instead of the photo, and the highlight follows the finger to
     * mark the drop target.
     */
    private boolean isPressing = false;
    /**
     * Set by pickCellForSwap and cleared by a double tap through clearLongPress.
     */
    private boolean isLongPressed = false;
    /**
     * Paint of the lifted cell. It is paired with secondSelectedPaint, the paint of the cell under
     * the finger on release, for the shader swap.
     */
    private Paint firstSelectedPaint = null;
    private Paint secondSelectedPaint = null;
    /**
     * Finger position at ACTION_DOWN; drag translation is measured from it.
     */
    private PointF downPoint = new PointF();
    /**
     * Midpoint of the two fingers when the pinch starts, used as the pivot for pinch scaling.
     */
    private PointF pinchMidPoint = new PointF();
    /**
     * Finger distance at pinch start. The zoom factor is the current distance divided by it, so it
     * stays at its last value when the second finger went down closer than 10 px.
     */
    private float initialSpacing = 1f;
    /**
     * Non-null while a second finger is down. ACTION_MOVE applies rotation only when it is set,
     * and both ACTION_POINTER_UP and ACTION_UP clear it.
     */
    private float[] pinchStartCoords = null;
    /**
     * Angle of the finger pair at pinch start. The rotation applied on each move is the change
     * from this angle.
     */
    private float initialAngle = 0f;
    private float currentAngle = 0f;
    /**
     * Padded photo for each cell index, kept in step with the shaders so that refits and the
     * floating copy use the photo the cell actually shows. A missing key returns null, which the
     * fitting methods skip.
     */
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();
    private int dropIndex;
    /**
     * Border colour used when there is no background bitmap; onDraw treats 0 as unset and uses
     * white.
     */
    private int backgroundColor = BackgroundPresets.savedColor;
    /**
     * Repeating shader over backgroundBitmap, rebuilt in each onDraw; it is null when the border
     * is a plain colour.
     */
    private Shader tileShader = null;
    /**
     * Built here from cornerRadius, which is declared earlier and therefore already set, and
     * rebuilt on each onDraw. The piece paints keep the instance given to them in the constructor,
     * while drawCells uses the latest one for the holes that shape what is visible.
     */
    private CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; it gates drawing highlightRect in onDraw.
     */
    private boolean highlightActive = false;
    /**
     * 5 px accent-coloured stroke for the highlight rectangle.
     */
    private Paint selectionPaint = null;
    /**
     * downX and downY hold the ACTION_DOWN point; they are also the long-press point and decide
     * which cell receives currentMatrix. lastX and lastY follow the first pointer and centre the
     * floating copy. pressX and pressY record where the long press fired.
     */
    private float downX, downY, pressX, pressY, lastX, lastY;
    /**
     * When false, onTouchEvent clears the press and highlight state and returns false, so no
     * gesture reaches the cells.
     */
    private boolean longPressEnabled = true;
    /**
     * Receives double taps and long presses from gestureDetector. onTouchEvent feeds the detector
     * after its own handling, so these callbacks see state already updated for that event.
     * vibrator is read when a callback runs, after the constructor has assigned it.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                // Refits the photo in the topmost cell under the tap to cover that cell's box, and
                // loads the fitted matrix into currentMatrix and downMatrix. The next touch
                // event's copy-back then writes the fit again instead of restoring an earlier pan.
                // A pending long-press flag is cleared first. Searching from the highest index
                // down gives the higher-numbered cell priority where regions share edge pixels.
                // Returns false.
                @Override
                public final boolean onDoubleTap(MotionEvent event) {
                    locateCell(PieceView.this, event.getX(), event.getY());
                    if (isLongPressed) {
                        clearLongPress(PieceView.this);
                    }
                    for (int i = pieceCount - 1; i >= 0; i--) {
                        if (pieceRegions[i].contains((int) event.getX(), (int) event.getY())) {
                            fitMatrixToBounds(pieceBounds[i], pieceBitmaps.get(i), pieceMatrices[i]);
                            currentMatrix.set(pieceMatrices[i]);
                            downMatrix.set(pieceMatrices[i]);
                            break;
                        } else {
                            continue;
                        }
                    }
                    return false;
                }

                // Vibrates for 100 ms and lifts the photo at the ACTION_DOWN point (downX, downY).
                // The long press event's own position only goes to pressX and pressY.
                @Override
                public final void onLongPress(MotionEvent event) {
                    if (longPressEnabled) {
                        pressX = event.getX();
                        pressY = event.getY();
                        vibrator.vibrate(100L);
                        pickCellForSwap(PieceView.this, downX, downY);
                    }
                }
            };
    private GestureDetector gestureDetector;
    private Vibrator vibrator;
    /**
     * Sets up all per-cell state for cellCount cells and gives each cell whose photo padded
     * successfully a clamped BitmapShader. Paths, bounds and regions stay empty until the first
     * onDraw, so touches before that hit no cell.
     */
    public PieceView(Context context, int layoutStyle, int cellCount) {
        super(context);

        this.cellCount = cellCount;

        this.layoutStyle = layoutStyle;

        // Provisional size: the screen size divided by 1.1, so a 1080 px wide screen gives 981.
        // onSizeChanged replaces both values with the laid-out size before the view is drawn.
        this.viewWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.1f);
        this.viewHeight = (int) (getResources().getDisplayMetrics().heightPixels / 1.1f);
        new StringBuilder("IrregularGrids init() ").append(viewWidth).append("*").append(viewHeight);
        displayMetrics = getResources().getDisplayMetrics();

        // The vibrator service is used only for the long-press buzz.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // Converts the preset gap to pixels before outlinePaint and every inset path use it.
        borderWidth *= displayMetrics.density;
        this.pieceCount = cellCount;


        // Forces the view to be drawn in software rather than through hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setStrokeWidth(5);
        this.selectionPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));

        // Paint for the floating copy of a lifted photo; alpha 150 lets the cells under it show
        // through.
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAlpha(150);


        pieceBounds = new RectF[cellCount];
        pieceRegions = new Region[cellCount];
        piecePaints = new Paint[cellCount];
        pieceMatrices = new Matrix[cellCount];
        piecePaths = new Path[cellCount];
        insetPaths = new Path[cellCount];


        // Each cell starts with an identity matrix and an opaque light fill paint. A cell that
        // never receives a photo shader is filled with that plain colour.
        for (int i = 0; i < cellCount; i++) {
            pieceBounds[i] = new RectF();
            pieceRegions[i] = new Region();

            pieceMatrices[i] = new Matrix();

            piecePaints[i] = new Paint();
            piecePaints[i].setAntiAlias(true);
            piecePaints[i].setColor(Color.argb(255, 240, 248, 255));
            piecePaints[i].setPathEffect(cornerEffect);

            piecePaths[i] = new Path();
            insetPaths[i] = new Path();
        }


        touchedCellBounds = new Rect();

        // Stroke settings here only last until the first drawCells, which switches the paint to
        // FILL on every frame; the width and round join are not used after that.
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(borderWidth);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setPathEffect(cornerEffect);

        pieceBitmaps = new HashMap<>();
        pieceBitmaps.clear();

        // Photo i goes to cell i. padBitmap works on a copy, so the shared CollageActivity.bitmaps
        // entries are not recycled here, and a null from padBitmap leaves that cell with its plain
        // fill. Any throw, for example more photos than cells pushing piecePaints[i] out of range,
        // ends the loop, keeps the cells set up so far and shows the error toast.
        try {
            for (int i = 0; i < CollageActivity.bitmaps.length; i++) {
                Bitmap paddedBitmap = padBitmap(CollageActivity.bitmaps[i].copy(Bitmap.Config.ARGB_8888, false));
                if (paddedBitmap != null) {
                    pieceBitmaps.put(i, paddedBitmap);
                    // CLAMP repeats the image's edge pixels beyond its bounds. With the
                    // transparent 1 px ring that padBitmap adds, everything past the photo stays
                    // transparent instead of smearing its outer colours across the cell.
                    piecePaints[i].setShader(new BitmapShader(paddedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.err_process_img, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, computed with atan2, in the
     * range -180 to 180. For example, pointer 0 at (100,100) and pointer 1 at (0,0) gives 45. The
     * event must carry at least two pointers.
     */
    private static float getRotationDegrees(MotionEvent event) {
        double radians = Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1));
        return (float) Math.toDegrees(radians);
    }

    /**
     * Returns a copy of the bitmap that is 2 px wider and taller, with the image at (1,1) inside a
     * transparent ring; for example, 400×300 becomes 402×302. The source is recycled in every
     * case, even when the copy fails, so callers must pass a bitmap they own. The method returns
     * null when the input is null or both allocation attempts throw.
     */
    private static Bitmap padBitmap(Bitmap bitmap) {
        try {
            Bitmap paddedBitmap;

            try {
                // Copy the bitmap onto a transparent one with a 1px margin
                paddedBitmap = Bitmap.createBitmap(
                        bitmap.getWidth() + 2,
                        bitmap.getHeight() + 2,
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(paddedBitmap);
                canvas.drawColor(Color.TRANSPARENT); // Fill with transparency
                // The 1,1 offset leaves the single transparent pixel on all four sides, which the
                // clamped shader relies on.
                canvas.drawBitmap(bitmap, 1, 1, null);
            } catch (OutOfMemoryError error) {
                // Retry once after running out of memory
                paddedBitmap = Bitmap.createBitmap(
                        bitmap.getWidth() + 2,
                        bitmap.getHeight() + 2,
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(paddedBitmap);
                canvas.drawColor(Color.TRANSPARENT); // Fill with transparency
                canvas.drawBitmap(bitmap, 1, 1, null);
            } finally {
                // Always recycle the source bitmap
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            return paddedBitmap;
        } catch (Throwable t) {
            // Reached when the retry also runs out of memory or the input was null; callers treat
            // null as no photo for that cell.
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Two-cell layout split by a slanted line from (viewWidth/4, viewHeight) at the bottom to
     * (viewWidth - viewWidth/4, 0) at the top; with viewWidth 1000 the cut runs from x 250 at the
     * bottom to x 750 at the top. Like every layout method, it rebuilds the paths from the current
     * size, refreshes bounds and hit regions, fits photos on the first pass, fills the inset paths
     * and lays the frame over them. It needs frameBitmap and bufferCanvas from onSizeChanged.
     */
    private void drawLayoutDiagonal(Canvas canvas) {
        // Left Cell Path
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth/4, viewHeight);
        piecePaths[0].lineTo(viewWidth - viewWidth/4, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // Border Path for Left
        insetPaths[0].reset();
        // Outer edges move in by a full border, while points on the shared cut move left by half a
        // border. The right cell's matching points move right by half, so the two photos end up
        // one border width apart measured horizontally.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);  // Top-Left
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth);  // Bottom-Left
        insetPaths[0].lineTo((viewWidth/4) - borderWidth/2, viewHeight - borderWidth);  // Bottom-Right
        insetPaths[0].lineTo((viewWidth - viewWidth/4) - borderWidth/2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);  // Back to Top-Left
        insetPaths[0].close();

        // Right Cell Path
        piecePaths[1].reset();
        // The right cell reuses the same two cut points, so the two outer paths meet exactly along
        // the cut with no gap or overlap.
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth/4, viewHeight);
        piecePaths[1].lineTo(viewWidth - viewWidth/4, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        // Border Path for Right
        insetPaths[1].reset();
        // Mirror of the left inset: the cut points move right by half a border and the outer edges
        // move in by a full border.
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo((viewWidth/4) + borderWidth/2, viewHeight - borderWidth);
        insetPaths[1].lineTo((viewWidth - viewWidth/4) + borderWidth/2, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        // Calculate bounds and regions for both cells
        piecePaths[0].computeBounds(pieceBounds[0], true);
        // The region starts as the bounding rectangle, then setPath keeps only the part inside the
        // outer path, giving a polygon-exact hit area. Coordinates are truncated to ints.
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

        // Fit each image to its cell on the first draw
        if (firstDraw) {
            // Runs only while firstDraw is set. The loop is bounded by cellCount, which equals
            // pieceCount after onDraw's reset, and cells without a photo are skipped inside
            // fitBitmapToCell.
            for (int i = 0; i < cellCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // Draw each image inside its inset path
        for (int i = 0; i < pieceCount; i++) {
            // Photos are painted first, each clipped by its inset path; the frame painted last
            // covers everything outside the holes.
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 2 must match the number of paths built above, or drawCells would use stale
        // paths from an earlier layout.
        drawCells(piecePaths, insetPaths, 2);
        // The frame's holes line up with the inset paths, so only the photos inside them stay
        // visible, and the border and surround take outlinePaint's colour or tile.
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, null);  // Draw frame bitmap
    }

    /**
     * Pins the photo's top-left corner to the cell box's top-left corner and scales it uniformly.
     * The width ratio is used as it stands when it is the larger one; otherwise the height ratio
     * plus 0.1 is used. Example: box 400×300 and photo 202×102 give ratios 1.98 and 2.94, so the
     * scale is 3.04 and the photo covers 614×310 from the corner. The matrix also goes straight
     * into the shader, so this frame shows the fit even though onDraw synced the shaders before
     * the layout ran.
     */
    private void fitBitmapToCell(Matrix matrix, RectF cellBounds, Bitmap bitmap, Paint paint) {
        if (bitmap == null) {
            return;
        }
        matrix.setTranslate(cellBounds.left, cellBounds.top);
        scaleX = cellBounds.width() / bitmap.getWidth();
        scaleY = cellBounds.height() / bitmap.getHeight();

        scale = scaleX > scaleY ? scaleX : scaleY + 0.1f;
        // Scaling about the box corner after the translate keeps that corner fixed, so the photo
        // grows right and down and overflows only past the box's right or bottom edge.
        matrix.postScale(scale, scale, cellBounds.left, cellBounds.top);
        // getShader() is non-null here because the constructor gives a cell a shader exactly when
        // it stores its photo, and swaps move shaders and photos together.
        paint.getShader().setLocalMatrix(matrix);
    }

    /**
     * Same cover fit as fitBitmapToCell but with exactly the larger ratio, and without touching
     * the shader; the caller's matrix reaches the shader on the next onDraw. Example: box 300×300
     * and photo 102×202 give ratios 2.94 and 1.49, so the scale is 2.94 and the photo becomes
     * 300×594, overflowing below the box. A null photo leaves the matrix unchanged.
     */
    private void fitMatrixToBounds(RectF bounds, Bitmap bitmap, Matrix matrix) {
        if (bitmap != null) {
            matrix.setTranslate(bounds.left, bounds.top);
            scaleX = bounds.width() / bitmap.getWidth();
            scaleY = bounds.height() / bitmap.getHeight();

            scale = scaleX > scaleY ? scaleX : scaleY;
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        }
    }

    /**
     * Finds the first cell, lowest index first, whose region holds the event point, and sets
     * highlightRect to the integer bounds of that cell's inset path. When no cell matches, the
     * previous rectangle is kept. It runs on ACTION_DOWN and on every event while a lifted photo
     * is dragged, marking the drop target.
     */
    private void highlightCellAt(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        for (int i = 0; i < cellCount; i++) {
            if (pieceRegions[i].contains(x, y)) {
                // Bounds come from the inset path rather than the region, so the rectangle hugs
                // the visible photo rather than the cell's outer edges.
                RectF bounds = new RectF();
                insetPaths[i].computeBounds(bounds, true);
                highlightRect = new Rect((int) bounds.left,
                        (int) bounds.top,
                        (int) bounds.right,
                        (int) bounds.bottom);
                break;
            }
        }

    }

    // Looks for the topmost cell under the point; the result is not used
    static void locateCell(PieceView view, float x, float y) {
        // The whole search happens in the loop condition, which stops at the highest matching
        // index or at -1.
        for (int i = view.cellCount - 1; i >= 0 && !view.pieceRegions[i].contains((int) x, (int) y); i--) {
        }
    }

    /**
     * Rebuilds frameBitmap. It clears the bitmap, fills it completely with the border paint, then
     * for each of the first count cells paints the outer path and clears the inset path with a
     * CLEAR fill. The result is background everywhere except transparent, photo-shaped holes
     * rounded by the current corner effect. count must equal the number of paths the caller has
     * just built.
     */
    private void drawCells(Path[] outerPaths, Path[] innerPaths, int count) {
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setPathEffect(cornerEffect);
        // CLEAR sets every covered pixel to fully transparent; this is what opens each hole.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        outlinePaint.setPathEffect(cornerEffect);
        // outlinePaint is created as a stroke, so it is switched to FILL here every time before it
        // is used for the solid frame.
        outlinePaint.setStyle(Paint.Style.FILL);

        // Wipes the previous frame so that holes from an earlier size or layout do not survive
        // into this one.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // drawPaint covers the entire bitmap, so the border also fills any area that no outer path
        // reaches.
        bufferCanvas.drawPaint(outlinePaint);

        // Each hole is cleared right after its own outer path is painted. A later cell's outer
        // path that overlaps an earlier hole could paint over it, so cell order matters where
        // paths overlap.
        for (int i = 0; i < count; i++) {
            bufferCanvas.drawPath(outerPaths[i], outlinePaint);
            bufferCanvas.drawPath(innerPaths[i], maskPaint);
        }
    }

    /**
     * Straight-line distance between the first two pointers; fingers 30 px apart horizontally and
     * 40 px vertically give 50.
     */
    private static float getTouchSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Two cells split by a line that rises from (0, viewHeight - viewHeight/4) on the left to
     * (viewWidth, viewHeight/4) on the right, with cell 0 above it and cell 1 below. With
     * viewHeight 800 the cut runs from y 600 down to y 200.
     */
    private void drawLayoutSlantUp(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[0].lineTo(viewWidth, viewHeight / 4);
        piecePaths[0].lineTo(viewWidth, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's cut points move up by half a border and its other edges move in by a full
        // border.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth, viewHeight / 4 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 is traced from the bottom-right corner and shares the same two cut points as cell
        // 0.
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth, viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1's cut points move down by half a border, leaving one border width vertically
        // between the photos along the cut.
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 4 + borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();
        // Here bounds and regions are written for the two cells individually instead of in a loop;
        // the result is the same as the loops in the larger layouts.
        piecePaths[0].computeBounds(pieceBounds[0], true);
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

        // This fit loop uses pieceCount, which onDraw has just set to 2 for this layout.
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }
        // Fixed indices: this layout always fills exactly two cells.
        canvas.drawPath(insetPaths[0], piecePaints[0]);
        canvas.drawPath(insetPaths[1], piecePaints[1]);

        drawCells(piecePaths, insetPaths, 2);
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, null);
    }

    // Marks the long-pressed cell and shows its image at half its fitted size
    static void pickCellForSwap(PieceView view, float x, float y) {
        // Searches from the highest index down, like onDoubleTap and the drop in ACTION_UP. A hit
        // on a cell without a photo shader ends the search without lifting anything.
        for (int index = view.pieceCount - 1; index >= 0; index--) {
            if (view.pieceRegions[index].contains((int) x, (int) y)) {
                // Only a cell showing a photo can be lifted, because the drop swaps shaders
                // between paints.
                if (view.piecePaints[index].getShader() != null) {
                    view.isLongPressed = true;
                    view.isPressing = true;
                    view.lastIndex = index;
                    view.activeIndex = index;
                    RectF bounds = view.pieceBounds[index];
                    Bitmap bitmap = view.pieceBitmaps.get(index);
                    Matrix matrix = view.bitmapMatrix;

                    // Example: cell box 400×300 at the origin and photo 200×100 give ratios 2 and
                    // 3. Scaling by 3 about the box centre and then by 0.5 leaves a 300×150
                    // floating copy. Wherever that copy lands, onDraw moves its centre under the
                    // finger.
                    if (bitmap != null) {
                        matrix.setTranslate(bounds.left, bounds.top);
                        view.scaleX = bounds.width() / bitmap.getWidth();
                        view.scaleY = bounds.height() / bitmap.getHeight();
                        view.scale = Math.max(view.scaleX, view.scaleY);
                        // Unlike fitMatrixToBounds, this scales about the box centre, so the copy
                        // does not stay pinned to the box corner.
                        matrix.postScale(view.scale, view.scale, bounds.centerX(), bounds.centerY());
                        // Reuses the shared scale field for the fixed half-size factor, which
                        // overwrites the fit value computed just above.
                        view.scale = 0.5f;
                        matrix.postScale(view.scale, view.scale, bounds.centerX(), bounds.centerY());
                    }
                    // Redraws so the floating copy appears at once, before the finger moves.
                    view.invalidate();
                    // Stored for the swap in ACTION_UP, which pairs it with the paint of the cell
                    // under the release point.
                    view.firstSelectedPaint = view.piecePaints[index];
                }
                break;
            }
        }
    }

    /**
     * Drops only the long-press flag. isPressing stays set, so a drag that is already in progress
     * keeps its floating copy. Always returns false.
     */
    static boolean clearLongPress(PieceView view) {
        view.isLongPressed = false;
        return false;
    }

    /**
     * Two triangles split along the diagonal from the top-left corner to the bottom-right corner:
     * cell 0 lower-left and cell 1 upper-right. Each inset path pulls the vertex at the far end of
     * the diagonal in by two border widths; with viewWidth 1000 and a 6 px border, cell 0's
     * bottom-right tip sits at x 988.
     */
    private void drawLayoutSlantDown(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth, viewHeight);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // The diagonal is the only shared edge, and its end vertices are moved in along one axis
        // only, which narrows the tip of each triangle.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[0].lineTo(viewWidth - (borderWidth + borderWidth), viewHeight - borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 closes back to the bottom-right corner, so the two outer paths meet exactly on
        // the diagonal.
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Mirror of cell 0's inset: the top-left tip moves right by two border widths.
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(0 + (borderWidth + borderWidth), 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();
        // Bounds of each triangle are half the view in area but the full view in extent, so
        // fitting covers the whole view and the inset path clips it.
        piecePaths[0].computeBounds(pieceBounds[0], true);
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

        // Fitting uses the full-view bounding box, so each photo is scaled to cover the entire
        // view before its triangle clips it.
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }
        canvas.drawPath(insetPaths[0], piecePaints[0]);
        canvas.drawPath(insetPaths[1], piecePaints[1]);
        drawCells(piecePaths, insetPaths, 2);
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, null);
    }

    /** 模板 A：左侧四边形、底部三角形、右侧四边形，三者交于中心 */
    private void drawSplitA(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        // Three cells meet at the view centre (viewWidth/2, viewHeight/2). The centre comes from
        // integer division, so a 1001×801 view puts it at (500, 400). Cells 0 and 2 share the
        // vertical from the top centre down to that point, and the bottom triangle (cell 1)
        // touches both along the lines to the bottom corners.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's bottom-left vertex is raised one and a half borders, so the photo also clears
        // cell 1's slanted edge near the corner, not just the bottom edge.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // The bottom triangle has its apex at the centre and its base along the full bottom edge.
        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        // The triangle's base corners move in by one and a half borders, matching the raised
        // corners of cells 0 and 2 beside them.
        insetPaths[1].moveTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        // The apex moves down by only a quarter border, so it stays close to the centre point
        // where the other two cells meet.
        insetPaths[1].lineTo(viewWidth / 2, viewHeight / 2 + borderWidth / 4);
        insetPaths[1].lineTo(viewWidth - (borderWidth + borderWidth / 2), viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].close();

        // Cell 2 mirrors cell 0 on the right side of the centre vertical.
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        // Cell 2's inset shifts right by half a border on the shared vertical, so together with
        // cell 0's half shift the gap there is one full border.
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 3 here, because onDraw sets it to cellCount and only cellCount 3
            // reaches this method.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            // A photo that is missing from pieceBitmaps leaves its cell's matrix at identity, and
            // the cell keeps its plain fill.
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        // The count of 3 matches the three paths built above.
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 B：三个三角形，顶点交替落在上边中点与下边两角 */
    private void drawSplitB(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        // Three triangles: cell 0 fills the top-left corner up to the line from (0, viewHeight) to
        // the top centre, cell 1 has its apex at the top centre and its base along the bottom
        // edge, and cell 2 fills the top-right corner. With viewWidth 1000 the apex is at x 500.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth - borderWidth / 2);
        // Cell 0's apex moves a quarter border left of the top centre and cell 1's apex a quarter
        // border right, giving half a border between them at the top.
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 4, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1's base corners move in by one and a half borders, keeping the photo clear of both
        // slanted neighbours near the bottom corners.
        insetPaths[1].moveTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 4, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 is traced from the top-right corner and shares cell 1's right slanted edge.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        // Cell 2's top-left vertex moves right by a full border.
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            // Each region is built from the outer triangle, so touches in the gap between photos
            // still select the cell whose outline contains them.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            // Cells are painted in index order; the frame drawn afterwards hides any photo
            // overflow outside the holes.
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 C：左侧、上方两个三角形交于中心，右下为沿对角线的大三角形 */
    private void drawSplitC(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        // Cell 0 is the left triangle from the two left corners to the centre, cell 1 the top
        // triangle from the two top corners to the centre, and cell 2 the lower-right half below
        // the anti-diagonal from (viewWidth, 0) to (0, viewHeight). The centre lies on that
        // anti-diagonal, so the three cells cover the view.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Insets here mix half, quarter and sixth border offsets, so the left outer margin is half
        // a border instead of the full width used in most layouts.
        insetPaths[0].moveTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].lineTo(borderWidth / 2 + 0, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 4, viewHeight / 2 - borderWidth / 6);
        insetPaths[0].lineTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1's top edge sits half a border below the view edge, and its apex moves a sixth of
        // a border right of the centre and half a border up.
        insetPaths[1].moveTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 6, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 runs from the bottom-right corner up the right edge, along the anti-diagonal and
        // back along the bottom.
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(0, viewHeight);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        // Cell 2's right and bottom edges move in by half a border, and its two diagonal tips are
        // pulled in along one axis.
        insetPaths[2].moveTo(viewWidth - borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            // Cell 2's bounds are the full view, so its photo is fitted to the whole view and
            // clipped to the half-triangle.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        // The count of 3 matches the three paths built above.
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 D：左下大三角形，上方与右侧两个三角形交于中心 */
    private void drawSplitD(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        // Mirror arrangement of drawSplitC. Cell 0 is the lower-left half below the main diagonal
        // from (0,0) to (viewWidth, viewHeight), and cells 1 and 2 split the upper-right half at
        // the centre, which lies on that diagonal.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth, viewHeight);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's tip near the bottom-right corner moves left by a border and a sixth, keeping
        // the photo clear of cell 2's edge there.
        insetPaths[0].moveTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].lineTo(borderWidth / 2 + 0, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth - borderWidth / 6, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 is the top triangle, with its apex at the view centre.
        piecePaths[1].moveTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        // Cell 1's apex moves a sixth of a border left and half a border up from the centre.
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 6, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 is the right triangle, from the two right corners to the centre.
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, 0 + borderWidth);
        // Cell 2's apex moves a quarter border right and a sixth of a border up from the centre.
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 4, viewHeight / 2 - borderWidth / 6);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            // Cell 0's bounding box is the whole view, while cells 1 and 2 each span half of it in
            // one direction.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 E：左上矩形，右侧与下方两个五边形交于中心 */
    private void drawSplitE(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        // Cell 0 is the top-left quarter, which is 500×400 in a 1000×800 view. Cell 1 covers the
        // right half down to the line from the centre to the bottom-right corner, and cell 2 the
        // bottom half below that line. Cells 1 and 2 meet only along that line.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // All four sides of cell 0 move in: the outer edges by a full border, and the edges shared
        // with cells 1 and 2 by half.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 runs from the bottom-right corner to the centre, up the centre vertical and back
        // down the right edge.
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1's bottom-right vertex is raised one and a half borders, so the photo clears cell
        // 2's slanted edge near the corner.
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 runs from the bottom-right corner to the centre, along the middle to the left
        // edge and down.
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        // Cell 2's bottom-right vertex moves left by one and a half borders, mirroring the raised
        // vertex of cell 1.
        insetPaths[2].moveTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth / 2);
        insetPaths[2].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2);
        insetPaths[2].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 3 for this layout.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Four cells around a slanted band. P = (viewWidth/2 - viewWidth/6, viewHeight/2 -
     * viewHeight/6) and Q = (viewWidth/2 + viewWidth/6, viewHeight/2 + viewHeight/6); with
     * 1200×900, P is (400,300) and Q is (800,600). Cell 0 is the rectangle from the origin to P,
     * cell 3 the rectangle from Q to the bottom-right corner, and cells 1 and 2 are the lower-left
     * and upper-right remainders that meet along the segment P–Q.
     */
    private void drawLayoutOne(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight / 2 - viewHeight / 6);
        piecePaths[0].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
        piecePaths[0].lineTo(viewWidth / 2 - viewWidth / 6, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's edges shared with cells 1 and 2 move in by half a border; its outer edges move
        // in by a full border.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 runs from the bottom-left corner up to P's height, along to P, down the slant to
        // Q, and straight down to the bottom edge.
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, viewHeight / 2 - viewHeight / 6);
        piecePaths[1].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
        piecePaths[1].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
        piecePaths[1].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 - viewHeight / 6 + borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, viewHeight / 2 - viewHeight / 6 + borderWidth / 2);
        // Cell 1's slanted edge is shifted left by half a border at both ends, keeping the photo
        // off the P–Q line.
        insetPaths[1].lineTo(viewWidth / 2 + viewWidth / 6 - borderWidth / 2, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 + viewWidth / 6 - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 mirrors cell 1 across the P–Q line, covering the top-right area down to Q's
        // height on the right edge.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2 - viewWidth / 6, 0);
        piecePaths[2].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
        piecePaths[2].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - viewWidth / 6 + borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - viewWidth / 6 + borderWidth / 2, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight / 2 + viewHeight / 6 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 + viewHeight / 6 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        piecePaths[3].reset();
        // Cell 3 is the bottom-right rectangle from Q to the corner.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // pieceCount is 4 here; each region is limited to its own polygon even though the bounding
        // boxes of cells 1 and 2 overlap.
        for (int p = 0;p < pieceCount;p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }
        // The L-shaped cells have large bounding boxes, so their fitted photos are much bigger
        // than the visible part.
        if (firstDraw) {
            for (int p = 0;p < pieceCount;p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }
        for (int p = 0;p < pieceCount;p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        // The count of 4 matches the four paths built above.
        drawCells(piecePaths, insetPaths, 4);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Four cells fan out from the centre C. Cell 0 is the triangle above the line from (0,0) to C
     * in the top-left quarter, cell 1 the rest of the left half, cell 2 the right half minus cell
     * 3, and cell 3 the triangle between the bottom-right corner, the bottom centre and C. The
     * arrangement is point-symmetric about C.
     */
    private void drawLayoutTwo(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's corner tip moves right by one and a half borders to stay off cell 1's slanted
        // edge.
        insetPaths[0].moveTo(0 + borderWidth + borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth + borderWidth / 2, 0 + borderWidth);
        insetPaths[0].close();
        piecePaths[1].reset();

        // Cell 1 runs from the bottom-left corner up the left edge, along the diagonal to C and
        // down the centre vertical.
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, 0 + borderWidth + borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 runs from the top-right corner down the right edge, along the diagonal to C and
        // up the centre vertical.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();
        piecePaths[3].reset();

        // Cell 3 is the small bottom-right triangle whose apex is at C.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        // Cell 3's corner tip moves left by one and a half borders, mirroring cell 0.
        insetPaths[3].moveTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 + borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[3].close();

        // pieceCount is 4 here, matching the four paths built above.
        for (int p = 0;p < pieceCount;p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }
        if (firstDraw) {
            for (int p = 0;p < pieceCount;p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }
        for (int p = 0;p < pieceCount;p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        drawCells(piecePaths, insetPaths, 4);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Each half of the view is cut by its own slanted line: the left half from (0, viewHeight -
     * viewHeight/4) to (viewWidth/2, viewHeight/4), and the right half from (viewWidth/2,
     * viewHeight - viewHeight/4) to (viewWidth, viewHeight/4). Cells 0 and 2 lie above these cuts
     * and cells 1 and 3 below, so with viewHeight 800 the cuts zigzag between y 600 and y 200.
     */
    private void drawLayoutThree(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 4);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's slanted edge moves up by a full border at both ends, while the centre vertical
        // moves left by only half a border.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 - borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 4 - borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 shares cell 0's cut and fills the left half below it.
        piecePaths[1].moveTo(0, viewHeight - viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 4 + borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 is the top-right piece above the right-hand cut.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight / 4);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 4 - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - viewHeight / 4 - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();
        piecePaths[3].reset();

        // Cell 3 fills the right half below the right-hand cut.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        piecePaths[3].lineTo(viewWidth, viewHeight / 4);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - viewHeight / 4 + borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 4 + borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // pieceCount is 4 here, matching the four paths built above.
        for (int p = 0;p < pieceCount;p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }
        if (firstDraw) {
            for (int p = 0;p < pieceCount;p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }
        for (int p = 0;p < pieceCount;p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        drawCells(piecePaths, insetPaths, 4);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * The top third is split into two rectangles (cells 0 and 1), and the lower two thirds are cut
     * by the diagonal from (viewWidth, viewHeight/3) to (0, viewHeight) into cell 2, above-left,
     * and cell 3, below-right. With viewHeight 900 the top row is 300 px tall.
     */
    private void drawLayoutFour(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight / 3);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's edges along the middle vertical and the top-row bottom move in by half a
        // border.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 3 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 3 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[1].lineTo(viewWidth, viewHeight / 3);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 3 - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 3 - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 is the triangle under the top row, bounded on its right by the diagonal.
        piecePaths[2].moveTo(0, viewHeight / 3);
        piecePaths[2].lineTo(0, viewHeight);
        piecePaths[2].lineTo(viewWidth, viewHeight / 3);
        piecePaths[2].lineTo(0, viewHeight / 3);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(0 + borderWidth, viewHeight / 3 + borderWidth);
        // Cell 2's bottom-left tip moves up by two borders, and its right tip moves left by one
        // and a half.
        insetPaths[2].lineTo(0 + borderWidth, viewHeight - (borderWidth + borderWidth));
        insetPaths[2].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight / 3 + borderWidth / 2);
        insetPaths[2].lineTo(0 + borderWidth, viewHeight / 3 + borderWidth / 2);
        insetPaths[2].close();

        piecePaths[3].reset();
        // Cell 3 is the triangle under the diagonal, reaching from the right edge at the top-row
        // line to the bottom-left corner.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 3);
        piecePaths[3].lineTo(0, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[3].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // pieceCount is 4 here, matching the four paths built above.
        for (int p = 0;p < pieceCount;p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }
        if (firstDraw) {
            for (int p = 0;p < pieceCount;p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
                // Clearing the flag inside the loop does not stop it early, because the if test
                // has already passed; every cell is still fitted.
                firstDraw = false;
            }
            firstDraw = false;
        }
        for (int p = 0;p < pieceCount;p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        // The count of 4 matches the four paths built above.
        drawCells(piecePaths, insetPaths, 4);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     *
     * wide layout
     *
     */
    private void drawWideLayout(Canvas canvas) {

        // setup wide layout piece drawing paths

        // piece 1, upper left
        piecePaths[0].reset();
        // Both halves are cut by parallel slants running from upper right to lower left. With
        // 1000×800, the top cut goes from (750,0) to (250,400) and the bottom cut from (750,400)
        // to (250,800). Cells 0 and 1 lie left of the cuts and cells 2 and 3 right of them.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth - viewWidth / 4, 0);
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        // Points on the cut move left by a full border and points on the middle line move by half
        // a border, because the middle line is shared with the cell below.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth - viewWidth / 4 - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();


        // piece 2, lower left
        piecePaths[1].reset();
        // Cell 1 is traced from the bottom-left corner and takes its cut from the middle line to
        // the bottom edge.
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        // Cell 1's top edge sits half a border below the middle line, mirroring cell 0's bottom
        // edge.
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();


        // piece 3, upper right
        piecePaths[2].reset();
        // Cell 2 lies right of the top cut, from the cut to the right edge.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();
        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth / 4 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        // Cell 2's cut point moves right by a full border, so across the cut the photos are two
        // borders apart horizontally.
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();


        // piece 4, lower right
        piecePaths[3].reset();
        // Cell 3 lies right of the bottom cut.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth / 4, viewHeight);
        piecePaths[3].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();
        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 4 + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 4 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 4 here, matching the four paths built above.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            // The fits happen only on the first pass, so later frames keep any user changes to
            // these four cells.
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            // Photos are painted in index order before the frame covers the gaps.
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 4);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);

    }

    /**
     *
     * drawing diamond layout
     *
     */
    private void drawDiamondLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        // Cells 0 to 3 are corner triangles with legs of half the width and half the height, and
        // cell 4 is the diamond joining the four edge midpoints; the five cells cover the view.
        // Touch searches favour higher indices where regions share edge pixels, so the diamond
        // wins on its boundary.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        // Each corner triangle moves in by a full border on all three sides, including its slanted
        // side along the diamond.
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        // Cell 1 is the bottom-left corner triangle.
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        // Cell 2 is the top-right corner triangle.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        // Cell 3 is the bottom-right corner triangle.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        // The diamond's vertices sit at the top, left, bottom and right edge midpoints; with
        // 1000×800 they are (500,0), (0,400), (500,800) and (1000,400).
        piecePaths[4].moveTo(viewWidth / 2, 0);
        piecePaths[4].lineTo(0, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(viewWidth, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, 0);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        // The diamond's inset vertices are nudged by a quarter border along one axis and by a full
        // border at the view edges.
        insetPaths[4].moveTo(viewWidth / 2 + borderWidth / 4f, 0 + borderWidth);
        insetPaths[4].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 4f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 4f, 0 + borderWidth);
        insetPaths[4].close();


        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 5 here. The diamond's bounding box is the whole view, so its photo is
            // fitted to cover everything.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            // The diamond is painted last among the photos, although the frame's holes keep each
            // photo inside its own inset path.
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     *
     * drawing skew layout
     *
     */
    private void drawSkewLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        // Cell 4 is a diamond with vertices (viewWidth/4, viewHeight/2), (viewWidth/2, 0),
        // (viewWidth - viewWidth/4... written as viewWidth/2 + viewWidth/4, viewHeight/2) and
        // (viewWidth/2, viewHeight), so with 1000×800 it spans x 250 to 750. The four corner cells
        // are the quadrilaterals left over in each quadrant.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        // Points on the diamond edge move inward by half a border, and the view edges by a full
        // border.
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2f, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        // Cell 1 is the bottom-left quadrilateral, between the middle line, the left edge, the
        // bottom edge and the diamond.
        piecePaths[1].moveTo(0, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        // Cell 2 is the top-right quadrilateral.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2f, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        // Cell 3 is the bottom-right quadrilateral.
        piecePaths[3].moveTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth / 2 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        // The diamond's left and right tips lie on the middle line at a quarter and three quarters
        // of the width.
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, 0);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        // The diamond's inset vertices move by a quarter or a sixth of a border, so its gap to the
        // corner cells is narrower than at the view edges.
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 6f, 0 + borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + viewWidth / 4 - borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 6f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].close();


        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 5 here, matching the five paths built above.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     *
     * drawing taper layout
     *
     */
    private void drawTaperLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        // Cell 0 is the top-left quad whose slanted edge runs from (viewWidth - viewWidth/3, 0) to
        // (viewWidth/2, viewHeight/2), and cell 2 is the top-right quad beyond that edge. In the
        // bottom half, cell 4 is the trapezoid from (viewWidth/4, viewHeight/2) and (viewWidth/2 +
        // viewWidth/4, viewHeight/2) down to (viewWidth/3, viewHeight) and (viewWidth -
        // viewWidth/3, viewHeight), with cells 1 and 3 on either side. With viewWidth 1000 these x
        // values are 667, 500, 250, 750, 333 and 667.
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth - viewWidth / 3, 0);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        // The slanted edge and the middle line move by half a border, the outer edges by a full
        // border.
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth - viewWidth / 3 - borderWidth / 2f, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        // Cell 1 is bounded by the left edge, the middle line and the trapezoid's left side.
        piecePaths[1].moveTo(0, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 3 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        // Cell 2 shares cell 0's slanted edge and fills the top half to the right of it.
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth - viewWidth / 3, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - viewWidth / 3 + borderWidth / 2f, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        // Cell 3 is bounded by the right edge, the middle line and the trapezoid's right side.
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth - viewWidth / 3, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 3 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        // The trapezoid's top side is half the width long and its bottom side about a third, so it
        // narrows towards the bottom edge.
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth - viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        // All trapezoid vertices move inward by half a border, and the bottom side by a full
        // border.
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].lineTo(viewWidth / 3 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - viewWidth / 3 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].close();

        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 5 here, matching the five paths built above.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Layout with four trapezoid border pieces around a centre piece
     */
    private void drawLayoutOne2(Canvas canvas) {

        // Left piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to inner top-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-left of view
        piecePaths[0].lineTo(0.0f, viewHeight);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        // The inner rectangle spans viewWidth/4 to viewWidth - viewWidth/4 across and the matching
        // quarters down, so with 1000×800 the centre cell is 500×400 at (250,200). The side
        // trapezoids' outer corners are pulled one and a half borders from the top and bottom,
        // giving a gap along the diagonal seams where they meet the top and bottom trapezoids.
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, viewHeight - borderWidth - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[0].close();

        // Top piece
        piecePaths[1].reset();
        // Start from top-right of view
        piecePaths[1].moveTo(viewWidth, 0.0f);
        // Draw line to inner top-right corner
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to top-left of view
        piecePaths[1].lineTo(0.0f, 0.0f);
        // Draw line to top-right of view
        piecePaths[1].lineTo(viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        // The top trapezoid's outer corners move in by one and a half borders horizontally,
        // mirroring the side pieces.
        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(0.0f + borderWidth + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].close();

        // Right piece
        piecePaths[2].reset();
        // Start from top-right of view
        piecePaths[2].moveTo(viewWidth, 0.0f);
        // Draw line to inner top-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-right of view
        piecePaths[2].lineTo(viewWidth, viewHeight);
        // Draw line to top-right of view
        piecePaths[2].lineTo(viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[2].close();
        // The right trapezoid's inner edge sits half a border right of the centre rectangle.
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[2].close();

        // Bottom piece
        piecePaths[3].reset();
        // Start from bottom-right of view
        piecePaths[3].moveTo(viewWidth, viewHeight);
        // Draw line to inner bottom-right corner
        piecePaths[3].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[3].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-left of view
        piecePaths[3].lineTo(0.0f, viewHeight);
        // Draw line to bottom-right of view
        piecePaths[3].lineTo(viewWidth, viewHeight);
        // Close the path to enable fill operations
        piecePaths[3].close();
        // The bottom trapezoid mirrors the top one along the bottom edge.
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth - borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth + borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth - borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[3].close();

        // Center Piece
        piecePaths[4].reset();
        // Start from inner top-left corner
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 4);
        // Close the path to enable fill operations
        piecePaths[4].close();
        // The centre rectangle shrinks by half a border on every side, because each of its edges
        // is shared with a trapezoid.
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            // pieceCount is 5 here, matching the five paths built above.
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            // The fits happen only on the first pass, so later frames keep any user changes to
            // these five cells.
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        // The count of 5 matches the five paths built above.
        drawCells(piecePaths, insetPaths, 5);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Layout with four L-shaped corner pieces around a centre piece
     */
    private void drawLayoutTwo2(Canvas canvas) {

        // Top-left piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to top-centre
        piecePaths[0].lineTo(viewWidth / 2, 0.0f);
        // Draw line to inner top-centre
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner middle-left
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        // Draw line to middle-left of view
        piecePaths[0].lineTo(0.0f, viewHeight / 2);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        // Uses the same centre rectangle as drawLayoutOne2, but the ring around it is cut at the
        // midpoint of each side into four L-shapes, each covering one quarter of the view minus
        // its share of the centre. With 1000×800, cell 0 is the 500×400 top-left quarter less a
        // 250×200 corner.
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth);
        // Edges along the centre lines and the centre rectangle move in by half a border, and the
        // outer edges by a full border.
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].close();

        // Top-right piece
        piecePaths[1].reset();
        // Start from top-right of view
        piecePaths[1].moveTo(viewWidth, 0.0f);
        // Draw line to middle-right of view
        piecePaths[1].lineTo(viewWidth, viewHeight / 2);
        // Draw line to inner middle-right
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        // Draw line to inner top-right corner
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-centre
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 4);
        // Draw line to top-centre
        piecePaths[1].lineTo(viewWidth / 2, 0.0f);
        // Draw line to top-right of view
        piecePaths[1].lineTo(viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        // Cell 1 is the top-right L, traced clockwise from the top-right corner.
        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].close();

        // Bottom-right piece
        piecePaths[2].reset();
        // Start from middle-right of view
        piecePaths[2].moveTo(viewWidth, viewHeight / 2);
        // Draw line to inner middle-right
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        // Draw line to inner bottom-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-centre
        piecePaths[2].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        // Draw line to bottom-centre
        piecePaths[2].lineTo(viewWidth / 2, viewHeight);
        // Draw line to bottom-right of view
        piecePaths[2].lineTo(viewWidth, viewHeight);
        // Draw line to middle-right of view
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[2].close();
        // Cell 2 is the bottom-right L, starting at the right edge's midpoint.
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].close();

        // Bottom-left piece
        piecePaths[3].reset();
        // Start from bottom-left of view
        piecePaths[3].moveTo(0.0f, viewHeight);
        // Draw line to bottom-centre
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        // Draw line to inner bottom-centre
        piecePaths[3].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[3].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner middle-left
        piecePaths[3].lineTo(viewWidth / 4, viewHeight / 2);
        // Draw line to middle-left of view
        piecePaths[3].lineTo(0.0f, viewHeight / 2);
        // Draw line to bottom-left of view
        piecePaths[3].lineTo(0.0f, viewHeight);
        // Close the path to enable fill operations
        piecePaths[3].close();
        // Cell 3 is the bottom-left L, traced from the bottom-left corner.
        insetPaths[3].reset();
        insetPaths[3].moveTo(0.0f + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // Center Piece
        piecePaths[4].reset();
        // Start from inner top-left corner
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 4);
        // Close the path to enable fill operations
        piecePaths[4].close();
        // The centre rectangle shrinks by half a border on each side.
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            // pieceCount is 5 here. The L-shaped cells' bounding boxes are whole quarters, so each
            // photo is fitted to its quarter.
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        // The count of 5 matches the five paths built above.
        drawCells(piecePaths, insetPaths, 5);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * For 6 pieces
     */
    private void drawLayoutThree2(Canvas canvas) {

        // Top-left Piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to one-third vertical (left)
        piecePaths[0].lineTo(0.0f, viewHeight / 3);
        // Draw line to center
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to top-center
        piecePaths[0].lineTo(viewWidth / 2, 0.0f);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        // All six cells meet at the centre. The vertical through the centre splits the view into
        // halves, and lines from the centre to the one-third and two-thirds points on each side
        // edge carve a middle triangle (cells 2 and 3) out of each half. With viewHeight 900 those
        // side points sit at y 300 and y 600.
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth);
        // Cell 0's vertex at the centre moves up and left by half a border.
        insetPaths[0].lineTo(0.0f + borderWidth, viewHeight / 3 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].close();

        // Top-right piece
        piecePaths[1].reset();
        // Start from top-center
        piecePaths[1].moveTo(viewWidth / 2, 0.0f);
        // Draw line to center
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to one-third vertical (right)
        piecePaths[1].lineTo(viewWidth, viewHeight / 3);
        // Draw line to top-right of view
        piecePaths[1].lineTo(viewWidth, 0.0f);
        // Draw line to top-center
        piecePaths[1].lineTo(viewWidth / 2, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        // Cell 1 mirrors cell 0 on the right half.
        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 3 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].close();

        // Left (Middle-Left) Piece
        piecePaths[2].reset();
        // Start from one-third vertical (left)
        piecePaths[2].moveTo(0.0f, viewHeight / 3);
        // Draw line to center
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (left)
        piecePaths[2].lineTo(0.0f, viewHeight - viewHeight / 3);
        // Draw line to one-third vertical (left)
        piecePaths[2].lineTo(0.0f, viewHeight / 3);
        // Close the path to enable fill operations
        piecePaths[2].close();
        // The left triangle's apex moves a full border left of the centre and a quarter border
        // down.
        insetPaths[2].reset();
        insetPaths[2].moveTo(0.0f + borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[2].lineTo(0.0f + borderWidth, viewHeight - viewHeight / 3 - borderWidth);
        insetPaths[2].lineTo(0.0f + borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[2].close();

        // Right (Middle-Right) Piece
        piecePaths[3].reset();
        // Start from center
        piecePaths[3].moveTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (right)
        piecePaths[3].lineTo(viewWidth, viewHeight - viewHeight / 3);
        // Draw line to one-third vertical (right)
        piecePaths[3].lineTo(viewWidth, viewHeight / 3);
        // Draw line to center
        piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[3].close();
        // The right triangle mirrors the left one, with its apex a full border right of the
        // centre.
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - viewHeight / 3 - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[3].close();

        // Bottom-left Piece
        piecePaths[4].reset();
        // Start from two-thirds vertical (left)
        piecePaths[4].moveTo(0.0f, viewHeight - viewHeight / 3);
        // Draw line to bottom-left of view
        piecePaths[4].lineTo(0.0f, viewHeight);
        // Draw line to bottom-center
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        // Draw line to center
        piecePaths[4].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (left)
        piecePaths[4].lineTo(0.0f, viewHeight - viewHeight / 3);
        // Close the path to enable fill operations
        piecePaths[4].close();
        insetPaths[4].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[4].moveTo(0.0f + borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        // Cell 4's top-right vertex sits a full border below the centre, and its other edges move
        // in by half or a full border.
        insetPaths[4].lineTo(0.0f + borderWidth, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        insetPaths[4].lineTo(0.0f + borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Bottom-right Piece
        piecePaths[5].reset();
        // Start from center
        piecePaths[5].moveTo(viewWidth / 2, viewHeight / 2);
        // Draw line to bottom-center
        piecePaths[5].lineTo(viewWidth / 2, viewHeight);
        // Draw line to bottom-right of view
        piecePaths[5].lineTo(viewWidth, viewHeight);
        // Draw line to two-thirds vertical (right)
        piecePaths[5].lineTo(viewWidth, viewHeight - viewHeight / 3);
        // Draw line to center
        piecePaths[5].lineTo(viewWidth / 2, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[5].close();
        insetPaths[5].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[5].moveTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        // Cell 5 mirrors cell 4 on the right half.
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        insetPaths[5].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            // pieceCount is 6 here, matching the six paths built above.
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
                // As in drawLayoutFour, clearing the flag inside the loop still lets every cell be
                // fitted on this pass.
                firstDraw = false;
            }
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        // The count of 6 matches the six paths built above.
        drawCells(piecePaths, insetPaths, 6);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Three horizontal bands, each a third of the height and each split by its own slanted line.
     * With 1200×900, the top band is cut from (800,0) to (1000,300), the middle band from
     * (400,300) to (700,600), and the bottom band from (800,600) to (1000,900). Cells 0, 1 and 4
     * lie left of their cuts; cells 2, 3 and 5 lie right of them.
     */
    private void drawSixPieces(Canvas canvas) {

        // Piece 0
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[0].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight / 3);
        piecePaths[0].lineTo(0f, viewHeight / 3);
        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Band edges and cut points move in by half a border, and the outer edges by a full
        // border.
        insetPaths[0].moveTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 + (viewWidth / 3) - (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth, (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].close();

        // Piece 1
        piecePaths[1].reset();
        piecePaths[1].moveTo(0f, viewHeight / 3);
        piecePaths[1].lineTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[1].lineTo((viewWidth / 3) + (viewWidth / 4), viewHeight - (viewHeight / 3));
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[1].lineTo(0f, viewHeight / 3);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1 is the left part of the middle band; its cut slopes the other way to the top and
        // bottom cuts.
        insetPaths[1].moveTo(0f + borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[1].lineTo((viewWidth / 3) + (viewWidth / 4) - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].close();

        // Piece 2
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[2].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight / 3);
        piecePaths[2].lineTo(viewWidth, viewHeight / 3);
        piecePaths[2].lineTo(viewWidth, 0f);
        piecePaths[2].lineTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[2].close();

        insetPaths[2].reset();
        // Cell 2 is the narrow top-right piece right of the top cut.
        insetPaths[2].moveTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + (viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth - borderWidth, (viewHeight / 3) - (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth - borderWidth, 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), 0f + borderWidth);
        insetPaths[2].close();

        // Piece 3
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth / 3, viewHeight / 3);
        piecePaths[3].lineTo(viewWidth, viewHeight / 3);
        piecePaths[3].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo((viewWidth / 3) + (viewWidth / 4), viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[3].close();

        insetPaths[3].reset();
        // Cell 3 fills the middle band right of its cut.
        insetPaths[3].moveTo((viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth - borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 3 + viewWidth / 4 + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[3].lineTo((viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].close();

        // Piece 4
        piecePaths[4].reset();
        piecePaths[4].moveTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(0f, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[4].close();

        insetPaths[4].reset();
        // Cell 4 is the bottom-left piece; the bottom cut is parallel to the top one, shifted down
        // two thirds.
        insetPaths[4].moveTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].moveTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + (viewWidth / 3) - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].close();

        // Piece 5
        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight);
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].close();

        insetPaths[5].reset();
        // Cell 5 is the narrow bottom-right piece.
        insetPaths[5].moveTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth / 2 + (viewWidth / 3) + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].close();

        // Create regions for the drawn pieces
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 6 here, matching the six paths built above.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top, (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // Cells with narrow bounding boxes, such as 2 and 5, get photos scaled to their small
        // boxes.
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }

        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 6 matches the six paths built above.
        drawCells(piecePaths, insetPaths, 6);
        canvas.drawBitmap(frameBitmap, 0f, 0f, null);

    }

    /**
     * A centre square, cell 7, spans one third to two thirds in each direction and is ringed by
     * seven cells. The top strip, the bottom strip and the left strip are each split at their
     * midline (cells 0 and 6, 2 and 3, 1 and 4), and the whole right strip is one trapezoid (cell
     * 5). Diagonals from the view corners to the square's corners separate the strips.
     */
    private void drawEightPieces(Canvas canvas) {

        // Piece 0
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth / 2, 0f);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Cell 0's corner tip moves right by one and a half borders to stay off cell 1's diagonal
        // edge.
        insetPaths[0].moveTo(0f + borderWidth + (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(viewWidth / 3 + (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth + (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].close();

        // Piece 1
        piecePaths[1].reset();
        piecePaths[1].moveTo(0f, 0f);
        piecePaths[1].lineTo(0f, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[1].lineTo(0f, 0f);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1 is the upper half of the left strip, bounded by the diagonal from the origin to
        // the square's top-left corner.
        insetPaths[1].moveTo(0f + borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, (viewHeight / 2) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 2) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[1].close();

        // Piece 2
        piecePaths[2].reset();
        piecePaths[2].moveTo(0f, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        piecePaths[2].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[2].lineTo(0f, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        // Cell 2 is the left half of the bottom strip.
        insetPaths[2].moveTo(0f + borderWidth + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[2].lineTo(0f + borderWidth + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].close();

        // Piece 3
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        // Cell 3 is the right half of the bottom strip; its corner tip moves left by one and a
        // half borders.
        insetPaths[3].moveTo(viewWidth / 2 + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].close();

        // Piece 4
        piecePaths[4].reset();
        piecePaths[4].moveTo(0f, viewHeight / 2);
        piecePaths[4].lineTo(0f, viewHeight);
        piecePaths[4].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(viewWidth / 3, viewHeight / 2);
        piecePaths[4].lineTo(0f, viewHeight / 2);
        piecePaths[4].close();

        insetPaths[4].reset();
        // Cell 4 is the lower half of the left strip.
        insetPaths[4].moveTo(0f + borderWidth, viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[4].lineTo(viewWidth / 3 - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[4].lineTo(viewWidth / 3 - (borderWidth / 2), viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].close();

        // Piece 5
        piecePaths[5].reset();
        // Cell 5 is the full right-hand trapezoid, from both right corners to the square's right
        // side.
        piecePaths[5].moveTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[5].lineTo(viewWidth, 0f);
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].close();

        insetPaths[5].reset();
        // Both of cell 5's corner tips move in by one and a half borders vertically.
        insetPaths[5].moveTo(viewWidth - borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[5].close();

        // Piece 6
        piecePaths[6].reset();
        // Cell 6 is the right half of the top strip.
        piecePaths[6].moveTo(viewWidth, 0f);
        piecePaths[6].lineTo(viewWidth / 2, 0f);
        piecePaths[6].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[6].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[6].lineTo(viewWidth, 0f);
        piecePaths[6].close();

        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth - borderWidth - (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].lineTo(viewWidth / 2 + (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        insetPaths[6].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        insetPaths[6].lineTo(viewWidth - borderWidth - (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].close();

        // Piece 7
        piecePaths[7].reset();
        // Cell 7 is the centre square, the only cell that touches no view edge.
        piecePaths[7].moveTo(viewWidth / 3, viewHeight / 3);
        piecePaths[7].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[7].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[7].close();

        insetPaths[7].reset();
        // The square shrinks by half a border on every side.
        insetPaths[7].moveTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].close();

        // Create regions for the drawn pieces
        for (int i = 0; i < pieceCount; i++) {
            // pieceCount is 8 here, matching the eight paths built above.
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top, (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }

        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 8 matches the eight paths built above.
        drawCells(piecePaths, insetPaths, 8);
        canvas.drawBitmap(frameBitmap, 0f, 0f, null);
    }

    // Eight triangles meeting at the centre of the view, each with an inset copy drawn inside it.
    private void drawHalfWedges(Canvas canvas) {

        // Each quarter is split by its diagonal through the centre. Cell 0 is the top-left
        // quarter's half above the line from (0,0) to the centre, and cell 2 the half below it.
        // Cells 0 and 1 touch the top edge, 2 and 3 the left, 4 and 5 the bottom, and 6 and 7 the
        // right.
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Insets here use half and quarter borders on most edges, with a full border only at the
        // tips near the centre or a corner.
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth/2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth/4, 0 + borderWidth/2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth/4, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth/2);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        // Cell 1 sits in the top-right quarter, above the diagonal to its corner.
        insetPaths[1].moveTo(viewWidth / 2 + borderWidth/4, 0 + borderWidth/2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth/4, viewHeight / 2 - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth/2, 0 + borderWidth/2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth/4, 0 + borderWidth/2);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(0, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight / 2);
        piecePaths[2].lineTo(0, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(0 + borderWidth/2, 0 + borderWidth/2);
        // Cell 2 is the lower half of the top-left quarter.
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth, viewHeight / 2 - borderWidth/4);
        insetPaths[2].lineTo(0 + borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[2].lineTo(0 + borderWidth/2, 0 + borderWidth/2);
        insetPaths[2].close();

        piecePaths[3].reset();
        piecePaths[3].moveTo(0, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[3].lineTo(0, viewHeight);
        piecePaths[3].lineTo(0, viewHeight / 2);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(0 + borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].lineTo(0 + borderWidth/2, viewHeight - borderWidth);
        insetPaths[3].lineTo(0 + borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].close();

        piecePaths[4].reset();
        piecePaths[4].moveTo(0, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(0, viewHeight);
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(0 + borderWidth/2, viewHeight - borderWidth/2);
        // Cell 4's apex moves a full border down from the centre, away from cell 3.
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth/4, viewHeight / 2 + borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[4].lineTo(0 + borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[4].close();

        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth / 2, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2, viewHeight);
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth / 2 + borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth/4, viewHeight / 2 + borderWidth/2);
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth/2);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[5].close();

        piecePaths[6].reset();
        piecePaths[6].moveTo(viewWidth, viewHeight);
        piecePaths[6].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[6].lineTo(viewWidth, viewHeight / 2);
        piecePaths[6].lineTo(viewWidth, viewHeight);
        piecePaths[6].close();

        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth - borderWidth/2, viewHeight - borderWidth/2);
        // Cell 6's apex moves a full border right of the centre.
        insetPaths[6].lineTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth/4);
        insetPaths[6].lineTo(viewWidth - borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[6].lineTo(viewWidth - borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[6].close();

        piecePaths[7].reset();
        piecePaths[7].moveTo(viewWidth, viewHeight / 2);
        piecePaths[7].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[7].lineTo(viewWidth, 0);
        piecePaths[7].lineTo(viewWidth, viewHeight / 2);
        piecePaths[7].close();

        insetPaths[7].reset();
        insetPaths[7].moveTo(viewWidth - borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].lineTo(viewWidth / 2 + borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].lineTo(viewWidth - borderWidth/2, 0 + borderWidth);
        insetPaths[7].lineTo(viewWidth - borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].close();

        // pieceCount is 8 here; every region is one of the eight triangles.
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set(
                    (int) pieceBounds[i].left,
                    (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right,
                    (int) pieceBounds[i].bottom
            );
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // Each triangle's bounding box is a whole quarter, so its photo is fitted to that quarter.
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 8 matches the eight paths built above.
        drawCells(piecePaths, insetPaths, 8);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    // Corner squares of a 3x3 grid, with the edge cells stretched to meet at the centre.
    private void drawThirdWedges(Canvas canvas) {

        // Indices run down the left column (0 top, 1 middle, 2 bottom), then 3 top middle, 4 top
        // right, 5 middle right, 6 bottom right and 7 bottom middle. The four edge cells are
        // pentagons whose inner point is the view centre, so the grid's middle square is divided
        // among them as four triangles.
        piecePaths[0].reset();
        piecePaths[0].moveTo(0,0); // Top left
        piecePaths[0].lineTo(viewWidth/3,0);
        piecePaths[0].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[0].lineTo(0, viewHeight/3);
        piecePaths[0].lineTo(0,0);
        piecePaths[0].close();

        insetPaths[0].reset();
        // Corner squares shrink by a full border on every side, including edges shared with the
        // edge cells.
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth/3-borderWidth,borderWidth);
        insetPaths[0].lineTo(viewWidth/3-borderWidth,viewHeight/3-borderWidth);
        insetPaths[0].lineTo(borderWidth, viewHeight/3-borderWidth);
        insetPaths[0].lineTo(borderWidth,borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 is the left edge pentagon, reaching in to the centre.
        piecePaths[1].moveTo(0,viewHeight/3); // Middle left
        piecePaths[1].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[1].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[1].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[1].lineTo(0, viewHeight-viewHeight/3);
        piecePaths[1].lineTo(0,viewHeight/3);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(borderWidth, viewHeight/3+borderWidth);
        insetPaths[1].lineTo(viewWidth/3-borderWidth,viewHeight/3+borderWidth);
        // Cell 1's centre point moves a full border left and a quarter border up.
        insetPaths[1].lineTo(viewWidth/2-borderWidth, viewHeight/2-borderWidth/4);
        insetPaths[1].lineTo(viewWidth/3-borderWidth,viewHeight-viewHeight/3-borderWidth);
        insetPaths[1].lineTo(borderWidth, viewHeight-viewHeight/3-borderWidth);
        insetPaths[1].lineTo(borderWidth, viewHeight/3+borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(0,viewHeight-viewHeight/3); // Bottom left
        piecePaths[2].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[2].lineTo(viewWidth/3, viewHeight);
        piecePaths[2].lineTo(0,viewHeight);
        piecePaths[2].lineTo(0, viewHeight-viewHeight/3);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].lineTo(viewWidth/3-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].lineTo(viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[2].lineTo(borderWidth,viewHeight-borderWidth);
        insetPaths[2].lineTo(borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].close();

        piecePaths[3].reset();
        // Cell 3 is the top edge pentagon.
        piecePaths[3].moveTo(viewWidth/3,0); // Top middle
        piecePaths[3].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[3].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[3].lineTo(viewWidth-viewWidth/3,viewHeight/3);
        piecePaths[3].lineTo(viewWidth-viewWidth/3, 0);
        piecePaths[3].lineTo(viewWidth/3, 0);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth/3+borderWidth, borderWidth);
        insetPaths[3].lineTo(viewWidth/3+borderWidth,viewHeight/3-borderWidth);
        // Cell 3's centre point moves a full border up and a quarter border right.
        insetPaths[3].lineTo(viewWidth/2+borderWidth/4, viewHeight/2 - borderWidth);
        insetPaths[3].lineTo(viewWidth-viewWidth/3-borderWidth,viewHeight/3-borderWidth);
        insetPaths[3].lineTo(viewWidth-viewWidth/3-borderWidth, borderWidth);
        insetPaths[3].lineTo(viewWidth/3+borderWidth, borderWidth);
        insetPaths[3].close();

        piecePaths[4].reset();
        piecePaths[4].moveTo(viewWidth-viewWidth/3, 0); // Top right
        piecePaths[4].lineTo(viewWidth, 0);
        piecePaths[4].lineTo(viewWidth,viewHeight/3);
        piecePaths[4].lineTo(viewWidth-viewWidth/3, viewHeight/3);
        piecePaths[4].lineTo(viewWidth-viewWidth/3, 0);
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth-viewWidth/3+borderWidth, borderWidth);
        insetPaths[4].lineTo(viewWidth-borderWidth,borderWidth);
        insetPaths[4].lineTo(viewWidth-borderWidth, viewHeight/3-borderWidth);
        insetPaths[4].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight/3-borderWidth);
        insetPaths[4].lineTo(viewWidth-viewWidth/3+borderWidth, 0);
        insetPaths[4].close();

        piecePaths[5].reset();
        // Cell 5 is the right edge pentagon.
        piecePaths[5].moveTo(viewWidth,viewHeight/3); // Middle right
        piecePaths[5].lineTo(viewWidth-viewWidth/3,viewHeight/3);
        piecePaths[5].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[5].lineTo(viewWidth-viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[5].lineTo(viewWidth, viewHeight-viewHeight/3);
        piecePaths[5].lineTo(viewWidth,viewHeight/3);
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth-borderWidth, viewHeight/3+borderWidth);
        insetPaths[5].lineTo(viewWidth-viewWidth/3+borderWidth,viewHeight/3+borderWidth);
        insetPaths[5].lineTo(viewWidth/2+borderWidth, viewHeight/2-borderWidth/4);
        insetPaths[5].lineTo(viewWidth-viewWidth/3+borderWidth,viewHeight-viewHeight/3-borderWidth);
        insetPaths[5].lineTo(viewWidth-borderWidth, viewHeight-viewHeight/3-borderWidth);
        insetPaths[5].lineTo(viewWidth-borderWidth, viewHeight/3+borderWidth);
        insetPaths[5].close();

        piecePaths[6].reset();
        piecePaths[6].moveTo(viewWidth-viewWidth/3, viewHeight-viewHeight/3); // Bottom right
        piecePaths[6].lineTo(viewWidth, viewHeight-viewHeight/3);
        piecePaths[6].lineTo(viewWidth, viewHeight);
        piecePaths[6].lineTo(viewWidth-viewWidth/3, viewHeight);
        piecePaths[6].lineTo(viewWidth-viewWidth/3, viewHeight-viewHeight/3);
        piecePaths[6].close();


        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth-viewWidth/3+borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].lineTo(viewWidth-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].lineTo(viewWidth-borderWidth, viewHeight-borderWidth);
        insetPaths[6].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight-borderWidth);
        insetPaths[6].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].close();

        piecePaths[7].reset();
        // Cell 7 is the bottom edge pentagon.
        piecePaths[7].moveTo(viewWidth-viewWidth/3,viewHeight); // Bottom middle
        piecePaths[7].lineTo(viewWidth-viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[7].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[7].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[7].lineTo(viewWidth/3, viewHeight);
        piecePaths[7].lineTo(viewWidth-viewWidth/3, viewHeight);
        piecePaths[7].close();

        insetPaths[7].reset();
        insetPaths[7].moveTo(viewWidth-viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[7].lineTo(viewWidth-viewWidth/3-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[7].lineTo(viewWidth/2+borderWidth/4, viewHeight/2+borderWidth);
        insetPaths[7].lineTo(viewWidth/3+borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[7].lineTo(viewWidth/3+borderWidth, viewHeight-borderWidth);
        insetPaths[7].lineTo(viewWidth-viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[7].close();

        // pieceCount is 8 here, matching the eight paths built above.
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set(
                    (int) pieceBounds[i].left,
                    (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right,
                    (int) pieceBounds[i].bottom
            );
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 8 matches the eight paths built above.
        drawCells(piecePaths, insetPaths, 8);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Three bands of one third each, with three cells per band and a middle column that narrows
     * downwards. With viewWidth 1800, the column spans x 450 to 1350 at the top edge, x 600 to
     * 1200 at one third, x 720 to 1080 at two thirds and x 800 to 1000 at the bottom. Cells 0 to 2
     * form the top band, 3 to 5 the middle band and 6 to 8 the bottom band, left to right.
     */
    private void drawNinePiece(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth / 4, 0f);
        piecePaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[0].lineTo(0f, (viewHeight / 3));

        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();
        insetPaths[0].reset();
        // Shared edges move in by half a border, and the view edges by a full border.
        insetPaths[0].moveTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].lineTo((viewWidth / 4) - borderWidth / 2, 0f + borderWidth);
        insetPaths[0].lineTo((viewWidth / 3) - borderWidth / 2, (viewHeight / 3) - borderWidth / 2);
        insetPaths[0].lineTo(0f + borderWidth, (viewHeight / 3) - borderWidth / 2);
        insetPaths[0].lineTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        // Cell 1 is the top-middle trapezoid between a quarter and three quarters of the width
        // along the top edge.
        piecePaths[1].moveTo((viewWidth / 4), 0f);
        piecePaths[1].lineTo((viewWidth - viewWidth / 4), 0f);
        piecePaths[1].lineTo(viewWidth - (viewWidth / 3), (viewHeight / 3));
        piecePaths[1].lineTo((viewWidth / 3), (viewHeight / 3));

        piecePaths[1].lineTo((viewWidth / 4), 0f);
        piecePaths[1].close();
        insetPaths[1].reset();
        insetPaths[1].moveTo((viewWidth / 4) + borderWidth / 2, 0f + borderWidth);
        insetPaths[1].lineTo((viewWidth - viewWidth / 4) - borderWidth / 2, 0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - (viewWidth / 3) - borderWidth / 2, (viewHeight / 3) - borderWidth / 2);
        insetPaths[1].lineTo((viewWidth / 3) + borderWidth / 2, (viewHeight / 3) - borderWidth / 2);
        insetPaths[1].lineTo((viewWidth / 4) + borderWidth / 2, 0f + borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        // Cell 2 is the top-right piece.
        piecePaths[2].moveTo((viewWidth - viewWidth / 4), 0f);
        piecePaths[2].lineTo(viewWidth, 0f);
        piecePaths[2].lineTo(viewWidth, ((viewHeight / 3)));
        piecePaths[2].lineTo(viewWidth - (viewWidth / 3), (viewHeight / 3));

        piecePaths[2].lineTo((viewWidth - viewWidth / 4), 0f);
        piecePaths[2].close();
        insetPaths[2].reset();
        insetPaths[2].moveTo((viewWidth - viewWidth / 4) + borderWidth / 2, 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, ((viewHeight / 3)) - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - (viewWidth / 3) + borderWidth / 2, (viewHeight / 3) - borderWidth / 2);
        insetPaths[2].lineTo((viewWidth - viewWidth / 4) + borderWidth / 2, 0f + borderWidth);
        insetPaths[2].close();

        piecePaths[3].reset();
        // Cell 3's right side slopes from one third of the width down to viewWidth/2 -
        // viewWidth/10.
        piecePaths[3].moveTo(0f, viewHeight / 3);
        piecePaths[3].lineTo(viewWidth / 3, (viewHeight / 3));
        piecePaths[3].lineTo((viewWidth / 2) - (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo((0f), viewHeight - (viewHeight / 3));

        piecePaths[3].lineTo(0f, viewHeight / 3);
        piecePaths[3].close();
        insetPaths[3].reset();
        insetPaths[3].moveTo(0f + borderWidth, (viewHeight / 3) + borderWidth / 2);
        insetPaths[3].lineTo((viewWidth / 3) - borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[3].lineTo(((viewWidth / 2) - viewWidth / 10) - borderWidth / 2, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[3].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[3].lineTo(0f + borderWidth, (viewHeight / 3) + borderWidth / 2);
        insetPaths[3].close();

        piecePaths[4].reset();
        // Cell 4 is the middle trapezoid, narrowing from a third of the width to a fifth.
        piecePaths[4].moveTo(viewWidth / 3, viewHeight / 3);
        piecePaths[4].lineTo(viewWidth - (viewWidth / 3), (viewHeight / 3));
        piecePaths[4].lineTo((viewWidth / 2) + (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo((viewWidth / 2) - (viewWidth / 10), viewHeight - (viewHeight / 3));

        piecePaths[4].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[4].close();
        insetPaths[4].reset();
        insetPaths[4].moveTo((viewWidth / 3) + borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[4].lineTo((viewWidth - viewWidth / 3) - borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[4].lineTo(((viewWidth / 2) + viewWidth / 10) - borderWidth / 2, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[4].lineTo(((viewWidth / 2) - viewWidth / 10) + borderWidth / 2, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[4].lineTo((viewWidth / 3) + borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[4].close();

        piecePaths[5].reset();
        // Cell 5 mirrors cell 3 on the right.
        piecePaths[5].moveTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[5].lineTo(viewWidth, (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo((viewWidth / 2) + (viewWidth / 10), viewHeight - (viewHeight / 3));

        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), (viewHeight / 3));
        piecePaths[5].close();
        insetPaths[5].reset();
        insetPaths[5].moveTo((viewWidth - viewWidth / 3) + borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[5].lineTo(viewWidth - borderWidth, (viewHeight / 3) + borderWidth / 2);
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[5].lineTo(((viewWidth / 2) + viewWidth / 10) + borderWidth / 2, viewHeight - (viewHeight / 3) - borderWidth / 2);
        insetPaths[5].lineTo((viewWidth - viewWidth / 3) + borderWidth / 2, (viewHeight / 3) + borderWidth / 2);
        insetPaths[5].close();

        piecePaths[6].reset();
        // Cell 6's right side slopes from viewWidth/2 - viewWidth/10 to viewWidth/2 - viewWidth/18
        // at the bottom edge.
        piecePaths[6].moveTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[6].lineTo((viewWidth / 2) - (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[6].lineTo((viewWidth / 2) - (viewWidth / 18), viewHeight);
        piecePaths[6].lineTo(0f, viewHeight);

        piecePaths[6].lineTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[6].close();
        insetPaths[6].reset();
        insetPaths[6].moveTo(0f + borderWidth, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[6].lineTo((viewWidth / 2) - (viewWidth / 10) - borderWidth / 2, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[6].lineTo((viewWidth / 2) - (viewWidth / 18) - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[6].lineTo(0f + borderWidth, viewHeight - borderWidth);
        insetPaths[6].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[6].close();

        piecePaths[7].reset();
        // Cell 7 is the narrowest piece, the bottom of the middle column.
        piecePaths[7].moveTo((viewWidth / 2) - (viewWidth / 18), viewHeight);
        piecePaths[7].lineTo((viewWidth / 2) - (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo((viewWidth / 2) + (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo((viewWidth / 2) + (viewWidth / 18), viewHeight);

        piecePaths[7].lineTo((viewWidth / 2) - (viewWidth / 18), viewHeight);
        piecePaths[7].close();
        insetPaths[7].reset();
        insetPaths[7].moveTo((viewWidth / 2) - (viewWidth / 18) + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[7].lineTo((viewWidth / 2) - (viewWidth / 10) + borderWidth / 2, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[7].lineTo((viewWidth / 2) + (viewWidth / 10) - borderWidth / 2, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[7].lineTo((viewWidth / 2) + (viewWidth / 18) - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[7].lineTo((viewWidth / 2) - (viewWidth / 18) + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[7].close();

        piecePaths[8].reset();
        // Cell 8 mirrors cell 6 on the right.
        piecePaths[8].moveTo((viewWidth / 2) + (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[8].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[8].lineTo(viewWidth, viewHeight);
        piecePaths[8].lineTo((viewWidth / 2) + (viewWidth / 18), viewHeight);

        piecePaths[8].lineTo((viewWidth / 2) + (viewWidth / 10), viewHeight - (viewHeight / 3));
        piecePaths[8].close();
        insetPaths[8].reset();
        insetPaths[8].moveTo((viewWidth / 2) + (viewWidth / 10) + borderWidth / 2, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[8].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[8].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[8].lineTo((viewWidth / 2) + (viewWidth / 18) + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[8].lineTo((viewWidth / 2) + (viewWidth / 10) + borderWidth / 2, viewHeight - (viewHeight / 3) + borderWidth / 2);
        insetPaths[8].close();

        // pieceCount is 9 here; this is the only layout that uses the ninth cell.
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top, (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // As in the other large layouts, clearing the flag inside the loop still lets every cell
        // be fitted.
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }

        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // The count of 9 matches the nine paths built above.
        drawCells(piecePaths, insetPaths, 9);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Returns a view-sized bitmap filled entirely by the paint, using its colour or shader, or
     * null when creating it throws, for example on OutOfMemoryError.
     */
    public final Bitmap renderPaintToBitmap(Paint paint) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawPaint(paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forces the drawable to a linear gradient over the full view bounds before drawing it, so a
     * radial or sweep setting on the drawable is overridden; the bounds and gradient type stay
     * changed on the caller's drawable. Returns null when creating or drawing fails.
     */
    public final Bitmap renderDrawableToBitmap(GradientDrawable drawable) {
        Bitmap result = null;
        try {
            drawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces backgroundBitmap with a fresh mutable copy of the saved backup, so the backup
     * survives later edits and can be restored again. Does nothing when there is no live backup.
     */
    public final void restoreBackup() {
        try {
            if (backgroundBackup != null && !backgroundBackup.isRecycled()) {
                backgroundBitmap = backgroundBackup.copy(Bitmap.Config.ARGB_8888, true);
                postInvalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes cell 0's padded photo and the radius to BitmapProcessor.process and keeps the centred
     * square crop of the result as the background. A 1202×802 result gives an x offset of 601 -
     * 401 = 200 and an 802×802 square; a portrait result is cropped vertically in the same way.
     * Any failure, including cell 0 having no photo, is logged and leaves the background
     * unchanged.
     */
    public final void loadCroppedSquare(int blurRadius) {
        try {
            Bitmap blurred = BitmapProcessor.process(getContext(), pieceBitmaps.get(0), blurRadius);
            // A square input takes this branch with offset 0, so it is used whole.
            if (blurred.getWidth() >= blurred.getHeight()) {
                backgroundBitmap = Bitmap.createBitmap(
                        blurred,
                        blurred.getWidth() / 2 - blurred.getHeight() / 2,
                        0,
                        blurred.getHeight(),
                        blurred.getHeight()
                );
            } else {
                backgroundBitmap = Bitmap.createBitmap(
                        blurred,
                        0,
                        blurred.getHeight() / 2 - blurred.getWidth() / 2,
                        blurred.getWidth(),
                        blurred.getWidth()
                );
            }
            // postInvalidate lets this be called from a background thread as well as the UI
            // thread.
            postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a mutable copy of the current background for restoreBackup. With no live background,
     * the earlier backup is kept.
     */
    public final void backupBitmap() {
        try {
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBackup = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On each frame it rebuilds the corner effect, sets up the border paint from the background,
     * pushes every cell's matrix into its shader and runs the layout for the cellCount and
     * layoutStyle pair. It then draws the floating photo during a long-press drag and the
     * touched-cell highlight on top.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        // A new effect is needed because CornerPathEffect fixes its radius when it is created;
        // drawCells then picks this one up for the holes and the border.
        cornerEffect = new CornerPathEffect(cornerRadius);

        if (backgroundBitmap != null) {
            // REPEAT tiles the background in both directions, so a bitmap smaller than the view
            // still fills the whole frame; one made by renderPaintToBitmap is view-sized and
            // covers it exactly.
            tileShader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            outlinePaint.setShader(tileShader);
        } else {
            tileShader = null;
            // 0 counts as no colour chosen, which gives white. A shader left on outlinePaint from
            // an earlier bitmap background is not cleared in this branch; setPatternPaintColor
            // clears it.
            if (backgroundColor != 0) {
                outlinePaint.setColor(backgroundColor);
            } else {
                outlinePaint.setColor(Color.WHITE);
            }
        }

        // Shaders read only their local matrix, so copying each cell's current matrix in here is
        // how pans, zooms, swaps and refits reach the screen.
        for (int i = 0; i < cellCount; i++) {
            if (piecePaints[i].getShader() != null) {
                piecePaints[i].getShader().setLocalMatrix(pieceMatrices[i]);
            }
        }

        // Keeps pieceCount equal to cellCount, which the layout loops and the gesture searches
        // rely on.
        pieceCount = cellCount;

        // Only the listed cellCount and layoutStyle pairs draw cells and a frame. Any other pair,
        // such as cellCount 7, draws only the floating copy and the highlight.
        switch (cellCount) {

            case 2:
                if (layoutStyle == 13) {
                    drawLayoutDiagonal(canvas);
                } else if (layoutStyle == 14) {
                    drawLayoutSlantUp(canvas);
                } else if (layoutStyle == 15) {
                    drawLayoutSlantDown(canvas);
                }
                break;

            case 3:
                if (layoutStyle == 14) {
                    drawSplitA(canvas);
                } else if (layoutStyle == 15) {
                    drawSplitB(canvas);
                } else if (layoutStyle == 16) {
                    drawSplitC(canvas);
                } else if (layoutStyle == 17) {
                    drawSplitD(canvas);
                } else if (layoutStyle == 18) {
                    drawSplitE(canvas);
                }
                break;

            case 4:
                if (layoutStyle == 16) {
                    drawLayoutOne(canvas);
                } else if (layoutStyle == 17) {
                    drawLayoutTwo(canvas);
                } else if (layoutStyle == 18) {
                    drawLayoutThree(canvas);
                } else if (layoutStyle == 19) {
                    drawLayoutFour(canvas);
                } else if (layoutStyle == 20) {
                    drawWideLayout(canvas);
                }
                break;

            case 5:
                if (layoutStyle == 8) {
                    drawDiamondLayout(canvas);
                } else if (layoutStyle == 9) {
                    drawSkewLayout(canvas);
                } else if (layoutStyle == 10) {
                    drawTaperLayout(canvas);
                } else if (layoutStyle == 11) {
                    drawLayoutOne2(canvas);
                } else if (layoutStyle == 12) {
                    drawLayoutTwo2(canvas);
                }
                break;

            case 6:
                if (layoutStyle == 9) {
                    drawLayoutThree2(canvas);
                } else if (layoutStyle == 10) {
                    drawSixPieces(canvas);
                }
                break;

            case 8:

                if (layoutStyle == 5) {
                    drawEightPieces(canvas);
                } else if (layoutStyle == 6) {
                    drawHalfWedges(canvas);
                } else if (layoutStyle == 7) {
                    drawThirdWedges(canvas);
                }
                break;

            case 9:

                if (layoutStyle == 5) {
                    drawNinePiece(canvas);
                }
                break;
        }

        // Floating image: as pickCellForSwap sized it, centred on the finger
        if (isPressing) {
            // Follows the finger: the photo is the one pickCellForSwap lifted, still under
            // activeIndex until the drop swaps it.
            Bitmap bitmap = pieceBitmaps.get(activeIndex);
            float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            bitmapMatrix.mapPoints(centre);
            // bitmapMatrix keeps the translation from earlier frames, so the centre is mapped
            // through it first and only the difference to the finger is added. If the centre maps
            // to (150,200) and the finger is at (180,260), the copy shifts by (30,60).
            bitmapMatrix.postTranslate(lastX - centre[0], lastY - centre[1]);
            // bitmapPaint's alpha draws the copy partly see-through over the frame.
            canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
        }

        // Highlight selected area
        if (highlightActive && highlightRect != null) {
            // Uses the inset-path bounds found by highlightCellAt, so the rectangle frames the
            // visible photo.
            canvas.drawRect(highlightRect, selectionPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * Takes the laid-out size for all path coordinates and allocates a frame bitmap and canvas to
     * match. Paths and regions are rebuilt from the new size on the next draw, but the photo
     * matrices keep their earlier placement unless firstDraw is set again.
     */
    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        // The frame must match the view exactly, because every layout draws it at (0,0) over the
        // full canvas.
        this.frameBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.frameBitmap);

        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Turns touches into photo edits. A single finger pans, two fingers scale about their midpoint
     * and rotate about the touched cell's centre, and lifting after a long press drops the
     * floating photo onto the cell under the finger. After every handled event, the working matrix
     * is copied into each cell whose region holds the ACTION_DOWN point.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // With long press disabled, every event returns false, so the view stops receiving the
        // rest of the gesture.
        if (!longPressEnabled) {
            isPressing = false;
            highlightActive = false;
        } else {
            // Position of the first pointer; onDraw centres the floating copy here.
            lastX = event.getX();
            lastY = event.getY();

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Starts a one-finger drag from the matrix of the cell under the finger.
                case MotionEvent.ACTION_DOWN:

                    // Turns the highlight rectangle on until ACTION_UP.
                    highlightActive = true;
                    downX = event.getX();
                    downY = event.getY();

                    // Every cell whose region holds the point overwrites currentMatrix, so the
                    // highest index wins where regions share edge pixels. If no cell holds it,
                    // currentMatrix and touchedCellBounds keep their previous values.
                    for (int i = 0; i < cellCount; i++) {
                        if (pieceRegions[i].contains((int) downX, (int) downY)) {
                            currentMatrix.set(pieceMatrices[i]);
                            pieceRegions[i].getBounds(touchedCellBounds);
                        }
                    }

                    // Drags are measured from this snapshot, so each move sets an absolute offset
                    // instead of adding to the last one.
                    downMatrix.set(currentMatrix);

                    downPoint.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    highlightCellAt(event);
                    break;

                // Fingers closer than 10 px stay in drag mode, which keeps a tiny starting
                // distance out of the zoom ratio's denominator. The coordinates and the start
                // angle are recorded either way, and that turns rotation on.
                case MotionEvent.ACTION_POINTER_DOWN:
                    initialSpacing = getTouchSpacing(event);
                    // Snapshots the current result, so the pinch continues from wherever the drag
                    // left the photo.
                    if (initialSpacing > 10f) {
                        downMatrix.set(currentMatrix);
                        pinchMidPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        mode = MODE_ZOOM;
                    }

                    pinchStartCoords = new float[4];
                    pinchStartCoords[0] = event.getX(0);
                    pinchStartCoords[1] = event.getX(1);
                    pinchStartCoords[2] = event.getY(0);
                    pinchStartCoords[3] = event.getY(1);

                    // Angle at pinch start; each move rotates by the difference from it.
                    initialAngle = getRotationDegrees(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        // While a lifted photo is dragged, the cell's own photo stays still; only
                        // the floating copy follows, drawn in onDraw from lastX and lastY.
                        if (!isPressing) {
                            currentMatrix.set(downMatrix);
                            currentMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                        }
                    } else if (mode == MODE_ZOOM) {
                        // Spacings of 10 px or less skip the scale step and leave currentMatrix as
                        // it is.
                        float newDistance = getTouchSpacing(event);
                        if (newDistance > 10f) {
                            currentMatrix.set(downMatrix);
                            // Ratio of the current spacing to the starting one: fingers that start
                            // 200 px apart and move to 300 px scale the photo by 1.5.
                            float scale = (newDistance / initialSpacing);
                            currentMatrix.postScale(scale, scale, pinchMidPoint.x, pinchMidPoint.y);
                        }

                        // Rotation is added after scaling, by the change in finger angle, about
                        // the centre of the touched cell's bounds rather than the pinch midpoint.
                        // Turning the finger pair from 10 to 40 degrees rotates the photo by 30.
                        if (pinchStartCoords != null) {
                            currentAngle = getRotationDegrees(event);
                            float degrees = currentAngle - initialAngle;
                            currentMatrix.postRotate(degrees, touchedCellBounds.exactCenterX(), touchedCellBounds.exactCenterY());
                        }
                    }

                    break;

                // Lifting either finger ends the pinch. Under MODE_NONE the remaining finger's
                // moves change nothing until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    pinchStartCoords = null;
                    mode = MODE_NONE;
                    break;

                case MotionEvent.ACTION_UP:
                    highlightActive = false;

                    // A long press is in progress, so this release is a drop.
                    if (isPressing) {
                        isPressing = false;
                        secondSelectedPaint = null;
                        swapIndex = activeIndex;

                        // The topmost cell under the release point is the drop target. Released
                        // outside every cell, swapIndex stays at activeIndex and no swap happens.
                        for (int i = pieceCount - 1; i >= 0; i--) {
                            if (pieceRegions[i].contains((int) event.getX(), (int) event.getY())) {
                                secondSelectedPaint = piecePaints[i];
                                swapIndex = i;
                                dropIndex = i;
                                break;
                            }
                        }

                        Paint keyPaint = firstSelectedPaint;
                        Paint secondPaint = secondSelectedPaint;

                        // The swap needs both cells to carry photo shaders. Dropping on the lifted
                        // cell itself exchanges a shader with itself, and the remove and put calls
                        // below put the same photo back under that key.
                        if (keyPaint != null && keyPaint.getShader() != null && secondPaint != null && secondPaint.getShader() != null) {
                            BitmapShader tempShader = (BitmapShader) keyPaint.getShader();

                            Matrix keyMatrix = new Matrix();
                            keyPaint.getShader().getLocalMatrix(keyMatrix);
                            Matrix secMatrix = new Matrix();
                            secondPaint.getShader().getLocalMatrix(secMatrix);

                            // Each paint takes the other cell's shader with the local matrix its
                            // own cell used; onDraw will overwrite it from pieceMatrices anyway.
                            keyPaint.setShader(secondPaint.getShader());
                            keyPaint.getShader().setLocalMatrix(secMatrix);

                            secondPaint.setShader(tempShader);
                            secondPaint.getShader().setLocalMatrix(keyMatrix);

                            // Photos swap keys so that later refits, double taps and the floating
                            // copy use the image each cell now shows.
                            Bitmap activeBitmap = pieceBitmaps.remove(activeIndex);
                            Bitmap swapBitmap = pieceBitmaps.remove(swapIndex);

                            pieceBitmaps.put(activeIndex, swapBitmap);
                            pieceBitmaps.put(swapIndex, activeBitmap);
                        }

                        // Both cells are refitted to cover their boxes, dropping any earlier pan
                        // or zoom. currentMatrix takes the lifted cell's fit, so the copy-back
                        // below gives that cell, the one under the long-press point, the same
                        // matrix.
                        fitMatrixToBounds(pieceBounds[activeIndex], pieceBitmaps.get(activeIndex), pieceMatrices[activeIndex]);
                        fitMatrixToBounds(pieceBounds[swapIndex], pieceBitmaps.get(swapIndex), pieceMatrices[swapIndex]);
                        currentMatrix.set(pieceMatrices[activeIndex]);
                    }

                    // Resetting the mode here keeps a later ACTION_MOVE from acting before the
                    // next ACTION_DOWN.
                    pinchStartCoords = null;
                    mode = MODE_NONE;
                    break;
            }

            // Gesture results persist here: on every handled event, including moves, the working
            // matrix is copied into each cell whose region holds the ACTION_DOWN point.
            for (int i = 0; i < cellCount; i++) {
                if (pieceRegions[i].contains((int) downX, (int) downY)) {
                    pieceMatrices[i].set(currentMatrix);
                }
            }

            // Redraws on every event so drags, pinches and the floating copy update live.
            invalidate();
            // Returning true keeps the rest of the gesture coming to this view.
            handled = true;
            // Fed after the matrices are settled, so a double tap's refit or a long press's lift
            // happens on top of this event's changes.
            gestureDetector.onTouchEvent(event);

            // Moves the highlight to the cell under the finger, marking where the photo will land.
            if (isPressing) {
                highlightCellAt(event);
            }
        }
        return handled;
    }

    /**
     * Makes the border a solid colour. The shader is cleared so the colour does not stay hidden
     * behind an earlier pattern, and a view-sized bitmap filled with it becomes backgroundBitmap,
     * which onDraw tiles. If that bitmap cannot be made, backgroundBitmap becomes null and onDraw
     * falls back to backgroundColor or white.
     */
    public final void setPatternPaintColor(int color) {
        if (outlinePaint == null) {
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        outlinePaint.setShader(null);
        outlinePaint.setColor(color);
        // The new bitmap goes through the same repeating-shader path in onDraw as any other
        // background.
        backgroundBitmap = renderPaintToBitmap(outlinePaint);
        postInvalidate();
    }
}
