/*
 * Writes solid-colour test images into the app's external cache directory and returns the files; a
 * write failure becomes an AssertionError so the calling test fails at once.
 */
package com.optimumbrewlab.collagemaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Photo files for the tests: one solid colour each. */
final class Photos {

    static File write(String name, int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        // Writing again under the same name replaces the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A name ending in .png is written as PNG and any other name as JPEG, both at quality
            // 100.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** photo0.png, photo1.png, ...: one file of each of the first count colours. */
    static File[] write(int count, int[] colors, int width, int height) {
        // colors must hold at least count entries; files are named photo0.png, photo1.png and so
        // on in order.
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = write("photo" + i + ".png", colors[i], width, height);
        }
        return photos;
    }
}
