/*
 * A Glide ModelLoader for MediaStore Uris on API 29 and later. It hands the Uri, the requested
 * size, the options, the data class and both delegate loaders to a MediaUriFetcher.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.signature.ObjectKey;

public final class MediaUriLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader uriLoader;
    public final ModelLoader fileLoader;
    public final Class dataClass;

    public MediaUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
        // Keeping the application context means an Activity passed in is not held by the loader.
        this.appContext = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }

    @Override // model.ModelLoader
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Non-MediaStore Uris, and every Uri below API 29, are left to other loaders.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override // model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // The ObjectKey is built from the Uri alone, so width, height and options do not change
        // the source key.
        return new LoadData(new ObjectKey(uri), new MediaUriFetcher(this.appContext, this.uriLoader, this.fileLoader, uri, width, height, options, this.dataClass));
    }
}
