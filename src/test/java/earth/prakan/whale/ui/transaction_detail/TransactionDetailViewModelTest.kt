/*
 * Tests TransactionDetailViewModel on its own. A SettingRepository backed by a MutableStateFlow
 * lets the test change the currency directly, and the real Firestore-backed repository is used
 * once FirebaseApp is initialised. The first emission is checked for the initial currency, a
 * single row and no bitmap. Each later first() call reads the state current at that moment, after
 * a currency change or a posted update.
 */
package earth.prakan.whale.ui.transaction_detail

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionDetailViewModelTest {
    @Test
    fun theOneRowFollowsTheCurrencyAndAnEdit() = runBlocking {
        // The getInstance calls below need a default FirebaseApp, so it is initialised first.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val currency = MutableStateFlow<Currency?>(Currency.THB.INSTANCE)
        val settings = object : SettingRepository {
            override fun getCurrency(): Flow<Currency?> = currency
            // Does nothing; the test changes the currency through the flow instead.
            override suspend fun setCurrency(currency: Currency) {}
        }
        val repository = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        val viewModel = TransactionDetailViewModel(settings, TransactionModel(name = "Lunch", amount = 3.0), repository)
        val shown = viewModel.views.first()
        assertEquals(Currency.THB.INSTANCE, shown.currency)
        // The imported views() extension yields exactly the one shown item.
        assertEquals(listOf(shown), shown.views())
        assertNull(shown.bitmap)

        currency.value = Currency.JPY.INSTANCE
        // The new StateFlow value reaches the view model without any looper idling.
        assertEquals(Currency.JPY.INSTANCE, viewModel.views.first().currency)

        viewModel.updateTransaction(TransactionModel(name = "Dinner", amount = 9.0))
        // Drains the main looper so the posted update is applied before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dinner", viewModel.views.first().transaction.name)
    }
}
