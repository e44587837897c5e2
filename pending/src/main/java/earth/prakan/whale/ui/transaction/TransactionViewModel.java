package earth.prakan.whale.ui.transaction;

import records.TransactionRepository;

import config.SettingRepository;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.m_2;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import helpers.TransactionList;

import flows.CachedFlow;
import flows.Channels;
import flows.FlowSource;
import flows.StateFlows;

import state.ViewStateHolder;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.data.user.UserRepository;

import prefs.SettingsPrefs;

/**
 * Transactions are a paged flow combined with the chosen currency, wrapped in TransactionList.
 */
public final class TransactionViewModel extends BaseViewModel {

    public final TransactionRepository transactionRepository;

    public final SettingsPrefs userPrefs;

    public final m_2 scrollToTopState;

    public final TransactionList transactions;

    public TransactionViewModel(SettingRepository settingRepository, TransactionRepository transactionRepository, ViewStateHolder stateHolder) {
        this.transactionRepository = transactionRepository;
        this.userPrefs = new SettingsPrefs(((UserRepository) getRepository()).currentUser, 5);
        // Starts false: the list is at its top before any scroll.
        this.scrollToTopState = StateFlows.create(Boolean.FALSE);
        FlowSource source = safeFlow(new TransactionViewModel$transaction$1(this, null));
        TransactionViewModel$special$$inlined$flatMapLatest$1 flatMapLatest = new TransactionViewModel$special$$inlined$flatMapLatest$1(null, transactionRepository);
        int defaultCapacity = Channels.DEFAULT_CAPACITY;
        // Paged transactions cached in the view model's scope
        CachedFlow pagedTransactions = CachedPagingDataKt.cachedIn(new ChannelFlowTransformLatest(flatMapLatest, source, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND), ViewModelKt.getViewModelScope(this));
        // Emits again when either the paged data or the currency changes.
        i combined = new i(pagedTransactions, ((SettingRepositoryImpl) settingRepository).getCurrency(), TransactionViewModel$transaction$4.INSTANCE);
        this.transactions = new TransactionList(combined, stateHolder, 10);
    }
}
