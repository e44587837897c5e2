package earth.prakan.whale.ui.transaction_detail

import app.binding.FormAdapter
import app.binding.ItemListener
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewModel
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewType

/**
 * The rows of the detail screen; [listener] (the screen) is handed to each row, and
 * [onItemClick] runs what a part of a row asks for.
 */
class TransactionDetailAdapter(
    val viewModel: TransactionDetailViewModel,
    listener: ItemListener,
    val onItemClick: (TransactionDetailViewType) -> Unit,
) : FormAdapter(listener) {
    // The detail row is the screen's state object itself, changed in place (a new currency), so
    // the diff sees no change: the shown rows are bound again once the list is in.
    override fun replaceAll(items: List<app.binding.FormState>?) =
        submitList(items?.toList()) { notifyItemRangeChanged(0, itemCount) }
}
