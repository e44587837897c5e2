/*
 * Holds the lowercase hex digits as UTF-8 bytes and reads one line out of a buffer, consuming both
 * the line and its terminator.
 */
package app.bytes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okio.Buffer;

public abstract class SourceReadUtil {
    public static final byte[] hexDigitBytes;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        hexDigitBytes = bytes;
    }

    // Reads the line ending at the given newline index, dropping a '\r' right before it.
    public static final String readLine(long newline, Buffer buffer) throws java.io.EOFException {
        // newline is the index of the '\n' byte. For the buffer ab\r\n with newline 3, byte 2 is
        // '\r', so ab is read and two bytes are skipped, which leaves the buffer empty.
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        long newlineLength = 1;
        // The newline > 0 check keeps getByte from reading index -1 when the line is empty.
        if (newline > 0) {
            long carriageReturn = newline - newlineLength;
            if (buffer.getByte(carriageReturn) == 13) {
                String line = buffer.readString(carriageReturn, Charsets.UTF_8);
                buffer.skip(2);
                return line;
            }
        }
        String line = buffer.readString(newline, Charsets.UTF_8);
        buffer.skip(newlineLength);
        return line;
    }
}
