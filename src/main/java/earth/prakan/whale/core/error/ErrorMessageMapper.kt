package earth.prakan.whale.core.error

import com.google.firebase.auth.FirebaseAuthUserCollisionException
import earth.prakan.whale.R

/**
 * Turns an error into what the confirm dialog shows: a string resource id or the error's own text.
 */
class ErrorMessageMapper {
    /**
     * Gives an Int resource id or a String, so callers must check for Int. Null gives
     * error_unknown.
     */
    fun toMessage(throwable: Throwable?): Any = when (throwable) {
        is UserNotFoundException -> R.string.error_user_not_found
        is FirebaseAuthUserCollisionException -> R.string.error_account_exists
        else -> throwable?.message ?: R.string.error_unknown
    }
}
