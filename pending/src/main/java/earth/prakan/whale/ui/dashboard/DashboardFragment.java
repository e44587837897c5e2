package earth.prakan.whale.ui.dashboard;

import K6.d_2;

import bindings.DashboardBinding;

import providers.ViewClickHandler;

import earth.prakan.whale.core.base.fragment.BaseFragment;

import kotlin.a_2;

public final class DashboardFragment extends BaseFragment<DashboardBinding> {
    /**
     * The binding is created lazily on first getValue, so createBinding returns the same instance
     * on every call.
     */
    public final d_2 binding = a_2.a(new ViewClickHandler(this, 8));

    @Override
    public final g2.a_2 createBinding() {
        return (DashboardBinding) binding.getValue();
    }
}
