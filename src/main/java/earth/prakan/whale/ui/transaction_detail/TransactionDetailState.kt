package earth.prakan.whale.ui.transaction_detail

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.transactiondetail.TransactionDetailUiModel
import earth.prakan.whale.R
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.transaction.Directions
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType

/**
 * The detail screen's state is its one row: the transaction, the currency it is shown in and
 * the bitmap of its photo once the photo options took it.
 */
typealias TransactionDetailState = TransactionDetailUiModel

/** A state for [transaction] in the starting currency and with no bitmap yet. */
fun TransactionDetailState(transaction: TransactionModel) = TransactionDetailUiModel(transaction, 3)

/** The parts of the detail row that ask the screen for something. */
enum class TransactionDetailViewType { IMAGE }

/** Where the detail screen goes. */
object TransactionDetailFragmentDirections {
    /**
     * A Bitmap is Parcelable, so it goes into the arguments as is. ImagePreviewFragment reads it
     * back under the same "bitmap" key.
     */
    @JvmStatic
    fun navigateToImagePreviewGraph(bitmap: Bitmap): NavDirections =
        Directions(R.id.navigateToImagePreviewGraph, bundleOf("bitmap" to bitmap))

    /**
     * Same action and "type" key as the list screen's openTransactionOptions, so the dialog reads
     * its argument the same way from both.
     */
    @JvmStatic
    fun openTransactionOptions(type: OptionDialogType): NavDirections =
        Directions(R.id.openTransactionOptions, bundleOf("type" to type))
}
