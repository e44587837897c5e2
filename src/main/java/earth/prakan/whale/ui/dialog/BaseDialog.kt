/*
 * Builds a dialog around a prepared view binding. onCreate sets the binding's root as the content,
 * applies cancelability and width, and then calls the subclass's bind. scope lasts as long as the
 * dialog and is cancelled on dismiss, so coroutines launched in bind stop when it closes.
 */
package earth.prakan.whale.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A dialog showing a view binding at a share of the screen width; bind runs once it is created.
 */
abstract class BaseDialog(
    private val viewBinding: ViewBinding,
    private val isCancelableDialog: Boolean,
    private val onDismissed: (() -> Unit)?,
    private val widthRatio: Double,
) : Dialog(viewBinding.root.context) {
    @JvmField
    val scope = MainScope()

    abstract fun bind()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setCancelable(isCancelableDialog)
        // For example, a widthRatio of 0.9 on a 1080 px wide display gives 972 px, and toInt
        // truncates any fraction. The height wraps the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnDismissListener {
            scope.cancel()
            onDismissed?.invoke()
        }
        bind()
    }
}
