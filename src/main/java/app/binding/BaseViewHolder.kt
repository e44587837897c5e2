package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.MainScope

/**
 * A list row bound to a view binding; its clicks run in its own scope. The adapter sets the row's
 * model through [setUiModel] and then calls [bind].
 */
abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val view: View get() = itemView

    /**
     * MainScope uses Dispatchers.Main, so work launched here runs on the main thread.
     */
    val scope = MainScope()

    abstract fun bind()

    open fun getUiModel(): FormState? = null

    open fun setUiModel(formState: FormState) {}
}
