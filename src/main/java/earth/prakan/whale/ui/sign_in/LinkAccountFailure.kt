/*
 * Emits the real signed-in state, then shows the link error.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.linkAccountFailure(throwable: Throwable) {
    checkAuthenticationState()
    showError(throwable)
}
