/*
 * Passing true emits null, which the screen shows as loading.
 */
package earth.prakan.whale.ui.sign_in

internal inline fun SignInViewModel.linkAccountSuccess() {
    checkAuthenticationState(true)
}
