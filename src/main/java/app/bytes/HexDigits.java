package app.bytes;

import kotlin.jvm.internal.Intrinsics;

import okio.SegmentedByteString;

public abstract class HexDigits {
    public static final char[] hexDigitChars = "0123456789abcdef".toCharArray();

    public static final int hexDigitToInt(char c) {
        char zero = '0';
        char lowerA = 'a';
        // ':', 'g' and 'G' are the characters right after '9', 'f' and 'F'. Anything outside the
        // three ranges throws.
        if ('0' <= c) {
            if (c < ':') {
                return c - zero;
            }
        }
        if (lowerA <= c) {
            if (c < 'g') {
                return (c - lowerA) + 10;
            }
        }
        char upperA = 'A';
        if (upperA <= c) {
            if (c < 'G') {
                // 'A' is 65 and '7' is 55, so 'A' gives 10 and 'F' gives 15.
                return c - '7';
            }
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    // Binary search of the segment directory for the segment holding byte i.
    public static final int segmentIndexOf(SegmentedByteString segmentedByteString, int i) {
        Intrinsics.checkNotNullParameter(segmentedByteString, "<this>");
        // Looks for i + 1 among the first segmentCount entries of directory, which must be ascending. A miss
        // gives the insertion point. For entries [3, 7, 10], i = 2 gives 0 and i = 3 gives 1.
        int target = i + 1;
        int[] directory = segmentedByteString.getDirectory$okio();
        int segmentCount = segmentedByteString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "<this>");
        int high = segmentCount - 1;
        int low = 0;
        while (true) {
            if (low <= high) {
                int mid = (low + high) >>> 1;
                int value = directory[mid];
                if (value < target) {
                    low = mid + 1;
                } else if (value > target) {
                    high = mid - 1;
                } else {
                    low = mid;
                    break;
                }
            } else {
                low = -low - 1;
                break;
            }
        }
        if (low < 0) {
            // ~(-p - 1) equals p, the insertion point.
            return ~low;
        }
        return low;
    }
}
