/*
 * Base for view-binding fragments that hosts them inside the home activity. onCreateView inflates
 * the binding; onViewCreated restores saved state, calls onPreBind, binds flows and then calls
 * onBindingReady. Errors, loading and application events reach the screen through these flows.
 * Dialogs, errors, loading and outgoing events are forwarded to HomeActivity, and nothing happens
 * when the host is another activity. A one-shot flag lets a confirm action skip the next
 * transition animation.
 */
package earth.prakan.whale.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ui.lazy.ViewModelFactory
import app.ui.lazy.FragmentOwnerProducer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.ui.lazy.EmptyAnimation
import app.ui.misc.ActionCallback
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import earth.prakan.whale.core.extensions.withErrorHandler
import earth.prakan.whale.core.extensions.launchWithViewState
import earth.prakan.whale.core.utils.ErrorReporter
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.home.HomeViewModel
import earth.prakan.whale.ui.home.freshEventFlow
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseFragment<Binding : ViewBinding> : Fragment(), ActionCallback {

    /**
     * Set by onConfirm and cleared by the next onCreateAnimation, so only one transition is
     * suppressed per confirm; it is also saved and restored across recreation.
     */
    private val overrideAnimation = AtomicBoolean(false)

    protected val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(2, this, FragmentOwnerProducer(this, 2)).invoke() as HomeViewModel
    }

    /**
     * Starts at creation time and is passed to freshEventFlow; it is saved and restored in the
     * instance state.
     */
    private val timestamp = AtomicLong(System.currentTimeMillis())

    abstract fun createBinding(): Binding

    open fun onPreBind() {}

    open fun onBindingReady() {}

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // getAndSet reads and clears in one step, so a second animation request after one confirm
        // runs normally.
        return if (overrideAnimation.getAndSet(false)) {
            EmptyAnimation().apply { duration = 0L }
        } else super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * This method will bypass [onCreateAnimation] to prevent
     * animation when confirm
     * **/
    final override fun onConfirm() {
        overrideAnimation.set(true)
    }

    /**
     * Pops the back stack to the current entry's destination with inclusive false, so that
     * destination stays; nothing happens when there is no current entry.
     */
    override fun onDismiss() {
        with(findNavController()) {
            currentBackStackEntry?.destination?.let { popBackStack(it.id, false) }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding().root
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isOverrideAnimation", overrideAnimation.get())
        outState.putLong("timestamp", timestamp.get())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values restored here are read before any flow is bound below. If a key is missing, the
        // animation flag falls back to false and the timestamp to Long.MAX_VALUE.
        savedInstanceState?.run {
            overrideAnimation.set(getBoolean("isOverrideAnimation", false))
            timestamp.set(getLong("timestamp", Long.MAX_VALUE))
        }
        onPreBind()
        // Error and loading flows are bound only when the fragment implements ViewModelHolder and
        // its viewModel is non-null.
        run {
            val viewModelHolder = try {
                this as? ViewModelHolder<*>
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            val viewModel = viewModelHolder?.viewModel
            viewModel?.errorFlow?.bindFlow { showError(it) }
        }
        run {
            val viewModelHolder = try {
                this as? ViewModelHolder<*>
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            val viewModel = viewModelHolder?.viewModel
            viewModel?.loadingFlow?.bindFlow { showLoading(it) }
        }
        // Bound for every fragment; events arrive as a list and go to onApplicationEvent, which
        // does nothing unless overridden.
        homeViewModel.applicationEvents
                .freshEventFlow(timestamp)
                .bindFlow {
                    onApplicationEvent(it)
                }
        // Called last, so subclasses see all base flows already bound.
        onBindingReady()
    }

    open fun onApplicationEvent(eventList: List<ApplicationEvent>) {

    }

    fun <T> launch(
        showLoading: Boolean = true,
        onError: suspend (Throwable) -> Unit = { showError(it) },
        onLoading: suspend (Boolean) -> Unit = { showLoading(it) },
        onSuccess: suspend (T) -> Unit = {},
        block: suspend CoroutineScope.() -> T
    ) {
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed;
        // it needs a created view, because viewLifecycleOwner is unavailable before onCreateView
        // and after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWithViewState(showLoading, onError, onLoading, onSuccess, block)
    }

    // Collects the flow while the view is started; errors go to onError
    fun <T> Flow<T>.bindFlow(
        onError: suspend (Throwable) -> Unit = { showError(it) },
        action: suspend (T) -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.withErrorHandler { onError(it) }.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a still-running action when a newer value arrives, and
                // repeatOnLifecycle restarts collection on each return to STARTED.
                this@bindFlow.collectLatest { action(it) }
            }
        }
    }

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    fun showDialog(countDown: Boolean = false, data: Any, onCancel: () -> Unit = {}, onAction: () -> Unit) {
        val homeActivity = try {
            activity as? HomeActivity
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        // onAction is passed before onCancel, which is the reverse of this method's parameter
        // order.
        homeActivity?.showConfirmDialog(countDown, data, onAction, onCancel)
    }

    fun sendApplicationEvent(event: ApplicationEvent) {
        val homeActivity = try {
            activity as? HomeActivity
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        homeActivity?.onApplicationEvent(event)
    }

    fun showError(error: Throwable) {
        val homeActivity = try {
            activity as? HomeActivity
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        homeActivity?.showError(error)
    }

    fun showLoading(isLoading: Boolean?) {
        val homeActivity = try {
            activity as? HomeActivity
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        homeActivity?.showLoading(isLoading)
    }

}
