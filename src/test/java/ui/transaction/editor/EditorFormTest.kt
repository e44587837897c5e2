package ui.transaction.editor

import android.app.Application
import android.os.Looper
import android.text.SpannedString
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.timepicker.TimeSelectionHandler
import earth.prakan.whale.R
import earth.prakan.whale.databinding.TransactionEditorItemBinding
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import editor.EditorListener
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorFormTest {
    @Test
    fun emptyFormSavesOtherTagAndMethodAndTheDefaultName() {
        val state = EditorState().apply { name = " "; defaultName = "Other" }
        val model = state.toTransactionModel()
        assertEquals("Other", model.name)
        assertEquals(Tag.Other.instance, model.tag)
        assertEquals(PaymentMethod.Other.INSTANCE, model.paymentMethod)
        assertEquals(state, state.copy())
    }

    @Test
    fun amountFilterRefusesInputOnceTheTextIsMalformed() {
        val filter = AmountInputFilter()
        assertEquals("5", filter.filter("5", 0, 1, SpannedString("12.3"), 4, 4))
        assertEquals("", filter.filter("5", 0, 1, SpannedString("1.23"), 4, 4))
        assertEquals("", filter.filter("1", 0, 1, SpannedString("1..2"), 4, 4))
    }

    @Test
    fun pickedTimeLandsOnThePickedDay() {
        var picked = 0L
        val day = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5) }.timeInMillis
        TimeSelectionHandler(Calendar.getInstance(), day) { picked = it }.invoke(kotlin.Pair(14, 5))
        val result = Calendar.getInstance().apply { timeInMillis = picked }
        assertEquals(listOf(2024, Calendar.MARCH, 5, 14, 5), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(result::get))
    }

    @Test
    fun typingAnAmountReachesTheFormAndTheScreen() {
        val changes = mutableListOf<Double>()
        val options = mutableListOf<OptionDialogType>()
        val listener = object : EditorListener {
            override fun onFormChanged(state: EditorState) { changes += state.amount }
            override fun openOptions(type: OptionDialogType) { options += type }
            override val pickerManager: FragmentManager get() = throw UnsupportedOperationException()
        }
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Whale)
        val binding = TransactionEditorItemBinding.inflate(android.view.LayoutInflater.from(context), FrameLayout(context))
        val presenter = TransactionEditorPresenter(binding, listener)
        presenter.setUiModel(EditorState())
        presenter.bind()
        shadowOf(Looper.getMainLooper()).idle()

        binding.etAmount.setText("42.5")
        binding.clTag.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(42.5, presenter.uiModel.amount, 0.0)
        assertEquals(42.5, changes.last(), 0.0)
        assertTrue(options.single() is OptionDialogType.SelectTag)
    }
}
