package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

/**
 * Saves the chosen currency without the screen's loading dialog; once saved, the loading flag
 * turns the state to Loading, which closes the selector.
 */
fun CurrencySelectorViewModel.updateCurrency(currency: Currency) =
    launch(false, onSuccess = { setLoading() }) { saveCurrency(currency) }
