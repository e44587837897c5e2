package earth.prakan.whale.ui.transaction

/**
 * The one shared object Koin hands the list's view model; the list
 * keeps its scroll-to-top flag in the view model itself.
 */
class ScrollToTopState
