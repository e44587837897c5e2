/*
 * Deletes one transaction by passing the model's id and user id to the view model's repository
 * inside withUser.
 */
package earth.prakan.whale.ui.transaction

import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.CoroutineScope

class DeleteTransactionFlowAction(
    private val viewModel: TransactionViewModel,
    private val model: TransactionModel
) {
  suspend fun run(scope: CoroutineScope) {
    // The cast needs the repository to be TransactionRepositoryImpl, or it throws
    // ClassCastException.
    viewModel.withUser {
      (viewModel.transactionRepository as TransactionRepositoryImpl).deleteTransaction(
          model.id, model.userId)
    }
  }
}
