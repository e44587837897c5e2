package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

/** What the currency selector shows: nothing while a choice is being saved, else the list. */
sealed interface CurrencySelectorViewModelUiState {
    /**
     * A single object, so effects keyed on it restart only when Loading is entered again.
     */
    object Loading : CurrencySelectorViewModelUiState

    /**
     * Data-class equality: a new emission with the same list and selection compares equal to the
     * old state.
     */
    data class Success(
        val currencyList: List<Currency>,
        val currencySelected: Currency,
    ) : CurrencySelectorViewModelUiState
}
