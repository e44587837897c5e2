/*
 * Renders the currency selector. The fragment's content lambda calls CurrencySelectorScreen, which
 * collects the view model's state and either closes the screen or shows a full-size white
 * LazyColumn of currencies. Rows are keyed by each currency's order, share one content type, and
 * are drawn by CurrencySelectorItemRow with a CurrencySelectedListener built on the fragment.
 */
package earth.prakan.whale.ui.currency_selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import earth.prakan.whale.domain.setting.type.Currency

/**
 * The selector's content, the currency list, as the composable lambda the fragment wraps.
 */
class CurrencySelectorContent(
    @JvmField val fragment: CurrencySelectorFragment,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { CurrencySelectorScreen(fragment) }

    /**
     * Compose calls a no-argument composable lambda with the Composer and a changed mask. The
     * unchecked cast relies on that to forward both unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Rows are keyed by the currency's order. */
private val currencyKey: (Int, Currency) -> Any = { _, currency -> currency.order }

@Composable
fun CurrencySelectorScreen(fragment: CurrencySelectorFragment) {
    // The cast throws if the fragment's viewModel is any other type.
    val viewModel = fragment.viewModel as CurrencySelectorViewModel
    // collectAsState recomposes this screen on each new state.
    val state by viewModel.uiState.collectAsState()
    // LaunchedEffect is keyed on the Loading object, so onDismiss runs once each time Loading is
    // entered, not on every recomposition.
    when (val uiState = state) {
        // The choice is saved: back to the previous screen.
        is CurrencySelectorViewModelUiState.Loading -> LaunchedEffect(uiState) { fragment.onDismiss() }
        is CurrencySelectorViewModelUiState.Success -> {
            val items = uiState.currencyList
            val listener = CurrencySelectedListener(fragment)
            LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
                // Keys must be unique per row. With orders 1 to 5, each currency gets a distinct
                // key, but a list holding two currencies with the same order would make LazyColumn
                // throw on the duplicate key.
                items(
                    count = items.size,
                    key = CurrencySelectorItemKey(currencyKey, items),
                    contentType = CurrencySelectorItemContentType(items),
                ) { index ->
                    CurrencySelectorItemRow(items, listener, uiState)(this, index)
                }
            }
        }
    }
}
