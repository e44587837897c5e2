package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

class CurrencySelectorItemKey(@JvmField val items_0: List<Currency>) : (Int) -> Any? {
    /**
     * The list lookup still throws on a bad index, but the key is always null, so items fall back
     * to position-based keys.
     */
    override fun invoke(index: Int): Any? {
        items_0[index]
        return null
    }
}
