package earth.prakan.whale.core.view.loading

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseViewHolder
import app.binding.BindableItem
import app.binding.FormAdapter
import app.binding.FormState
import app.binding.ItemPagingEmptyBinding
import app.binding.ViewBindingHolder
import app.binding.ViewHolders
import app.binding.ViewType
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import earth.prakan.whale.R
import earth.prakan.whale.core.error.ErrorMessageMapper

/** A view that shows the loading state of a paged list over it. */
interface LoadingHost

/** The screen of a paged list; [refresh] reloads it from the start. */
interface PagingStateOwner {
    /**
     * Both default to doing nothing, so a screen that does not override them ignores pulls and
     * retries.
     */
    fun refresh() {}

    /** Loads a failed page again. */
    fun retry() {}
}

/**
 * What the loading view shows over a paged list: [LoadingState] while a refresh runs (the given
 * placeholders), [ErrorState] when it failed, [EmptyState] when it ended with no rows (the empty
 * row), [IdleState] when the rows are shown.
 */
sealed class PagingState
object LoadingState : PagingState()
object IdleState : PagingState()
object EmptyState : PagingState()
data class ErrorState(val error: Throwable) : PagingState()

/** Builds the rows the loading view shows for a state; null shows none. */
interface ItemBuilder {
    /**
     * Both default to null, so a builder shows a row only for the state it overrides.
     */
    fun createEmptyItem(owner: PagingStateOwner?): FormState? = null
    fun createErrorItem(error: Throwable, owner: PagingStateOwner?): FormState? = null
}

/** The empty row: nothing to show yet; pulling it down reloads. */
class EmptyItem : ItemBuilder {
    override fun createEmptyItem(owner: PagingStateOwner?): FormState = EmptyRow(owner)
}

/** The error row: the error's message; pulling it down reloads. */
class PagingErrorItem : ItemBuilder {
    override fun createErrorItem(error: Throwable, owner: PagingStateOwner?): FormState = ErrorRow(error, owner)
}

/** Shows no row. */
class PagingIdleItem : ItemBuilder

/** The rows of the loading view. */
class LoadingItemAdapter : FormAdapter()

/** A grey row standing in for a transaction while it loads. */
class LoadingPlaceholder : FormState() {
    /**
     * The identity hash gives each placeholder its own id, so several can be listed at once.
     */
    private val key = "placeholder-" + System.identityHashCode(this)
    override fun getId() = key
    /**
     * Any two placeholders count as the same content; only their ids tell them apart.
     */
    override fun sameAs(other: Any?) = other is LoadingPlaceholder
    override fun getViewType() = ViewType(ViewHolders.PLACEHOLDER)
}

private fun SwipeRefreshLayout.reloadWith(owner: PagingStateOwner?) = setOnRefreshListener {
    // The swipe spinner is cleared at once, before refresh runs; a null owner only clears it.
    isRefreshing = false
    owner?.refresh()
}

class EmptyRow(private val owner: PagingStateOwner?) : FormState(), BindableItem {
    override fun getId() = "empty"
    override fun sameAs(other: Any?) = other is EmptyRow
    override fun getViewType() = ViewType(ViewHolders.PAGING_EMPTY)
    override fun bindTo(binding: ViewBinding, holder: BaseViewHolder) {
        (binding as ItemPagingEmptyBinding).swipeRefreshLayout.reloadWith(owner)
    }
}

class ErrorRow(val error: Throwable, private val owner: PagingStateOwner?) : FormState(), BindableItem {
    override fun getId() = "error"
    /**
     * A row whose error is equal to the shown one counts as the same, so only a different error
     * rebinds.
     */
    override fun sameAs(other: Any?) = other is ErrorRow && other.error == error
    override fun getViewType() = ViewType(ViewHolders.PAGING_ERROR)
    override fun bindTo(binding: ViewBinding, holder: BaseViewHolder) {
        // The cast expects the error row's holder: first the swipe layout, then the message text.
        val row = binding as ViewBindingHolder
        (row.first as SwipeRefreshLayout).reloadWith(owner)
        val message = ErrorMessageMapper().toMessage(error)
        val text = row.second as AppCompatTextView
        // An Int is a string resource id; anything else is shown as its text.
        if (message is Int) text.setText(message) else text.text = message.toString()
    }
}
