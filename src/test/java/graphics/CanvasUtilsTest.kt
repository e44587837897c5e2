/*
 * Checks that asAndroidCanvas, called on a Compose Canvas built around an android.graphics.Canvas,
 * returns that same native canvas object.
 */
package graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Canvas
import graphics.CanvasUtils.asAndroidCanvas
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CanvasUtilsTest {
    @Test
    fun wrapsTheAndroidCanvas() {
        val native = android.graphics.Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        assertSame(native, Canvas(native).asAndroidCanvas())
    }
}
