package earth.prakan.whale.ui.sign_in

import kotlinx.coroutines.flow.MutableStateFlow

// Bound reference that pushes each checked authentication state into the flow
internal fun MutableStateFlow<Boolean?>.authenticationStateCollector(): suspend (Boolean?) -> Unit = this::emit
