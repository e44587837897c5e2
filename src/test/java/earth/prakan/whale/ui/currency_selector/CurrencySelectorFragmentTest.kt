package earth.prakan.whale.ui.currency_selector

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import earth.prakan.whale.R
import earth.prakan.whale.data.setting.SettingRepositoryImpl
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The selector inside a navigation host, from the settings screen's graph, over a real settings store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencySelectorFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var settings: SettingRepositoryImpl
    private lateinit var navController: NavController
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "settings-${System.nanoTime()}.preferences_pb") }
        settings = SettingRepositoryImpl(context, store)
        startKoin {
            androidContext(context)
            modules(module {
                single<SettingRepository> { settings }
                viewModel { CurrencySelectorViewModel(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSelector() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        navController.graph = navController.navInflater.inflate(R.xml.nav_home).apply { setStartDestination(R.id.dashboardFragment) }
        navController.navigate(R.id.currencySelectorFragment)
        compose.waitForIdle()
    }

    /** The currency the shown selector highlights. */
    private fun selected(): Currency {
        val fragment = host.childFragmentManager.primaryNavigationFragment as CurrencySelectorFragment
        return ((fragment.viewModel as CurrencySelectorViewModel).uiState.value as CurrencySelectorViewModelUiState.Success).currencySelected
    }

    @Test
    fun showsFiveCurrenciesWithUsdSelectedUntilOneIsStored() {
        openSelector()
        listOf("Euro" to "EUR", "British Pound" to "GBP", "Japanese Yen" to "JPY", "Thai Baht" to "THB", "US Dollar" to "USD").forEach { (name, code) ->
            compose.onNodeWithText(name).assertExists()
            compose.onNodeWithText(code).assertExists()
        }
        assertEquals(Currency.USD.INSTANCE, selected())
    }

    @Test
    fun tappingARowStoresItsCurrencyAndGoesBack() {
        runBlocking { settings.setCurrency(Currency.THB.INSTANCE) }
        openSelector()
        assertEquals(Currency.THB.INSTANCE, selected())

        compose.onNodeWithText("Japanese Yen").performClick()
        // The save finishes on the store's own threads and comes back through the main looper.
        compose.waitUntil(5_000) { Thread.sleep(20); ShadowLooper.idleMainLooper(); navController.currentDestination?.id == R.id.dashboardFragment }

        assertEquals(Currency.JPY.INSTANCE, runBlocking { settings.getCurrency().first() })

        navController.navigate(R.id.currencySelectorFragment)
        compose.waitForIdle()
        assertEquals(Currency.JPY.INSTANCE, selected())
    }
}
