package earth.prakan.whale

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.identity.AccountPickerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers that drive the app as a person would: start it, pick accounts in the sign-in picker. */
object AppRobot {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and background work run until the condition holds (at most 5 s). */
    fun waitUntil(condition: () -> Boolean) {
        // 500 rounds of 10 ms give about 5 s; a timeout returns quietly, so the caller must assert
        // the condition itself.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent = Intent(context, type)): A {
        forgetFileProviderRoots()
        // setup runs create, start and resume; idling afterwards runs whatever those posted.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** FileProvider keeps the roots it read in a static map; each test has its own cache directory, so drop the last test's. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Answers the account picker the activity opened: picks the account, or backs out when email is null. */
    fun answerPicker(activity: Activity, email: String?) {
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Drops the same start from the plain started-activity queue too, so later checks do not
        // find the picker there.
        shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(AccountPickerActivity::class.java, request.intent).setup().get()
        // Backing out leaves the picker's result canceled, with no account.
        if (email == null) picker.onBackPressed()
        else picker.window.decorView.findViewWithTag<Button>(email).performClick()
        // Hands the picker's result to the activity as the system would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }
}
