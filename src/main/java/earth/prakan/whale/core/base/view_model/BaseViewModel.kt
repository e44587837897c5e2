package earth.prakan.whale.core.base.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import earth.prakan.whale.core.extensions.launchWithViewState
import earth.prakan.whale.data.user.UserRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import earth.prakan.whale.data.user.Repository

/**
 * @property [errorFlow]  errors sent by [showError]
 * @property [loadingFlow]  indicate if the view is loading or not
 */
abstract class BaseViewModel : ViewModel(), KoinComponent {
    /**
     * The repository is resolved from Koin on first use, so building a subclass does not require
     * Koin to be started.
     */
    private val repositoryLazy: Lazy<Repository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<Repository>()
        }
    /**
     * Both flows have no replay or buffer, so emit suspends until collectors receive the value,
     * and values sent while nothing collects are dropped.
     */
    @JvmField
    val errorFlow = MutableSharedFlow<Throwable>()
    @JvmField
    val loadingFlow = MutableSharedFlow<Boolean>()

    /**
     * Calls [block] with the user data from the repository and returns its result
     */
    suspend fun <T> withUser(block: suspend (Any?) -> T): T {
        // The cast throws ClassCastException when the resolved Repository is not a UserRepository,
        // and that exception is not caught here.
        return block((getRepository() as UserRepository).getUser(true))
    }

    fun <T> launch(
        useViewState: Boolean = true,
        onError: suspend (Throwable) -> Unit = { t -> showError(t) },
        onLoading: suspend (Boolean) -> Unit = { showLoading(it) },
        onSuccess: suspend (T) -> Unit = {},
        block: suspend CoroutineScope.() -> T,
    ) {
        viewModelScope.launchWithViewState(useViewState, onError, onLoading, onSuccess, block)
    }

    fun getRepository(): Repository = repositoryLazy.value

    /**
     * Send error to [errorFlow]
     *
     * @param t: [Throwable]
     */
    fun showError(t: Throwable) {
        // Uses useViewState = false so emitting an error does not itself trigger the loading and
        // error callbacks, which would otherwise call showError again and loop.
        launch(false) { errorFlow.emit(t) }
    }

    /**
     * Send loading state to [loadingFlow]
     *
     * @param isLoading: visible or hide
     */
    fun showLoading(isLoading: Boolean) {
        launch(false) { loadingFlow.emit(isLoading) }
    }

    /**
     * Errors from action go to errorFlow and the returned flow then completes without emitting a
     * value.
     */
    fun <T> safeFlow(action: suspend () -> T): Flow<T> =
        flow { emit(action()) }.catch { showError(it) }

    override fun getKoin(): Koin =
        GlobalContext.get()
}
