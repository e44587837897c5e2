/*
 * Serves three activity-result launchers of the settings fragment, with the branch chosen by the
 * callbackType fixed at construction: 0 handles a Google sign-in result, 1 a picked image Uri, and
 * any other value a camera capture flag. Both image branches end in the fragment's resizeImage,
 * the camera one building its Uri from the fragment's lazy imageFile. The sign-in branch turns the
 * returned intent into a Google credential and hands it to the view model's deleteUser.
 */
package earth.prakan.whale.ui.setting;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Lazy;

import app.ui.misc.SignInUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.GoogleAuthCredential;

import earth.prakan.whale.core.base.fragment.BaseFragment;
import earth.prakan.whale.core.base.view_model.BaseViewModel;

import java.io.File;



public final class SettingResultCallback implements ActivityResultCallback {

    /**
     * Selects the branch in onActivityResult; obj is cast without a check, so each launcher must
     * be paired with the matching type, for example type 1 given an ActivityResult throws
     * ClassCastException.
     */
    public final int callbackType;

    public final SettingFragment fragment;

    public SettingResultCallback(SettingFragment settingFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = settingFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.callbackType) {
            case 0: {
                // Google sign-in result: deletes the user with the returned credential
                ActivityResult result = (ActivityResult) obj;
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                // Cancelled or failed sign-in does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    SettingViewModel viewModel = settingFragment.getViewModel();
                    SignInClient signInClient = settingFragment.signInClient.getValue();
                    // signInClient is the fragment's lazy client, so getValue creates it here if
                    // nothing used it earlier; the intent and client together yield the
                    // credential.
                    GoogleAuthCredential credential = SignInUtils.getGoogleCredential(result.getData(), signInClient);
                    viewModel.getClass();
                    // The outcome goes to viewModel.events.
                    viewModel.deleteUser(credential);
                }
                return;
            }
            case 1: {
                // Picked image
                Uri uri = (Uri) obj;
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // A null Uri, as when the picker is dismissed, is ignored.
                if (uri != null) {
                    settingFragment.resizeImage(uri);
                }
                return;
            }
            default: {
                // Camera capture written to the fragment's image file
                Boolean it = (Boolean) obj;
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // false means no picture was saved, so nothing is resized; unboxing would throw on
                // null, but checkNotNullParameter rejects null first.
                if (it) {
                    Uri uri = Uri.fromFile(settingFragment.imageFile.getValue());
                    settingFragment.resizeImage(uri);
                }
                return;
            }
        }
    }
}
