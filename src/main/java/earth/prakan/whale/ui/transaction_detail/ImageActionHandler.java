/*
 * Handles a fragment result, delivered as a request key and a Bundle, by forwarding it to the
 * transaction detail fragment as a save-image or share-image request. The kind given at
 * construction picks the action: 0 saves and any other value shares. The key and the bundle
 * contents never affect which action runs.
 */
package earth.prakan.whale.ui.transaction_detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import earth.prakan.whale.core.base.fragment.BaseFragment;

public final class ImageActionHandler implements Function2<Object, Object, Object> {
    public final int kind;
    public final TransactionDetailFragment fragment;

    public ImageActionHandler(TransactionDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKeyValue, Object resultValue) {
        int kind = this.kind;
        // The casts run before the switch, so a non-String key or a non-Bundle result throws
        // ClassCastException in either branch. A null passes the casts but is rejected by the
        // checks below.
        String requestKey = (String) requestKeyValue;
        Bundle bundle = (Bundle) resultValue;
        switch (kind) {
            case 0:
                TransactionDetailFragment saveFragment = this.fragment;
                // The null checks run on the fragment, key and bundle before launching, even though
                // neither key nor bundle is read afterwards.
                Intrinsics.checkNotNullParameter(saveFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "<unused var>");
                // Both branches have the same shape; only the fragment's call differs.
                saveFragment.saveImage();
                return Unit.INSTANCE;
            // Every kind other than 0, negative values included, ends up here and shares the
            // image.
            default:
                TransactionDetailFragment shareFragment = this.fragment;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "<unused var>");
                shareFragment.shareImage();
                return Unit.INSTANCE;
        }
    }
}
