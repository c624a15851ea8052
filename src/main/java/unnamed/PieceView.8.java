package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public final class PieceView extends View {

    public int cellCount;
    public int layoutStyle;
    private int pieceCount = 9;
    private int activeIndex;

    // Multi-piece matrices and areas
    public Bitmap sourceBitmap;
    private Bitmap frameBitmap;
    public Paint outlinePaint;
    private Paint bitmapPaint;
    private Matrix[] pieceMatrices = null;
    private Path[] piecePaths = null, insetPaths = null;
    private RectF[] pieceBounds = null;
    private Region[] pieceRegions = null;
    private Paint[] piecePaints = null;
    private Matrix currentMatrix = new Matrix(), downMatrix = new Matrix();
    private Canvas bufferCanvas;

    // For moving the pieces
    private int modeNone = 0, modeDrag = 1, modeZoom = 2, mode = modeNone;

    // Touch positions
    private float pivotX, pivotY, endX, pressX, scaleX;
    private float dragX, dragY, downX, downY;
    private float initialSpacing = 1.0F;
    private GestureDetector gestureDetector;
    private boolean isPressing = false;
    private Paint firstSelectedPaint = null, highlightPaint = null;
    private int lastIndex, gridGap, borderColorIndex;
    private PointF downPoint = new PointF();
    private PointF endPoint = new PointF();

    // Angle
    private float[] matrixValues = null;
    private float initialAngle = 0, currentAngle = 0;
    private int viewWidth, viewHeight;
    private Rect clipRect;
    public boolean firstDraw = true;

    // Pieces of pictures
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();
    public float borderWidth = BackgroundPresets.spacing;
    public int cornerRadius = BackgroundPresets.offset;
    private Bitmap maskBitmap;
    private int backgroundColor = BackgroundPresets.savedColor;
    private Shader tileShader = null;
    private CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);

    // Select area paint
    public Rect highlightRect = null;

    // Highlight selected area
    private boolean isMoving = false;
    private Paint borderPaint = null;

    // Floating image while a piece is held
    private Matrix bitmapMatrix = new Matrix();

    // Whether touch input is handled
    private boolean longPressEnabled = true;

    private void drawNinePiece(Canvas canvas) {
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth / 4, 0f);
        piecePaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[0].lineTo(0f, (viewHeight / 3));

        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();
        insetPaths[0].reset();
        insetPaths[0].moveTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].lineTo((viewWidth / 4) - borderWidth / 2, 0f + borderWidth);
        insetPaths[0].lineTo((viewWidth / 3) - borderWidth / 2, (viewHeight / 3) - borderWidth / 2);
        insetPaths[0].lineTo(0f + borderWidth, (viewHeight / 3) - borderWidth / 2);
        insetPaths[0].lineTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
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

        for (int i = 0; i < pieceCount; i++) {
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

        drawCells(piecePaths, insetPaths, 9);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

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

    public final Bitmap renderDrawableToBitmap(GradientDrawable drawable) {
        Bitmap result = null;
        try {
            drawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas cavas = new Canvas(result);
            drawable.draw(cavas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void restoreBackup() {
        try {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                sourceBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                postInvalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void loadCroppedSquare(int ImageType) {
        try {
            Bitmap resource = BitmapProcessor.transform(getContext(), pieceBitmaps.get(0), ImageType);
            if (resource.getWidth() >= resource.getHeight()) {
                sourceBitmap = Bitmap.createBitmap(
                        resource,
                        resource.getWidth() / 2 - resource.getHeight() / 2,
                        0,
                        resource.getHeight(),
                        resource.getHeight()
                );
            } else {
                sourceBitmap = Bitmap.createBitmap(
                        resource,
                        0,
                        resource.getHeight() / 2 - resource.getWidth() / 2,
                        resource.getWidth(),
                        resource.getWidth()
                );
            }
            postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void backupBitmap() {
        try {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                maskBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        cornerEffect = new CornerPathEffect(cornerRadius);

        if (sourceBitmap != null) {
            tileShader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            outlinePaint.setShader(tileShader);
        } else {
            tileShader = null;
            if (backgroundColor != 0) {
                outlinePaint.setColor(backgroundColor);
            } else {
                outlinePaint.setColor(Color.parseColor("#ffffff"));
            }
        }

        for (int i = 0; i < cellCount; i++) {
            if (piecePaints[i].getShader() != null) {
                piecePaints[i].getShader().setLocalMatrix(pieceMatrices[i]);
            }
        }

        pieceCount = cellCount;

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
                    drawEightPiecesVariant(canvas);
                }
                break;

            case 9:

                if (layoutStyle == 5) {
                    drawNinePiece(canvas);
                }
                break;
        }

        // Floating image
        if (isPressing) {
            Bitmap bitmap = pieceBitmaps.get(activeIndex);
            bitmapMatrix.setTranslate(dragX - bitmap.getWidth() / 2, dragY - bitmap.getHeight() / 2);
            float mScale0 = viewWidth / 2f / (bitmap.getWidth() * 1.0f);
            float mScale1 = viewWidth / 2f / (bitmap.getHeight() * 1.0f);
            bitmapMatrix.postScale(mScale0, mScale1, dragX, dragY);
            canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
        }

        // Highlight selected area
        if (isMoving && highlightRect != null) {
            canvas.drawRect(highlightRect, borderPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.frameBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.frameBitmap);

        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        if (!longPressEnabled) {
            isPressing = false;
            isMoving = false;
        } else {
            dragX = event.getX();
            dragY = event.getY();

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    isMoving = true;
                    downX = event.getX();
                    downY = event.getY();

                    for (int i = 0; i < cellCount; i++) {
                        if (pieceRegions[i].contains((int) downX, (int) downY)) {
                            currentMatrix.set(pieceMatrices[i]);
                            pieceRegions[i].getBounds(clipRect);
                        }
                    }

                    downMatrix.set(currentMatrix);

                    downPoint.set(event.getX(), event.getY());
                    mode = modeDrag;
                    highlightCellAt(event);
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    initialSpacing = getTouchSpacing(event);
                    if (initialSpacing > 10f) {
                        downMatrix.set(currentMatrix);
                        endPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        mode = modeZoom;
                    }

                    matrixValues = new float[4];
                    matrixValues[0] = event.getX(0);
                    matrixValues[1] = event.getX(1);
                    matrixValues[2] = event.getY(0);
                    matrixValues[3] = event.getY(1);

                    initialAngle = getRotationDegrees(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == modeDrag) {
                        if (!isPressing) {
                            currentMatrix.set(downMatrix);
                            currentMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                        }
                    } else if (mode == modeZoom) {
                        float newDistance = getTouchSpacing(event);
                        if (newDistance > 10f) {
                            currentMatrix.set(downMatrix);
                            float scale = (newDistance / initialSpacing);
                            currentMatrix.postScale(scale, scale, endPoint.x, endPoint.y);
                        }

                        if (matrixValues != null) {
                            currentAngle = getRotationDegrees(event);
                            float degrees = currentAngle - initialAngle;
                            currentMatrix.postRotate(degrees, clipRect.exactCenterX(), clipRect.exactCenterY());
                        }
                    }

                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    matrixValues = null;
                    mode = modeNone;
                    break;

                case MotionEvent.ACTION_UP:
                    isMoving = false;

                    if (isPressing) {
                        isPressing = false;

                        for (int i = pieceCount - 1; i >= 0; i--) {
                            if (pieceRegions[i].contains((int) event.getX(), (int) event.getY())) {
                                highlightPaint = piecePaints[i];
                                borderColorIndex = i;
                                gridGap = i;
                                break;
                            }
                        }

                        Paint keyPaint = firstSelectedPaint;
                        Paint secondPaint = highlightPaint;

                        if (keyPaint != null && keyPaint.getShader() != null && secondPaint != null && secondPaint.getShader() != null) {
                            BitmapShader tempShader = (BitmapShader) keyPaint.getShader();

                            Matrix keyMatrix = new Matrix();
                            keyPaint.getShader().getLocalMatrix(keyMatrix);
                            Matrix secMatrix = new Matrix();
                            secondPaint.getShader().getLocalMatrix(secMatrix);

                            keyPaint.setShader(secondPaint.getShader());
                            keyPaint.getShader().setLocalMatrix(secMatrix);

                            secondPaint.setShader(tempShader);
                            secondPaint.getShader().setLocalMatrix(keyMatrix);

                            Bitmap temp1 = pieceBitmaps.remove(activeIndex);
                            Bitmap temp2 = pieceBitmaps.remove(borderColorIndex);

                            pieceBitmaps.put(activeIndex, temp2);
                            pieceBitmaps.put(borderColorIndex, temp1);
                        }

                        fitMatrixToBounds(pieceBounds[activeIndex], pieceBitmaps.get(activeIndex), pieceMatrices[activeIndex]);
                        fitMatrixToBounds(pieceBounds[borderColorIndex], pieceBitmaps.get(borderColorIndex), pieceMatrices[borderColorIndex]);
                    }

                    matrixValues = null;
                    mode = modeNone;
                    break;
            }

            for (int i = 0; i < cellCount; i++) {
                if (pieceRegions[i].contains((int) downX, (int) downY)) {
                    pieceMatrices[i].set(currentMatrix);
                }
            }

            invalidate();
            handled = true;
            gestureDetector.onTouchEvent(event);

            if (isPressing) {
                highlightCellAt(event);
            }
        }
        return handled;
    }

    public final void setPatternPaintColor(int color) {
        if (outlinePaint == null) {
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        outlinePaint.setShader(null);
        outlinePaint.setColor(color);
        sourceBitmap = renderPaintToBitmap(outlinePaint);
        postInvalidate();
    }
}
