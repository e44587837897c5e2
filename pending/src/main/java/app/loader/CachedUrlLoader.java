package app.loader;

import caching.ModelCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import model.GlideUrl;
import model.LoadData;
import model.ModelKey;
import model.ModelLoader;
import model.ModelLruCache;

import options.Option;
import options.Options;

import util.LruCache;

public final class CachedUrlLoader implements ModelLoader {
    public static final Option TIMEOUT_OPTION = Option.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ModelCache modelCache;

    public CachedUrlLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override // model.ModelLoader
    public final boolean handles(Object obj) {
        GlideUrl url = (GlideUrl) obj;
        return true;
    }

    @Override // model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) obj;
        ModelCache cache = this.modelCache;
        if (cache != null) {
            ModelKey key = ModelKey.of(url);
            LruCache store = (ModelLruCache) cache.lruCache;
            Object cached = store.get(key);
            ArrayDeque queue = ModelKey.POOL;
            synchronized (queue) {
                queue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                store.put(ModelKey.of(url), url);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
