package app.channel;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A readable source of bytes. Buffers can optionally be composite buffers.
 */
public abstract class ReadableBuffer implements Closeable {

  /**
   * Throws IndexOutOfBounds if there are not at least {@code byteCount} bytes remaining.
   */
  public final void ensureReadable(int byteCount) {
    // Passes when exactly byteCount bytes remain; the check only compares counts and never moves
    // the read position.
    if (readableBytes() < byteCount) {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The number of bytes readable from this {@link ReadableBuffer}.
   */
  public abstract int readableBytes();

  public abstract int readUnsignedByte();

  /**
   * Skips exactly {@code length} bytes in the buffer.
   */
  public abstract void skipBytes(int length);

  /**
   * Reads {@code length} bytes from this buffer into {@code dest} at {@code destOffset}.
   *
   * @param dest consumer of the read bytes.
   * @param destOffset the base offset within the consumer.
   * @param length the number of bytes to be read.
   */
  public abstract void readToArray(byte[] dest, int destOffset, int length);

  /**
   * Reads bytes from this buffer into the destination.
   *
   * @param dest the destination for the read bytes.
   */
  public abstract void readToBuffer(ByteBuffer dest);

  /**
   * Transfers exactly {@code length} bytes to an {@link OutputStream}.
   */
  public abstract void writeTo(OutputStream dest, int length) throws IOException;

  /**
   * Marks the current read index in this buffer. Does nothing by default.
   */
  public void mark() {}

  /**
   * Repositions this buffer to the last marked position. Not supported by default.
   */
  public void reset() {
    // mark() does nothing by default, so a subclass must override both methods together for
    // reset() to work.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns a new {@link ReadableBuffer} containing the next {@code length} readable bytes of this
   * buffer.
   */
  public abstract ReadableBuffer readBytes(int length) throws IOException;

  /**
   * Returns true if this buffer contains multiple segments of bytes.
   */
  public boolean isComposite() {
    // Decided by runtime type, so subclasses of CompositeReadableBuffer also report true.
    return this instanceof CompositeReadableBuffer;
  }

  /**
   * Release the resources for this buffer. Does nothing by default.
   */
  @Override
  public void close() {}
}
