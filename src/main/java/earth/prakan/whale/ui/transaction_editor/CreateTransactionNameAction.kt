/*
 * Saves a new transaction under a chosen name, reading the editor's current state for both the
 * image URI and the transaction fields.
 */
package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import viewmodel.TransactionEditorViewModel

internal class CreateTransactionNameAction(private val viewModel: TransactionEditorViewModel) {
    suspend operator fun invoke(name: String) =
        (viewModel.repository as TransactionRepositoryImpl).createTransaction(
            imageUri = viewModel.state.value.imageUri,
            transaction = viewModel.state.value.run {
                // The model built from the current state is kept whole, and only its name is
                // swapped for the argument.
                toTransactionModel().copy(name = name)
            }
        )
}
