package app.fling;

/** Shared steps of the fling classes' hashCode, toString and spline lookup. */
public final class FlingHelpers {
    private FlingHelpers() {
    }

    /** One hash step: (hash of value + hash so far) * factor. */
    public static int hashStep(float value, int hash, int factor) {
        // Example: 0f hashes to 0, so hashStep(0f, 3, 31) is 93. Large values wrap around silently
        // as int overflow.
        return (Float.hashCode(value) + hash) * factor;
    }

    /** Appends the value and the closing character, and returns the text built. */
    public static String appendAndBuild(StringBuilder builder, float value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** The value at x on the line through (x0, y0) with the given slope. */
    public static float scaledOffset(float x, float x0, float slope, float y0) {
        // Example: scaledOffset(3, 1, 2, 5) is (3 - 1) * 2 + 5 = 9.
        return (x - x0) * slope + y0;
    }
}
