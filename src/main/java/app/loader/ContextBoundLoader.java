package app.loader;

import factory.MediaLoaderFactory;

import android.content.Context;

public final class ContextBoundLoader extends MediaLoaderFactory {
    public ContextBoundLoader(Context context, Class dataClass) {
        super(context, dataClass);
    }
}
