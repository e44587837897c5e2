/*
 * Callback for a picked currency: it casts its argument to Currency, gets the fragment's lazily
 * held view model and passes the currency to updateCurrency, then returns Unit.
 */
package earth.prakan.whale.ui.currency_selector;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

import earth.prakan.whale.domain.setting.type.Currency;

public final class CurrencySelectedListener implements Function1<Object, Object> {
    public final CurrencySelectorFragment fragment;

    public CurrencySelectedListener(CurrencySelectorFragment currencySelectorFragment) {
        this.fragment = currencySelectorFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a Currency fails here with ClassCastException, before the null
        // checks below run.
        final Currency it = (Currency) value;
        final CurrencySelectorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first getValue creates the view model; later calls return that same instance, shared
        // with the fragment's getViewModel.
        final CurrencySelectorViewModel currencySelectorViewModel = (CurrencySelectorViewModel) fragment.selectorViewModelLazy.getValue();
        CurrencySelectorViewModelUpdateCurrencyKt.updateCurrency(currencySelectorViewModel, it);
        return Unit.INSTANCE;
    }
}
