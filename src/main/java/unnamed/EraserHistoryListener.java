package unnamed;

/** The eraser's history: undo, redo and back to the original photo. */
public interface EraserHistoryListener {
    void undo();

    void redo();

    void resetEraseLayer();
}
