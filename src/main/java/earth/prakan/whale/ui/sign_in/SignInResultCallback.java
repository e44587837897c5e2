/*
 * Handles Google sign-in results for the sign-in activity, with callbackType choosing what the
 * credential is used for: 0 signs in with it, and any other value links it to an account. Both
 * branches ignore results other than RESULT_OK, build a GoogleAuthCredential from the returned
 * intent with the activity's sign-in client, and pass it to a function that takes the view model.
 */
package earth.prakan.whale.ui.sign_in;

import app.ui.misc.SignInUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.GoogleAuthCredential;
import earth.prakan.whale.core.base.view_model.BaseViewModel;


public final class SignInResultCallback implements ActivityResultCallback<ActivityResult> {

    /**
     * 0 selects sign-in; every other value falls to the linking branch.
     */
    public final int callbackType;

    public final SignInActivity activity;

    public SignInResultCallback(SignInActivity signInActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = signInActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.callbackType) {
            case 0: {
                // Google sign-in result
                SignInActivity signInActivity = this.activity;
                Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                // A cancelled or failed sign-in leaves the view model untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    SignInViewModel viewModel = signInActivity.getViewModel();
                    SignInClient signInClient = signInActivity.getSignInClient();
                    GoogleAuthCredential googleCredential = SignInUtils.getGoogleCredential(result.getData(), signInClient);
                    viewModel.getClass();
                    SignInWithGoogleCredentialKt.signInWithGoogle(viewModel, googleCredential);
                }
                return;
            }
            default: {
                // Google sign-in result used to link the account
                SignInActivity signInActivity = this.activity;
                Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                // The same RESULT_OK guard as the sign-in branch, so a cancelled link attempt does
                // nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    SignInClient signInClient = signInActivity.getSignInClient();
                    GoogleAuthCredential googleCredential = SignInUtils.getGoogleCredential(result.getData(), signInClient);
                    SignInViewModel viewModel = signInActivity.getViewModel();
                    viewModel.getClass();
                    // The same credential is passed as both credential arguments of linkAccount.
                    LinkAccountCredentialsKt.linkAccount(viewModel, googleCredential, googleCredential);
                }
                return;
            }
        }
    }
}
