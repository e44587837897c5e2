/*
 * Drives the home activity under Robolectric after a sign-in built by TransactionRobot. The tests
 * cover the bottom navigation, how application events are stored in the view model and filtered by
 * time, how errors either show a message or turn into a sign-out, and the loading dialog. Each
 * test gets a fresh home from setUp, and tearDown stops Koin so that the next test can start its
 * own container.
 */
package earth.prakan.whale.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import earth.prakan.whale.AppRobot
import earth.prakan.whale.R
import earth.prakan.whale.core.error.UserNotFoundException
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.ui.sign_in.SignInActivity
import earth.prakan.whale.ui.transaction_detail.TransactionRobot
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // A new user signs in on the sign-in screen, which opens home.
        home = TransactionRobot.openHome(TransactionRobot.signIn("ann@example.com"))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Finds the NavHostFragment in the container and returns its child manager's primary
     * navigation fragment, which is nullable, hence the !! at call sites.
     */
    private fun shownFragment(): Fragment? =
        (home.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun bottomNavigationSwitchesTabs() {
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(R.id.transactionFragment, navigation.selectedItemId)
        navigation.selectedItemId = R.id.dashboardFragment
        // Idling lets the navigation transaction finish before the shown fragment is read.
        AppRobot.idle()
        val dashboard = shownFragment()!!
        assertEquals("DashboardFragment", dashboard.javaClass.simpleName)
        assertTrue((dashboard.requireView() as android.view.ViewGroup).getChildAt(0) is TextView)
        navigation.selectedItemId = R.id.settingFragment
        AppRobot.idle()
        assertEquals("SettingFragment", shownFragment()!!.javaClass.simpleName)
    }

    @Test
    fun eventsReachScreensOnceAndOnlyWhenNewer() {
        // The baseline is set one millisecond in the past, and the sleep puts the event's creation
        // later still, so the event counts as newer than this baseline.
        val before = AtomicLong(System.currentTimeMillis() - 1)
        Thread.sleep(2)
        val event = ApplicationEvent.TransactionDelete(TransactionModel(id = "t1"))
        home.onApplicationEvent(event)
        val viewModel = (home as earth.prakan.whale.core.base.view_model.ViewModelHolder<*>).viewModel as HomeViewModel
        assertEquals(listOf(event), viewModel.applicationEvents.value)
        // The same list is emitted twice, yet only one emission comes through, so freshEventFlow
        // does not pass the same events on a second time.
        val delivered = runBlocking { flowOf(viewModel.applicationEvents.value, viewModel.applicationEvents.value).freshEventFlow(before).toList() }
        assertEquals(listOf(listOf(event)), delivered)
        // With a baseline of Long.MAX_VALUE no event can be newer, so nothing is delivered.
        assertTrue(runBlocking { flowOf(viewModel.applicationEvents.first()).freshEventFlow(AtomicLong(Long.MAX_VALUE)).toList() }.isEmpty())
    }

    @Test
    fun missingUserSignsOutOtherErrorsShowAMessage() {
        home.showError(IllegalStateException("Network down"))
        AppRobot.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Network down", dialog.findViewById<TextView>(R.id.label_message).text.toString())
        // A UserNotFoundException takes the other path: instead of a dialog, home starts the
        // sign-in screen with the sign-out flag set and finishes itself.
        home.showError(UserNotFoundException.INSTANCE)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("IS_SIGN_OUT_REQUESTED", false))
        assertTrue(home.isFinishing)
    }

    @Test
    fun loadingDialogFollowsTheFlag() {
        home.showLoading(true)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        home.showLoading(false)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
