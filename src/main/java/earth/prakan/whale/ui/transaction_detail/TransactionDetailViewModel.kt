package earth.prakan.whale.ui.transaction_detail

import app.ui.misc.ActionDispatcher
import earth.prakan.whale.core.base.view_model.BaseViewModel
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.setting.SettingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import earth.prakan.whale.domain.transaction.TransactionRepository

/**
 * Holds the detail screen state, seeded from the given transaction.
 */
class TransactionDetailViewModel(
    private val settingRepository: SettingRepository,
    transaction: TransactionModel,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    internal val state = MutableStateFlow(TransactionDetailState(transaction = transaction))

    // views is built from both state and the currency source, so changes to either feed into
    // it.
    // The current currency is written into the emitted state object itself
    internal val views: Flow<TransactionDetailState> = state.combine(settingRepository.getCurrency()) { state, currency ->
        state.currency = currency
        state
    }

    /**
     * onDelete runs only after the launch succeeds.
     */
    fun deleteTransaction(transaction: TransactionModel, onDelete: () -> Any?) = launch(
        onSuccess = { onDelete.invoke() }
    ) {
        // The delete happens only when withUser allows it, and uses both the transaction id
        // and its user id.
        withUser {
            transactionRepository.deleteTransaction(transaction.id, transaction.userId)
        }
    }

    fun updateTransaction(newTransaction: TransactionModel) = launch {
        // A fresh state object is emitted, so the old currency is not carried over until combine
        // sets it again.
        state.emit(TransactionDetailState(transaction = newTransaction))
    }
}
