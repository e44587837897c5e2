package earth.prakan.whale.ui.setting

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.uploadProfileImageLambda(
    viewModel: SettingViewModel,
    imageUri: Uri
) = viewModel.withUserId {
    // The upload runs inside withUserId, unlike the provider lookup, and the userId it supplies
    // is not used.
    viewModel.userRepository.uploadProfileImage(imageUri)
}
