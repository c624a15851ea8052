/*
 * Decodes an image file into a bitmap scaled to a requested size and rotated by the public
 * rotation field, and separately reads a file's EXIF orientation as degrees. decodeScaledBitmap
 * reads the file twice. The first pass reads bounds only; the second reads pixels with a
 * power-of-two sample size, and then a Matrix applies the exact scale and the rotation. Read and
 * memory failures are shown as a toast through the stored context, and the method returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapDecoder {
    /**
     * Degrees applied after scaling in decodeScaledBitmap; 0 leaves the orientation unchanged.
     */
    public float rotation;
    public int scaleHeight;
    public int scaleWidth;
    private Context context;

    public BitmapDecoder(Context context) {
        this.context = context;
    }



    /**
     * Only the three plain rotation tags map to 90, 180 or 270 degrees; mirrored orientations, a
     * missing tag or a read failure all give 0.
     */
    public static float getExifRotation(String filepath) {
        float rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public Bitmap decodeScaledBitmap(String path, int scaleWidth, int scaleHeight) {
        Bitmap output = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so a
            // large file can be measured cheaply.
            options.inJustDecodeBounds = true;

            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int o_width = options.outWidth, o_height = options.outHeight;
            int sampleSize = 1;

            // The loop halves while half the width still exceeds the target, so the sampled width
            // stays above scaleWidth. E.g. 4000 wide with target 900 goes to 2000 (sample 2), then
            // 1000 (sample 4), and stops because 500 is not above 900. Height only follows width.
            while (o_width / 2 > scaleWidth) {
                o_width /= 2;
                o_height /= 2;
                sampleSize *= 2;
            }

            // These factors map the sampled size to the exact request, e.g. 900/1000 = 0.9. If
            // scaleWidth and scaleHeight do not match the file's aspect ratio, the output is
            // stretched.
            float scaleW = ((float) scaleWidth) / o_width;
            float scaleH = ((float) scaleHeight) / o_height;

            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = sampleSize;
            // With density scaling off, the decoded size comes from inSampleSize alone, which the
            // factors above assume.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null when the data cannot be decoded as an image.
            if (bitmap == null) {
                return null;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);
            matrix.postRotate(rotation);
            // The final true enables filtering so the downscale and rotation are smoothed.
            output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return output;
    }
}
