package earth.prakan.whale.ui.sign_in

/**
 * Signs in as a guest; the state is rechecked afterwards as for a Google sign-in.
 */
fun SignInViewModel.signInAsGuest() = launch(
    true,
    { signInWithGoogleFailure(it) },
    { signInWithGoogleSuccess() },
    { signInWithGoogleDone() },
) { repository.signInAsGuest() }
