/*
 * A Glide ModelLoader that turns a GlideUrl into load data fetched by HttpUrlFetcher. Before that,
 * it passes the URL through an optional ModelCache, so later requests for an equal URL reuse the
 * first stored instance.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import java.util.ArrayDeque;

public final class CachedUrlLoader implements ModelLoader {
    public static final Option TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache modelCache;

    public CachedUrlLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override // model.ModelLoader
    public final boolean handles(Object obj) {
        GlideUrl url = (GlideUrl) obj;
        // Accepts every GlideUrl.
        return true;
    }

    @Override // model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) obj;
        ModelCache cache = this.modelCache;
        if (cache != null) {
            // Passing 0 for width and height makes the cache key depend on the URL alone. A miss
            // stores the URL as its own value, and a hit replaces it with the stored instance.
            GlideUrl cachedUrl = (GlideUrl) cache.get(url, 0, 0);
            if (cachedUrl == null) {
                cache.put(url, 0, 0, url);
            } else {
                url = cachedUrl;
            }
        }
        // Options.get falls back to TIMEOUT_OPTION's default of 2500 when it is unset, so the
        // unboxing never sees null.
        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
