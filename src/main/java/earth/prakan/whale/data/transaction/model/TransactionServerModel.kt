/*
 * Holds one transaction as nullable fields, each defaulting to null, so any field can be missing
 * when the record is built.
 */
package earth.prakan.whale.data.transaction.model

import androidx.annotation.Keep
import java.util.Date

/**
 * Keeps code shrinkers from removing or renaming this class and its properties.
 */
@Keep
data class TransactionServerModel(
    val amount: Double? = null,
    val image: String? = null,
    val name: String? = null,
    val note: String? = null,
    val paymentMethod: Int? = null,
    val tag: Int? = null,
    val timestamp: Date? = null,
    val type: Int? = null,
    val userId: String? = null,
)
