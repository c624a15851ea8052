/*
 * Exercises the image loader against local files, a drawable resource and a small HTTP server.
 * Before each test, a fixture writes an 8x8 blue PNG and serves it at /served.png from a loopback
 * server on a free port, answering 404 for every other path. The server is stopped after each
 * test. Listeners append "success " or "failure " to one shared builder. Offline loads are checked
 * right after the call returns. Online loads are awaited by counting the spaces in the builder
 * while the main looper is idled, so queued callbacks can run.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import unnamed.DefaultImageLoader;
import unnamed.FullScreenImageFragment;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final ImageLoader loader = new DefaultImageLoader(RuntimeEnvironment.getApplication());
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    /**
     * Event log shared by every listener; each entry ends in a space, which is what awaitEvents
     * counts.
     */
    private final StringBuilder events = new StringBuilder();
    private HttpServer server;
    private File photo;

    @Before
    public void serveAPhoto() throws Exception {
        photo = Photos.write("served.png", Color.BLUE, 8, 8);
        final byte[] bytes = Files.readAllBytes(photo.toPath());
        // Port 0 lets the OS choose a free port, which url() reads back from the bound address; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/served.png");
            // A length of -1 tells HttpServer there is no body, so a 404 sends headers only; the
            // try block still closes the body stream, which ends the exchange.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds a loopback URL from the port actually bound, since the port differs from run to run.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private ImageLoadListener<Drawable> listener() {
        return new ImageLoadListener<Drawable>() {
            @Override
            public boolean onSuccess() {
                events.append("success ");
                return false;
            }

            @Override
            public boolean onFailure() {
                events.append("failure ");
                return false;
            }
        };
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about 5 s, until the number of spaces reaches
        // count; it never fails by itself, so the caller's assertion catches a timeout.
        for (int i = 0; i < 500 && events.chars().filter(c -> c == ' ').count() < count; i++) {
            Thread.sleep(10);
            // Runs whatever has been posted to the main looper, letting listener callbacks from
            // background loads fire.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offlineFormsLoadFilesAndFailOnBadPaths() {
        loader.load(view, photo.getPath(), listener());
        assertNotNull(view.getDrawable());
        // A null path must report failure through the listener rather than throw.
        loader.load(view, (String) null, listener());
        loader.loadOfflineImage(view, "file://" + photo.getPath(), listener());
        loader.loadOfflineImage(view, "/no/such.png", listener());
        loader.load(view, photo.getPath(), new ImageLoader.Callback() {
            @Override
            public void onSuccess() {
                events.append("callback-success ");
            }

            @Override
            public void onFailure() {
                events.append("callback-failure ");
            }
        });
        // The whole sequence is present with no waiting, so each offline form reports before
        // returning: file path succeeds, null fails, file URI succeeds, missing path fails, and
        // the Callback form succeeds.
        assertEquals("success failure success failure callback-success ", events.toString());

        // Cleared first, so the next assertion proves loadDrawable set the resource rather than
        // leaving the earlier image.
        view.setImageDrawable(null);
        loader.loadDrawable(view, R.drawable.bg_white);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void fullScreenViewLoadsAnHttpImage() throws Exception {
        BaseFragmentActivity full = ImageScreensTest.host(new FullScreenImageFragment(), url("/served.png"));
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) full.findViewById(R.id.finalImg);
        // Same 5 s poll as awaitEvents, but ends once the full-screen view holds a decoded image.
        for (int i = 0; i < 500 && !image.hasImage(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.hasImage());
        assertEquals(View.GONE, full.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void onlineFormsLoadOverHttpAndFailOnMissingImages() throws Exception {
        loader.loadImage(view, url("/served.png"), listener());
        awaitEvents(1);
        // The server answers 404 for this path, so the second event is failure, while the drawable
        // from the first load stays on the view.
        loader.load(view, url("/missing.png"), listener());
        awaitEvents(2);
        assertEquals("success failure ", events.toString());
        assertNotNull(view.getDrawable());
    }
}
