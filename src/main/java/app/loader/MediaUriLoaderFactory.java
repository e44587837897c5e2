/*
 * Passes the context and data class unchanged to MediaLoaderFactory's constructor and adds nothing
 * of its own.
 */
package app.loader;

import factory.MediaLoaderFactory;

import android.content.Context;

public final class MediaUriLoaderFactory extends MediaLoaderFactory {
    public MediaUriLoaderFactory(Context context, Class dataClass) {
        super(context, dataClass);
    }
}
