/*
 * Pushes a TransactionModel into the view model's transactionFlow, and invoke suspends as long as
 * that flow's emit suspends.
 */
package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.domain.transaction.model.TransactionModel
import viewmodel.TransactionEditorViewModel

internal class UpdateTransactionEmitter(private val viewModel: TransactionEditorViewModel) {
    suspend operator fun invoke(item: TransactionModel) = viewModel.transactionFlow.emit(item)
}
