/*
 * Exposes the five Material 3 corner shapes from ShapeTokens as constants, read once at class load
 * and reused by each default Shapes.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.material3.tokens.ShapeTokens;

public abstract class ShapeDefaults
{
    static
    {
        extraSmall = ShapeTokens.INSTANCE.getCornerExtraSmall();

        small = ShapeTokens.INSTANCE.getCornerSmall();

        medium = ShapeTokens.INSTANCE.getCornerMedium();

        large = ShapeTokens.INSTANCE.getCornerLarge();

        extraLarge = ShapeTokens.INSTANCE.getCornerExtraLarge();
    }

    /**
     * These are declared after the static block; the block may still assign them because it uses
     * their simple names.
     */
    public static final Shape extraLarge;

    public static final Shape extraSmall;

    public static final Shape large;

    public static final Shape medium;

    public static final Shape small;
}
