/*
 * Checks that only the owner can delete a transaction. Another user's delete leaves it listed, and
 * the owner's delete removes it. The repository runs against Firestore and Storage instances from
 * a freshly initialized Firebase app. runBlocking lets the suspending calls run in order.
 */
package earth.prakan.whale.data.transaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionRepositoryImplTest {
    @Test
    fun onlyTheOwnerDeletesATransaction() = runBlocking {
        // getInstance needs a default Firebase app, so initialization comes first.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val repository = TransactionRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance())
        // The returned model carries the id that both delete calls use.
        val saved = repository.createTransaction(null, TransactionModel(amount = 5.0, name = "Rent", userId = "ann"))
        repository.deleteTransaction(saved.id, "bob")
        // The delete by a different user id left the transaction in place.
        assertEquals(listOf("Rent"), repository.getAllTransaction("ann").map { it.name })
        repository.deleteTransaction(saved.id, "ann")
        assertEquals(emptyList<TransactionModel>(), repository.getAllTransaction("ann"))
    }
}
