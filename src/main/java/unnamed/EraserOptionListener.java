package unnamed;

/** The eraser's settings, changed in its footer. */
public interface EraserOptionListener {
    /** The brush size, or the colour tolerance in magic erase. */
    void onSizeChanged(int value);

    /** Shows or hides the background (a drawable resource, 0 for none) behind the erased areas. */
    void onBgChanged(int drawableRes);

    /** How far above the finger the brush draws, in pixels. */
    void setOffsetY(int offset);
}
