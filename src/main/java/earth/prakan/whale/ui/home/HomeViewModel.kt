package earth.prakan.whale.ui.home

import androidx.lifecycle.SavedStateHandle
import earth.prakan.whale.core.base.view_model.BaseViewModel
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Shared by the home screens: application events sent by one screen reach the others.
 */
class HomeViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Backed by the saved state, so the list survives the process being recreated.
     */
    val applicationEvents: StateFlow<List<ApplicationEvent>> =
        savedStateHandle.getStateFlow(KEY_EVENTS, emptyList())

    /**
     * Events are only appended, never removed. Readers skip old ones by timestamp: with the mark
     * at 100 and events at 90 and 120, only 120 passes, and the mark moves to 120.
     */
    fun setApplicationEvent(event: ApplicationEvent) {
        // A new ArrayList, so the state flow sees a different value and emits. ArrayList is a list
        // type the saved state can put in a Bundle.
        savedStateHandle[KEY_EVENTS] = ArrayList(applicationEvents.value + event)
    }

    companion object {
        private const val KEY_EVENTS = "applicationEvents"
    }
}

/**
 * The events newer than the timestamp; the timestamp then moves to the newest one delivered.
 */
fun Flow<List<ApplicationEvent>>.freshEventFlow(timestamp: AtomicLong): Flow<List<ApplicationEvent>> =
    map { events -> events.filter { it.timestamp > timestamp.get() } }
        .filter { it.isNotEmpty() }
        .onEach { events -> timestamp.set(events.maxOf { it.timestamp }) }
