/*
 * Pairs a packed long color with an optional RippleAlpha and gives them value-based equals,
 * hashCode and toString.
 */
package app.ui.theme;

import graphics.Color;

import support.ValueHelpers;

import androidx.compose.material.ripple.RippleAlpha;

import kotlin.jvm.internal.Intrinsics;

public final class RippleConfiguration
{
    public final long color;

    public final RippleAlpha rippleAlpha;

    /**
     * Takes no arguments, so every instance has Color.DEFAULT and a null rippleAlpha, and all of
     * them compare equal.
     */
    public RippleConfiguration()
    {
        this.color = Color.DEFAULT;

        this.rippleAlpha = null;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof RippleConfiguration))
        {
            return false;
        }

        RippleConfiguration configuration = (RippleConfiguration) other;

        // Color is compared with Color.areEqual on the packed long and rippleAlpha null-safely, so
        // two null alphas match.
        if (!Color.areEqual(this.color, configuration.color))
        {
            return false;
        }
        else if (!Intrinsics.areEqual(rippleAlpha, configuration.rippleAlpha))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int colorHash = Long.hashCode(color) * 31;

        RippleAlpha alpha = this.rippleAlpha;

        // A null rippleAlpha adds 0, leaving only the color's long hash times 31.
        return (alpha != null ? alpha.hashCode() : 0) + colorHash;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder("RippleConfiguration(color=");

        ValueHelpers.appendColor(color, builder, ", rippleAlpha=");

        builder.append(rippleAlpha);

        builder.append(')');

        return builder.toString();
    }
}
