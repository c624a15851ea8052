package unnamed;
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
    private int MODE_NONE = 0;
    private int MODE_DRAG = 1;
    private int MODE_ZOOM = 2;
    public int layoutStyle;
    public int cellCount;
    public int cornerRadius = Defaults.offset;
    public float borderWidth = Defaults.spacing;
    public boolean firstDraw = true;
    public Bitmap sourceBitmap;
    public Rect highlightRect = null;
    public boolean showHandles;
    public Paint outlinePaint;
    public DisplayMetrics displayMetrics;
    private int pieceCount = 9;
    private int selectedCell = 0;
    private int swapIndex = 0;
    private int viewWidth;
    private int viewHeight;
    private float scale;
    private float scaleX;
    private float scaleY;
    private Matrix[] pieceMatrices = null;
    private Bitmap maskBitmap;
    private Bitmap frameBitmap;
    private Path[] piecePaths = null;
    private Path[] insetPaths = null;
    private RectF[] pieceBounds = null;
    private Region[] pieceRegions = null;
    private Paint bitmapPaint;
    private Paint[] piecePaints = null;
    private Canvas bufferCanvas;
    private Rect clipRect;
    private Matrix currentMatrix = new Matrix();
    private Matrix downMatrix = new Matrix();
    private int mode = MODE_NONE;
    private Matrix bitmapMatrix = new Matrix();
    private int lastIndex;
    private int activeIndex;
    private int targetIndex;
    private boolean isPressing = false;
    private boolean isLongPressed = false;
    private Paint firstSelectedPaint = null;
    private Paint highlightPaint = null;
    private PointF downPoint = new PointF();
    private PointF endPoint = new PointF();
    private float initialSpacing = 1f;
    private float[] matrixValues = null;
    private float initialAngle = 0f;
    private float currentAngle = 0f;
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();
    private int gridGap;
    private int backgroundColor = Defaults.savedColor;
    private Shader tileShader = null;
    private CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);
    private boolean highlightActive = false;
    private Paint selectionPaint = null;
    private float downX, downY, pressX, pressY, lastX, lastY;
    private boolean longPressEnabled = true;
    private GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final boolean onDoubleTap(MotionEvent eve) {
                    locateCell(PieceView.this, eve.getX(), eve.getY());
                    if (isLongPressed) {
                        clearLongPress(PieceView.this);
                    }
                    for (int i = pieceCount - 1; i >= 0; i--) {
                        if (pieceRegions[i].contains((int) eve.getX(), (int) eve.getY())) {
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

                @Override
                public final void onLongPress(MotionEvent eve) {
                    if (longPressEnabled) {
                        pressX = eve.getX();
                        pressY = eve.getY();
                        vibrator.vibrate(100L);
                        pickCellForSwap(PieceView.this, downX, downY);
                    }
                }
            };
    private GestureDetector gestureDetector;
    private Vibrator vibrator;
    public PieceView(Context context, int layoutStyle, int cellCount) {
        super(context);

        this.cellCount = cellCount;

        this.layoutStyle = layoutStyle;

        float w = getResources().getDisplayMetrics().widthPixels / 1.1f;
        float h = getResources().getDisplayMetrics().heightPixels / 1.1f;
        this.viewWidth = (int) w;
        this.viewHeight = (int) h;
        new StringBuilder("IrregularGrids init() ").append(viewWidth).append("*").append(viewHeight);
        displayMetrics = getResources().getDisplayMetrics();

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        borderWidth *= displayMetrics.density;
        this.pieceCount = cellCount;


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.selectionPaint = new Paint(1);
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setStrokeWidth(5);
        this.selectionPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAlpha(150);


        pieceBounds = new RectF[cellCount];
        pieceRegions = new Region[cellCount];
        piecePaints = new Paint[cellCount];
        pieceMatrices = new Matrix[cellCount];
        piecePaths = new Path[cellCount];
        insetPaths = new Path[cellCount];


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


        clipRect = new Rect();

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(borderWidth);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setPathEffect(cornerEffect);

        pieceBitmaps = new HashMap<>();
        pieceBitmaps.clear();

        try {
            for (int i = 0; i < CollageActivity.bitmaps.length; i++) {
                Bitmap paddedBitmap = padBitmap(CollageActivity.bitmaps[i]);
                if (paddedBitmap != null) {
                    pieceBitmaps.put(i, paddedBitmap);
                    piecePaints[i].setShader(new BitmapShader(paddedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

                }

            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
            Toast.makeText(getContext(), R.string.err_process_img, Toast.LENGTH_LONG).show();
        }
    }

    private static float getRotationDegrees(MotionEvent event) {
        double radians = Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1));
        return (float) Math.toDegrees(radians);
    }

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
                canvas.drawColor(0x00000000); // Fill with transparency
                canvas.drawBitmap(bitmap, 1, 1, null);
            } catch (OutOfMemoryError error) {
                // Retry once after running out of memory
                paddedBitmap = Bitmap.createBitmap(
                        bitmap.getWidth() + 2,
                        bitmap.getHeight() + 2,
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(paddedBitmap);
                canvas.drawColor(0x00000000); // Fill with transparency
                canvas.drawBitmap(bitmap, 1, 1, null);
            } finally {
                // Always recycle the source bitmap
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            return paddedBitmap;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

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
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);  // Top-Left
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth);  // Bottom-Left
        insetPaths[0].lineTo((viewWidth/4) - borderWidth/2, viewHeight - borderWidth);  // Bottom-Right
        insetPaths[0].lineTo((viewWidth - viewWidth/4) - borderWidth/2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);  // Back to Top-Left
        insetPaths[0].close();

        // Right Cell Path
        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth/4, viewHeight);
        piecePaths[1].lineTo(viewWidth - viewWidth/4, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        // Border Path for Right
        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo((viewWidth/4) + borderWidth/2, viewHeight - borderWidth);
        insetPaths[1].lineTo((viewWidth - viewWidth/4) + borderWidth/2, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        // Calculate bounds and regions for both cells
        piecePaths[0].computeBounds(pieceBounds[0], true);
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

        // Fit each image to its cell on the first draw
        if (firstDraw) {
            for (int i = 0; i < cellCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // Draw each image inside its inset path
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        drawCells(piecePaths, insetPaths, 2);
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, null);  // Draw frame bitmap
    }

    private void fitBitmapToCell(Matrix matrix, RectF cellBounds, Bitmap bitmap, Paint paint) {
        matrix.setTranslate(cellBounds.left, cellBounds.top);
        scaleX = cellBounds.width() * 1.0f / (bitmap.getWidth() * 1.0f);
        scaleY = cellBounds.height() * 1.0f / (bitmap.getHeight() * 1.0f);

        scale = scaleX > scaleY ? scaleX : scaleY + 0.1f;
        matrix.postScale(scale, scale, cellBounds.left, cellBounds.top);
        paint.getShader().setLocalMatrix(matrix);
    }

    private void fitMatrixToBounds(RectF bounds, Bitmap bitmap, Matrix matrix) {
        if (bitmap != null) {
            matrix.setTranslate(bounds.left, bounds.top);
            scaleX = bounds.width() * 1.0f / (bitmap.getWidth() * 1.0f);
            scaleY = bounds.height() * 1.0f / (bitmap.getHeight() * 1.0f);

            scale = scaleX > scaleY ? scaleX : scaleY;
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        }
    }

    private void highlightCellAt(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        for (int i = 0; i < cellCount; i++) {
            if (pieceRegions[i].contains(x, y)) {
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
        for (int i = view.cellCount - 1; i >= 0 && !view.pieceRegions[i].contains((int) x, (int) y); i--) {
        }
    }

    private void drawCells(Path[] outerPaths, Path[] innerPaths, int count) {
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setPathEffect(cornerEffect);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        outlinePaint.setPathEffect(cornerEffect);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        bufferCanvas.drawPaint(outlinePaint);
        bufferCanvas.drawColor(0x00000000);

        for (int i = 0; i < count; i++) {
            bufferCanvas.drawPath(outerPaths[i], outlinePaint);
            bufferCanvas.drawPath(innerPaths[i], maskPaint);
        }
    }

    private static float getTouchSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void drawLayoutSlantUp(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[0].lineTo(viewWidth, viewHeight / 4);
        piecePaths[0].lineTo(viewWidth, 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth, viewHeight / 4 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth, viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight - viewHeight / 4);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 4 + borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();
        piecePaths[0].computeBounds(pieceBounds[0], true);
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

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

    // Marks the long-pressed cell and shows its image at half its fitted size
    static void pickCellForSwap(PieceView view, float x, float y) {
        for (int index = view.pieceCount - 1; index >= 0; index--) {
            if (view.pieceRegions[index].contains((int) x, (int) y)) {
                if (view.piecePaints[index].getShader() != null) {
                    view.isLongPressed = true;
                    view.isPressing = true;
                    view.lastIndex = index;
                    view.activeIndex = index;
                    RectF bounds = view.pieceBounds[index];
                    Bitmap bitmap = view.pieceBitmaps.get(index);
                    Matrix matrix = view.bitmapMatrix;

                    if (bitmap != null) {
                        matrix.setTranslate(bounds.left, bounds.top);
                        view.scaleX = bounds.width() * 1.0f / (bitmap.getWidth() * 1.0f);
                        view.scaleY = bounds.height() * 1.0f / (bitmap.getHeight() * 1.0f);
                        view.scale = Math.max(view.scaleX, view.scaleY);
                        matrix.postScale(view.scale, view.scale, bounds.centerX(), bounds.centerY());
                        view.scale = 0.5f;
                        matrix.postScale(view.scale, view.scale, bounds.centerX(), bounds.centerY());
                    }
                    view.invalidate();
                    view.firstSelectedPaint = view.piecePaints[index];
                }
                break;
            }
        }
    }

    static boolean clearLongPress(PieceView view) {
        view.isLongPressed = false;
        return false;
    }

    private void drawLayoutSlantDown(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth, viewHeight);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[0].lineTo(viewWidth - (borderWidth + borderWidth), viewHeight - borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(0 + (borderWidth + borderWidth), 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();
        piecePaths[0].computeBounds(pieceBounds[0], true);
        pieceRegions[0].set((int) pieceBounds[0].left, (int) pieceBounds[0].top,
                (int) pieceBounds[0].right, (int) pieceBounds[0].bottom);
        pieceRegions[0].setPath(piecePaths[0], pieceRegions[0]);

        piecePaths[1].computeBounds(pieceBounds[1], true);
        pieceRegions[1].set((int) pieceBounds[1].left, (int) pieceBounds[1].top,
                (int) pieceBounds[1].right, (int) pieceBounds[1].bottom);
        pieceRegions[1].setPath(piecePaths[1], pieceRegions[1]);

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
}
