/*
 * Compose-based fragment for the currency selector, holding its view model in a lazy and handing
 * the base class one composable content built at construction.
 */
package earth.prakan.whale.ui.currency_selector;


import app.ui.lazy.ViewModelFactory;
import app.ui.lazy.FragmentOwnerProducer;
import kotlin.Lazy;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import earth.prakan.whale.core.base.fragment.BaseComposeFragment;
import earth.prakan.whale.core.base.view_model.BaseViewModel;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import earth.prakan.whale.core.base.view_model.ViewModelHolder;



public final class CurrencySelectorFragment extends BaseComposeFragment implements ViewModelHolder {
    public final Lazy selectorViewModelLazy;
    /**
     * Created once per fragment, so every createContent call returns this same object instead of
     * building new content.
     */
    public final ComposableLambdaImpl content = new ComposableLambdaImpl(58326660, true, new CurrencySelectorContent(this));

    public CurrencySelectorFragment() {
        // With LazyThreadSafetyMode.NONE the lazy takes no lock, so it should be read from one
        // thread only.
        this.selectorViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(3, this, new FragmentOwnerProducer(this, 5)));
    }

    @Override
    public final BaseViewModel getViewModel() {
        // Reading the lazy here can be the step that first creates the view model.
        return (CurrencySelectorViewModel) this.selectorViewModelLazy.getValue();
    }

    @Override
    public final ComposableLambdaImpl createContent() {
        return this.content;
    }

}
