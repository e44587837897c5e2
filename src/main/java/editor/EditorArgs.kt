package editor

import android.os.Bundle
import androidx.navigation.NavArgs
import earth.prakan.whale.domain.transaction.model.TransactionModel

/** Navigation arguments of the editor: the transaction to edit or duplicate, null to add one. */
data class EditorArgs(val transaction: TransactionModel? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("transaction", transaction) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EditorArgs {
            // The bundle needs the app's class loader to create a TransactionModel once it has
            // been unparcelled from elsewhere.
            bundle.classLoader = TransactionModel::class.java.classLoader
            return EditorArgs(bundle.getParcelable("transaction"))
        }
    }
}
