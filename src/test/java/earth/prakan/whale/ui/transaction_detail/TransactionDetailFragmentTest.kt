package earth.prakan.whale.ui.transaction_detail

import android.app.Application
import android.view.View
import android.widget.TextView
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
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.TransactionRepository
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.home.HomeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The detail screen in the home screen, over the Firebase stand-ins, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var transactions: TransactionRepositoryImpl
    private lateinit var uid: String

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(context)
        val users = UserRepository(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), Identity.getSignInClient(context))
        transactions = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        val settings = object : SettingRepository {
            override fun getCurrency(): Flow<Currency?> = flowOf(Currency.THB.INSTANCE)
            override suspend fun setCurrency(currency: Currency) {}
        }
        startKoin {
            modules(module {
                single<Repository> { users }
                single<SettingRepository> { settings }
                single<TransactionRepository> { transactions }
                viewModel { TransactionDetailViewModel(get(), get(), get()) }
            })
        }
        runBlocking { FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("idtoken:cy@example.com", null)).await() }
        uid = FirebaseAuth.getInstance().currentUser!!.uid
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = repeat(60) { Thread.sleep(10); ShadowLooper.idleMainLooper() }

    /** Home (its list tab left blank) with the detail of [item] opened on top. */
    private fun openDetail(item: TransactionModel): Pair<HomeActivity, NavHostFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java)
        home.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("earth.prakan.whale.ui.transaction.")) Fragment() else super.instantiate(classLoader, className)
        }
        home.setup()
        val host = home.get().supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        host.navController.navigate(R.id.transactionDetailFragment, bundleOf("item" to item))
        idle()
        return home.get() to host
    }

    private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString()) else
        (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()

    @Test
    fun showsTheTransactionInTheChosenCurrency() {
        val item = TransactionModel(amount = 12.5, name = "Lunch", note = "with Ann", tag = Tag.Food.instance, userId = uid)
        val (home, _) = openDetail(item)
        val texts = home.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Transaction", "Lunch", "with Ann", context.getString(Tag.Food.instance.labelResId))))
        assertTrue(texts.toString(), texts.any { it.contains("12.5") && it.contains(Currency.THB.INSTANCE.symbol) })
    }

    @Test
    fun photoTapOpensTheOptionsAndViewShowsThePhoto() {
        val photo = java.io.File(context.cacheDir, "photo.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val item = TransactionModel(amount = 1.0, name = "Receipt", image = android.net.Uri.fromFile(photo).toString(), userId = uid)
        val (home, host) = openDetail(item)
        repeat(20) { if (home.findViewById<android.widget.ImageView>(R.id.ivImage).drawable == null) idle() }
        home.findViewById<View>(R.id.imageOptionView).performClick()
        idle()
        assertEquals(R.id.optionDialog, host.navController.currentDestination?.id)
        val detail = host.childFragmentManager.fragments.first { it is TransactionDetailFragment }
        detail.setFragmentResult("IMAGE_OPTION_VIEW", bundleOf())
        idle()
        assertEquals(R.id.imagePreviewFragment, host.navController.currentDestination?.id)
        val shown = (host.childFragmentManager.primaryNavigationFragment!!.requireView() as android.widget.ImageView).drawable
        assertTrue(shown is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun anEditOfTheTransactionReplacesWhatIsShown() {
        val item = TransactionModel(amount = 2.0, name = "Tea", userId = uid)
        val (home, _) = openDetail(item)
        home.onApplicationEvent(earth.prakan.whale.core.utils.application_event.ApplicationEvent.TransactionEdit(item.copy(name = "Green tea")))
        idle()
        val texts = home.window.decorView.texts()
        assertTrue(texts.toString(), "Green tea" in texts && "Tea" !in texts)
    }

    @Test
    fun deleteAsksThenRemovesTheTransactionAndLeaves() {
        val item = runBlocking { transactions.createTransaction(null, TransactionModel(amount = 4.0, name = "Taxi", userId = uid)) }
        val (_, host) = openDetail(item)
        host.childFragmentManager.primaryNavigationFragment!!
            .setFragmentResult("TRANSACTION_OPTION_DELETE", bundleOf("TRANSACTION_OPTION_DELETE" to item))
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_confirm).performClick()
        idle()
        assertTrue(runBlocking { transactions.getAllTransaction(uid) }.none { it.id == item.id })
        assertEquals(R.id.transactionFragment, host.navController.currentDestination?.id)
    }
}
