package unit

/**
 * The equality of Compose's androidx.compose.ui.unit.Dp under a name Java can call (Kotlin gives it
 * the mangled name equals-impl0).
 */
object Dp {
    /**
     * Lets Java call Dp.areEqual without going through INSTANCE.
     */
    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean =
        androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)
}
