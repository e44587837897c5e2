/*
 * Receives activity results for the editor's image input and sends a usable image URI to the
 * fragment's resizeImage. With kind 0 the result is a Uri, which is resized only when it is
 * non-null. Any other kind expects a Boolean success flag and, when it is true, resizes the file
 * held by cameraImageFile.
 */
package earth.prakan.whale.ui.transaction_editor;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.io.File;

public final class ImageResultCallback implements ActivityResultCallback {
    public final int kind;
    public final TransactionEditorFragment fragment;

    public ImageResultCallback(TransactionEditorFragment editorFragment, int kind) {
        this.kind = kind;
        this.fragment = editorFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        Object value = result;
        TransactionEditorFragment editorFragment = this.fragment;
        switch (kind) {
            case 0:
                Uri uri = (Uri) value;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (uri != null) {
                    editorFragment.resizeImage(uri);
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // A null Boolean fails this check instead of being treated as false.
                Intrinsics.checkNotNullParameter(bool, "it");
                if (bool.booleanValue()) {
                    // The file is read from cameraImageFile when the result arrives, so it has to
                    // be the file the capture wrote to. Uri.fromFile turns it into a file-scheme
                    // URI for resizeImage.
                    File photoFile = editorFragment.cameraImageFile.getValue();
                    Uri fromFile = Uri.fromFile(photoFile);
                    editorFragment.resizeImage(fromFile);
                    return;
                }
                return;
        }
    }
}
