package app.binding;

import androidx.viewbinding.ViewBinding;

/** A grey row standing in for a row still loading; it shows nothing of its model. */
public final class PlaceholderViewHolder extends BaseViewHolder {
    /**
     * ViewHolders passes a lambda returning the inflated view as the binding.
     */
    public PlaceholderViewHolder(ViewBinding binding) {
        super(binding);
    }

    @Override
    public void bind() {
    }
}
