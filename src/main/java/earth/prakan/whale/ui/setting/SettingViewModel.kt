package earth.prakan.whale.ui.setting

import android.net.Uri
import com.google.firebase.auth.GoogleAuthCredential
import earth.prakan.whale.core.base.view_model.BaseViewModel
import earth.prakan.whale.data.user.UserRepository
import earth.prakan.whale.domain.setting.SettingRepository
import earth.prakan.whale.domain.setting.type.Currency
import earth.prakan.whale.domain.transaction.TransactionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The settings tab: the chosen currency, the profile image and the account's deletion.
 */
class SettingViewModel(
    private val settingRepository: SettingRepository,
    @JvmField val transactionRepository: TransactionRepository,
) : BaseViewModel() {

    /**
     * Casts whatever the base class holds, so a repository of another type throws
     * ClassCastException on first use.
     */
    val userRepository: UserRepository
        get() = getRepository() as UserRepository

    /**
     * What the screen must act on: the account's providers (sign in again before deleting) or
     * Unit (the account is deleted).
     */
    @JvmField
    val events = MutableSharedFlow<Any>()

    /** The stored currency, USD while none is stored. */
    val currency: Flow<Currency> = settingRepository.getCurrency().map { it ?: Currency.USD.INSTANCE }

    /**
     * Emits null both while nobody is signed in and when the account has no photo.
     */
    val profileImage: Flow<Uri?>
        get() = userRepository.currentUser.map { it?.photoUrl }

    /** Runs [block] with the signed-in user's id; fails when nobody is signed in. */
    suspend fun <T> withUserId(block: suspend (String) -> T): T = withUser { block(it as String) }

    /** Looks up the account's providers; the screen then asks the user to sign in again. */
    fun reauthenticate() = launch(
        onSuccess = ReauthenticateReference(2, events, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            as suspend (List<String>) -> Unit,
    ) { reauthenticateLambda(this@SettingViewModel) }

    /**
     * On success Unit goes to events. It has no replay or buffer, so an emit while nobody collects
     * is dropped, and the screen must be collecting when the delete finishes.
     */
    fun deleteUser(credential: GoogleAuthCredential) = launch(
        onSuccess = DeleteUserReference(2, events, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            as suspend (Unit) -> Unit,
    ) { deleteUserLambda(this@SettingViewModel, credential) }

    /** Uploads the image; [onSuccess] runs once the account holds it (its user object stays the same, so no flow emits). */
    fun uploadProfileImage(imageUri: Uri, onSuccess: () -> Unit = {}) =
        launch(onSuccess = { onSuccess() }) { uploadProfileImageLambda(this@SettingViewModel, imageUri) }
}
