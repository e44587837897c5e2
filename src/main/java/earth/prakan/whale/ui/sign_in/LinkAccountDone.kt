/*
 * Re-checks authentication so authState gets the real signed-in value.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.linkAccountDone() {
    checkAuthenticationState()
}
