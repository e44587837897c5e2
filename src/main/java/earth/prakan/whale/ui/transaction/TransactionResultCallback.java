/*
 * Routes the transaction fragment's image results into resizeImage, with callbackType 0 handling a
 * camera capture flag and any other value a picked Uri; the numbering is the reverse of the
 * settings screen's callback, where 1 is the picker.
 */
package earth.prakan.whale.ui.transaction;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.io.File;
import earth.prakan.whale.core.base.fragment.BaseFragment;

public final class TransactionResultCallback implements ActivityResultCallback<Object> {

    /**
     * obj is cast by type, so each launcher must be paired with the matching callbackType or a
     * ClassCastException follows.
     */
    public final int callbackType;

    public final TransactionFragment fragment;

    public TransactionResultCallback(TransactionFragment transactionFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = transactionFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.callbackType) {
            case 0: {
                // Camera capture written to the fragment's image file
                Boolean it = (Boolean) obj;
                TransactionFragment transactionFragment = this.fragment;
                Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // false means the camera saved nothing; the file's Uri is only built after a
                // successful capture.
                if (it) {
                    Uri fromFile = Uri.fromFile(transactionFragment.imageFile.getValue());
                    transactionFragment.resizeImage(fromFile);
                }
                return;
            }
            default: {
                // Picked image
                Uri uri = (Uri) obj;
                TransactionFragment transactionFragment = this.fragment;
                Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                // A null Uri, from a dismissed picker, is skipped.
                if (uri != null) {
                    transactionFragment.resizeImage(uri);
                }
                return;
            }
        }
    }
}
