package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import viewmodel.TransactionEditorViewModel

/**
 * Saves the whole editor state, including its image URI; the repository must be a
 * TransactionRepositoryImpl or the cast throws.
 */
internal class UpdateTransactionNameAction(private val viewModel: TransactionEditorViewModel) {
    // The entered name is not used here; the current editor state is saved as is.
    suspend operator fun invoke(name: String) =
        (viewModel.repository as TransactionRepositoryImpl).updateTransaction(
            imageUri = viewModel.state.value.imageUri,
            transaction = viewModel.state.value.toTransactionModel()
        )
}
