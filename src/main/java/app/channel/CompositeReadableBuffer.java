package app.channel;

/** A ReadableBuffer made of several segments of bytes. */
public abstract class CompositeReadableBuffer extends ReadableBuffer {
}
