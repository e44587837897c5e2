package app.binding;

/** A row on a {@link ViewBindingHolder}. */
public final class ListItemViewHolder extends BindingViewHolder {
    /**
     * DependencyDefinition case 21 builds this for the paging error row.
     */
    public ListItemViewHolder(ViewBindingHolder binding) {
        super(binding);
    }
}
