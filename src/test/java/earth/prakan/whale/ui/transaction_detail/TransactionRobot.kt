package earth.prakan.whale.ui.transaction_detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.identity.AccountPickerActivity
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.domain.transaction.TransactionRepository
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.sign_in.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The transaction screens as a new user meets them: sign in on the sign-in screen, then home. */
object TransactionRobot {
    /**
     * This is read from Koin on every access, so it follows the context the current test's app
     * started.
     */
    val transactions: TransactionRepository get() = GlobalContext.get().get()
    /**
     * This throws until a sign-in has completed.
     */
    val uid: String get() = FirebaseAuth.getInstance().currentUser!!.uid

    /** Signs a new account in through the sign-in screen; gives the home intent it started. */
    fun signIn(email: String): android.content.Intent {
        // This registers the account the picker will offer, with the part of the email before '@'
        // as its name.
        AccountPickerActivity.addAccount(AppRobot.context, email, email.substringBefore('@'))
        val signIn = AppRobot.start(SignInActivity::class.java)
        signIn.findViewById<View>(R.id.signInWithGoogle).performClick()
        AppRobot.answerPicker(signIn, email)
        // Sign-in ends by starting home, and that intent is returned for openHome.
        return shadowOf(signIn).nextStartedActivity
    }

    fun openHome(intent: android.content.Intent): HomeActivity = AppRobot.start(HomeActivity::class.java, intent)

    fun HomeActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /**
     * Forty rounds of a 10 ms sleep plus idling (about 400 ms) give background work time to post
     * back to the main thread.
     */
    fun idle() = repeat(40) { Thread.sleep(10); AppRobot.idle() }

    /**
     * Depth-first walk: a TextView gives its text, a group gives its children's texts, and any
     * other view gives nothing.
     */
    fun View.texts(): List<String> = if (this is TextView) listOf(text.toString()) else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()

    /** The shown view whose text is [text]. */
    fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }

    /** Taps the list row that shows [name], once the list shows it. */
    fun HomeActivity.tapRow(name: String) {
        AppRobot.waitUntil { name in window.decorView.texts() }
        (window.decorView.withText(name).parent as View).performClick()
        idle()
    }
}
