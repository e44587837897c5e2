package earth.prakan.whale.ui.transaction;

import functions.DefinitionFunction;

import checks.NullChecks;

import android.os.Bundle;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import common.UnitValue;

/**
 * Fragment-result listener; key and bundle are ignored, and every delivered result reloads data
 * behind a loading state.
 */
public final class TransactionBindConsumer implements DefinitionFunction {

    public final TransactionFragment fragment;

    public TransactionBindConsumer(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override // functions.DefinitionFunction
    public final Object invoke(Object key, Object result) {
        String it = (String) key;
        Bundle bundle = (Bundle) result;
        TransactionFragment transactionFragment = this.fragment;
        NullChecks.checkParameter(transactionFragment, "this$0");
        NullChecks.checkParameter(it, "<unused var>");
        NullChecks.checkParameter(bundle, "<unused var>");
        // Mask 15 leaves all optional arguments before the block at their defaults.
        BaseFragment.launchWithLoading$default(transactionFragment, null, new TransactionFragment$bindConsumer$1$1(transactionFragment, null), 15);
        return UnitValue.VALUE;
    }
}
