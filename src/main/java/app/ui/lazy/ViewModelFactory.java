/*
 * Acts as a zero-argument callback whose behaviour is chosen by the kind given at construction:
 * most kinds resolve a Koin view model, and kind 4 forwards a currency to a listener instead. On
 * each invoke, owner and argument are cast to the types that kind expects, then a ViewModelStore,
 * CreationExtras and the owner's Koin scope are handed to GetViewModelKt.resolveViewModel. The
 * object that supplies the store decides how widely the view model is shared: the activity's store
 * for kinds 0 to 2, and a fragment's or holder's store for the rest.
 */
package app.ui.lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import org.koin.androidx.viewmodel.GetViewModelKt;

import earth.prakan.whale.core.base.fragment.BaseBottomSheetDialogFragment;
import earth.prakan.whale.core.base.fragment.BaseComposeFragment;
import earth.prakan.whale.core.base.fragment.BaseFragment;
import earth.prakan.whale.domain.setting.type.Currency;
import earth.prakan.whale.ui.currency_selector.CurrencySelectedListener;
import earth.prakan.whale.ui.currency_selector.CurrencySelectorFragment;
import earth.prakan.whale.ui.currency_selector.CurrencySelectorViewModel;
import earth.prakan.whale.ui.setting.SettingFragment;
import earth.prakan.whale.ui.sign_in.SignInActivity;
import earth.prakan.whale.ui.sign_in.SignInViewModel;
import earth.prakan.whale.ui.transaction.TransactionFragment;
import earth.prakan.whale.ui.transaction.TransactionViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.scope.Scope;

import earth.prakan.whale.ui.home.HomeViewModel;

import settings.ViewModelOwnerHolder;

import earth.prakan.whale.ui.setting.SettingViewModel;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Unit;

public final class ViewModelFactory implements Function0
{
    /**
     * Supplies the Koin scope, and for kind 4 it is the CurrencySelectedListener; it must have the
     * type its kind casts to, or invoke throws ClassCastException.
     */
    public final Object owner;

    /**
     * The per-kind input, depending on kind: a FragmentProvider, a FragmentOwnerProducer, a
     * Currency, a ViewModelOwnerHolder or a Function0 of parameters.
     */
    public final Object argument;

    /**
     * Selects the branch in invoke; 0 to 6 are matched explicitly, and any other value falls
     * through to the TransactionViewModel branch.
     */
    public final int kind;

    public ViewModelFactory(int kind, Object owner, Object argument)
    {
        this.kind = kind;

        this.owner = owner;

        this.argument = argument;
    }

    @Override
    public Object invoke()
    {
        ViewModelStore viewModelStore;

        CreationExtras creationExtras;

        Scope scope;

        Function0 definition;

        switch (kind)
        {
            case 0:

                // The sheet fragment comes from the FragmentProvider argument, not from owner;
                // requireActivity throws if that fragment is not attached to an activity.
                BaseBottomSheetDialogFragment sheetFragment = ((FragmentProvider)argument).fragment;

                FragmentActivity sheetActivity = sheetFragment.requireActivity();

                // Because the activity's store is used, HomeViewModel resolves to the instance
                // held by that activity, the same one kinds 1 and 2 get for the same activity.
                viewModelStore = sheetActivity.getViewModelStore();

                BaseBottomSheetDialogFragment sheetOwner = (BaseBottomSheetDialogFragment) owner;

                creationExtras = sheetActivity.getDefaultViewModelCreationExtras();

                // Only the Koin scope comes from owner; the store and the extras both come from
                // the argument's activity.
                scope = AndroidKoinScopeExtKt.getKoinScope(sheetOwner);

                definition = null;

                // Null goes in for the key, the qualifier and the parameters, so HomeViewModel is
                // resolved by its class alone.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);

            case 1:

                // Works like kind 0, but the fragment comes from a FragmentOwnerProducer as a
                // BaseComposeFragment; kind 2 repeats this for BaseFragment.
                BaseComposeFragment composeSource = (BaseComposeFragment) ((FragmentOwnerProducer)argument).fragment;

                FragmentActivity composeActivity = composeSource.requireActivity();

                viewModelStore = composeActivity.getViewModelStore();

                BaseComposeFragment composeOwner = (BaseComposeFragment) owner;

                creationExtras = composeActivity.getDefaultViewModelCreationExtras();

                scope = AndroidKoinScopeExtKt.getKoinScope(composeOwner);

                definition = null;

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);

            case 2:

                BaseFragment fragmentSource = (BaseFragment) ((FragmentOwnerProducer)argument).fragment;

                FragmentActivity activity = fragmentSource.requireActivity();

                viewModelStore = activity.getViewModelStore();

                BaseFragment fragmentOwner = (BaseFragment) owner;

                creationExtras = activity.getDefaultViewModelCreationExtras();

                scope = AndroidKoinScopeExtKt.getKoinScope(fragmentOwner);

                definition = null;

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);

            case 3:

                CurrencySelectorFragment source = (CurrencySelectorFragment) ((FragmentOwnerProducer)argument).fragment;

                // The store belongs to the fragment itself, so CurrencySelectorViewModel is tied
                // to that fragment rather than to its activity.
                viewModelStore = source.getViewModelStore();

                CurrencySelectorFragment destination = (CurrencySelectorFragment) owner;

                creationExtras = destination.getDefaultViewModelCreationExtras();

                // Throws if owner returns null extras, before any view model is resolved.
                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = AndroidKoinScopeExtKt.getKoinScope(destination);

                definition = null;

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CurrencySelectorViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);

            case 4:
                
                // Resolves no view model: owner is the listener and argument the chosen Currency,
                // and Unit.INSTANCE is returned as a Kotlin Unit function would.
                Object listener = this.owner;

                Currency currency = (Currency) argument;

                ((CurrencySelectedListener)listener).invoke(currency);

                return Unit.INSTANCE;

            case 5:

                // The store comes from the object the ViewModelOwnerHolder wraps, so
                // SettingViewModel's lifetime follows that owner, not the SettingFragment.
                ViewModelOwnerHolder holder = (ViewModelOwnerHolder) argument;

                viewModelStore = holder.owner.getViewModelStore();

                SettingFragment settingOwner = (SettingFragment) owner;

                creationExtras = settingOwner.getDefaultViewModelCreationExtras();

                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = AndroidKoinScopeExtKt.getKoinScope(settingOwner);

                definition = null;

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SettingViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);

            case 6:

                // Here argument is the parameters function handed to Koin rather than a fragment
                // source; the store, extras and scope all come from the SignInActivity owner.
                Object parameters = argument;

                SignInActivity signInOwner = (SignInActivity) owner;

                viewModelStore = signInOwner.getViewModelStore();

                creationExtras = signInOwner.getDefaultViewModelCreationExtras();

                scope = AndroidKoinScopeExtKt.getKoinScope(signInOwner);

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SignInViewModel.class), viewModelStore, null, creationExtras, null, scope, (Function0) parameters);

            default:

                // Any unlisted kind lands here and resolves TransactionViewModel in the store of
                // the argument's TransactionFragment, with extras and scope from owner.
                TransactionFragment transactionSource = (TransactionFragment) ((FragmentOwnerProducer)argument).fragment;

                viewModelStore = transactionSource.getViewModelStore();

                TransactionFragment transactionOwner = (TransactionFragment) owner;

                creationExtras = transactionOwner.getDefaultViewModelCreationExtras();

                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = AndroidKoinScopeExtKt.getKoinScope(transactionOwner);

                definition = null;

                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TransactionViewModel.class), viewModelStore, null, creationExtras, null, scope, definition);
        }
    }
}
