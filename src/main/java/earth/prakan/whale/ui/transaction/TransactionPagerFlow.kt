/*
 * Builds a Paging pager over one user's transaction list and forwards every PagingData snapshot it
 * produces into the given collector.
 */
package earth.prakan.whale.ui.transaction

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import earth.prakan.whale.domain.transaction.TransactionRepository

class TransactionPagerFlow(private val repository: TransactionRepository) {
  suspend operator fun invoke(
      collector: FlowCollector<PagingData<TransactionModel>>,
      userId: String
  ) {
    // Pages hold 5 items after a first load of 10, with placeholders on. MAX_VALUE keeps loaded
    // pages from being dropped, and the factory builds a new source each time paging invalidates.
    collector.emitAll(
        Pager(
                PagingConfig(
                    pageSize = 5,
                    enablePlaceholders = true,
                    initialLoadSize = 10,
                    maxSize = Int.MAX_VALUE,
                    jumpThreshold = Int.MIN_VALUE,
                ),
                pagingSourceFactory = { repository.list(userId) })
            .flow)
  }
}
