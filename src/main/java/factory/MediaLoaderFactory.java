package factory;

import android.content.Context;
import android.net.Uri;

import app.loader.MediaUriLoader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

/**
 * Builds the app's {@link MediaUriLoader} for one data class over the registry's Uri and File
 * loaders (Glide's own factory for its copy of this loader is package-private).
 */
public abstract class MediaLoaderFactory<Data> implements ModelLoaderFactory<Uri, Data> {
    private final Context context;
    private final Class<Data> dataClass;

    protected MediaLoaderFactory(Context context, Class<Data> dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader<Uri, Data> build(MultiModelLoaderFactory multiFactory) {
        // Each build makes a new loader. The Uri and File loaders are whatever the registry holds
        // for dataClass when it builds.
        return new MediaUriLoader(context, multiFactory.build(Uri.class, dataClass), multiFactory.build(File.class, dataClass), dataClass);
    }

    /**
     * The factory holds nothing that needs releasing.
     */
    @Override
    public final void teardown() {
    }
}
