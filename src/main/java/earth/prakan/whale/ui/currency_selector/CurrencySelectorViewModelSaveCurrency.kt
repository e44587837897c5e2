/*
 * Suspends while the view model's settings store the chosen currency.
 */
package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

internal suspend fun CurrencySelectorViewModel.saveCurrency(currency: Currency) {
    settings.setCurrency(currency)
}
