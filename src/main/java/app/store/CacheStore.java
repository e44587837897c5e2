/*
 * Pairs a Glide ModelLoader with a raw HashMap of entries that starts empty; both are public final
 * fields.
 */
package app.store;

import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;

import java.util.HashMap;

public final class CacheStore {

    public final ModelLoader loader;
    public final HashMap entries;

    public CacheStore(Context context, ModelLoader loader) {
        entries = new HashMap();
        this.loader = loader;
    }
}
