package earth.prakan.whale.ui.transaction_detail;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.domain.transaction.model.TransactionModel;

import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.m_2;

import m7.r_2;

import settings.SettingRepository;

import state.TransactionDetailState;

import transactions.TransactionRepository;

/**
 * Holds the detail screen state, seeded from the given transaction.
 */
public final class TransactionDetailViewModel extends BaseViewModel {
    public final TransactionRepository navigator;
    public final m_2 state;
    public final i views;

    public TransactionDetailViewModel(
            SettingRepository settingRepository,
            TransactionModel transactionOverview,
            TransactionRepository navigator) {
        this.navigator = navigator;
        // The repository is cast to SettingRepositoryImpl. Any other SettingRepository
        // implementation throws ClassCastException here.
        P1.a_2 uiCurrency = ((SettingRepositoryImpl) settingRepository).getCurrency();
        this.state = r_2.c(new TransactionDetailState(transactionOverview, 3));
        // views is built from both state and the currency source, so changes to either feed into
        // it.
        this.views = new i(state,
                uiCurrency,
                new TransactionDetailViewModel$views$1(3, null));
    }

}
