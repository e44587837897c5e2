/*
 * Drives the transaction list tab through home, with repositories reached via TransactionRobot.
 * openList signs a user in, stores numbered transactions T01 onward a minute apart, runs an
 * optional step and opens home, then waits until the first row shows and the loading view has
 * hidden. Small extension helpers read the shown rows, the adapter's loaded items and the option
 * sheets. The tests cover paging and currency, a shared timestamp across a page boundary, the
 * empty state and its reloads, scrolling back to the top, and the row and profile options,
 * checking both the views and the stored data.
 */
package earth.prakan.whale.ui.transaction

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.nav
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.texts
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.withText
import java.io.File
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The transaction list, the first tab a new user sees after signing in, over the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TransactionFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads every stored transaction of the current user straight from the repository, not from
     * the list.
     */
    private fun stored() = runBlocking { TransactionRobot.transactions.getAllTransaction(TransactionRobot.uid) }

    /** Signs [email] in, stores [count] transactions "T01"... a minute apart for them (from [sameTimeFrom] on at one time), and opens home. */
    private fun openList(email: String, count: Int, sameTimeFrom: Int = count, before: () -> Unit = {}): HomeActivity {
        val intent = TransactionRobot.signIn(email)
        runBlocking {
            (count downTo 1).forEach {
                TransactionRobot.transactions.createTransaction(null,
                    TransactionModel(amount = it.toDouble(), name = "T%02d".format(it), timestamp = 1_700_000_000_000 + minOf(it, sameTimeFrom) * 60_000L, userId = TransactionRobot.uid))
            }
        }
        // before runs after the data is stored and before home opens, so any setting it changes is
        // in place for the first load.
        before()
        // Once the first rows show, the loading view scrolls the list to the top after a short delay and hides itself;
        // the clock moves on until it has, so a later scroll is not undone by it.
        return TransactionRobot.openHome(intent).also { home ->
            if (count > 0) AppRobot.waitUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                "T01" in home.window.decorView.texts() && home.findViewById<View>(R.id.loadingView).visibility == View.GONE
            }
        }
    }

    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Keeps only texts shaped like a row name, T followed by two digits, so the other texts in the
     * rows are left out.
     */
    private fun HomeActivity.shownNames() = list().texts().filter { it.matches(Regex("T\\d\\d")) }

    /** The names of every loaded row, shown or not. */
    private fun HomeActivity.loadedNames() =
        (supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment as TransactionFragment)
            .adapter.snapshot().items.map { (it as app.binding.TransactionUiModel).transaction.name }

    /** Scrolls the list to [position], letting the next pages load. */
    private fun HomeActivity.scrollTo(position: Int) {
        list().scrollToPosition(position)
        TransactionRobot.idle()
    }

    @Test
    fun showsOnlyTheUsersTransactionsPageByPageInTheChosenCurrency() {
        // Another user stores T99 first and then signs out, so the list must leave out rows that
        // are not the current user's.
        TransactionRobot.signIn("other@example.com")
        runBlocking { TransactionRobot.transactions.createTransaction(null, TransactionModel(amount = 1.0, name = "T99", userId = TransactionRobot.uid)) }
        FirebaseAuth.getInstance().signOut()
        val settings = { GlobalContext.get().get<SettingRepository>() }
        val home = openList("kim@example.com", 14) { runBlocking { settings().setCurrency(Currency.THB.INSTANCE) } }
        // The currency set before opening applies from the first load: T01's amount of 1 shows as
        // the THB symbol followed by 1.00.
        assertTrue(home.list().texts().any { it.contains(Currency.THB.INSTANCE.symbol + "1.00") })

        // The first load holds ten; scrolling on loads the rest, oldest first as the query orders them.
        assertEquals((1..10).map { "T%02d".format(it) }, home.loadedNames())
        // Scrolling to the last loaded item three times lets paging load the remaining four of the
        // fourteen.
        repeat(3) { home.scrollTo(home.list().adapter!!.itemCount - 1) }
        assertEquals((1..14).map { "T%02d".format(it) }, home.loadedNames())

        runBlocking { settings().setCurrency(Currency.GBP.INSTANCE) }
        // Waiting for T14's 14.00 with the GBP symbol shows the new currency also reached a row
        // loaded by a later page.
        AppRobot.waitUntil { home.list().texts().any { it.contains(Currency.GBP.INSTANCE.symbol + "14.00") } }
        assertTrue(home.list().texts().none { it.contains(Currency.THB.INSTANCE.symbol) })
    }

    @Test
    fun transactionsOfOneTimeAcrossAPageBoundaryAllLoad() {
        // T09 to T12 share a time, and the first page of ten ends among them.
        val home = openList("max@example.com", 12, sameTimeFrom = 9)
        repeat(2) { home.scrollTo(home.list().adapter!!.itemCount - 1) }
        // Rows that share a timestamp have no fixed order, so the names are sorted; the check is
        // only that none of the twelve is lost or doubled across the boundary.
        assertEquals((1..12).map { "T%02d".format(it) }, home.loadedNames().sorted())
    }

    @Test
    fun emptyUntilAPullToRefreshOrAnEventReloadsIt() {
        val home = openList("lee@example.com", 0)
        // With no rows, the empty-state title appears in the window rather than in the list.
        AppRobot.waitUntil { home.getString(R.string.transaction_empty_title) in home.window.decorView.texts() }
        assertTrue(home.getString(R.string.transaction_empty_title) in home.window.decorView.texts())

        runBlocking { TransactionRobot.transactions.createTransaction(null, TransactionModel(amount = 2.0, name = "T01", userId = TransactionRobot.uid)) }
        TransactionRobot.idle()
        // Storing a transaction alone does not refresh the shown list; a reload is needed.
        assertFalse("T01" in home.list().texts())
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRobot.waitUntil { "T01" in home.list().texts() }
        assertTrue("T01" in home.list().texts())

        // A timestamp of Long.MAX_VALUE / 2 puts T02 after T01, and the TransactionEdit event on
        // its own makes the list reload.
        val second = runBlocking { TransactionRobot.transactions.createTransaction(null, TransactionModel(amount = 3.0, name = "T02", timestamp = Long.MAX_VALUE / 2, userId = TransactionRobot.uid)) }
        home.onApplicationEvent(ApplicationEvent.TransactionEdit(second))
        AppRobot.waitUntil { "T02" in home.list().texts() }
        assertEquals(listOf("T01", "T02"), home.shownNames())
    }

    @Test
    fun theIconAndTheReselectedTabScrollBackToTheTop() {
        val home = openList("max@example.com", 30)
        val icon = home.findViewById<View>(R.id.imageView)
        // The list is at its top when the first shown row name is T01, the oldest.
        fun atTop() = home.shownNames().firstOrNull() == "T01"
        // The icon's tag holds one value at the top and another once the list is scrolled, and the
        // test tells the icon's two roles apart by it.
        assertEquals(2131165355, icon.tag)

        home.scrollTo(9)
        AppRobot.waitUntil { icon.tag == 2131165362 }
        assertEquals(2131165362, icon.tag)
        assertFalse(atTop())
        // Clicked while scrolled, the icon scrolls the list back to the top instead of opening the
        // editor.
        icon.performClick()
        AppRobot.waitUntil { atTop() && icon.tag == 2131165355 }
        assertTrue(atTop())
        // Back at the top, the icon adds a transaction again (once the click throttle has passed).
        Thread.sleep(300)
        icon.performClick()
        TransactionRobot.idle()
        assertEquals(R.id.transactionEditorFragment, home.nav().currentDestination?.id)
        home.onBackPressedDispatcher.onBackPressed()
        TransactionRobot.idle()

        home.scrollTo(9)
        AppRobot.waitUntil { !atTop() }
        assertFalse(atTop())
        // Reselecting the tab that is already shown also scrolls the list back to the top.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.transactionFragment
        AppRobot.waitUntil { atTop() }
        assertTrue(atTop())
    }

    /** Long-presses the row [name], then picks [option] in its option sheet. */
    private fun HomeActivity.rowOption(name: String, option: String) {
        (list().withText(name).parent as View).performLongClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText(option).parent as View).performClick()
        TransactionRobot.idle()
    }

    @Test
    fun rowOptionsDuplicateAndDelete() {
        val home = openList("ned@example.com", 1)
        home.rowOption("T01", "Duplicate")
        assertEquals(R.id.transactionEditorFragment, home.nav().currentDestination?.id)
        home.findViewById<View>(R.id.saveButton).performClick()
        AppRobot.waitUntil { home.shownNames() == listOf("T01", "T01") }
        // The two stored rows must be equal once their ids match, so Duplicate copies every field
        // except the id.
        val (original, copy) = stored()
        assertFalse(original.id == copy.id)
        assertEquals(original.copy(id = copy.id), copy)

        home.rowOption("T01", "Delete")
        // Picking Delete only asks for confirmation; nothing is removed until the confirm label is
        // clicked.
        assertEquals(2, stored().size)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_confirm).performClick()
        AppRobot.waitUntil { home.shownNames() == listOf("T01") }
        assertEquals(1, stored().size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aProfilePhotoFromTheGalleryIsShownInTheToolbarUntilDeleted() {
        val photo = File(AppRobot.context.cacheDir, "me.png").apply {
            // A solid red 64 by 48 PNG lets the shown image be recognised by its centre pixel.
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val home = openList("oli@example.com", 0)
        home.profileOption("Gallery")
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The picked file comes back as the result's data Uri.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppRobot.waitUntil { FirebaseAuth.getInstance().currentUser!!.photoUrl != null }
        val shown = home.findViewById<android.widget.ImageView>(R.id.secondImageView)
        // The centre of the image shown last (Glide cross-fades into it, drawn as a bitmap).
        fun shownColor() = (shown.drawable.let { (it as? TransitionDrawable)?.getDrawable(it.numberOfLayers - 1) ?: it } as? BitmapDrawable)
            ?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        // The thresholds allow small colour changes from scaling and decoding while still telling
        // red apart from other content.
        fun showsRed() = shownColor()?.let { Color.red(it) > 200 && Color.green(it) < 60 && Color.blue(it) < 60 } == true
        AppRobot.waitUntil { showsRed() }
        assertTrue(showsRed())

        // Deleting it takes it off the account and the toolbar.
        Thread.sleep(300)
        // As with the icon, the pause before this second sheet lets the click throttle pass.
        home.profileOption("Delete")
        // Both the account's photo Uri and the toolbar image have to change before the asserts
        // run.
        AppRobot.waitUntil { FirebaseAuth.getInstance().currentUser!!.photoUrl == null && !showsRed() }
        assertEquals(null, FirebaseAuth.getInstance().currentUser!!.photoUrl)
        assertFalse(showsRed())
    }

    /** Taps the toolbar's profile image, then [option] in its sheet. */
    private fun HomeActivity.profileOption(option: String) {
        findViewById<View>(R.id.secondImageView).performClick()
        TransactionRobot.idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.withText(option).parent as View).performClick()
        TransactionRobot.idle()
    }
}
