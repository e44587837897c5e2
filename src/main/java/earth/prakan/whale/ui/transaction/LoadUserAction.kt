/*
 * Loads the user from the view model's repository, which must be a UserRepository.
 */
package earth.prakan.whale.ui.transaction

import earth.prakan.whale.data.user.UserRepository

class LoadUserAction(private val viewModel: TransactionViewModel) {
  suspend fun run() = (viewModel.getRepository() as UserRepository).getUser(false)
}
