package earth.prakan.whale.ui.setting;

import functions.DefinitionFunction;

import checks.NullChecks;

import android.os.Bundle;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import common.UnitValue;

/**
 * Listener for a fragment result; the request key and bundle are only null-checked, so any result
 * under the registered key triggers the same reload.
 */
public final class SettingBindConsumer implements DefinitionFunction {

    public final SettingFragment fragment;

    public SettingBindConsumer(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // functions.DefinitionFunction
    public final Object invoke(Object key, Object result) {
        String it = (String) key;
        Bundle bundle = (Bundle) result;
        SettingFragment settingFragment = this.fragment;
        NullChecks.checkParameter(settingFragment, "this$0");
        NullChecks.checkParameter(it, "<unused var>");
        NullChecks.checkParameter(bundle, "<unused var>");
        // The trailing 15 is a defaults mask: every optional argument before the block takes its
        // default.
        BaseFragment.launchWithLoading$default(settingFragment, null, new SettingFragment$bindConsumer$1$1(settingFragment, null), 15);
        return UnitValue.VALUE;
    }
}
