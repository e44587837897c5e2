/*
 * Receives a fragment result for the settings screen and answers any such result by reloading the
 * settings fragment; the request key and bundle are only null-checked, never read.
 */
package earth.prakan.whale.ui.setting;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import kotlin.Unit;

public final class SettingProfileImageResultListener implements Function2 {

    public final SettingFragment fragment;

    public SettingProfileImageResultListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final Object invoke(Object key, Object result) {
        String requestKey = (String) key;
        Bundle bundle = (Bundle) result;
        SettingFragment settingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        // Both arguments must be non-null, or checkNotNullParameter throws before the reload, even
        // though their contents are ignored.
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "<unused var>");
        // Reloads with the default loading and error handling.
        settingFragment.reload();
        return Unit.INSTANCE;
    }
}
