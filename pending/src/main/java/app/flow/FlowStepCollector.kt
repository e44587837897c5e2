/*
 * Routes each emitted value to one of several flow-operator bodies, chosen by stepIndex. These
 * cover press-interaction routing, paging load-state mapping, page-event mapping, once-only
 * application-event delivery, preference reads, fold detection, and predicate or side-effect
 * pass-through. emit casts block and state to whatever the chosen step expects, so a mismatched
 * pairing fails with ClassCastException on the first value. Most steps forward their result to
 * block as the downstream collector. Step 9 swaps those roles, taking its predicate from block and
 * its downstream collector from state.
 */
package app.flow

import adapter.BasePagingAdapter
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.d_2
import androidx.compose.material.ripple.f_2
import androidx.compose.ui.node.invalidateDraw
import androidx.datastore.preferences.core.Preferences
import androidx.paging.CombinedLoadStates
import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PageEvent
import androidx.paging.p_2
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import earth.prakan.whale.data.setting.SettingRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import loadingstate.PagingEmpty
import loadingstate.PagingError
import loadingstate.PagingLoading
import loadingstate.PagingNotEmpty
import sessiondata.SessionData
import sessiondata.SessionDataKeys
import java.util.concurrent.atomic.AtomicLong

// Shared collector for several flow operators; stepIndex selects which one runs.
class FlowStepCollector(val stepIndex: Int, val block: Any?, val state: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stepIndex) {
            0 -> {
                val interaction = value as Interaction
                val isPress = interaction is PressInteraction
                val step = block as d_2
                if (isPress) {
                    if (step.D) {
                        step.t0(interaction as PressInteraction)
                    } else {
                        step.E.a(interaction)
                    }
                } else {
                    // The layer is created lazily on the first non-press interaction and cached in
                    // A, so later interactions reuse it. Draw is invalidated before the layer is
                    // stored.
                    var stateLayer = step.A
                    if (stateLayer == null) {
                        stateLayer = f_2(step.w, step.z)
                        step.invalidateDraw()
                        step.A = stateLayer
                    }
                    stateLayer.a(interaction, state as CoroutineScope)
                }
            }
            1 -> {
                // Values arrive nested as ((first, second), third); for example, ((1, 2), 3) calls
                // state(1, 2, 3) and emits its result.
                val item = value as Pair<*, *>
                val inner = item.first as Pair<*, *>
                val result = (state as suspend (Any?, Any?, Any?) -> Any?)(inner.first, inner.second, item.second)
                (block as FlowCollector<Any?>).emit(result)
            }
            2 -> {
                // Only the refresh state counts, and append and prepend states are ignored. A
                // finished refresh gives PagingEmpty when the adapter has zero items and
                // PagingNotEmpty otherwise.
                val refresh = (value as CombinedLoadStates).refresh
                val loadingState = when (refresh) {
                    is LoadState.Error -> PagingError(refresh.error)
                    is LoadState.Loading -> PagingLoading
                    is LoadState.NotLoading -> {
                        val adapter = state as BasePagingAdapter
                        if (adapter.count() > 0) PagingNotEmpty else PagingEmpty
                    }
                }
                (this.block as FlowCollector<Any?>).emit(loadingState)
            }
            3 -> {
                // Each event goes once to a collector id, and only to ids up to the event's limit.
                val list = (value as List<ApplicationEvent>).mapNotNull { applicationEvent ->
                    val currentId = (this.state as AtomicLong).get()
                    // The id is read again for each event. With maxCollectorId 2, id 3 drops the
                    // event. Id 1 with an empty collectedBy is added and keeps the event, then
                    // drops it on any later list because add has recorded it.
                    applicationEvent.takeUnless { (it.collectedBy.contains(currentId) || currentId > it.maxCollectorId || !it.collectedBy.add(currentId)) }
                }
                (block as FlowCollector<Any?>).emit(list)
            }
            4 -> {
                // Nothing goes downstream here; the hint is passed to p_2.b together with the load
                // type held in state.
                p_2.b(block as p_2, state as LoadType, value as GenerationalViewportHint)
            }
            5 -> {
                val pageEvent = value as PageEvent<Any>
                val transform = state as suspend (Any) -> Any
                // The page event's items are mapped by the suspend transform before the mapped
                // event goes downstream.
                val mapped = pageEvent.map(transform)
                (block as FlowCollector<Any?>).emit(mapped)
            }
            6 -> {
                val preferences = value as Preferences
                val settingRepositoryImpl = state as SettingRepositoryImpl
                // A missing preference falls back to a string resource parsed with toInt, which
                // throws NumberFormatException if that text is not an integer.
                val stored = preferences[settingRepositoryImpl.currencyKey] as Int?
                val currency = stored ?: settingRepositoryImpl.context.getString(2131951702).toInt()
                (block as FlowCollector<Any?>).emit(currency)
            }
            7 -> {
                // Only the first non-null display feature is checked. If the list is empty or that
                // feature is not a FoldingFeature, nothing is emitted for this layout.
                val baseFoldingFeature = (value as WindowLayoutInfo).displayFeatures.filterNotNull().let { foldingFeatures ->
                    foldingFeatures.firstOrNull()
                } as? FoldingFeature
                baseFoldingFeature?.let { (block as FlowCollector<Any?>).emit(it) }
            }
            8 -> {
                val preferences = value as Preferences
                // The session id is null when the preference holds no value for that key.
                val sessionData = SessionData(
                    preferences[SessionDataKeys.SESSION_ID] as String?
                )
                (block as FlowCollector<Any?>).emit(sessionData)
            }
            9 -> {
                val function = block as suspend (Any?) -> Any?
                val shouldEmit = function.invoke(value) as Boolean
                // A false predicate throws AbortFlowException and ends collection, so the failing
                // value and every value after it are dropped, as in takeWhile.
                if (!shouldEmit) {
                    throw AbortFlowException(this)
                }
                (this.state as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // The side effect finishes before the unchanged value is emitted, so downstream
                // sees each value only after it has run.
                val function = state as suspend (Any?) -> Any?
                function.invoke(value)
                (block as FlowCollector<Any?>).emit(value)
            }
        }
    }

    /**
     * Builds step 9 with the predicate as block and the downstream collector as state.
     */
    constructor(function: suspend (Any?) -> Any?, collector: FlowCollector<Any>) : this(9, function, collector)

}
