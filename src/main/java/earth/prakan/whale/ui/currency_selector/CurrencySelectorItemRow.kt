/*
 * Draws one row of the currency selector list: the flag in a rounded frame, the currency name, its
 * code and a chevron, followed by a divider except after the last entry. The currency at the given
 * index is compared by order with the selected currency in the Success state, and a match switches
 * the frame and text colors to the primary color. Tapping the row runs the click action built by
 * ViewModelFactory from the listener and that currency.
 */
package earth.prakan.whale.ui.currency_selector

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.lazy.ViewModelFactory
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import earth.prakan.whale.R
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.ui.compose.TextSize
import earth.prakan.whale.ui.compose.scaledDp
import earth.prakan.whale.ui.compose.textStyle

/**
 * Built from the list being shown, the listener passed to the click action, and the Success state
 * that holds the current selection.
 */
class CurrencySelectorItemRow(
    @JvmField val items: List<Currency>,
    @JvmField val listener: CurrencySelectedListener,
    @JvmField val state: CurrencySelectorViewModelUiState.Success,
) {
    /**
     * Called with a lazy list index; items[index] throws when the index is outside the list.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val currency = items[index]
        // The selected currency is highlighted in the flag frame and both texts
        val selected = currency.order == state.currencySelected.order
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ViewModelFactory(4, listener, currency) as () -> Unit)
                .padding(vertical = scaledDp(14), horizontal = scaledDp(16))
        ) {
            // The frame works by layering: clip to radius 4, paint the frame color, inset by 1,
            // then clip again to radius 3, so a 1 scaled-dp border remains with matching rounded
            // corners. At width 26 and ratio 1.4 the flag is about 18.6 scaled dp tall, cropped to
            // fill.
            Image(
                painter = painterResource(currency.flagRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(scaledDp(26))
                    .aspectRatio(1.4f)
                    .clip(RoundedCornerShape(scaledDp(4)))
                    .background(
                        if (selected) colorResource(R.color.colorPrimary) else colorResource(R.color.grey_line)
                    )
                    .padding(scaledDp(1))
                    .clip(RoundedCornerShape(scaledDp(3))),
                contentScale = ContentScale.Crop,
            )
            // Weight 1 makes the name take all the width left over, which pushes the code and
            // chevron to the end of the row.
            Text(
                text = currency.displayName,
                modifier = Modifier
                    .padding(start = scaledDp(12), end = scaledDp(16))
                    .weight(1f),
                style = textStyle(TextSize.L),
                color = if (selected) colorResource(R.color.colorPrimary) else colorResource(R.color.text_primary),
            )
            Text(
                text = currency.code,
                color = if (selected) colorResource(R.color.colorPrimary) else colorResource(R.color.text_primary),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = textStyle(TextSize.L),
            )
            // Keeps 12 scaled dp between the code and the chevron.
            Spacer(modifier = Modifier.size(scaledDp(12)))
            Image(
                painter = painterResource(R.drawable.ic_navigate_next),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(scaledDp(12)),
                colorFilter = ColorFilter.tint(colorResource(R.color.grey_line)),
            )
        }
        // One-pixel divider between rows, left out after the last currency
        if (index != state.currencyList.lastIndex) {
            // Height is one pixel converted to dp through the current density, so the line stays
            // one physical pixel thick on any screen; the 16 scaled-dp start inset matches the
            // row's horizontal padding.
            Spacer(
                modifier = Modifier
                    .alpha(0.5f)
                    .padding(start = scaledDp(16), end = 0.dp)
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { 1.toDp() })
                    .background(colorResource(R.color.grey_line))
            )
        }
    }
}
