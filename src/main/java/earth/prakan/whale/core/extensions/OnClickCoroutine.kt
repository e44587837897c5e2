/*
 * Registers a click listener on a view for this producer scope and keeps it until the channel
 * closes or is cancelled.
 */
package earth.prakan.whale.core.extensions

import android.view.View
import app.ui.misc.DebouncedClickListener
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<View>.onClickCoroutine(
    view: View,
    throttleMs: Int
) {

    // Each call gets its own timestamp starting at zero, which the listener holds for every click.
    val lastClickTime = AtomicLong(0L)

    val listener =
        DebouncedClickListener(
            lastClickTime,
            throttleMs,
            this
        )

    view.setOnClickListener(listener)

    // Suspends until the channel ends, then clears the view's listener so the view no longer holds
    // this scope.
    awaitClose { view.setOnClickListener(null) }
}
