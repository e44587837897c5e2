package earth.prakan.whale.ui.transaction_detail

import app.ui.misc.ActionDispatcher
import earth.prakan.whale.core.base.view_model.BaseViewModel
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import repository.TransactionRepository
import viewstate.TransactionDetailState

class TransactionDetailViewModel(
    transaction: TransactionModel,
    private val currencyUseCase: GetCurrencyUseCase,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    internal val state = MutableStateFlow(TransactionDetailState(transaction = transaction))

    // The current currency is written into the emitted state object itself
    internal val views: Flow<TransactionDetailState> = state.combine(currencyUseCase.getCurrency()) { state, currency ->
        state.currency = currency
        state
    }

    /**
     * onDelete runs only after the launch succeeds.
     */
    fun deleteTransaction(transaction: TransactionModel, onDelete: ActionDispatcher) = launch(
        onSuccess = { onDelete.invoke() }
    ) {
        // The delete happens only when isUserAvailable allows it, and uses both the transaction id
        // and its user id.
        isUserAvailable {
            transactionRepository.deleteTransaction(transaction.id, transaction.userId)
        }
    }

    fun updateTransaction(newTransaction: TransactionModel) = launch {
        // A fresh state object is emitted, so the old currency is not carried over until combine
        // sets it again.
        state.emit(TransactionDetailState(transaction = newTransaction))
    }
}
