package earth.prakan.whale.ui.currency_selector;

import combine.CombinedFlow;

import collections.ArrayExtensions;

import androidx.lifecycle.ViewModelKt;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

import earth.prakan.whale.core.extensions.AppExtensionsKt;

import earth.prakan.whale.data.setting.SettingRepositoryImpl;

import earth.prakan.whale.domain.setting.type.Currency;

import selectorui.CurrencySelectorUiState;
import selectorui.CurrencySelectorUiStateMapper;
import selectorui.CurrencySelectorUiStateMapperImpl;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.m_2;

import producers.FlowProducer;

import settings.SettingRepository;

import state.SharingStart;
import state.StateFlows;
import state.StateStream;

public final class CurrencySelectorViewModel extends BaseViewModel {
    public final SettingRepository settings;
    public final m_2 flagState;
    public final StateStream uiState;

    public CurrencySelectorViewModel(SettingRepository settingRepository) {
        this.settings = settingRepository;
        // Starts false and is combined into the ui state, so any later change to it re-emits the
        // screen state.
        this.flagState = StateFlows.create(Boolean.FALSE);
        // The five offered currencies are fixed here in this order, EUR, GBP, JPY, THB, USD; each
        // emission of the stored currency or of flagState is mapped again into a new ui state.
        CombinedFlow combinedFlow = AppExtensionsKt.combineFlows(new i(new FlowProducer(ArrayExtensions.toList(new Currency[]{Currency.EUR.INSTANCE, Currency.GBP.INSTANCE, Currency.JPY.INSTANCE, Currency.THB.INSTANCE, Currency.USD.INSTANCE}), 4), ((SettingRepositoryImpl) settingRepository).getCurrency(), CurrencySelectorViewModel$uiState$2.INSTANCE), this.flagState, new CurrencySelectorViewModel$uiState$3(4, CurrencySelectorUiStateMapperImpl.INSTANCE, CurrencySelectorUiStateMapper.class, "map", "map(Ljava/util/List;Learth/prakan/whale/domain/setting/type/Currency;Z)Learth/prakan/whale/ui/currency_selector/CurrencySelectorUiState;", 4));
        // Until the combined flow first emits, subscribers see an empty list with USD selected,
        // whatever the stored setting holds.
        CurrencySelectorUiState initialState = new CurrencySelectorUiState(EmptyList.INSTANCE, Currency.USD.INSTANCE);
        // Collection is tied to the view model scope, so it stops when the view model is cleared.
        this.uiState = FlowKt.stateIn(combinedFlow, ViewModelKt.getViewModelScope(this), SharingStart.POLICY, initialState);
    }
}
