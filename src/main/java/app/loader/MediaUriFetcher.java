/*
 * Glide data fetcher that chooses a load path at load time and hands the work to a fetcher built
 * by one of two model loaders. With legacy external storage it queries the media store for the
 * file path and loads that file through the file loader. Otherwise it loads the URI through the
 * URI loader, asking for the original when ACCESS_MEDIA_LOCATION is granted. The delegate it
 * builds receives cleanup and cancel, and a cancel that came before the delegate existed is
 * replayed once it is set.
 */
package app.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a media store URI for {@link MediaUriLoader}: with legacy external storage it loads the
 * file the media store names, otherwise the content URI itself (the original, when media location
 * access is granted).
 */
final class MediaUriFetcher implements DataFetcher<Object> {
    private final Context context;
    private final ModelLoader uriLoader;
    private final ModelLoader fileLoader;
    private final Uri uri;
    private final int width;
    private final int height;
    private final Options options;
    private final Class dataClass;
    /**
     * Volatile, so a cancel from another thread is seen by loadData, and the delegate written by
     * loadData is seen by cancel and cleanup.
     */
    private volatile boolean isCancelled;
    private volatile DataFetcher delegate;

    MediaUriFetcher(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context;
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Object> callback) {
        try {
            ModelLoader.LoadData loadData = Environment.isExternalStorageLegacy()
                    ? fileLoader.buildLoadData(queryForFile(), width, height, options)
                    : uriLoader.buildLoadData(isMediaLocationGranted() ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
            // A loader returns null when it cannot handle the model; the callback then gets an
            // IllegalArgumentException and no delegate is set.
            if (loadData == null) {
                callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
                return;
            }
            delegate = loadData.fetcher;
            // Checked after the delegate is stored: a cancel that arrived earlier found no
            // delegate, so cancel runs again to reach it and the load is skipped.
            if (isCancelled) {
                cancel();
            } else {
                delegate.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    private File queryForFile() throws FileNotFoundException {
        // Try-with-resources closes the cursor on every exit, including the throws below; a null
        // cursor is allowed because closing is skipped for null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A missing cursor and an empty result are both reported as a missing entry; only the
            // first row is read.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Failed to find media store entry for: " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("File path was empty in media store for: " + uri);
            }
            return new File(path);
        }
    }

    private boolean isMediaLocationGranted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Before loadData has set a delegate, cleanup does nothing.
     */
    @Override
    public void cleanup() {
        if (delegate != null) {
            delegate.cleanup();
        }
    }

    @Override
    public void cancel() {
        isCancelled = true;
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    public Class<Object> getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        // Reported as LOCAL whichever of the two paths loadData took.
        return DataSource.LOCAL;
    }
}
