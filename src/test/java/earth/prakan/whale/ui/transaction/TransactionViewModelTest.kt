/*
 * Unit-tests TransactionViewModel's scroll-to-top flag without any screen. setUp initialises
 * Firebase and starts a Koin module that supplies the user Repository. It also builds a settings
 * repository that always reports THB and ignores writes, and passes it, together with a
 * transaction repository and a new ScrollToTopState, to the view model. tearDown stops Koin so
 * that the next test can start it again.
 */
package earth.prakan.whale.ui.transaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.data.user.Repository
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionViewModelTest {
    private lateinit var viewModel: TransactionViewModel

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(context)
        val firestore = FirebaseFirestore.getInstance()
        val storage = FirebaseStorage.getInstance()
        startKoin {
            modules(module {
                // Only Repository is registered in Koin; the view model's other dependencies are
                // passed to its constructor directly.
                single<Repository> {
                    UserRepository(FirebaseAuth.getInstance(), firestore, storage, Identity.getSignInClient(context))
                }
            })
        }
        val settings = object : SettingRepository {
            override fun getCurrency(): Flow<Currency?> = flowOf(Currency.THB.INSTANCE)
            override suspend fun setCurrency(currency: Currency) {}
        }
        viewModel = TransactionViewModel(settings, TransactionRepositoryImpl(firestore, storage), ScrollToTopState())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun scrollToTopTurnsOnFromTheFifthItem() = runBlocking {
        // Each action runs in this blocking scope, so the state is set before the assert reads it.
        // The value 5 turns the flag on and 4 turns it off, so 5 is the smallest value that turns
        // it on.
        UpdateScrollToTopStateAction(viewModel, 5).run(this)
        assertEquals(true, viewModel.scrollToTopState.value)
        UpdateScrollToTopStateAction(viewModel, 4).run(this)
        assertEquals(false, viewModel.scrollToTopState.value)
    }
}
