/*
 * Pairs every transaction in a paged stream with one shared currency, turning PagingData of
 * TransactionModel into PagingData of TransactionUiModel.
 */
package earth.prakan.whale.ui.transaction

import androidx.paging.PagingData
import androidx.paging.map
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel
import app.binding.TransactionUiModel

internal class TransactionUiMapper {
    fun map(pair: Pair<PagingData<TransactionModel>, Currency>): PagingData<TransactionUiModel> =
        pair.first.map { transactionModel ->
            TransactionUiModel(
                pair.second,
                transactionModel,
            )
        }
}
