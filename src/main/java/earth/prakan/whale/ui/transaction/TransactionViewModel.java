/*
 * Holds the transaction screen's streams: a profile-image flow derived from the current user, a
 * scroll-to-top flag starting at false, and the paged transaction list built from the settings
 * repository and a ScrollToTopState holder.
 */
package earth.prakan.whale.ui.transaction;

import earth.prakan.whale.domain.transaction.TransactionRepository;

import earth.prakan.whale.domain.setting.SettingRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.data.user.UserRepository;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class TransactionViewModel extends BaseViewModel {

    public final TransactionRepository transactionRepository;

    public final Flow profileImage;

    public final MutableStateFlow scrollToTopState;

    public final Flow transactionList;

    public TransactionViewModel(SettingRepository settingRepository, TransactionRepository transactionRepository, ScrollToTopState stateHolder) {
        this.transactionRepository = transactionRepository;
        // getRepository() is cast to UserRepository, so the base view model must supply that type
        // or construction fails with ClassCastException.
        this.profileImage = TransactionViewModelActions.profileImage(((UserRepository) getRepository()).currentUser);
        this.scrollToTopState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Paged transactions cached in the view model's scope
        // Emits again when either the paged data or the currency changes.
        this.transactionList = TransactionViewModelActions.transactionList(this, settingRepository, stateHolder);
    }
}
