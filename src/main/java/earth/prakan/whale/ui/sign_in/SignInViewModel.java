/*
 * Sign-in screen state: it keeps the settings repository and an authState flow that starts as
 * null, and its constructor immediately runs the authentication-state check, passing the sign-out
 * request as the flag that forces settings to be cleared.
 */
package earth.prakan.whale.ui.sign_in;

import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.domain.setting.SettingRepository;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SignInViewModel extends BaseViewModel {

    public final SettingRepository settingRepository;

    public final MutableStateFlow<Boolean> authState;

    public SignInViewModel(boolean isSignOutRequested, SettingRepository settingRepository) {
        this.settingRepository = settingRepository;
        // Starts with null rather than a Boolean, so observers can tell an unset state from true
        // or false.
        this.authState = StateFlowKt.MutableStateFlow(null);
        // Mask 1 replaces isCancellation with false, so this call checks with isCancellation false
        // and forceClearSettings equal to isSignOutRequested.
        checkAuthenticationState$default(this, false, isSignOutRequested, 1);
    }

    // Bits of defaultsMask replace the matching flag with false
    public static void checkAuthenticationState$default(SignInViewModel signInViewModel, boolean isCancellation, boolean forceClearSettings, int defaultsMask) {
        // Example: mask 3 makes both flags false whatever was passed, while mask 0 keeps both.
        boolean isCancellationValue = (defaultsMask & 1) != 0 ? false : isCancellation;
        boolean forceClearSettingsValue = (defaultsMask & 2) != 0 ? false : forceClearSettings;
        signInViewModel.getClass();
        CheckAuthenticationStateKt.checkAuthenticationState(signInViewModel, isCancellationValue, forceClearSettingsValue);
    }

    /**
     * The settings store that a sign-out clears.
     */
    public final SettingRepositoryImpl getSettingRepositoryImpl() {
        // The cast throws ClassCastException if another SettingRepository implementation was
        // injected.
        return (SettingRepositoryImpl) settingRepository;
    }
}
