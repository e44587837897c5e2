package app.binding;

import androidx.viewbinding.ViewBinding;

/**
 * A row on a plain binding; the row's model shows itself on it when it is a {@link BindableItem}.
 */
public class BindingViewHolder extends BaseViewHolder {
    public final ViewBinding binding;
    public FormState item;

    public BindingViewHolder(ViewBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind() {
        // A null model, or one that is not a BindableItem, leaves the binding untouched.
        if (item instanceof BindableItem) {
            ((BindableItem) item).bindTo(binding, this);
        }
    }

    @Override
    public FormState getUiModel() {
        return item;
    }

    @Override
    public void setUiModel(FormState formState) {
        this.item = formState;
    }
}
