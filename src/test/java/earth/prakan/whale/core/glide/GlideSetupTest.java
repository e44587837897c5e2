/*
 * Loads a red PNG into an ImageView through Glide with the app's cross fade, once from a local
 * HTTP server and once from a file uri. Each time it checks that the image arrives faded in at the
 * module's size. Each load polls the main looper until a drawable appears. tearDown resets Glide
 * so one test's memory cache cannot serve the other.
 */
package earth.prakan.whale.core.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sun.net.httpserver.HttpServer;

import firestore.remote.CrossFadeFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Images load into an ImageView through the app's Glide module and its cross fade, as the app loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideSetupTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static byte[] redPng() {
        // A 64 by 32 image gives the 2:1 shape that the size check depends on.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private ImageView load(Object model) throws InterruptedException {
        ImageView view = new ImageView(context);
        Glide.with(context).load(model).transition(DrawableTransitionOptions.with(new CrossFadeFactory(500))).into(view);
        // Up to 1000 rounds of 10 ms, about 10 s; a load that never lands leaves the drawable null
        // and the caller's assertions fail.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            // Idling the main looper lets the result posted to the main thread reach the view.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /** A fresh load fades in; the module's 1280 by 1280 size fits the 2:1 image to 1280 by 640. */
    private static void assertFadedInRed(ImageView view) {
        Drawable drawable = view.getDrawable();
        assertTrue(String.valueOf(drawable), drawable instanceof TransitionDrawable);
        // Layer 1 of the transition is the newly loaded image.
        Bitmap bitmap = ((BitmapDrawable) ((TransitionDrawable) drawable).getDrawable(1)).getBitmap();
        // The scale factor is 1280 / 64 = 20, so the height 32 becomes 640.
        assertEquals(1280, bitmap.getWidth());
        assertEquals(640, bitmap.getHeight());
        // The centre pixel is sampled, away from the edges where scaling could blend colors.
        assertEquals(Color.RED, bitmap.getPixel(640, 320));
    }

    @Test
    public void loadsFromLocalhostUrl() throws Exception {
        byte[] png = redPng();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
            // The content length is declared up front, so the client reads exactly the PNG's
            // bytes.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png";
            assertFadedInRed(load(url));
            // Served again from the memory cache, with no fade.
            assertTrue(load(url).getDrawable() instanceof BitmapDrawable);
        } finally {
            // Stops with no delay even when an assertion fails, freeing the port.
            server.stop(0);
        }
    }

    @Test
    public void loadsFromFileUri() throws Exception {
        // Written to the app cache so it can be opened through a file uri.
        File file = new File(context.getCacheDir(), "photo.png");
        Files.write(file.toPath(), redPng());
        assertFadedInRed(load(Uri.fromFile(file)));
    }
}
