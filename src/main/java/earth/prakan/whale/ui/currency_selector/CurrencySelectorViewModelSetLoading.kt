/*
 * Suspending helper that emits true into the view model's loadingState.
 */
package earth.prakan.whale.ui.currency_selector

internal suspend fun CurrencySelectorViewModel.setLoading() {
    loadingState.emit(true)
}
