package earth.prakan.whale.ui.transaction_detail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.tasks.await
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.data.user.Repository
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailViewModelTest {
    private val currency = MutableStateFlow<Currency?>(Currency.THB.INSTANCE)
    private lateinit var repository: TransactionRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(context)
        val auth = FirebaseAuth.getInstance()
        runBlocking { auth.signInWithCredential(GoogleAuthProvider.getCredential("idtoken:ann@example.com", null)).await() }
        repository = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        startKoin {
            modules(module {
                single<Repository> {
                    UserRepository(auth, FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), Identity.getSignInClient(context))
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun viewModel(transaction: TransactionModel) = TransactionDetailViewModel(
        object : SettingRepository {
            override fun getCurrency(): Flow<Currency?> = currency
            override suspend fun setCurrency(currency: Currency) {}
        },
        transaction,
        repository,
    )

    @Test
    fun theOneRowFollowsTheCurrencyAndAnEdit() = runBlocking {
        val viewModel = viewModel(TransactionModel(name = "Lunch", amount = 3.0))
        val shown = viewModel.views.first()
        assertEquals(Currency.THB.INSTANCE, shown.currency)
        assertEquals(listOf(shown), shown.views())
        assertNull(shown.bitmap)

        currency.value = Currency.JPY.INSTANCE
        assertEquals(Currency.JPY.INSTANCE, viewModel.views.first().currency)

        viewModel.updateTransaction(TransactionModel(name = "Dinner", amount = 9.0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dinner", viewModel.views.first().transaction.name)
    }

    @Test
    fun deleteRemovesTheDocumentThenCallsBack() = runBlocking {
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        val saved = repository.createTransaction(null, TransactionModel(name = "Taxi", userId = userId))
        val viewModel = viewModel(saved)
        var deleted: Any? = null
        viewModel.deleteTransaction(saved) { deleted = saved }
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (deleted != null) break
            Thread.sleep(20)
        }
        assertSame(saved, deleted)
        assertTrue(repository.getAllTransaction(userId).none { it.id == saved.id })
    }
}
