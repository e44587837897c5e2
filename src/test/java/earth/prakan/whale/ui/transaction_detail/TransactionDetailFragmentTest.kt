/*
 * Drives the transaction detail screen end to end under Robolectric. Each test signs a fresh
 * account in, writes one transaction straight into the repository taken from Koin, then opens home
 * and taps the matching list row so that navigation lands on the detail destination. The tests
 * check what the screen renders, how it follows a currency change and an edit event, the photo
 * options sheet (share, save, view) and the delete flow, which must remove the stored record and
 * return to the list. stopKoin runs after every test so no global Koin context carries into the
 * next one.
 */
package earth.prakan.whale.ui.transaction_detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.nav
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.tapRow
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.texts
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.withText
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The detail screen, reached from the list after signing in, over the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /** Signs a new user in, stores [item] for them and opens its detail from the list. */
    private fun openDetail(email: String, item: TransactionModel): Pair<HomeActivity, TransactionModel> {
        // Sign-in has to come first: the uid used on the next line reads the signed-in user with
        // !!, so it would throw before this call.
        val home = TransactionRobot.signIn(email)
        // The record is stored before home opens, so the list's first load already contains it.
        // userId is replaced with the signed-in uid so the record belongs to this user, and the
        // returned copy carries the id that the edit and delete checks use.
        val saved = runBlocking { TransactionRobot.transactions.createTransaction(null, item.copy(userId = TransactionRobot.uid)) }
        // Starts HomeActivity with the intent that the sign-in screen fired.
        val activity = TransactionRobot.openHome(home)
        activity.tapRow(item.name)
        // Fails early if the tap did not reach the detail destination, so later checks never run
        // against the list.
        assertEquals(R.id.transactionDetailFragment, activity.nav().currentDestination?.id)
        return activity to saved
    }

    @Test
    fun showsTheTransactionAndFollowsTheCurrencyAndAnEdit() {
        val (home, saved) = openDetail("cy@example.com", TransactionModel(amount = 12.5, name = "Lunch", note = "with Ann", tag = Tag.Food.instance))
        // Collects the text of every TextView under the window, depth first.
        val texts = home.window.decorView.texts()
        // The collected texts are the failure message, so a failure prints what was on screen. The
        // tag label is read from its string resource rather than written out.
        assertTrue(texts.toString(), texts.containsAll(listOf("Transaction", "Lunch", "with Ann", home.getString(Tag.Food.instance.labelResId))))
        // contains is used rather than equality because the amount text also carries a currency
        // symbol in front, as the check after the switch shows.
        assertTrue(texts.toString(), texts.any { it.contains("12.50") })
        // With no photo there is no photo row, so its options cannot be opened.
        assertFalse(home.findViewById<View>(R.id.imageOptionView).isShown)

        // A currency change re-renders the amount.
        runBlocking { GlobalContext.get().get<SettingRepository>().setCurrency(Currency.JPY.INSTANCE) }
        // The currency write and the re-render happen asynchronously, so this polls until the JPY
        // symbol appears.
        AppRobot.waitUntil { home.window.decorView.texts().any { it.contains(Currency.JPY.INSTANCE.symbol) } }
        // The symbol sits directly before the amount with no space, and the number keeps two
        // decimals: 12.5 becomes the JPY symbol followed by 12.50.
        assertTrue(home.window.decorView.texts().any { it.contains(Currency.JPY.INSTANCE.symbol + "12.50") })

        // The edit event goes straight to the activity. The copy keeps the saved id and changes
        // only the name.
        home.onApplicationEvent(ApplicationEvent.TransactionEdit(saved.copy(name = "Brunch")))
        // idle runs 40 rounds of a 10 ms sleep plus AppRobot.idle, which gives posted work about
        // 400 ms to land.
        TransactionRobot.idle()
        assertTrue("Brunch" in home.window.decorView.texts())
    }

    /** Taps the photo, then [option] in the photo options sheet. */
    private fun chooseOption(home: HomeActivity, option: String) {
        // The click goes to the parent of the option's text, which is the row that holds it. The
        // text is found only among shown views in the newest dialog.
        home.findViewById<View>(R.id.imageOptionView).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText(option).parent as View).performClick()
        TransactionRobot.idle()
    }

    @Test
    fun thePhotoOptionsShareSaveAndViewThePhoto() {
        // Writes a real 40x30 red PNG into the cache directory, so the detail screen has a file to
        // load through a file URI.
        val photo = File(AppRobot.context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val (home, _) = openDetail("dee@example.com", TransactionModel(amount = 1.0, name = "Receipt", image = Uri.fromFile(photo).toString()))
        // Polls until the ImageView has a drawable, so that the options below act on a loaded
        // photo.
        AppRobot.waitUntil { (home.findViewById<ImageView>(R.id.ivImage)?.drawable) != null }
        chooseOption(home, "Share")
        AppRobot.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        // The started activity's intent wraps the actual send intent in EXTRA_INTENT, as a chooser
        // does.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The photo is shared as a content URI, not as the file URI that was stored.
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        chooseOption(home, "Save")
        AppRobot.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(home.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        // The sheet is opened by hand here, rather than through chooseOption, so that the
        // destination can be checked while the sheet is open.
        home.findViewById<View>(R.id.imageOptionView).performClick()
        TransactionRobot.idle()
        assertEquals(R.id.optionDialog, home.nav().currentDestination?.id)
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("View").parent as View).performClick()
        TransactionRobot.idle()
        assertEquals(R.id.imagePreviewFragment, home.nav().currentDestination?.id)
        // The nav host's primary navigation fragment is the preview now shown, and its root view
        // is the ImageView.
        val preview = home.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment!!
        // A BitmapDrawable shows that a decoded bitmap was set on the preview.
        assertTrue((preview.requireView() as ImageView).drawable is BitmapDrawable)
    }

    @Test
    fun deleteAsksThenRemovesTheTransactionAndLeaves() {
        val (home, saved) = openDetail("eve@example.com", TransactionModel(amount = 4.0, name = "Taxi"))
        // The action icon opens a menu dialog, which offers Delete.
        home.findViewById<View>(R.id.right_action_icon).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("Delete").parent as View).performClick()
        TransactionRobot.idle()
        // A second dialog asks for confirmation, and label_confirm is its confirm control.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_confirm).performClick()
        TransactionRobot.idle()
        // Reads the repository directly: no transaction of this user may still have the saved id.
        assertTrue(runBlocking { TransactionRobot.transactions.getAllTransaction(TransactionRobot.uid) }.none { it.id == saved.id })
        // Once the record is deleted, the screen leaves for the list destination.
        assertEquals(R.id.transactionFragment, home.nav().currentDestination?.id)
    }
}
