package app.ui.lazy;

import runtime.Intrinsics;
import runtime.ClassReferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.d_2;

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

import util.UriParser;

import di.Scope;

import home.HomeViewModel;

import settings.ViewModelOwnerHolder;

import settings.SettingViewModel;

import delegate.ActivityLazyProvider;

import functions.ClickAction;

import viewmodel.CreationExtras;

import params.ViewModelParameters;

import lang.Unit;

/**
 * One lambda class serves several lazy lookups, and kind picks the branch. The owner and the
 * argument must have the exact types that branch casts to, or invoke throws ClassCastException.
 */
public final class ViewModelFactory implements ClickAction
{
    public final Object owner;

    public final Object argument;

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

        ViewModelParameters definition;

        switch (kind)
        {
            case 0:

                // The view model store comes from the host activity, so HomeViewModel lives as
                // long as that activity. The scope is taken from the sheet that owns this factory.
                BaseBottomSheetDialogFragment sheetFragment = ((FragmentProvider)argument).fragment;

                FragmentActivity sheetActivity = sheetFragment.requireActivity();

                viewModelStore = sheetActivity.getViewModelStore();

                BaseBottomSheetDialogFragment sheetOwner = (BaseBottomSheetDialogFragment) owner;

                creationExtras = sheetActivity.getDefaultViewModelCreationExtras();

                scope = UriParser.scopeOf(sheetOwner);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, creationExtras, scope, definition);

            case 1:

                // This is the same activity-scoped HomeViewModel lookup as kind 0, for a compose
                // fragment.
                BaseComposeFragment composeSource = (BaseComposeFragment) ((ActivityLazyProvider)argument).fragment;

                FragmentActivity composeActivity = composeSource.requireActivity();

                viewModelStore = composeActivity.getViewModelStore();

                BaseComposeFragment composeOwner = (BaseComposeFragment) owner;

                creationExtras = composeActivity.getDefaultViewModelCreationExtras();

                scope = UriParser.scopeOf(composeOwner);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, creationExtras, scope, definition);

            case 2:

                // This is the same activity-scoped HomeViewModel lookup as kind 0, for a plain
                // fragment.
                BaseFragment fragmentSource = (BaseFragment) ((ActivityLazyProvider)argument).fragment;

                FragmentActivity activity = fragmentSource.requireActivity();

                viewModelStore = activity.getViewModelStore();

                BaseFragment fragmentOwner = (BaseFragment) owner;

                creationExtras = activity.getDefaultViewModelCreationExtras();

                scope = UriParser.scopeOf(fragmentOwner);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(HomeViewModel.class), viewModelStore, creationExtras, scope, definition);

            case 3:

                CurrencySelectorFragment source = (CurrencySelectorFragment) ((ActivityLazyProvider)argument).fragment;

                // The store comes from the source fragment, while the extras and scope come from
                // the owning fragment.
                viewModelStore = source.getViewModelStore();

                CurrencySelectorFragment destination = (CurrencySelectorFragment) owner;

                creationExtras = destination.getDefaultViewModelCreationExtras();

                // Only the branches that read extras from a fragment check them for null. The
                // activity-based branches do not.
                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = UriParser.scopeOf(destination);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(CurrencySelectorViewModel.class), viewModelStore, creationExtras, scope, definition);

            case 4:
                
                // This branch builds no view model. It forwards the selected currency to the
                // listener and returns Unit.
                Object listener = this.owner;

                Currency currency = (Currency) argument;

                ((CurrencySelectedListener)listener).invoke(currency);

                return Unit.INSTANCE;

            case 5:

                ViewModelOwnerHolder holder = (ViewModelOwnerHolder) argument;

                // The store comes from the holder's owner rather than from the setting fragment
                // itself.
                viewModelStore = holder.owner.getViewModelStore();

                SettingFragment settingOwner = (SettingFragment) owner;

                creationExtras = settingOwner.getDefaultViewModelCreationExtras();

                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = UriParser.scopeOf(settingOwner);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(SettingViewModel.class), viewModelStore, creationExtras, scope, definition);

            case 6:

                Object parameters = argument;

                // This is the only branch that passes parameters to the lookup. The argument must
                // be a ViewModelParameters or null.
                SignInActivity signInOwner = (SignInActivity) owner;

                viewModelStore = signInOwner.getViewModelStore();

                creationExtras = signInOwner.getDefaultViewModelCreationExtras();

                scope = UriParser.scopeOf(signInOwner);

                return d_2.P(ClassReferences.getOrCreateKotlinClass(SignInViewModel.class), viewModelStore, creationExtras, scope, (ViewModelParameters) parameters);

            default:

                // Kind 7, and any number not matched above, resolves TransactionViewModel.
                TransactionFragment transactionSource = (TransactionFragment) ((ActivityLazyProvider)argument).fragment;

                viewModelStore = transactionSource.getViewModelStore();

                TransactionFragment transactionOwner = (TransactionFragment) owner;

                creationExtras = transactionOwner.getDefaultViewModelCreationExtras();

                Intrinsics.checkNotNullExpressionValue(creationExtras, "<get-defaultViewModelCreationExtras>(...)");

                scope = UriParser.scopeOf(transactionOwner);

                definition = null;

                return d_2.P(ClassReferences.getOrCreateKotlinClass(TransactionViewModel.class), viewModelStore, creationExtras, scope, definition);
        }
    }
}
