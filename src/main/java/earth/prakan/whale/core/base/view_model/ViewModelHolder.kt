package earth.prakan.whale.core.base.view_model

/**
 * A screen with a view model whose error and loading flows the base screens bind.
 */
interface ViewModelHolder<VM : BaseViewModel> {
    val viewModel: VM
}
