package app.binding;

/**
 * The view type of a row (callers also name it ViewState); {@link ViewHolders} maps it to the
 * factory that builds the row's view holder.
 */
public final class ViewType {
    public final int type;

    public ViewType(int type) {
        this.type = type;
    }

    /**
     * Two view types are equal exactly when their ints match. The int itself is the hash, so equal
     * types always hash alike.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ViewType && ((ViewType) other).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
