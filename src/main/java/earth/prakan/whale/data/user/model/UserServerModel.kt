/*
 * User record with optional deletion timestamp and email, both null by default.
 */
package earth.prakan.whale.data.user.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class UserServerModel(
    val deleteTimestamp: Date? = null,
    val email: String? = null,
) {
    companion object
}
