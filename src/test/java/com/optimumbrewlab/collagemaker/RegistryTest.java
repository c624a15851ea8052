/*
 * Checks that a Registry built by chaining its register, append and prepend calls finds a load
 * path that runs data through a decoder and then a transcoder, and that a prepended decoder is
 * tried before an appended one. It also checks that data with no decoder gives a null load path,
 * and that lookups on an empty registry throw. Each test builds its own Registry, so no state is
 * shared between tests.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;

import unnamed.Registry;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    /** The README's example: a file's stream decodes to a Bitmap and is handed out as a Drawable. */
    @Test
    public void readmeExampleLoadsAFileAsADrawable() throws Exception {
        // The loader factory returns File::isFile as the loader, so the loader accepts only an
        // existing regular file; BitmapFactory decodes the stream, and the Bitmap is wrapped with
        // the application's resources.
        Registry registry = new Registry()
                .registerModelLoader(File.class, InputStream.class, () -> File::isFile)
                .appendResourceDecoder(InputStream.class, Bitmap.class, BitmapFactory::decodeStream)
                .registerResourceTranscoder(Bitmap.class, BitmapDrawable.class,
                        bitmap -> new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap));
        // The photo is 3 by 2 pixels, so the pixel checked below at (2, 1) is in its last column
        // and row.
        File photo = Photos.write("registry.png", Color.RED, 3, 2);

        Drawable drawable;
        try (InputStream in = new FileInputStream(photo)) {
            // Object.class as the resource class leaves the decoded type open, so the path found
            // decodes the stream to a Bitmap and transcodes that to a BitmapDrawable.
            drawable = registry.getLoadPath(InputStream.class, Object.class, Drawable.class).load(in);
        }
        assertEquals(Color.RED, ((BitmapDrawable) drawable).getBitmap().getPixel(2, 1));
        // Starting from File, Bitmap is the single resource class the registry lists on the way to
        // a Drawable.
        assertEquals(Collections.singletonList(Bitmap.class),
                registry.getRegisteredResourceClasses(File.class, Object.class, Drawable.class));
        // The photo file exists, so the one registered loader accepts it.
        assertEquals(1, registry.getModelLoaders(photo).size());
        // the loader is kept only for a model it handles
        assertThrows(Registry.NoModelLoaderException.class,
                () -> registry.getModelLoaders(new File(photo.getParent(), "missing.png")));
    }

    @Test
    public void prependedDecoderIsTriedBeforeAppendedOnes() throws Exception {
        // Both decoders map String to Integer; getting 2 shows the prepended one is tried first,
        // even though it is registered second.
        Registry registry = new Registry()
                .appendResourceDecoder(String.class, Integer.class, text -> 1)
                .prependResourceDecoder(String.class, Integer.class, text -> 2);
        assertEquals(Integer.valueOf(2), registry.getLoadPath(String.class, Integer.class, Integer.class).load("x"));
    }

    @Test
    public void dataWithNoDecoderHasNoLoadPathAndTheAnswerIsCached() {
        Registry registry = new Registry();
        // No decoder takes Long yet, so there is no load path.
        assertNull(registry.getLoadPath(Long.class, Object.class, Object.class));
        registry.appendResourceDecoder(Long.class, String.class, number -> "n");
        // A decoder from Long to String now exists, but the same query still answers null.
        assertNull(registry.getLoadPath(Long.class, Object.class, Object.class));
    }

    @Test
    public void nothingRegisteredThrows() {
        Registry registry = new Registry();
        assertThrows(Registry.NoModelLoaderException.class, () -> registry.getModelLoaders("a model"));
        assertThrows(Registry.NoImageHeaderParserException.class, registry::getImageHeaderParsers);
    }
}
