package editor

import androidx.fragment.app.FragmentManager
import app.binding.ItemListener
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import ui.transaction.editor.EditorState

/** The screen the editor row reports to (the transaction editor). */
interface EditorListener : ItemListener {
    /** The form changed; the screen decides whether it can be saved. */
    fun onFormChanged(state: EditorState)

    /** Opens the option sheet of [type] (tag, payment method or photo options). */
    fun openOptions(type: OptionDialogType)

    /** Where the date and time pickers are shown. */
    val pickerManager: FragmentManager
}
