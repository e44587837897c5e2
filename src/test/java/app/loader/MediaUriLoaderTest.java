/*
 * Checks that the media uri loader, placed by its factory at the front of Glide's registry,
 * streams a media store content uri in two ways. With scoped storage it opens the uri through the
 * content resolver. With legacy external storage it opens the file path that the media store row
 * names. Each test sets up one source in Robolectric's shadows. Then load builds the loader's
 * fetch data and reads the stream to text through the callback.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaUriLoaderTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * Both tests load this one uri: the first registers bytes for it directly, and the second
     * serves it through a provider registered under its media authority.
     */
    private final Uri uri = Uri.parse("content://media/external/images/media/7");

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton, so without this teardown the registry prepended in
        // one test would carry over into the next.
        Glide.tearDown();
    }

    /** The loader the app's factory puts first in Glide's registry for the uri, fetched to text. */
    private String load(Uri model) {
        Registry registry = Glide.get(context).getRegistry();
        // Prepending puts the factory's loader ahead of Glide's built-in uri loaders, which is why
        // index 0 below is expected to be the app's loader.
        registry.prepend(Uri.class, InputStream.class, new MediaUriLoaderFactory(context, InputStream.class));
        ModelLoader loader = registry.getModelLoaders(model).get(0);
        assertTrue(loader instanceof MediaUriLoader);
        // The loader must not claim a file uri, only the content uris it is built for.
        assertFalse(loader.handles(Uri.parse("file:///sdcard/a.jpg")));
        // A one-element array lets the anonymous callback hand its result back; it is read only
        // after loadData returns, so the fetch must call back before returning or the test sees
        // null.
        String[] result = new String[1];
        ModelLoader.LoadData loadData = loader.buildLoadData(model, 10, 10, new Options());
        loadData.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                try {
                    // The stream is read in full inside the callback, before cleanup runs below.
                    result[0] = new String(((InputStream) data).readAllBytes(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    result[0] = e.toString();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                // Both failure paths store the exception's text, so a failed assertEquals shows
                // the cause instead of null.
                result[0] = e.toString();
            }
        });
        // Called after the callback has consumed the data, in the same order Glide uses: loadData,
        // then cleanup.
        loadData.fetcher.cleanup();
        return result[0];
    }

    @Test
    public void scopedStorageLoadsTheContentUri() {
        // Robolectric's shadow resolver returns this stream for the uri; no legacy flag is set, so
        // the loader is expected to open the content uri itself.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("from content".getBytes(StandardCharsets.UTF_8)));
        assertEquals("from content", load(uri));
    }

    @Test
    public void legacyStorageLoadsTheFileTheMediaStoreNames() throws Exception {
        // A real file in the app cache, so the loader can open it by path.
        File file = new File(context.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), "from file".getBytes(StandardCharsets.UTF_8));
        // With legacy storage on, the loader is expected to query the media store's data column
        // and open that path instead of the uri.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        ShadowContentResolver.registerProviderInternal("media", new DataColumnProvider(file.getPath()));
        assertEquals("from file", load(uri));
    }

    /** A media store whose every row names one file. */
    public static final class DataColumnProvider extends ContentProvider {
        /**
         * Returned in the DATA column for every query, whatever the uri, projection or selection.
         */
        private final String path;

        DataColumnProvider(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A one-column cursor holding only DATA, with one row.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        /**
         * The remaining overrides are the abstract members ContentProvider requires; they return
         * empty results.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
