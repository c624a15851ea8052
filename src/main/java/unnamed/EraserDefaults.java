package unnamed;

/** The eraser's starting settings. */
public final class EraserDefaults {
    /** Magic erase: how far each colour channel may differ from the tapped pixel's. */
    public static int tolerance = 30;
    /** How far above the finger the brush draws, in pixels. */
    public static int offsetY = 100;
}
