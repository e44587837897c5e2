package earth.prakan.whale.ui.transaction

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.BaseViewHolder
import app.binding.BindableItem
import app.binding.FormAdapter
import app.binding.FormDiff
import app.binding.FormState
import app.binding.TransactionListener
import app.binding.ViewHolders
import app.binding.ViewType
import app.binding.ViewBindingHolder
import earth.prakan.whale.core.extensions.onClick
import earth.prakan.whale.core.view.loading.LoadingState
import earth.prakan.whale.core.view.loading.ErrorState
import earth.prakan.whale.core.view.loading.IdleState
import earth.prakan.whale.core.view.loading.LoadingPlaceholder
import earth.prakan.whale.core.view.loading.EmptyState
import earth.prakan.whale.core.view.loading.PagingState
import earth.prakan.whale.core.view.loading.PagingStateOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The paged transaction rows; a row not loaded yet shows as a placeholder. */
class TransactionAdapter(val listener: TransactionListener) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(AnyFormDiff) {

    /**
     * peek reads the item without asking the pager to load around it. A null item (not loaded yet)
     * or any non-FormState gets the placeholder type.
     */
    override fun getItemViewType(position: Int) =
        (peek(position) as? FormState)?.viewType?.type ?: ViewHolders.PLACEHOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolders.create(listener, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike peek, getItem tells the pager which position is shown so nearby pages load. The
        // cast gives null for a placeholder or a non-FormState item.
        app.binding.bindRow(holder, getItem(position) as? FormState)
    }

    /** The list followed by [footer], which shows the state of the next page. */
    fun withFooter(footer: LoadingStateAdapter): ConcatAdapter {
        // Only the append state goes to the footer. The first page's state is shown by
        // loadingStateFlow.
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    /** Reloads from the first page. */
    fun reload() = refresh()
}

/**
 * Two FormStates compare through FormDiff. Any other pair, mixed ones included, compares by
 * equals.
 */
private object AnyFormDiff : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        if (oldItem is FormState && newItem is FormState) FormDiff.areItemsTheSame(oldItem, newItem) else oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        if (oldItem is FormState && newItem is FormState) FormDiff.areContentsTheSame(oldItem, newItem) else oldItem == newItem
}

/**
 * What the loading view shows for the first page: placeholders while it loads, the error when it
 * failed, the empty row when there is nothing, nothing once rows show.
 */
fun TransactionAdapter.loadingStateFlow(): Flow<PagingState> = loadStateFlow.map { states ->
    val refresh = states.refresh
    when {
        refresh is LoadState.Loading -> LoadingState
        refresh is LoadState.Error -> ErrorState(refresh.error)
        // The two cases above are checked first, so the list counts as empty only once refresh is
        // done. itemCount is read when the state arrives, so rows still on their way don't count.
        states.append.endOfPaginationReached && itemCount == 0 -> EmptyState
        else -> IdleState
    }
}.distinctUntilChanged()

/**
 * The row after the list: placeholders while the next page loads, a retry row when it failed.
 */
class LoadingStateAdapter(
    private val headerModel: FormState?,
    private val loadingIndicator: List<LoadingPlaceholder>,
    val adapterObserver: PagingStateOwner?,
) : FormAdapter() {
    // The initial value skips the setter, so nothing is submitted until the first append state is
    // set.
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            field = value
            // NotLoading shows headerModel, or no row at all when it is null.
            submit(
                when (value) {
                    is LoadState.Loading -> loadingIndicator
                    is LoadState.Error -> listOf(FooterErrorRow(adapterObserver))
                    else -> listOfNotNull(headerModel)
                }
            )
        }
}

/** The retry row after the list; a tap loads the failed page again. */
class FooterErrorRow(private val owner: PagingStateOwner?) : FormState(), BindableItem {
    /**
     * Every retry row has the same id, so the diff never sees two of them as different items.
     */
    override fun getId() = "footer-error"
    override fun sameAs(other: Any?) = other is FooterErrorRow
    override fun getViewType() = ViewType(ViewHolders.FOOTER_ERROR)
    override fun bindTo(binding: ViewBinding, holder: BaseViewHolder) {
        (binding as ViewBindingHolder).first.onClick(holder.scope) { owner?.retry() }
    }
}
