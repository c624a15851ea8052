package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    public static boolean imageExists(String path) {
        return path != null && new File(path.replaceFirst("^file://", "")).isFile();
    }

    /** An http(s) URL, loaded over the network; anything else is a file or asset path. */
    public static boolean isUrl(String path) {
        return path.matches("(?i)^https?://.*");
    }

    /** What ImageLoader2 loads: an http URL as it is, a file path as a file:// URI. */
    public static String toLoadPath(String path) {
        if (isUrl(path) || path.startsWith("file://")) {
            return path;
        }
        return "file://" + path;
    }

    /** Writes the bitmap into the app's pictures folder `folder`; returns the file's path, or null. */
    public static String saveImage(Context context, Bitmap bitmap, String folder, String name,
                                   Bitmap.CompressFormat format) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
        String extension = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(dir, name + extension);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new file name (no extension) for a picture made from `baseName`. */
    public static String makeFileName(String baseName) {
        return baseName + "_" + System.currentTimeMillis();
    }

    /** The file name of a path, without folder and extension. */
    public static String baseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
