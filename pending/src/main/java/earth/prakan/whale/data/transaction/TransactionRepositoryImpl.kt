package earth.prakan.whale.data.transaction

import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import mapper.toTransactionModel

class TransactionRepositoryImpl(
    val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage,
) {
    suspend fun createTransaction(imageUri: Uri?, transaction: TransactionModel) {
        // A new upload replaces the image. Without a new file, the caller's image value is kept.
        val image = imageUri?.let { uploadTransactionImage("transaction/${transaction.id}", it) }
            ?: transaction.image
        firestore
            .collection("transaction")
            .document(transaction.id)
            .set(transaction.copy(image = image))
            .await()
    }

    suspend fun deleteTransaction(transactionId: String, userId: String) {
        val snapshot = firestore
            .collection("transaction")
            .document(transactionId)
            .get()
            .await()
        // A missing document, or one owned by another user, is skipped without error, so the
        // delete succeeds only for the owner.
        if (!snapshot.exists() || snapshot.getString("userId") != userId) return
        firestore
            .collection("transaction")
            .document(transactionId)
            .delete()
            .await()
    }


    suspend fun deleteAllTransaction(userId: String) = coroutineScope {
        getAllTransaction(userId)
            .map {
                // Deletes run concurrently. If any one fails, the scope cancels the rest and
                // rethrows.
                async { deleteTransaction(it.id, it.userId) }
            }
            .awaitAll()
    }


    suspend fun getAllTransaction(userId: String): List<TransactionModel> {
        val result = firestore
            .collection("transaction")
            .whereEqualTo("userId", userId)
            .get()
            .await()
        return result.documents.map { it.toTransactionModel() }
    }

    suspend fun updateTransaction(imageUri: Uri?, transaction: TransactionModel) {
        val document = firestore
            .collection("transaction")
            .document(transaction.id)
        // The stored document is read first so its image is kept when no new file is given.
        val previous = document.get().await().toTransactionModel()
        val image = imageUri?.let { uploadTransactionImage("transaction/${transaction.id}", it) }
            ?: previous.image
        document
            .set(transaction.copy(image = image))
            .await()
    }

    /**
     * Each transaction uses one path, so a new upload overwrites the earlier file for that id.
     */
    suspend fun uploadTransactionImage(path: String, imageUri: Uri): String =
        storage
            .reference
            .child(path)
            .putFile(imageUri)
            .await()
            .storage
            .let {
                it.downloadUrl.await().toString()
            }

}
