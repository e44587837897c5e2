/*
 * Bundles several small callbacks behind one Function1, and the int given at construction picks
 * which body invoke runs. Two selectors build Koin modules. Selector 1 registers six root-scope
 * singletons: DataStore, FirebaseAuth, FirebaseFirestore, FirebaseStorage, the sign-in request and
 * the sign-in client. Selector 5 registers the local data source, three repositories bound also
 * under their interfaces, two shared UI state holders, and per-lookup factories for seven view
 * models. The other selectors are single-step mappers and view setters, and no call keeps state
 * beyond the fixed selector.
 */
package app.di;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.datastore.core.DataStore;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import earth.prakan.whale.R;
import earth.prakan.whale.core.utils.ErrorReporter;
import earth.prakan.whale.core.view.ActionBarView;
import earth.prakan.whale.data.local.LocalDataSource;
import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl;
import earth.prakan.whale.data.user.Repository;
import earth.prakan.whale.data.user.UserRepository;
import earth.prakan.whale.domain.setting.SettingRepository;
import earth.prakan.whale.domain.transaction.TransactionRepository;
import earth.prakan.whale.ui.currency_selector.CurrencySelectorViewModel;
import earth.prakan.whale.ui.home.HomeViewModel;
import earth.prakan.whale.ui.setting.SettingViewModel;
import earth.prakan.whale.ui.sign_in.SignInActivity;
import earth.prakan.whale.ui.sign_in.SignInViewModel;
import earth.prakan.whale.ui.transaction.ScrollToTopState;
import earth.prakan.whale.ui.transaction.TransactionViewModel;
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewModel;
import viewmodel.TransactionEditorViewModel;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;

import ui.transaction.editor.EditorState;

public final class KoinModuleLambda implements Function1 {
    /**
     * Set once by the creator and never changed. Values 0 to 9 pick a named case, and every other
     * value, negative ones included, falls to the Boolean branch at the end.
     */
    public final int selector;

    public KoinModuleLambda(int selector) {
        this.selector = selector;
    }

    /**
     * Each branch first casts the argument to the type it expects, so a mismatched argument throws
     * ClassCastException before any work. Each branch returns either a mapped value or
     * Unit.INSTANCE, the Kotlin result of a lambda that returns nothing.
     */
    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        switch (selector) {
            case 0:
                {
                    KClass type = (KClass)value;
                    Intrinsics.checkNotNullParameter(type, "it");
                    // Gives the fully qualified class name, the same type part that case 5 builds
                    // by hand into its secondary-binding keys.
                    return KClassExtKt.getFullName(type);
                }
            case 1:
                {
                    Module module = (Module)value;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    // This block passes DependencyDefinition numbers 0 through 5 as the definition
                    // functions of its six beans, and case 5 uses only 7 to 19, so no number is
                    // shared between the two modules.
                    DependencyDefinition dependency1 = new DependencyDefinition(0);
                    // Singleton kind with a SingleInstanceFactory means Koin builds the object on
                    // first lookup and hands out that same instance afterwards.
                    Kind kind = Kind.Singleton;
                    // An empty secondary-type list, and nothing in this block adds to it, so each
                    // of these six beans is found only under its own class.
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KClass dataStoreClass = Reflection.getOrCreateKotlinClass(DataStore.class);
                    // Every bean in this module sits in the root scope, so it lives as long as the
                    // Koin container.
                    Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    // The arguments are scope qualifier, primary type, a null qualifier so the
                    // bean is found by type alone, the definition function, the kind and the
                    // secondary types.
                    BeanDefinition definition1 = new BeanDefinition(rootQualifier, dataStoreClass, null, dependency1, kind, emptyList);
                    SingleInstanceFactory factory1 = new SingleInstanceFactory(definition1);
                    // Indexes the factory in this module's mapping table under the DataStore key.
                    // A later entry with the same key in the same module would replace it.
                    module.indexPrimaryType(factory1);
                    // Read once and reused for all six beans. When the module was built with
                    // createdAtStart, each singleton is also queued so Koin creates it at startup
                    // instead of on first lookup.
                    boolean createdAtStart = module.get_createdAtStart();
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory1);
                    }

