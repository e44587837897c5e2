package app.di;

import lang.UnitValue;

import functions.ActionCallback;

import jvm.ClassReferences;
import jvm.KClassRef;
import jvm.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.di2.DependencyDefinition;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import earth.prakan.whale.core.view.ActionBarView;
import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl;
import earth.prakan.whale.data.user.UserRepository;
import earth.prakan.whale.ui.currency_selector.CurrencySelectorViewModel;
import earth.prakan.whale.ui.sign_in.SignInActivity;
import earth.prakan.whale.ui.sign_in.SignInViewModel;
import earth.prakan.whale.ui.transaction.TransactionViewModel;
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewModel;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.koin.core.definition.Kind;

import store.PreferenceStore;

import prefs.AppPreferences;

import transactionrepo.TransactionRepository;

import reporting.ErrorReporter;

import editor.EditorStore;
import editor.TransactionEditorViewModel;

import home.HomeViewModel;

import settingscreen.SettingViewModel;

import settingrepo.SettingRepository;

import userrepo.UserDataSource;

import source.LocalSource;

import types.TypeHandle;

import holder.ValueHolder;

import naming.ClassNames;

import modules.DefinitionModule;

import qualifiers.TextQualifier;

import scopes.ScopeTable;

import providers.FactoryProvider;
import providers.InstanceProvider;
import providers.SingletonProvider;

public final class KoinModuleLambda implements ActionCallback {
    public final int selector;

