/*
 * Builds one of two objects on demand, chosen by kind. Kind 0 reads a FirebaseApp's
 * data-collection default from device-protected shared preferences, falls back to manifest
 * meta-data, and returns the result in a new DataCollectionConfigStorage. Any other kind sorts a
 * Component's dependencies into five sets by injection style, wraps them with the runtime in a
 * SixViewBinding, and passes that to the component's factory. The constructor only stores its
 * three arguments, and all work happens in get(), so each call builds a fresh object.
 */
package whale.firebase.util;

import firestore.remote.SixViewBinding;

import components.Component;
import components.ComponentFactory;
import components.ComponentRuntime;
import components.Dependency;
import components.Qualified;

import compat.ContextCompat;

import datacollection.DataCollectionConfigStorage;

import events.Publisher;

import inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentProvider implements Provider {
    /**
     * Branch selector: 0 takes the preference path and every other value takes the factory path.
     */
    public final int kind;
    /**
     * For kind 0 this is a FirebaseApp; otherwise it is the ComponentRuntime placed in the
     * binding's sixth slot.
     */
    public final Object firstArg;
    /**
     * For kind 0 this is the Context used for storage; otherwise it is the Component being built.
     */
    public final Object secondArg;

    public ComponentProvider(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                FirebaseApp firebaseApp = (FirebaseApp) firstArg;
                String persistenceKey = firebaseApp.getPersistenceKey();
                Publisher publisher = (Publisher) firebaseApp.componentRuntime.get(Publisher.class);
                DataCollectionConfigStorage storage = new DataCollectionConfigStorage();
                Context storageContext = ContextCompat.createDeviceProtectedStorageContext((Context) secondArg);
                // The file name ends with the app's persistence key, so each app keeps its own
                // preference file.
                SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
                // Stays true when neither the stored preference nor the manifest meta-data
                // supplies a value.
                boolean enabled = true;
                // A stored preference takes precedence over the manifest, and the manifest is read
                // only when the key is absent.
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    // Fall back to the manifest meta-data when no preference was stored.
                    try {
                        PackageManager packageManager = storageContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                storage.dataCollectionDefaultEnabled = enabled;
                return storage;
            }
            default: {
                ComponentRuntime runtime = (ComponentRuntime) firstArg;
                runtime.getClass();
                Component component = (Component) secondArg;
                ComponentFactory factory = component.factory;
                SixViewBinding sixViewBinding = new SixViewBinding();
                HashSet directTypes = new HashSet();
                HashSet providerTypes = new HashSet();
                HashSet deferredTypes = new HashSet();
                HashSet directSetTypes = new HashSet();
                HashSet providerSetTypes = new HashSet();
                // Sort each dependency by its injection kind and type.
                for (Dependency dependency : (Set<Dependency>) component.dependencies) {
                    // Injection 0 is direct, 2 is deferred, and any other value is provider-style;
                    // type 2 marks a set dependency except when the injection is deferred. For
                    // example, injection 1 with type 2 lands in providerSetTypes.
                    boolean isDirect = dependency.injection == 0;
                    int type = dependency.type;
                    Qualified qualified = dependency.qualified;
                    if (isDirect) {
                        if (type == 2) {
                            directSetTypes.add(qualified);
                        } else {
                            directTypes.add(qualified);
                        }
                    } else if (dependency.injection == 2) {
                        deferredTypes.add(qualified);
                    } else if (type == 2) {
                        providerSetTypes.add(qualified);
                    } else {
                        providerTypes.add(qualified);
                    }
                }
                // A component that publishes events gets a direct Publisher dependency even if it
                // did not declare one.
                if (!component.publishedEvents.isEmpty()) {
                    directTypes.add(Qualified.unqualified(Publisher.class));
                }
                // Read-only views stop the factory from changing the sets it receives.
                sixViewBinding.first = Collections.unmodifiableSet(directTypes);
                sixViewBinding.second = Collections.unmodifiableSet(providerTypes);
                sixViewBinding.third = Collections.unmodifiableSet(deferredTypes);
                sixViewBinding.fourth = Collections.unmodifiableSet(directSetTypes);
                sixViewBinding.fifth = Collections.unmodifiableSet(providerSetTypes);
                sixViewBinding.sixth = runtime;
                // Whatever the factory builds from the binding is the value this provider returns.
                return factory.create(sixViewBinding);
            }
        }
    }
}
