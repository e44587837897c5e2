/*
 * Groups five corner shapes, extraSmall to extraLarge, into one value type whose equality, hash
 * and text come from the shapes themselves.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.internal.Intrinsics;

public final class Shapes
{
    public final Shape extraSmall;

    public final Shape extraLarge;

    public final Shape large;

    public final Shape medium;

    public final Shape small;

    /**
     * Initializes the shapes with the default values.
     */
    public Shapes()
    {
        // Every instance gets the same ShapeDefaults objects, so any two Shapes built here are
        // equal.
        this.extraSmall = ShapeDefaults.extraSmall;

        this.small = ShapeDefaults.small;

        this.medium = ShapeDefaults.medium;

        this.large = ShapeDefaults.large;

        this.extraLarge = ShapeDefaults.extraLarge;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof Shapes))
        {
            return false;
        }

        Shapes shapes = (Shapes) o;

        // Compares the pairs null-safely from smallest to largest and stops at the first mismatch.
        return Intrinsics.areEqual(extraSmall, shapes.extraSmall) &&

                Intrinsics.areEqual(small, shapes.small) &&

                Intrinsics.areEqual(medium, shapes.medium) &&

                Intrinsics.areEqual(large, shapes.large) &&

                Intrinsics.areEqual(extraLarge, shapes.extraLarge);
    }

    public int hashCode()
    {
        // Calls hashCode on each shape, so all five must be non-null; the result is
        // extraSmall*31^4 + small*31^3 + medium*31^2 + large*31 + extraLarge, in int arithmetic.
        int i = extraSmall.hashCode() * 31;

        int j = (i + small.hashCode()) * 31;

        int k = (j + medium.hashCode()) * 31;

        int l = (k + large.hashCode()) * 31;

        return l + extraLarge.hashCode();
    }

    public String toString()
    {
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large + ", extraLarge=" + extraLarge + ")";
    }
}
