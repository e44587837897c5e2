/*
 * Builds the NavDirections the transaction list navigates with; each function pairs an action id
 * with a bundle holding one argument.
 */
package earth.prakan.whale.ui.transaction

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import earth.prakan.whale.R
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType

/** A navigation action with its arguments. */
data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

/** Where the transaction list goes (callers also name these OpenTransaction and OpenTransactionOptions). */
object TransactionFragmentDirections {
    /**
     * The transaction goes under the key "item".
     */
    @JvmStatic
    fun openTransaction(item: TransactionModel): NavDirections = Directions(R.id.openTransaction, bundleOf("item" to item))

    /**
     * Both option actions put the dialog type under "type"; only the action id tells them apart.
     */
    @JvmStatic
    fun openTransactionOptions(type: OptionDialogType): NavDirections =
        Directions(R.id.openTransactionOptions, bundleOf("type" to type))

    @JvmStatic
    fun openProfileImageOptions(type: OptionDialogType): NavDirections =
        Directions(R.id.openProfileImageOptions, bundleOf("type" to type))

    /**
     * A null transaction is kept under "transaction", which EditorArgs.fromBundle reads back as
     * adding a new one.
     */
    @JvmStatic
    fun openEditor(transaction: TransactionModel?): NavDirections =
        Directions(R.id.openEditor, bundleOf("transaction" to transaction))
}
