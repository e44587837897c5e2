package earth.prakan.whale.ui.transaction_editor

import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import kotlinx.coroutines.flow.Flow

/** The editor's names for BaseFragment's calls: [observe] is bindFlow, [postApplicationEvent] sendApplicationEvent. */
internal fun <T> BaseFragment<*>.observe(flow: Flow<T>, action: suspend (T) -> Unit) = with(this) { flow.bindFlow(action = action) }

internal fun BaseFragment<*>.postApplicationEvent(event: ApplicationEvent) = sendApplicationEvent(event)
