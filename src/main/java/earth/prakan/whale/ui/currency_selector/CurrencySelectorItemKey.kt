package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

class CurrencySelectorItemKey(
    @JvmField val key: (Int, Currency) -> Any,
    @JvmField val items: List<Currency>,
) : (Int) -> Any {
    /**
     * Maps a list index to the key of that currency; throws if the index is outside items.
     */
    override fun invoke(index: Int): Any {
        val currency = items[index]
        return key.invoke(index, currency)
    }
}
