/*
 * Pairs a paging snapshot with a currency, giving the data as first and the currency as second.
 */
package earth.prakan.whale.ui.transaction

import androidx.paging.PagingData
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.model.TransactionModel

object TransactionPairing {
  operator fun invoke(pagingData: PagingData<TransactionModel>, currency: Currency) =
      pagingData to currency
}
