/*
 * Shows a paged transaction list with a swipe-to-refresh, a loading view and a floating button
 * that either scrolls to the top or opens the editor. It also shows a toolbar profile image that
 * can be viewed, replaced from the camera or gallery, or deleted. onPreBind wires clicks and the
 * footer adapter, and onBindingReady registers dialog result listeners and binds view model flows
 * to views. binding.imageView.tag holds the current button drawable, which both the icon flow and
 * the click handler read. Delete and edit application events reload the list.
 */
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
import earth.prakan.whale.core.extensions.onClick
import earth.prakan.whale.core.extensions.firstCompletelyVisiblePosition
import earth.prakan.whale.core.extensions.imageCacheFile
import earth.prakan.whale.core.extensions.loadImage
import earth.prakan.whale.core.extensions.resize
import earth.prakan.whale.core.extensions.setup
import earth.prakan.whale.core.extensions.toContentUri
import earth.prakan.whale.core.view.loading.PagingLoadingView
import earth.prakan.whale.core.view.loading.PagingStateOwner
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
    PagingStateOwner,
    TransactionListener,
    ViewModelHolder<TransactionViewModel> {
    /**
     * The fragment passes itself as the adapter's TransactionListener, and this one instance also
     * serves the loading-state flow, the footer, reloads and retries.
     */
    val adapter by lazy { TransactionAdapter(this) }
    /**
     * Inflated on first access and cached, so createBinding returns the same instance every time.
     */
    val binding: TransactionBinding by lazy { TransactionBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    val contextMenuObserver = {}
    /**
     * Image selection only runs after a result arrives, so the lazy imageFile is already
     * created by the time a photo comes back; the callback ignores the capture when the user
     * cancels.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
            TransactionResultCallback(this, 0).onActivityResult(isTaken)
        }
    /**
     * Kept as a Lazy so requireContext is not called during construction; its value is first read
     * when the camera option is chosen.
     */
    @JvmField
    val imageFile = lazy { requireContext().imageCacheFile("profile_image.jpg") }

    /**
     * Accepts any image MIME type; the picked Uri goes to TransactionResultCallback with code 1,
     * while the camera uses 0.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            TransactionResultCallback(this, 1).onActivityResult(imageUri)
        }

    override val viewModel: TransactionViewModel by viewModel()

    override fun onDismiss() {
        resetListScroll()
    }

    override fun onBindingReady() {
        // Each key must match the key the sending dialog uses, or its result is never delivered
        // here.
        setFragmentResultListener("PROFILE_IMAGE_VIEW") { key, result -> TransactionProfileImageResultListener(this).invoke(key, result) }
        // The delete finishes asynchronously, so the reload only runs while a view exists;
        // reloadProfileImage reads viewLifecycleOwner, which throws without one.
        setFragmentResultListener("PROFILE_IMAGE_DELETE") { _, _ ->
            deleteProfileImage(viewModel) { if (view != null) reloadProfileImage() }
        }
        // TakePicture writes into imageFile through its content URI and reports only whether a
        // photo was taken.
        setFragmentResultListener("SELECT_IMAGE_CAMERA") { _, _ ->
            cameraLauncher.launch(imageFile.value.toContentUri(requireContext()))
        }
        setFragmentResultListener("SELECT_IMAGE_GALLERY") { _, _ ->
            galleryLauncher.launch("image/*")
        }
        // The delete option hands over the transaction; the delete runs once it is confirmed.
        setFragmentResultListener("TRANSACTION_OPTION_DELETE") { _, bundle ->
            showDialog(data = R.string.transaction_delete_confirm, onAction = { TransactionDeleteAction(bundle, this).invoke() })
        }

        // On every loading state, ten fresh placeholders are passed with the list to applyState,
        // and the fragment acts as the PagingStateOwner for refresh and retry.
        adapter.loadingStateFlow().bindFlow { loadingState ->
            val loadingIndicator = ArrayList<LoadingPlaceholder>()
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
        // A null URI falls back to the ic_profile drawable.
        viewModel.profileImage.bindFlow { uri ->
            binding.secondImageView.loadImage(uri ?: R.drawable.ic_profile)
        }
        (viewModel.scrollToTopState as kotlinx.coroutines.flow.Flow<Boolean>).distinctUntilChangedBy { it }.bindFlow { selected ->
            val drawable = if (selected) {
                R.drawable.ic_scroll_top
            } else {
                R.drawable.ic_add
            }

            // The tag skips reloading the same drawable and tells the click handler which action
            // to take; with caching off, each swap crossfades over 500 ms.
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
            adapter.submitData(data)
        }
    }

    override fun onPreBind() {
        binding.toolbar.setup(this, null, titleRes = R.string.transaction_title)
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.onClick(viewLifecycleOwner.lifecycleScope) {
            // While the scroll-to-top icon is shown, a tap scrolls the list; otherwise it opens
            // the editor with a null argument.
            if (binding.imageView.tag == R.drawable.ic_scroll_top) resetListScroll() else navigate(TransactionFragmentDirections.openEditor(null))
        }
        binding.secondImageView.onClick(viewLifecycleOwner.lifecycleScope) {
            navigate(TransactionFragmentDirections.openProfileImageOptions(OptionDialogType.ProfileImage()))
        }

        // The footer gets three placeholders, compared with ten in the main loading view.
        val loadingIndicator = ArrayList<LoadingPlaceholder>()
        for (index in 0 until 3) {
            try {
                loadingIndicator.add(LoadingPlaceholder())
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
        // Falls back to null when the listener is not a PagingStateOwner or reading it throws.
        val adapterObserver = try {
            adapter.listener as? PagingStateOwner
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // The footer state adapter is attached through adapter.withFooter before the list is shown.
        binding.recyclerView.adapter = adapter.withFooter(
            LoadingStateAdapter(
                headerModel = null,
                loadingIndicator = loadingIndicator,
                adapterObserver = adapterObserver,
            ),
        )
        binding.recyclerView.addOnScrollListener(TransactionScrollListener(this))
        // A pull-to-refresh reloads the adapter from the start.
        binding.swipeRefresh.setup { adapter.reload() }
    }

    override fun onApplicationEvent(eventList: List<ApplicationEvent>) {
        // Delete and edit are checked separately, so a batch holding both reloads the adapter
        // twice.
        val transactionEvent = eventList.firstOrNull { it is ApplicationEvent.TransactionDelete }
        if (transactionEvent is ApplicationEvent.TransactionDelete) {
            adapter.reload()
        }

        val transactionEditEvent =
            eventList.firstOrNull { it is ApplicationEvent.TransactionEdit }
        if (transactionEditEvent is ApplicationEvent.TransactionEdit) {
            adapter.reload()
        }
    }

    fun resetListScroll() {
        // Jump close to the top first so the smooth scroll stays short.
        if (binding.recyclerView.firstCompletelyVisiblePosition() > 15) {
            binding.recyclerView.scrollToPosition(15)
        }
        // For example, if item 40 is the first fully visible item, the list jumps to 15 and then
        // smooth-scrolls 15 rows; if it is item 10, it smooth-scrolls straight to 0.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    // region Image Select
    fun resizeImage(uri: Uri) {
        // Runs on the fragment's lifecycle scope, not the view's, so the upload can outlast the
        // view; the reload callback checks that a view still exists.
        lifecycleScope.launch {
            uploadProfileImage(viewModel, uri.resize(requireContext())) { if (view != null) reloadProfileImage() }
        }
    }

    // Shows the signed-in user's current profile image in the tool bar.
    fun reloadProfileImage() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes a single emission rather than collecting, so this refresh happens once per
            // call; an empty flow gives null and the default icon.
            val profileImage = viewModel.profileImage.firstOrNull() as Uri?
            binding.secondImageView.loadImage(profileImage ?: R.drawable.ic_profile)
        }
    }

    /**
     * refresh and retry come from PagingStateOwner and forward to the adapter's reload and retry.
     */
    override fun refresh() {
        adapter.reload()
    }

    override fun retry() {
        adapter.retry()
    }
    // endregion
}
