/*
 * Runs on its own thread. run submits one copy job per item to a fixed pool of maxParallelTasks
 * threads. Each job copies the item's source into a uniquely named file under the cache's picked
 * folder, then points filePath at that copy and sets processed; on failure it leaves filePath
 * unchanged and clears processed. run returns only after every job has finished, so code that runs
 * after it on this thread finds all copies done. The protected helpers resize a file, write scaled
 * JPEG copies that keep the EXIF orientation, and read the size and rotation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Brings picked photos (content:// or file:// URIs, or paths) into files of the app's cache that
 * the app can read; subclasses then process them. The context must be the host Activity.
 */
public class BaseImageTask extends Thread {

    protected final Context context;
    protected final List<? extends ImageItem> items;
    /**
     * Clamped to at least 1, because a fixed thread pool needs one thread or more.
     */
    private final int maxParallelTasks;

    public BaseImageTask(Context context, List<? extends ImageItem> items, int maxParallelTasks) {
        this.context = context;
        this.items = items;
        this.maxParallelTasks = Math.max(1, maxParallelTasks);
    }

    @Override
    public void run() {
        ExecutorService pool = Executors.newFixedThreadPool(maxParallelTasks);
        List<Future<?>> copies = new ArrayList<>();
        for (final ImageItem item : items) {
            copies.add(pool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Jobs run on pool threads, but each job writes only its own item.
                        item.filePath = copyToCache(item);
                        item.processed = true;
                    } catch (ImageException e) {
                        e.printStackTrace();
                        item.processed = false;
                    }
                }
            }));
        }
        for (Future<?> copy : copies) {
            try {
                // Waiting on every future makes run end only after all copies; the jobs catch
                // ImageException themselves, so get reports only errors that escape a job, such as
                // runtime exceptions.
                copy.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without shutdown the idle pool threads would stay alive after run ends.
        pool.shutdown();
    }

    private String copyToCache(ImageItem item) throws ImageException {
        Uri uri = Uri.parse(item.filePath);
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : item.filePath;
        ParcelFileDescriptor descriptor = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            if ("content".equals(uri.getScheme())) {
                descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                IoUtils.validateDescriptor(item.filePath, descriptor);
                in = new FileInputStream(descriptor.getFileDescriptor());
            } else {
                in = new FileInputStream(path);
            }
            // Plain files are copied into the cache too, so every later step reads a file in the
            // app's cache.
            File copy = cacheFile(item.name);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            // Loops until read returns -1 at end of stream; with a non-empty buffer a blocking
            // read never returns 0.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            // IO failures are wrapped so that callers handle one exception type.
            throw new ImageException(e);
        } finally {
            // These closes run in finally, so a failed copy still releases the streams and the
            // descriptor.
            IoUtils.closeOrThrow(in);
            IoUtils.closeStreamOrThrow(out);
            IoUtils.closeOrThrow(descriptor);
        }
    }

    private File cacheFile(String name) {
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        // The nanoTime prefix keeps two items with the same name, copied in parallel, from writing
        // to the same file.
        return new File(folder, System.nanoTime() + "_" + name);
    }

    /** Scales the item's file down to fit in width x height (EXIF orientation kept) and points the item at it. */
    protected ImageItem resizeImage(int width, int height, ImageItem item) throws ImageException {
        // Reads only the dimensions; a file BitmapFactory can't decode reports -1 here and is
        // rejected.
        BitmapFactory.Options bounds = readBounds(item.filePath);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new ImageException("Not an image: " + item.filePath);
        }
        // Only an image larger than the box is scaled, and a smaller one keeps its file: 4000x3000
        // into 1000x1000 gives scale min(0.25, 0.333) = 0.25, so the result is 1000x750.
        if (bounds.outWidth > width || bounds.outHeight > height) {
            float scale = Math.min((float) width / bounds.outWidth, (float) height / bounds.outHeight);
            String resized = writeScaled(item.filePath, scale, "resized");
            item.filePath = resized;
        }
        return item;
    }

    // Writes a copy of the file scaled by `scale` as JPEG beside it, with the original EXIF orientation.
    private String writeScaled(String path, float scale, String suffix) throws ImageException {
        BitmapFactory.Options bounds = readBounds(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Finds the largest power-of-two subsampling that still decodes at least the target size.
        // With scale 0.25, inSampleSize goes 1, 2, 4 and stops because 8 * 0.25 > 1;
        // createScaledBitmap then does the rest.
        while (options.inSampleSize * 2 * scale <= 1) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            throw new ImageException("Could not decode " + path);
        }
        // Target sizes come from the full bounds, not the subsampled bitmap, and are at least 1
        // pixel.
        int targetWidth = Math.max(1, Math.round(bounds.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        // Replaces the extension with _suffix.jpg, or appends it when there is none: /c/a.png
        // becomes /c/a_resized.jpg, and /c.d/a becomes /c.d/a_resized.jpg.
        File file = new File(path.replaceFirst("(\\.[^./]*)?$", "_" + suffix + ".jpg"));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The stream is closed before ExifInterface opens the file, so the JPEG is complete
            // when its tag is written; out is then nulled so finally doesn't close it a second
            // time.
            out.close();
            out = null;
            // Bitmap.compress writes no EXIF, so the source's orientation tag is copied over to
            // keep the copy turned the same way.
            String orientation = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (IOException e) {
            throw new ImageException(e);
        } finally {
            IoUtils.closeStreamOrThrow(out);
        }
        return file.getAbsolutePath();
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    protected String readWidthTag(String path) throws IOException {
        String width = new ExifInterface(path).getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        // Falls back to the decoded width when the EXIF tag is missing or "0"; an undecodable file
        // then gives "-1".
        return width == null || "0".equals(width) ? String.valueOf(readBounds(path).outWidth) : width;
    }

    protected String readHeightTag(String path) throws IOException {
        String height = new ExifInterface(path).getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
        return height == null || "0".equals(height) ? String.valueOf(readBounds(path).outHeight) : height;
    }

    protected boolean readFlag(String path) {
        return BitmapDecoder.getExifRotation(path) != 0;
    }

    /** A copy at 1 / 2^level of the file's size. */
    protected String readExtra(String path, int level) {
        try {
            // Each level halves the size: level 1 writes a half-size copy ending in _extra1.jpg,
            // and level 2 a quarter-size one.
            return writeScaled(path, 1f / (1 << level), "extra" + level);
        } catch (ImageException e) {
            e.printStackTrace();
            // A failure returns null instead of throwing, so callers have to check for it.
            return null;
        }
    }

    protected Activity getHostActivity() {
        // This cast holds only when the task was built with an Activity context.
        return (Activity) context;
    }
}
