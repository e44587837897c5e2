/*
 * Sets the chosen tag in the editor by emitting, into the same state flow, a copy of the current
 * state value.
 */
package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.domain.transaction.type.Tag
import kotlinx.coroutines.CoroutineScope
import viewmodel.TransactionEditorViewModel
import ui.transaction.editor.copy

internal class UpdateTagAction(
    private val viewModel: TransactionEditorViewModel,
    private val tag: Tag
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only tag is passed to copy, and every other field is taken from state.value as it is at
        // call time.
        viewModel.state.emit(
            viewModel.state.value.copy(tag = this.tag)
        )
    }
}
