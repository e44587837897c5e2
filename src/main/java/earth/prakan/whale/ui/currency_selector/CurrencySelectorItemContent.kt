package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

class CurrencySelectorItemContent(
    @JvmField val itemContent_0: (Int, Currency) -> Any,
    @JvmField val items_0: List<Currency>,
) : (Int) -> Any {
    /**
     * Maps a list index to the caller's item content for that currency; throws if the index is
     * outside items_0.
     */
    override fun invoke(index: Int): Any {
        val currency = items_0[index]
        return itemContent_0.invoke(index, currency)
    }
}
