/*
 * Runs a countdown on the dialog's confirm label, showing the seconds left at each interval, then
 * enables the label and gives it the positive button text.
 */
package earth.prakan.whale.ui.dialog

import earth.prakan.whale.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat

private suspend fun ConfirmDialog.countDownConfirmButton() {
    val totalSteps = countdownMillis / countdownIntervalMillis
    val format = NumberFormat.getInstance().apply {
        maximumFractionDigits = 1
        minimumFractionDigits = 1
    }

    for (step in 0 until totalSteps) {
        // The countdown stops one interval short of zero. For example, 3000 ms in 500 ms steps
        // shows 3.0, 2.5 and so on down to 0.5.
        val currentValue = countdownMillis - step * countdownIntervalMillis

        binding.labelConfirm.text = context.getString(
            R.string.countdown_button,
            format.format(currentValue.toDouble() / 1000)
        )

        delay(countdownIntervalMillis.toLong())
    }

    binding.labelConfirm.isEnabled = true
    binding.labelConfirm.setText(R.string.dialog_button_positive)
}

/**
 * Runs on Main because every step writes to views.
 */
internal fun ConfirmDialog.launchCountDown() = scope.launch(Dispatchers.Main) { countDownConfirmButton() }
