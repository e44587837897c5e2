package app.ui.theme;

import shape.Shape;

import tokens.ShapeTokens;

/**
 * The corner shapes are read from ShapeTokens once, when this class is first initialized.
 */
public abstract class ShapeDefaults
{
    static
    {
        extraSmall = ShapeTokens.CORNER_EXTRA_SMALL;

        small = ShapeTokens.CORNER_SMALL;

        medium = ShapeTokens.CORNER_MEDIUM;

        large = ShapeTokens.CORNER_LARGE;

        extraLarge = ShapeTokens.CORNER_EXTRA_LARGE;
    }

    public static final Shape extraLarge;

    public static final Shape extraSmall;

    public static final Shape large;

    public static final Shape medium;

    public static final Shape small;
}
