package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The text of a {@link StickerView}: an EditText whose text size fits its box, the largest size that fits
 * and not above the size set, with an optional outline.
 */
public class StickerEditText extends EditText {

    public boolean allCaps;
    /** The chosen text background's position in the background list. */
    public int backgroundPos;
    private float maxTextSize;
    private float minTextSize;
    private float strokeWidth;
    private int strokeColor;
    private boolean drawingStroke;
    private OnResizeListener resizeListener;

    public StickerEditText(Context context) {
        super(context);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    public void setOnResizeListener(OnResizeListener listener) {
        resizeListener = listener;
    }

    /** An outline of the given width (px) and colour around the letters. */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public void setBackgroundPos(int pos) {
        backgroundPos = pos;
    }

    /** The height of the text at its size in the box's width (on one line before the box is laid out). */
    public int getTextHeight() {
        return textHeight(getTextSize(), getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        this.allCaps = allCaps;
        fitText();
    }

    /** The horizontal gravity of the text (Gravity.LEFT, CENTER_HORIZONTAL, RIGHT, START, END). */
    public void setAlign(int align) {
        setGravity(align | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    /** The space between letters, in ems. */
    public void setLetterSpacingAdd(float add) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(add);
            fitText();
        }
    }

    /** The extra space between lines, in px. */
    public void setLineSpacing(float add) {
        setLineSpacing(add, getLineSpacingMultiplier());
        fitText();
    }

    /** The largest size the text may take. */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /** Sets the largest text size up to the size set whose text fits the box, and reports a change. */
    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float size = maxTextSize;
        if (textHeight(size, width) > height) {
            float low = Math.min(minTextSize, size);
            while (size - low > 0.5f) {
                float mid = (low + size) / 2;
                if (textHeight(mid, width) > height) {
                    size = mid;
                } else {
                    low = mid;
                }
            }
            size = low;
        }
        float oldSize = getTextSize();
        if (size != oldSize) {
            int linesOld = getLineCount();
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (resizeListener != null) {
                resizeListener.onResize(oldSize, size, linesOld);
            }
        }
    }

    /** The height of the (transformed) text laid out at the size in the width; a width <= 0 means one line. */
    private int textHeight(float size, int width) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        if (getTransformationMethod() != null) {
            text = getTransformationMethod().getTransformation(text, this);
        }
        if (width <= 0) {
            width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
                getLineSpacingExtra(), getIncludeFontPadding()).getHeight();
    }

    /** The outline: the text drawn once in the stroke colour with a stroking paint, then as usual on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            ColorStateList colors = getTextColors();
            drawingStroke = true;
            setTextColor(strokeColor);
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(colors);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }

    /** Colour swaps while drawing the outline do not ask for another draw. */
    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    public interface OnResizeListener {
        void onResize(float oldSizePx, float newSizePx, int linesOld);
    }
}
