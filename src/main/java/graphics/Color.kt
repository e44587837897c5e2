package graphics

/**
 * The members of Compose's androidx.compose.ui.graphics.Color that the Java files use, under names
 * Java can call (Kotlin gives the value-class members mangled names such as equals-impl0).
 */
object Color {
    /** Color.Unspecified, as its packed value. */
    @JvmField
    val DEFAULT: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

    /**
     * toULong keeps the bits, so packed values with the top bit set still compare as the same
     * color.
     */
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean =
        androidx.compose.ui.graphics.Color(first.toULong()) == androidx.compose.ui.graphics.Color(second.toULong())
}
