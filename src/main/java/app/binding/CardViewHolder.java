package app.binding;

/**
 * A card row of the paging footer: kind 0 retries a failed page through its retry listener, kinds 1
 * and 2 only show their layout.
 */
public final class CardViewHolder extends BaseViewHolder {
    public final ContentBinding binding;
    public final int kind;
    public Object factory;
    /** What a retry click calls: the list's fragment. */
    public Object retryListener;
    /**
     * Taken once when the holder is built; the click action of a kind 0 card runs in this scope.
     */
    public final kotlinx.coroutines.CoroutineScope clickScope = getScope();

    public CardViewHolder(ContentBinding binding, int kind) {
        super(binding);
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void bind() {
    }
}
