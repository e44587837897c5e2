package ui.transaction.editor

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.BaseViewHolder
import app.binding.FormState
import app.dispatch.DispatchingLambda
import app.timepicker.TimePickerLauncher
import app.timepicker.TimeZoneConstants
import com.google.android.material.datepicker.MaterialDatePicker
import earth.prakan.whale.R
import earth.prakan.whale.core.extensions.loadImage
import earth.prakan.whale.core.extensions.onClick
import androidx.core.widget.doAfterTextChanged
import earth.prakan.whale.databinding.TransactionEditorItemBinding
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.domain.transaction.type.TransactionType
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import editor.EditorListener
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The editor's form row. Typing writes into the shown [EditorState] in place; tag, payment method
 * and photo open the option sheet, the date row opens the date then the time picker. After every
 * change the screen is told, so it can enable saving.
 */
class TransactionEditorPresenter(
    @JvmField val binding: TransactionEditorItemBinding,
    @JvmField val listener: EditorListener,
) : BaseViewHolder(binding) {
    /**
     * The form on show. The row edits it in place, and setUiModel swaps in another form without
     * rebinding.
     */
    @JvmField
    var uiModel = EditorState()
    /**
     * Both formats use the device locale and default time zone, so the timestamp shows in local
     * time.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    init {
        binding.etAmount.filters = arrayOf(AmountInputFilter())
        // Typing is written into the form at once (not through a flow), so a pick that copies the
        // form right after still sees it.
        binding.etAmount.doAfterTextChanged { changed { uiModel.amount = it.toString().toDoubleOrNull() ?: 0.0 } }
        binding.etName.doAfterTextChanged { changed { uiModel.name = it.toString() } }
        binding.etNote.doAfterTextChanged { changed { uiModel.note = it.toString() } }
        // The type change is reported, then bind() repaints both labels and reports the form a
        // second time.
        binding.tvExpense.onClick(scope) { changed { uiModel.type = TransactionType.Expense.instance }; bind() }
        binding.tvIncome.onClick(scope) { changed { uiModel.type = TransactionType.Income.instance }; bind() }
        // The sheet gets the current value; a pick comes back through the listener, not through
        // this row.
        binding.clTag.onClick(scope) { listener.openOptions(OptionDialogType.SelectTag(uiModel.tag)) }
        binding.clPaymentMethod.onClick(scope) { listener.openOptions(OptionDialogType.SelectPaymentMethod(uiModel.paymentMethod)) }
        binding.cardImage.onClick(scope) { listener.openOptions(OptionDialogType.SelectImage()) }
        binding.clDate.onClick(scope) { pickDate() }
    }

    /**
     * The change runs before the report, so the listener always gets the updated form.
     */
    private fun changed(change: () -> Unit) {
        change()
        listener.onFormChanged(uiModel)
    }

    /**
     * Pushes the form into the views and ends by reporting it, so saving stays in step after a
     * rebind or a new form.
     */
    override fun bind() {
        val state = uiModel
        // The name falls back to the tag's label when left empty.
        state.defaultName = view.context.getString((state.tag ?: Tag.Other.instance).labelResId)
        binding.tvExpense.showSelected(state.type is TransactionType.Expense)
        binding.tvIncome.showSelected(state.type is TransactionType.Income)
        // Texts are set only when they differ, so a rebind while typing keeps the cursor.
        if ((binding.etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0) != state.amount) {
            // The amount 1000.0 shows as "1000", not "1E+3", and 12.50 shows as "12.5". Zero
            // leaves the field empty.
            binding.etAmount.setText(if (state.amount == 0.0) "" else BigDecimal.valueOf(state.amount).stripTrailingZeros().toPlainString())
        }
        if (binding.etName.text?.toString() != state.name) binding.etName.setText(state.name)
        binding.etName.hint = state.defaultName
        if (binding.etNote.text?.toString() != state.note) binding.etNote.setText(state.note)
        // With no tag the icon keeps its previous image, while the label below is cleared.
        state.tag?.let { binding.ivTag.setImageResource(it.iconResId) }
        binding.tvTag.text = state.tag?.let { view.context.getString(it.labelResId) }.orEmpty()
        state.paymentMethod?.let { binding.ivPaymentMethod.setImageResource(it.iconRes) }
        binding.tvPaymentMethod.text = state.paymentMethod?.let { view.context.getString(it.labelRes) }.orEmpty()
        binding.tvDate.text = dateFormat.format(state.timestamp)
        binding.tvTime.text = timeFormat.format(state.timestamp)
        // A newly picked local uri wins over the stored image. A blank stored string counts as no
        // photo.
        val photo: Any? = state.imageUri ?: state.image?.takeIf { it.isNotBlank() }
        binding.ivImage.visibility = if (photo == null) View.GONE else View.VISIBLE
        binding.tvAddImage.visibility = if (photo == null) View.VISIBLE else View.GONE
        if (photo != null) binding.ivImage.loadImage(photo)
        listener.onFormChanged(state)
    }

    /**
     * The chosen label gets the primary colour behind white text. The other label gets no
     * background and blueGrey text.
     */
    private fun TextView.showSelected(selected: Boolean) {
        isSelected = selected
        setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.colorPrimary) else Color.TRANSPARENT)
        setTextColor(if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.blueGrey))
    }

    // The date picker works in UTC days; the picked day then goes to the time picker.
    private fun pickDate() {
        val manager = listener.pickerManager
        // The current timestamp, in the local time zone.
        val shown = Calendar.getInstance().apply { timeInMillis = uiModel.timestamp }
        // The same calendar day at UTC midnight is what the date picker expects. For example, 3
        // March 01:00 at UTC+7 is 2 March 18:00 UTC, so copying the fields keeps 3 March selected.
        val selection = Calendar.getInstance(TimeZoneConstants.utc).apply {
            // clear() zeroes the time fields. Without it the selection would carry the current
            // hour and miss midnight.
            clear()
            set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        val picker = MaterialDatePicker.Builder.datePicker().setSelection(selection).build()
        // The picked UTC day becomes local midnight (DispatchingLambda case 1), then the time
        // picker opens for it.
        val onDay = DispatchingLambda(TimePickerLauncher(shown, manager) { setTimestamp(it) }, 1)
        // picked is the chosen day at UTC midnight.
        picker.addOnPositiveButtonClickListener { picked -> onDay.invoke(picked) }
        picker.show(manager, null)
    }

    /**
     * Called with the final date and time. It reports the change, then rebinds so the date and
     * time rows update.
     */
    fun setTimestamp(timeInMillis: Long) {
        changed { uiModel.timestamp = timeInMillis }
        bind()
    }

    override fun getUiModel(): FormState = uiModel

    /**
     * Any FormState that is not an EditorState throws ClassCastException. The caller must bind()
     * afterwards.
     */
    override fun setUiModel(formState: FormState) {
        uiModel = formState as EditorState
    }
}
