/*
 * Builds the currency selector's ui state by joining a fixed currency list with the currency
 * stored in SettingRepository and then with a loading flag. The result is kept as a StateFlow in
 * the view model scope, started eagerly so collection begins at construction.
 */
package earth.prakan.whale.ui.currency_selector;

import kotlin.jvm.functions.Function3;

import kotlin.collections.ArraysKt;

import androidx.lifecycle.ViewModelKt;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

import earth.prakan.whale.core.extensions.AppExtensionsKt;

import earth.prakan.whale.domain.setting.type.Currency;


import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;


import earth.prakan.whale.domain.setting.SettingRepository;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CurrencySelectorViewModel extends BaseViewModel {
    public final SettingRepository settings;
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<CurrencySelectorViewModelUiState> uiState;

    public CurrencySelectorViewModel(SettingRepository settingRepository) {
        this.settings = settingRepository;
        // Starts as false, so the first mapped state is built with loading off until something
        // sets it.
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // The five offered currencies are fixed here in this order, EUR, GBP, JPY, THB, USD; each
        // emission of the stored currency or of loadingState is mapped again into a new ui state.
        Flow combinedFlow = AppExtensionsKt.combineWith(FlowKt.combine(FlowKt.flowOf(ArraysKt.toList(new Currency[]{Currency.EUR.INSTANCE, Currency.GBP.INSTANCE, Currency.JPY.INSTANCE, Currency.THB.INSTANCE, Currency.USD.INSTANCE})), settingRepository.getCurrency(), (Function3) CurrencyListWithSelection.INSTANCE), this.loadingState, new CurrencySelectorUiStateMapper());
        // Shown until the combined flow first emits, because combine waits for both the list and
        // the stored currency: an empty list with USD selected.
        CurrencySelectorViewModelUiState initialState = new CurrencySelectorViewModelUiState.Success(EmptyList.INSTANCE, Currency.USD.INSTANCE);
        // Eagerly keeps the upstream collected until the view model scope is cancelled, even with
        // no subscribers.
        this.uiState = FlowKt.stateIn(combinedFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initialState);
    }
}
