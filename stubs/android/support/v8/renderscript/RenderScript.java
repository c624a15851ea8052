/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), which no
 * registry serves. The app only creates a context with it (CollageView2 and SoloGridsView destroy
 * theirs when they leave the window); its blur is BitmapProcessor's own code.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    /**
     * No context is made here, unlike the support library, whose create sets up a RenderScript
     * context.
     */
    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
