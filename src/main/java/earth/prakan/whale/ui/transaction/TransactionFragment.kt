package earth.prakan.whale.ui.transaction

import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import earth.prakan.whale.databinding.TransactionBinding
import earth.prakan.whale.core.base.fragment.BaseFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.binding.TransactionListener
import earth.prakan.whale.R
import earth.prakan.whale.core.extensions.onClick as clicks
import earth.prakan.whale.core.extensions.firstCompletelyVisiblePosition as findFirstVisibleItemPosition
import earth.prakan.whale.core.extensions.imageCacheFile
import earth.prakan.whale.core.extensions.loadImage
import earth.prakan.whale.core.extensions.resize as resizeImage
import earth.prakan.whale.core.extensions.setup as setupSwipeRefresh
import earth.prakan.whale.core.extensions.toContentUri
import earth.prakan.whale.core.view.loading.PagingLoadingView
import earth.prakan.whale.core.view.loading.PagingStateOwner as PagingListener
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import earth.prakan.whale.core.view.loading.LoadingPlaceholder
import org.koin.androidx.viewmodel.ext.android.viewModel
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import timber.log.Timber

class TransactionFragment :
    BaseFragment<TransactionBinding>(),
    PagingListener,
    TransactionListener,
    ViewModelHolder<TransactionViewModel> {
    val presenter by lazy { TransactionAdapter(this) }
    val binding: TransactionBinding by lazy { TransactionBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    val contextMenuObserver = {}
    /**
     * Image selection only runs after a result arrives, so the lazy imageSelector is already
     * created by the time a photo comes back; the callback ignores the capture when the user
     * cancels.
     */
    private val cameraListener =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
            TransactionResultCallback(this, 0).onActivityResult(isTaken)
        }
    /**
     * Lazy, so the same Uri is handed to the camera and later read back for resizing.
     */
    @JvmField
    val imageSelector = lazy { requireContext().imageCacheFile("profile_image.jpg") }

    /**
     * The picker returns null when the user backs out, so nothing is uploaded then.
     */
    private val galleryListener =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            TransactionResultCallback(this, 1).onActivityResult(imageUri)
        }

    override val viewModel: TransactionViewModel by viewModel()

    override fun onDismiss() {
        resetListScroll()
    }

    override fun onBindingReady() {
        // Re-reads the current profile image once instead of collecting, so repeated results do
        // not pile up collectors.
        setFragmentResultListener("PROFILE_IMAGE_VIEW") { key, result -> TransactionBindConsumer(this).invoke(key, result) }
        setFragmentResultListener("PROFILE_IMAGE_DELETE") { _, _ ->
            deleteProfileImage(viewModel) { if (view != null) reloadProfileImage() }
        }
        setFragmentResultListener("SELECT_IMAGE_CAMERA") { result, resultCode ->
            cameraListener.launch(imageSelector.value.toContentUri(requireContext()))
        }
        setFragmentResultListener("SELECT_IMAGE_GALLERY") { result, resultCode ->
            galleryListener.launch("image/*")
        }
        // The delete option hands over the transaction; the delete runs once it is confirmed.
        setFragmentResultListener("TRANSACTION_OPTION_DELETE") { resultCode, result ->
            showDialog(data = R.string.transaction_delete_confirm, onAction = { TransactionDeleteAction(result, this).invoke() })
        }

        presenter.loadingStateFlow().bindFlow { loadingState ->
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
            PagingLoadingView.applyState(
                binding.loadingView,
                ArrayList(loadingIndicator),
                this,
                binding.recyclerView,
                loadingState,
            )
        }
        viewModel.profileImage.bindFlow { result ->
            binding.secondImageView.loadImage(result ?: R.drawable.ic_profile)
        }
        // distinctUntilChangedBy skips repeated states, so the icon only swaps when the value
        // flips.
        (viewModel.scrollToTopState as kotlinx.coroutines.flow.Flow<Boolean>).distinctUntilChangedBy { it }.bindFlow { selected ->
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
        (viewModel.transactionList as kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<Any>>).bindFlow { data ->
            presenter.submitData(data)
        }
    }

    override fun onPreBind() {
        binding.toolbar.setup(this, null, titleRes = 2131951968)
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.clicks(viewLifecycleOwner.lifecycleScope) {
            if (binding.imageView.tag == 2131165362) resetListScroll() else navigate(TransactionFragmentDirections.openEditor(null))
        }
        binding.secondImageView.clicks(viewLifecycleOwner.lifecycleScope) {
            navigate(TransactionFragmentDirections.openProfileImageOptions(OptionDialogType.ProfileImage()))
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

    override fun onApplicationEvent(eventList: List<ApplicationEvent>) {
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
    fun resizeImage(uri: Uri) {
        // Uses the fragment scope, not the view scope, so an upload keeps running if the view is
        // destroyed.
        lifecycleScope.launch {
            uploadProfileImage(viewModel, uri.resizeImage(requireContext())) { if (view != null) reloadProfileImage() }
        }
    }

    // Shows the signed-in user's current profile image in the tool bar.
    fun reloadProfileImage() {
        viewLifecycleOwner.lifecycleScope.launch {
            val profileImage = viewModel.profileImage.firstOrNull() as Uri?
            binding.secondImageView.loadImage(profileImage ?: R.drawable.ic_profile)
        }
    }

    override fun refresh() {
        presenter.t()
    }

    override fun retry() {
        presenter.retry()
    }
    // endregion
}
