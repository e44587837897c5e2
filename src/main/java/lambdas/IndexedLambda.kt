package lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import app.ui.theme.RippleFactory

/** A lambda over an owner object; index picks its body. Body 11 gives a RippleFactory's color. */
class IndexedLambda(private val owner: Any, private val index: Int) : ColorProducer {
    override fun invoke(): Color = when (index) {
        // Any other index throws, so a new body needs its own branch. For 11 the owner must be a
        // RippleFactory.
        11 -> Color((owner as RippleFactory).color.toULong())
        else -> throw IllegalArgumentException("No lambda body $index")
    }
}
