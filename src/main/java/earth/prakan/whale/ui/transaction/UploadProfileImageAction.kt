/*
 * Uploads the image at the given Uri inside withUser, using the view model's repository.
 */
package earth.prakan.whale.ui.transaction

import android.net.Uri
import earth.prakan.whale.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope

class UploadProfileImageAction(private val viewModel: TransactionViewModel, private val uri: Uri) {
  /**
   * The repository must be a UserRepository, or the cast throws.
   */
  suspend fun run(scope: CoroutineScope) =
      viewModel.withUser { (viewModel.getRepository() as UserRepository).uploadProfileImage(uri) }
}
