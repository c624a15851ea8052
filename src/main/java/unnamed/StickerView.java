/*
 * A text sticker that can be dragged, resized, rotated and deleted. It is a FrameLayout holding a
 * StickerEditText, a BorderView outline and three handle images: scale at bottom-right, delete at
 * top-right and rotate at bottom-left. One touch listener dispatches on each view's tag. The body
 * and the text drag the sticker by raw-coordinate deltas, the scale handle grows or shrinks the
 * layout params relative to the sticker's on-screen centre, and the rotate handle turns it toward
 * the finger. The text, size, typeface and background setters also resize the sticker from the
 * text bounds, within the limits set by setContainerBounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.optimumbrewlab.collagemaker.R;

public final class StickerView extends FrameLayout {
    /**
     * Inset of the text and border from the sticker's edge. The handle words are drawn in this
     * band, and resizeEditText subtracts it twice per axis.
     */
    public int padding = DisplayUtils.dpToPx(12);

    /**
     * Holds the last value passed to setEditTextSize.
     */
    public float textSize;
    private OnTextListener textListener;
    protected Boolean enabled = false;
    StickerEditText editText;
    private BorderView borderView;
    /**
     * Screen coordinates of the sticker's centre, taken by updateCenter when a scale or rotate
     * gesture starts and kept for the whole gesture.
     */
    private double centerX;
    private double centerY;
    private ImageView scaleHandle;
    private ImageView deleteHandle;
    /**
     * Raw position of the previous drag event. Each move adds only the change since that event.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Raw position of the previous scale event, reset after every move, so each move applies only
     * its own increment.
     */
    private float scaleStartX;
    private float scaleStartY;
    private ImageView rotateHandle;
    private float rotateLastX;
    private float rotateLastY;
    private float rotateX;
    private float rotateY;
    /**
     * Posted by setControlsVisible(true) 3 seconds after a gesture ends. It is removed on the next
     * touch and when the sticker is deleted.
     */
    private Runnable hideControlsRunnable;
    private OnFitViewOperationListener fitViewListener;
    /**
     * Uptime of the previous ACTION_UP on the body or text. Two ups less than doubleTapTimeout
     * (300 ms) apart count as a double tap.
     */
    private long lastTapTime = 0;
    private int doubleTapTimeout = 300;
    /**
     * Paint for the handle words: white, centred on x, 9 dp tall.
     */
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(@NonNull Context context) {
        super(context);
        // Handles are controlSize square. The minimum width and height are twice that, so two
        // handles fit side by side along each edge.
        final int controlSize = DisplayUtils.dpToPx(40);

        borderView = new BorderView(getContext());
        scaleHandle = new ImageView(getContext());
        deleteHandle = new ImageView(getContext());
        rotateHandle = new ImageView(getContext());
        scaleHandle.setImageResource(R.drawable.sticker_ic_scale);
        deleteHandle.setImageResource(R.drawable.sticker_ic_remove);
        rotateHandle.setImageResource(R.drawable.sticker_ic_rotate);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(DisplayUtils.dpToPx(9));

        // The touch listener dispatches on these tag strings, so renaming a tag without changing
        // its case label silently drops that view's gestures.
        borderView.setTag("borderView");
        scaleHandle.setTag("img_scale");
        deleteHandle.setTag("img_delete");
        rotateHandle.setTag("img_rotate");

        editText = new StickerEditText(context);
        minWidth = controlSize * 2;
        minHeight = controlSize * 2;

        setTag("main_view");
        editText.setTag("edit_view");

        FrameLayout.LayoutParams editTextLayoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        editTextLayoutParams.gravity = Gravity.CENTER;
        // Equal margins on the text and the border leave a band of padding around them where the
        // handle corners sit.
        editTextLayoutParams.setMargins(padding, padding, padding, padding);

        FrameLayout.LayoutParams bgViewParam =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        bgViewParam.setMargins(padding, padding, padding, padding);

        FrameLayout.LayoutParams imgScaleParam =
                new FrameLayout.LayoutParams(controlSize, controlSize);
        imgScaleParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        FrameLayout.LayoutParams imgDeleteParam =
                new FrameLayout.LayoutParams(controlSize, controlSize);
        imgDeleteParam.gravity = Gravity.TOP | Gravity.RIGHT;

        FrameLayout.LayoutParams rotateParam =
                new FrameLayout.LayoutParams(controlSize, controlSize);
        rotateParam.gravity = Gravity.BOTTOM | Gravity.LEFT;

        Log.d(
                "StickerView",
                "MainView Bounds: " + String.valueOf(minWidth) + "*" + String.valueOf(minHeight));
        // FrameLayout draws children in the order they are added, so the handles draw over the
        // border and the border over the text.
        addView(editText, editTextLayoutParams);
        addView(borderView, bgViewParam);
        addView(scaleHandle, imgScaleParam);
        addView(deleteHandle, imgDeleteParam);
        addView(rotateHandle, rotateParam);

        // The sticker and its text share the "main_view"/"edit_view" branch, so a drag can start
        // on either.
        setOnTouchListener(touchListener);
        editText.setOnTouchListener(touchListener);

        editText.setOnResizeListener(new StickerEditText.OnResizeListener() {
            @Override
            public void onResize(float oldSizePx, float newSizePx, int linesOld) {
                Log.d(
                        "StickerView",
                        "oldSize: "
                                + oldSizePx
                                + "\tnewSize: "
                                + newSizePx
                                + "\ttextHeight: "
                                + linesOld);
            }
        });

        scaleHandle.setOnTouchListener(touchListener);
        rotateHandle.setOnTouchListener(touchListener);
        // Delete is a click rather than a touch gesture. It detaches the sticker from its parent
        // and only then notifies the listener.
        deleteHandle.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getParent() != null) {
                            ViewGroup vg = (ViewGroup) getParent();
                            StickerView.this.removeCallbacks(StickerView.this.hideControlsRunnable);
                            vg.removeView(StickerView.this);

                            if (fitViewListener != null) {
                                StickerView.this.getFitView();
                                fitViewListener.onStickerDeleted();
                            }
                        }
                    }
                });

        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    int containerWidth;
    int containerHeight;

    /**
     * Upper limits for updateSizeFromText. Until they are set they are 0, and the computed width
     * is then clamped to 0.
     */
    public final void setContainerBounds(int width, int height) {
        containerWidth = width;
        containerHeight = height;
        // For Debug purpose
        Log.d("StickerView", "setContainerBounds() " + String.valueOf(width) + "*" + String.valueOf(height));
    }

    int minWidth;
    int minHeight;

    /**
     * Measures the current text with the edit text's paint and sizes the sticker to 1.75 times its
     * width and 3 times its height. It then clamps the result between the minimum size and the
     * container bounds and fits the text inside. Example: text bounds 200×40 px, minimum 160×160
     * px and container 300×500 px give 350 → 300 wide and 120 → 160 tall.
     */
    private void updateSizeFromText() {
        Rect textBounds = new Rect();
        Paint paint = editText.getPaint();
        paint.getTextBounds(editText.getText().toString(), 0, editText.length(), textBounds);
        Log.d("StickerView", "Text size: " + String.valueOf(paint.getTextSize()));
        Log.d("StickerView", "Text size (Px): " + String.valueOf(DisplayUtils.dpToPx(paint.getTextSize())));

        // The cast truncates toward zero, so 1.75 × 201 = 351.75 becomes 351.
        int newW = (int) (textBounds.width() * 1.75);
        int newH = textBounds.height() * 3;
        if (newW <= minWidth) {
            newW = minWidth;
        }
        if (newH <= minHeight) {
            newH = minHeight;
        }
        if (newW > containerWidth) {
            // Width is capped at the container width exactly, while an over-tall height is set to
            // the container height minus padding.
            newW = containerWidth;
        }
        if (newH > containerHeight) {
            newH = containerHeight - padding;
        }

        // Fresh params replace the old ones. The sticker's position lives in its x and y, not in
        // these params, so it is kept.
        LayoutParams params = new FrameLayout.LayoutParams(
                newW,
                newH);

        params.width = newW;
        params.height = newH;

        this.setLayoutParams(params);
        // Reads back the params just set so the text shrinks to the new size minus padding on both
        // sides.
        resizeEditText(getLayoutParams().width, getLayoutParams().height);
    }

    /**
     * Shows all four controls and cancels any pending auto-hide. So a touch-down keeps the
     * controls up, and only the final ACTION_UP (scheduleHide true) starts the 3-second timer
     * again.
     */
    private void setControlsVisible(boolean scheduleHide) {
        scaleHandle.setVisibility(View.VISIBLE);
        deleteHandle.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        rotateHandle.setVisibility(View.VISIBLE);
        borderView.removeCallbacks(this.hideControlsRunnable);
        if (scheduleHide) {
            borderView.postDelayed(this.hideControlsRunnable, 3000L);
        }
    }

    private OnTouchListener touchListener =
            new OnTouchListener() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Stays false only for a view without a tag. Every tagged branch and the
                    // default return true so the later events of the gesture keep arriving.
                    boolean output = false;
                    // Uptime in milliseconds, the clock lastTapTime is compared against.
                    long clickTime = SystemClock.uptimeMillis();

                    if (view.getTag() != null) {
                        switch (view.getTag().toString()) {
                            case "main_view":
                            case "edit_view":
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        if (fitViewListener != null) {
                                            fitViewListener.onStickerTouched();
                                        }
                                        // Save action down place (this will be the initialization point for
                                        // MOVE action)
                                        lastTouchX = event.getRawX();
                                        lastTouchY = event.getRawY();

                                        // if the view is an edit text we need to set focusable in touch mode to enable
                                        // on time editing
                                        if (view instanceof EditText) {
                                            EditText editText = (EditText) view;
                                            editText.setFocusableInTouchMode(true);
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        // Show all controls and schedule the auto-hide callback
                                        setControlsVisible(true);
                                        if (fitViewListener != null) {
                                            StickerView.this.getFitView();
                                        }
                                        // Example: ups at 1000 ms and 1250 ms are 250 ms apart,
                                        // under 300, so the listener gets onStickerTapped. Ups at
                                        // 1000 and 1400 ms are not.
                                        if (clickTime - lastTapTime < doubleTapTimeout) {
                                            if (fitViewListener != null) {
                                                fitViewListener.onStickerTapped(StickerView.this.getFitView());
                                            }
                                        }
                                        lastTapTime = clickTime;

                                        // Returns from onTouch directly with performClick's
                                        // result, skipping the output flag.
                                        return performClick();
                                    case MotionEvent.ACTION_MOVE:
                                        // if the view is an edit text we need to disable editing mode
                                        if (view instanceof EditText) {
                                            EditText editText = (EditText) view;
                                            editText.setFocusableInTouchMode(false);

                                            // hide the keyboard while the sticker is being dragged
                                            final InputMethodManager imm =
                                                    (InputMethodManager)
                                                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                        }
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        // Calculate difference between action down position and current
                                        float dx = event.getRawX() - lastTouchX;
                                        float dy = event.getRawY() - lastTouchY;
                                        // Move current layout to the calculated bounds
                                        setX(dx + getX());
                                        setY(dy + getY());

                                        // Save current action position
                                        lastTouchX = event.getRawX();
                                        lastTouchY = event.getRawY();

                                        break;
                                }
                                output = true;
                                break;

                            case "img_scale":
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        scaleStartX = event.getRawX();
                                        scaleStartY = event.getRawY();

                                        // Calculated below code for calculating the center of current layout
                                        updateCenter();
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        // Show all controls and schedule the auto-hide callback
                                        setControlsVisible(true);
                                        return performClick();
                                    case MotionEvent.ACTION_MOVE:
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        // Compares the previous and current touch distances from
                                        // the centre to decide between growing and shrinking.
                                        // Example: centre (500,500), previous (600,600), current
                                        // (610,605): the distance grows, so width += 10 and height
                                        // += 5. Equal distances change nothing.
                                        double distCenterCurr =
                                                Math.sqrt(
                                                        Math.pow(scaleStartY - centerY, 2)
                                                                + Math.pow(scaleStartX - centerX, 2));
                                        double distCenterChange =
                                                Math.sqrt(
                                                        Math.pow(event.getRawY() - centerY, 2)
                                                                + Math.pow(event.getRawX() - centerX, 2));

                                        float dX = Math.abs(event.getRawX() - scaleStartX);
                                        float dY = Math.abs(event.getRawY() - scaleStartY);

                                        if (distCenterChange > distCenterCurr) {
                                            // Moving away from the center enlarges the layout
                                            ViewGroup.LayoutParams params = getLayoutParams();
                                            // The compound assignment casts the float sum back to
                                            // int, dropping each step's fraction.
                                            params.width += dX;
                                            params.height += dY;
                                        } else if (distCenterChange < distCenterCurr) {
                                            // Shrinking happens only while both width and height
                                            // are above the minimum.
                                            if (getLayoutParams().width > minWidth
                                                    && getLayoutParams().height > minHeight) {
                                                ViewGroup.LayoutParams params = getLayoutParams();
                                                params.width -= dX;
                                                params.height -= dY;
                                            }
                                        }
                                        // Keeps the text inside the new size, inset by padding on
                                        // each side.
                                        resizeEditText(getLayoutParams().width, getLayoutParams().height);
                                        scaleStartX = event.getRawX();
                                        scaleStartY = event.getRawY();

                                        postInvalidate();
                                        // requestLayout makes the parent apply the changed params.
                                        requestLayout();
                                        break;
                                }
                                output = true;

                                break;

                            case "img_rotate":
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        rotateLastX = event.getRawX();
                                        rotateLastY = event.getRawY();

                                        // Calculated below code for calculating the center of current layout
                                        updateCenter();

                                        break;
                                    case MotionEvent.ACTION_UP:
                                        // Show all controls and schedule the auto-hide callback
                                        setControlsVisible(true);
                                        return performClick();
                                    case MotionEvent.ACTION_MOVE:
                                        // Show all controls without scheduling the auto-hide callback
                                        setControlsVisible(false);

                                        rotateX = event.getRawX();
                                        rotateY = event.getRawY();

                                        // Angle of the finger around the centre in degrees, from
                                        // -180 to 180, with y pointing down on screen.
                                        double angle =
                                                Math.atan2(rotateY - centerY, rotateX - centerX) * 180 / Math.PI;

                                        // The rotate handle sits bottom-left, which from the
                                        // centre of a square sticker lies at 135°, so subtracting
                                        // 135 leaves the sticker unrotated when the finger is at
                                        // the handle's rest direction. Example: a finger straight
                                        // to the right of the centre gives 0°, so rotation becomes
                                        // -135°.
                                        setRotation((float) angle - 135);
                                        Log.d("StickerView", String.valueOf(getRotation()));
                                        rotateLastX = rotateX;
                                        rotateLastY = rotateY;
                                        postInvalidate();
                                        requestLayout();
                                        break;
                                }

                                output = true;
                                break;

                            default:
                                output = true;
                                break;
                        }
                    }
                    return output;
                }
            };

    /** The centre on the screen, where the raw coordinates of touches are. */
    private void updateCenter() {
        // Adds the parent's screen position to this view's x and y plus half its size. Half uses
        // integer division, so width 161 gives 80. The parent must be a View that is on screen.
        int[] parentLocation = new int[2];
        ((View) getParent()).getLocationOnScreen(parentLocation);
        centerX = parentLocation[0] + getX() + getWidth() / 2;
        centerY = parentLocation[1] + getY() + getHeight() / 2;
    }

    /**
     * Example: a 300×160 px sticker with a 24 px padding gives a 252×112 px text box. Assumes the
     * text's params are FrameLayout params, as set in the constructor.
     */
    public final void resizeEditText(int parentWidth, int parentHeight) {
        // For Debug purpose
        Log.d("StickerView", "resizeText -> Width: " + String.valueOf(parentWidth) + "\theight: " + String.valueOf(parentHeight));
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) editText.getLayoutParams();
        params.width = parentWidth - (padding * 2);
        params.height = parentHeight - (padding * 2);
        editText.setLayoutParams(params);
    }

    /**
     * Sets the text, allowing up to 100 lines and ellipsizing at the end. With afterDragging false
     * it also applies the default style: white text on a black colour, stroke, background
     * position, then gradient preset 13, which replaces the black. Finally it resizes the sticker
     * from the new text bounds.
     */
    public final void applyText(String text, boolean afterDragging) {
        if (editText != null) {
            editText.setMaxLines(100);
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setText(text);
            if (!afterDragging) {
                editText.setBackgroundColor(Color.BLACK);
                editText.setTextColor(Color.WHITE);
                editText.setStroke(0.2F, ContextCompat.getColor(getContext(), R.color.black));
                editText.setBackgroundPos(0x1b);
                BackgroundOption bg = BackgroundPresets.getGradients().get(13);
                GradientDrawable gradient = new GradientDrawable(bg.orientation, bg.gradientColors);
                // Set last, so the gradient preset is the background that remains.
                editText.setBackground(gradient);
            }
            Log.d("StickerView", "text Height -> " + String.valueOf(editText.getTextHeight()));
            updateSizeFromText();
        }
    }

    /**
     * Enabling shows the controls and schedules the auto-hide. Disabling sets them GONE, which
     * also stops drawWord from drawing their words.
     */
    public final void setViewActivation(boolean enable) {
        if (enable) {
            setControlsVisible(enable);
        } else {
            scaleHandle.setVisibility(View.GONE);
            deleteHandle.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
            rotateHandle.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the text's all-caps flag and returns its new value.
     */
    public final boolean toggleAllCaps() {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setAllCaps(!editText.allCaps);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return editText.allCaps;
    }

    /**
     * Shows the controls, sets the background resource, then resizes the sticker from the text
     * bounds.
     */
    public final void setEditTextBg(int resId) {
        if (editText != null) {
            this.setViewActivation(true);
            editText.setBackgroundResource(resId);
            updateSizeFromText();
        }
    }

    /**
     * Shows the controls and sets the colour without calling updateSizeFromText, so the sticker
     * keeps its current size. The alignment, letter-spacing and line-spacing setters below work
     * the same way.
     */
    public final void setEditTextColor(int color) {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setTextColor(color);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Unlike colour, a new size changes the text bounds, so the sticker is resized after the size
     * is applied.
     */
    public final void setEditTextSize(float size) {
        if (editText != null) {
            this.setViewActivation(true);
            editText.setTextSize(size);
            textSize = size;
            updateSizeFromText();
        }
    }

    /**
     * A new typeface changes the text bounds, so the sticker is resized after it is applied.
     */
    public final void setEditTextTypeface(Typeface typeface) {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setTypeface(typeface);
                updateSizeFromText();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    public final void setEditViewAlignment(int alignment) {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setAlign(alignment);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    public final void setEditViewLetterSpacing(float letterSpacing) {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setLetterSpacingAdd(letterSpacing);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    public final void setEditViewLineSpacing(float lineSpacing) {
        try {
            if (editText != null) {
                this.setViewActivation(true);
                editText.setLineSpacing(lineSpacing);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    public final void setOnTextListener(OnTextListener listener) {
        textListener = listener;
    }

    /**
     * The edit text is the view passed to onStickerTapped.
     */
    public final StickerEditText getFitView() {
        if (editText != null) {
            return editText;
        } else {
            return null;
        }
    }

    public final void setOnFitViewOperationListener(
            @Nullable OnFitViewOperationListener fitViewOperationListener) {
        fitViewListener = fitViewOperationListener;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /** Each shown handle's word, on its band along the sticker's edge (the handles' art). */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the words appear on top of the handle images. Delete's word
        // is half a padding below its top, and scale's and rotate's are half a padding above their
        // bottoms, which places them in the band along the sticker's edge.
        super.dispatchDraw(canvas);
        drawWord(canvas, deleteHandle, R.string.sticker_delete, deleteHandle.getTop() + padding / 2f);
        drawWord(canvas, scaleHandle, R.string.sticker_scale, scaleHandle.getBottom() - padding / 2f);
        drawWord(canvas, rotateHandle, R.string.sticker_rotate, rotateHandle.getBottom() - padding / 2f);
    }

    private void drawWord(Canvas canvas, View handle, int word, float centerY) {
        // Only VISIBLE handles get a word, so invisible or GONE controls draw nothing. x is the
        // handle's horizontal middle. Shifting the baseline by -(ascent + descent) / 2 centres the
        // glyphs on centerY: ascent -20 and descent 5 put the baseline 7.5 px below it.
        if (handle.getVisibility() == View.VISIBLE) {
            canvas.drawText(getResources().getString(word), (handle.getLeft() + handle.getRight()) / 2f,
                    centerY - (wordPaint.ascent() + wordPaint.descent()) / 2, wordPaint);
        }
    }

    public interface OnTextListener {
    }

    /**
     * onStickerTouched fires on a touch-down on the body or text, onStickerTapped on a double tap,
     * and onStickerDeleted after the sticker is removed from its parent.
     */
    public interface OnFitViewOperationListener {
        void onStickerTouched();

        void onStickerTapped(@NonNull View stickerView);

        void onStickerDeleted();
    }

    /**
     * Draws a white 5 px outline around the area inside the sticker's padding.
     */
    final class BorderView extends View {

        public BorderView(Context c) {
            super(c);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            Rect bounds = new Rect();
            // With equal margins on each side, getLeft() equals leftMargin, so left and top become
            // 0 and right and bottom become this view's own width and height, which is the
            // rectangle in local canvas coordinates.
            bounds.left = this.getLeft() - params.leftMargin;
            bounds.right = this.getRight() - params.rightMargin;
            bounds.top = this.getTop() - params.topMargin;
            bounds.bottom = this.getBottom() - params.bottomMargin;
            Paint mPaint = new Paint();
            mPaint.setStrokeWidth(5);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds, mPaint);
        }
    }
}
