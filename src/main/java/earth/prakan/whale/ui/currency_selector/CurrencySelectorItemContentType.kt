package earth.prakan.whale.ui.currency_selector

import earth.prakan.whale.domain.setting.type.Currency

/**
 * The list must be the same one whose size was given as the count.
 */
class CurrencySelectorItemContentType(@JvmField val items: List<Currency>) : (Int) -> Any? {
    /**
     * The list lookup still throws on a bad index, but the content type is always null, so all
     * items share one type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
