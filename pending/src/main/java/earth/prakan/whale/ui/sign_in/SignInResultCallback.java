package earth.prakan.whale.ui.sign_in;

import callbacks.ResultCallback;

import common.LazyValue;

import app.ui.misc.SignInUtils;

import checks.NullChecks;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.GoogleAuthCredential;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

/**
 * callbackType 0 signs in with the Google credential; any other value links it to the current
 * account instead.
 */
public final class SignInResultCallback implements ResultCallback {

    public final int callbackType;

    public final SignInActivity activity;

    public SignInResultCallback(SignInActivity signInActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = signInActivity;
    }

    @Override // callbacks.ResultCallback
    public final void handleResult(Object obj) {
        switch (this.callbackType) {
            case 0: {
                // Google sign-in result
                ActivityResult result = (ActivityResult) obj;
                int signInFlag = SignInActivity.SIGN_IN_FLAG;
                SignInActivity signInActivity = this.activity;
                NullChecks.checkParameter(signInActivity, "this$0");
                NullChecks.checkParameter(result, "it");
                // Only RESULT_OK (-1) proceeds; other result codes are dropped silently.
                if (result.resultCode == -1) {
                    SignInViewModel viewModel = (SignInViewModel) ((LazyValue) signInActivity.viewModel).getValue();
                    SignInClient signInClient = (SignInClient) ((LazyValue) signInActivity.signInClient).getValue();
                    GoogleAuthCredential googleCredential = SignInUtils.getGoogleCredential(result.data, signInClient);
                    viewModel.getClass();
                    // Mask 1 defaults only the first optional argument; all four lifecycle blocks
                    // are supplied explicitly.
                    BaseViewModel.launch$default(viewModel, new SignInViewModel$signInWithGoogle$1(viewModel, null), new SignInViewModel$signInWithGoogle$2(viewModel, null), new SignInViewModel$signInWithGoogle$3(viewModel, null), new SignInViewModel$signInWithGoogle$4(viewModel, googleCredential, null), 1);
                }
                return;
            }
            default: {
                // Google sign-in result used to link the account
                ActivityResult result = (ActivityResult) obj;
                int signInFlag = SignInActivity.SIGN_IN_FLAG;
                SignInActivity signInActivity = this.activity;
                NullChecks.checkParameter(signInActivity, "this$0");
                NullChecks.checkParameter(result, "it");
                if (result.resultCode == -1) {
                    // Here the credential is read before the view model is resolved, the reverse
                    // of case 0; neither lookup depends on the other.
                    SignInClient signInClient = (SignInClient) ((LazyValue) signInActivity.signInClient).getValue();
                    GoogleAuthCredential googleCredential = SignInUtils.getGoogleCredential(result.data, signInClient);
                    SignInViewModel viewModel = (SignInViewModel) ((LazyValue) signInActivity.viewModel).getValue();
                    viewModel.getClass();
                    // The same credential is passed twice to the link block.
                    BaseViewModel.launch$default(viewModel, new SignInViewModel$linkAccount$1(viewModel, null), new SignInViewModel$linkAccount$2(viewModel, null), new SignInViewModel$linkAccount$3(viewModel, null), new SignInViewModel$linkAccount$4(viewModel, googleCredential, googleCredential, null), 1);
                }
                return;
            }
        }
    }
}
