package earth.prakan.whale.core.base.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import earth.prakan.whale.core.extensions.withErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the activity is started; errors go to showError.
 */
fun <T> BaseActivity.collectIn(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.withErrorHandler { showError(it) }.launch {
        // Collection stops below STARTED and starts a fresh collect on each return to STARTED.
        repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}
