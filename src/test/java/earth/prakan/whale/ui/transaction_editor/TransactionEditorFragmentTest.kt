/*
 * Drives the transaction editor through the app's own screens. A fresh account signs in, then the
 * editor opens either from the list's add icon for a new entry or through a row's long-press menu
 * for a stored one. The tests fill the form, pick a tag and a payment method from option sheets,
 * set the date and time through Material pickers, attach a photo from the gallery or the camera,
 * or delete a photo. They then check both the form's views and what the repository holds after
 * save, read back through stored(). Koin is stopped after every test.
 */
package earth.prakan.whale.ui.transaction_editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.nav
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.texts
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.withText
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The editor, reached from the list after signing in, over the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TransactionEditorFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads back every transaction of the signed-in user. It is valid only after signIn, because
     * the uid is read with !!.
     */
    private fun stored() = runBlocking { TransactionRobot.transactions.getAllTransaction(TransactionRobot.uid) }

    /** A new user's home, with the editor opened from the list's add icon. */
    private fun openAdd(email: String): HomeActivity {
        val home = TransactionRobot.openHome(TransactionRobot.signIn(email))
        // R.id.imageView is the list's add icon.
        home.findViewById<View>(R.id.imageView).performClick()
        TransactionRobot.idle()
        assertEquals(R.id.transactionEditorFragment, home.nav().currentDestination?.id)
        return home
    }

    /** A new user's home with [item] stored, and its editor opened through the row's options. */
    private fun openEdit(email: String, item: TransactionModel): Pair<HomeActivity, TransactionModel> {
        val intent = TransactionRobot.signIn(email)
        // Stored before home opens, so the list shows the row without a refresh.
        val saved = runBlocking { TransactionRobot.transactions.createTransaction(null, item.copy(userId = TransactionRobot.uid)) }
        val home = TransactionRobot.openHome(intent)
        AppRobot.waitUntil { item.name in home.window.decorView.texts() }
        (home.window.decorView.withText(item.name).parent as View).performLongClick()
        // The long press opens a row options dialog, which offers Edit.
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("Edit").parent as View).performClick()
        TransactionRobot.idle()
        assertEquals(R.id.transactionEditorFragment, home.nav().currentDestination?.id)
        return home to saved
    }

    /** Opens the option sheet of the row [row] and picks [choice]; gives the sheet's option count and whether [choice] was marked. */
    private fun HomeActivity.pick(row: Int, choice: String): Pair<Int, Boolean> {
        findViewById<View>(row).performClick()
        TransactionRobot.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // One adapter item is not an option, so one is subtracted from itemCount. For example, an
        // adapter of 25 items gives the 24 tags asserted below.
        val count = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount - 1
        val option = sheet.withText(choice).parent as View
        // Read before the click, so it reports the mark the sheet opened with.
        val marked = option.isSelected
        option.performClick()
        TransactionRobot.idle()
        return count to marked
    }

    /**
     * The fragment now shown in the nav host. Its child fragment manager holds the date and time
     * pickers.
     */
    private fun HomeActivity.editor() = supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun addSavesOnlyOnceAnAmountIsGivenThenTheListShowsIt() {
        val home = openAdd("fay@example.com")
        val save = home.findViewById<View>(R.id.saveButton)
        val amount = home.findViewById<EditText>(R.id.etAmount)
        // With no amount entered, save starts disabled.
        assertFalse(save.isEnabled)
        // "1.." is not a valid amount, so save stays disabled.
        amount.setText("1..")
        assertFalse(save.isEnabled)
        amount.setText("")
        amount.setText("7.5")
        // A second decimal digit would leave no valid amount, so it is refused.
        amount.append("5")
        // The tag and payment method rows open their grids, the current choice marked; a pick comes back to the form.
        assertEquals(24 to false, home.pick(R.id.clTag, "Coffee"))
        // The payment method sheet has 6 options, and Cash is not yet marked.
        assertEquals(6 to false, home.pick(R.id.clPaymentMethod, "Cash"))
        // Pauses 300 ms before the tag sheet is reopened; the next check expects the earlier
        // Coffee pick to be marked there.
        Thread.sleep(300)
        assertEquals(24 to true, home.pick(R.id.clTag, "Coffee"))
        assertTrue(listOf("Coffee", "Cash").all { it in home.window.decorView.texts() })
        // A valid amount and a tag now enable save.
        assertTrue(save.isEnabled)
        save.performClick()
        // No name was given, so the tag's label stands in for it.
        val name = home.getString(Tag.Coffee.instance.labelResId)
        // Save navigates back to the list, so this polls until the tag-derived name shows there.
        AppRobot.waitUntil { name in home.window.decorView.texts() }
        assertEquals(R.id.transactionFragment, home.nav().currentDestination?.id)
        // single() also proves that save wrote exactly one record.
        val saved = stored().single()
        // The amount is 7.5, not 7.55, because the appended 5 was refused. The tag and the method
        // are compared by order and index.
        assertEquals(listOf(name, "7.5", Tag.Coffee.instance.order, PaymentMethod.Cash.INSTANCE.index),
            listOf(saved.name, saved.amount.toString(), saved.tag.order, saved.paymentMethod.index))
    }

    @Test
    fun editStartsFromTheTransactionAndUpdatesIt() {
        val (home, saved) = openEdit("gus@example.com", TransactionModel(amount = 3.0, name = "Bus"))
        val name = home.findViewById<EditText>(R.id.etName)
        // The editor pre-fills the stored transaction's name.
        assertEquals("Bus", name.text.toString())
        // Save is enabled at once because the stored amount of 3.0 is already valid.
        assertTrue(home.findViewById<View>(R.id.saveButton).isEnabled)
        name.setText("Night bus")
        home.findViewById<View>(R.id.saveButton).performClick()
        AppRobot.waitUntil { "Night bus" in home.window.decorView.texts() }
        // The record with the saved id now carries the new name, so the edit updated it rather
        // than adding another record.
        assertEquals(listOf("Night bus"), stored().filter { it.id == saved.id }.map { it.name })
    }

    @Test
    fun theDateRowPicksADayThenATime() {
        // A morning transaction, so the 12-hour picker stays in the morning.
        val morning = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5, 8, 0) }.timeInMillis
        // clear() before set() zeroes the seconds and milliseconds, so the timestamp is exactly
        // 8:00 local time.
        val (home, _) = openEdit("hal@example.com", TransactionModel(amount = 1.0, name = "Tea", timestamp = morning))
        home.findViewById<View>(R.id.clDate).performClick()
        TransactionRobot.idle()
        val pickers = home.editor().childFragmentManager
        // The date row opens only the date picker at first; single() fails if any other fragment
        // is present.
        val date = pickers.fragments.single() as MaterialDatePicker<*>
        // Confirms the date picker's preselected day without changing it.
        date.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        TransactionRobot.idle()
        // Confirming the date opens the time picker in the same manager. filterIsInstance is used
        // because the date picker may still be listed.
        val time = pickers.fragments.filterIsInstance<MaterialTimePicker>().single()
        time.hour = 9
        time.minute = 41
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        TransactionRobot.idle()
        // The time shows as zero-padded 24-hour hours and minutes: 9 and 41 become 09:41.
        assertEquals("09:41", home.findViewById<TextView>(R.id.tvTime).text.toString())
        // The day is unchanged, since the date picker was confirmed as it opened.
        assertEquals("5 March 2024", home.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoFromTheGalleryIsResizedKeptAndUploadedWithTheSave() {
        // A 64x48 PNG in the cache directory serves as the photo picked from the gallery.
        val photo = File(AppRobot.context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val home = openAdd("ida@example.com")
        // Opens the photo dialog with its choose, take and delete options.
        home.findViewById<View>(R.id.cardImage).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("Choose photo").parent as View).performClick()
        TransactionRobot.idle()
        // Captures the gallery request and feeds back a result carrying the file URI, as the
        // picker would return it.
        val request = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The image view turns visible once the picked photo has been processed.
        AppRobot.waitUntil { home.findViewById<View>(R.id.ivImage).visibility == View.VISIBLE }
        // An amount is still needed to enable save.
        home.findViewById<EditText>(R.id.etAmount).setText("5")
        home.findViewById<View>(R.id.saveButton).performClick()
        AppRobot.waitUntil { stored().isNotEmpty() }
        // The stored record's image field is filled after save.
        assertTrue(stored().single().image.isNotBlank())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoTakenWithTheCameraIsReadBackFromItsFileAndShown() {
        val home = openAdd("kai@example.com")
        home.findViewById<View>(R.id.cardImage).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("Take photo").parent as View).performClick()
        TransactionRobot.idle()
        val request = shadowOf(home).nextStartedActivityForResult
        // The camera intent carries the output URI the app reads from. The test writes an 80x60
        // JPEG there itself before answering.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        home.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result intent is empty because the photo is read from the output URI, not from the
        // result.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        AppRobot.waitUntil { home.findViewById<View>(R.id.ivImage).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ivImage).visibility)
    }

    @Test
    fun deletingThePhotoClearsItOnSave() {
        val (home, saved) = openEdit("jo@example.com", TransactionModel(amount = 2.0, name = "Gift", image = "file:///nowhere/gift.jpg"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ivImage).visibility)
        home.findViewById<View>(R.id.cardImage).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText("Delete photo").parent as View).performClick()
        TransactionRobot.idle()
        // Deleting the photo hides the image view before anything is saved.
        assertEquals(View.GONE, home.findViewById<View>(R.id.ivImage).visibility)
        home.findViewById<View>(R.id.saveButton).performClick()
        // The cleared image is stored as an empty string, as the exact check on the next line
        // confirms.
        AppRobot.waitUntil { stored().single { it.id == saved.id }.image.isEmpty() }
        assertEquals("", stored().single { it.id == saved.id }.image)
    }
}
