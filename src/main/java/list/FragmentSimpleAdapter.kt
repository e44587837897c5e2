package list

import app.binding.FormAdapter
import app.binding.ItemListener
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewModel
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewType

/**
 * The rows of the detail screen; [listener] (the screen) is handed to each row, and
 * [onItemClick] runs what a part of a row asks for.
 */
class FragmentSimpleAdapter(
    val viewModel: TransactionDetailViewModel,
    listener: ItemListener,
    val onItemClick: (TransactionDetailViewType) -> Unit,
) : FormAdapter(listener)
