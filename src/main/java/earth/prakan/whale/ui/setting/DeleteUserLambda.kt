/*
 * Removes the user's stored data and then the account, after reauthenticating with the Google
 * credential, using the user id that withUserId supplies.
 */
package earth.prakan.whale.ui.setting

import com.google.firebase.auth.GoogleAuthCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Being inline on the caller's CoroutineScope, the async children belong to that scope rather than
 * a new one.
 */
internal suspend inline fun CoroutineScope.deleteUserLambda(
    viewModel: SettingViewModel,
    credential: GoogleAuthCredential
) = viewModel.withUserId { userId ->
    viewModel.userRepository.reauthenticate(credential)

    // transactions and profile data are deleted in parallel before the account itself
    listOf(
        async { viewModel.transactionRepository.deleteAllTransaction(userId) },
        async { viewModel.userRepository.deleteProfileData() }
    ).awaitAll()

    // awaitAll rethrows the first failure, so the account remains if either deletion fails.
    viewModel.userRepository.deleteAccount()

}
