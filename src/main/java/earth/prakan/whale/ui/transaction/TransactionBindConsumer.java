package earth.prakan.whale.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import earth.prakan.whale.core.base.fragment.BaseFragment;


/**
 * Fragment-result listener; key and bundle are ignored, and every delivered result reloads data
 * behind a loading state.
 */
public final class TransactionBindConsumer implements Function2<Object, Object, Object> {

    public final TransactionFragment fragment;

    public TransactionBindConsumer(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override // functions.DefinitionFunction
    public final Object invoke(Object key, Object result) {
        String it = (String) key;
        Bundle bundle = (Bundle) result;
        TransactionFragment transactionFragment = this.fragment;
        Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "<unused var>");
        // Mask 15 leaves all optional arguments before the block at their defaults.
        transactionFragment.reloadProfileImage();
        return Unit.INSTANCE;
    }
}
