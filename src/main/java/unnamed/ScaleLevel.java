/*
 * Three scale presets, each with a multiplier: half, normal and one and a half times.
 */
package unnamed;

public enum ScaleLevel {

    LOW(0.5f), NORMAL(1.0f), HIGH(1.5f);
    private float multiplier;

    ScaleLevel(float multiplier) {
        this.multiplier = multiplier;
    }

    public final float getMultiplier() {
        return this.multiplier;
    }
}
