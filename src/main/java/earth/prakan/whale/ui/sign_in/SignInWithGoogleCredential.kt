/*
 * Signs in with a Google credential; signInWithGoogle runs it through launch, handing failure,
 * success and completion to the matching SignInWithGoogle handlers.
 */
package earth.prakan.whale.ui.sign_in

import com.google.firebase.auth.GoogleAuthCredential

internal suspend inline fun SignInViewModel.signInWithGoogleCredential(credential: GoogleAuthCredential) {
    repository.signInWithCredential(credential)
}

fun SignInViewModel.signInWithGoogle(credential: GoogleAuthCredential) = launch(
    true,
    { signInWithGoogleFailure(it) },
    { signInWithGoogleSuccess() },
    { signInWithGoogleDone() },
) { signInWithGoogleCredential(credential) }
