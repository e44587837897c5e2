package app.di;

import java.util.ArrayList;
import java.util.Arrays;

import org.koin.dsl.ModuleDSLKt;

/**
 * The app's Koin modules: the Firebase and sign-in singletons, then the repositories and view models.
 */
public final class ModuleList {
    /**
     * Both modules are built when this class loads; false leaves their definitions created lazily,
     * not at start.
     */
    public static final ArrayList modules = new ArrayList(Arrays.asList(
            ModuleDSLKt.module(false, new KoinModuleLambda(1)),
            ModuleDSLKt.module(false, new KoinModuleLambda(5))));

    private ModuleList() {
    }
}
