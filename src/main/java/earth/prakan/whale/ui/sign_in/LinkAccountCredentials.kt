/*
 * Signs in with linkCredential, then updates the account with updateCredential; linkAccount runs
 * this in launch with separate failure, success and completion handlers.
 */
package earth.prakan.whale.ui.sign_in

import com.google.firebase.auth.GoogleAuthCredential

internal suspend inline fun SignInViewModel.linkAccountCredentials(linkCredential: GoogleAuthCredential, updateCredential: GoogleAuthCredential) {
    // If this sign-in throws, updateCredential is never called.
    repository.signInWithCredential(linkCredential)
    repository.updateCredential(updateCredential)
}

fun SignInViewModel.linkAccount(linkCredential: GoogleAuthCredential, updateCredential: GoogleAuthCredential) = launch(
    true,
    { linkAccountFailure(it) },
    { linkAccountSuccess() },
    { linkAccountDone() },
) { linkAccountCredentials(linkCredential, updateCredential) }
