package earth.prakan.whale.ui.setting

import kotlinx.coroutines.CoroutineScope

/**
 * This runs without withUserId, so fetching providers does not look up the user first.
 */
internal suspend inline fun CoroutineScope.reauthenticateLambda(
    viewModel: SettingViewModel
) = viewModel.userRepository.getProviders()
