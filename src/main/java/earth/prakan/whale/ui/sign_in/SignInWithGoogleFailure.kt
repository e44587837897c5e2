/*
 * Restores the real signed-in state, then shows the sign-in error.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.signInWithGoogleFailure(throwable: Throwable) {
    checkAuthenticationState()
    showError(throwable)
}