                    DependencyDefinition dependency2 = new DependencyDefinition(1);
                    KClass authClass = Reflection.getOrCreateKotlinClass(FirebaseAuth.class);
                    BeanDefinition definition2 = new BeanDefinition(rootQualifier, authClass, null, dependency2, kind, emptyList);
                    SingleInstanceFactory factory2 = new SingleInstanceFactory(definition2);
                    module.indexPrimaryType(factory2);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory2);
                    }

                    DependencyDefinition dependency3 = new DependencyDefinition(2);
                    KClass firestoreClass = Reflection.getOrCreateKotlinClass(FirebaseFirestore.class);
                    BeanDefinition definition3 = new BeanDefinition(rootQualifier, firestoreClass, null, dependency3, kind, emptyList);
                    SingleInstanceFactory factory3 = new SingleInstanceFactory(definition3);
                    module.indexPrimaryType(factory3);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory3);
                    }

                    DependencyDefinition dependency4 = new DependencyDefinition(3);
                    KClass storageClass = Reflection.getOrCreateKotlinClass(FirebaseStorage.class);
                    BeanDefinition definition4 = new BeanDefinition(rootQualifier, storageClass, null, dependency4, kind, emptyList);
                    SingleInstanceFactory factory4 = new SingleInstanceFactory(definition4);
                    module.indexPrimaryType(factory4);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory4);
                    }

                    DependencyDefinition dependency5 = new DependencyDefinition(4);
                    // The sign-in request and client follow the same singleton steps as the
                    // Firebase types, so every consumer receives the same two objects.
                    KClass signInRequestClass = Reflection.getOrCreateKotlinClass(GetSignInIntentRequest.class);
                    BeanDefinition definition5 = new BeanDefinition(rootQualifier, signInRequestClass, null, dependency5, kind, emptyList);
                    SingleInstanceFactory factory5 = new SingleInstanceFactory(definition5);
                    module.indexPrimaryType(factory5);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory5);
                    }

                    DependencyDefinition dependency6 = new DependencyDefinition(5);
                    KClass signInClientClass = Reflection.getOrCreateKotlinClass(SignInClient.class);
                    BeanDefinition definition6 = new BeanDefinition(rootQualifier, signInClientClass, null, dependency6, kind, emptyList);
                    SingleInstanceFactory factory6 = new SingleInstanceFactory(definition6);
                    module.indexPrimaryType(factory6);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory6);
                    }

                    return unit;
                }
            case 2:
                {
                    Throwable e = (Throwable)value;
                    Intrinsics.checkNotNullParameter(e, "it");
                    // Reports the throwable and then returns Unit normally, so nothing is rethrown
                    // from this branch.
                    ErrorReporter.report(e);
                    return unit;
                }
            case 3:
                {
                    kotlin.collections.IndexedValue holder = (kotlin.collections.IndexedValue)value;
                    Intrinsics.checkNotNullParameter(holder, "it");
                    // Drops the index and keeps only the element. An IndexedValue with index 2 and
                    // element x becomes x.
                    return holder.getValue();
                }
            case 4:
                // Only checks that the string is non-null. Whatever its text, the result is the
                // boxed Long 0.
                Intrinsics.checkNotNullParameter((String)value, "it");
                return 0L;
            case 5:
                {
                    Module module = (Module)value;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    DependencyDefinition dependency1 = new DependencyDefinition(11);
                    Kind kind = Kind.Singleton;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KClass localDataSourceClass = Reflection.getOrCreateKotlinClass(LocalDataSource.class);
                    Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    BeanDefinition definition1 = new BeanDefinition(rootQualifier, localDataSourceClass, null, dependency1, kind, emptyList);
                    SingleInstanceFactory factory1 = new SingleInstanceFactory(definition1);
                    module.indexPrimaryType(factory1);
                    // This flag only affects the singletons. The view model factories further down
                    // are never added to the eager set.
                    boolean createdAtStart = module.get_createdAtStart();
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory1);
                    }

                    DependencyDefinition dependency2 = new DependencyDefinition(15);
                    KClass settingClass = Reflection.getOrCreateKotlinClass(SettingRepositoryImpl.class);
                    BeanDefinition definition2 = new BeanDefinition(rootQualifier, settingClass, null, dependency2, kind, emptyList);
                    InstanceFactory settingFactory = new SingleInstanceFactory(definition2);
                    module.indexPrimaryType(settingFactory);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(settingFactory);
                    }

                    // These steps add SettingRepository as a secondary type and map it to the same
                    // factory. A lookup of either SettingRepository or SettingRepositoryImpl then
                    // returns the one shared instance.
                    KClass settingBinding = Reflection.getOrCreateKotlinClass(SettingRepository.class);
                    BeanDefinition settingDefinition = settingFactory.getBeanDefinition();
                    // CollectionsKt.plus returns a new list with the interface appended, and the
                    // definition is set to hold that new list.
                    settingDefinition.setSecondaryTypes(CollectionsKt.plus((Collection)settingDefinition.getSecondaryTypes(), settingBinding));
                    // Builds the name::scope key shape that Koin uses for a type with no
                    // qualifier, so a lookup of SettingRepository lands on this factory.
                    String settingKey = KClassExtKt.getFullName(settingBinding) + "::" + settingDefinition.getScopeQualifier();
                    Intrinsics.checkNotNullExpressionValue(settingKey, "toString(...)");
                    // The module's mapping table, kept in a local and reused for the transaction
                    // and user bindings below.
                    Map mappings = module.getMappings();
                    // Map.put replaces any factory already stored under this key. A second
                    // SettingRepository binding later in this module would win over this one.
                    mappings.put(settingKey, settingFactory);

                    DependencyDefinition dependency3 = new DependencyDefinition(16);
                    KClass transactionClass = Reflection.getOrCreateKotlinClass(TransactionRepositoryImpl.class);
                    BeanDefinition definition3 = new BeanDefinition(rootQualifier, transactionClass, null, dependency3, kind, emptyList);
                    InstanceFactory transactionFactory = new SingleInstanceFactory(definition3);
                    module.indexPrimaryType(transactionFactory);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(transactionFactory);
                    }

                    // Same secondary-binding steps as for settings, so TransactionRepository and
                    // TransactionRepositoryImpl resolve to one shared instance.
                    KClass transactionBinding = Reflection.getOrCreateKotlinClass(TransactionRepository.class);
                    BeanDefinition transactionDefinition = transactionFactory.getBeanDefinition();
                    transactionDefinition.setSecondaryTypes(CollectionsKt.plus((Collection)transactionDefinition.getSecondaryTypes(), transactionBinding));
                    String transactionKey = KClassExtKt.getFullName(transactionBinding) + "::" + transactionDefinition.getScopeQualifier();
                    Intrinsics.checkNotNullExpressionValue(transactionKey, "toString(...)");
                    mappings.put(transactionKey, transactionFactory);

                    DependencyDefinition dependency4 = new DependencyDefinition(17);
                    KClass userClass = Reflection.getOrCreateKotlinClass(UserRepository.class);
                    BeanDefinition definition4 = new BeanDefinition(rootQualifier, userClass, null, dependency4, kind, emptyList);
                    InstanceFactory userFactory = new SingleInstanceFactory(definition4);
                    module.indexPrimaryType(userFactory);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(userFactory);
                    }

                    // The binding is checked at lookup, so Repository must be a type that the
                    // UserRepository instance actually has.
                    KClass userBinding = Reflection.getOrCreateKotlinClass(Repository.class);
                    BeanDefinition userDefinition = userFactory.getBeanDefinition();
                    userDefinition.setSecondaryTypes(CollectionsKt.plus((Collection)userDefinition.getSecondaryTypes(), userBinding));
                    // UserRepository is the primary type and Repository is added as the secondary
                    // one, both keyed in this same table.
                    String userKey = KClassExtKt.getFullName(userBinding) + "::" + userDefinition.getScopeQualifier();
                    Intrinsics.checkNotNullExpressionValue(userKey, "toString(...)");
                    mappings.put(userKey, userFactory);

                    DependencyDefinition dependency5 = new DependencyDefinition(18);
                    // Registered as a root-scope singleton, so every component that asks for
                    // ScrollToTopState gets the same object.
                    KClass scrollToTopStateClass = Reflection.getOrCreateKotlinClass(ScrollToTopState.class);
                    BeanDefinition definition5 = new BeanDefinition(rootQualifier, scrollToTopStateClass, null, dependency5, kind, emptyList);
                    SingleInstanceFactory factory5 = new SingleInstanceFactory(definition5);
                    module.indexPrimaryType(factory5);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory5);
                    }

                    // EditorState is a singleton, so every editor view model shares one state
                    // instance.
                    DependencyDefinition dependency6 = new DependencyDefinition(19);
                    KClass editorStateClass = Reflection.getOrCreateKotlinClass(EditorState.class);
                    BeanDefinition definition6 = new BeanDefinition(rootQualifier, editorStateClass, null, dependency6, kind, emptyList);
                    SingleInstanceFactory factory6 = new SingleInstanceFactory(definition6);
                    module.indexPrimaryType(factory6);
                    if (createdAtStart) {
                        ((Set) module.getEagerInstances()).add(factory6);
                    }

                    DependencyDefinition dependency7 = new DependencyDefinition(7);
                    // Factory kind with FactoryInstanceFactory builds a fresh view model on every
                    // lookup. These factories are indexed but never added to the eager set,
                    // whatever createdAtStart says.
                    Kind factoryKind = Kind.Factory;
                    KClass currencyClass = Reflection.getOrCreateKotlinClass(CurrencySelectorViewModel.class);
                    BeanDefinition definition7 = new BeanDefinition(rootQualifier, currencyClass, null, dependency7, factoryKind, emptyList);
                    // Only the primary type is indexed, so each view model is found by its
                    // concrete class alone.
                    module.indexPrimaryType(new FactoryInstanceFactory(definition7));

                    DependencyDefinition dependency8 = new DependencyDefinition(8);
                    KClass homeClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
                    BeanDefinition definition8 = new BeanDefinition(rootQualifier, homeClass, null, dependency8, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition8));

                    DependencyDefinition dependency9 = new DependencyDefinition(9);
                    KClass settingsViewModelClass = Reflection.getOrCreateKotlinClass(SettingViewModel.class);
                    BeanDefinition definition9 = new BeanDefinition(rootQualifier, settingsViewModelClass, null, dependency9, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition9));

                    DependencyDefinition dependency10 = new DependencyDefinition(10);
                    KClass signInViewModelClass = Reflection.getOrCreateKotlinClass(SignInViewModel.class);
                    BeanDefinition definition10 = new BeanDefinition(rootQualifier, signInViewModelClass, null, dependency10, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition10));

                    // The dependency numbers skip 11, which belongs to the LocalDataSource singleton
                    // above, so each number here stays tied to its own type.
                    DependencyDefinition dependency11 = new DependencyDefinition(12);
                    KClass transactionViewModelClass = Reflection.getOrCreateKotlinClass(TransactionViewModel.class);
                    BeanDefinition definition11 = new BeanDefinition(rootQualifier, transactionViewModelClass, null, dependency11, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition11));

                    DependencyDefinition dependency12 = new DependencyDefinition(13);
                    KClass detailViewModelClass = Reflection.getOrCreateKotlinClass(TransactionDetailViewModel.class);
                    BeanDefinition definition12 = new BeanDefinition(rootQualifier, detailViewModelClass, null, dependency12, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition12));

                    DependencyDefinition dependency13 = new DependencyDefinition(14);
                    KClass editorViewModelClass = Reflection.getOrCreateKotlinClass(TransactionEditorViewModel.class);
                    BeanDefinition definition13 = new BeanDefinition(rootQualifier, editorViewModelClass, null, dependency13, factoryKind, emptyList);
                    module.indexPrimaryType(new FactoryInstanceFactory(definition13));

                    return unit;
                }
            case 6:
                {
                    View view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "<this>");
                    // GONE takes the view out of layout, not just out of sight.
                    // DispatchingLambda's selector 2 is the counterpart: it makes the view VISIBLE
                    // and wires up-navigation.
                    view.setVisibility(View.GONE);
                    return unit;
                }
            case 7:
                {
                    AppCompatImageView view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "$this$bind");
                    // Sets the back-arrow drawable on the bound image view.
                    view.setImageResource(R.drawable.arrow_back_24);
                    return unit;
                }
            case 8:
                {
                    Boolean flag = (Boolean)value;
                    // The Boolean is returned without unboxing, so a null flag passes through as
                    // null.
                    return flag;
                }
            case 9:
                {
                    AppCompatImageView view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "$this$bind");
                    // Same body as selector 7, so both selectors give the same result on any image
                    // view.
                    view.setImageResource(R.drawable.arrow_back_24);
                    return unit;
                }
            default:
                {
                    Boolean flag = (Boolean)value;
                    // Unlike selector 8, this unboxing call throws NullPointerException on a null
                    // flag. Any non-null flag is returned as is.
                    flag.booleanValue();
                    return flag;
                }
        }
    }
}
