/*
 * Base fragment that renders Compose content and routes its view model's error and loading streams
 * to the hosting HomeActivity. onCreateView builds a ComposeView from the subclass's
 * createContent. onViewCreated restores the saved animation flag and timestamp, then starts
 * collectors for the error, loading and application-event flows through collectInLifecycle.
 * onConfirm sets a one-shot flag that the next onCreateAnimation consumes to skip the transition
 * animation.
 */
package earth.prakan.whale.core.base.fragment

import app.ui.misc.ActionCallback
import earth.prakan.whale.ui.home.freshEventFlow
import app.ui.lazy.ViewModelFactory
import app.ui.lazy.FragmentOwnerProducer
import app.ui.lazy.EmptyAnimation
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import earth.prakan.whale.core.utils.ErrorReporter
import androidx.navigation.fragment.NavHostFragment
import earth.prakan.whale.core.base.activity.BaseActivity
import earth.prakan.whale.core.extensions.withErrorHandler
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.home.HomeViewModel
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseComposeFragment : Fragment(), ActionCallback {

    /**
     * One-shot flag: onConfirm sets it and the next onCreateAnimation clears it, so only one
     * transition after a confirm is suppressed.
     */
    private val overrideAnimation = AtomicBoolean(false)

    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(1, this, FragmentOwnerProducer(this, 1)))

    /**
     * Starts as the creation time in milliseconds, is kept across instance state, and is handed to
     * freshEventFlow when the view is created.
     */
    val timestamp = AtomicLong(System.currentTimeMillis())

    abstract fun createContent(): ComposableLambda

    override fun onConfirm() {
        overrideAnimation.set(true)
    }

    /**
     * Pops back to the previous entry's destination without removing that destination. If there is
     * no previous entry, nothing happens.
     */
    override fun onDismiss() {
        val navController = NavHostFragment.findNavController(this)
        navController.previousBackStackEntry?.destination?.let {
            navController.popBackStack(it.id, false)
        }
    }

    /**
     * Forwards the error only when the attached activity is a HomeActivity. With no activity or
     * another activity type, the as? cast yields null and the error is dropped.
     */
    fun showError(throwable: Throwable) {
        activity?.let {
            val activity = try {
                it as? HomeActivity
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            activity?.let {
                it.showError(throwable)
            }
        }
    }

    /**
     * Uses the same HomeActivity lookup as showError; a null loading state is passed through
     * unchanged.
     */
    fun showLoading(isLoading: Boolean?) {
        activity?.let {
            val activity: BaseActivity? = try {
                it as? HomeActivity
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            activity?.let {
                it.showLoading(isLoading)
            }
        }
    }

    fun onApplicationEvent(eventList: List<*>) {
        // Application events need no handling here.
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // getAndSet reads and clears the flag in one step, so a second call falls through to the
        // default animation.
        val overrideAnimation = overrideAnimation.getAndSet(false)
        return if (overrideAnimation) {
            EmptyAnimation().apply {
                duration = 0L
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it ends when the
        // fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(createContent() as @Composable () -> Unit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isOverrideAnimation", overrideAnimation.get())
        outState.putLong("timestamp", timestamp.get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same AtomicLong as the field, so a restored value is what freshEventFlow
        // receives below.
        val timestamp = timestamp
        if (savedInstanceState != null) {
            val isOverrideAnimation = savedInstanceState.getBoolean("isOverrideAnimation", false)
            overrideAnimation.set(isOverrideAnimation)
            // A missing key falls back to Long.MAX_VALUE rather than to the current time.
            timestamp.set(savedInstanceState.getLong("timestamp", Long.MAX_VALUE))
        }

        // Fragments that are not a ViewModelHolder skip error and loading collection entirely.
        val errorOwner = try {
            this as? ViewModelHolder<*>
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        errorOwner?.viewModel?.errorFlow?.collectInLifecycle { showError(it) }

        val loadingOwner = try {
            this as? ViewModelHolder<*>
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
        loadingOwner?.viewModel?.loadingFlow?.collectInLifecycle { showLoading(it) }

        (viewModelLazy.value as HomeViewModel).applicationEvents.freshEventFlow(timestamp).collectInLifecycle { onApplicationEvent(it) }
    }

    /**
     * Launches in the view lifecycle scope, with failures routed to onError (showError by
     * default). whenStarted pauses the work while the view is below STARTED, and collectLatest
     * cancels an action still running when a newer value arrives. The view must exist when this is
     * called, since it reads viewLifecycleOwner.
     */
    fun <T> Flow<T>.collectInLifecycle(
        onError: suspend (Throwable) -> Unit = { showError(it) },
        action: suspend (T) -> Unit
    ): Unit {
        with(viewLifecycleOwner.lifecycleScope.withErrorHandler { onError(it) }) {
            launch {
                viewLifecycleOwner.whenStarted {
                    this@collectInLifecycle.collectLatest {
                        action(it)
                    }
                }
            }
        }
    }
}
