/*
 * Builds the delete-account confirmation for the settings screen: when invoked, it asks the
 * fragment to show a dialog titled with the delete-account string, and the last callback passed to
 * that dialog calls the view model's reauthenticate step.
 */
package earth.prakan.whale.ui.setting;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import earth.prakan.whale.R;
import earth.prakan.whale.core.base.fragment.BaseFragment;

import kotlin.Unit;


public final class SettingDeleteAccountAction implements Function0 {

    public final SettingFragment fragment;

    public SettingDeleteAccountAction(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final Object invoke() {
        SettingFragment settingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        // The view model is read once, when the dialog is built, and the lambda captures it;
        // reauthenticate runs only if the dialog invokes that last callback.
        SettingViewModel viewModel = settingFragment.getViewModel(); Function0<Unit> reauthenticate = () -> { viewModel.reauthenticate(); return Unit.INSTANCE; };
        // true starts the countdown; cancelling does nothing.
        settingFragment.showDialog(true, R.string.account_setting_delete_account, () -> Unit.INSTANCE, reauthenticate);
        return Unit.INSTANCE;
    }
}
