package earth.prakan.whale.ui.dialog.dialog_option

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.BaseViewHolder
import app.binding.BindableItem
import app.binding.ItemOptionBinding
import app.binding.FormAdapter
import app.binding.FormState
import app.binding.ItemOptionHeaderBinding
import app.binding.ViewHolders
import app.binding.ViewType
import earth.prakan.whale.core.extensions.onClick

/** The title row of an option sheet; it spans the whole grid. */
data class OptionHeader(val title: String) : FormState(), BindableItem {
    /**
     * The title is the id, so two rows with one title share an id.
     */
    override fun getId() = title
    /**
     * Data-class equality, which compares the title only.
     */
    override fun sameAs(other: Any?) = this == other
    override fun getViewType() = ViewType(ViewHolders.OPTION_HEADER)
    override fun bindTo(binding: ViewBinding, holder: BaseViewHolder) {
        (binding as ItemOptionHeaderBinding).root.text = title
    }
}

/**
 * One option of a sheet: [span] grid columns wide; the dividers mark items not in the last row and
 * not ending a row. A tap runs [action].
 */
class OptionItem(
    val action: () -> Any?,
    val iconRes: Int,
    val hasBottomDivider: Boolean = false,
    val hasDivider: Boolean = false,
    val isSelected: Boolean = false,
    val span: Int,
    val title: String,
) : FormState(), BindableItem {
    override fun getId() = title
    /**
     * Ignores action and span: a new action or width alone does not make items differ.
     */
    override fun sameAs(other: Any?) = other is OptionItem && other.iconRes == iconRes && other.title == title &&
        other.isSelected == isSelected && other.hasDivider == hasDivider && other.hasBottomDivider == hasBottomDivider
    override fun getViewType() = ViewType(ViewHolders.OPTION_ITEM)
    override fun bindTo(binding: ViewBinding, holder: BaseViewHolder) {
        val option = binding as ItemOptionBinding
        option.icon.setImageResource(iconRes)
        option.title.text = title
        // Both states are set, so drawables keyed on either selected or activated follow the
        // choice.
        option.root.isSelected = isSelected
        option.root.isActivated = isSelected
        option.divider.visibility = if (hasDivider) View.VISIBLE else View.GONE
        option.bottomDivider.visibility = if (hasBottomDivider) View.VISIBLE else View.GONE
        option.root.onClick(holder.scope) { action() }
    }
}

/** The rows of an option sheet. */
class OptionAdapter : FormAdapter()

/** Every item one column wide. */
object SingleSpan {
    /**
     * Gives every position a span of 1.
     */
    @JvmField
    val instance: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
}

/** An item covers its own span; the header covers the whole row. */
class OptionSpanSizeLookup(
    private val dialog: OptionDialog,
    private val layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Anything that is not an OptionItem takes the full row. With 3 columns, an item of span 1
     * takes a third. A span above spanCount makes GridLayoutManager throw.
     */
    override fun getSpanSize(position: Int): Int =
        (dialog.adapter.itemAt(position) as? OptionItem)?.span ?: layoutManager.spanCount
}

/** Arguments of the option sheet: which options it shows. */
data class OptionDialogArgs(val type: OptionDialogType) : NavArgs {
    /**
     * The key "type" must match the one fromBundle reads.
     */
    fun toBundle() = Bundle().apply { putParcelable("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OptionDialogArgs {
            // Without this class loader, unparcelling cannot find OptionDialogType.
            bundle.classLoader = OptionDialogType::class.java.classLoader
            // The untyped overload works on every API level; the class-typed one needs API 33.
            @Suppress("DEPRECATION")
            val type = bundle.getParcelable<OptionDialogType>("type")
                ?: throw IllegalArgumentException("Argument \"type\" is missing")
            return OptionDialogArgs(type)
        }
    }
}
