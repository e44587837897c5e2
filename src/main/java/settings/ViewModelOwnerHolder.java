package settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The owner producer of the settings screen: the owner whose store keeps its view model. */
public final class ViewModelOwnerHolder implements Function0<ViewModelStoreOwner> {
    public final ViewModelStoreOwner owner;

    public ViewModelOwnerHolder(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        // Returns the same owner every call, so the view model lives as long as that owner's
        // store.
        return owner;
    }
}
