package earth.prakan.whale.ui.transaction_editor

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.R
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.data.user.Repository
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.transaction.TransactionRepository
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.transaction.editor.EditorState
import viewmodel.TransactionEditorViewModel

/** The editor in the home screen, over the Firebase stand-ins, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionEditorFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var uid: String

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(context)
        val users = UserRepository(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), Identity.getSignInClient(context))
        transactions = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        startKoin {
            modules(module {
                single<Repository> { users }
                single<TransactionRepository> { transactions }
                single { EditorState() }
                viewModel { params -> TransactionEditorViewModel(params.getOrNull(), get(), get()) }
            })
        }
        runBlocking { FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("idtoken:di@example.com", null)).await() }
        uid = FirebaseAuth.getInstance().currentUser!!.uid
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = repeat(60) { Thread.sleep(10); ShadowLooper.idleMainLooper() }

    /** Home (its list tab left blank) with the editor opened for [transaction] (null adds one). */
    private fun openEditor(transaction: TransactionModel?): Pair<HomeActivity, NavHostFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java)
        home.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("earth.prakan.whale.ui.transaction.")) Fragment() else super.instantiate(classLoader, className)
        }
        home.setup()
        val host = home.get().supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        host.navController.navigate(R.id.transactionEditorFragment, bundleOf("transaction" to transaction))
        idle()
        return home.get() to host
    }

    @Test
    fun addSavesOnlyOnceAnAmountIsGivenThenCloses() {
        val (home, host) = openEditor(null)
        val save = home.findViewById<View>(R.id.saveButton)
        val amount = home.findViewById<EditText>(R.id.etAmount)
        assertFalse(save.isEnabled)
        amount.setText("1..")
        idle()
        assertFalse(save.isEnabled)
        amount.setText("")
        amount.setText("7.5")
        val editor = host.childFragmentManager.primaryNavigationFragment!!
        editor.setFragmentResult("SELECT_TAG", bundleOf("SELECT_TAG" to Tag.Coffee.instance))
        editor.setFragmentResult("SELECT_PAYMENT_METHOD", bundleOf("SELECT_PAYMENT_METHOD" to PaymentMethod.Cash.INSTANCE))
        idle()
        assertTrue(save.isEnabled)
        save.performClick()
        idle()
        // No name was given, so the tag's label stands in for it.
        val stored = runBlocking { transactions.getAllTransaction(uid) }.single()
        assertEquals(context.getString(Tag.Coffee.instance.labelResId), stored.name)
        assertEquals(7.5, stored.amount, 0.0)
        assertEquals(listOf(Tag.Coffee.instance.order, PaymentMethod.Cash.INSTANCE.index), listOf(stored.tag.order, stored.paymentMethod.index))
        assertEquals(R.id.transactionFragment, host.navController.currentDestination?.id)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPhotoFromTheGalleryIsResizedKeptAndUploadedWithTheSave() {
        val photo = java.io.File(context.cacheDir, "picked.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val (home, host) = openEditor(null)
        host.childFragmentManager.primaryNavigationFragment!!.setFragmentResult("SELECT_IMAGE_GALLERY", bundleOf())
        idle()
        val request = org.robolectric.Shadows.shadowOf(home).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(home).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ivImage).visibility)
        home.findViewById<EditText>(R.id.etAmount).setText("5")
        idle()
        home.findViewById<View>(R.id.saveButton).performClick()
        idle()
        val stored = runBlocking { transactions.getAllTransaction(uid) }.single()
        assertTrue(stored.image, stored.image.isNotBlank())
    }

    @Test
    fun editStartsFromTheTransactionAndUpdatesIt() {
        val item = runBlocking { transactions.createTransaction(null, TransactionModel(amount = 3.0, name = "Bus", userId = uid)) }
        val (home, _) = openEditor(item)
        val name = home.findViewById<EditText>(R.id.etName)
        assertEquals("Bus", name.text.toString())
        assertTrue(home.findViewById<View>(R.id.saveButton).isEnabled)
        name.setText("Night bus")
        idle()
        home.findViewById<View>(R.id.saveButton).performClick()
        idle()
        assertEquals(listOf("Night bus"), runBlocking { transactions.getAllTransaction(uid) }.filter { it.id == item.id }.map { it.name })
    }
}
