package viewmodel

import android.net.Uri
import earth.prakan.whale.core.base.view_model.BaseViewModel
import earth.prakan.whale.domain.transaction.TransactionRepository
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.transaction_editor.CreateTransactionEmitter
import earth.prakan.whale.ui.transaction_editor.CreateTransactionRunner
import earth.prakan.whale.ui.transaction_editor.UpdateImageAction
import earth.prakan.whale.ui.transaction_editor.UpdatePaymentMethodAction
import earth.prakan.whale.ui.transaction_editor.UpdateTagAction
import earth.prakan.whale.ui.transaction_editor.UpdateTransactionEmitter
import earth.prakan.whale.ui.transaction_editor.UpdateTransactionRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ui.transaction.editor.EditorState
import ui.transaction.editor.copy
import ui.transaction.editor.toEditorState

/**
 * The transaction editor's form. It
 * starts from the transaction being edited or duplicated, or, to add one, from a copy of the empty
 * [editorState] dated now; the row edits its text fields in place, the pickers replace it.
 */
class TransactionEditorViewModel(
    transaction: TransactionModel?,
    val repository: TransactionRepository,
    editorState: EditorState,
) : BaseViewModel() {

    /**
     * Editing starts from the given transaction. Adding starts from editorState.copy(), timed at
     * creation.
     */
    val state = MutableStateFlow(
        transaction?.toEditorState() ?: editorState.copy().apply { timestamp = System.currentTimeMillis() }
    )

    /** Every finished save, created or updated, as it was stored. */
    val transactionFlow = MutableSharedFlow<TransactionModel>()

    /**
     * A read-only view for collectors. A MutableSharedFlow() made with no replay drops saves
     * emitted while nobody collects.
     */
    val transaction: Flow<TransactionModel> get() = transactionFlow

    /** The form the editor list shows. */
    val items: Flow<EditorState?> get() = state

    /**
     * Waits for the signed-in user (failing when there is none), writes their id into the form
     * and runs [block] with the name to save: the trimmed name, or the default name when empty.
     */
    suspend fun <T> awaitName(block: suspend (String) -> T): T = withUser { userId ->
        val form = state.value.run {
            // Arguments go by position and must follow EditorState's constructor order. A userId
            // that is not a String throws ClassCastException.
            EditorState(amount, defaultName, id, image, imageUri, name, note, paymentMethod, tag, timestamp, type, userId as String)
        }
        // Stored before block runs, so anything reading state.value from then on sees the user id.
        state.value = form
        block(form.toTransactionModel().name)
    }

    /**
     * CreateTransactionRunner does the work. CreateTransactionEmitter gets its result only on
     * success.
     */
    fun createTransaction() = launch(
        onSuccess = CreateTransactionEmitter(this)::invoke,
        block = CreateTransactionRunner(this)::invoke,
    )

    fun updateTransaction() = launch(
        onSuccess = UpdateTransactionEmitter(this)::invoke,
        block = UpdateTransactionRunner(this)::invoke,
    )

    fun updateImage(imageUri: Uri) = launch(block = UpdateImageAction(this, imageUri)::invoke)

    /** Drops the photo: no new one to upload and none kept, so saving removes the stored one. */
    fun deleteImage() = launch {
        // imageUri is cleared through copy and image afterwards, giving a new value for the flow
        // to emit.
        state.emit(state.value.copy(imageUri = null).apply { image = null })
    }

    /** Takes the payment method picked in the option sheet; none (a bundle without one) changes nothing. */
    fun updatePaymentMethod(paymentMethod: PaymentMethod?) = launch {
        // this is the launch scope, handed to the action.
        paymentMethod?.let { UpdatePaymentMethodAction(this@TransactionEditorViewModel, it)(this) }
    }

    /** Takes the tag picked in the option sheet; none (a bundle without one) changes nothing. */
    fun updateTag(tag: Tag?) = launch {
        tag?.let { UpdateTagAction(this@TransactionEditorViewModel, it)(this) }
    }
}
