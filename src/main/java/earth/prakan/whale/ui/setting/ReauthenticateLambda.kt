package earth.prakan.whale.ui.setting

import kotlinx.coroutines.CoroutineScope

/**
 * This runs without withLoading, so fetching providers shows no loading state.
 */
internal suspend inline fun CoroutineScope.reauthenticateLambda(
    viewModel: SettingViewModel
) = viewModel.userRepository.getProviders()
