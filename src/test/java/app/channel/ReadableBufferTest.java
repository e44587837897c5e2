package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * Tests the ReadableBuffer base class through a small subclass backed by an array. It covers
 * unsigned reads, array reads, the bounds check and the defaults the base class supplies.
 */
public class ReadableBufferTest {
    /** Reads from a byte array. */
    static class ArrayBuffer extends ReadableBuffer {
        final byte[] bytes;
        int pos;
        ArrayBuffer(byte... bytes) { this.bytes = bytes; }
        @Override public int readableBytes() { return bytes.length - pos; }
        /**
         * Checks the length before reading, then masks with 0xff so a negative byte comes back as
         * 0 to 255.
         */
        @Override public int readUnsignedByte() { ensureReadable(1); return bytes[pos++] & 0xff; }
        @Override public void skipBytes(int length) { ensureReadable(length); pos += length; }
        @Override public void readToArray(byte[] dest, int destOffset, int length) {
            ensureReadable(length);
            System.arraycopy(bytes, pos, dest, destOffset, length);
            pos += length;
        }
        /**
         * These methods are not used by the test, so they only throw.
         */
        @Override public void readToBuffer(ByteBuffer dest) { throw new UnsupportedOperationException(); }
        @Override public void writeTo(OutputStream dest, int length) { throw new UnsupportedOperationException(); }
        @Override public ReadableBuffer readBytes(int length) { throw new UnsupportedOperationException(); }
    }

    @Test
    public void readsBytesAndRefusesToReadPastTheEnd() {
        ArrayBuffer buffer = new ArrayBuffer((byte) 0xff, (byte) 1, (byte) 2);
        // 0xff reads as 255, not -1.
        assertEquals(255, buffer.readUnsignedByte());
        byte[] dest = new byte[2];
        buffer.readToArray(dest, 0, 2);
        assertArrayEquals(new byte[] {1, 2}, dest);
        assertEquals(0, buffer.readableBytes());
        // Once the buffer is empty, ensureReadable throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, buffer::readUnsignedByte);
        // These come from the base class, which reports not composite and does not support reset.
        assertFalse(buffer.isComposite());
        assertThrows(UnsupportedOperationException.class, buffer::reset);
    }
}
