/*
 * Declares the transaction store's operations. All of them suspend except list, which returns a
 * paging source keyed by a Firestore DocumentSnapshot, so pages are keyed by a document rather
 * than a number. Create and update take an optional image Uri alongside the model and return a
 * TransactionModel.
 */
package earth.prakan.whale.domain.transaction

import android.net.Uri
import androidx.paging.PagingSource
import earth.prakan.whale.domain.transaction.model.TransactionModel
import com.google.firebase.firestore.DocumentSnapshot

interface TransactionRepository {
    suspend fun getAllTransaction(userId: String): List<TransactionModel>

    suspend fun createTransaction(imageUri: Uri?, transaction: TransactionModel): TransactionModel

    suspend fun updateTransaction(imageUri: Uri?, transaction: TransactionModel): TransactionModel

    suspend fun deleteTransaction(transactionId: String, userId: String)

    suspend fun deleteTransactionImage(transactionId: String, userId: String)

    suspend fun deleteAllTransaction(userId: String)

    /** A paging source over the user's transactions. */
    fun list(userId: String): PagingSource<DocumentSnapshot, TransactionModel>
}
