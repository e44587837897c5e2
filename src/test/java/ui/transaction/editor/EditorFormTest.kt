/*
 * Robolectric checks of the transaction editor: the form state turning into a transaction model,
 * the amount field's input filter, and the handler that puts a picked hour and minute on a chosen
 * day.
 */
package ui.transaction.editor

import android.app.Application
import android.text.SpannedString
import app.timepicker.TimeSelectionHandler
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorFormTest {
    @Test
    fun emptyFormSavesOtherTagAndMethodAndTheDefaultName() {
        // A name of one space counts as blank, so the model should take defaultName instead.
        val state = EditorState().apply { name = " "; defaultName = "Other" }
        val model = state.toTransactionModel()
        assertEquals("Other", model.name)
        assertEquals(Tag.Other.instance, model.tag)
        assertEquals(PaymentMethod.Other.INSTANCE, model.paymentMethod)
        assertEquals(state, state.copy())
    }

    @Test
    fun amountFilterTakesOnlyEditsThatLeaveAValidAmount() {
        val filter = AmountInputFilter()
        // Per InputFilter, this swaps the 3 of 12.3 for 4, giving 12.4, which is accepted by
        // returning the source; an empty string refuses the edit.
        assertEquals("4", filter.filter("4", 0, 1, SpannedString("12.3"), 3, 4))
        // Appending 5 would give 12.35, which the test expects to be refused.
        assertEquals("", filter.filter("5", 0, 1, SpannedString("12.3"), 4, 4))
        assertEquals("", filter.filter("a", 0, 1, SpannedString("12"), 2, 2))
    }

    @Test
    fun pickedTimeLandsOnThePickedDay() {
        var picked = 0L
        val day = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5) }.timeInMillis
        // The handler gets the day at midnight; called with 14 and 5, its callback should receive
        // that day at 14:05.
        TimeSelectionHandler(Calendar.getInstance(), day) { picked = it }.invoke(kotlin.Pair(14, 5))
        val result = Calendar.getInstance().apply { timeInMillis = picked }
        assertEquals(listOf(2024, Calendar.MARCH, 5, 14, 5), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(result::get))
    }
}
