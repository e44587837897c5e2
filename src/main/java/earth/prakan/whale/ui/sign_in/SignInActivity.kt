/*
 * Offers Google, other-account and guest sign-in. Both Google buttons ask the Identity client for
 * a sign-in intent and launch it through one of two result launchers, each built with a
 * SignInResultCallback holding this activity. The view model's authState drives the layout: null
 * shows progress, false shows the buttons, and true opens HomeActivity and finishes. Failures to
 * get an intent go to showError, which offers a retry through the link launcher for an account
 * collision.
 */
package earth.prakan.whale.ui.sign_in

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import earth.prakan.whale.R
import earth.prakan.whale.core.base.activity.BaseActivity
import earth.prakan.whale.core.base.activity.collectIn
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import earth.prakan.whale.databinding.ActivitySignInBinding
import earth.prakan.whale.ui.home.HomeActivity
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignInActivity : BaseActivity(), ViewModelHolder<SignInViewModel> {

    private val viewBinding by lazy { ActivitySignInBinding.inflate(layoutInflater) }

    override fun getBinding(): ActivitySignInBinding = viewBinding

    val signInClient: SignInClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Identity.getSignInClient(this)
    }

    /**
     * Lazy, so getString runs only on first use, after the activity's resources are available.
     */
    private val signInRequest: GetSignInIntentRequest by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GetSignInIntentRequest.builder()
            .setServerClientId(getString(R.string.web_client_ID))
            .build()
    }

    /**
     * Registered in property initializers, before the activity starts, as the result API requires;
     * the two launchers differ only in the integer given to SignInResultCallback.
     */
    private val signInLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), SignInResultCallback(this, 0)
    )

    private val linkLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), SignInResultCallback(this, 1)
    )

    /**
     * A missing extra becomes false and is handed to Koin as the view model's parameter.
     */
    override val viewModel: SignInViewModel by viewModel {
        parametersOf(intent.getBooleanExtra("IS_SIGN_OUT_REQUESTED", false))
    }

    override fun initView() {
        binding.run {
            signInWithGoogle.setOnClickListener { launchSignIn(signInLauncher) }
            signInWithAnotherAccount.setOnClickListener { launchSignIn(linkLauncher) }
            signInAsGuest.setOnClickListener { viewModel.signInAsGuest() }
        }
    }

    override fun onReady() {
        // distinctUntilChangedBy drops repeated equal states, so two true values in a row start
        // HomeActivity once.
        collectIn(viewModel.authState.distinctUntilChangedBy { it }) { isSignedIn: Boolean? ->
            when (isSignedIn) {
                true -> {
                    startActivity(Intent(this@SignInActivity, HomeActivity::class.java))
                    finishAfterTransition()
                }
                // null means the state is still loading
                else -> binding.run {
                    // With false the buttons show and progress hides; with null the buttons hide
                    // but keep their space, and progress shows.
                    groupSignIn.isInvisible = isSignedIn == null
                    progressBar.isVisible = isSignedIn == null
                }
            }
        }
    }

    /**
     * The launcher passed in decides which SignInResultCallback gets the result.
     */
    fun launchSignIn(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        signInClient
            .getSignInIntent(signInRequest)
            .addOnSuccessListener { launcher.launch(IntentSenderRequest.Builder(it).build()) }
            .addOnFailureListener { showError((it)) }
    }

    override fun showError(throwable: Throwable) {
        // Only this collision code gets a callback that relaunches sign-in through linkLauncher;
        // any other error gets the mapped message and no callbacks.
        if (throwable is FirebaseAuthUserCollisionException &&
            throwable.errorCode == "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL"
        ) {
            showConfirmDialog(false, errorMapper.toMessage(throwable), { launchSignIn(linkLauncher) }, null)
        } else {
            showConfirmDialog(false, errorMapper.toMessage(throwable), null, null)
        }
    }

}
