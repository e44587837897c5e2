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
    public final ModelLoader firstLoader;
    public final ModelLoader secondLoader;
    public final Class dataClass;

    public MediaUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
        this.appContext = context.getApplicationContext();
        this.firstLoader = uriLoader;
        this.secondLoader = fileLoader;
        this.dataClass = dataClass;
    }

    @Override // model.ModelLoader
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override // model.ModelLoader
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        return new LoadData(new ObjectKey(uri), new MediaUriFetcher(this.appContext, this.firstLoader, this.secondLoader, uri, i, i2, options, this.dataClass));
    }
}
