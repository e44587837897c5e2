/*
 * Sets the chosen payment method in the editor by emitting, into the same state flow, a copy of
 * the current state value.
 */
package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.domain.transaction.type.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import viewmodel.TransactionEditorViewModel
import ui.transaction.editor.copy

internal class UpdatePaymentMethodAction(
    private val viewModel: TransactionEditorViewModel,
    private val paymentMethod: PaymentMethod
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only paymentMethod is passed to copy, so the image URI, tag and other fields come
        // unchanged from the current value.
        viewModel.state.emit(
            viewModel.state.value.copy(paymentMethod = this.paymentMethod)
        )
    }
}
