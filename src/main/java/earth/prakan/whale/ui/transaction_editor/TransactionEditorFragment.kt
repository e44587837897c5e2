/*
 * Hosts the form for adding or editing a transaction. The editor rows come from the view model's
 * items flow, and the save button is enabled by form changes. Save calls create or update
 * depending on whether the navigation argument carries a transaction id. Picker and option dialogs
 * report back through string-keyed fragment results, which launch the gallery or camera, clear the
 * image, or pass a selection on. When the view model emits a saved transaction, the fragment
 * broadcasts an application event, hides loading and navigates up.
 */
package earth.prakan.whale.ui.transaction_editor

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import earth.prakan.whale.databinding.TransactionEditorBinding
import earth.prakan.whale.R
import earth.prakan.whale.core.base.fragment.BaseFragment
import earth.prakan.whale.core.extensions.createTempImageFile
import earth.prakan.whale.core.extensions.createTempImageUri
import earth.prakan.whale.core.extensions.resize
import earth.prakan.whale.core.utils.application_event.ApplicationEvent
import editor.EditorArgs
import editor.EditorListener
import editor.ImageMediaType
import viewmodel.TransactionEditorViewModel
import kotlinx.coroutines.launch
import listing.EditorAdapter
import mapper.items
import media.MediaType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import earth.prakan.whale.core.base.view_model.ViewModelHolder
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType
import earth.prakan.whale.ui.transaction.Directions
import androidx.core.os.bundleOf
import ui.transaction.editor.EditorState
import kotlin.text.isNullOrBlank
import java.io.File

class TransactionEditorFragment :
    BaseFragment<TransactionEditorBinding>(),
    EditorListener,
    ViewModelHolder<TransactionEditorViewModel> {

    private val navArgs: EditorArgs by navArgs()
    /**
     * The view model is built with the transaction from the navigation arguments, which is null
     * when adding.
     */
    override val viewModel: TransactionEditorViewModel by viewModel { parametersOf(navArgs.transaction) }

    private val adapter: EditorAdapter by lazy { EditorAdapter(this) }
    private val mediaType: MediaType = ImageMediaType

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        ImageResultCallback(this, 0).onActivityResult(uri)
    }

    // Target the camera writes the captured picture into
    private val cameraImageUri: Uri by lazy { requireContext().createTempImageUri() }

    /** The file behind [cameraImageUri]. */
    @JvmField
    val cameraImageFile: Lazy<File> = lazy { requireContext().createTempImageFile() }

    /**
     * TakePicture reports only whether it saved; the picture itself is read back from
     * cameraImageFile, the file the SELECT_IMAGE_CAMERA listener hands the camera as cameraImageUri.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        ImageResultCallback(this, 1).onActivityResult(saved)
    }

    /**
     * Inflated lazily on first access; createBinding returns this same instance, so onPreBind and
     * the listeners work on one view tree.
     */
    val binding: TransactionEditorBinding by lazy {
        TransactionEditorBinding.inflate(layoutInflater)
    }

    override fun onPreBind() {
        binding.apply {
            recycler.adapter = adapter
            // Starts disabled until onFormChanged sees an amount.
            saveButton.isEnabled = false
            saveButton.setOnClickListener { saveTransaction() }
            // The title uses the same null-or-blank id test as saveTransaction, so the add title
            // always pairs with createTransaction.
            actionBar.setup(
                this@TransactionEditorFragment,
                titleRes = if (navArgs.transaction?.id.isNullOrBlank()) R.string.editor_add_transaction_title else R.string.editor_edit_transaction_title
            )
        }
    }

    override fun onBindingReady() {

        // The keys below must match those the option dialog sends its results under. The camera
        // writes into cameraImageUri, which is created on first launch and reused for later
        // captures.
        setFragmentResultListener("SELECT_IMAGE_CAMERA") { _, _ ->
            cameraLauncher.launch(cameraImageUri)
        }

        setFragmentResultListener("SELECT_IMAGE_GALLERY") { _, _ ->
            galleryLauncher.launch("image/*")
        }

        setFragmentResultListener("SELECT_IMAGE_DELETE") { _, _ ->
            viewModel.deleteImage()
        }

        setFragmentResultListener("SELECT_PAYMENT_METHOD") { _, bundle ->
            EditorSelectionHandler(this, 0).invoke("SELECT_PAYMENT_METHOD", bundle)
        }

        setFragmentResultListener("SELECT_TAG") { _, bundle ->
            EditorSelectionHandler(this, 1).invoke("SELECT_TAG", bundle)
        }

        // A null state clears the list rather than leaving the previous rows shown.
        viewModel.items.bindFlow { state -> adapter.submitList(state?.let { items(it) } ?: emptyList()) }

        // Every emission is treated as a finished save, so the editor closes on the first
        // transaction the view model publishes.
        viewModel.transaction.bindFlow { transaction ->
            sendApplicationEvent(ApplicationEvent.TransactionEdit(transaction))
            showLoading(false)
            findNavController().navigateUp()
        }
    }

    override fun createBinding() = binding

    // Saving needs an amount; the name may stay empty (the tag's label stands in for it).
    override fun onFormChanged(state: EditorState) {
        // Only a strictly positive amount enables saving; 12.5 enables it, while 0.0 or a negative
        // amount keeps it disabled.
        binding.saveButton.isEnabled = state.amount > 0.0
    }

    override fun openOptions(type: OptionDialogType) =
        navigate(Directions(R.id.openEditorOptions, bundleOf("type" to type)))

    override val pickerManager get() = childFragmentManager

    fun saveTransaction() {
        when {
            // An id made only of spaces counts as blank, so that transaction is created anew
            // rather than updated.
            navArgs.transaction?.id.isNullOrBlank() -> viewModel.createTransaction()
            else -> viewModel.updateTransaction()
        }
    }

    // Shrinks the picked image before it is handed to the view model
    fun resizeImage(uri: Uri) {
        // The resize runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
        // destroyed before it completes, and no image update reaches the view model.
        lifecycleScope.launch {
            viewModel.updateImage(uri.resize(requireContext()))
        }
    }

}
