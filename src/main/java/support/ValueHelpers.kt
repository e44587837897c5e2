package support

import androidx.compose.ui.graphics.Color

/** Shared steps of the toString and hashCode of classes holding Compose values. */
object ValueHelpers {
    /** Appends the color as Color.toString writes it, then the text that follows it. */
    @JvmStatic
    fun appendColor(color: Long, builder: StringBuilder, next: String) {
        // toULong keeps the long's bits, so the packed color comes back unchanged.
        builder.append(Color(color.toULong()).toString()).append(next)
    }

    /** One hash step: (hash of value + hash so far) * factor. */
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor
}
