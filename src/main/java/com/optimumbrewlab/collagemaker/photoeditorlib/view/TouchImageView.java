/*
 * Shows a bitmap through one Matrix that maps image pixels to view pixels. fit resets that matrix
 * to a centred fit whenever the bitmap or the view size changes, so any zoom or pan is lost at
 * those points. Each touch feeds a ScaleGestureDetector, which scales the matrix about the pinch
 * focus, and a pan step, which moves it by the shift of the fingers' centre. getCurrentZoom and
 * getTranslation read the matrix back so callers can turn touch points into image pixels.
 */
package com.optimumbrewlab.collagemaker.photoeditorlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The eraser's image, fitted to the view and centred; pinch zooms, a drag pans. A view point (x, y)
 * shows the image pixel ((x - getTranslation().x) / getCurrentZoom(), (y - getTranslation().y) / getCurrentZoom()).
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, shared by both getters.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    /**
     * Centre of the fingers at the previous event, in view coordinates.
     */
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable image = getDrawable();
        // There is nothing to fit before a bitmap is set or before layout gives the view a size;
        // onSizeChanged calls fit again once the size is known.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit: a 1000x500 bitmap in a 500x500 view gets
        // scale 0.5, is drawn 500x250, and is moved down by (500 - 250) / 2 = 125.
        float scale = Math.min((float) getWidth() / image.getIntrinsicWidth(),
                (float) getHeight() / image.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - scale * image.getIntrinsicWidth()) / 2,
                (getHeight() - scale * image.getIntrinsicHeight()) / 2);
        setImageMatrix(matrix);
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // Only uniform scales and translations are applied here, so MSCALE_X gives the zoom on
        // both axes.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTranslation() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** Zooms with two fingers; pans by the move of the fingers' centre. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is left out of the
        // centre; otherwise the centre would jump and the next move would pan the image.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // count is at least 1, because a lifting pointer is left out only on POINTER_UP, when
        // another pointer remains.
        x /= count;
        y /= count;
        // Only moves pan; DOWN and POINTER_DOWN/UP just reset lastX/lastY, so a change in finger
        // count doesn't shift the image, and during a pinch the centre's shift pans along with the
        // scale.
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
