package earth.prakan.whale.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Text sizes of the Compose screens, in sp before scaling. */
enum class TextSize(val sp: Int) {
    /**
     * 16sp, or 24sp (16 × 1.5) where the short side is over 480dp. Exactly 480dp still gets 16.
     */
    L(16),
}

/**
 * Screens at least 480dp wide on their short side (as the list spinner's large size uses) get
 * sizes half again as large.
 */
@Composable
private fun scale(): Float =
    if (LocalConfiguration.current.smallestScreenWidthDp > 480) 1.5f else 1f

/** [value] dp, scaled for large screens. */
@Composable
fun scaledDp(value: Int): Dp = (value * scale()).dp

/** The text style for [size], scaled for large screens. */
@Composable
fun textStyle(size: TextSize): TextStyle = TextStyle(fontSize = (size.sp * scale()).sp)
