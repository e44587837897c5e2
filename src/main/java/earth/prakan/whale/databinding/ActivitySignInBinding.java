/*
 * Inflates activity_sign_in without a parent, then looks up the sign-in group, progress bar and
 * three buttons by id once and keeps them as fields. getRoot gives back the inflated
 * ConstraintLayout.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/activity_sign_in.xml. */
public final class ActivitySignInBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Group groupSignIn;
    public final ProgressBar progressBar;
    public final AppCompatButton signInAsGuest;
    public final AppCompatButton signInWithAnotherAccount;
    public final AppCompatButton signInWithGoogle;

    /**
     * Each field comes from findViewById on the root, so an id missing from the layout leaves that
     * field null rather than failing here.
     */
    private ActivitySignInBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        groupSignIn = rootView.findViewById(R.id.groupSignIn);
        progressBar = rootView.findViewById(R.id.progressBar);
        signInAsGuest = rootView.findViewById(R.id.signInAsGuest);
        signInWithAnotherAccount = rootView.findViewById(R.id.signInWithAnotherAccount);
        signInWithGoogle = rootView.findViewById(R.id.signInWithGoogle);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySignInBinding inflate(LayoutInflater inflater) {
        // Because the parent is null, the root's layout attributes from the XML are not applied
        // until it is added to a parent. The cast throws if the layout's root is not a
        // ConstraintLayout.
        return new ActivitySignInBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sign_in, null, false));
    }
}
