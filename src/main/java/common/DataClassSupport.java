package common;

/**
 * The steps the app's data classes share when they hash and print their fields (equals, hashCode
 * and toString of ui.transaction.editor.EditorState, the generated toString tails).
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Appends value and then suffix to builder, and returns the text. */
    public static String finishWithString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Adds the string's hash to the running hash, then multiplies by the next factor. */
    public static int addStringHash(int hash, int factor, String value) {
        // Example: hash 0, factor 31, value "a" (hash 97) gives 3007. Overflow wraps silently, and
        // a null value throws.
        return (hash + value.hashCode()) * factor;
    }

    /** Adds the long's hash to the running hash, then multiplies by the next factor. */
    public static int addLongHash(int hash, int factor, long value) {
        // Long.hashCode xors the high and low 32 bits, so 1L and 1L << 32 both hash to 1.
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Appends the last field and the closing character and gives the text. */
    public static String finishWithChar(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
