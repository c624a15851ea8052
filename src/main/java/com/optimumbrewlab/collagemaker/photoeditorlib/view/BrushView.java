package com.optimumbrewlab.collagemaker.photoeditorlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's overlay over the image: where the tool works, offsetY above the finger. A circle of
 * the brush's radius, a small mark for magic erase, and the lasso's outline. It takes no touches.
 */
public class BrushView extends View {

    public static final int MODE_BRUSH = 1;
    public static final int MODE_SELECT = 2;
    public static final int MODE_ZOOM = 3;
    public static final int MODE_COLOR = 4;

    public int offsetY;
    public float touchX, touchY, radius;
    /** The lasso's outline, in view coordinates. */
    public final Path selectionPath = new Path();
    private int mode = MODE_BRUSH;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == MODE_ZOOM) {
            return;
        }
        if (mode == MODE_SELECT) {
            canvas.drawPath(selectionPath, paint);
        }
        canvas.drawCircle(touchX, touchY - offsetY, mode == MODE_BRUSH ? radius : 3 * paint.getStrokeWidth(), paint);
    }
}
