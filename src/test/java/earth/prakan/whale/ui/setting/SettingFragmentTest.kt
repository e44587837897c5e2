package earth.prakan.whale.ui.setting

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.misc.SignInUtils
import com.google.android.gms.auth.api.identity.AccountPickerActivity
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.R
import earth.prakan.whale.data.setting.SettingRepositoryImpl
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.data.user.Repository
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.TransactionRepository
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.currency_selector.CurrencySelectorViewModel
import earth.prakan.whale.ui.home.HomeActivity
import earth.prakan.whale.ui.sign_in.SignInActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.flow.first
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings tab in the home screen, over the Firebase and sign-in stand-ins, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var settings: SettingRepositoryImpl
    private lateinit var users: UserRepository
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var home: ActivityController<HomeActivity>
    private lateinit var uid: String

    @Before
    fun setUp() {
        settings = SettingRepositoryImpl(context, PreferenceDataStoreFactory.create { File(context.filesDir, "settings-${System.nanoTime()}.preferences_pb") })
        users = UserRepository(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), Identity.getSignInClient(context))
        transactions = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        startKoin {
            androidContext(context)
            modules(module {
                single<Repository> { users }
                single<SettingRepository> { settings }
                single<TransactionRepository> { transactions }
                viewModel { SettingViewModel(get(), get()) }
                viewModel { CurrencySelectorViewModel(get()) }
            })
        }
        AccountPickerActivity.addAccount(context, "ann@example.com", "Ann")
        val credential = SignInUtils.getGoogleCredential(pickAccount(Intent(context, AccountPickerActivity::class.java)), Identity.getSignInClient(context))
        runBlocking { users.signInWithCredential(credential) }
        uid = runBlocking { users.getUser(true) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Picks Ann in the stand-in's account chooser opened by [intent]; gives its result. */
    private fun pickAccount(intent: Intent): Intent {
        val picker = Robolectric.buildActivity(AccountPickerActivity::class.java, intent).setup().get()
        picker.window.decorView.findViewWithTag<Button>("ann@example.com").performClick()
        return shadowOf(picker).resultIntent
    }

    private fun idle(seconds: Long = 0) {
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        if (seconds > 0) ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
    }

    /** Home with the settings tab shown; the other tabs (not joined to Koin yet) open as blank screens. */
    private fun openSettings(): View {
        home = Robolectric.buildActivity(HomeActivity::class.java)
        home.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("earth.prakan.whale.ui.setting.") || className.startsWith("earth.prakan.whale.ui.currency_selector.") ||
                    className.startsWith("androidx.")) super.instantiate(classLoader, className) else Fragment()
        }
        home.setup()
        navController().navigate(R.id.settingFragment)
        idle()
        return home.get().findViewById(R.id.delete_account)
    }

    private fun navController() =
        (home.get().supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    @Test
    fun currencyEntryShowsTheChosenCurrencyAndOpensTheSelector() {
        openSettings()
        assertEquals("USD", home.get().findViewById<android.widget.TextView>(R.id.currency_code).text.toString())

        home.get().findViewById<View>(R.id.currency).performClick()
        idle()
        assertEquals(R.id.currencySelectorFragment, navController().currentDestination?.id)

        compose.onNodeWithText("Japanese Yen").performClick()
        compose.waitUntil(5_000) { idle(); navController().currentDestination?.id == R.id.settingFragment }
        assertEquals("JPY", home.get().findViewById<android.widget.TextView>(R.id.currency_code).text.toString())
        assertEquals(Currency.JPY.INSTANCE, runBlocking { settings.getCurrency().first() })
    }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { idle(); condition() }

    private fun createTransactions() = runBlocking {
        val receipt = File(context.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        transactions.createTransaction(Uri.fromFile(receipt), TransactionModel(amount = 12.5, name = "Lunch", userId = uid))
        transactions.createTransaction(null, TransactionModel(amount = 40.0, name = "Fuel", userId = uid))
        assertEquals(2, transactions.getAllTransaction(uid).size)
        File(context.filesDir, "firebase-storage/$uid/transaction")
    }

    /** Asks to delete the account and confirms after the countdown; the sign-in screen opens again. */
    private fun confirmDeletion(): Intent {
        home.get().findViewById<View>(R.id.delete_account).performClick()
        idle(seconds = 6)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.label_confirm).performClick()
        var signIn: Intent? = null
        waitFor { shadowOf(home.get()).peekNextStartedActivityForResult()?.also { signIn = it.intent } != null }
        shadowOf(home.get()).nextStartedActivityForResult
        return signIn!!
    }

    @Test
    fun deletingTheAccountAfterSigningInAgainRemovesEverythingAndSignsOut() {
        val images = createTransactions()
        assertEquals(1, images.list()!!.size)
        openSettings()

        // Cancelled sign-in: nothing is deleted.
        val cancelled = confirmDeletion()
        shadowOf(home.get()).receiveResult(cancelled, Activity.RESULT_CANCELED, Intent())
        idle()
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals(2, runBlocking { transactions.getAllTransaction(uid).size })

        val signIn = confirmDeletion()
        shadowOf(home.get()).receiveResult(signIn, Activity.RESULT_OK, pickAccount(signIn))
        waitFor { home.get().isFinishing }

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(0, runBlocking { transactions.getAllTransaction(uid).size })
        assertEquals(0, images.list()?.size ?: 0)
        assertFalse(runBlocking { FirebaseFirestore.getInstance().collection("user").document(uid).get().await().exists() })
        assertEquals(SignInActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
    }
}
