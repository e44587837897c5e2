package earth.prakan.whale.data.transaction

import androidx.paging.PagingSource
import androidx.paging.PagingState
import earth.prakan.whale.domain.transaction.model.TransactionModel
import java.util.Date
import kotlinx.coroutines.tasks.await
import whale.firebase.util.TransactionMapper.toTransactionModel

/**
 * Responsible for loading of transactions
 */
class TransactionPagingSource(
    private val repository: TransactionRepositoryImpl,
    private val userId: String,
) : PagingSource<Date, TransactionModel>() {
    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<Date, TransactionModel>): Date? = null
    override suspend fun load(params: LoadParams<Date>): LoadResult<Date, TransactionModel> = try {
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
        // The cursor is the date of the last item shown. With a loadSize of 20, 21 documents are
        // read, and the 20th date starts the next page. A null key ends paging.
        val nextKey = snapshot
            .takeIf { it.size() > params.loadSize }
            ?.documents
            ?.getOrNull(params.loadSize - 1)
            ?.getDate("timestamp")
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
