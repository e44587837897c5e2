package app.binding

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their ids match and show the same content when [FormState.sameAs]
 * says so.
 */
object FormDiff : DiffUtil.ItemCallback<FormState>() {
    /**
     * The class is compared too, so rows of different types that share an id are different items
     * and are removed and inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: FormState, newItem: FormState) =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FormState, newItem: FormState) = oldItem.sameAs(newItem)
}

/**
 * A list of rows of any view type; [listener] is handed to each row factory.
 */
open class FormAdapter(private val listener: ItemListener? = null) :
    androidx.recyclerview.widget.ListAdapter<FormState, androidx.recyclerview.widget.RecyclerView.ViewHolder>(FormDiff) {

    override fun getItemViewType(position: Int) = getItem(position).viewType.type

    /**
     * Factories reject a null listener, so an empty one stands in when none was given; factories
     * that cast it to a narrower listener still fail with it.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        ViewHolders.create(listener ?: object : ItemListener {}, parent, viewType)

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        bindRow(holder, getItem(position))
    }

    /** The row at [position], or null outside the list. */
    fun itemAt(position: Int): FormState? = currentList.getOrNull(position)

    /** Replaces the whole list; null clears it. */
    open fun replaceAll(items: List<FormState>?) = submitList(items?.toList())

    /** Same as [replaceAll]. */
    fun submit(items: List<FormState>?) = submitList(items?.toList())
}

/** Hands [item] to [holder] and binds it. */
fun bindRow(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, item: FormState?) {
    // Holders that are not a BaseViewHolder, and null items, are left as they are.
    if (holder is BaseViewHolder && item != null) {
        holder.setUiModel(item)
        holder.bind()
    }
}
