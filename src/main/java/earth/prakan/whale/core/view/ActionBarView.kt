package earth.prakan.whale.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.misc.ActionDispatcher
import earth.prakan.whale.R
import earth.prakan.whale.core.extensions.onClick
import earth.prakan.whale.databinding.ToolbarComponentBinding

/**
 * A screen's tool bar: a title between a left and a right icon. The left icon is the back button
 * and shows only when a back action is given; the right icon shows only when a right action is.
 */
class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The cast assumes ActionDispatcher(1, context, this) gives a ToolbarComponentBinding.
     */
    val binding: ToolbarComponentBinding by lazy {
        ActionDispatcher(1, context, this).invoke() as ToolbarComponentBinding
    }

    init {
        // Read in init so the toolbar is inflated when the view is built, not at first setup.
        binding
    }

    fun setup(
        lifecycleOwner: Fragment,
        onBackClick: (() -> Unit)? = null,
        titleRes: Int = 0,
        title: Int = titleRes,
        rightIconRes: Int = 0,
        onRightClick: (() -> Unit)? = null,
    ) {
        // 0 keeps the layout's title; title defaults to titleRes.
        if (title != 0) binding.toolbarTitle.setText(title)
        // Hidden first, so a setup without a right action hides an icon that an earlier setup
        // showed.
        binding.rightActionIcon.visibility = View.GONE
        if (onRightClick != null) {
            binding.rightActionIcon.setImageResource(rightIconRes)
            // viewLifecycleOwner throws before the fragment's view exists, so setup must run after
            // it is created.
            binding.rightActionIcon.onClick(lifecycleOwner.viewLifecycleOwner.lifecycleScope) { onRightClick() }
            binding.rightActionIcon.visibility = View.VISIBLE
        }
        if (onBackClick == null) {
            binding.leftActionIcon.visibility = View.GONE
        } else {
            binding.leftActionIcon.setImageResource(R.drawable.arrow_back_24)
            binding.leftActionIcon.onClick(lifecycleOwner.viewLifecycleOwner.lifecycleScope) { onBackClick() }
            binding.leftActionIcon.visibility = View.VISIBLE
        }
    }
}
