/*
 * Creates Compose ripple indication nodes from a bounded flag, a Dp radius and a packed color.
 * Value equality lets factories with the same settings compare equal.
 */
package app.ui.theme;

import graphics.Color;

import support.ValueHelpers;

import androidx.compose.foundation.IndicationNodeFactory;

import androidx.compose.foundation.interaction.InteractionSource;

import lambdas.IndexedLambda;

import androidx.compose.ui.node.DelegatableNode;

import unit.Dp;

import kotlin.jvm.internal.Intrinsics;

public final class RippleFactory implements IndicationNodeFactory
{
    public final boolean bounded;

    public final float radius;

    public final long color;

    public RippleFactory(boolean bounded, float radius, long color)
    {
        this.bounded = bounded;

        this.radius = radius;

        this.color = color;
    }

    @Override
    public DelegatableNode create(InteractionSource interactionSource)
    {
        // Each interaction source gets a new theme-aware ripple node; bounded and radius go in
        // directly, and this factory is wrapped in an IndexedLambda tagged 11.
        return RippleNodes.themeAwareRippleNode(interactionSource, bounded, radius, new IndexedLambda(this, 11));
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof RippleFactory))
        {
            return false;
        }

        RippleFactory factory;

        // Bounded is checked first, then radius through Dp.areEqual, and color last through
        // Color.areEqual.
        if (bounded != (factory = (RippleFactory) o).bounded)
        {
            return false;
        }
        else if (!Dp.areEqual(radius, factory.radius))
        {
            return false;
        }
        else if (!Intrinsics.areEqual((Object) null, null))
        {
            return false;
        }

        return Color.areEqual(color, factory.color);
    }

    public int hashCode()
    {
        int boundedHash = Boolean.hashCode(bounded);

        // Seeds the float hash of radius with the bounded hash times 31, then adds the color's
        // long hash.
        return Long.hashCode(color) + ValueHelpers.hashFloat(radius, boundedHash * 31, 961);
    }
}
