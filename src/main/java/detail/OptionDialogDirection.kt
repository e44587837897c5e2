package detail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import earth.prakan.whale.R
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType

/** From the detail screen to the option sheet of the given type. */
class OptionDialogDirection(private val type: OptionDialogType) : NavDirections {
    override val actionId: Int get() = R.id.openImageOptions
    /**
     * bundleOf throws unless the type can be put in a bundle, such as a Parcelable or
     * Serializable.
     */
    override val arguments: Bundle get() = bundleOf("type" to type)
}
