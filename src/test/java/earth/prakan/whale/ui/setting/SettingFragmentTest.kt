/*
 * Exercises the settings tab end to end. openSettings opens home from a sign-in intent and selects
 * the settings item. Each test then clicks real views and checks Firebase auth, Firestore, the
 * stored transaction files and the activities that were started. One test feeds a camera capture
 * back to the activity and waits for the profile image. The other runs account deletion twice,
 * first with the repeated sign-in cancelled and then with it answered.
 */
package earth.prakan.whale.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.sign_in.SignInActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The settings tab as a new user reaches it: signed in on the sign-in screen, then home's third tab, over the
 * Firebase and sign-in stand-ins. The currency entry is tried with the selector (CurrencySelectorFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @After
    fun tearDown() = stopKoin()

    private fun openSettings(intent: Intent): HomeActivity = TransactionRobot.openHome(intent).apply {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingFragment
        // Idling after the tab switch lets the settings fragment attach before a test looks up its
        // views.
        TransactionRobot.idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoTakenWithTheCameraBecomesTheProfileImage() {
        val home = openSettings(TransactionRobot.signIn("rae@example.com"))
        home.findViewById<View>(R.id.take_photo).performClick()
        TransactionRobot.idle()
        // The click must have started an activity for result; the !! below fails the test if that
        // capture intent carries no EXTRA_OUTPUT Uri.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera writes its photo where it was asked to.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A real 80 by 60 JPEG is written to that Uri. The result Intent carries no data, so the
        // photo can only come from there, and native graphics mode lets the compression run.
        home.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // The upload and profile update finish asynchronously, so the test waits first for the
        // user's photo Uri and then for the view to hold a bitmap.
        AppRobot.waitUntil { FirebaseAuth.getInstance().currentUser!!.photoUrl != null }
        assertNotNull(FirebaseAuth.getInstance().currentUser!!.photoUrl)
        val shown = home.findViewById<ImageView>(R.id.profile_image)
        AppRobot.waitUntil { shown.drawable is BitmapDrawable }
        assertTrue(shown.drawable is BitmapDrawable)
    }

    /** Asks to delete the account, confirms after the countdown and answers the sign-in it opens with [email]. */
    private fun deleteAccount(home: HomeActivity, email: String?) {
        home.findViewById<View>(R.id.delete_account).performClick()
        // Six seconds of main-looper time run the dialog's countdown down before its confirm label
        // is clicked.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_confirm).performClick()
        // Confirming starts a sign-in request for result, and the picker can only be answered once
        // that request exists.
        AppRobot.waitUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
        // Passing null for the email answers the picker as cancelled.
        AppRobot.answerPicker(home, email)
    }

    @Test
    fun deletingTheAccountAfterSigningInAgainRemovesEverythingAndSignsOut() {
        val intent = TransactionRobot.signIn("sam@example.com")
        val uid = TransactionRobot.uid
        val images = runBlocking {
            // The three-byte receipt gives the first transaction an image, so its removal from
            // storage can be checked later; the second transaction has none.
            val receipt = File(AppRobot.context.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            TransactionRobot.transactions.createTransaction(Uri.fromFile(receipt), TransactionModel(amount = 12.5, name = "Lunch", userId = uid))
            TransactionRobot.transactions.createTransaction(null, TransactionModel(amount = 40.0, name = "Fuel", userId = uid))
            File(AppRobot.context.filesDir, "firebase-storage/$uid/transaction")
        }
        val home = openSettings(intent)

        // Signing in again is cancelled: nothing is deleted.
        deleteAccount(home, null)
        TransactionRobot.idle()
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals(2, runBlocking { TransactionRobot.transactions.getAllTransaction(uid).size })

        deleteAccount(home, "sam@example.com")
        // Home finishes only at the end of the sign-out, so waiting on isFinishing also covers the
        // asynchronous deletions.
        AppRobot.waitUntil { home.isFinishing }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(0, runBlocking { TransactionRobot.transactions.getAllTransaction(uid).size })
        // list() returns null once the directory is gone, and that case counts as zero files.
        assertEquals(0, images.list()?.size ?: 0)
        assertFalse(runBlocking { FirebaseFirestore.getInstance().collection("user").document(uid).get().await().exists() })
        assertEquals(SignInActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
