package earth.prakan.whale.ui.dialog.dialog_option

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.misc.ActionDispatcher

import earth.prakan.whale.R
import earth.prakan.whale.core.base.fragment.BaseBottomSheetDialogFragment
import earth.prakan.whale.databinding.OptionDialogBinding
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag

class OptionDialog : BaseBottomSheetDialogFragment<OptionDialogBinding>() {

	override fun getBinding() = viewBinding
	/**
	 * Built lazily because the view binding is not ready until the dialog inflates.
	 */
	private val adapter by lazy { OptionAdapter() }
	private val navArgs by navArgs<OptionDialogArgs>()
	private val viewBinding by lazy { OptionDialogBinding.inflate(layoutInflater) }
	/**
	 * Each item's span is the count of grid columns it covers out of spanCount.
	 */
	private val spanSizeLookup = SingleSpan.instance
	private val spanCount = 6
	private val layoutManager by lazy {
		GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
	}

	override fun populateOptions() {
		viewBinding.recyclerView.adapter = adapter
		viewBinding.recyclerView.layoutManager = layoutManager.apply {
			// The lookup needs both this dialog and the grid manager to decide each item's width.
			spanSizeLookup = OptionSpanSizeLookup(this@OptionDialog, this)
		}
		val options = when (val optionDialogType = navArgs.type) {
			is OptionDialogType.ImageOption -> {
				// Only the item list goes through layoutItems(), so the header is prepended after
				// the dividers are computed and never counts as a grid cell.
				listOf(OptionHeader(getString(R.string.option_header_image_option))) + listOf(
					OptionItem(
						action = { ActionDispatcher.selectImage() },
						iconRes = R.drawable.image_24,
						span = optionDialogType.type,
						title = getString(R.string.option_select_image)
					),
					OptionItem(
						action = { ActionDispatcher.viewImage() },
						iconRes = R.drawable.visibility_24,
						span = optionDialogType.type,
						title = getString(R.string.option_view_image)
					)
				).layoutItems()
			}
			is OptionDialogType.ProfileImage -> {
				listOf(OptionHeader(getString(R.string.option_header_profile))) + listOf(
					OptionItem(
						action = { ActionDispatcher.deleteImage() },
						iconRes = R.drawable.delete_24,
						span = optionDialogType.type,
						title = getString(R.string.option_delete)
					),
					OptionItem(
						action = { ActionDispatcher.takePhoto() },
						iconRes = R.drawable.photo_camera_24,
						span = optionDialogType.type,
						title = getString(R.string.option_take_photo)
					)
				).layoutItems()
			}
			is OptionDialogType.SelectImage -> {
				listOf(OptionHeader(getString(R.string.option_header_image))) + listOf(
					OptionItem(
						action = { ActionDispatcher.deleteImage() },
						iconRes = R.drawable.delete_image_24,
						span = optionDialogType.type,
						title = getString(R.string.option_delete_image)
					),
					OptionItem(
						action = { ActionDispatcher.changeImage() },
						iconRes = R.drawable.photo_camera_24,
						span = optionDialogType.type,
						title = getString(R.string.option_change_image)
					)
				).layoutItems()
			}
			is OptionDialogType.TransactionOption -> {
				// The transaction's own description is the header instead of a fixed string
				// resource.
				listOf(OptionHeader(optionDialogType.transaction.description)) + listOf(
					OptionItem(
						action = { optionDialogType.sharedTransactionViewModel.edit(optionDialogType.transaction) },
						iconRes = R.drawable.edit_24,
						span = optionDialogType.type,
						title = getString(R.string.option_edit)
					),
					OptionItem(
						action = { optionDialogType.sharedTransactionViewModel.duplicate(optionDialogType.transaction) },
						iconRes = R.drawable.duplicate_24,
						span = optionDialogType.type,
						title = getString(R.string.option_duplicate)
					),
					OptionItem(
						action = { optionDialogType.sharedTransactionViewModel.delete(optionDialogType.transaction) },
						iconRes = R.drawable.delete_24,
						span = optionDialogType.type,
						title = getString(R.string.option_delete)
					)
				).layoutItems()
			}
			is OptionDialogType.SelectTag -> {
				listOf(OptionHeader(getString(R.string.option_header_tag))) + listOf(
					Tag.Clothes,
					Tag.Coffee,
					Tag.Debt,
					Tag.Entertain,
					Tag.Family,
					Tag.Food,
					Tag.Fuel,
					Tag.Gift,
					Tag.Health,
					Tag.Home,
					Tag.Insurance,
					Tag.Invest,
					Tag.Loan,
					Tag.Other,
					Tag.Party,
					Tag.Pet,
					Tag.Phone,
					Tag.Salary,
					Tag.Saving,
					Tag.Shopping,
					Tag.Travel,
					Tag.Vehicle,
					Tag.Work,
					Tag.Workout
				).map { tag ->
					OptionItem(
						action = { ActionDispatcher.showTag(tag) },
						iconRes = tag.iconResId,
						isSelected = optionDialogType.tag != null && tag.order == optionDialogType.tag.order,
						span = optionDialogType.type,
						title = getString(tag.labelResId)
					)
				}.layoutItems()
			}
			is OptionDialogType.SelectPaymentMethod -> {
				listOf(OptionHeader(getString(R.string.option_header_payment_method_sheet))) + listOf(
					PaymentMethod.Bank,
					PaymentMethod.Cash,
					PaymentMethod.CreditCard,
					PaymentMethod.DigitalWallet,
					PaymentMethod.MobileBanking,
					PaymentMethod.Other
				).map { paymentMethod ->
					OptionItem(
						action = { ActionDispatcher.selectPaymentMethod(paymentMethod) },
						iconRes = paymentMethod.iconRes,
						isSelected = optionDialogType.paymentMethod != null && paymentMethod.index == optionDialogType.paymentMethod.index,
						span = optionDialogType.type,
						title = getString(paymentMethod.labelRes)
					)
				}.layoutItems()
			}
		}
		// Header first, then the grid items in the order listed above.
		adapter.submitList(options)
	}

	// Flags the items that are not in the last grid row and the items that do not end a row.
	private fun List<OptionItem>.layoutItems(): ArrayList<OptionItem> {
		// This is the number of items per row. With spanCount 6 and a span of 2, there are 3 per
		// row. When the list is empty, the span from the dialog type is used instead.
		val numSpans = spanCount / (this.firstOrNull()?.span ?: navArgs.type.type)
		return mapIndexed { index, item ->
			OptionItem(
				action = item.action,
				iconRes = item.iconRes,
				hasBottomDivider = index in 0 until this.size - (this.size.mod(numSpans).takeIf { it > 0 } ?: numSpans),
				hasDivider = (index + 1).mod(numSpans) != 0,
				isSelected = item.isSelected,
				span = item.span,
				title = item.title
			)
		} as ArrayList<OptionItem>
	}
}
