package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.MainScope

/**
 * A list row bound to a view binding; its clicks run in its own scope.
 */
abstract class BaseFormPresenter(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val view: View get() = itemView

    val scope = MainScope()

    abstract fun bind()
}
