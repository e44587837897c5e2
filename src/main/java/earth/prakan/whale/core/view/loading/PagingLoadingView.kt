/*
 * Shows a placeholder list for a paged screen. applyState takes a paging state and either fills an
 * internal, non-scrolling RecyclerView with empty, error or caller-supplied loading rows and makes
 * the view visible, or, on idle, hides it. A flag is set on LoadingState and consumed on
 * IdleState, so the first idle after a load scrolls the caller's list back to the top.
 */
package earth.prakan.whale.core.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.extensions.forceScrollToTop
import app.binding.FormState
import app.ui.misc.ActionDispatcher
import app.ui.misc.SignInUtils
import earth.prakan.whale.core.utils.ErrorReporter
import earth.prakan.whale.databinding.TransactionsFetchingStateBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PagingLoadingView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), LoadingHost {

    private val adapter by lazy {
        LoadingItemAdapter()
    }

    private val binding by lazy {
        // Created on first access, which is the init block below. The cast makes any other binding
        // type fail with ClassCastException.
        ActionDispatcher(2, context, this).invoke() as TransactionsFetchingStateBinding
    }

    /**
     * Each of these lists holds one item. applyState keeps only those that implement ItemBuilder
     * and asks them to build the rows to show.
     */
    private val emptyItems = listOf(EmptyItem())

    private val errorItems = listOf(PagingErrorItem())

    private val idleItems = listOf(PagingIdleItem())

    // Set once the real items are shown, so the next idle state scrolls back to the top
    private val pendingIdleAction = AtomicBoolean(false)

    init {
        binding.recyclerView.adapter = adapter

        // Scrolling is disabled in both directions, so the placeholder rows stay fixed.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
    }

    suspend fun onIdleState(recyclerView: RecyclerView?) {
        // getAndSet runs before the null check, so the flag is cleared even when recyclerView is
        // null. For example, LoadingState then IdleState scrolls to the top once, and a second
        // IdleState only hides the view.
        if (!pendingIdleAction.getAndSet(false) || recyclerView == null) {
            visibility = GONE
            return
        }

        // The animator is removed so the jump to the top is not animated, then a fresh
        // DefaultItemAnimator is set.
        recyclerView.itemAnimator = null
        recyclerView.forceScrollToTop()
        recyclerView.itemAnimator = DefaultItemAnimator()
        visibility = GONE

    }

    companion object {
        suspend fun applyState(
            loadingView: PagingLoadingView,
            items: ArrayList<FormState>,
            owner: PagingStateOwner?,
            recyclerView: RecyclerView?,
            state: PagingState
        ) {
            when (state) {
                is EmptyState -> {
                    val emptyItems = arrayListOf<FormState>()
                        .apply {

                            loadingView.emptyItems
                                .filterIsInstance<ItemBuilder>()
                                .forEach { it.createEmptyItem(owner)?.run(::add) }

                        }

                    loadingView.binding.recyclerView.itemAnimator = DefaultItemAnimator()
                    // ifEmpty submits null rather than an empty list when no builder produced an
                    // item.
                    loadingView.adapter.submit(emptyItems.ifEmpty { null })
                    loadingView.visibility = VISIBLE
                }
                is ErrorState -> {
                    val error = state.error
                    // Only a user-not-found error with an owner goes to the fragment. as? yields
                    // null when the owner is not a BaseFragment, and any exception is reported and
                    // treated the same way.
                    if (SignInUtils.isUserNotFound(error) && owner != null) {
                        val fragment = try {
                            owner as? BaseFragment<*>
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                            null
                        }
                        fragment?.showError(error)
                    }

                    val errorItems = arrayListOf<FormState>()
                        .apply {
                            loadingView.errorItems
                                .filterIsInstance<ItemBuilder>()
                                .forEach { it.createErrorItem(error, owner)?.run(::add) }
                        }

                    loadingView.binding.recyclerView.itemAnimator = DefaultItemAnimator()
                    loadingView.adapter.submit(errorItems.ifEmpty { null })
                    loadingView.visibility = VISIBLE
                }

                is IdleState -> loadingView.onIdleState(recyclerView)

                is LoadingState -> {
                    // Arms the scroll-to-top for the next IdleState.
                    loadingView.pendingIdleAction.set(true)

                    // Animations stay off while loading rows are shown. The Empty and Error
                    // branches set a DefaultItemAnimator again.
                    loadingView.binding.recyclerView.itemAnimator = null

                    loadingView.adapter.submit(items)
                    loadingView.visibility = VISIBLE
                }
            }
        }

    }
}
