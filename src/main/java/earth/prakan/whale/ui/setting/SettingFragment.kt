/*
 * Runs the settings tab. onBindingReady wires the currency row to the selector, the photo and
 * gallery actions to activity-result launchers, and deletion to SettingDeleteAccountAction. It
 * then binds the view model's currency, profile-image and event flows to the views. resizeImage
 * uploads a shrunk image and then calls reload, which reads the profile-image flow once. When
 * deletion asks for a fresh sign-in, launchSignIn starts it; otherwise the fragment opens
 * SignInActivity with a sign-out flag and finishes its activity.
 */
package earth.prakan.whale.ui.setting

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import earth.prakan.whale.R
import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.extensions.imageCacheFile
import earth.prakan.whale.core.extensions.launchForFile
import earth.prakan.whale.core.extensions.pickImage
import earth.prakan.whale.core.extensions.resize
import earth.prakan.whale.databinding.SettingBinding
import earth.prakan.whale.ui.sign_in.SignInActivity
import java.io.File
import kotlinx.coroutines.flow.first
import app.ui.lazy.ViewModelFactory
import settings.ViewModelOwnerHolder
import earth.prakan.whale.core.base.view_model.ViewModelHolder

/**
 * The settings tab: currency, profile image (camera or gallery) and the account's deletion.
 */
class SettingFragment : BaseFragment<SettingBinding>(), ViewModelHolder<SettingViewModel> {

    /**
     * lazy makes createBinding and every later use of viewBinding share one inflated tree. A new
     * inflate on each call would put listeners on views that are not on screen.
     */
    private val viewBinding by lazy { SettingBinding.inflate(layoutInflater) }

    override fun createBinding(): SettingBinding = viewBinding

    /**
     * Named apart from BaseFragment's `viewModel` (the activity's HomeViewModel); its error and
     * loading flows are bound in onBindingReady.
     */
    override val viewModel: SettingViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(5, this, ViewModelOwnerHolder(this)) as () -> SettingViewModel)

    /**
     * Created on first use, because requireContext throws before the fragment is attached.
     */
    @JvmField
    val signInClient: Lazy<SignInClient> = lazy { Identity.getSignInClient(requireContext()) }

    /** The camera writes the photo here. */
    @JvmField
    val imageFile: Lazy<File> = lazy { requireContext().imageCacheFile("profile") }

    // One callback class serves the three launchers, told apart by kind.
    @Suppress("UNCHECKED_CAST")
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), SettingResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Like the other launchers, this is registered as a field initializer because the Activity
     * Result API requires registration before the fragment reaches CREATED. PickVisualMedia gives
     * null when the user picks nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), SettingResultCallback(this, 1) as ActivityResultCallback<Uri?>
    )

    /**
     * TakePicture reports only a Boolean. The photo itself is written to the file given at launch,
     * imageFile.value.
     */
    @Suppress("UNCHECKED_CAST")
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(), SettingResultCallback(this, 2) as ActivityResultCallback<Boolean>
    )

    override fun onBindingReady() {
        // Receives results that other screens send under PROFILE_IMAGE_VIEW through the fragment
        // manager. Setting it again replaces any earlier listener for that key.
        @Suppress("UNCHECKED_CAST")
        setFragmentResultListener(PROFILE_IMAGE_VIEW, SettingProfileImageResultListener(this) as (String, android.os.Bundle) -> Unit)

        with(viewBinding) {
            // The row does not wait for a result from the selector; it changes through the
            // currency flow bound below.
            currency.setOnClickListener {
                navigate(ActionOnlyNavDirections(R.id.action_settingFragment_to_currencySelectorFragment))
            }
            takePhoto.setOnClickListener { cameraLauncher.launchForFile(requireContext(), imageFile.value) }
            pickImage.setOnClickListener { galleryLauncher.pickImage() }
            deleteAccount.setOnClickListener { SettingDeleteAccountAction(this@SettingFragment).invoke() }
        }

        viewModel.currency.bindFlow {
            viewBinding.currencyFlag.setImageResource(it.flagRes)
            viewBinding.currencyCode.text = it.code
        }
        viewModel.profileImage.bindFlow { showProfileImage(it) }
        // Events are told apart only by runtime type, so any event that is not a List, whatever it
        // holds, leads to the sign-in screen and closes this activity.
        viewModel.events.bindFlow { event ->
            when (event) {
                // The account's providers: sign in again before the deletion.
                is List<*> -> launchSignIn()
                // The account is deleted and signed out.
                else -> {
                    startActivity(
                        Intent(requireContext(), SignInActivity::class.java)
                            .putExtra("IS_SIGN_OUT_REQUESTED", true)
                    )
                    // Ends the whole hosting activity after any exit transition, so going back
                    // does not return to the deleted account.
                    requireActivity().finishAfterTransition()
                }
            }
        }
    }

    /**
     * Glide ties the request to this fragment's lifecycle, so the load stops if the fragment is
     * destroyed.
     */
    private fun showProfileImage(uri: Uri?) {
        Glide.with(this).load(uri).into(viewBinding.profileImage)
    }

    private fun launchSignIn() {
        // The server client id comes from string resources. GetSignInIntentRequest is built around
        // it before any intent is requested.
        val request = GetSignInIntentRequest.builder()
            .setServerClientId(getString(R.string.web_client_ID))
            .build()
        // getSignInIntent is asynchronous. The launcher starts only when the task succeeds, and a
        // failure goes to showError instead.
        signInClient.value
            .getSignInIntent(request)
            .addOnSuccessListener { signInLauncher.launch(IntentSenderRequest.Builder(it).build()) }
            .addOnFailureListener { showError(it) }
    }

    /** Shows the profile image again, read once from the account. */
    fun reload() {
        // first() takes one value from the flow and stops collecting, unlike the bindFlow
        // collection in onBindingReady.
        launch<Unit> { showProfileImage(viewModel.profileImage.first()) }
    }

    /** Shrinks the picked or taken photo, uploads it as the profile image, then shows it. */
    fun resizeImage(uri: Uri) {
        // resize needs a Context, so this must run while the fragment is attached, since
        // requireContext throws otherwise. The shrunk copy is uploaded, not the original uri.
        launch<Unit> { viewModel.uploadProfileImage(uri.resize(requireContext())) { reload() } }
    }

    companion object {
        /** Result key: the profile image changed elsewhere. */
        const val PROFILE_IMAGE_VIEW = "PROFILE_IMAGE_VIEW"
    }
}
