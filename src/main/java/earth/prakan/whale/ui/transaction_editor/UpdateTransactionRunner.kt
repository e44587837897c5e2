/*
 * Builds a fresh UpdateTransactionNameAction on each call, hands its invoke to the view model's
 * awaitName, and returns awaitName's result.
 */
package earth.prakan.whale.ui.transaction_editor

import kotlinx.coroutines.CoroutineScope
import viewmodel.TransactionEditorViewModel

internal class UpdateTransactionRunner(private val viewModel: TransactionEditorViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.awaitName(UpdateTransactionNameAction(viewModel)::invoke)
}
