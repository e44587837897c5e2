package earth.prakan.whale.ui.sign_in;

import config.SettingRepository;

import earth.prakan.whale.core.base.view_model.BaseViewModel;

import kotlinx.coroutines.flow.m_2;

import flows.StateEmitter;
import flows.StateFlows;

public final class SignInViewModel extends BaseViewModel {

    public final SettingRepository settingRepository;

    public final m_2 authState;

    /**
     * Starting the check in the constructor means authState is filled without any call from the
     * UI.
     */
    public SignInViewModel(boolean option, SettingRepository settingRepository) {
        this.settingRepository = settingRepository;
        // authState starts as null until the first check emits.
        this.authState = StateFlows.create(null);
        checkAuthenticationState$default(this, false, option, 1);
    }

    // Bits of defaultsMask replace the matching flag with false
    public static void checkAuthenticationState$default(SignInViewModel signInViewModel, boolean firstOption, boolean secondOption, int defaultsMask) {
        boolean firstValue = (defaultsMask & 1) != 0 ? false : firstOption;
        boolean secondValue = (defaultsMask & 2) != 0 ? false : secondOption;
        signInViewModel.getClass();
        launch$default(signInViewModel, null, null,
                new SignInViewModel$checkAuthenticationState$1(2, signInViewModel.authState, StateEmitter.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
                new SignInViewModel$checkAuthenticationState$2(secondValue, signInViewModel, firstValue, null), 6);
    }
}
