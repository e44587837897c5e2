/*
 * Sets a new image URI in the editor by emitting, into the same state flow, a copy of the current
 * state value.
 */
package earth.prakan.whale.ui.transaction_editor

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import viewmodel.TransactionEditorViewModel
import ui.transaction.editor.copy

internal class UpdateImageAction(
    private val viewModel: TransactionEditorViewModel,
    private val imageUri: Uri
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The copy starts from state.value as it is when this runs, so every other field keeps its
        // value from that moment.
        viewModel.state.emit(
            viewModel.state.value.copy(imageUri = this.imageUri)
        )
    }
}
