package app.binding;

/** Marks which paging footer card a {@link CardViewHolder} is. */
public final class ItemFactory {
}
