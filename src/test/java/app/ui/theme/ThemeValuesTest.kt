/*
 * Checks the value semantics of the theme types. Each one must compare, hash and print by its
 * fields rather than by identity, and the defaults must hold the expected corner sizes and ripple
 * alphas.
 */
package app.ui.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ThemeValuesTest {
    /**
     * Every style is 12 sp except the tenth, which the caller supplies, so tests can vary one slot
     * only.
     */
    private fun typography(body: TextStyle): Typography {
        val s = TextStyle(fontSize = 12.sp)
        return Typography(s, s, s, s, s, s, s, s, s, body, s, s, s, s, s)
    }

    @Test
    fun typographyComparesEveryStyle() {
        val a = typography(TextStyle(fontSize = 16.sp))
        assertEquals(a, typography(TextStyle(fontSize = 16.sp)))
        assertEquals(a.hashCode(), typography(TextStyle(fontSize = 16.sp)).hashCode())
        // Changing only the supplied style from 16 sp to 18 sp breaks equality, so that slot takes
        // part in equals.
        assertNotEquals(a, typography(TextStyle(fontSize = 18.sp)))
        // Unspecified text color prints as an all-zero Color.
        assertTrue(a.toString().contains("bodyLarge=TextStyle(color=Color(0.0, 0.0, 0.0, 0.0"))
    }

    @Test
    fun shapesHoldTheMaterialCorners() {
        val shapes = Shapes()
        assertEquals(RoundedCornerShape(4.dp), shapes.extraSmall)
        assertEquals(RoundedCornerShape(12.dp), shapes.medium)
        assertEquals(RoundedCornerShape(28.dp), shapes.extraLarge)
        // Two default instances are equal and hash alike.
        assertEquals(shapes, Shapes())
        assertEquals(shapes.hashCode(), Shapes().hashCode())
    }

    @Test
    fun rippleValuesCompareByTheirFields() {
        // The packed ULong color value is narrowed to Long for the constructor.
        val red = Color.Red.value.toLong()
        val factory = RippleFactory(true, 20f, red)
        assertEquals(factory, RippleFactory(true, 20f, red))
        assertEquals(factory.hashCode(), RippleFactory(true, 20f, red).hashCode())
        // Changing the boolean, or the float from 20 to 24, each breaks equality, so both fields
        // are compared.
        assertNotEquals(factory, RippleFactory(false, 20f, red))
        assertNotEquals(factory, RippleFactory(true, 24f, red))
        // Only the type of the created node is checked.
        assertTrue(factory.create(MutableInteractionSource()) is DelegatableNode)

        assertEquals(RippleConfiguration(), RippleConfiguration())
        // The default configuration prints an unspecified color and a null alpha.
        assertEquals("RippleConfiguration(color=Color(0.0, 0.0, 0.0, 0.0, None), rippleAlpha=null)", RippleConfiguration().toString())
        assertEquals(0.1f, RippleDefaults.defaultRippleAlpha.pressedAlpha)
        assertEquals(0.16f, RippleDefaults.defaultRippleAlpha.draggedAlpha)
    }
}
