package common;

/** Shared tails of the generated toString bodies. */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Appends value and then suffix to builder, and returns the text. */
    public static String finishWithString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
