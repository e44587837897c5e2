/*
 * Gives BaseFragment the dashboard view binding, which is inflated on the first request and then
 * reused.
 */
package earth.prakan.whale.ui.dashboard;

import earth.prakan.whale.databinding.DashboardBinding;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DashboardFragment extends BaseFragment<DashboardBinding> {
    public final Lazy binding = LazyKt.lazy(() -> DashboardBinding.inflate(getLayoutInflater()));

    @Override
    public final DashboardBinding createBinding() {
        // Every later call returns the same binding instance.
        return (DashboardBinding) binding.getValue();
    }
}
