@file:JvmName("TransactionViewModelActions")

package earth.prakan.whale.ui.transaction

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.firebase.auth.FirebaseUser
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// The coroutine bodies of TransactionViewModel, which Java cannot write as suspend lambdas.

/** The signed-in user's profile image, following sign-in changes. */
fun profileImage(currentUser: StateFlow<FirebaseUser?>): Flow<Uri?> = currentUser.map { it?.photoUrl }

/**
 * The user's transactions page by page, each paired with the chosen currency (USD until one is
 * chosen) and mapped to rows.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun transactionList(
    viewModel: TransactionViewModel,
    settingRepository: SettingRepository,
    stateHolder: ScrollToTopState,
): Flow<PagingData<Any>> {
    // flatMapLatest cancels the previous user's pager when a new id arrives. cachedIn keeps the
    // loaded pages in viewModelScope, so a new collector reuses them instead of loading again.
    val pagedTransactions: Flow<PagingData<TransactionModel>> = viewModel.safeFlow { LoadUserAction(viewModel).run() }
        .flatMapLatest { userId -> flow { TransactionPagerFlow(viewModel.transactionRepository)(this, userId) } }
        .cachedIn(viewModel.viewModelScope)
    // combine emits only after both flows have emitted once. A later currency change pairs the
    // last PagingData again with the new currency, and no pages reload.
    val combined = pagedTransactions.combine(settingRepository.getCurrency()) { pagingData, currency ->
        TransactionPairing(pagingData, currency ?: Currency.USD.INSTANCE)
    }
    return TransactionList(combined, stateHolder)
}

/** Deletes through [action]; [onSuccess] runs once the delete is done. */
fun deleteTransaction(viewModel: TransactionViewModel, onSuccess: () -> Any?, action: DeleteTransactionFlowAction) =
    viewModel.launch(onSuccess = { onSuccess() }) { action.run(this) }

/** Updates the scroll-to-top state with no loading shown. */
fun updateScrollToTopState(viewModel: TransactionViewModel, action: UpdateScrollToTopStateAction) =
    viewModel.launch(false) { action.run(this) }

/** Deletes the profile image behind the loading state. */
fun deleteProfileImage(viewModel: TransactionViewModel, onSuccess: () -> Unit = {}) =
    viewModel.launch(onSuccess = { onSuccess() }) { viewModel.withUser { (viewModel.getRepository() as UserRepository).deleteProfileImage() } }

/** Uploads the profile image behind the loading state. */
fun uploadProfileImage(viewModel: TransactionViewModel, uri: Uri, onSuccess: () -> Unit = {}) =
    viewModel.launch(onSuccess = { onSuccess() }) { UploadProfileImageAction(viewModel, uri).run(this) }

/** The rows of each page, in the currency paired with it. */
class TransactionList(
    private val combined: Flow<Pair<PagingData<TransactionModel>, Currency>>,
    private val scrollToTopState: ScrollToTopState,
) : Flow<PagingData<Any>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<PagingData<Any>>) =
        combined.collect(TransactionUiFlowCollector(collector, scrollToTopState))
}

/** Maps one transaction to its row in the paired currency. */
class TransactionUiModelMapper(private val pair: Pair<PagingData<TransactionModel>, Currency>) :
    suspend (TransactionModel) -> Any {
    /**
     * Each row takes the currency of the pair it came from. Pairing and mapping come after
     * cachedIn, so they run again for every collector.
     */
    override suspend fun invoke(transaction: TransactionModel): Any =
        app.binding.TransactionUiModel(pair.second, transaction)
}
