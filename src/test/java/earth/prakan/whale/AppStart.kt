/*
 * Starts the app the way a launcher would and records its first screen. It finds the single
 * launcher activity, builds and idles it, prints each visible non-blank text and renders the
 * window to a PNG. The test passes as long as at least one text shows. stopKoin after each run
 * clears the global Koin context.
 */
package earth.prakan.whale

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper

/**
 * The start: the app as its manifest declares it (application class, then the launcher activity);
 * prints the texts the first screen shows and writes build/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        val launcher = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        // Idling runs posted main-thread work before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("Screen: ${activity.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        // Before layout the root can be 0 by 0, which createBitmap rejects, so each side is at
        // least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Resolved against the working directory; mkdirs creates the folder if it is missing.
        val file = File("build/start.png").absoluteFile
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $file")
        assertTrue(texts.isNotEmpty())
    }

    /**
     * Collects texts depth first in child order; a hidden view drops its whole subtree, since
     * isShown is false when the view or any ancestor is not visible.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Null or blank text is skipped, so empty labels don't count toward the non-empty check.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
