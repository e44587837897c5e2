package earth.prakan.whale.ui.transaction

import kotlinx.coroutines.CoroutineScope

class UpdateScrollToTopStateAction(
    private val viewModel: TransactionViewModel,
    private val index: Int
) {
  // Scroll-to-top becomes available from the fifth item on
  suspend fun run(scope: CoroutineScope) = viewModel.scrollToTopState.emit(index >= 5)
}
