package earth.prakan.whale.ui.setting;

import callbacks.ResultCallback;

import common.LazyValue;

import app.ui.misc.SignInUtils;

import checks.NullChecks;

import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.GoogleAuthCredential;

import earth.prakan.whale.core.base.fragment.BaseFragment;
import earth.prakan.whale.core.base.view_model.BaseViewModel;

import java.io.File;

import flows.FlowEmitter;

import settings.SettingViewModel;

/**
 * One callback class serves three launchers; callbackType picks the expected payload: 0
 * ActivityResult, 1 nullable Uri, anything else Boolean.
 */
public final class SettingResultCallback implements ResultCallback {

    public final int callbackType;

    public final SettingFragment fragment;

    public SettingResultCallback(SettingFragment settingFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = settingFragment;
    }

    @Override // callbacks.ResultCallback
    public final void handleResult(Object obj) {
        switch (this.callbackType) {
            case 0: {
                // Google sign-in result: deletes the user with the returned credential
                ActivityResult result = (ActivityResult) obj;
                SettingFragment settingFragment = this.fragment;
                NullChecks.checkParameter(settingFragment, "this$0");
                NullChecks.checkParameter(result, "it");
                // -1 is Activity.RESULT_OK; cancelled or failed sign-in does nothing.
                if (result.resultCode == -1) {
                    SettingViewModel viewModel = settingFragment.getViewModel();
                    // Resolving the lazy client here creates it on first use if not yet created.
                    SignInClient signInClient = (SignInClient) ((LazyValue) settingFragment.signInClient).getValue();
                    GoogleAuthCredential credential = SignInUtils.getGoogleCredential(result.data, signInClient);
                    viewModel.getClass();
                    // Events go to viewModel.events; mask 7 defaults the first three optional
                    // arguments.
                    BaseViewModel.launch$default(viewModel, null, null,
                            new SettingViewModel$deleteUser$1(2, viewModel.events, FlowEmitter.class, "emit",
                                    "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
                            new SettingViewModel$deleteUser$2(viewModel, credential, null), 7);
                }
                return;
            }
            case 1: {
                // Picked image
                Uri uri = (Uri) obj;
                SettingFragment settingFragment = this.fragment;
                NullChecks.checkParameter(settingFragment, "this$0");
                // A null Uri means the picker was dismissed with no selection.
                if (uri != null) {
                    BaseFragment.launchWithLoading$default(settingFragment, null, new SettingFragment$resizeImage$1(settingFragment, uri, null), 14);
                }
                return;
            }
            default: {
                // Camera capture written to the fragment's image file
                Boolean it = (Boolean) obj;
                SettingFragment settingFragment = this.fragment;
                NullChecks.checkParameter(settingFragment, "this$0");
                NullChecks.checkParameter(it, "it");
                // False means the camera did not write the file, so the stale file is not resized.
                if (it) {
                    Uri uri = Uri.fromFile((File) settingFragment.imageFile.getValue());
                    BaseFragment.launchWithLoading$default(settingFragment, null, new SettingFragment$resizeImage$1(settingFragment, uri, null), 14);
                }
                return;
            }
        }
    }
}
