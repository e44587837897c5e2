package earth.prakan.whale.core.view.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A dialog that blocks the screen with a spinner while work runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        // Back and outside touches cannot close it; the caller must dismiss it.
        setCancelable(false)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
