package viewmodel

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.data.user.Repository
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.transaction.editor.EditorState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionEditorViewModelTest {
    private lateinit var repository: TransactionRepositoryImpl
    private lateinit var userId: String

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(context)
        val auth = FirebaseAuth.getInstance()
        runBlocking { auth.signInWithCredential(GoogleAuthProvider.getCredential("idtoken:bo@example.com", null)).await() }
        userId = auth.currentUser!!.uid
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

    // Runs the main looper until the view model's work has emitted a saved transaction.
    private fun savedBy(viewModel: TransactionEditorViewModel, save: () -> Unit): TransactionModel = runBlocking {
        var saved: TransactionModel? = null
        val job = launch(kotlinx.coroutines.Dispatchers.Unconfined) { saved = viewModel.transaction.first() }
        save()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved != null) break
            Thread.sleep(20)
        }
        job.cancel()
        saved!!
    }

    @Test
    fun createStoresTheFormForTheSignedInUserWithTheDefaultName() {
        val viewModel = TransactionEditorViewModel(null, repository, EditorState())
        viewModel.updateTag(bundleOf("SELECT_TAG" to Tag.Food.instance))
        viewModel.updatePaymentMethod(bundleOf("SELECT_PAYMENT_METHOD" to PaymentMethod.Cash.INSTANCE))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.state.value.apply { amount = 12.5; name = "  "; note = " lunch "; defaultName = "Food" }

        val saved = savedBy(viewModel) { viewModel.createTransaction() }

        val stored = runBlocking { repository.getAllTransaction(userId) }.single { it.id == saved.id }
        assertEquals(listOf("Food", "lunch", userId), listOf(stored.name, stored.note, stored.userId))
        assertEquals(12.5, stored.amount, 0.0)
        assertEquals(Tag.Food.instance.order, stored.tag.order)
        assertEquals(PaymentMethod.Cash.INSTANCE.index, stored.paymentMethod.index)
    }

    @Test
    fun updateRewritesTheSameDocument() {
        val created = runBlocking { repository.createTransaction(null, TransactionModel(name = "Bus", amount = 2.0, userId = userId)) }
        val viewModel = TransactionEditorViewModel(created, repository, EditorState())
        assertEquals("Bus", viewModel.state.value.name)
        viewModel.state.value.amount = 3.0

        val saved = savedBy(viewModel) { viewModel.updateTransaction() }

        assertEquals(created.id, saved.id)
        val stored = runBlocking { repository.getAllTransaction(userId) }.filter { it.id == created.id }
        assertEquals(listOf(3.0), stored.map { it.amount })
    }
}
