/*
 * Shows a bottom sheet whose grid of options depends on the type in the navigation arguments, with
 * one header followed by that type's items. Each item's action does one of three things: it posts
 * a fragment result under a fixed string key and dismisses the sheet, it opens the transaction
 * editor, or it hands the chosen tag or payment method to an ActionDispatcher. Before display,
 * each list of items passes through layoutItems. That method uses the six-column spanCount and the
 * items' span to decide which items get a row-end divider and which get a bottom divider. The
 * adapter only receives content in initView.
 */
package earth.prakan.whale.ui.dialog.dialog_option

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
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

	/**
	 * Returns the lazily inflated binding below, so the first call inflates the layout.
	 */
	override fun getBinding() = viewBinding
	internal val adapter by lazy { OptionAdapter() }
	private val navArgs by navArgs<OptionDialogArgs>()
	private val viewBinding by lazy { OptionDialogBinding.inflate(layoutInflater) }
	private val spanSizeLookup = SingleSpan.instance
	/**
	 * This is the grid width in columns. An item with span s takes s columns, so 6 / s items fit
	 * in a row; span 2 gives three per row.
	 */
	private val spanCount = 6
	private val layoutManager by lazy {
		GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
	}

	override fun initView() {
		viewBinding.recyclerView.adapter = adapter
		viewBinding.recyclerView.layoutManager = layoutManager.apply {
			// Inside apply, spanSizeLookup refers to the layout manager's property. The custom
			// lookup, given this dialog and the manager, replaces the manager's default one.
			spanSizeLookup = OptionSpanSizeLookup(this@OptionDialog, this)
		}
		// This when is used as a value with no else branch, so it must cover every subtype of the
		// type, and a new type needs a branch here.
		val options = when (val optionDialogType = navArgs.type) {
			is OptionDialogType.ImageOption -> {
				// layoutItems binds to the second list only. The header never counts toward rows
				// or dividers and is prepended unchanged.
				listOf(OptionHeader(getString(R.string.option_header_image_option))) + listOf(
					OptionItem(
						action = { sendResult("IMAGE_OPTION_SAVE") },
						iconRes = R.drawable.image_24,
						span = optionDialogType.span,
						title = getString(R.string.option_select_image)
					),
					OptionItem(
						action = { sendResult("IMAGE_OPTION_VIEW") },
						iconRes = R.drawable.visibility_24,
						span = optionDialogType.span,
						title = getString(R.string.option_view_image)
					),
					OptionItem(
						action = { sendResult("IMAGE_OPTION_SHARE") },
						iconRes = R.drawable.share_24,
						span = optionDialogType.span,
						title = getString(R.string.option_share_image)
					)
				).layoutItems()
			}
			is OptionDialogType.ProfileImage -> {
				// Camera and gallery send the same keys as the SelectImage branch, so a listener
				// cannot tell from the key which sheet sent them.
				listOf(OptionHeader(getString(R.string.option_header_profile))) + listOf(
					OptionItem(
						action = { sendResult("PROFILE_IMAGE_DELETE") },
						iconRes = R.drawable.delete_24,
						span = optionDialogType.span,
						title = getString(R.string.option_delete)
					),
					OptionItem(
						action = { sendResult("SELECT_IMAGE_CAMERA") },
						iconRes = R.drawable.photo_camera_24,
						span = optionDialogType.span,
						title = getString(R.string.option_take_photo)
					),
					OptionItem(
						action = { sendResult("SELECT_IMAGE_GALLERY") },
						iconRes = R.drawable.image_24,
						span = optionDialogType.span,
						title = getString(R.string.option_gallery)
					),
					OptionItem(
						action = { sendResult("PROFILE_IMAGE_VIEW") },
						iconRes = R.drawable.visibility_24,
						span = optionDialogType.span,
						title = getString(R.string.option_view_image)
					)
				).layoutItems()
			}
			is OptionDialogType.SelectImage -> {
				listOf(OptionHeader(getString(R.string.option_header_image))) + listOf(
					OptionItem(
						action = { sendResult("SELECT_IMAGE_DELETE") },
						iconRes = R.drawable.delete_image_24,
						span = optionDialogType.span,
						title = getString(R.string.option_delete_image)
					),
					OptionItem(
						action = { sendResult("SELECT_IMAGE_CAMERA") },
						iconRes = R.drawable.photo_camera_24,
						span = optionDialogType.span,
						title = getString(R.string.option_take_photo)
					),
					OptionItem(
						action = { sendResult("SELECT_IMAGE_GALLERY") },
						iconRes = R.drawable.image_24,
						span = optionDialogType.span,
						title = getString(R.string.option_change_image)
					)
				).layoutItems()
			}
			is OptionDialogType.TransactionOption -> {
				// The header is the transaction's own name. Only delete returns data: the
				// transaction itself, stored under the same key the result is sent with. Edit and
				// duplicate navigate instead of sending a result.
				listOf(OptionHeader(optionDialogType.transaction.name)) + listOf(
					OptionItem(
						action = { openEditor(optionDialogType.transaction) },
						iconRes = R.drawable.edit_24,
						span = optionDialogType.span,
						title = getString(R.string.option_edit)
					),
					OptionItem(
						action = { openEditor(optionDialogType.transaction.copy(id = "")) },
						iconRes = R.drawable.duplicate_24,
						span = optionDialogType.span,
						title = getString(R.string.option_duplicate)
					),
					OptionItem(
						action = { sendResult("TRANSACTION_OPTION_DELETE", bundleOf("TRANSACTION_OPTION_DELETE" to optionDialogType.transaction)) },
						iconRes = R.drawable.delete_24,
						span = optionDialogType.span,
						title = getString(R.string.option_delete)
					)
				).layoutItems()
			}
			is OptionDialogType.SelectTag -> {
				// An item is marked selected when its order matches the preset tag's order; with
				// no preset tag, none is selected. Each item's action is an ActionDispatcher built
				// from this dialog and its tag, not a lambda.
				listOf(OptionHeader(getString(R.string.option_header_tag))) + listOf(
					Tag.Clothes.instance,
					Tag.Coffee.instance,
					Tag.Debt.instance,
					Tag.Entertain.instance,
					Tag.Family.instance,
					Tag.Food.instance,
					Tag.Fuel.instance,
					Tag.Gift.instance,
					Tag.Health.instance,
					Tag.Home.instance,
					Tag.Insurance.instance,
					Tag.Invest.instance,
					Tag.Loan.instance,
					Tag.Other.instance,
					Tag.Party.instance,
					Tag.Pet.instance,
					Tag.Phone.instance,
					Tag.Salary.instance,
					Tag.Saving.instance,
					Tag.Shopping.instance,
					Tag.Travel.instance,
					Tag.Vehicle.instance,
					Tag.Work.instance,
					Tag.Workout.instance
				).map { tag ->
					OptionItem(
						action = ActionDispatcher(5, this, tag),
						iconRes = tag.iconResId,
						isSelected = optionDialogType.tag != null && tag.order == optionDialogType.tag.order,
						span = optionDialogType.span,
						title = getString(tag.labelResId)
					)
				}.layoutItems()
			}
			is OptionDialogType.SelectPaymentMethod -> {
				// The selection rule is the same as for tags, but matched by index.
				listOf(OptionHeader(getString(R.string.option_header_payment_method_sheet))) + listOf(
					PaymentMethod.Bank.INSTANCE,
					PaymentMethod.Cash.INSTANCE,
					PaymentMethod.CreditCard.INSTANCE,
					PaymentMethod.DigitalWallet.INSTANCE,
					PaymentMethod.MobileBanking.INSTANCE,
					PaymentMethod.Other.INSTANCE
				).map { paymentMethod ->
					OptionItem(
						action = ActionDispatcher(4, this, paymentMethod),
						iconRes = paymentMethod.iconRes,
						isSelected = optionDialogType.paymentMethod != null && paymentMethod.index == optionDialogType.paymentMethod.index,
						span = optionDialogType.span,
						title = getString(paymentMethod.labelRes)
					)
				}.layoutItems()
			}
		}
		// The list holds the header first, then the laid-out items.
		adapter.submitList(options)
	}

	// Hands the pick to the screen that opened the sheet, then closes it.
	private fun sendResult(key: String, result: Bundle = Bundle()) {
		// setFragmentResult posts to the parent fragment manager, so the opener must listen there
		// under the same key. An empty Bundle is sent when no payload is given.
		setFragmentResult(key, result)
		dismiss()
	}

	// Opening another screen from the sheet takes the sheet off the back stack.
	private fun openEditor(transaction: earth.prakan.whale.domain.transaction.model.TransactionModel) {
		// The editor receives the transaction under the key "transaction".
		findNavController().navigate(R.id.transactionEditorFragment, bundleOf("transaction" to transaction))
	}

	// Flags the items that are not in the last grid row and the items that do not end a row.
	private fun List<OptionItem>.layoutItems(): ArrayList<OptionItem> {
		// itemsPerRow comes from the first item's span, or from the type's span when the list is
		// empty. Spans must be between 1 and 6 so the result is at least one, because it is later
		// used as a modulus.
		val itemsPerRow = spanCount / (this.firstOrNull()?.span ?: navArgs.type.span)
		// Rebuilds each item, copying every field except the two divider flags, which are computed
		// from the item's position.
		return mapIndexed { index, item ->
			OptionItem(
				action = item.action,
				iconRes = item.iconRes,
				hasBottomDivider = index in 0 until this.size - (this.size.mod(itemsPerRow).takeIf { it > 0 } ?: itemsPerRow),
				hasDivider = (index + 1).mod(itemsPerRow) != 0,
				isSelected = item.isSelected,
				span = item.span,
				title = item.title
			)
		} as ArrayList<OptionItem>
	}
}
