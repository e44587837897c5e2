/*
 * Wraps a no-argument callback so that it can be invoked later through run.
 */
package earth.prakan.whale.ui.transaction

class DeleteTransactionAction(private val action: () -> Unit) {
  fun run() = action()
}
