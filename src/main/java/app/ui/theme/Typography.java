/*
 * Holds the fifteen Material text styles, in display, headline, title, body and label groups, each
 * large, medium and small, as one immutable value. Styles come in through the constructor, and
 * equals, hashCode and toString walk them in that constructor order, from displayLarge to
 * labelSmall. Two instances are equal when every pair of styles is equal under
 * Intrinsics.areEqual.
 */
package app.ui.theme;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public final class Typography
{
    /**
     * These fields are not declared in constructor order; the order that counts for comparison,
     * hashing and text is the one the methods below use.
     */
    public final TextStyle bodyLarge; public final TextStyle bodyMedium;

    public final TextStyle bodySmall;

    public final TextStyle displayLarge, displaySmall, displayMedium;

    public final TextStyle headlineLarge, headlineSmall, headlineMedium;

    public final TextStyle labelLarge; public final TextStyle labelMedium, labelSmall;

    public final TextStyle titleLarge, titleSmall, titleMedium;

    /**
     * Initializes the text styles.
     */
    public Typography(TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall, TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall)
    {
        // Arguments are taken by position, so swapping two TextStyle parameters still compiles but
        // puts the styles in the wrong slots.
        this.displayLarge = displayLarge;

        this.displayMedium = displayMedium;

        this.displaySmall = displaySmall;

        this.headlineLarge = headlineLarge;

        this.headlineMedium = headlineMedium;

        this.headlineSmall = headlineSmall;

        this.titleLarge = titleLarge;

        this.titleMedium = titleMedium;

        this.titleSmall = titleSmall;

        this.bodyLarge = bodyLarge;

        this.bodyMedium = bodyMedium;

        this.bodySmall = bodySmall;

        this.labelLarge = labelLarge;

        this.labelMedium = labelMedium;

        this.labelSmall = labelSmall;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        { return true; }
        else if (!(obj instanceof Typography))
        { return false; }

        Typography typography = (Typography) obj;

        // Returns false at the first style that differs; a null style equals only a null in the
        // same slot.
        if (!Intrinsics.areEqual(displayLarge, typography.displayLarge))
        { return false; }
        else if (!Intrinsics.areEqual(displayMedium, typography.displayMedium))
        { return false; }
        else if (!Intrinsics.areEqual(displaySmall, typography.displaySmall))
        { return false; }
        else if (!Intrinsics.areEqual(headlineLarge, typography.headlineLarge))
        { return false; }
        else if (!Intrinsics.areEqual(headlineMedium, typography.headlineMedium))
        { return false; }
        else if (!Intrinsics.areEqual(headlineSmall, typography.headlineSmall))
        { return false; }
        else if (!Intrinsics.areEqual(titleLarge, typography.titleLarge))
        { return false; }
        else if (!Intrinsics.areEqual(titleMedium, typography.titleMedium))
        { return false; }
        else if (!Intrinsics.areEqual(titleSmall, typography.titleSmall))
        { return false; }
        else if (!Intrinsics.areEqual(bodyLarge, typography.bodyLarge))
        { return false; }
        else if (!Intrinsics.areEqual(bodyMedium, typography.bodyMedium))
        { return false; }
        else if (!Intrinsics.areEqual(bodySmall, typography.bodySmall))
        { return false; }
        else if (!Intrinsics.areEqual(labelLarge, typography.labelLarge))
        { return false; }
        else if (!Intrinsics.areEqual(labelMedium, typography.labelMedium))
        { return false; }
        else if (!Intrinsics.areEqual(labelSmall, typography.labelSmall))
        { return false; }

        return true;
    }

    public int hashCode()
    {
        // Unlike equals, this calls hashCode on every style, so all fifteen must be non-null. Each
        // step adds the next style's hash and multiplies by 31, so displayLarge is weighted by
        // 31^14 and labelSmall by 1, and int overflow wraps silently.
        int hash = displayLarge.hashCode() * 31;

        hash = (displayMedium.hashCode() + hash) * 31;

        hash = (displaySmall.hashCode() + hash) * 31;

        hash = (headlineLarge.hashCode() + hash) * 31;

        hash = (headlineMedium.hashCode() + hash) * 31;

        hash = (headlineSmall.hashCode() + hash) * 31;

        hash = (titleLarge.hashCode() + hash) * 31;

        hash = (titleMedium.hashCode() + hash) * 31;

        hash = (titleSmall.hashCode() + hash) * 31;

        hash = (bodyLarge.hashCode() + hash) * 31;

        hash = (bodyMedium.hashCode() + hash) * 31;

        hash = (bodySmall.hashCode() + hash) * 31;

        hash = (labelLarge.hashCode() + hash) * 31;

        hash = (labelMedium.hashCode() + hash) * 31;

        // Traced with only three styles hashing to 1, 2 and 3: (1*31+2)*31+3 = 33*31+3 = 1026.
        return labelSmall.hashCode() + hash;
    }

    public String toString()
    {
        // Builds Typography(displayLarge=..., ..., labelSmall=...) from each style's own toString,
        // in constructor order.
        StringBuilder builder = new StringBuilder("Typography(displayLarge=");

        builder.append(displayLarge);

        builder.append(", displayMedium=");

        builder.append(displayMedium);

        builder.append(", displaySmall=");

        builder.append(displaySmall);

        builder.append(", headlineLarge=");

        builder.append(headlineLarge);

        builder.append(", headlineMedium=");

        builder.append(headlineMedium);

        builder.append(", headlineSmall=");

        builder.append(headlineSmall);

        builder.append(", titleLarge=");

        builder.append(titleLarge);

        builder.append(", titleMedium=");

        builder.append(titleMedium);

        builder.append(", titleSmall=");

        builder.append(titleSmall);

        builder.append(", bodyLarge=");

        builder.append(bodyLarge);

        builder.append(", bodyMedium=");

        builder.append(bodyMedium);

        builder.append(", bodySmall=");

        builder.append(bodySmall);

        builder.append(", labelLarge=");

        builder.append(labelLarge);

        builder.append(", labelMedium=");

        builder.append(labelMedium);

        builder.append(", labelSmall=");

        builder.append(labelSmall);

        // The closing parenthesis follows the last style, with no separator after it.
        builder.append(')');

        return builder.toString();
    }
}
