package earth.prakan.whale.data.user

import com.google.firebase.auth.GoogleAuthCredential

/**
 * The signed-in user as the view models see it.
 */
interface Repository {
    suspend fun signInWithCredential(credential: GoogleAuthCredential)

    suspend fun updateCredential(credential: GoogleAuthCredential)

    /** Signs in as a guest: a new anonymous account. */
    suspend fun signInAsGuest()

    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    fun isSignedIn(): Boolean

    suspend fun signOut()

    suspend fun getUser(isRequired: Boolean): String
}
