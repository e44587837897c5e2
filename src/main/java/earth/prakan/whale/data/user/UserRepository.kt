/*
 * Firebase Auth, Firestore and Storage sit behind the Repository calls, and each Task is awaited
 * so its failure surfaces as an exception from the suspend function. currentUser is the shared
 * state: sign-in, linking and profile uploads write auth.currentUser back into it, and signOut
 * sets it to null. Calls that need an account go through requireUser, which throws
 * UserNotFoundException.INSTANCE when no one is signed in.
 */
package earth.prakan.whale.data.user

import android.net.Uri
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import earth.prakan.whale.core.error.EmptyAccountProviderException
import earth.prakan.whale.core.error.UserNotFoundException
import earth.prakan.whale.core.extensions.deleteIfExists
import earth.prakan.whale.data.user.model.UserServerModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await

/**
 * The account in Firebase Auth, its profile document in "user" and its profile image in storage.
 */
class UserRepository(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage,
    private val client: SignInClient,
) : Repository {
    /** The signed-in user, emitted again after each change to the account. */
    @JvmField
    val currentUser = MutableStateFlow(auth.currentUser)

    private fun requireUser(): FirebaseUser = auth.currentUser ?: throw UserNotFoundException.INSTANCE

    /**
     * The uid followed by "/profile", so uid abc gives abc/profile; the upload and both deletes
     * use this path.
     */
    private fun profileImagePath() = "${requireUser().uid}/profile"

    override suspend fun signInWithCredential(credential: GoogleAuthCredential) {
        val user = auth.signInWithCredential(credential).await().user ?: throw UserNotFoundException.INSTANCE
        // The user's document in "user" is written with only the email, and set replaces any
        // fields already stored there.
        firestore.collection("user").document(user.uid).set(UserServerModel(email = user.email)).await()
        currentUser.value = auth.currentUser
    }

    override suspend fun updateCredential(credential: GoogleAuthCredential) {
        requireUser().linkWithCredential(credential).await()
        currentUser.value = auth.currentUser
    }

    override suspend fun signInAsGuest() {
        auth.signInAnonymously().await()
        currentUser.value = auth.currentUser
    }

    override fun isSignedIn(): Boolean = auth.currentUser != null

    override suspend fun signOut() {
        auth.signOut()
        client.signOut().await()
        currentUser.value = null
    }

    override suspend fun getUser(isRequired: Boolean): String {
        val user = auth.currentUser
        // With isRequired false, a missing user gives an empty string instead of throwing.
        if (user == null && isRequired) throw UserNotFoundException.INSTANCE
        return user?.uid.orEmpty()
    }

    suspend fun reauthenticate(credential: GoogleAuthCredential) {
        requireUser().reauthenticate(credential).await()
    }

    /**
     * Takes each linked provider's id; an empty list throws EmptyAccountProviderException.INSTANCE
     * instead of being returned.
     */
    fun getProviders(): List<String> =
        requireUser().providerData.map { it.providerId }.ifEmpty { throw EmptyAccountProviderException.INSTANCE }

    suspend fun deleteProfileData() {
        storage.reference.child(profileImagePath()).deleteIfExists()
        firestore.collection("user").document(requireUser().uid).delete().await()
    }

    suspend fun deleteAccount() {
        // The account is deleted first, while requireUser can still find it. signOut then also
        // signs out the SignInClient and clears currentUser.
        requireUser().delete().await()
        signOut()
    }

    suspend fun uploadProfileImage(imageUri: Uri) {
        val reference = storage.reference.child(profileImagePath())
        // The file must finish uploading before its download URL can be read; that URL becomes the
        // account's photo, and currentUser is written again so collectors see the new photo.
        reference.putFile(imageUri).await()
        val url = reference.downloadUrl.await()
        requireUser().updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(url).build()).await()
        currentUser.value = auth.currentUser
    }

    fun profileImage(): Uri? = auth.currentUser?.photoUrl

    /** Removes the profile image from storage and from the account. */
    suspend fun deleteProfileImage() {
        storage.reference.child(profileImagePath()).deleteIfExists()
        requireUser().updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(null).build()).await()
    }
}
