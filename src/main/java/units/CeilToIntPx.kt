package units

import kotlin.math.ceil
import kotlin.math.roundToInt

/** Rounds a pixel size up to whole pixels (120.2f gives 121). */
fun ceilToIntPx(value: Float): Int = ceil(value).roundToInt()
