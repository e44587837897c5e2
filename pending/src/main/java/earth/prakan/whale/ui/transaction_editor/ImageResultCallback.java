package earth.prakan.whale.ui.transaction_editor;

import Y6.g_2;

import android.net.Uri;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import java.io.File;

/**
 * Activity-result callback: kind 0 receives a picked Uri, any other kind receives a Boolean
 * capture outcome.
 */
public final class ImageResultCallback implements d.a_2 {
    public final int kind;
    public final TransactionEditorFragment fragment;

    public ImageResultCallback(TransactionEditorFragment editorFragment, int kind) {
        this.kind = kind;
        this.fragment = editorFragment;
    }

    @Override
    public final void a(Object result) {
        int kind = this.kind;
        Object value = result;
        TransactionEditorFragment editorFragment = this.fragment;
        switch (kind) {
            case 0:
                Uri uri = (Uri) value;
                g_2.f(editorFragment, "this$0");
                // A null Uri does nothing and starts no loading. The picker can return null, for
                // example when nothing was chosen.
                if (uri != null) {
                    BaseFragment.launchWithLoading$default(editorFragment,
                            null,
                            new TransactionEditorFragment$resizeImage$1(editorFragment, uri, null),
                            14);
                    return;
                }
                return;
            default:
                // The cast and the check mean a null result throws instead of being treated as
                // false.
                Boolean bool = (Boolean) value;
                g_2.f(editorFragment, "this$0");
                g_2.f(bool, "it");
                // On success the photo is read from the lazily provided File, not from the result.
                // That file has to be the same one given to the capture request.
                if (bool.booleanValue()) {
                    Object photoFile = editorFragment.lazyHelper.getValue();
                    // The File is wrapped with Uri.fromFile, so both branches pass a Uri to the
                    // same resize step.
                    Uri fromFile = Uri.fromFile((File) photoFile);
                    BaseFragment.launchWithLoading$default(editorFragment,
                            null,
                            new TransactionEditorFragment$resizeImage$1(editorFragment, fromFile, null),
                            14);
                    return;
                }
                return;
        }
    }
}
