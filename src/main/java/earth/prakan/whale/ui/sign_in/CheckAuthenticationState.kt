package earth.prakan.whale.ui.sign_in

internal suspend inline fun SignInViewModel.loadAuthenticationState(forceClearSettings: Boolean, isCancellation: Boolean) : Boolean? {

    // Clearing settings and signing out happen before the check, so the check reads the cleared
    // state.
    if (forceClearSettings) {
        settingRepositoryImpl.clearSettingData()
        repository.signOut()
    }

    val isSignedIn = repository.isSignedIn()

    // A cancellation yields null, which the screen shows as loading.
    return when (isCancellation) {
        true -> null
        else -> isSignedIn
    }

}

/**
 * Checks the authentication state and emits it to authState; null while it is still loading.
 */
fun SignInViewModel.checkAuthenticationState(isCancellation: Boolean = false, forceClearSettings: Boolean = false) =
    launch(false, onSuccess = authState.authenticationStateCollector()) {
        loadAuthenticationState(forceClearSettings, isCancellation)
    }
