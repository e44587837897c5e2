/*
 * Combines the currency list, the selected currency and a loading flag into a UI state: Loading
 * while the flag is true, otherwise Success carrying the list and selection. It returns at once
 * without suspending.
 */
package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency
import kotlin.coroutines.Continuation

internal class CurrencySelectorUiStateMapper :
    Function4<List<Currency>, Currency, Boolean, Continuation<CurrencySelectorViewModelUiState>, Any?> {
    override fun invoke(
        currencyList: List<Currency>,
        currencySelected: Currency,
        isLoading: Boolean,
        continuation: Continuation<CurrencySelectorViewModelUiState>,
    ): Any? {
        return if (isLoading) {
            CurrencySelectorViewModelUiState.Loading
        } else {
            CurrencySelectorViewModelUiState.Success(currencyList, currencySelected)
        }
    }
}
