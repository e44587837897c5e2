/*
 * Supplies the file of the preferences DataStore named "setting", resolving the Android Context
 * from the Koin scope each time it is invoked.
 */
package app.di;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * A lazy supplier bound to a Koin scope; kind 0 gives the settings DataStore's file.
 */
public final class ScopedLambda implements Function0 {
    public final Scope scope;
    public final int kind;

    public ScopedLambda(Scope scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The Context is fetched with no qualifier and no parameters; invoke does not read kind
        // and returns this same file for any kind.
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return PreferenceDataStoreFile.preferencesDataStoreFile(context, "setting");
    }
}
