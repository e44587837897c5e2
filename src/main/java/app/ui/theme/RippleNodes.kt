@file:JvmName("RippleNodes")

package app.ui.theme

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

/**
 * Material3's theme-aware ripple node for a bounded flag, a radius in Dp and a color. Its class is
 * internal to material3, so it is made through material3's own ripple factory.
 */
fun themeAwareRippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Float,
    color: ColorProducer,
): DelegatableNode = ripple(color, bounded, Dp(radius)).create(interactionSource)
