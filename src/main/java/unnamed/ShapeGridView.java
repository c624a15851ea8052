package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds one composition for the lifetime of the view. The photo count fixed in the constructor
 * decides which slots get a shader, so onDraw, the touch code and the gesture listener all switch
 * on the same photoCount to stay within the slots that exist.
 */
public final class ShapeGridView extends View {
    /**
     * Source of the border pattern; onDraw tiles it with REPEAT in both directions. applyEffect,
     * setPatternPaintColor and restoreBackup replace it; while it is null the pattern paint falls
     * back to a plain color.
     */
    public Bitmap resultBitmap;
    /**
     * Draws into overlayBitmap and is rebuilt with it in onSizeChanged; drawFrameLayers and
     * drawPathLayers dereference it, so any draw before the first size change would fail.
     */
    private Canvas bufferCanvas;
    /**
     * Position of the latest ACTION_DOWN; every later event of the same gesture uses it, not the
     * current finger position, to decide whose matrix receives currentMatrix, so a drag that
     * leaves its cell keeps editing the cell it started in.
     */
    private float downX;
    public boolean isTouching;
    private float downY;
    /**
     * Key in bitmapsByIndex of the long-pressed image; the floating preview draws this bitmap and
     * swapTouchedPatterns exchanges it with swapIndex.
     */
    private int selectedIndex;
    /**
     * Latest touch position of any handled event; the swap preview in onDraw is centered here so
     * it follows the finger.
     */
    private float touchX;
    private int activeIndex;
    private Bitmap backupBitmap;
    private float touchY;
    /**
     * Key of the slot the long-pressed image is dropped on, set by swapTouchedPatterns only when a
     * region contains the drop point.
     */
    private int swapIndex;
    /**
     * View-sized ARGB_8888 layer holding the pattern with each cell's inner shape cleared out;
     * every layout clears and refills it each draw and then composites it over the photos.
     */
    private Bitmap overlayBitmap;
    private int lastSelectedIndex;
    /**
     * Cleared at the top of every onDraw and refilled by the chosen layout with the regions it
     * uses, so it holds only the current layout's regions.
     */
    private ArrayList<Region> regions = new ArrayList<>();
    /**
     * Transform for the semi-transparent swap preview, rebuilt from scratch each draw.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * Armed by onLongPress; while it stays true dragging no longer moves the image, onDraw shows
     * the preview and the highlight follows the finger. swapTouchedPatterns clears it first thing,
     * so one long press yields at most one swap.
     */
    private boolean swapPending = false;
    private boolean selectionActive = false;
    /**
     * Paint of the long-pressed slot; it and targetPaint must both carry a shader for a swap to
     * take place.
     */
    private Paint pendingPaint = null;
    private Paint targetPaint = null;
    /**
     * Master switch for touch: when false, onTouchEvent consumes nothing and cancels any pending
     * swap and highlight, and the gesture callbacks do nothing beyond what they check before it.
     */
    private boolean gesturesEnabled = true;
    /**
     * Working matrix for the gesture in progress; each handled event copies it into the matrix of
     * the slot under downX, downY.
     */
    private Matrix currentMatrix = new Matrix();
    /**
     * Baseline captured at ACTION_DOWN and at the start of a pinch; drag and pinch rebuild
     * currentMatrix from it on every move, so offsets and scale factors are measured from the
     * gesture start instead of accumulating per event.
     */
    private Matrix startMatrix = new Matrix();
    /**
     * Touch states: modeDrag after a down, modeZoom once a second finger lands more than 10 px
     * away, modeNone after any pointer goes up.
     */
    private int modeNone = 0;
    private int modeDrag = 1;
    private int modeZoom = 2;
    private int touchMode = modeNone;
    /**
     * Finger position at ACTION_DOWN; the drag offset is the current position minus this point,
     * applied to startMatrix.
     */
    private PointF lastTouchPoint = new PointF();
    /**
     * Midpoint of the two fingers when the pinch started; scaling pivots here, while rotation
     * pivots on the touched region's center.
     */
    private PointF zoomCenter = new PointF();
    /**
     * Finger distance at the start of a pinch and the divisor for the scale factor; zoom mode is
     * entered only after it is measured above 10 px, so the initial 1.0 is never the divisor.
     */
    private float initialSpan = 1.0f;
    /**
     * Non-null from ACTION_POINTER_DOWN to ACTION_POINTER_UP; the move handler only applies
     * rotation while it is set.
     */
    private float[] pointerCoords = null;
    /**
     * Finger-pair angle in degrees at pinch start; the rotation applied is the current angle minus
     * this value.
     */
    private float initialAngle = 0.0f;
    private float currentAngle = 0.0f;
    /**
     * When true, the next layout draw cover-fits every slot's image to its bounds and clears the
     * flag; a swap sets it again, and being public it lets callers force a refit.
     */
    public boolean needsFit = true;
    /**
     * Slot images by slot key; a long-press swap exchanges two entries, so a key follows the slot,
     * not the original photo.
     */
    private HashMap<Integer, Bitmap> bitmapsByIndex = new HashMap<>();
    /**
     * Mutable copies of the shared input photos in their input order, or the original where
     * copying failed; the constructor hands them to the slots.
     */
    private ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    /**
     * Bounding box of the touched slot's inner shape, stroked with borderPaint while
     * highlightVisible is true.
     */
    public Rect highlightRect = null;
    private Paint borderPaint = null;
    /**
     * True from ACTION_DOWN to ACTION_UP, so the highlight shows only while a finger is down.
     */
    private boolean highlightVisible = false;
    /**
     * Set true when applyEffect or setPatternPaintColor produces a pattern bitmap.
     */
    public boolean hasImage = false;
    /**
     * Gap in pixels between photos and the canvas edge: the constructor multiplies the preset by
     * the display density, for example 4 at density 2.0 becomes 8 px. Inner paths inset by the
     * full width at canvas edges and by half of it on each side of a shared edge, so neighbouring
     * photos also end up one width apart.
     */
    public float borderWidth = BackgroundPresets.spacing;
    /**
     * Radius for the corner rounding; onDraw rebuilds cornerEffect from it on every draw, so a new
     * value shows on the next frame.
     */
    public int cornerRadius = BackgroundPresets.offset;
    /**
     * Plain pattern color used while resultBitmap is null; 0 selects the fixed parsed color in
     * onDraw instead.
     */
    private int fallbackColor = BackgroundPresets.savedColor;
    /**
     * Repeating shader over resultBitmap, rebuilt each draw; drawPathLayers puts it back on
     * patternPaint before filling the overlay.
     */
    private Shader imageShader = null;
    /**
     * Rounds the corners of paths drawn with it; onDraw replaces it each draw and then hands the
     * new instance to the paints that use it.
     */
    private CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);

    /**
     * Long press arms a swap and double tap refits one image; both act only on the state the touch
     * handler has already updated for the same event.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {

            // Any double tap also drops the selection flag a long press set.
            if (selectionActive) {
                selectionActive = false;
            }
            Rect r;
            float scaleX;
            float scaleY;
            Bitmap bmp;

            // Slots are tested center first, then cells 0 to 3, and the first match wins; in the
            // 3- and 5-photo layouts the center shape lies over cell regions that also cover its
            // area, so the center must be tested first to stay reachable.
            if (centerRegion.contains((int) downX, (int) downY)) {
                r = centerRegion.getBounds();
                bmp = bitmapsByIndex.get(0);
                // Cover scale: the larger of the two ratios fills the region in both directions.
                // For a 400 by 300 region and an 800 by 1200 image, scaleX 0.5 beats scaleY 0.25,
                // so the image becomes 400 by 600 and overflows vertically.
                scaleX = (r.width() * 1.0f) / bmp.getWidth();
                scaleY = (r.height() * 1.0f) / bmp.getHeight();
                float scale = scaleX;
                if (!(scaleX > scaleY))
                    scale = scaleY;

                // The image's top-left corner is pinned to the region's top-left corner and scaled
                // about that point, so any overflow falls to the right or bottom.
                currentMatrix.setTranslate(r.left, r.top);
                // Regions no more than half the canvas in both directions get 1.5 times the cover
                // scale; on an 800 by 800 canvas a 300 by 300 region qualifies, a 500 by 300 one
                // does not.
                if (r.width() <= canvasWidth / 2 && r.height() <= canvasHeight / 2) {
                    currentMatrix.postScale(1.5f * scale, scale * 1.5f, r.left, r.top);
                } else {
                    currentMatrix.postScale(scale, scale, r.left, r.top);
                }
                // Resetting the baseline lets a drag that follows start from the fitted position.
                // The fit reaches matrixCenter on the next touch event, when onTouchEvent copies
                // currentMatrix into the slot under downX, downY.
                startMatrix.set(currentMatrix);
            } else if (cellRegion0.contains((int) downX, (int) downY)) {
                r = cellRegion0.getBounds();
                bmp = bitmapsByIndex.get(1);
                scaleX = (r.width() * 1.0f) / bmp.getWidth();
                scaleY = (r.height() * 1.0f) / bmp.getHeight();
                float scale = scaleX;
                if (!(scaleX > scaleY))
                    scale = scaleY;

                currentMatrix.setTranslate(r.left, r.top);
                if (r.width() <= canvasWidth / 2 && r.height() <= canvasHeight / 2) {
                    currentMatrix.postScale(1.5f * scale, scale * 1.5f, r.left, r.top);
                } else {
                    currentMatrix.postScale(scale, scale, r.left, r.top);
                }
                startMatrix.set(currentMatrix);
            } else if (cellRegion1.contains((int) downX, (int) downY)) {
                r = cellRegion1.getBounds();
                bmp = bitmapsByIndex.get(2);
                scaleX = (r.width() * 1.0f) / bmp.getWidth();
                scaleY = (r.height() * 1.0f) / bmp.getHeight();
                float scale = scaleX;
                if (!(scaleX > scaleY))
                    scale = scaleY;

                currentMatrix.setTranslate(r.left, r.top);
                if (r.width() <= canvasWidth / 2 && r.height() <= canvasHeight / 2) {
                    currentMatrix.postScale(1.5f * scale, scale * 1.5f, r.left, r.top);
                } else {
                    currentMatrix.postScale(scale, scale, r.left, r.top);
                }
                startMatrix.set(currentMatrix);
            } else if (cellRegion2.contains((int) downX, (int) downY)) {
                r = cellRegion2.getBounds();
                bmp = bitmapsByIndex.get(3);
                scaleX = (r.width() * 1.0f) / bmp.getWidth();
                scaleY = (r.height() * 1.0f) / bmp.getHeight();
                float scale = scaleX;
                if (!(scaleX > scaleY))
                    scale = scaleY;

                currentMatrix.setTranslate(r.left, r.top);
                if (r.width() <= canvasWidth / 2 && r.height() <= canvasHeight / 2) {
                    currentMatrix.postScale(1.5f * scale, scale * 1.5f, r.left, r.top);
                } else {
                    currentMatrix.postScale(scale, scale, r.left, r.top);
                }
                startMatrix.set(currentMatrix);
            } else if (cellRegion3.contains((int) downX, (int) downY)) {
                r = cellRegion3.getBounds();
                bmp = bitmapsByIndex.get(4);
                scaleX = (r.width() * 1.0f) / bmp.getWidth();
                scaleY = (r.height() * 1.0f) / bmp.getHeight();
                float scale = scaleX;
                if (!(scaleX > scaleY))
                    scale = scaleY;

                currentMatrix.setTranslate(r.left, r.top);
                if (r.width() <= canvasWidth / 2 && r.height() <= canvasHeight / 2) {
                    currentMatrix.postScale(1.5f * scale, scale * 1.5f, r.left, r.top);
                } else {
                    currentMatrix.postScale(scale, scale, r.left, r.top);
                }
                startMatrix.set(currentMatrix);
            }
            // A true return marks the double tap as handled whenever gestures are enabled.
            return gesturesEnabled;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            // The 100 ms vibration confirms the long press even when the press misses every slot
            // or lands on one without an image.
            if (gesturesEnabled) {
                vibrator.vibrate(100L);
                int tapX = (int) e.getX();
                int tapY = (int) e.getY();
                // Only slots that exist for the photo count are tested, in the same center-first
                // order as onDoubleTap; other counts ignore the press.
                switch (photoCount) {
                    case 2:
                        if (centerRegion.contains(tapX, tapY)) {
                            // A slot without a shader has no image to move, so it cannot be
                            // picked.
                            if (paintCenter.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                // selectedIndex and pendingPaint must name the same slot, key 0
                                // with paintCenter here, because the swap exchanges the map entry
                                // at selectedIndex together with pendingPaint's shader.
                                selectedIndex = 0;
                                activeIndex = 0;
                                pendingPaint = paintCenter;
                            }
                        } else if (cellRegion0.contains(tapX, tapY)) {
                            if (paintCell0.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 1;
                                activeIndex = 1;
                                pendingPaint = paintCell0;
                            }
                        }
                        break;
                    case 3:
                        // Three photos add cell 1, key 2, to the center and cell 0 checks of the
                        // two-photo case.
                        if (centerRegion.contains(tapX, tapY)) {
                            if (paintCenter.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 0;
                                activeIndex = 0;
                                pendingPaint = paintCenter;

                            }
                        } else if (cellRegion0.contains(tapX, tapY)) {
                            if (paintCell0.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 1;
                                activeIndex = 1;
                                pendingPaint = paintCell0;
                            }
                        } else if (cellRegion1.contains(tapX, tapY)) {
                            if (paintCell1.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 2;
                                activeIndex = 2;
                                pendingPaint = paintCell1;
                            }
                        }
                        break;
                    case 4:
                        // Four photos extend the same center-first checks to cell 2, key 3.
                        if (centerRegion.contains(tapX, tapY)) {
                            if (paintCenter.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 0;
                                activeIndex = 0;
                                pendingPaint = paintCenter;
                            }
                        } else if (cellRegion0.contains(tapX, tapY)) {
                            if (paintCell0.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 1;
                                activeIndex = 1;
                                pendingPaint = paintCell0;
                            }
                        } else if (cellRegion1.contains(tapX, tapY)) {
                            if (paintCell1.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 2;
                                activeIndex = 2;
                                pendingPaint = paintCell1;
                            }
                        } else if (cellRegion2.contains(tapX, tapY)) {
                            if (paintCell2.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 3;
                                activeIndex = 3;
                                pendingPaint = paintCell2;
                            }
                        }
                        break;
                    case 5:
                        // Five photos test all five slots, cell 3 last under key 4.
                        if (centerRegion.contains(tapX, tapY)) {
                            if (paintCenter.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 0;
                                activeIndex = 0;
                                pendingPaint = paintCenter;
                            }
                        } else if (cellRegion0.contains(tapX, tapY)) {
                            if (paintCell0.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 1;
                                activeIndex = 1;
                                pendingPaint = paintCell0;
                            }
                        } else if (cellRegion1.contains(tapX, tapY)) {
                            if (paintCell1.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 2;
                                activeIndex = 2;
                                pendingPaint = paintCell1;
                            }
                        } else if (cellRegion2.contains(tapX, tapY)) {
                            if (paintCell2.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 3;
                                activeIndex = 3;
                                pendingPaint = paintCell2;
                            }
                        } else if (cellRegion3.contains(tapX, tapY)) {
                            if (paintCell3.getShader() != null) {
                                swapPending = true;
                                selectionActive = true;
                                selectedIndex = 4;
                                activeIndex = 4;
                                pendingPaint = paintCell3;
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Number of photo slots in use, 2 to 5; onDraw, onTouchEvent and the gesture callbacks draw or
     * react to nothing slot-related for any other value.
     */
    public int photoCount;
    /**
     * Shape set within the photo count; onDraw handles variants 2 to 12 for two photos, 4 to 13
     * for three, 12 to 15 for four and 5 to 7 for five, and draws no cells for any other pair.
     */
    public int layoutVariant;
    public DisplayMetrics displayMetrics;
    /**
     * Integer bounds of the region touched at ACTION_DOWN; pinch rotation pivots on its exact
     * center.
     */
    private Rect boundsRect;
    private GestureDetector gestureDetector;
    /**
     * Drawing size for all geometry; it starts at the display size divided by 1.1, for example
     * 1080 px wide gives 981, and onSizeChanged replaces both values with the view's real size.
     */
    private int canvasWidth;
    private int canvasHeight;
    private BitmapFactory.Options decodeOptions;

    /**
     * Exact path bounds from computeBounds; besides feeding the hit regions they are the
     * rectangles fitBitmapToRect covers with each image.
     */
    private RectF centerBounds;
    private RectF cellBounds0;
    private RectF cellBounds1;
    private RectF cellBounds2;
    private RectF cellBounds3;
    /**
     * Scratch bounds used to center the star shapes.
     */
    private RectF tempBounds;

    /**
     * Hit-test areas: each is first set to its path's rounded bounding box and then to the path's
     * fill clipped to that box; 3- to 5-photo layouts build them from outer paths, 2-photo layouts
     * from inner ones.
     */
    private Region centerRegion;
    private Region cellRegion0;
    private Region cellRegion1;
    private Region cellRegion2;
    private Region cellRegion3;

    /**
     * Rotation matrix for the layouts that build their second cell by turning the first half-turn
     * about the canvas center; those layouts reset it before use.
     */
    private Matrix transformMatrix;
    /**
     * Persistent per-slot shader transforms; onDraw copies each into its shader's local matrix
     * every draw, the touch code writes them, and fitBitmapToRect overwrites them during a refit.
     */
    public Matrix matrixCenter;
    public Matrix matrixCell0;
    public Matrix matrixCell1;
    public Matrix matrixCell2;
    public Matrix matrixCell3;

    /**
     * Photo paints, one per slot; each holds its slot image as a BitmapShader, and the 3- to
     * 5-photo layouts also give cell paints the rounded corner effect.
     */
    private Paint paintCenter;
    private Paint paintCell0;
    private Paint paintCell1;
    private Paint paintCell2;
    private Paint paintCell3;

    /**
     * Full extent of each slot including its share of the border; the overlay paints the pattern
     * over these.
     */
    private Path outerPath0;
    private Path outerPath1;
    private Path outerPath2;
    private Path outerPath3;
    private Path outerPath4;

    /**
     * Visible photo area of each slot, inset from the outer path by the border width; photos are
     * drawn into these and the overlay clears them.
     */
    private Path innerPath0;
    private Path innerPath1;
    private Path innerPath2;
    private Path innerPath3;
    private Path innerPath4;

    private Vibrator vibrator;
    /**
     * Alpha 150 of 255 makes the swap preview about 59 percent opaque.
     */
    private Paint overlayPaint;
    /**
     * Border pattern paint; the layout helpers switch it to FILL and reassign its shader and path
     * effect, so its state carries over from one draw to the next.
     */
    public Paint patternPaint;
    /**
     * Opaque white laid under the center photo in 2-photo layouts, so transparent pixels of the
     * image show white, not the photo beneath.
     */
    private Paint fillPaint;
    /**
     * Opaque white fill of the center's outer path, drawn before the center photo in 3- and
     * 5-photo layouts to hide the cell photos underneath.
     */
    private Paint paintOutline;
    private Paint debugPaint;

    /**
     * Slot images while the constructor builds the shaders; after addBorder each holds the
     * bordered bitmap the shader uses.
     */
    private Bitmap cellBitmap0;
    private Bitmap cellBitmap1;
    private Bitmap cellBitmap2;
    private Bitmap cellBitmap3;
    private Bitmap cellBitmap4;

    /**
     * Renders the paint over a canvas-sized bitmap; any failure, including an out-of-memory error
     * or a zero canvas size that createBitmap rejects, is printed and yields null.
     */
    public final Bitmap createBitmapFromPaint(Paint paint) {
        Bitmap bmp = null;
        try {
            Canvas c;
            bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            c = new Canvas(bmp);
            c.drawPaint(paint);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bmp;
    }

    /**
     * Builds every paint, path and region up front so drawing allocates few objects, then loads
     * the shared photos into the slot shaders; count must not exceed the number of shared bitmaps,
     * or the get calls below throw.
     */
    public ShapeGridView(Context context, int variant, int count) {
        super(context);
        photoCount = count;
        layoutVariant = variant;

        // Makes the view draw through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        bitmapsByIndex = new HashMap<>();
        sourceBitmaps = new ArrayList<>();
        // The borderWidth scaling below and both canvas dimensions come from this density and
        // screen size.
        displayMetrics = getResources().getDisplayMetrics();
        borderWidth *= displayMetrics.density;

        boundsRect = new Rect();
        // Receives every event after onTouchEvent has updated state, so its callbacks see the
        // current downX, downY and matrices.
        gestureDetector = new GestureDetector(context, gestureListener);

        canvasWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.1f);
        canvasHeight = (int) (getResources().getDisplayMetrics().heightPixels / 1.1f);
        new StringBuilder("ShapeGrids init() ").append(canvasWidth).append("*").append(canvasHeight);

        // Accent-colored 5 px stroke for the touched-slot highlight rectangle.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5f);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;

        centerBounds = new RectF();
        cellBounds0 = new RectF();
        cellBounds1 = new RectF();
        cellBounds2 = new RectF();
        cellBounds3 = new RectF();
        tempBounds = new RectF();

        centerRegion = new Region();
        cellRegion0 = new Region();
        cellRegion1 = new Region();
        cellRegion2 = new Region();
        cellRegion3 = new Region();

        transformMatrix = new Matrix();
        matrixCenter = new Matrix();
        matrixCell0 = new Matrix();
        matrixCell1 = new Matrix();
        matrixCell2 = new Matrix();
        matrixCell3 = new Matrix();

        // A shader paint takes its alpha from the color, so opaque white keeps every photo fully
        // opaque.
        paintCenter = new Paint();
        paintCenter.setAntiAlias(true);
        paintCenter.setColor(Color.WHITE);

        paintCell0 = new Paint();
        paintCell0.setAntiAlias(true);
        paintCell0.setColor(Color.WHITE);

        paintCell1 = new Paint();
        paintCell1.setAntiAlias(true);
        paintCell1.setColor(Color.WHITE);

        paintCell2 = new Paint();
        paintCell2.setAntiAlias(true);
        paintCell2.setColor(Color.WHITE);

        paintCell3 = new Paint();
        paintCell3.setAntiAlias(true);
        paintCell3.setColor(Color.WHITE);

        outerPath0 = new Path();
        outerPath1 = new Path();
        outerPath2 = new Path();
        outerPath3 = new Path();
        outerPath4 = new Path();

        innerPath0 = new Path();
        innerPath1 = new Path();
        innerPath2 = new Path();
        innerPath3 = new Path();
        innerPath4 = new Path();

        sourceBitmaps = new ArrayList<>();
        try {
            // Each shared photo is copied as a mutable ARGB_8888 bitmap, which addBorder may later
            // recycle without touching the shared original.
            for (int i = 0; i < CollageActivity.bitmaps.length; i++) {
                Bitmap bmp;
                try {
                    // A failed copy, for instance out of memory, is printed and falls through to
                    // the shared bitmap.
                    bmp = CollageActivity.bitmaps[i].copy(Bitmap.Config.ARGB_8888, true);
                } catch (Throwable t) {
                    bmp = null;
                    t.printStackTrace();
                }
                sourceBitmaps.add(bmp != null ? bmp : CollageActivity.bitmaps[i]); // no copy made: the photo itself
            }
        } catch (Throwable t) {
            // A failure outside the per-bitmap copy, such as a missing bitmap array, is printed
            // and reported to the user with a long toast.
            t.printStackTrace();
            Toast.makeText(getContext(), R.string.err_process_img, Toast.LENGTH_LONG).show();
        }

        // Slot images are taken from the sources in input order, key 0 being the first photo;
        // sourceBitmaps must hold at least count entries.
        switch (photoCount) {
            case 2: {
                cellBitmap1 = sourceBitmaps.get(1);
                cellBitmap0 = sourceBitmaps.get(0);
                // Each bordered image gets a one-pixel transparent rim; since CLAMP repeats edge
                // pixels outside the image, the parts of a shape the image does not reach stay
                // transparent, not filled with stretched edge colors.
                cellBitmap0 = addBorder(cellBitmap0);
                bitmapsByIndex.put(0, cellBitmap0);
                paintCenter.setShader(new BitmapShader(cellBitmap0, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap1 = addBorder(cellBitmap1);
                bitmapsByIndex.put(1, cellBitmap1);
                paintCell0.setShader(new BitmapShader(cellBitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            break;
            case 3: {
                // Rounded corners for the cell paints that exist at this count; onDraw reapplies a
                // fresh effect each draw.
                paintCell1.setPathEffect(cornerEffect);
                cellBitmap2 = sourceBitmaps.get(2);
                cellBitmap1 = sourceBitmaps.get(1);
                cellBitmap0 = sourceBitmaps.get(0);
                cellBitmap0 = addBorder(cellBitmap0);
                bitmapsByIndex.put(0, cellBitmap0);
                paintCenter.setShader(new BitmapShader(cellBitmap0, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap1 = addBorder(cellBitmap1);
                bitmapsByIndex.put(1, cellBitmap1);
                paintCell0.setShader(new BitmapShader(cellBitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap2 = addBorder(cellBitmap2);
                bitmapsByIndex.put(2, cellBitmap2);
                paintCell1.setShader(new BitmapShader(cellBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            break;
            case 4: {
                paintCell1.setPathEffect(cornerEffect);
                paintCell2.setPathEffect(cornerEffect);
                cellBitmap3 = sourceBitmaps.get(3);
                cellBitmap2 = sourceBitmaps.get(2);
                cellBitmap1 = sourceBitmaps.get(1);
                cellBitmap0 = sourceBitmaps.get(0);
                // With four or five photos the center image goes in unbordered, so CLAMP extends
                // its outermost pixels wherever it does not reach.
                bitmapsByIndex.put(0, cellBitmap0);
                paintCenter.setShader(new BitmapShader(cellBitmap0, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap1 = addBorder(cellBitmap1);
                bitmapsByIndex.put(1, cellBitmap1);
                paintCell0.setShader(new BitmapShader(cellBitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap2 = addBorder(cellBitmap2);
                bitmapsByIndex.put(2, cellBitmap2);
                paintCell1.setShader(new BitmapShader(cellBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap3 = addBorder(cellBitmap3);
                bitmapsByIndex.put(3, cellBitmap3);
                paintCell2.setShader(new BitmapShader(cellBitmap3, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            break;
            case 5: {
                paintCell1.setPathEffect(cornerEffect);
                paintCell2.setPathEffect(cornerEffect);
                paintCell3.setPathEffect(cornerEffect);
                cellBitmap4 = sourceBitmaps.get(4);
                cellBitmap3 = sourceBitmaps.get(3);
                cellBitmap2 = sourceBitmaps.get(2);
                cellBitmap1 = sourceBitmaps.get(1);
                cellBitmap0 = sourceBitmaps.get(0);
                bitmapsByIndex.put(0, cellBitmap0);
                paintCenter.setShader(new BitmapShader(cellBitmap0, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap1 = addBorder(cellBitmap1);
                bitmapsByIndex.put(1, cellBitmap1);
                paintCell0.setShader(new BitmapShader(cellBitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap2 = addBorder(cellBitmap2);
                bitmapsByIndex.put(2, cellBitmap2);
                paintCell1.setShader(new BitmapShader(cellBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap3 = addBorder(cellBitmap3);
                bitmapsByIndex.put(3, cellBitmap3);
                paintCell2.setShader(new BitmapShader(cellBitmap3, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                cellBitmap4 = addBorder(cellBitmap4);
                bitmapsByIndex.put(4, cellBitmap4);
                paintCell3.setShader(new BitmapShader(cellBitmap4, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            break;

        }

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        overlayPaint = new Paint();
        // The preview paint dims the dragged image so the slot under it stays visible.
        overlayPaint.setAlpha(150);
        patternPaint = new Paint();
        patternPaint.setAntiAlias(true);
        patternPaint.setColor(Color.WHITE);
        // Starts as a 3 px rounded stroke; the overlay helpers switch it to FILL when they first
        // run.
        patternPaint.setStyle(Paint.Style.STROKE);
        patternPaint.setStrokeWidth(3);
        patternPaint.setStrokeJoin(Paint.Join.ROUND);
        patternPaint.setPathEffect(cornerEffect);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        // Only color and fill style are set here; onDraw gives it the current corner effect before
        // any layout uses it.
        paintOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOutline.setStyle(Paint.Style.FILL);
        paintOutline.setColor(Color.WHITE);
        debugPaint = new Paint();
        debugPaint.setAntiAlias(true);
        debugPaint.setColor(Color.BLUE);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(3);

    }

    /**
     * Restores a copy, not the backup itself, so the same backup can be restored again after
     * resultBitmap is later replaced; a missing or recycled backup leaves everything unchanged.
     */
    public final void restoreBackup() {
        try {
            if (backupBitmap != null && !backupBitmap.isRecycled()) {
                resultBitmap = backupBitmap.copy(Bitmap.Config.ARGB_8888, true);
                postInvalidate();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Straight-line distance between the first two pointers; pointers at (0, 0) and (30, 40) are
     * 50 px apart. Callers invoke it only for events carrying two or more pointers.
     */
    private static float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180: pointer
     * 0 at (200, 100) with pointer 1 at (100, 100) gives 0, and moving pointer 0 to (100, 200)
     * gives 90. A jump across the ±180 seam changes the delta by 360, which rotates to the same
     * place.
     */
    private static float getRotationAngle(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radAngle = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radAngle);
    }

    /**
     * Snapshots the current pattern as an independent mutable copy, so later pattern changes do
     * not alter it; a null or recycled pattern is not saved.
     */
    public final void saveBackup() {
        try {
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                backupBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds the pattern from the image currently in slot key 0, which after a swap may not be the
     * first input photo, and replaces resultBitmap with a square center crop of the processed
     * result. Any exception, including a null processed bitmap, is printed and leaves the old
     * pattern in place.
     */
    public final void applyEffect(int effectIndex) {
        try {
            Bitmap filtered = BitmapProcessor.process(getContext(), bitmapsByIndex.get(0), effectIndex);
            // Center-crops the filtered image to a square pattern tile.
            if (filtered.getWidth() >= filtered.getHeight()) {
                // Landscape or square: a 1200 by 800 image yields x offset 600 - 400 = 200 and an
                // 800 by 800 crop; the portrait branch below does the same vertically.
                resultBitmap = Bitmap.createBitmap(
                        filtered,
                        filtered.getWidth() / 2 - filtered.getHeight() / 2,
                        0,
                        filtered.getHeight(),
                        filtered.getHeight()
                );
            } else {
                resultBitmap = Bitmap.createBitmap(
                        filtered,
                        0,
                        filtered.getHeight() / 2 - filtered.getWidth() / 2,
                        filtered.getWidth(),
                        filtered.getWidth()
                );
            }
            hasImage = true;
            postInvalidate();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Per draw: pick the pattern source, push every slot matrix into its shader, let the chosen
     * layout rebuild paths, regions and fits and draw photos plus overlay, then draw the swap
     * preview and the highlight on top.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected final void onDraw(Canvas canvas) {
        // Layouts append their regions afresh each draw; without this the list would grow by a
        // full layout every frame.
        regions.clear();
        if (resultBitmap != null) {
            // REPEAT tiles the pattern bitmap across the whole canvas, so a small square crop
            // covers any frame.
            imageShader = new BitmapShader(resultBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            patternPaint.setShader(imageShader);
        } else {
            imageShader = null;
            // With no pattern bitmap the color decides, fallbackColor if set, else the fixed
            // parsed value.
            if (fallbackColor != 0) {
                patternPaint.setColor(fallbackColor);
            } else {
                patternPaint.setColor(Color.parseColor("#ffffff"));
            }
        }

        // Rebuilding the effect picks up any change to cornerRadius; paints that still hold the
        // previous effect are updated in the switch below or in the overlay helpers.
        cornerEffect = new CornerPathEffect(cornerRadius);

        switch (photoCount) {
            case 2:
                // Pushing each persisted slot matrix into its shader makes the latest touch edits
                // visible this frame; the null checks skip slots that have no image.
                if (paintCenter.getShader() != null) {
                    paintCenter.getShader().setLocalMatrix(matrixCenter);
                }
                if (paintCell0.getShader() != null) {
                    paintCell0.getShader().setLocalMatrix(matrixCell0);
                }
                break;
            case 3:
                // Three photos: cell 1 gets the fresh rounded corners; cell 0 and the center
                // receive it later in drawPathLayers.
                paintCell1.setPathEffect(cornerEffect);
                if (paintCenter.getShader() != null) {
                    paintCenter.getShader().setLocalMatrix(matrixCenter);
                }
                if (paintCell0.getShader() != null) {
                    paintCell0.getShader().setLocalMatrix(matrixCell0);
                }
                if (paintCell1.getShader() != null) {
                    paintCell1.getShader().setLocalMatrix(matrixCell1);
                }
                break;
            case 4:
                paintCell1.setPathEffect(cornerEffect);
                paintCell2.setPathEffect(cornerEffect);
                if (paintCenter.getShader() != null) {
                    paintCenter.getShader().setLocalMatrix(matrixCenter);
                }
                if (paintCell0.getShader() != null) {
                    paintCell0.getShader().setLocalMatrix(matrixCell0);
                }
                if (paintCell1.getShader() != null) {
                    paintCell1.getShader().setLocalMatrix(matrixCell1);
                }
                if (paintCell2.getShader() != null) {
                    paintCell2.getShader().setLocalMatrix(matrixCell2);
                }
                break;
            case 5:
                paintCell1.setPathEffect(cornerEffect);
                paintCell2.setPathEffect(cornerEffect);
                paintCell3.setPathEffect(cornerEffect);
                if (paintCenter.getShader() != null) {
                    paintCenter.getShader().setLocalMatrix(matrixCenter);
                }
                if (paintCell0.getShader() != null) {
                    paintCell0.getShader().setLocalMatrix(matrixCell0);
                }
                if (paintCell1.getShader() != null) {
                    paintCell1.getShader().setLocalMatrix(matrixCell1);
                }
                if (paintCell2.getShader() != null) {
                    paintCell2.getShader().setLocalMatrix(matrixCell2);
                }
                if (paintCell3.getShader() != null) {
                    paintCell3.getShader().setLocalMatrix(matrixCell3);
                }
                break;
        }
        // The white under-layer must round its corners like the center photo so no white shows
        // past the photo's rounded edge.
        paintOutline.setPathEffect(cornerEffect);
        // The two-photo layouts use a full-canvas framed photo for cell 0 and a centered shape for
        // the center slot; variants 2 to 9 are built inline, 10 to 12 in helpers.
        if (photoCount == 2) {
            if (layoutVariant == 2) {
                outerPath0.reset();

                // Outer frame is the whole canvas; drawFrameLayers fills it with pattern before
                // cutting the inner frame out.
                outerPath0.moveTo(0, 0);
                outerPath0.lineTo(0, canvasHeight);

                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);

                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                // Inner frame inset by borderWidth on all four sides, leaving a border of that
                // width around cell 0's photo.
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));

                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));

                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
                outerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4), Path.Direction.CW);

                outerPath4.close();

                outerPath4.reset();
                // Center square spans the middle half of each axis, from one quarter to three
                // quarters of the canvas.
                outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
                outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight / 4));
                outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight * 3 / 4));
                outerPath4.lineTo((canvasWidth / 4), (canvasHeight * 3 / 4));
                outerPath4.close();

                innerPath4.reset();
                // Inner square is inset by borderWidth on each side, so the pattern ring around
                // the center photo is one border wide.
                innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
                innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight / 4) + borderWidth);
                innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight * 3 / 4) - borderWidth);
                innerPath4.lineTo((canvasWidth / 4) + borderWidth, (canvasHeight * 3 / 4) - borderWidth);
                innerPath4.close();

                // Two-photo hit regions follow inner paths, so touches on the border belong to no
                // slot.
                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);

                // Only the two regions this layout uses go into the list; the other regions keep
                // whatever they held before.
                regions.add(cellRegion0);
                regions.add(centerRegion);

                // Cover-fit runs once after construction or a swap, not every frame, so it does
                // not wipe out touch edits.
                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                // Draw order matters: cell 0 first, the pattern ring over it, then white and
                // finally the center photo so the center sits on top.
                canvas.drawPath(innerPath0, paintCell0);
                // A copy without the corner effect keeps the ring's outline exactly on the center
                // shape's geometry without altering the shared paint.
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                // White beneath the center photo shows through wherever the image is transparent,
                // such as its one-pixel rim.
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                // Refills the overlay so the pattern covers the frame and the ring while the two
                // photo areas stay clear.
                drawFrameLayers();

                // The overlay goes on top with a null paint, drawing the pattern border over any
                // photo edge that reaches into it.
                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 3) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                // Hexagon of radius 3/8 of the canvas width centered on the canvas, first vertex
                // pointing right.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8), 6, outerPath4);
                outerPath4.computeBounds(tempBounds, true);

                innerPath4.reset();
                // Reducing the radius by borderWidth moves the hexagon's edges in by about 0.87 of
                // that, since the apothem is radius times cos 30 degrees.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8) - borderWidth, 6, innerPath4);

                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);

                regions.add(cellRegion0);
                regions.add(centerRegion);

                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 4) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                // Triangle turned -90 degrees, which moves its first vertex from the right to the
                // top so it points up.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8), 3, outerPath4);
                Matrix rotate = new Matrix();
                rotate.setRotate(-90, (canvasWidth / 2), (canvasHeight / 2));
                outerPath4.transform(rotate);

                innerPath4.reset();
                // A triangle's apothem is half its radius, so shrinking the radius by two border
                // widths moves each edge in by exactly one width, matching the ring thickness of
                // the other shapes.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8) - (2 * borderWidth), 3, innerPath4);
                innerPath4.transform(rotate);
                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);

                regions.add(cellRegion0);
                regions.add(centerRegion);

                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 5) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                // Seven-sided shape turned half a turn, so its first vertex points left instead of
                // right.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8), 7, outerPath4);
                Matrix rotate = new Matrix();
                rotate.setRotate(-180, (canvasWidth / 2), (canvasHeight / 2));
                outerPath4.transform(rotate);

                innerPath4.reset();
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8) - borderWidth, 7, innerPath4);
                innerPath4.transform(rotate);

                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);

                regions.add(cellRegion0);
                regions.add(centerRegion);
                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 6) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8), 3, outerPath4);
                Matrix rotate = new Matrix();
                rotate.setRotate(90, (canvasWidth / 2), (canvasHeight / 2));
                outerPath4.transform(rotate);

                innerPath4.reset();
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8) - (2 * borderWidth), 3, innerPath4);
                innerPath4.transform(rotate);

                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);

                regions.add(cellRegion0);
                regions.add(centerRegion);

                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 7) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
                // Circle of radius a quarter of the canvas width around the center; its inner
                // circle is one border width smaller.
                outerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4), Path.Direction.CW);

                outerPath4.close();

                innerPath4.reset();
                innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
                innerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4) - borderWidth, Path.Direction.CW);
                innerPath4.close();

                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);

                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);
                regions.add(cellRegion0);
                regions.add(centerRegion);
                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 8) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));
                // Two open cubic curves from (w/2, h/4) to (w/2, 3h/4), one bulging left and one
                // mirrored to the right; filling closes each into a lobe, and together they form
                // the center shape.
                outerPath4.cubicTo((canvasWidth / 5), (canvasHeight / 8), (canvasWidth / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));
                outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));
                outerPath4.cubicTo(((canvasWidth * 4) / 5), (canvasHeight / 8), ((canvasWidth * 7) / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));

                innerPath4.reset();
                // The inner curves start a border width lower, end a border width higher and pull
                // their control points inward, so the ring stays roughly one border wide.
                innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);
                innerPath4.cubicTo((canvasWidth / 5) + borderWidth, (canvasHeight / 8) + borderWidth, (canvasWidth / 8) + (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);

                innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);
                innerPath4.cubicTo(((canvasWidth * 4) / 5) - borderWidth, (canvasHeight / 8) + borderWidth, ((canvasWidth * 7) / 8) - (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);
                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);
                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);
                regions.add(cellRegion0);
                regions.add(centerRegion);
                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);
                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);
                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 9) {
                outerPath0.reset();
                outerPath0.moveTo(0, 0);

                outerPath0.lineTo(0, canvasHeight);
                outerPath0.lineTo(canvasWidth, canvasHeight);
                outerPath0.lineTo(canvasWidth, 0);
                outerPath0.lineTo(0, 0);
                outerPath0.close();

                innerPath0.reset();
                innerPath0.moveTo((borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), canvasHeight - (borderWidth));
                innerPath0.lineTo(canvasWidth - (borderWidth), (borderWidth));
                innerPath0.lineTo((borderWidth), (borderWidth));
                innerPath0.close();

                outerPath4.reset();
                // Square polygon with corners on the axes, a diamond; the 90-degree turn maps it
                // onto itself.
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8), 4, outerPath4);

                Matrix rotate = new Matrix();
                rotate.setRotate(90, (canvasWidth / 2), (canvasHeight / 2));
                outerPath4.transform(rotate);

                innerPath4.reset();
                addPolygonPath((canvasWidth / 2), (canvasHeight / 2), ((canvasWidth * 3) / 8) - borderWidth, 4, innerPath4);
                innerPath4.transform(rotate);
                innerPath0.computeBounds(cellBounds0, true);
                cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
                cellRegion0.setPath(innerPath0, cellRegion0);
                innerPath4.computeBounds(centerBounds, true);
                centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
                centerRegion.setPath(innerPath4, centerRegion);
                regions.add(cellRegion0);
                regions.add(centerRegion);
                if (needsFit) {
                    fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
                    fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
                    needsFit = false;
                }
                canvas.drawPath(innerPath0, paintCell0);
                Paint p = new Paint(patternPaint);
                p.setPathEffect(null);
                canvas.drawPath(outerPath4, p);

                canvas.drawPath(innerPath4, fillPaint);
                canvas.drawPath(innerPath4, paintCenter);

                drawFrameLayers();

                canvas.drawBitmap(overlayBitmap, 0, 0, null);
            } else if (layoutVariant == 10) {
                // Variants 10 to 12 follow the same two-photo pattern in helper methods.
                drawLayout2Style10(canvas);
            } else if (layoutVariant == 11) {
                drawLayout2Style11(canvas);
            } else if (layoutVariant == 12) {
                drawLayout2Style12(canvas);
            }
        } else if (photoCount == 3) {
            // Three photos: each variant splits the canvas into two cells with a center shape over
            // the split.
            if (layoutVariant == 4) {
                drawLayout3Style4(canvas);
            } else if (layoutVariant == 5) {
                drawLayout3Style5(canvas);
            } else if (layoutVariant == 6) {
                drawLayout3Style6(canvas);
            } else if (layoutVariant == 7) {
                drawLayout3Style7(canvas);
            } else if (layoutVariant == 8) {
                drawLayout3Style8(canvas);
            } else if (layoutVariant == 9) {
                drawLayout3Style9(canvas);
            } else if (layoutVariant == 10) {
                drawLayout3Style10(canvas);
            } else if (layoutVariant == 11) {
                drawLayout3Style11(canvas);
            } else if (layoutVariant == 12) {
                drawLayout3Style12(canvas);
            } else if (layoutVariant == 13) {
                drawLayout3Style13(canvas);
            }
        } else if (photoCount == 4) {
            // Four photos: each variant divides the canvas into four pieces with no overlap; the
            // center slot is one of them.
            if (layoutVariant == 12) {
                drawLayout4Style12(canvas);
            } else if (layoutVariant == 13) {
                drawLayout4Style13(canvas);
            } else if (layoutVariant == 14) {
                drawLayout4Style14(canvas);
            } else if (layoutVariant == 15) {
                drawLayout4Style15(canvas);
            }
        } else if (photoCount == 5) {
            // Five photos: four cells around a center shape that sits over them.
            if (layoutVariant == 5) {
                drawLayout5Style5(canvas);
            } else if (layoutVariant == 6) {
                drawLayout5Style6(canvas);
            } else if (layoutVariant == 7) {
                drawLayout5Style7(canvas);
            }
        }

        // Drawn after the layout so the preview floats above photos and overlay while a swap is
        // armed.
        if (swapPending) {
            // Semi-transparent preview of the long-pressed image following the finger.
            Bitmap bmp = bitmapsByIndex.get(selectedIndex);
            // Centers the bitmap on the finger; the scale below pivots on the same point so the
            // center stays under it.
            drawMatrix.setTranslate(touchX - bmp.getWidth() / 2, touchY - bmp.getHeight() / 2);
            // Preview is always half the canvas width on each side regardless of image shape: on
            // an 800 px canvas a 1000 by 500 image scales by 0.4 and 0.8 into 400 by 400.
            float scaleX = ((canvasWidth) / 2.0f) / bmp.getWidth();
            float scaleY = ((canvasWidth) / 2.0f) / bmp.getHeight();
            drawMatrix.postScale(scaleX, scaleY, touchX, touchY);
            canvas.drawBitmap(bmp, drawMatrix, overlayPaint);
        }

        // The highlight is stroked last so it stays visible over the preview.
        if (highlightVisible && highlightRect != null) {
            canvas.drawRect(highlightRect, borderPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Five photos: four quadrants meeting at the canvas center along quadratic curves, with the
     * two-lobed shape on top as the center slot.
     */
    private void drawLayout5Style7(Canvas c) {
        outerPath0.reset();
        outerPath0.moveTo((canvasWidth / 2), 0);
        // Shared edges reuse the same control points in both neighbouring pieces, for example
        // (5w/8, h/4) between the top quadrants, so the pieces meet along one curve without gaps.
        outerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), 0, (canvasHeight / 2));
        outerPath0.lineTo(0, 0);
        outerPath0.lineTo((canvasWidth / 2), 0);
        outerPath0.close();
        innerPath0.reset();

        // Inner paths step in half a border width from shared edges and a full width from canvas
        // edges, so neighbouring photos are one width apart just like the gap to the edge.
        innerPath0.moveTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);
        innerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), borderWidth, (canvasHeight / 2) - (borderWidth / 2));

        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.lineTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);
        innerPath0.close();
        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, (canvasHeight / 2));
        outerPath1.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath1.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2), 0);
        outerPath1.lineTo(canvasWidth, 0);

        outerPath1.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath1.close();

        innerPath1.reset();
        innerPath1.moveTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath1.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath1.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));

        innerPath1.close();
        outerPath2.reset();
        outerPath2.moveTo(0, (canvasHeight / 2));
        outerPath2.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath2.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2), canvasHeight);

        outerPath2.lineTo(0, canvasHeight);
        outerPath2.lineTo(0, (canvasHeight / 2));

        outerPath2.close();
        innerPath2.reset();
        innerPath2.moveTo(borderWidth, (canvasHeight / 2) + (borderWidth / 2));
        innerPath2.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), (canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));

        innerPath2.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath2.lineTo(borderWidth, canvasHeight - borderWidth);

        innerPath2.lineTo(borderWidth, (canvasHeight / 2) + borderWidth);
        innerPath2.close();
        outerPath3.reset();

        outerPath3.moveTo(canvasWidth, (canvasHeight / 2));
        outerPath3.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath3.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2), canvasHeight);
        outerPath3.lineTo(canvasWidth, canvasHeight);

        outerPath3.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath3.close();
        innerPath3.reset();

        innerPath3.moveTo(canvasWidth - borderWidth, (canvasHeight / 2) + borderWidth / 2);
        innerPath3.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) + borderWidth / 2);
        innerPath3.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2) + borderWidth / 2, canvasHeight - borderWidth);
        innerPath3.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath3.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) + borderWidth / 2);
        innerPath3.close();
        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));
        outerPath4.cubicTo((canvasWidth / 5), (canvasHeight / 8), (canvasWidth / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));
        outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));

        outerPath4.cubicTo(((canvasWidth * 4) / 5), (canvasHeight / 8), ((canvasWidth * 7) / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));
        innerPath4.reset();

        innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);
        innerPath4.cubicTo((canvasWidth / 5) + borderWidth, (canvasHeight / 8) + borderWidth, (canvasWidth / 8) + (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);
        innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);

        innerPath4.cubicTo(((canvasWidth * 4) / 5) - borderWidth, (canvasHeight / 8) + borderWidth, ((canvasWidth * 7) / 8) - (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);

        // Outer and inner paths are paired by position; drawPathLayers cuts each inner path out of
        // the overlay in this order, center last.
        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath2, outerPath3, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath2, innerPath3, innerPath4};

        // Five-photo hit regions come from outer paths, so a touch on a border still belongs to a
        // slot; the center region overlaps the quadrants and is tested first.
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);

        outerPath3.computeBounds(cellBounds3, true);
        cellRegion3.set((int) cellBounds3.left, (int) cellBounds3.top, (int) cellBounds3.right, (int) cellBounds3.bottom);
        cellRegion3.setPath(outerPath3, cellRegion3);

        outerPath4.computeBounds(centerBounds, true);

        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);
        regions.add(cellRegion3);
        regions.add(centerRegion);

        // Each fit pairs a slot's bounds with its own key and paint: key 4 with cell 3, down to
        // key 0 with the center.
        if (needsFit) {
            fitBitmapToRect(matrixCell3, cellBounds3, bitmapsByIndex.get(4), paintCell3);
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }
        // Quadrant photos are drawn first, then white and the center photo over them, so the
        // center covers the quadrants.
        c.drawPath(innerPath0, paintCell0);

        c.drawPath(innerPath1, paintCell1);

        c.drawPath(innerPath2, paintCell2);

        c.drawPath(innerPath3, paintCell3);

        c.drawPath(outerPath4, paintOutline);
        c.drawPath(innerPath4, paintCenter);

        // The overlay is rebuilt after all photos are drawn and composited on top, supplying every
        // border.
        drawPathLayers(pBorderPaths, pInnerPaths);
        c.drawBitmap(overlayBitmap, 0, 0, null);
    }

    // Fills the overlay with the pattern and clears each cell's inner path out of it.
    private void drawPathLayers(Path[] outerPaths, Path[] innerPaths) {
        // The fill paints the whole buffer with pattern and then, for each pair, repaints the
        // outer shape and clears its inner shape; a later pair's outer fill restores pattern over
        // an earlier hole, which is how the center ring appears over cells when the center comes
        // last.
        Paint clearPaint;
        // The center and cell 0 paints get the current corner effect here, matching the rounded
        // holes cut below; this draw has already used them, so they follow from the next frame.
        paintCenter.setPathEffect(cornerEffect);
        paintCell0.setPathEffect(cornerEffect);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setPathEffect(cornerEffect);
        // CLEAR sets covered pixels fully transparent, punching a hole in the overlay wherever a
        // photo should show.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        patternPaint.setPathEffect(cornerEffect);
        patternPaint.setStyle(Paint.Style.FILL);
        patternPaint.setShader(imageShader);
        // Wipes the previous frame's overlay; otherwise old holes and pattern would remain.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bufferCanvas.drawPaint(patternPaint);
        for (int i = 0; i < outerPaths.length; i++) {
            bufferCanvas.drawPath(outerPaths[i], patternPaint);
            bufferCanvas.drawPath(innerPaths[i], clearPaint);
        }
    }

    // Overlay for the two-photo layouts: the outer frame and the center shape with their inner parts cleared.
    private void drawFrameLayers() {
        // Two-photo overlay: pattern everywhere, the rounded frame hole for cell 0, then the ring
        // around the center shape with the center's hole cut without rounding.
        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setPathEffect(cornerEffect);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        patternPaint.setPathEffect(cornerEffect);
        patternPaint.setStyle(Paint.Style.FILL);
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bufferCanvas.drawPaint(patternPaint);
        bufferCanvas.drawPath(outerPath0, patternPaint);
        bufferCanvas.drawPath(innerPath0, clearPaint);
        // The center hole is cut with sharp corners to match the center photo, which onDraw draws
        // with a paint that has no corner effect for two photos.
        clearPaint.setPathEffect(null);
        bufferCanvas.drawPath(outerPath4, patternPaint);
        bufferCanvas.drawPath(innerPath4, clearPaint);
    }

    /**
     * Five photos: a pinwheel of four pieces around a center square spanning the middle third of
     * each axis, each piece with one slanted end.
     */
    private void drawLayout5Style6(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(canvasWidth, 0);

        outerPath0.lineTo((2 * canvasWidth / 3), (canvasHeight / 3));
        outerPath0.lineTo(0, (canvasHeight / 3));

        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);

        innerPath0.lineTo((2 * canvasWidth / 3) - (borderWidth / 2), (canvasHeight / 3) - (borderWidth / 2));
        innerPath0.lineTo(borderWidth, (canvasHeight / 3) - (borderWidth / 2));

        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();
        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, 0);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.lineTo((2 * canvasWidth / 3), (canvasHeight));
        outerPath1.lineTo((2 * canvasWidth / 3), (canvasHeight / 3));

        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.close();
        innerPath1.reset();
        // The right column starts 2.5 border widths down where its slanted edge meets the top
        // band, keeping the photos apart at that sharp corner.
        innerPath1.moveTo(canvasWidth - borderWidth, (5 * borderWidth / 2));
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.lineTo((2 * canvasWidth / 3) + (borderWidth / 2), canvasHeight - borderWidth);
        innerPath1.lineTo((2 * canvasWidth / 3) + (borderWidth / 2), (canvasHeight / 3));

        innerPath1.lineTo(canvasWidth - borderWidth, (5 * borderWidth / 2));
        innerPath1.close();
        outerPath2.reset();
        outerPath2.moveTo(0, (canvasHeight / 3));
        outerPath2.lineTo((canvasWidth / 3), (canvasHeight / 3));

        outerPath2.lineTo((canvasWidth / 3), (2 * canvasHeight / 3));
        outerPath2.lineTo(0, (canvasHeight));
        outerPath2.lineTo(0, (canvasHeight / 3));
        outerPath2.close();
        innerPath2.reset();
        innerPath2.moveTo(borderWidth, (canvasHeight / 3) + (borderWidth / 2));
        innerPath2.lineTo((canvasWidth / 3) - (borderWidth / 2), (canvasHeight / 3) + (borderWidth / 2));

        innerPath2.lineTo((canvasWidth / 3) - (borderWidth / 2), (2 * canvasHeight / 3));
        innerPath2.lineTo(borderWidth, (canvasHeight) - (2 * borderWidth));
        innerPath2.lineTo(borderWidth, (canvasHeight / 3) + (borderWidth / 2));

        innerPath2.close();
        outerPath3.reset();
        outerPath3.moveTo(0, (canvasHeight));
        outerPath3.lineTo((canvasWidth / 3), (2 * canvasHeight / 3));

        outerPath3.lineTo((2 * canvasWidth / 3), (2 * canvasHeight / 3));
        outerPath3.lineTo((2 * canvasWidth / 3), (canvasHeight));

        outerPath3.lineTo(0, (canvasHeight));
        outerPath3.close();
        innerPath3.reset();
        innerPath3.moveTo((3 * borderWidth / 2), canvasHeight - borderWidth);
        innerPath3.lineTo((canvasWidth / 3) + (borderWidth / 2), (2 * canvasHeight / 3) + (borderWidth / 2));
        innerPath3.lineTo((2 * canvasWidth / 3) - (borderWidth / 2), (2 * canvasHeight / 3) + (borderWidth / 2));
        innerPath3.lineTo((2 * canvasWidth / 3) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath3.lineTo((3 * borderWidth / 2), canvasHeight - borderWidth);
        innerPath3.close();
        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 3), (canvasHeight / 3));
        outerPath4.lineTo((2 * canvasWidth / 3), (canvasHeight / 3));

        outerPath4.lineTo((2 * canvasWidth / 3), (2 * canvasHeight / 3));
        outerPath4.lineTo((canvasWidth / 3), (2 * canvasHeight / 3));
        outerPath4.lineTo((canvasWidth / 3), (canvasHeight / 3));
        outerPath4.close();
        innerPath4.reset();
        innerPath4.moveTo((canvasWidth / 3) + (borderWidth / 2), (canvasHeight / 3) + (borderWidth / 2));

        innerPath4.lineTo((2 * canvasWidth / 3) - (borderWidth / 2), (canvasHeight / 3) + (borderWidth / 2));
        innerPath4.lineTo((2 * canvasWidth / 3) - (borderWidth / 2), (2 * canvasHeight / 3) - (borderWidth / 2));
        innerPath4.lineTo((canvasWidth / 3) + (borderWidth / 2), (2 * canvasHeight / 3) - (borderWidth / 2));
        innerPath4.lineTo((canvasWidth / 3) + (borderWidth / 2), (canvasHeight / 3) + (borderWidth / 2));
        innerPath4.close();
        // Regions come from outer paths, the center first here, while the regions list order still
        // puts the center last.
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);
        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath2.computeBounds(cellBounds2, true);

        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);
        outerPath3.computeBounds(cellBounds3, true);
        cellRegion3.set((int) cellBounds3.left, (int) cellBounds3.top, (int) cellBounds3.right, (int) cellBounds3.bottom);
        cellRegion3.setPath(outerPath3, cellRegion3);
        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath2, outerPath3, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath2, innerPath3, innerPath4};

        canvas.drawPath(innerPath0, paintCell0);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);
        regions.add(cellRegion3);
        regions.add(centerRegion);
        if (needsFit) {
            fitBitmapToRect(matrixCell3, cellBounds3, bitmapsByIndex.get(4), paintCell3);
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        // Photos in slot order, then the white layer and center photo so the center covers the
        // inner corners of its neighbours.
        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(innerPath2, paintCell2);

        canvas.drawPath(innerPath3, paintCell3);

        canvas.drawPath(outerPath4, paintOutline);
        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Five photos: four circles of radius w/5 near the corners and a smaller one of radius w/7 in
     * the middle as the center slot.
     */
    private void drawLayout5Style5(Canvas c) {
        Matrix rotate = new Matrix();
        rotate.setRotate(180, (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.reset();

        // Circle centers use w/4 for both coordinates; the bottom pair comes from turning the top
        // pair half a turn about the canvas center, putting them at (3w/4, h - w/4) and (w/4, h -
        // w/4).
        outerPath0.addCircle((canvasWidth / 4), (canvasWidth / 4), (canvasWidth / 5), Path.Direction.CW);
        outerPath0.close();
        innerPath0.reset();
        innerPath0.addCircle((canvasWidth / 4), (canvasWidth / 4), (canvasWidth / 5) - borderWidth, Path.Direction.CW);
        innerPath0.close();
        outerPath1.reset();
        outerPath1.addCircle((canvasWidth / 2) + (canvasWidth / 4), (canvasWidth / 4), (canvasWidth / 5), Path.Direction.CW);
        outerPath1.close();
        innerPath1.reset();

        innerPath1.addCircle((canvasWidth / 2) + (canvasWidth / 4), (canvasWidth / 4), (canvasWidth / 5) - borderWidth, Path.Direction.CW);
        innerPath1.close();

        outerPath2.reset();
        outerPath2.addPath(outerPath0, rotate);
        innerPath2.reset();

        innerPath2.addPath(innerPath0, rotate);
        outerPath3.reset();

        outerPath3.addPath(outerPath1, rotate);
        innerPath3.reset();

        innerPath3.addPath(innerPath1, rotate);
        outerPath4.reset();
        // The center circle's vertical position is also taken from the width, so it is centered on
        // the canvas only when width equals height.
        outerPath4.addCircle((canvasWidth / 2), (canvasWidth / 2), (canvasWidth / 7), Path.Direction.CW);
        outerPath4.close();
        innerPath4.reset();
        innerPath4.addCircle((canvasWidth / 2), (canvasWidth / 2), (canvasWidth / 7) - borderWidth, Path.Direction.CW);
        innerPath4.close();

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath2, outerPath3, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath2, innerPath3, innerPath4};
        // Each region is its circle's fill, so touches between circles hit no slot.
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);

        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);
        outerPath3.computeBounds(cellBounds3, true);
        cellRegion3.set((int) cellBounds3.left, (int) cellBounds3.top, (int) cellBounds3.right, (int) cellBounds3.bottom);
        cellRegion3.setPath(outerPath3, cellRegion3);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);
        regions.add(cellRegion3);
        regions.add(centerRegion);
        if (needsFit) {
            fitBitmapToRect(matrixCell3, cellBounds3, bitmapsByIndex.get(4), paintCell3);
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }
        c.drawPath(innerPath0, paintCell0);
        c.drawPath(innerPath1, paintCell1);
        c.drawPath(innerPath2, paintCell2);
        c.drawPath(innerPath3, paintCell3);

        c.drawPath(outerPath4, paintOutline);

        c.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);

        c.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Highlights the inner-path bounds of the first slot under the event, center first; a touch
     * outside every region leaves the previous rectangle unchanged.
     */
    private void updateHighlightRect(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (centerRegion.contains(x, y)) {
            RectF bounds = new RectF();
            innerPath4.computeBounds(bounds, true);
            highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        } else if (cellRegion0.contains(x, y)) {
            RectF bounds = new RectF();
            innerPath0.computeBounds(bounds, true);
            highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        } else if (cellRegion1.contains(x, y)) {
            RectF bounds = new RectF();
            innerPath1.computeBounds(bounds, true);
            highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        } else if (cellRegion2.contains(x, y)) {
            RectF bounds = new RectF();
            innerPath2.computeBounds(bounds, true);
            highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        } else if (cellRegion3.contains(x, y)) {
            RectF bounds = new RectF();
            innerPath3.computeBounds(bounds, true);
            highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        }
    }

    // Swaps the long-pressed cell's image and shader matrix with those of the cell under the event.
    private void swapTouchedPatterns(MotionEvent event) {
        // Cleared before anything else so that, even when the drop hits no slot, the armed swap
        // ends here.
        swapPending = false;
        targetPaint = null;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Drop target lookup uses the same center-first order and per-count slots as the long
        // press.
        switch (photoCount) {
            case 2:
                if (centerRegion.contains(x, y)) {
                    targetPaint = paintCenter;
                    swapIndex = 0;
                    lastSelectedIndex = 0;
                } else if (cellRegion0.contains(x, y)) {
                    targetPaint = paintCell0;
                    swapIndex = 1;
                    lastSelectedIndex = 1;
                }
                break;
            case 3:
                if (centerRegion.contains(x, y)) {
                    targetPaint = paintCenter;
                    swapIndex = 0;
                    lastSelectedIndex = 0;
                } else if (cellRegion0.contains(x, y)) {
                    targetPaint = paintCell0;
                    swapIndex = 1;
                    lastSelectedIndex = 1;
                } else if (cellRegion1.contains(x, y)) {
                    targetPaint = paintCell1;
                    swapIndex = 2;
                    lastSelectedIndex = 2;
                }
                break;
            case 4:
                if (centerRegion.contains(x, y)) {
                    targetPaint = paintCenter;
                    swapIndex = 0;
                    lastSelectedIndex = 0;
                } else if (cellRegion0.contains(x, y)) {
                    targetPaint = paintCell0;
                    swapIndex = 1;
                    lastSelectedIndex = 1;
                } else if (cellRegion1.contains(x, y)) {
                    targetPaint = paintCell1;
                    swapIndex = 2;
                    lastSelectedIndex = 2;
                } else if (cellRegion2.contains(x, y)) {
                    targetPaint = paintCell2;
                    swapIndex = 3;
                    lastSelectedIndex = 3;
                }
                break;
            case 5:
                if (centerRegion.contains(x, y)) {
                    targetPaint = paintCenter;
                    swapIndex = 0;
                    lastSelectedIndex = 0;
                } else if (cellRegion0.contains(x, y)) {
                    targetPaint = paintCell0;
                    swapIndex = 1;
                    lastSelectedIndex = 1;
                } else if (cellRegion1.contains(x, y)) {
                    targetPaint = paintCell1;
                    lastSelectedIndex = 2;
                    swapIndex = 2;
                } else if (cellRegion2.contains(x, y)) {
                    targetPaint = paintCell2;
                    swapIndex = 3;
                    lastSelectedIndex = 3;
                } else if (cellRegion3.contains(x, y)) {
                    targetPaint = paintCell3;
                    swapIndex = 4;
                    lastSelectedIndex = 4;
                }
                break;
        }
        // Only two slots that both carry images are exchanged; a drop outside every slot or onto
        // an empty one changes nothing.
        Paint pending = pendingPaint;
        Paint target = targetPaint;
        if (pending != null && pending.getShader() != null && target != null && target.getShader() != null) {
            BitmapShader pendingShader = (BitmapShader) pending.getShader();
            Matrix pendingMatrix = new Matrix();
            pending.getShader().getLocalMatrix(pendingMatrix);
            Matrix targetMatrix = new Matrix();
            target.getShader().getLocalMatrix(targetMatrix);
            // Each shader moves to the other paint together with the local matrix it already had.
            pending.setShader(target.getShader());
            pending.getShader().setLocalMatrix(targetMatrix);
            target.setShader(pendingShader);
            target.getShader().setLocalMatrix(pendingMatrix);
            // Exchanging the map entries keeps each paint's shader and its map bitmap the same
            // image, which fitBitmapToRect relies on; with selected 0 and swap 2, key 0 receives
            // the old key-2 bitmap and key 2 the old key-0 one, and dropping onto the same slot
            // leaves the map as it was.
            Bitmap pendingBitmap = bitmapsByIndex.remove(selectedIndex);
            bitmapsByIndex.put(selectedIndex, bitmapsByIndex.remove(swapIndex));
            bitmapsByIndex.put(swapIndex, pendingBitmap);
            // Forces a cover-fit of every slot on the next draw, since a swapped image keeps the
            // transform sized for its old slot.
            needsFit = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        if (gesturesEnabled) {
            isTouching = true;
            touchX = event.getX();
            touchY = event.getY();
            // Masking strips the pointer index bits so multi-touch down and up events match the
            // plain action constants.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    highlightVisible = true;
                    downX = event.getX();
                    downY = event.getY();

                    // A swap armed by an earlier long press completes on the next down; normally
                    // the up event of the long press itself completes it first.
                    if (swapPending) {
                        swapTouchedPatterns(event);
                    }
                    // Loads the touched slot's persisted matrix as the working matrix and records
                    // its bounds as the rotation pivot; a down outside every slot keeps the
                    // previous working matrix.
                    switch (photoCount) {
                        case 2:
                            if (centerRegion.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCenter);
                                centerRegion.getBounds(boundsRect);
                            } else if (cellRegion0.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell0);
                                cellRegion0.getBounds(boundsRect);
                            }
                            break;
                        case 3:
                            if (centerRegion.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCenter);
                                centerRegion.getBounds(boundsRect);
                            } else if (cellRegion0.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell0);
                                cellRegion0.getBounds(boundsRect);
                            } else if (cellRegion1.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell1);
                                cellRegion1.getBounds(boundsRect);
                            }
                            break;
                        case 4:
                            if (centerRegion.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCenter);
                                centerRegion.getBounds(boundsRect);
                            } else if (cellRegion0.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell0);
                                cellRegion0.getBounds(boundsRect);
                            } else if (cellRegion1.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell1);
                                cellRegion1.getBounds(boundsRect);
                            } else if (cellRegion2.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell2);
                                cellRegion2.getBounds(boundsRect);
                            }
                            break;
                        case 5:
                            if (centerRegion.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCenter);
                                centerRegion.getBounds(boundsRect);
                            } else if (cellRegion0.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell0);
                                cellRegion0.getBounds(boundsRect);
                            } else if (cellRegion1.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell1);
                                cellRegion1.getBounds(boundsRect);
                            } else if (cellRegion2.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell2);
                                cellRegion2.getBounds(boundsRect);
                            } else if (cellRegion3.contains((int) downX, (int) downY)) {
                                currentMatrix.set(matrixCell3);
                                cellRegion3.getBounds(boundsRect);
                            }
                            break;
                    }
                    // Both drag and pinch measure from this baseline.
                    startMatrix.set(currentMatrix);
                    lastTouchPoint.set(event.getX(), event.getY());

                    touchMode = modeDrag;
                    updateHighlightRect(event);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // One finger: the total offset since the down is added to the baseline, for
                    // example a down at (100, 200) and a move to (130, 180) translate by (30,
                    // -20). Armed swaps leave the image still so only the preview moves.
                    if (touchMode == modeDrag) {
                        if (!swapPending) {
                            currentMatrix.set(startMatrix);
                            currentMatrix.postTranslate(event.getX() - lastTouchPoint.x, event.getY() - lastTouchPoint.y);
                        }
                    } else if (touchMode == modeZoom) {
                        float newSpan = getPointerDistance(event);

                        // Below 10 px the spread is too small for a stable ratio, so the scale
                        // step is skipped.
                        if (newSpan > 10.0f) {
                            currentMatrix.set(startMatrix);
                            // Ratio of the current to the starting spread: fingers moving from 200
                            // px to 300 px apart scale the baseline by 1.5 about their starting
                            // midpoint.
                            float scaleDelta = newSpan / initialSpan;
                            currentMatrix.postScale(scaleDelta, scaleDelta, zoomCenter.x, zoomCenter.y);
                        }

                        // Rotation goes on after the scale and pivots on the touched region's
                        // center, not the finger midpoint.
                        if (pointerCoords != null) {
                            currentAngle = getRotationAngle(event);
                            float rotationDelta = currentAngle - initialAngle;
                            currentMatrix.postRotate(rotationDelta, boundsRect.exactCenterX(), boundsRect.exactCenterY());
                        }
                    }
                }
                break;
                // Lifting the finger hides the highlight; an armed swap completes over the slot
                // where the finger left the screen.
                case MotionEvent.ACTION_UP:
                    highlightVisible = false;
                    if (swapPending) {
                        swapTouchedPatterns(event);
                    }
                    break;
                // A second finger starts a pinch from the current transform, provided the fingers
                // are more than 10 px apart.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    initialSpan = getPointerDistance(event);
                    if (initialSpan > 10.0f) {
                        startMatrix.set(currentMatrix);
                        zoomCenter.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        touchMode = modeZoom;
                    }

                    // Records both positions, which also signals the move handler to apply
                    // rotation.
                    pointerCoords = new float[4];
                    pointerCoords[0] = event.getX(0);
                    pointerCoords[1] = event.getX(1);
                    pointerCoords[2] = event.getY(0);
                    pointerCoords[3] = event.getY(1);
                    initialAngle = getRotationAngle(event);
                }
                break;
                // Any pointer leaving ends both pinch and drag; the remaining finger does nothing
                // until a new down.
                case MotionEvent.ACTION_POINTER_UP: {
                    pointerCoords = null;
                    touchMode = modeNone;
                }
                break;
            }

            // Writes the working matrix back into the slot under the down point, center first;
            // onDraw picks it up on the redraw requested below.
            switch (photoCount) {
                case 2:
                    if (centerRegion.contains((int) downX, (int) downY)) {
                        matrixCenter.set(currentMatrix);
                    } else if (cellRegion0.contains((int) downX, (int) downY)) {
                        matrixCell0.set(currentMatrix);
                    }
                    break;
                case 3:
                    if (centerRegion.contains((int) downX, (int) downY)) {
                        matrixCenter.set(currentMatrix);
                    } else if (cellRegion0.contains((int) downX, (int) downY)) {
                        matrixCell0.set(currentMatrix);
                    } else if (cellRegion1.contains((int) downX, (int) downY)) {
                        matrixCell1.set(currentMatrix);
                    }
                    break;
                case 4:
                    if (centerRegion.contains((int) downX, (int) downY)) {
                        matrixCenter.set(currentMatrix);
                    } else if (cellRegion0.contains((int) downX, (int) downY)) {
                        matrixCell0.set(currentMatrix);
                    } else if (cellRegion1.contains((int) downX, (int) downY)) {
                        matrixCell1.set(currentMatrix);
                    } else if (cellRegion2.contains((int) downX, (int) downY)) {
                        matrixCell2.set(currentMatrix);
                    }
                    break;
                case 5:
                    if (centerRegion.contains((int) downX, (int) downY)) {
                        matrixCenter.set(currentMatrix);
                    } else if (cellRegion0.contains((int) downX, (int) downY)) {
                        matrixCell0.set(currentMatrix);
                    } else if (cellRegion1.contains((int) downX, (int) downY)) {
                        matrixCell1.set(currentMatrix);
                    } else if (cellRegion2.contains((int) downX, (int) downY)) {
                        matrixCell2.set(currentMatrix);
                    } else if (cellRegion3.contains((int) downX, (int) downY)) {
                        matrixCell3.set(currentMatrix);
                    }
                    break;
            }
            invalidate();
            // Runs after the matrices are written so a double tap's fit stays in currentMatrix and
            // is written back on the next event.
            gestureDetector.onTouchEvent(event);

            // After a long press the highlight tracks the slot under the finger, showing where the
            // drop would land.
            if (swapPending) {
                updateHighlightRect(event);
            }
            consumed = true;
        } else {
            // With gestures off, no swap or highlight may be left armed from earlier touches.
            swapPending = false;
            highlightVisible = false;
        }
        return consumed;
    }

    // Scales the bitmap to cover the rect (center-crop) and applies it to the paint's shader.
    private static void fitBitmapToRect(Matrix matrix, RectF rect, Bitmap bmp, Paint paint) {
        matrix.setTranslate(rect.left, rect.top);
        float scaleX = (rect.width()) / bmp.getWidth();
        float scaleY = (rect.height() / bmp.getHeight());
        new StringBuilder("setFit() -> ").append(rect).append("\nbitmap dim: ").append(bmp.getWidth()).append("*").append(bmp.getHeight());
        float scale = scaleX;
        if (!(scaleX > scaleY))
            scale = scaleY;
        matrix.postScale(scale, scale, rect.left, rect.top);
        // The shader receives the new transform at once, and the matrix object keeps it for the
        // following draws.
        paint.getShader().setLocalMatrix(matrix);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        canvasWidth = w;
        canvasHeight = h;

        // Translation accumulates on every size change and the zero rotation leaves the matrix as
        // it is; the two layouts that use this matrix reset it before drawing.
        transformMatrix.postTranslate(canvasWidth / 4, canvasHeight / 4);
        transformMatrix.postRotate(0, canvasWidth / 2, canvasHeight / 2);
        overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(overlayBitmap);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Star with pointCount outer points of radius size/2 and inner points at half that radius,
     * offset by half a step, drawn in a box whose top-left corner is at the origin; callers
     * translate it into place.
     */
    private static void addStarPath(float size, int pointCount, Path target) {
        float outerRadius = size / 2;
        float innerRadius = outerRadius / 2;
        float angleStep = (float) Math.toRadians(360f / pointCount);
        float angleOffset = angleStep / 2;
        // Even-odd filling decides what counts as inside for the fill and the hit region.
        target.setFillType(Path.FillType.EVEN_ODD);

        target.moveTo(size, outerRadius);
        // Steps by the angle increment from the first outer point round to a full turn, adding an
        // outer point and then an inner point at each step.
        for (double angle = 0; angle <= (float) (Math.PI * 2); angle += angleStep) {
            target.lineTo((float) (outerRadius + outerRadius * Math.cos(angle)), (float) (outerRadius + outerRadius * Math.sin(angle)));
            target.lineTo((float) (outerRadius + innerRadius * Math.cos(angle + angleOffset)), (float) (outerRadius + innerRadius * Math.sin(angle + angleOffset)));
        }
    }

    // Copies the bitmap onto a transparent one pixel margin and recycles the source (not one of the picked photos);
    // without the memory for the margin, the source itself.
    private static Bitmap addBorder(Bitmap src) {
        Bitmap out = null;
        try {
            // The extra two pixels give a one-pixel margin on every side; a new ARGB_8888 bitmap
            // starts transparent.
            out = Bitmap.createBitmap(src.getWidth() + 2, src.getHeight() + 2, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(out);
            c.drawColor(Color.TRANSPARENT);
            c.drawBitmap(src, 1, 1, null);
        } catch (OutOfMemoryError error) {
            out = src;
            src = null;
        } finally {
            // The shared input photos must stay alive, so a source found in the shared array is
            // never recycled.
            if (Arrays.asList(CollageActivity.bitmaps).contains(src)) {
                src = null;
            }
            if (src != null && !src.isRecycled()) {
                src.recycle();
                src = null;
            }
            if (src != null && !src.isRecycled()) {
                src.recycle();
            }
        }
        return out;
    }

    /**
     * A solid color becomes a canvas-sized pattern bitmap, so the draw path always has a bitmap to
     * tile; hasImage reports whether creating it succeeded.
     */
    public final void setPatternPaintColor(int color) {
        if (patternPaint == null) {
            patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // The old pattern shader is dropped so the color is what gets rendered into the new
        // bitmap.
        patternPaint.setShader(null);
        patternPaint.setColor(color);
        fallbackColor = color;
        resultBitmap = createBitmapFromPaint(patternPaint);
        hasImage = resultBitmap != null;
        postInvalidate();
    }

    /**
     * Regular polygon around (cx, cy) with its first vertex at angle 0, straight right; with
     * radius 300 around (400, 400), a hexagon starts at (700, 400).
     */
    private static void addPolygonPath(float cx, float cy, float radius, int sides, Path target) {
        double angleStep = (Math.PI * 2) / sides;
        double startAngle = 0;
        target.moveTo((float) (cx + radius * Math.cos(startAngle)), (float) (cy + radius * Math.sin(startAngle)));
        for (int i = 1; i < sides; i++) {
            target.lineTo((float) (cx + radius * Math.cos(i * angleStep)), (float) (cy + radius * Math.sin(i * angleStep)));
        }
        target.close();
    }

    /**
     * Renders the drawable as a linear gradient over a canvas-sized bitmap; any failure is printed
     * and yields null.
     */
    public final Bitmap createBitmapFromDrawable(GradientDrawable drawable) {
        Bitmap bmp = null;
        try {
            drawable.setBounds(new Rect(0, 0, canvasWidth, canvasHeight));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            drawable.draw(c);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bmp;
    }

    /**
     * Four photos in a 2 by 2 grid of circles of radius w/4: the center slot at the top right,
     * cell 0 at the top left, and cells 1 and 2 made by turning those two half a turn about the
     * canvas center.
     */
    private void drawLayout4Style15(Canvas canvas) {
        Matrix rotate = new Matrix();
        rotate.setRotate(180, (canvasWidth / 2), (canvasHeight / 2));
        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
        outerPath4.addCircle((canvasWidth / 2) + (canvasWidth / 4), (canvasHeight / 4), (canvasWidth / 4), Path.Direction.CW);

        outerPath4.close();
        innerPath4.reset();
        innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);

        innerPath4.addCircle((canvasWidth / 2) + (canvasWidth / 4), (canvasHeight / 4), (canvasWidth / 4) - borderWidth, Path.Direction.CW);

        innerPath4.close();
        outerPath0.reset();
        outerPath0.moveTo((canvasWidth / 4), (canvasHeight / 4));

        outerPath0.addCircle((canvasWidth / 4), (canvasHeight / 4), (canvasWidth / 4), Path.Direction.CW);
        outerPath0.close();
        innerPath0.reset();
        innerPath0.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);

        innerPath0.addCircle((canvasWidth / 4), (canvasHeight / 4), (canvasWidth / 4) - borderWidth, Path.Direction.CW);

        innerPath0.close();
        outerPath1.reset();

        // Half a turn about the canvas center carries the circle at (3w/4, h/4) to (w/4, 3h/4).
        outerPath1.addPath(outerPath4, rotate);
        innerPath1.reset();

        innerPath1.addPath(innerPath4, rotate);
        outerPath2.reset();

        outerPath2.addPath(outerPath0, rotate);

        innerPath2.reset();
        innerPath2.addPath(innerPath0, rotate);
        // Slot order here starts with the center slot, matching the key 0 to 3 pairing; since the
        // pieces do not overlap, the order of cut-outs does not change the overlay.
        Path[] pBorderPaths = new Path[]{outerPath4, outerPath0, outerPath1, outerPath2};
        Path[] pInnerPaths = new Path[]{innerPath4, innerPath0, innerPath1, innerPath2};
        // Clearing first has no effect on the result, because set replaces the region entirely.
        centerRegion.setEmpty();
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);

        regions.add(centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);

        if (needsFit) {
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);

            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        // The four photos do not overlap, so they can be drawn in any order before the overlay.
        canvas.drawPath(innerPath4, paintCenter);

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(innerPath2, paintCell2);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Four photos in quadrants meeting at the canvas center, each shared edge bending once, for
     * example through (7w/16, h/4) between the top two; the center slot is the top-left piece.
     */
    private void drawLayout4Style14(Canvas canvas) {
        outerPath4.reset();

        outerPath4.moveTo(0, 0);
        outerPath4.lineTo((canvasWidth / 2), 0);

        outerPath4.lineTo((7 * canvasWidth / 16), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth / 2), (canvasHeight / 2));

        outerPath4.lineTo(canvasWidth / 4, (9 * canvasHeight / 16));
        outerPath4.lineTo(0, (canvasHeight / 2));
        outerPath4.lineTo(0, 0);
        outerPath4.close();

        innerPath4.reset();
        innerPath4.moveTo(borderWidth, borderWidth);
        // The inner top-left piece stops half a border width short of the shared edges, and its
        // neighbour starts half a width past them.
        innerPath4.lineTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);

        innerPath4.lineTo((7 * canvasWidth / 16) - (borderWidth / 2), (canvasHeight / 4));
        innerPath4.lineTo((canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));

        innerPath4.lineTo(canvasWidth / 4, (9 * canvasHeight / 16) - (borderWidth / 2));
        innerPath4.lineTo(borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath4.close();
        outerPath0.reset();

        outerPath0.moveTo((canvasWidth / 2), 0);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(canvasWidth, (canvasHeight / 2));

        outerPath0.lineTo((3 * canvasWidth / 4), (7 * canvasHeight / 16));
        outerPath0.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath0.lineTo((7 * canvasWidth / 16), (canvasHeight / 4));
        outerPath0.lineTo((canvasWidth / 2), 0);
        outerPath0.close();

        innerPath0.reset();
        innerPath0.moveTo((canvasWidth / 2) + (borderWidth / 2), borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));

        innerPath0.lineTo((3 * canvasWidth / 4), (7 * canvasHeight / 16) - (borderWidth / 2));
        innerPath0.lineTo((canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.lineTo((7 * canvasWidth / 16) + (borderWidth / 2), (canvasHeight / 4));
        innerPath0.lineTo((canvasWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath0.close();
        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, (canvasHeight / 2));
        outerPath1.lineTo(canvasWidth, canvasHeight);
        outerPath1.lineTo((canvasWidth / 2), canvasHeight);
        outerPath1.lineTo((9 * canvasWidth / 16), (3 * canvasHeight / 4));
        outerPath1.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath1.lineTo((3 * canvasWidth / 4), (7 * canvasHeight / 16));
        outerPath1.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath1.close();
        innerPath1.reset();
        innerPath1.moveTo(canvasWidth - borderWidth, (canvasHeight / 2) + (borderWidth / 2));
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.lineTo((canvasWidth / 2) + (borderWidth / 2), canvasHeight - borderWidth);
        innerPath1.lineTo((9 * canvasWidth / 16) + (borderWidth / 2), (3 * canvasHeight / 4));
        innerPath1.lineTo((canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));
        innerPath1.lineTo((3 * canvasWidth / 4), (7 * canvasHeight / 16) + (borderWidth / 2));
        innerPath1.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) + (borderWidth / 2));
        innerPath1.close();
        outerPath2.reset();

        outerPath2.moveTo((canvasWidth / 2), canvasHeight);
        outerPath2.lineTo(0, canvasHeight);
        outerPath2.lineTo(0, (canvasHeight / 2));

        outerPath2.lineTo((canvasWidth / 4), (9 * canvasHeight / 16));
        outerPath2.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath2.lineTo((9 * canvasWidth / 16), (3 * canvasHeight / 4));
        outerPath2.lineTo((canvasWidth / 2), canvasHeight);
        outerPath2.close();
        innerPath2.reset();
        innerPath2.moveTo((canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath2.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath2.lineTo(borderWidth, (canvasHeight / 2) + (borderWidth / 2));

        innerPath2.lineTo((canvasWidth / 4), (9 * canvasHeight / 16) + (borderWidth / 2));
        innerPath2.lineTo((canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));
        innerPath2.lineTo((9 * canvasWidth / 16) - (borderWidth / 2), (3 * canvasHeight / 4));
        innerPath2.lineTo((canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath2.close();
        Path[] pBorderPaths = new Path[]{outerPath4, outerPath0, outerPath1, outerPath2};
        Path[] pInnerPaths = new Path[]{innerPath4, innerPath0, innerPath1, innerPath2};

        centerRegion.setEmpty();
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);

        regions.add(centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);

        if (needsFit) {
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);

            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath4, paintCenter);

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(innerPath2, paintCell2);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Four photos in a pinwheel: spokes from the canvas center to (3w/4, 0), (w, 3h/4), (w/4, h)
     * and (0, h/4) cut it into four pieces, the center slot being the top one.
     */
    private void drawLayout4Style13(Canvas canvas) {
        outerPath4.reset();

        outerPath4.moveTo(0, 0);
        outerPath4.lineTo((3 * canvasWidth / 4), 0);

        outerPath4.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath4.lineTo(0, (canvasHeight / 4));
        outerPath4.lineTo(0, 0);
        outerPath4.close();

        innerPath4.reset();
        innerPath4.moveTo(borderWidth, borderWidth);
        innerPath4.lineTo((3 * canvasWidth / 4) - (borderWidth / 2), borderWidth);

        innerPath4.lineTo((canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath4.lineTo(borderWidth, (canvasHeight / 4) - (borderWidth / 2));
        innerPath4.lineTo(borderWidth, borderWidth);
        innerPath4.close();
        outerPath0.reset();

        outerPath0.moveTo((3 * canvasWidth / 4), 0);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(canvasWidth, (3 * canvasHeight / 4));

        outerPath0.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath0.lineTo((3 * canvasWidth / 4), 0);
        outerPath0.close();
        innerPath0.reset();
        innerPath0.moveTo((3 * canvasWidth / 4) + (borderWidth / 2), borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, (3 * canvasHeight / 4) - (borderWidth / 2));

        innerPath0.lineTo((canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));

        innerPath0.lineTo((3 * canvasWidth / 4) + (borderWidth / 2), borderWidth);
        innerPath0.close();
        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, (3 * canvasHeight / 4));
        outerPath1.lineTo(canvasWidth, canvasHeight);
        outerPath1.lineTo((canvasWidth / 4), canvasHeight);

        outerPath1.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath1.lineTo(canvasWidth, (3 * canvasHeight / 4));
        outerPath1.close();
        innerPath1.reset();

        innerPath1.moveTo(canvasWidth - borderWidth, (3 * canvasHeight / 4) + (borderWidth / 2));
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.lineTo((canvasWidth / 4) + (borderWidth / 2), canvasHeight - borderWidth);

        innerPath1.lineTo((canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));

        innerPath1.lineTo(canvasWidth - borderWidth, (3 * canvasHeight / 4) + (borderWidth / 2));
        innerPath1.close();
        outerPath2.reset();

        outerPath2.moveTo((canvasWidth / 4), canvasHeight);
        outerPath2.lineTo(0, canvasHeight);
        outerPath2.lineTo(0, (canvasHeight / 4));
        outerPath2.lineTo((canvasWidth / 2), (canvasHeight / 2));
        outerPath2.lineTo((canvasWidth / 4), canvasHeight);
        outerPath2.close();
        innerPath2.reset();
        innerPath2.moveTo((canvasWidth / 4) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath2.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath2.lineTo(borderWidth, (canvasHeight / 4) + (borderWidth / 2));

        innerPath2.lineTo((canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));
        innerPath2.lineTo((canvasWidth / 4) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath2.close();

        Path[] pBorderPaths = new Path[]{outerPath4, outerPath0, outerPath1, outerPath2};
        Path[] pInnerPaths = new Path[]{innerPath4, innerPath0, innerPath1, innerPath2};

        centerRegion.setEmpty();
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);

        regions.add(centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);

        if (needsFit) {
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);

            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath4, paintCenter);

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(innerPath2, paintCell2);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Four photos in quadrants meeting at the canvas center along quadratic curves, the center
     * slot top left; neighbours share control points so their edges coincide.
     */
    private void drawLayout4Style12(Canvas canvas) {
        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 2), 0);
        outerPath4.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2), (canvasHeight / 2));
        outerPath4.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), 0, (canvasHeight / 2));
        outerPath4.lineTo(0, 0);
        outerPath4.lineTo((canvasWidth / 2), 0);
        outerPath4.close();
        innerPath4.reset();

        innerPath4.moveTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);
        innerPath4.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath4.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), borderWidth, (canvasHeight / 2) - (borderWidth / 2));

        innerPath4.lineTo(borderWidth, borderWidth);
        innerPath4.lineTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);
        innerPath4.close();
        outerPath0.reset();

        outerPath0.moveTo(canvasWidth, (canvasHeight / 2));
        outerPath0.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2), 0);
        outerPath0.lineTo(canvasWidth, 0);

        outerPath0.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath0.close();
        innerPath0.reset();
        innerPath0.moveTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));

        innerPath0.close();
        outerPath1.reset();
        outerPath1.moveTo(0, (canvasHeight / 2));
        outerPath1.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath1.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2), canvasHeight);

        outerPath1.lineTo(0, canvasHeight);
        outerPath1.lineTo(0, (canvasHeight / 2));

        outerPath1.close();
        innerPath1.reset();
        innerPath1.moveTo(borderWidth, (canvasHeight / 2) + (borderWidth / 2));
        innerPath1.quadTo((canvasWidth / 4), (3 * canvasHeight / 8), (canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) + (borderWidth / 2));

        innerPath1.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath1.lineTo(borderWidth, canvasHeight - borderWidth);

        innerPath1.lineTo(borderWidth, (canvasHeight / 2) + borderWidth);
        innerPath1.close();
        outerPath2.reset();

        outerPath2.moveTo(canvasWidth, (canvasHeight / 2));
        outerPath2.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2), (canvasHeight / 2));
        outerPath2.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2), canvasHeight);
        outerPath2.lineTo(canvasWidth, canvasHeight);

        outerPath2.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath2.close();
        innerPath2.reset();

        innerPath2.moveTo(canvasWidth - borderWidth, (canvasHeight / 2) + borderWidth / 2);
        innerPath2.quadTo((3 * canvasWidth / 4), (5 * canvasHeight / 8), (canvasWidth / 2) + (borderWidth / 2), (canvasHeight / 2) + borderWidth / 2);
        innerPath2.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2) + borderWidth / 2, canvasHeight - borderWidth);
        innerPath2.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath2.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) + borderWidth / 2);
        innerPath2.close();

        Path[] pBorderPaths = new Path[]{outerPath4, outerPath0, outerPath1, outerPath2};
        Path[] pInnerPaths = new Path[]{innerPath4, innerPath0, innerPath1, innerPath2};

        centerRegion.setEmpty();
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath2.computeBounds(cellBounds2, true);
        cellRegion2.set((int) cellBounds2.left, (int) cellBounds2.top, (int) cellBounds2.right, (int) cellBounds2.bottom);
        cellRegion2.setPath(outerPath2, cellRegion2);

        regions.add(centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(cellRegion2);

        if (needsFit) {
            fitBitmapToRect(matrixCell2, cellBounds2, bitmapsByIndex.get(3), paintCell2);

            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath4, paintCenter);

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(innerPath2, paintCell2);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: left and right halves split by an S curve through the canvas center, with a
     * diamond over the middle as the center slot.
     */
    private void drawLayout3Style13(Canvas canvas) {
        Matrix rotate = new Matrix();
        rotate.setRotate(180, (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo((canvasWidth / 2), 0);

        outerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2), canvasHeight);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        // This second moveTo starts the contour at the top of the S curve, so the curve is traced
        // first.
        innerPath0.moveTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);
        innerPath0.quadTo((5 * canvasWidth / 8), (canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.quadTo((3 * canvasWidth / 8), (3 * canvasHeight / 4), (canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);

        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();
        outerPath1.reset();
        // Half a turn about the canvas center maps the S curve onto itself in reverse, so the
        // right half shares the left half's edge exactly.
        outerPath1.addPath(outerPath0, rotate);
        innerPath1.reset();
        innerPath1.addPath(innerPath0, rotate);

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 4, outerPath4);
        Matrix matrix = new Matrix();
        matrix.setRotate(90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        // The diamond's inner radius shrinks by two border widths, which moves its edges in by
        // about 1.4 widths.
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - (2 * borderWidth), 4, innerPath4);

        innerPath4.transform(matrix);
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        // Cells 2 and 3 are emptied so the five-way hit tests in the touch code never match slots
        // that three photos do not have.
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: left and right halves with an octagon over the middle as the center slot.
     */
    private void drawLayout3Style12(Canvas canvas) {
        Matrix rotate = new Matrix();
        rotate.setRotate(180, (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo((canvasWidth / 2), 0);

        outerPath0.lineTo((canvasWidth / 2), canvasHeight);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.close();

        outerPath1.reset();
        outerPath1.addPath(outerPath0, rotate);
        innerPath0.reset();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);

        innerPath0.lineTo((canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.close();

        innerPath1.reset();
        innerPath1.addPath(innerPath0, rotate);

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 8, outerPath4);
        Matrix matrix = new Matrix();
        // The -90-degree turn maps an eight-sided shape onto itself, as its vertices are 45
        // degrees apart.
        matrix.setRotate(-90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - borderWidth, 8, innerPath4);

        innerPath4.transform(matrix);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: top and bottom halves, the bottom made by turning the top half a turn, with a
     * diamond over the middle as the center slot.
     */
    private void drawLayout3Style11(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(canvasWidth, 0);

        outerPath0.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath0.lineTo(0, (canvasHeight / 2));
        outerPath0.close();
        outerPath1.reset();
        // Reset first so the translation accumulated in onSizeChanged does not leak into this
        // rotation.
        transformMatrix.reset();
        transformMatrix.setRotate(180, canvasWidth / 2, canvasHeight / 2);

        outerPath1.addPath(outerPath0, transformMatrix);
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.lineTo(borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.close();
        innerPath1.reset();

        innerPath1.addPath(innerPath0, transformMatrix);

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 4, outerPath4);
        Matrix matrix = new Matrix();
        matrix.setRotate(90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - borderWidth, 4, innerPath4);

        innerPath4.transform(matrix);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: the canvas cut along the diagonal from the bottom-left to the top-right
     * corner, with an octagon over the middle as the center slot.
     */
    private void drawLayout3Style10(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(0, 0);
        outerPath0.close();

        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        // The inner triangle's leg stops two border widths short of the far corner, b + b/2 + b/2,
        // keeping the photos apart where the diagonal meets the canvas edge.
        innerPath0.lineTo(borderWidth, canvasHeight - (borderWidth + (borderWidth / 2) + (borderWidth / 2)));
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();

        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, canvasHeight);
        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.lineTo(0, canvasHeight);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.close();
        innerPath1.reset();

        innerPath1.moveTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth + (borderWidth / 2) + (borderWidth / 2));
        innerPath1.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.close();

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 8, outerPath4);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - borderWidth, 8, innerPath4);

        innerPath4.transform(matrix);

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);
        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);
        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: the canvas cut along the diagonal from the top-left to the bottom-right
     * corner, with the two-lobed curve shape over the middle as the center slot.
     */
    private void drawLayout3Style9(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - (borderWidth + (borderWidth / 2) + (borderWidth / 2)), canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();

        outerPath1.reset();
        outerPath1.moveTo(canvasWidth, canvasHeight);

        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.lineTo(0, 0);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.close();
        innerPath1.reset();
        innerPath1.moveTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath1.lineTo(borderWidth + (borderWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.close();

        outerPath4.reset();

        outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));
        outerPath4.cubicTo((canvasWidth / 5), (canvasHeight / 8), (canvasWidth / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));
        outerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4));

        outerPath4.cubicTo(((canvasWidth * 4) / 5), (canvasHeight / 8), ((canvasWidth * 7) / 8), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4));
        innerPath4.reset();

        innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);
        innerPath4.cubicTo((canvasWidth / 5) + borderWidth, (canvasHeight / 8) + borderWidth, (canvasWidth / 8) + (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);
        innerPath4.moveTo((canvasWidth / 2), (canvasHeight / 4) + borderWidth);

        innerPath4.cubicTo(((canvasWidth * 4) / 5) - borderWidth, (canvasHeight / 8) + borderWidth, ((canvasWidth * 7) / 8) - (3 * borderWidth / 2), ((canvasHeight * 3) / 5), (canvasWidth / 2), ((canvasHeight * 3) / 4) - borderWidth);
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);
        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};

        cellRegion2.setEmpty();
        cellRegion3.setEmpty();
        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }
        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: the top-left to bottom-right diagonal split with a six-pointed star over the
     * middle as the center slot.
     */
    private void drawLayout3Style8(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - (borderWidth + (borderWidth / 2) + (borderWidth / 2)), canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();

        outerPath1.reset();
        outerPath1.moveTo(canvasWidth, canvasHeight);

        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.lineTo(0, 0);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.close();
        innerPath1.reset();
        innerPath1.moveTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath1.lineTo(borderWidth + (borderWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.close();

        outerPath4.reset();

        addStarPath((canvasWidth * 3) / 4, 6, outerPath4);
        outerPath4.computeBounds(tempBounds, true);

        Matrix matrix = new Matrix();
        // Centers the star by moving its box by half the bounds width on both axes, the width
        // standing in for the height as well.
        matrix.postTranslate((canvasWidth / 2) - (tempBounds.width() / 2), (canvasHeight / 2) - (tempBounds.width() / 2));

        outerPath4.transform(matrix);
        innerPath4.reset();

        // The inner star is four border widths smaller.
        addStarPath(((canvasWidth * 3) / 4) - (4 * borderWidth), 6, innerPath4);

        // The extra 2b shift lines the smaller star up with the outer one: the outer star's center
        // sits at T + size/2, and the inner one at T + 2b + (size - 4b)/2, the same point.
        matrix.postTranslate(2 * borderWidth, 2 * borderWidth);
        innerPath4.transform(matrix);
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: the top-left to bottom-right diagonal split with a center square spanning the
     * middle half of each axis as the center slot.
     */
    private void drawLayout3Style7(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - (borderWidth + (borderWidth / 2) + (borderWidth / 2)), canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();

        outerPath1.reset();
        outerPath1.moveTo(canvasWidth, canvasHeight);

        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.lineTo(0, 0);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.close();
        innerPath1.reset();
        innerPath1.moveTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath1.lineTo(borderWidth + (borderWidth / 2) + (borderWidth / 2), borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.close();

        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));

        outerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4), Path.Direction.CW);

        outerPath4.close();

        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight * 3 / 4));
        outerPath4.lineTo((canvasWidth / 4), (canvasHeight * 3 / 4));
        outerPath4.close();

        innerPath4.reset();
        innerPath4.reset();
        innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.lineTo((canvasWidth / 4) + borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.close();

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);

            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: the bottom-left to top-right diagonal split with the same center square as the
     * center slot.
     */
    private void drawLayout3Style6(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(0, 0);
        outerPath0.close();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - (borderWidth + (borderWidth / 2) + (borderWidth / 2)));
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);
        innerPath0.close();

        outerPath1.reset();

        outerPath1.moveTo(canvasWidth, canvasHeight);
        outerPath1.lineTo(canvasWidth, 0);
        outerPath1.lineTo(0, canvasHeight);
        outerPath1.lineTo(canvasWidth, canvasHeight);

        outerPath1.close();
        innerPath1.reset();

        innerPath1.moveTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, borderWidth + (borderWidth / 2) + (borderWidth / 2));
        innerPath1.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath1.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);

        innerPath1.close();

        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));

        outerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4), Path.Direction.CW);

        outerPath4.close();

        outerPath4.reset();
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight * 3 / 4));
        outerPath4.lineTo((canvasWidth / 4), (canvasHeight * 3 / 4));
        outerPath4.close();

        innerPath4.reset();
        innerPath4.reset();
        innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.lineTo((canvasWidth / 4) + borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.close();
        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);
        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);

            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: left and right halves, the right made by turning the left half a turn, with
     * the center square over the middle as the center slot.
     */
    private void drawLayout3Style5(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.setRotate(180, (canvasWidth / 2), (canvasHeight / 2));
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo((canvasWidth / 2), 0);

        outerPath0.lineTo((canvasWidth / 2), canvasHeight);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.close();

        outerPath1.reset();
        outerPath1.addPath(outerPath0, matrix);
        innerPath0.reset();
        innerPath0.reset();

        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo((canvasWidth / 2) - (borderWidth / 2), borderWidth);

        innerPath0.lineTo((canvasWidth / 2) - (borderWidth / 2), canvasHeight - borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);
        innerPath0.close();

        innerPath1.reset();
        innerPath1.addPath(innerPath0, matrix);

        if (outerPath4 != null) {
            outerPath4.reset();
        }
        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight / 4));
        outerPath4.lineTo((canvasWidth * 3 / 4), (canvasHeight * 3 / 4));
        outerPath4.lineTo((canvasWidth / 4), (canvasHeight * 3 / 4));
        outerPath4.close();

        innerPath4.reset();
        innerPath4.reset();
        innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.lineTo((canvasWidth * 3 / 4) - borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.lineTo((canvasWidth / 4) + borderWidth, (canvasHeight * 3 / 4) - borderWidth);
        innerPath4.close();

        outerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);

        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);

            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Three photos: top and bottom halves with a circle of radius w/4 over the middle as the
     * center slot.
     */
    private void drawLayout3Style4(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(canvasWidth, 0);

        outerPath0.lineTo(canvasWidth, (canvasHeight / 2));
        outerPath0.lineTo(0, (canvasHeight / 2));

        outerPath0.close();
        outerPath1.reset();

        transformMatrix.reset();
        transformMatrix.setRotate(180, canvasWidth / 2, canvasHeight / 2);
        outerPath1.addPath(outerPath0, transformMatrix);

        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.lineTo(borderWidth, (canvasHeight / 2) - (borderWidth / 2));
        innerPath0.close();
        innerPath1.reset();

        innerPath1.addPath(innerPath0, transformMatrix);
        outerPath4.reset();

        outerPath4.moveTo((canvasWidth / 4), (canvasHeight / 4));

        outerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4), Path.Direction.CW);

        outerPath4.close();
        innerPath4.reset();

        innerPath4.moveTo((canvasWidth / 4) + borderWidth, (canvasHeight / 4) + borderWidth);
        innerPath4.addCircle((canvasWidth / 2), (canvasHeight / 2), (canvasWidth / 4) - borderWidth, Path.Direction.CW);

        innerPath4.close();

        outerPath0.computeBounds(cellBounds0, true);

        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(outerPath0, cellRegion0);

        outerPath1.computeBounds(cellBounds1, true);
        cellRegion1.set((int) cellBounds1.left, (int) cellBounds1.top, (int) cellBounds1.right, (int) cellBounds1.bottom);
        cellRegion1.setPath(outerPath1, cellRegion1);
        outerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(outerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(cellRegion1);
        regions.add(centerRegion);

        Path[] pBorderPaths = new Path[]{outerPath0, outerPath1, outerPath4};
        Path[] pInnerPaths = new Path[]{innerPath0, innerPath1, innerPath4};
        cellRegion2.setEmpty();
        cellRegion3.setEmpty();

        if (needsFit) {
            fitBitmapToRect(matrixCell1, cellBounds1, bitmapsByIndex.get(2), paintCell1);

            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);

        canvas.drawPath(innerPath1, paintCell1);

        canvas.drawPath(outerPath4, paintOutline);

        canvas.drawPath(innerPath4, paintCenter);

        drawPathLayers(pBorderPaths, pInnerPaths);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Two photos: the framed full-canvas cell with an eight-pointed star in the middle as the
     * center slot, drawn through the shared two-photo overlay.
     */
    private void drawLayout2Style12(Canvas canvas) {
        Matrix matrix = new Matrix();
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(0, 0);
        outerPath0.close();

        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);

        innerPath0.close();

        outerPath4.reset();
        // Eight points of outer radius 3w/8; the inner star uses the same 4b reduction and 2b
        // shift as the six-pointed star, so both stay centered on the same point.
        addStarPath((canvasWidth * 3) / 4, 8, outerPath4);
        outerPath4.computeBounds(tempBounds, true);
        matrix.reset();
        matrix.postTranslate((canvasWidth / 2) - (tempBounds.width() / 2), (canvasHeight / 2) - (tempBounds.width() / 2));
        outerPath4.transform(matrix);

        innerPath4.reset();
        addStarPath(((canvasWidth * 3) / 4) - (4 * borderWidth), 8, innerPath4);
        matrix.postTranslate(2 * borderWidth, 2 * borderWidth);
        innerPath4.transform(matrix);

        innerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(innerPath0, cellRegion0);

        innerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(innerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(centerRegion);

        if (needsFit) {
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);
        Paint p = new Paint(patternPaint);
        p.setPathEffect(null);
        canvas.drawPath(outerPath4, p);
        canvas.drawPath(innerPath4, fillPaint);
        canvas.drawPath(innerPath4, paintCenter);
        drawFrameLayers();

        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Two photos: the framed full-canvas cell with an octagon of radius 3w/8 in the middle as the
     * center slot.
     */
    private void drawLayout2Style11(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(0, 0);
        outerPath0.close();

        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);

        innerPath0.close();

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 8, outerPath4);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - borderWidth, 8, innerPath4);

        innerPath4.transform(matrix);

        innerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(innerPath0, cellRegion0);

        innerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(innerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(centerRegion);

        if (needsFit) {
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);
        Paint p = new Paint(patternPaint);
        p.setPathEffect(null);
        canvas.drawPath(outerPath4, p);
        canvas.drawPath(innerPath4, fillPaint);
        canvas.drawPath(innerPath4, paintCenter);
        drawFrameLayers();

        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    /**
     * Two photos: the framed full-canvas cell with a pentagon in the middle as the center slot,
     * turned -90 degrees so one vertex points up.
     */
    private void drawLayout2Style10(Canvas canvas) {
        outerPath0.reset();

        outerPath0.moveTo(0, 0);
        outerPath0.lineTo(0, canvasHeight);
        outerPath0.lineTo(canvasWidth, canvasHeight);
        outerPath0.lineTo(canvasWidth, 0);
        outerPath0.lineTo(0, 0);
        outerPath0.close();

        innerPath0.reset();
        innerPath0.moveTo(borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, canvasHeight - borderWidth);

        innerPath0.lineTo(canvasWidth - borderWidth, canvasHeight - borderWidth);
        innerPath0.lineTo(canvasWidth - borderWidth, borderWidth);
        innerPath0.lineTo(borderWidth, borderWidth);

        innerPath0.close();

        outerPath4.reset();
        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8), 5, outerPath4);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, canvasWidth / 2, canvasHeight / 2);
        outerPath4.transform(matrix);
        innerPath4.reset();

        addPolygonPath((canvasWidth / 2), (canvasHeight / 2), (3 * canvasWidth / 8) - borderWidth, 5, innerPath4);

        innerPath4.transform(matrix);

        innerPath0.computeBounds(cellBounds0, true);
        cellRegion0.set((int) cellBounds0.left, (int) cellBounds0.top, (int) cellBounds0.right, (int) cellBounds0.bottom);
        cellRegion0.setPath(innerPath0, cellRegion0);

        innerPath4.computeBounds(centerBounds, true);
        centerRegion.set((int) centerBounds.left, (int) centerBounds.top, (int) centerBounds.right, (int) centerBounds.bottom);
        centerRegion.setPath(innerPath4, centerRegion);

        regions.add(cellRegion0);
        regions.add(centerRegion);

        if (needsFit) {
            fitBitmapToRect(matrixCell0, cellBounds0, bitmapsByIndex.get(1), paintCell0);
            fitBitmapToRect(matrixCenter, centerBounds, bitmapsByIndex.get(0), paintCenter);
            needsFit = false;
        }

        canvas.drawPath(innerPath0, paintCell0);
        Paint p = new Paint(patternPaint);
        p.setPathEffect(null);
        canvas.drawPath(outerPath4, p);
        canvas.drawPath(innerPath4, fillPaint);
        canvas.drawPath(innerPath4, paintCenter);
        drawFrameLayers();

        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

}
