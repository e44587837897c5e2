package earth.prakan.whale.data.transaction

import androidx.paging.PagingSource
import androidx.paging.PagingState
import earth.prakan.whale.domain.transaction.model.TransactionModel
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await
import whale.firebase.util.TransactionMapper.toTransactionModel

/**
 * Responsible for loading of transactions
 */
class TransactionPagingSource(
    private val repository: TransactionRepositoryImpl,
    private val userId: String,
) : PagingSource<DocumentSnapshot, TransactionModel>() {
    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<DocumentSnapshot, TransactionModel>): DocumentSnapshot? = null
    override suspend fun load(params: LoadParams<DocumentSnapshot>): LoadResult<DocumentSnapshot, TransactionModel> = try {
        // One extra document is fetched to know whether another page follows
        val snapshot = repository
            .firestore
            .collection("transaction")
            .orderBy("timestamp")
            .whereEqualTo("userId", userId)
            .let { query -> params.key?.let { query.startAfter(it) } ?: query }
            .limit(params.loadSize + 1L)
            .get()
            .await()
        // The cursor is the last document shown, so transactions of the same date after it still
        // follow. With a loadSize of 20, 21 documents are read, and the next page starts after the
        // 20th. A null key ends paging.
        val nextKey = snapshot
            .takeIf { it.size() > params.loadSize }
            ?.documents
            ?.getOrNull(params.loadSize - 1)
        // The extra probe document is dropped so each page holds at most loadSize items.
        val transactions = snapshot
            .documents
            .take(params.loadSize)
            .map {
                toTransactionModel(it)
            }
        LoadResult.Page(
            data = transactions,
            prevKey = null,
            nextKey = nextKey,
        )
    } catch (e: Throwable) {
        // Any failure, including a failed query or mapping, becomes an error page instead of being
        // thrown.
        LoadResult.Error(e)
    }
}
