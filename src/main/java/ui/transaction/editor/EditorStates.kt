package ui.transaction.editor

import android.net.Uri
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag

/** A copy of the state with the photo, payment method or tag replaced; every other field is kept. */
fun EditorState.copy(
    imageUri: Uri? = this.imageUri,
    paymentMethod: PaymentMethod? = this.paymentMethod,
    tag: Tag? = this.tag,
): EditorState = EditorState.copyWithDefaults(this, imageUri, paymentMethod, tag, 0)

/** The form of an existing transaction (edit) or a copy of one with no id (duplicate). */
fun TransactionModel.toEditorState() =
    EditorState(amount, "", id, image, null, name, note, paymentMethod, tag, timestamp, type, userId)

/** Receives the date and time picked for the transaction, in epoch milliseconds. */
fun interface EditorActionHandler {
    // Having one abstract method lets a Kotlin lambda stand in for the handler.
    fun invoke(timeInMillis: Long)
}
