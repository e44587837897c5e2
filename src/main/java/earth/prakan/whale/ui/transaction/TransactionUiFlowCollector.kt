package earth.prakan.whale.ui.transaction

import androidx.paging.PagingData
import androidx.paging.map
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each paging snapshot to UI items using the currency paired with it, so a currency change
 * re-emits the whole list; scrollToTopState is not used.
 */
class TransactionUiFlowCollector(
    private val downstream: FlowCollector<PagingData<Any>>,
    scrollToTopState: ScrollToTopState
) : FlowCollector<Pair<PagingData<TransactionModel>, Currency>> {
  override suspend fun emit(value: Pair<PagingData<TransactionModel>, Currency>) =
      downstream.emit(value.first.map(TransactionUiModelMapper(value)))
}
