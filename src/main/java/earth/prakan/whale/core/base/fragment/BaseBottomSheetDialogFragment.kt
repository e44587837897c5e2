/*
 * Base bottom sheet for ViewBinding screens: it applies the sheet theme, inflates the subclass's
 * binding, and after view creation sends a ViewModelHolder's error and loading flows, plus
 * HomeViewModel application events, through lifecycle-bound collection. Errors and loading state
 * are forwarded to the host HomeActivity. A one-shot animation override flag and an event
 * timestamp are saved and restored across recreation. Subclasses must supply getBinding and may
 * override initView, which runs after state restore and before any flow collection starts.
 */
package earth.prakan.whale.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import app.ui.lazy.FragmentProvider
import app.ui.lazy.ViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ui.lazy.EmptyAnimation
import app.ui.misc.ActionCallback
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import earth.prakan.whale.R
import earth.prakan.whale.core.extensions.withErrorHandler
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.home.HomeViewModel
import earth.prakan.whale.ui.home.freshEventFlow
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.LazyThreadSafetyMode

abstract class BaseBottomSheetDialogFragment<Binding : ViewBinding> : BottomSheetDialogFragment(),
    ActionCallback {

    protected val overrideAnimation = AtomicBoolean(false)
    /**
     * Created on first use in onViewCreated; the factory result is cast to HomeViewModel, so any
     * other type throws ClassCastException.
     */
    protected val homeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(0, this, FragmentProvider(this, 0)).invoke() as HomeViewModel
    }
    /**
     * Starts at fragment creation time, is replaced from saved state on recreation, and is passed
     * to freshEventFlow.
     */
    private val timestamp = AtomicLong(System.currentTimeMillis())

    override fun onConfirm() {
        // Arms the flag read by onCreateAnimation, so the next transition runs with a zero-length
        // animation.
        overrideAnimation.set(true)
    }

    override fun onDismiss() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // getAndSet clears the flag, so a single onConfirm call suppresses only the
        // next enter or exit animation.
        return if (overrideAnimation.getAndSet(false)) {
            EmptyAnimation().also { it.duration = 0L }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    open fun initView() {}

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the flag keeps a pending animation suppression across recreation.
        outState.putBoolean(BUNDLE_EXTRA_OVERRIDE_ANIMATION, overrideAnimation.get())
        outState.putLong(BUNDLE_EXTRA_TIMESTAMP, timestamp.get())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timestamp.also {
            savedInstanceState?.apply {
                overrideAnimation.set(getBoolean(BUNDLE_EXTRA_OVERRIDE_ANIMATION, false))
                // If the bundle lacks the key, the timestamp becomes Long.MAX_VALUE rather than
                // keeping the creation time.
                it.set(getLong(BUNDLE_EXTRA_TIMESTAMP, Long.MAX_VALUE))
            }
        }
        initView()
        (this as? ViewModelHolder<*>)?.viewModel?.errorFlow?.launch(::showError)
        (this as? ViewModelHolder<*>)?.viewModel?.loadingFlow?.launch(::showLoading)
        homeViewModel.applicationEvents.freshEventFlow(timestamp).launch(::onApplicationEvent)
    }

    // Application events need no handling here.
    fun onApplicationEvent(eventList: List<*>) {}

    protected fun closeSheet() {
        // Clears the host's loading indicator first so it does not stay shown after the sheet is
        // popped.
        showLoading(false)
        findNavController().popBackStack()
    }

    fun showError(e: Throwable?) {
        // Does nothing when the fragment is detached or the host is not a HomeActivity.
        activity?.run { this as? HomeActivity }?.showError(e)
    }

    fun showLoading(isLoading: Boolean?) {
        activity?.run { this as? HomeActivity }?.showLoading(isLoading)
    }

    companion object {
        private const val BUNDLE_EXTRA_OVERRIDE_ANIMATION = "isOverrideAnimation"
        const val BUNDLE_EXTRA_TIMESTAMP = "timestamp"
    }

    abstract fun getBinding(): Binding

    /**
     * Collects in the view lifecycle scope; repeatOnLifecycle starts collection each time the view
     * reaches STARTED and cancels it below that, and failures go to onError, which defaults to
     * showError.
     */
    protected fun <T> Flow<T>.launch(
        block: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit = { showError(it) }
    ) {
        viewLifecycleOwner.lifecycleScope.withErrorHandler { onError(it) }.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a still-running block when a newer value arrives.
                collectLatest {
                    block.invoke(it)
                }
            }
        }
    }

}
