/*
 * inflate passes the parent and attach flag straight to LayoutInflater and hands the result to
 * bind. bind casts it to ConstraintLayout and finds the image and four labels by id.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/confirm_dialog.xml. */
public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageDialog;
    public final AppCompatTextView labelCancel;
    public final AppCompatTextView labelConfirm;
    public final AppCompatTextView labelMessage;
    public final AppCompatTextView labelTimeout;

    private ConfirmDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        imageDialog = rootView.findViewById(R.id.image_dialog);
        labelCancel = rootView.findViewById(R.id.label_cancel);
        labelConfirm = rootView.findViewById(R.id.label_confirm);
        labelMessage = rootView.findViewById(R.id.label_message);
        labelTimeout = rootView.findViewById(R.id.label_timeout);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attach true, LayoutInflater returns the parent rather than the inflated layout, and
     * that parent is what bind receives.
     */
    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.confirm_dialog, parent, attach));
    }

    /**
     * rootView must be the root of confirm_dialog. Any other view either throws on the
     * ConstraintLayout cast or leaves the fields null, since lookups search only below it.
     */
    public static ConfirmDialogBinding bind(View rootView) {
        return new ConfirmDialogBinding((ConstraintLayout) rootView);
    }
}
