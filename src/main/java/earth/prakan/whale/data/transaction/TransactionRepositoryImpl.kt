/*
 * Stores a user's transactions as documents in the Firestore "transaction" collection and their
 * images in Firebase Storage under "<userId>/transaction/<id>". Creating adds the document first,
 * because its generated id is part of the image path, then passes to updateTransaction when an
 * image is given. Deletion checks ownership and removes the image before the document.
 * TransactionPagingSource, handed out by list, reads the public firestore field.
 */
package earth.prakan.whale.data.transaction

import android.net.Uri
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.core.extensions.deleteIfExists
import earth.prakan.whale.core.extensions.safeCall
import earth.prakan.whale.domain.transaction.model.TransactionModel
import earth.prakan.whale.domain.transaction.TransactionRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import whale.firebase.util.TransactionMapper.toTransactionModel

class TransactionRepositoryImpl(
    val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage,
) : TransactionRepository {
    /**
     * Reads every document of the user in one unordered query with no limit, so
     * deleteAllTransaction sees them all.
     */
    override suspend fun getAllTransaction(userId: String): List<TransactionModel> {
        val result = firestore
            .collection("transaction")
            .whereEqualTo("userId", userId)
            .get()
            .await()
        return result.documents.map { toTransactionModel(it) }
    }

    override suspend fun createTransaction(
        imageUri: Uri?,
        transaction: TransactionModel,
    ): TransactionModel {
        val documentReference = firestore.collection("transaction")
            .add(transaction.toServerModel())
            .await()
        // The server model carries no id, so the Firestore-generated document id is copied into
        // the returned model here.
        val createdTransaction = transaction.copy(id = documentReference.id)
        return if (imageUri == null) {
            createdTransaction
        } else {
            // With an image the document is written twice: once by add above, then again by set in
            // updateTransaction with the uploaded URL.
            updateTransaction(imageUri, createdTransaction)
        }
    }

    override suspend fun updateTransaction(
        imageUri: Uri?,
        transaction: TransactionModel,
    ): TransactionModel {
        // Must stay equal to the path built in deleteTransactionImage, or updates and deletions
        // address different files.
        val storagePath = "${transaction.userId}/transaction/${transaction.id}"
        // A new upload replaces the image. Without a new file, the caller's image value is kept.
        // A null URI keeps the current image value, so a blank one still clears the stored file.
        val imageUrl: String = if (imageUri == null) {
            transaction.image
        } else {
            // safeCall is given an empty string here; a blank result reaches the check below and
            // deletes the stored file.
            uploadTransactionImage(storagePath, imageUri)
        }
        // Without an image URL any previously stored image is removed
        if (imageUrl.isBlank()) deleteTransactionImage(transaction.id, transaction.userId)
        val updatedTransaction = transaction.copy(image = imageUrl)
        // set replaces the whole document, so every stored field comes from the model passed in.
        firestore.collection("transaction")
            .document(transaction.id)
            .set(updatedTransaction.toServerModel())
            .await()
        return updatedTransaction
    }

    override suspend fun deleteTransaction(
        transactionId: String,
        userId: String,
    ) {
        val snapshot = firestore
            .collection("transaction")
            .document(transactionId)
            .get()
            .await()
        // A missing document, or one owned by another user, is skipped silently without an error.
        if (!snapshot.exists() || snapshot.getString("userId") != userId) return
        deleteTransactionImage(transactionId, userId)
        firestore.collection("transaction")
            .document(transactionId)
            .delete()
            .await()
    }

    override suspend fun deleteTransactionImage(
        transactionId: String,
        userId: String,
    ) {
        val storagePath = "$userId/transaction/$transactionId"
        storage.reference.child(storagePath).run { deleteIfExists() }
    }

    override suspend fun deleteAllTransaction(userId: String) {
        coroutineScope {
            // Deletions run concurrently inside coroutineScope; if one fails, awaitAll throws and
            // the others are cancelled.
            getAllTransaction(userId)
                .map { transaction -> async { deleteTransaction(transaction.id, userId) } }
                .awaitAll()
        }
    }

    /**
     * A new source per call, since a PagingSource cannot be reused once invalidated.
     */
    override fun list(userId: String) = TransactionPagingSource(this, userId)

    private suspend fun uploadTransactionImage(
        storagePath: String,
        imageUri: Uri,
    ): String = safeCall("") {
        val reference = storage.reference.child(storagePath)
        reference.putFile(imageUri).await()
        reference.downloadUrl.await().toString()
    }
}
