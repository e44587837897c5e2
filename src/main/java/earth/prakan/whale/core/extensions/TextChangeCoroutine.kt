/*
 * Attaches a TextChangeWatcher bound to this producer scope to an EditText until the channel ends.
 */
package earth.prakan.whale.core.extensions

import android.widget.EditText
import app.ui.misc.TextChangeWatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<String>.textChangeCoroutine(editText: EditText) {

    val watcher = TextChangeWatcher(this)

    editText.addTextChangedListener(watcher)

    // Removal needs the same watcher instance that was added above.
    awaitClose { editText.removeTextChangedListener(watcher) }
}
