/*
 * Runs the app against a local stub API server. The server serves files under stubs/server/data on
 * the port ServerConfig gives the app, so the app's requests reach it unchanged. Each test that
 * needs the server starts it, and stopServer restores the default locale and stops any server
 * still running. Volley delivers results on the main looper, so await() polls a condition while
 * idling that looper. The tests cover device registration with and without the server, the ads and
 * images the launcher shows and where taps lead, how GsonRequest turns a response envelope into a
 * result or ApiError, and the text ErrorMessages gives each kind of failure.
 */
package com.optimumbrewlab.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.optimumbrewlab.collagemaker.collage.activity.CollageActivity;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;
import com.optimumbrewlab.collagemaker.ui.fragment.ShareImgFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import unnamed.AdvPagerAdapter;
import unnamed.ApiError;
import unnamed.DefaultImageLoader;
import unnamed.ErrorMessages;
import unnamed.FullScreenImageFragment;
import unnamed.GsonRequest;
import unnamed.ImageListResponse;
import unnamed.LinkItem;
import unnamed.LinkListResponse;
import unnamed.ListRequest;
import unnamed.PrefsManager;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private ApiServer server;
    /**
     * Captured at construction so stopServer can undo the locale change made by the registration
     * test.
     */
    private final Locale locale = Locale.getDefault();

    private void startServer() throws Exception {
        server = new ApiServer(Paths.get("stubs/server/data"), ServerConfig.instance.port);
        server.start();
    }

    @After
    public void stopServer() {
        Locale.setDefault(locale);
        // Null when a test never started the server or already stopped it itself.
        if (server != null) {
            server.stop();
        }
    }

    /** Idles the main looper, where Volley delivers, until `done` (5 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final assertion turns a timeout into a test failure instead of a silent return.
        assertTrue(done.getAsBoolean());
    }

    private static String served(String name) {
        // Expected URL for a stub image: the server_address string, then ServerConfig's port, then
        // /images/ and the name.
        return RuntimeEnvironment.getApplication().getString(R.string.server_address) + ":"
                + ServerConfig.instance.port + "/images/" + name;
    }

    private static void assertOpensUrl(Activity screen, View tapped, String url) {
        tapped.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void launcherRegistersTheDeviceOnlyWhenTheServerAnswers() throws Exception {
        startServer();
        // Under an Arabic locale, the regex below still requires ASCII digits, because Java's \d
        // matches only 0-9 by default, and a fixed date-time pattern with a +hhmm or -hhmm offset.
        Locale.setDefault(new Locale("ar", "EG"));
        Screens.launch();
        final SharedPreferences prefs = PrefsManager.getInstance().preferences;
        await(() -> prefs.getBoolean("is_device_register", false));
        assertEquals(1, server.devices().size());
        Map<String, Object> device = server.devices().values().iterator().next();
        assertEquals("com.optimumbrewlab.collagemaker", device.get("project_package_name"));
        assertTrue(((String) device.get("device_registration_date"))
                .matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d [+-]\\d{4}"));

        server.stop();
        server = null;
        CollageActivity launcher = Screens.launch();
        // The default of true means the wait ends only once the flag is stored as false, not while
        // it is absent.
        await(() -> !prefs.getBoolean("is_device_register", true));
        final TextView error = (TextView) launcher.findViewById(R.id.txtServerError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Application is unable to connect with internet.", error.getText().toString());
    }

    @Test
    public void theServersAdsAndImagesShowAndOpen() throws Exception {
        startServer();
        CollageActivity launcher = Screens.launch();
        final ViewPager ads = (ViewPager) launcher.findViewById(R.id.advPager);
        final ViewPager images = (ViewPager) launcher.findViewById(R.id.imagePager);
        await(() -> ads.getChildCount() > 0 && images.getChildCount() > 0);
        // The stub data holds two ads and two images.
        assertEquals(2, ads.getAdapter().getCount());
        assertEquals(2, images.getAdapter().getCount());

        View ad = ads.getChildAt(0);
        assertOpensUrl(launcher, ad, "https://play.google.com/store/apps/details?id=com.optimumbrewlab.postermaker");
        assertOpensUrl(launcher, ad.findViewById(R.id.btnInstall),
                "https://play.google.com/store/apps/details?id=com.optimumbrewlab.postermaker");
        // An adapter with one empty LinkItem; tapping its install button must start no activity.
        View noLink = (View) new AdvPagerAdapter(launcher, new ArrayList<>(Collections.singletonList(new LinkItem())),
                new DefaultImageLoader(launcher)).instantiateItem(new FrameLayout(launcher), 0);
        noLink.findViewById(R.id.btnInstall).performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());

        final View image = images.getChildAt(0);
        final ImageView imageView = (ImageView) image.findViewById(R.id.imageView);
        await(() -> imageView.getDrawable() != null);
        // The exact first pixel of the stub image shows the served bitmap itself reached the view.
        assertEquals(0xFF43A047, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(View.GONE, image.findViewById(R.id.progressBar).getVisibility());
        image.performClick();
        Intent full = shadowOf(launcher).getNextStartedActivity();
        // Tapping a pager image opens full screen with sample_1_large.png on the stub server as
        // img_path.
        assertEquals(served("sample_1_large.png"),
                full.getBundleExtra(BaseFragmentActivity.EXTRA_FRAGMENT_ARGS).getString("img_path"));
        BaseFragmentActivity fullScreen = Screens.open(full);
        assertTrue(fullScreen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FullScreenImageFragment);
        final SubsamplingScaleImageView shown = (SubsamplingScaleImageView) fullScreen.findViewById(R.id.finalImg);
        await(shown::hasImage);

        BaseFragmentActivity share = ImageScreensTest.host(new ShareImgFragment(),
                Photos.write("shared.png", Color.RED, 10, 10).getPath());
        final RecyclerView adList = (RecyclerView) share.findViewById(R.id.adList);
        // The share screen's ad list also loads from the server; the second row's install button
        // is checked.
        await(() -> adList.getChildCount() == 2);
        assertOpensUrl(share, adList.getChildAt(1).findViewById(R.id.btnInstall),
                "https://play.google.com/store/apps/details?id=com.optimumbrewlab.cardmaker");
    }

    /**
     * Calls Volley's protected parseNetworkResponse by reflection, so envelope handling runs
     * without any network; NetworkResponse(byte[]) supplies status 200 and no headers.
     */
    private static Response<?> parse(String json) throws Exception {
        GsonRequest<ImageListResponse> request =
                new GsonRequest<>("http://server/api", "{}", ImageListResponse.class, null, null, null);
        Method parse = Request.class.getDeclaredMethod("parseNetworkResponse", NetworkResponse.class);
        parse.setAccessible(true);
        return (Response<?>) parse.invoke(request, new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void assertApiError(Response<?> response, int code, String message, String cause) {
        ApiError error = (ApiError) response.error;
        assertEquals(code, (int) error.getCode());
        assertEquals(message, error.getMessage());
        assertEquals(cause, error.getErrCause());
    }

    @Test
    public void gsonRequestReadsTheEnvelope() throws Exception {
        Response<?> ok = parse("{\"code\": 200, \"message\": \"OK\", \"data\": {\"image_list\": [{\"display_compressed_img\": \"a.png\"}]}}");
        assertEquals("a.png", ((ImageListResponse) ok.result).getResponse().imageList.get(0).getDisplayCompressedImg());
        // Code 401 keeps its code, but the message becomes a fixed text and data.new_token becomes
        // the cause.
        assertApiError(parse("{\"code\": 401, \"message\": \"Token Expired.\", \"data\": {\"new_token\": \"t2\"}}"),
                401, "Application is unable to communicate with server", "t2");
        // Code 440 keeps the server message and takes data.user_id as the cause, or "" when data
        // is absent.
        assertApiError(parse("{\"code\": 440, \"message\": \"Logged out.\", \"data\": {\"user_id\": 7}}"), 440, "Logged out.", "7");
        assertApiError(parse("{\"code\": 440, \"message\": \"Logged out.\"}"), 440, "Logged out.", "");
        // Code 400 with data.type "user" becomes 427 with user_id as the cause, or "" without it;
        // a plain 400 stays 400.
        assertApiError(parse("{\"code\": 400, \"message\": \"Activate.\", \"data\": {\"user_id\": 5, \"type\": \"user\"}}"),
                427, "Activate.", "5");
        assertApiError(parse("{\"code\": 400, \"message\": \"Activate.\", \"data\": {\"type\": \"user\"}}"), 427, "Activate.", "");
        assertApiError(parse("{\"code\": 400, \"message\": \"No such page.\"}"), 400, "No such page.", "");
        // Input that is not JSON, and empty input, both yield a ParseError rather than an
        // exception.
        assertTrue(parse("<html>").error instanceof ParseError);
        assertTrue(parse("").error instanceof ParseError);
    }

    @Test
    public void errorMessagesGiveTheServersTextOrTheKindOfFailure() throws Exception {
        startServer();
        final Set<String> messages = new HashSet<>();
        Response.ErrorListener collect = error -> messages.add(ErrorMessages.getErrorMessage(error));
        // Two real requests collect into a set, since their replies may arrive in either order:
        // LINK_LIST with an empty ListRequest gets the stub's validation message, and an unknown
        // path gets "Not found.".
        ServerConfig.instance.send(RuntimeEnvironment.getApplication(), ServerConfig.LINK_LIST, new ListRequest(),
                LinkListResponse.class, null, collect);
        ServerConfig.instance.send(RuntimeEnvironment.getApplication(), "/api/none", new ListRequest(),
                LinkListResponse.class, null, collect);
        await(() -> messages.size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("sub_category_id is required (a whole number).", "Not found.")), messages);

        String noServer = "Application is unable to connect with server.";
        // A timeout and a server error, even one carrying an error body, give the same
        // connect-with-server text; no connection gives the internet text, and an ApiError gives
        // its own message.
        assertEquals(noServer, ErrorMessages.getErrorMessage(new TimeoutError()));
        assertEquals(noServer, ErrorMessages.getErrorMessage(new ServerError(new NetworkResponse(500,
                "{\"error\": \"Down.\"}".getBytes(StandardCharsets.UTF_8), false, 0, Collections.emptyList()))));
        assertEquals("Application is unable to connect with internet.", ErrorMessages.getErrorMessage(new NoConnectionError()));
        assertEquals("Logged out.", ErrorMessages.getErrorMessage(new ApiError(440, "Logged out.", "7")));
    }
}
