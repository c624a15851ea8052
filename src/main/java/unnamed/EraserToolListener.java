package unnamed;

/** The eraser's tools, chosen in its footer. */
public interface EraserToolListener {
    /** Lasso: what the drawn outline holds is kept, the rest erased. */
    void setSelectMode();

    /** Restore brush: paints the original photo back. */
    void setRestoreMode();

    /** Erase brush. */
    void setEraseMode();

    /** Zoom and pan: touches move the image instead of drawing. */
    void setZoomMode();

    /** Magic erase: a tap clears the area of similar colour around it. */
    void setPickMode();
}
