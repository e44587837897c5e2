/*
 * Tests CachedUrlLoader against a local HTTP server. A fast path returns bytes and a slow path
 * holds the response back. The tests check the loaded data, the reuse of cached GlideUrl
 * instances, and the timeout option.
 */
package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CachedUrlLoaderTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on loopback.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fast", exchange -> {
            byte[] body = "image bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Sleeps for 1.5 s and then closes without sending a response, so a shorter timeout fails.
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        // The base URL uses the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops the server with no grace period.
        server.stop(0);
    }

    /** Runs the fetcher (HttpUrlFetcher works on the calling thread) and returns data or failure. */
    private static Object fetch(ModelLoader.LoadData loadData) throws Exception {
        // A one-element array lets the callback store either the data or the exception.
        Object[] result = new Object[1];
        loadData.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                try {
                    // The stream is read inside the callback, before cleanup releases the
                    // connection.
                    result[0] = ((InputStream) data).readAllBytes();
                } catch (Exception e) {
                    result[0] = e;
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                result[0] = e;
            }
        });
        // Cleanup runs once the callback has finished with the data.
        loadData.fetcher.cleanup();
        return result[0];
    }

    @Test
    public void loadsOverHttpAndReusesTheCachedUrl() throws Exception {
        // The cache holds up to 10 URLs.
        CachedUrlLoader loader = new CachedUrlLoader(new ModelCache(10));
        GlideUrl first = new GlideUrl(base + "/fast");
        ModelLoader.LoadData loadData = loader.buildLoadData(first, 100, 100, new Options());
        assertArrayEquals("image bytes".getBytes(StandardCharsets.UTF_8), (byte[]) fetch(loadData));

        // An equal url built later is swapped for the cached instance.
        ModelLoader.LoadData again = loader.buildLoadData(new GlideUrl(base + "/fast"), 100, 100, new Options());
        // The loader swaps a new but equal URL for the first instance it cached.
        assertSame(first, again.sourceKey);
    }

    @Test
    public void timeoutOptionLimitsTheWait() throws Exception {
        // A 300 ms timeout is much shorter than the slow path's 1.5 s sleep.
        Options options = new Options().set(CachedUrlLoader.TIMEOUT_OPTION, 300);
        // A null cache is accepted here, and the URL is used as given.
        Object result = fetch(new CachedUrlLoader(null).buildLoadData(new GlideUrl(base + "/slow"), 100, 100, options));
        // The load fails with an exception whose cause is a SocketTimeoutException.
        assertTrue(String.valueOf(result), ((Exception) result).getCause() instanceof SocketTimeoutException);
    }
}
