/*
 * isCancellation true makes authState emit null, shown as a spinner.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.signInWithGoogleSuccess() {
    checkAuthenticationState(true)
}
