/*
 * Tests the sign-in screen under Robolectric. setUp adds one account to the picker so that tests
 * can answer it by email, and tearDown stops Koin after each test. Most tests start the activity,
 * click a sign-in button, answer the picker through AppRobot and then check the current Firebase
 * user, whether home was started and whether the screen finished. Others sign a user in directly
 * with a Google credential to reach the already-signed-in and sign-out-request paths. One test
 * hands a collision error to showError to reach the link flow.
 */
package earth.prakan.whale.ui.sign_in

import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.identity.AccountPickerActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import earth.prakan.whale.AppRobot
import earth.prakan.whale.AppRobot.context
import earth.prakan.whale.R
import earth.prakan.whale.data.setting.SettingRepositoryImpl
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.ui.home.HomeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    @Before
    fun setUp() = AccountPickerActivity.addAccount(context, "ann@example.com", "Ann")

    @After
    fun tearDown() = stopKoin()

    /**
     * Home counts as opened only when it is the next started activity and the sign-in screen is
     * also finishing.
     */
    private fun SignInActivity.assertOpenedHome() {
        assertEquals(HomeActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)
        assertTrue(isFinishing)
    }

    private fun signInAnn() = runBlocking {
        // Signs in without the screen and blocks until the credential task completes, so the next
        // start of the screen sees a current user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("idtoken:ann@example.com|Ann", null)).await()
    }

    @Test
    fun signInWithGoogleOpensHome() {
        val activity = AppRobot.start(SignInActivity::class.java)
        activity.findViewById<View>(R.id.signInWithGoogle).performClick()
        AppRobot.answerPicker(activity, "ann@example.com")
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser?.email)
        activity.assertOpenedHome()
    }

    @Test
    fun signInAsGuestOpensHome() {
        val activity = AppRobot.start(SignInActivity::class.java)
        activity.findViewById<View>(R.id.signInAsGuest).performClick()
        // The guest path has no picker to answer, so the test waits for the screen to finish
        // instead.
        AppRobot.waitUntil { activity.isFinishing }
        // No account picker: a new anonymous account is signed in.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        activity.assertOpenedHome()
    }

    @Test
    fun anotherAccountSignsInThenLinksTheSecondCredential() {
        val activity = AppRobot.start(SignInActivity::class.java)
        activity.findViewById<View>(R.id.signInWithAnotherAccount).performClick()
        AppRobot.answerPicker(activity, "ann@example.com")
        // Signed in with the first credential; linking the same Google account again is refused and shown.
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser?.email)
        // The refused second link is shown in a dialog, yet home still opens and the first sign-in
        // is kept.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.assertOpenedHome()
    }

    @Test
    fun signedInUserGoesStraightHome() {
        signInAnn()
        AppRobot.start(SignInActivity::class.java).assertOpenedHome()
    }

    @Test
    fun signOutRequestClearsSettingsAndShowsTheButtons() {
        signInAnn()
        // Starting and finishing the screen once with a user signed in puts the Koin context in
        // place, so the settings repository can then be fetched from GlobalContext.
        AppRobot.start(SignInActivity::class.java).finish()
        val settings = GlobalContext.get().get<SettingRepository>()
        // A currency is stored here so the sign-out request can be seen to clear it.
        runBlocking { settings.setCurrency(Currency.JPY.INSTANCE) }
        val intent = Intent(context, SignInActivity::class.java).putExtra("IS_SIGN_OUT_REQUESTED", true)
        val activity = AppRobot.start(SignInActivity::class.java, intent)
        // The sign-out runs asynchronously, and the progress bar going away marks its end.
        AppRobot.waitUntil { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Reads the stored currency through the implementation and expects null once the settings
        // are cleared.
        assertNull(runBlocking { (settings as SettingRepositoryImpl).getCurrency().first() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.signInWithGoogle).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun cancelledPickerChangesNothing() {
        val activity = AppRobot.start(SignInActivity::class.java)
        activity.findViewById<View>(R.id.signInWithGoogle).performClick()
        // A null answer cancels the picker: there is no user, no next activity, and the screen
        // stays open.
        AppRobot.answerPicker(activity, null)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun accountCollisionOffersTheLinkFlow() {
        val activity = AppRobot.start(SignInActivity::class.java)
        // The collision error goes straight to showError; its confirm label leads to the picker,
        // and picking the account signs it in.
        activity.showError(FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL", "exists"))
        AppRobot.idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.label_confirm).performClick()
        AppRobot.answerPicker(activity, "ann@example.com")
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }
}
