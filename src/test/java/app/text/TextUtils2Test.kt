/*
 * Checks a set of helpers. They build and clamp Compose constraints, detect image type and
 * orientation through Glide header parsers, and format index errors, hex and joined text. Each
 * call uses values picked to hit a boundary or an error path.
 */
package app.text

import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TextUtils2Test {
    @Test
    fun packsAndClampsConstraints() {
        assertEquals(Constraints(0, 100, 0, 200), TextUtils2.createConstraints(0, 100, 0, 200))
        // A max width of 8191 with zero height comes back unchanged.
        assertEquals(Constraints(10, 8191, 0, 0), TextUtils2.createConstraints(10, 8191, 0, 0))
        assertEquals(Constraints.Infinity, TextUtils2.createBoundedConstraints(100, 200, 2).maxWidth)
        // A min of 5 above a max of 1 is rejected.
        assertThrows(IllegalArgumentException::class.java) { TextUtils2.createConstraints(5, 1, 0, 0) }
        // 100,000 for both max width and max height cannot be represented, so it is rejected
        // rather than clamped.
        assertThrows(IllegalArgumentException::class.java) { TextUtils2.createConstraints(0, 100_000, 0, 100_000) }
        // Trace: min width 10 - 20 clamps to 0, max width 100 - 20 is 80, max height 50 - 60
        // clamps to 0.
        val padded = TextUtils2.offsetConstraints(-20, -60, Constraints(10, 100, 0, 50))
        assertEquals(Constraints(0, 80, 0, 0), padded)
        // Each clamp pins to the nearest bound: 5 in [0, 3] gives 3, width 150 under max 100 gives
        // 100, height 500 under max 300 gives 300, and -4 in [-1, 1] gives -1. A clampLong whose
        // min of 2 exceeds its max of 1 throws.
        assertEquals(3, TextUtils2.clampInt(5, 0, 3))
        assertEquals(100, TextUtils2.coerceWidthIn(150, Constraints(0, 100, 0, 300)))
        assertEquals(300, TextUtils2.coerceHeightIn(500, Constraints(0, 100, 0, 300)))
        assertEquals(-1.0, TextUtils2.clampDouble(-4.0, -1.0, 1.0), 0.0)
        assertThrows(IllegalArgumentException::class.java) { TextUtils2.clampLong(0L, 2L, 1L) }
    }

    @Test
    fun readsImageTypeAndOrientation() {
        // Header bytes copied into a 32-byte buffer; the assertions below show the default parser
        // reads them as PNG.
        val png = ByteArray(32).also {
            byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A).copyInto(it)
            it[25] = 2
        }
        val parsers = arrayListOf<ImageHeaderParser>(DefaultImageHeaderParser())
        val pool = LruArrayPool()
        // The same bytes are checked both as a stream, which uses the array pool, and as a
        // ByteBuffer.
        assertEquals(ImageType.PNG, TextUtils2.getImageType(parsers, ByteArrayInputStream(png), pool))
        assertEquals(ImageType.PNG, TextUtils2.getImageTypeFromBuffer(parsers, ByteBuffer.wrap(png)))
        // All-zero bytes match no parser, and a null stream also yields UNKNOWN instead of
        // throwing.
        assertEquals(ImageType.UNKNOWN, TextUtils2.getImageType(parsers, ByteArrayInputStream(ByteArray(32)), pool))
        assertEquals(ImageType.UNKNOWN, TextUtils2.getImageType(parsers, null, pool))

        // The first parser reads but finds nothing; the second reads the same bytes from the start.
        fun parser(orientation: (InputStream) -> Int): ImageHeaderParser = object : ImageHeaderParser {
            override fun getType(`is`: InputStream) = ImageType.UNKNOWN
            override fun getType(byteBuffer: ByteBuffer) = ImageType.UNKNOWN
            override fun getOrientation(`is`: InputStream, byteArrayPool: ArrayPool) = orientation(`is`)
            override fun getOrientation(byteBuffer: ByteBuffer, byteArrayPool: ArrayPool) = -1
        }
        val orientationParsers = arrayListOf(parser { it.read(); it.read(); -1 }, parser { it.read() })
        // Trace: the first parser reads 6 and 1 and returns -1, so the helper tries the next;
        // after rewinding, the second reads 6 and that is the result.
        assertEquals(6, TextUtils2.getOrientation(orientationParsers, ByteArrayInputStream(byteArrayOf(6, 1)), pool))
    }

    @Test
    fun formatsMessagesAndHex() {
        assertEquals("index (-1) must not be negative", TextUtils2.badPositionIndex(-1, 3, "index"))
        // End 1 before start 2 fails even though both lie within size 5, and the message names the
        // ordering.
        val end = assertThrows(IndexOutOfBoundsException::class.java) { TextUtils2.checkPositionIndexes(2, 1, 5) }
        assertEquals("end index (1) must not be less than start index (2)", end.message)
        // Element indexes exclude the size: index 3 in size 3 fails.
        val element = assertThrows(IndexOutOfBoundsException::class.java) { TextUtils2.checkElementIndex(3, 3) }
        assertEquals("index (3) must be less than size (3)", element.message)
        // Each byte becomes two lowercase unsigned digits: -1 gives ff and 10 gives 0a.
        assertEquals("ff0a", TextUtils2.toHexString(byteArrayOf(-1, 10)))
        // A null separator and transform fall back to ", " and toString, and a null element prints
        // as null.
        assertEquals("a, null, 3", TextUtils2.joinToString(listOf("a", null, 3), null, null, 1))
        // A given separator and transform apply to each element: a and b become A-B.
        assertEquals("A-B", TextUtils2.joinToString(listOf("a", "b"), "-", { it.toString().uppercase() }, 0))
    }
}