    public KoinModuleLambda(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        int selector = this.selector;
        switch (selector) {
            case 0:
                {
                    TypeHandle type = (TypeHandle)value;
                    Intrinsics.checkNotNullParameter(type, "it");
                    // Turns a type handle into its full class name for use in messages or keys.
                    return ClassNames.fullName(type);
                }
            case 1:
                {
                    DefinitionModule module = (DefinitionModule)value;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    // The integer passed to DependencyDefinition selects which object its factory
                    // builds; every definition here is a singleton in the root scope.
                    DependencyDefinition dependency1 = new DependencyDefinition(0);
                    Kind kind = Kind.Singleton;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KClassRef deviceClass = ClassReferences.kotlinClass(PreferenceStore.class);
                    TextQualifier e = ScopeTable.rootQualifier;
                    Definition definition1 = new Definition(e, deviceClass, dependency1, kind, emptyList);
                    SingletonProvider factory1 = new SingletonProvider(definition1);
                    module.register(factory1);
                    // The flag is read once and applied to every singleton, so all of them are
                    // eager or none are; factory definitions are never added to the eager list.
                    boolean createdAtStart = module.createdAtStart;
                    if (createdAtStart) {
                        module.eagerInstances.add(factory1);
                    }

                    DependencyDefinition dependency2 = new DependencyDefinition(1);
                    KClassRef authClass = ClassReferences.kotlinClass(FirebaseAuth.class);
                    Definition definition2 = new Definition(e, authClass, dependency2, kind, emptyList);
                    SingletonProvider factory2 = new SingletonProvider(definition2);
                    module.register(factory2);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory2);
                    }

                    DependencyDefinition dependency3 = new DependencyDefinition(2);
                    KClassRef firestoreClass = ClassReferences.kotlinClass(FirebaseFirestore.class);
                    Definition definition3 = new Definition(e, firestoreClass, dependency3, kind, emptyList);
                    SingletonProvider factory3 = new SingletonProvider(definition3);
                    module.register(factory3);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory3);
                    }

                    DependencyDefinition dependency4 = new DependencyDefinition(3);
                    // Storage is keyed by the class exactly as named here, so a lookup has to use
                    // this same class to find it.
                    KClassRef storageClass = ClassReferences.kotlinClass(com.google.firebase.storage.c_2.class);
                    Definition definition4 = new Definition(e, storageClass, dependency4, kind, emptyList);
                    SingletonProvider factory4 = new SingletonProvider(definition4);
                    module.register(factory4);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory4);
                    }

                    DependencyDefinition dependency5 = new DependencyDefinition(4);
                    KClassRef signInRequestClass = ClassReferences.kotlinClass(GetSignInIntentRequest.class);
                    Definition definition5 = new Definition(e, signInRequestClass, dependency5, kind, emptyList);
                    SingletonProvider factory5 = new SingletonProvider(definition5);
                    module.register(factory5);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory5);
                    }

                    DependencyDefinition dependency6 = new DependencyDefinition(5);
                    KClassRef signInClientClass = ClassReferences.kotlinClass(SignInClient.class);
                    Definition definition6 = new Definition(e, signInClientClass, dependency6, kind, emptyList);
                    SingletonProvider factory6 = new SingletonProvider(definition6);
                    module.register(factory6);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory6);
                    }

                    return unit;
                }
            case 2:
                {
                    Throwable e = (Throwable)value;
                    Intrinsics.checkNotNullParameter(e, "it");
                    // Any throwable reaching this callback is handed to the shared reporter, and
                    // the callback returns normally.
                    ErrorReporter.shared.report(e);
                    return unit;
                }
            case 3:
                {
                    ValueHolder holder = (ValueHolder)value;
                    Intrinsics.checkNotNullParameter(holder, "it");
                    return holder.value;
                }
            case 4:
                Intrinsics.checkNotNullParameter((String)value, "it");
                // Whatever the string says, the result is always zero as a Long.
                return 0L;
            case 5:
                {
                    DefinitionModule module = (DefinitionModule)value;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    DependencyDefinition dependency1 = new DependencyDefinition(11);
                    Kind kind = Kind.Singleton;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KClassRef repositoryClass = ClassReferences.kotlinClass(LocalSource.class);
                    TextQualifier e = ScopeTable.rootQualifier;
                    Definition definition1 = new Definition(e, repositoryClass, dependency1, kind, emptyList);
                    SingletonProvider factory1 = new SingletonProvider(definition1);
                    module.register(factory1);
                    boolean createdAtStart = module.createdAtStart;
                    if (createdAtStart) {
                        module.eagerInstances.add(factory1);
                    }

                    DependencyDefinition dependency2 = new DependencyDefinition(15);
                    KClassRef settingClass = ClassReferences.kotlinClass(SettingRepositoryImpl.class);
                    Definition definition2 = new Definition(e, settingClass, dependency2, kind, emptyList);
                    InstanceProvider settingFactory = new SingletonProvider(definition2);
                    module.register(settingFactory);
                    if (createdAtStart) {
                        module.eagerInstances.add(settingFactory);
                    }

                    // The implementation is also bound under its interface name, so lookups by
                    // SettingRepository return this same singleton.
                    KClassRef settingBinding = ClassReferences.kotlinClass(SettingRepository.class);
                    Definition settingDefinition = settingFactory.definition;
                    settingDefinition.secondaryTypes = CollectionsKt.plus((Collection)settingDefinition.secondaryTypes, settingBinding);
                    // Mapping keys have the form "full class name::scope qualifier"; a second
                    // binding with the same key replaces the earlier one in the map.
                    String settingKey = ClassNames.fullName(settingBinding) + "::" + settingDefinition.scopeQualifier;
                    Intrinsics.checkNotNullExpressionValue(settingKey, "toString(...)");
                    Map registry = module.mappings;
                    registry.put(settingKey, settingFactory);

                    DependencyDefinition dependency3 = new DependencyDefinition(16);
                    KClassRef transactionClass = ClassReferences.kotlinClass(TransactionRepositoryImpl.class);
                    Definition definition3 = new Definition(e, transactionClass, dependency3, kind, emptyList);
                    InstanceProvider transactionFactory = new SingletonProvider(definition3);
                    module.register(transactionFactory);
                    if (createdAtStart) {
                        module.eagerInstances.add(transactionFactory);
                    }

                    // TransactionRepository resolves to the same singleton as
                    // TransactionRepositoryImpl through this secondary binding.
                    KClassRef transactionBinding = ClassReferences.kotlinClass(TransactionRepository.class);
                    Definition transactionDefinition = transactionFactory.definition;
                    transactionDefinition.secondaryTypes = CollectionsKt.plus((Collection)transactionDefinition.secondaryTypes, transactionBinding);
                    String transactionKey = ClassNames.fullName(transactionBinding) + "::" + transactionDefinition.scopeQualifier;
                    Intrinsics.checkNotNullExpressionValue(transactionKey, "toString(...)");
                    registry.put(transactionKey, transactionFactory);

                    DependencyDefinition dependency4 = new DependencyDefinition(17);
                    KClassRef userClass = ClassReferences.kotlinClass(UserRepository.class);
                    Definition definition4 = new Definition(e, userClass, dependency4, kind, emptyList);
                    InstanceProvider userFactory = new SingletonProvider(definition4);
                    module.register(userFactory);
                    if (createdAtStart) {
                        module.eagerInstances.add(userFactory);
                    }

                    // The binding is checked at lookup, so UserDataSource must be a type that the
                    // UserRepository instance actually has.
                    KClassRef userBinding = ClassReferences.kotlinClass(UserDataSource.class);
                    Definition userDefinition = userFactory.definition;
                    userDefinition.secondaryTypes = CollectionsKt.plus((Collection)userDefinition.secondaryTypes, userBinding);
                    String userKey = ClassNames.fullName(userBinding) + "::" + userDefinition.scopeQualifier;
                    Intrinsics.checkNotNullExpressionValue(userKey, "toString(...)");
                    registry.put(userKey, userFactory);

                    DependencyDefinition dependency5 = new DependencyDefinition(18);
                    KClassRef preferencesClass = ClassReferences.kotlinClass(AppPreferences.class);
                    Definition definition5 = new Definition(e, preferencesClass, dependency5, kind, emptyList);
                    SingletonProvider factory5 = new SingletonProvider(definition5);
                    module.register(factory5);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory5);
                    }

                    // EditorStore is a singleton, so every editor view model shares one store
                    // instance.
                    DependencyDefinition dependency6 = new DependencyDefinition(19);
                    KClassRef settingViewModelClass = ClassReferences.kotlinClass(EditorStore.class);
                    Definition definition6 = new Definition(e, settingViewModelClass, dependency6, kind, emptyList);
                    SingletonProvider factory6 = new SingletonProvider(definition6);
                    module.register(factory6);
                    if (createdAtStart) {
                        module.eagerInstances.add(factory6);
                    }

                    DependencyDefinition dependency7 = new DependencyDefinition(7);
                    // View models are factory definitions, so each lookup builds a new instance
                    // and none is created at start.
                    Kind factoryKind = Kind.Factory;
                    KClassRef currencyClass = ClassReferences.kotlinClass(CurrencySelectorViewModel.class);
                    Definition definition7 = new Definition(e, currencyClass, dependency7, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition7));

                    DependencyDefinition dependency8 = new DependencyDefinition(8);
                    KClassRef homeClass = ClassReferences.kotlinClass(HomeViewModel.class);
                    Definition definition8 = new Definition(e, homeClass, dependency8, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition8));

                    DependencyDefinition dependency9 = new DependencyDefinition(9);
                    KClassRef settingsViewModelClass = ClassReferences.kotlinClass(SettingViewModel.class);
                    Definition definition9 = new Definition(e, settingsViewModelClass, dependency9, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition9));

                    DependencyDefinition dependency10 = new DependencyDefinition(10);
                    KClassRef signInViewModelClass = ClassReferences.kotlinClass(SignInViewModel.class);
                    Definition definition10 = new Definition(e, signInViewModelClass, dependency10, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition10));

                    // The dependency numbers skip 11, which belongs to the LocalSource singleton
                    // above, so each number here stays tied to its own type.
                    DependencyDefinition dependency11 = new DependencyDefinition(12);
                    KClassRef transactionViewModelClass = ClassReferences.kotlinClass(TransactionViewModel.class);
                    Definition definition11 = new Definition(e, transactionViewModelClass, dependency11, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition11));

                    DependencyDefinition dependency12 = new DependencyDefinition(13);
                    KClassRef detailViewModelClass = ClassReferences.kotlinClass(TransactionDetailViewModel.class);
                    Definition definition12 = new Definition(e, detailViewModelClass, dependency12, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition12));

                    DependencyDefinition dependency13 = new DependencyDefinition(14);
                    KClassRef editorViewModelClass = ClassReferences.kotlinClass(TransactionEditorViewModel.class);
                    Definition definition13 = new Definition(e, editorViewModelClass, dependency13, factoryKind, emptyList);
                    module.register(new FactoryProvider(definition13));

                    return unit;
                }
            case 6:
                {
                    View view = (AppCompatImageView)value;
                    int initialValue = ActionBarView.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(view, "<this>");
                    // GONE hides the icon and also frees its space in the layout.
                    view.setVisibility(8);
                    return unit;
                }
            case 7:
                {
                    AppCompatImageView view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "$this$bind");
                    // Cases 7 and 9 set the same drawable resource.
                    view.setImageResource(2131165356);
                    return unit;
                }
            case 8:
                {
                    Boolean flag = (Boolean)value;
                    int signInFlag = earth.prakan.whale.ui.sign_in.SignInActivity.SIGN_IN_FLAG;
                    // Returns the flag unchanged; the value read from the sign-in constant is not
                    // used.
                    return flag;
                }
            case 9:
                {
                    AppCompatImageView view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "$this$bind");
                    view.setImageResource(2131165356);
                    return unit;
                }
            default:
                {
                    Boolean flag = (Boolean)value;
                    // A null flag throws here on unboxing, before it is returned.
                    flag.booleanValue();
                    return flag;
                }
        }
    }
}
