/*
 * Drives the currency selector through the app's own screens: sign in, open home, switch to the
 * settings tab and tap the currency entry. It reads the selection from the fragment's view model.
 * One test checks the five listed currencies and the default choice. The other picks Thai Baht,
 * checks settings and the transaction list, then restarts the app in process and checks the choice
 * persisted.
 */
package earth.prakan.whale.ui.currency_selector

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.core.base.application.WhaleApplication
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.sign_in.SignInActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.nav
import earth.prakan.whale.ui.transaction_detail.TransactionRobot.texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The currency selector as a new user reaches it: signed in, home, the settings tab, the currency entry. */
@RunWith(RobolectricTestRunner::class)
class CurrencySelectorFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    private fun HomeActivity.tab(id: Int) {
        // Setting selectedItemId acts as a tap on that item, so navigation moves to the tab's
        // destination.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        TransactionRobot.idle()
    }

    private fun HomeActivity.openSelector() {
        tab(R.id.settingFragment)
        findViewById<View>(R.id.currency).performClick()
        // Lets navigation and the selector's Compose content settle before the destination is
        // checked.
        compose.waitForIdle()
        assertEquals(R.id.currencySelectorFragment, nav().currentDestination?.id)
    }

    /** The currency the shown selector highlights. */
    private fun HomeActivity.selected(): Currency {
        // The selector is the primary navigation fragment in the nav host's child manager; the
        // cast fails the test if another screen is shown.
        val fragment = supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment as CurrencySelectorFragment
        // The cast to Success fails while the state is anything else, so call this only once the
        // list has shown.
        return ((fragment.viewModel as CurrencySelectorViewModel).uiState.value as CurrencySelectorViewModelUiState.Success).currencySelected
    }

    /** Ends the app as its process would (the settings store lets go of its file) and starts it again. */
    private fun restart() {
        // Walks down the store's chain of wrappers, each holding the next DataStore in a field,
        // until one holds a CoroutineScope, then cancels that scope so the store lets go of its
        // file.
        var store: Any = GlobalContext.get().get<DataStore<Preferences>>()
        while (true) {
            val fields = store.javaClass.declaredFields.onEach { it.isAccessible = true }
            val scope = fields.firstOrNull { CoroutineScope::class.java.isAssignableFrom(it.type) }
            if (scope != null) { (scope.get(store) as CoroutineScope).cancel(); break }
            // first throws if a wrapper holds neither a scope nor another DataStore, which ends
            // the loop with an error.
            store = fields.first { DataStore::class.java.isAssignableFrom(it.type) }.get(store)
        }
        // Koin is stopped before onCreate runs again, so the new start finds no running container.
        stopKoin()
        (AppRobot.context as WhaleApplication).onCreate()
    }

    @Test
    fun showsFiveCurrenciesWithUsdSelectedForANewUser() {
        val home = TransactionRobot.openHome(TransactionRobot.signIn("pat@example.com"))
        home.openSelector()
        // Each currency must show both its name and its code.
        listOf("Euro" to "EUR", "British Pound" to "GBP", "Japanese Yen" to "JPY", "Thai Baht" to "THB", "US Dollar" to "USD").forEach { (name, code) ->
            compose.onNodeWithText(name).assertExists()
            compose.onNodeWithText(code).assertExists()
        }
        // Nothing has been chosen yet, so the view model reports USD.
        assertEquals(Currency.USD.INSTANCE, home.selected())
    }

    @Test
    fun theChosenCurrencyShowsInSettingsAndTheListAndSurvivesARestart() {
        val intent = TransactionRobot.signIn("quin@example.com")
        // A transaction for the signed-in user, created before home opens, gives the list one
        // amount to render in the chosen currency.
        runBlocking { TransactionRobot.transactions.createTransaction(null, TransactionModel(amount = 8.0, name = "Books", userId = TransactionRobot.uid)) }
        val home = TransactionRobot.openHome(intent)
        home.openSelector()
        compose.onNodeWithText("Thai Baht").performClick()
        // Picking a currency is expected to return to settings; idling inside the wait lets the
        // navigation run.
        compose.waitUntil(5_000) { AppRobot.idle(); home.nav().currentDestination?.id == R.id.settingFragment }
        // The stored choice reaches the settings text later, so wait for it before asserting.
        AppRobot.waitUntil { home.findViewById<TextView>(R.id.currency_code).text.toString() == "THB" }
        assertEquals("THB", home.findViewById<TextView>(R.id.currency_code).text.toString())
        // The amount 8.0 is expected with two decimals after the symbol, so the search text is the
        // symbol followed by 8.00.
        val baht = Currency.THB.INSTANCE.symbol + "8.00"
        home.tab(R.id.transactionFragment)
        AppRobot.waitUntil { home.window.decorView.texts().any { baht in it } }
        assertTrue(home.window.decorView.texts().any { baht in it })

        // The old home is finished so that only the restarted app's screens remain.
        home.finish()
        restart()
        // Sign-in is not repeated: the new sign-in screen starts home by itself, and that started
        // intent opens the new home.
        val signIn = AppRobot.start(SignInActivity::class.java)
        val again = TransactionRobot.openHome(shadowOf(signIn).nextStartedActivity)
        AppRobot.waitUntil { again.window.decorView.texts().any { baht in it } }
        assertTrue(again.window.decorView.texts().any { baht in it })
        again.openSelector()
        // The choice has to come from the stored preference, since both Koin and the store were
        // rebuilt.
        assertEquals(Currency.THB.INSTANCE, again.selected())
    }
}
