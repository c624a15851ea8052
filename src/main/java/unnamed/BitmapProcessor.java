package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** The collage backgrounds' blur: three box blurs each way, close to a Gaussian blur of the radius. */
public final class BitmapProcessor {

    public static Bitmap process(Context context, Bitmap source, int radius) {
        Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = blurred.getWidth();
        int height = blurred.getHeight();
        if (radius < 1) {
            return blurred;
        }
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurRows(pixels, turned, width, height, radius);
            blurRows(turned, pixels, height, width, radius);
        }
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    // Averages each row of `in` over 2 * radius + 1 pixels and writes it as a column of `out`.
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        int size = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), width - 1)], 1);
            }
            for (int x = 0; x < width; x++) {
                int alpha = Math.max(sum[0], 1); // the colours are weighted by their alpha: clear pixels don't darken
                out[x * height + y] = (sum[0] / size) << 24 | (sum[1] / alpha) << 16
                        | (sum[2] / alpha) << 8 | sum[3] / alpha;
                add(sum, in[row + Math.min(x + radius + 1, width - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        int alpha = pixel >>> 24;
        sum[0] += sign * alpha;
        sum[1] += sign * alpha * (pixel >> 16 & 0xFF);
        sum[2] += sign * alpha * (pixel >> 8 & 0xFF);
        sum[3] += sign * alpha * (pixel & 0xFF);
    }
}
