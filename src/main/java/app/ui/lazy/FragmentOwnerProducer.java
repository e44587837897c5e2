package app.ui.lazy;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The owner producer a screen hands to {@link app.ui.lazy.ViewModelFactory}: it carries the
 * fragment whose store (or whose activity's store) holds the view model. The kind tells the
 * callers' uses apart; the fragment is what each of them reads.
 */
public final class FragmentOwnerProducer implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentOwnerProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind gives back the same fragment; only callers that read the kind field treat the
        // kinds differently.
        return fragment;
    }
}
