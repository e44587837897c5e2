package earth.prakan.whale.ui.setting;

import functions.ClickAction;

import checks.NullChecks;

import earth.prakan.whale.R;
import earth.prakan.whale.core.base.fragment.BaseFragment;

import common.UnitValue;

import settings.SettingViewModel;

/**
 * Click handler for the delete-account entry; it does not delete, it asks for reauthentication
 * first.
 */
public final class SettingDeleteAccountAction implements ClickAction {

    public final SettingFragment fragment;

    public SettingDeleteAccountAction(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        SettingFragment settingFragment = this.fragment;
        NullChecks.checkParameter(settingFragment, "this$0");
        // Method reference to SettingViewModel.reauthenticate, run only after the activity-level
        // step below.
        SettingFragment$onDeleteAccountClicked$1 reauthenticate = new SettingFragment$onDeleteAccountClicked$1(0, settingFragment.getViewModel(), SettingViewModel.class, "reauthenticate", "reauthenticate()V", 0);
        // The trailing 4 leaves one optional argument at its default; true and the string resource
        // are passed explicitly.
        BaseFragment.runInActivity$default(settingFragment, true, R.string.account_setting_delete_account, reauthenticate, 4);
        return UnitValue.VALUE;
    }
}
