package earth.prakan.whale.ui.transaction

import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import databinding.TransactionBinding
import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.extensions.clicks
import earth.prakan.whale.core.extensions.findFirstVisibleItemPosition
import earth.prakan.whale.core.extensions.resizeImage
import earth.prakan.whale.core.extensions.setupSwipeRefresh
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import event.ApplicationEventListener
import flow.loadingStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import listener.DismissListener
import loading.LoadingPlaceholder
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.LoadingStateAdapter
import paging.PagingListener
import timber.log.Timber
import util.setResultListener

internal class TransactionFragment :
    BaseFragment<TransactionBinding>(),
    PagingListener,
    DismissListener,
    ApplicationEventListener {
    val presenter by lazy { TransactionAdapter(this) }
    override val binding: TransactionBinding by lazy { TransactionBinding.inflate(layoutInflater) }
    val contextMenuObserver = {}
    /**
     * Image selection only runs after a result arrives, so the lazy imageSelector is already
     * created by the time a photo comes back; the callback ignores the capture when the user
     * cancels.
     */
    private val cameraListener =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
            if (isTaken) {
                resizeImage(imageSelector)
            }
        }
    /**
     * Lazy, so the same Uri is handed to the camera and later read back for resizing.
     */
    private val imageSelector by lazy { createImageSelector() }

    /**
     * The picker returns null when the user backs out, so nothing is uploaded then.
     */
    private val galleryListener =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            if (imageUri != null) {
                resizeImage(imageUri)
            }
        }

    override val viewModel: TransactionViewModel by viewModel()

    override fun onDismiss() {
        resetListScroll()
    }

    override fun bindConsumer() {
        // Re-reads the current profile image once instead of collecting, so repeated results do
        // not pile up collectors.
        setResultListener("PROFILE_IMAGE_VIEW") { result, resultCode ->
            viewLifecycleOwner.lifecycleScope.launch {
                val profileImage = viewModel.profileImage.firstOrNull()
                d_2.T(profileImage?.description, binding.secondImageView)
            }
        }
        setResultListener("SELECT_IMAGE_CAMERA") { result, resultCode ->
            cameraListener.launch(imageSelector)
        }
        setResultListener("SELECT_IMAGE_GALLERY") { result, resultCode ->
            galleryListener.launch("image/*")
        }
        // The result of the delete option is passed through as the identifier of the transaction
        // to delete.
        setResultListener("TRANSACTION_OPTION_DELETE") { result, resultCode ->
            viewModel.deleteTransaction(result)
        }

        bind(presenter.loadingStateFlow()) { loadingState ->
            val loadingIndicator = ArrayList<LoadingPlaceholder>()
            // Ten placeholders fill the list while a load is in progress; a failing placeholder is
            // logged and skipped, not fatal.
            for (index in 0 until 10) {
                try {
                    loadingIndicator.add(LoadingPlaceholder())
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
            binding.loadingView.applyState(
                loadingIndicator = loadingIndicator,
                fragment = this,
                recyclerView = binding.recyclerView,
                data = loadingState,
            )
        }
        bind(viewModel.profileImage) { result ->
            d_2.R(binding.secondImageView, result.description)
        }
        // distinctUntilChangedBy skips repeated states, so the icon only swaps when the value
        // flips.
        bind(viewModel.scrollToTopState.distinctUntilChangedBy { it }) { selected ->
            val drawable = if (selected) {
                2131165362
            } else {
                2131165355
            }

            // The tag holds the drawable last loaded, which prevents restarting the 500 ms
            // crossfade for the same image.
            if (binding.imageView.tag != drawable) {
                binding.imageView.tag = drawable
                Glide
                    .with(binding.imageView.context)
                    .load(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transition(
                        DrawableTransitionOptions()
                            .crossFade(500),
                    )
                    .into(binding.imageView)
            }
        }
        bind(viewModel.transactionList) { data ->
            presenter.submitData(data)
        }
    }

    override fun onPreBind() {
        binding.toolbar.setup(this, {}, titleRes = 2131951968)
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.clicks(viewLifecycleOwner.lifecycleScope) {
        }
        binding.secondImageView.clicks(viewLifecycleOwner.lifecycleScope) {
        }

        val loadingIndicator = ArrayList<LoadingPlaceholder>()
        // Three placeholders back the footer shown while the next page loads.
        for (index in 0 until 3) {
            try {
                loadingIndicator.add(LoadingPlaceholder())
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
        // A failing listener lookup is logged and the footer is built without an observer.
        val adapterObserver = try {
            presenter.listener as? PagingListener
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // The footer state adapter is attached through presenter.v before the list is shown.
        binding.recyclerView.adapter = presenter.v(
            LoadingStateAdapter(
                headerModel = null,
                loadingIndicator = loadingIndicator,
                adapterObserver = adapterObserver,
            ),
        )
        binding.recyclerView.addOnScrollListener(TransactionScrollListener(this))
        binding.swipeRefresh.setupSwipeRefresh { presenter.t() }
    }

    override fun onApplicationEvent2(eventList: List<ApplicationEvent>) {
        // Only the first delete event counts, so a batch of deletes triggers one refresh.
        val transactionEvent = eventList.firstOrNull { it is ApplicationEvent.TransactionDelete }
        if (transactionEvent is ApplicationEvent.TransactionDelete) {
            presenter.t()
        }

        // Edits refresh the list the same way; a batch holding both a delete and an edit refreshes
        // twice.
        val transactionEditEvent =
            eventList.firstOrNull { it is ApplicationEvent.TransactionEdit }
        if (transactionEditEvent is ApplicationEvent.TransactionEdit) {
            presenter.t()
        }
    }

    fun resetListScroll() {
        // Jump close to the top first so the smooth scroll stays short.
        if (binding.recyclerView.findFirstVisibleItemPosition() > 15) {
            binding.recyclerView.scrollToPosition(15)
        }
        binding.recyclerView.smoothScrollToPosition(0)
    }

    // region Image Select
    private fun resizeImage(uri: Uri) {
        // Uses the fragment scope, not the view scope, so an upload keeps running if the view is
        // destroyed.
        lifecycleScope.launch {
            viewModel.uploadProfileImage(uri.resizeImage(requireContext()))
        }
    }
    // endregion
}
