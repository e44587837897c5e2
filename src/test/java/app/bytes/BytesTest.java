/*
 * Tests three sets of okio helpers: hex digit parsing and segment lookup in a segmented byte
 * string, path resolving, normalizing and root detection, and line reading from a Buffer.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import okio.Buffer;
import okio.ByteString;
import okio.Path;
import okio.SegmentedByteString;

import org.junit.Test;

public class BytesTest {
    @Test
    public void hexDigitsReadDigitsAndFindSegments() {
        // Both upper and lower case letters are read as hex digits.
        assertEquals(7, HexDigits.hexDigitToInt('7'));
        assertEquals(11, HexDigits.hexDigitToInt('b'));
        assertEquals(15, HexDigits.hexDigitToInt('F'));
        assertThrows(IllegalArgumentException.class, () -> HexDigits.hexDigitToInt('g'));

        // 20000 bytes fill segments of 8192, 8192 and 3616 bytes.
        Buffer buffer = new Buffer().write(new byte[20000]);
        // The buffer spans more than one segment, so its snapshot is a SegmentedByteString.
        SegmentedByteString bytes = (SegmentedByteString) buffer.snapshot();
        // The first and last byte of a segment map to that segment, and the next byte starts the
        // following one.
        assertEquals(0, HexDigits.segmentIndexOf(bytes, 0));
        assertEquals(0, HexDigits.segmentIndexOf(bytes, 8191));
        assertEquals(1, HexDigits.segmentIndexOf(bytes, 8192));
        assertEquals(2, HexDigits.segmentIndexOf(bytes, 19999));
    }

    @Test
    public void pathsResolveAndNormalize() throws Exception {
        // With normalize on, "b/.." cancels out. With it off, the joined path keeps the ".." as
        // written.
        assertEquals("a/c", PathUtil.resolve(Path.get("a/b"), Path.get("../c"), true).toString());
        assertEquals("a/b/../c", PathUtil.resolve(Path.get("a/b"), Path.get("../c"), false).toString());
        // An absolute child replaces the base entirely.
        assertEquals("/z", PathUtil.resolve(Path.get("/x"), Path.get("/z"), true).toString());
        // A leading ".." in a relative path has nothing to cancel, so it is kept.
        assertEquals("../x", PathUtil.normalizePath(new Buffer().writeUtf8("../x"), true).toString());
        assertEquals("/b", PathUtil.normalizePath(new Buffer().writeUtf8("///a/../b"), true).toString());
        // A ".." at the root stays at the root.
        assertEquals("/", PathUtil.normalizePath(new Buffer().writeUtf8("/.."), true).toString());
        // A drive letter path keeps its backslash separator. ".\" is dropped and "b\.." cancels
        // out.
        assertEquals("C:\\a", PathUtil.normalizePath(new Buffer().writeUtf8("C:\\a\\.\\b\\.."), true).toString());

        // The root length is 1 for "/", 3 for a drive root like "C:\", and 8 for a UNC root (two
        // backslashes plus "server"). A relative path gives -1.
        assertEquals(1, PathUtil.rootLength(Path.get("/a")));
        assertEquals(3, PathUtil.rootLength(Path.get("C:\\a")));
        assertEquals(8, PathUtil.rootLength(new Path(ByteString.encodeUtf8("\\\\server\\share"))));
        assertEquals(-1, PathUtil.rootLength(Path.get("a/b")));
        // A relative path has no root, so its separator is taken from the backslash it contains.
        assertEquals(PathUtil.BACKSLASH, PathUtil.getRootSeparator(new Path(ByteString.encodeUtf8("a\\b"))));
        assertThrows(IllegalArgumentException.class, () -> PathUtil.toSeparator((byte) 'x'));
    }

    @Test
    public void readLineDropsTheCarriageReturn() throws Exception {
        Buffer buffer = new Buffer().writeUtf8("ab\r\ncd\n\n");
        // The first argument is the index of the newline. For "ab\r\n" that is 3, and the '\r'
        // before it is dropped from the line.
        assertEquals("ab", SourceReadUtil.readLine(3, buffer));
        assertEquals("cd", SourceReadUtil.readLine(2, buffer));
        // A newline at index 0 gives an empty line and consumes the last byte.
        assertEquals("", SourceReadUtil.readLine(0, buffer));
        assertTrue(buffer.exhausted());
        // The digit table uses lower case, so entry 11 is 'b'.
        assertEquals('b', SourceReadUtil.hexDigitBytes[11]);
    }
}
