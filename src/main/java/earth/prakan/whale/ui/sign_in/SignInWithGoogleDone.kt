/*
 * Emits the repository's actual signed-in value to authState after sign-in.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.signInWithGoogleDone() {
    checkAuthenticationState()
}
