/*
 * Reacts to any fragment result it is registered for by reloading the transaction fragment's
 * profile image; the key and bundle only have to be non-null.
 */
package earth.prakan.whale.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import earth.prakan.whale.core.base.fragment.BaseFragment;


public final class TransactionProfileImageResultListener implements Function2<Object, Object, Object> {

    public final TransactionFragment fragment;

    public TransactionProfileImageResultListener(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final Object invoke(Object key, Object result) {
        String requestKey = (String) key;
        Bundle bundle = (Bundle) result;
        TransactionFragment transactionFragment = this.fragment;
        Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "<unused var>");
        // Unlike the settings screen's listener, which calls reload, this refreshes only through
        // reloadProfileImage.
        transactionFragment.reloadProfileImage();
        return Unit.INSTANCE;
    }
}
