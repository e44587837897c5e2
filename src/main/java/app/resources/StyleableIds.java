/*
 * Groups integer attribute ids into five static arrays named for base, text, color, size and shape
 * attributes; the abstract class only holds these constants.
 */
package app.resources;

public abstract class StyleableIds {
    public static final int[] baseAttrs = {
            16842960,
            2130903428,
            2130903482,
            2130903493,
            2130903691,
            2130903970,
            2130903971,
            2130903972,
            2130903973,
            2130903974,
            2130904008,
    };
    public static final int[] textAttrs = {
            16842755,
            16843245,
            2130903101,
            2130903926,
    };
    public static final int[] colorAttrs = {
            16844014,
            2130903042,
            2130903857,
            2130904331,
    };
    public static final int[] sizeAttrs = {
            2130904107,
    };
    /**
     * The id that opens baseAttrs recurs here, so one id can sit in more than one array.
     */
    public static final int[] shapeAttrs = {
            16842753,
            16842960,
            2130904014,
    };
}
