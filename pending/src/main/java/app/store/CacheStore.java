package app.store;

import app.loader.Loader;

import android.content.Context;

import java.util.HashMap;

public final class CacheStore {

    public final Loader loader;
    /**
     * Raw map with no key or value types, so callers must cast entries.
     */
    public final HashMap entries;

    /**
     * The context is accepted but never stored.
     */
    public CacheStore(Context context, Loader loader) {
        entries = new HashMap();
        this.loader = loader;
    }
}
