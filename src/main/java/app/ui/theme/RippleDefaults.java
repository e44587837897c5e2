/*
 * Builds one shared RippleAlpha once, when the class first loads.
 */
package app.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;

public abstract class RippleDefaults
{
    static
    {
        defaultRippleAlpha = new RippleAlpha(0.16F, 0.1F, 0.08F, 0.1F);
    }

    public static final RippleAlpha defaultRippleAlpha;
}
