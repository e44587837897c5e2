/*
 * Builds a fresh CreateTransactionNameAction on each call, hands its invoke to the view model's
 * awaitName, and returns whatever awaitName returns.
 */
package earth.prakan.whale.ui.transaction_editor

import kotlinx.coroutines.CoroutineScope
import viewmodel.TransactionEditorViewModel

internal class CreateTransactionRunner(private val viewModel: TransactionEditorViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.awaitName(CreateTransactionNameAction(viewModel)::invoke)
}
