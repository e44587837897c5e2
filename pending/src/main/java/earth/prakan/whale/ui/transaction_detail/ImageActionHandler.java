package earth.prakan.whale.ui.transaction_detail;

import X6.e_2;

import Y6.g_2;

import android.os.Bundle;

import earth.prakan.whale.core.base.fragment.BaseFragment;

/**
 * Result listener shared by two actions: kind 0 saves the image, any other kind shares it. Which
 * one runs is fixed when the handler is built.
 */
public final class ImageActionHandler implements e_2 {
    public final int kind;
    public final TransactionDetailFragment fragment;

    public ImageActionHandler(TransactionDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKeyValue, Object resultValue) {
        int kind = this.kind;
        String requestKey = (String) requestKeyValue;
        Bundle bundle = (Bundle) resultValue;
        switch (kind) {
            case 0:
                TransactionDetailFragment saveFragment = this.fragment;
                // g_2.f is called on the fragment, key and bundle before launching, even though
                // neither key nor bundle is read afterwards.
                g_2.f(saveFragment, "this$0");
                g_2.f(requestKey, "<unused var>");
                g_2.f(bundle, "<unused var>");
                // Both branches use the same call shape and the same flag value 11. Only the save
                // and share coroutine classes differ.
                BaseFragment.launchWithLoading$default(
                        saveFragment,
                        new TransactionDetailFragment$saveImage$1(2, null),
                        new TransactionDetailFragment$saveImage$2(saveFragment, null),
                        11);
                return K6.g_2.a;
            // Every kind other than 0, including negative ones, falls through to sharing.
            default:
                TransactionDetailFragment shareFragment = this.fragment;
                g_2.f(shareFragment, "this$0");
                g_2.f(requestKey, "<unused var>");
                g_2.f(bundle, "<unused var>");
                BaseFragment.launchWithLoading$default(
                        shareFragment,
                        new TransactionDetailFragment$shareImage$1(2, null),
                        new TransactionDetailFragment$shareImage$2(shareFragment, null),
                        11);
                return K6.g_2.a;
        }
    }
}
