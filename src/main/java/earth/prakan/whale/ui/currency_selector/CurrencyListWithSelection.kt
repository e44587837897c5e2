package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency
import kotlin.coroutines.Continuation

/**
 * Pairs the latest list with the selected currency, USD while none is stored; it returns at once
 * and never suspends.
 */
internal object CurrencyListWithSelection :
    Function3<List<Currency>, Currency?, Continuation<Pair<List<Currency>, Currency>>, Any?> {
    /**
     * Takes the place of a suspend function of list and selection. The result is returned
     * directly, so the continuation is never used.
     */
    override fun invoke(
        list: List<Currency>,
        currency: Currency?,
        continuation: Continuation<Pair<List<Currency>, Currency>>,
    ): Any? {
        // A stored selection is kept as is; the list passes through unchanged.
        return Pair(list, currency ?: Currency.USD.INSTANCE)
    }
}
