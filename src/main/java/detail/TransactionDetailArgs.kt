/*
 * Writes the shown TransactionModel into a navigation Bundle under the key "item", and reads it
 * back from the same key.
 */
package detail

import android.os.Bundle
import androidx.navigation.NavArgs
import earth.prakan.whale.domain.transaction.model.TransactionModel

/** Navigation arguments of the detail screen: the transaction shown ("item"). */
data class TransactionDetailArgs(val item: TransactionModel) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("item", item) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TransactionDetailArgs {
            // The class loader is set before reading so the parcelable can be rebuilt. A missing
            // or null item throws rather than giving args without one.
            bundle.classLoader = TransactionModel::class.java.classLoader
            val item = bundle.getParcelable<TransactionModel>("item")
                ?: throw IllegalArgumentException("Argument \"item\" is missing and does not have an android:defaultValue")
            return TransactionDetailArgs(item)
        }
    }
}
