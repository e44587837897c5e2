/*
 * Holds one shared empty Android Canvas and exposes a Compose canvas's native canvas.
 */
package graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasUtils {
    val placeholderCanvas = Canvas()

    fun androidx.compose.ui.graphics.Canvas.asAndroidCanvas(): Canvas =
        this.nativeCanvas
}
