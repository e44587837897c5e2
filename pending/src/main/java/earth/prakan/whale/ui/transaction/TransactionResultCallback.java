package earth.prakan.whale.ui.transaction;

import callbacks.ResultCallback;

import checks.NullChecks;

import android.net.Uri;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import java.io.File;

/**
 * callbackType 0 expects a Boolean from camera capture; any other value expects a nullable Uri
 * from the picker.
 */
public final class TransactionResultCallback implements ResultCallback {

    public final int callbackType;

    public final TransactionFragment fragment;

    public TransactionResultCallback(TransactionFragment transactionFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = transactionFragment;
    }

    @Override // callbacks.ResultCallback
    public final void handleResult(Object obj) {
        switch (this.callbackType) {
            case 0: {
                // Camera capture written to the fragment's image file
                Boolean it = (Boolean) obj;
                TransactionFragment transactionFragment = this.fragment;
                NullChecks.checkParameter(transactionFragment, "this$0");
                NullChecks.checkParameter(it, "it");
                // Only a successful capture is resized; the file may hold stale data otherwise.
                if (it) {
                    Uri fromFile = Uri.fromFile((File) transactionFragment.imageSelector.getValue());
                    BaseFragment.launchWithLoading$default(transactionFragment, null, new TransactionFragment$resizeImage$1(transactionFragment, fromFile, null), 14);
                }
                return;
            }
            default: {
                // Picked image
                Uri uri = (Uri) obj;
                TransactionFragment transactionFragment = this.fragment;
                NullChecks.checkParameter(transactionFragment, "this$0");
                // A null Uri means nothing was picked.
                if (uri != null) {
                    BaseFragment.launchWithLoading$default(transactionFragment, null, new TransactionFragment$resizeImage$1(transactionFragment, uri, null), 14);
                }
                return;
            }
        }
    }
}
