/*
 * Shows one transaction as rows in a RecyclerView, fed by the view model's views flow, where each
 * emitted state is mapped to rows and swapped into the adapter. The view model is built from the
 * navigation argument item. Option-dialog results (save, share or view image, delete) are wired in
 * onBindingReady. Application events close the screen after a delete or push an edited transaction
 * into state. Saving and sharing act only on the bitmap currently in state.
 */
package earth.prakan.whale.ui.transaction_detail

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import earth.prakan.whale.databinding.TransactionDetailBinding
import detail.TransactionDetailListener
import detail.TransactionDetailArgs
import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.extensions.saveToPictures
import earth.prakan.whale.core.extensions.toShareUri
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import mapper.views
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import earth.prakan.whale.R
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import strings.getStringOrEmpty

class TransactionDetailFragment :
    BaseFragment<TransactionDetailBinding>(),
    TransactionDetailListener,
    ViewModelHolder<TransactionDetailViewModel> {

    /**
     * Inflated once on first use, so every call to createBinding returns this same instance.
     */
    val binding: TransactionDetailBinding by lazy { TransactionDetailBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    @JvmField
    val directions = TransactionDetailFragmentDirections
    /**
     * The navigation argument's item becomes the view model's transaction parameter; the view
     * model is created on first access, which reads the navigation arguments.
     */
    override val viewModel: TransactionDetailViewModel by viewModel { parametersOf(navArgs.item) }
    /**
     * First touched in setupRecyclerView during onPreBind, which also forces the view model into
     * existence.
     */
    private val adapter by lazy { createAdapter() }
    private val navArgs: TransactionDetailArgs by navArgs()

    private fun createAdapter(): TransactionDetailAdapter = TransactionDetailAdapter(
        viewModel = viewModel,
        listener = this,
        onItemClick = {
            when (it) {
                TransactionDetailViewType.IMAGE -> {
                    // Navigates to the preview only when state holds a bitmap; with none, the tap
                    // does nothing, and other row types are ignored.
                    viewModel.state.value.bitmap?.let {
                        findNavController().navigate(TransactionDetailFragmentDirections.navigateToImagePreviewGraph(it))
                    }
                }
                else -> {}
            }
        }
    )

    override fun onPreBind() {
        binding.setupToolbar()
        binding.setupRecyclerView()
    }

    override fun onBindingReady() {
        // The same handler type serves both save and share; the second argument is 0 for the save
        // listener and 1 for the share listener.
        @Suppress("UNCHECKED_CAST")
        setFragmentResultListener("IMAGE_OPTION_SAVE", ImageActionHandler(this, 0) as (String, Bundle) -> Unit)
        @Suppress("UNCHECKED_CAST")
        setFragmentResultListener("IMAGE_OPTION_SHARE", ImageActionHandler(this, 1) as (String, Bundle) -> Unit)
        // Viewing reuses the image-row click path, so it also does nothing without a bitmap.
        setFragmentResultListener("IMAGE_OPTION_VIEW") { _, _ ->
            adapter.onItemClick(TransactionDetailViewType.IMAGE)
        }
        // The delete runs once confirmed; leaving the screen happens in onApplicationEvent when a
        // TransactionDelete event arrives.
        setFragmentResultListener("TRANSACTION_OPTION_DELETE") { _, bundle ->
            showDialog(data = R.string.transaction_delete_confirm, onAction = { DeleteTransactionAction(bundle, this).invoke() })
        }

        viewModel.views.bindFlow {
            // A null state clears the list instead of keeping stale rows.
            adapter.replaceAll(it?.views() ?: emptyList())
        }
    }

    /**
     * Only the first event of each type in the list is handled; later duplicates are ignored.
     */
    override fun onApplicationEvent(eventList: List<ApplicationEvent>) {
        (eventList.firstOrNull { it is ApplicationEvent.TransactionDelete } as? ApplicationEvent.TransactionDelete)
            ?.let {
                showLoading(false)
                findNavController().navigateUp()
            }
        (eventList.firstOrNull { it is ApplicationEvent.TransactionEdit } as? ApplicationEvent.TransactionEdit)?.let {
            // The edited transaction replaces the whole state; the views flow then re-emits it
            // with the current currency.
            viewModel.updateTransaction(it.item)
        }
    }

    private fun TransactionDetailBinding.setupToolbar() = actionBarView.setup(
        lifecycleOwner = this@TransactionDetailFragment,
        onBackClick = { findNavController().navigateUp() },
        title = R.string.transaction_detail_title,
        // The transaction's options (edit, duplicate, delete) for what is shown now.
        rightIconRes = R.drawable.more_24,
        onRightClick = {
            navigate(TransactionDetailFragmentDirections.openTransactionOptions(OptionDialogType.TransactionOption(viewModel.state.value.transaction)))
        }
    )

    private fun TransactionDetailBinding.setupRecyclerView() = with(this) {
        refreshLayout.apply {
            // Pull-to-refresh is turned off, so the refresh layout only wraps the list.
            isEnabled = false
            setOnRefreshListener(null)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Does nothing without a bitmap; the confirmation toast is skipped if the fragment is no
     * longer attached to an activity.
     */
    fun saveImage() = launch(onLoading = { }) {
        viewModel.state.value.bitmap?.let {
            requireContext().saveToPictures(it)
            getStringOrEmpty(R.string.image_saved).also {
                activity?.let { context ->
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Opens a chooser with no title; nothing happens if there is no bitmap or the fragment is
     * detached.
     */
    fun shareImage() = launch(onLoading = { }) {
        // Sharing continues only if toShareUri returns a uri; the read grant lets the receiving
        // app open it.
        viewModel.state.value.bitmap?.let { bitmap ->
            requireContext().toShareUri(bitmap)?.let { uri ->
                activity?.let { activity ->
                    Intent(Intent.ACTION_SEND)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .setDataAndType(uri, activity.contentResolver.getType(uri))
                        .let { activity.startActivity(Intent.createChooser(it, null)) }
                }
            }
        }
    }
}
