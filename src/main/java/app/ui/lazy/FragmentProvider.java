package app.ui.lazy;

import kotlin.jvm.internal.Reflection;

import earth.prakan.whale.core.base.fragment.BaseBottomSheetDialogFragment;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import inject.SheetDependency;

import kotlin.jvm.functions.Function0;

/**
 * A lazy supplier bound to one bottom sheet fragment. The kind fixed at construction decides what
 * invoke returns.
 */
public final class FragmentProvider implements Function0
{
    public final BaseBottomSheetDialogFragment fragment;
    public final int kind;

    public FragmentProvider(BaseBottomSheetDialogFragment fragment, int kind)
    {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Obtains a reference from the underlying {@link BaseBottomSheetDialogFragment} instance. The return type
     * depends on the kind specified in the constructor.
     *
     * @return For <code>kind == 0</code>, obtains the {@link androidx.fragment.app.FragmentActivity Activity}
     *    from the {@link BaseBottomSheetDialogFragment}; for any other kind, resolves a {@link SheetDependency}
     *    instance from the scope of the {@link BaseBottomSheetDialogFragment}.
     */
    @Override
    public Object invoke()
    {
        return switch (kind)
        {
            // requireActivity throws IllegalStateException while the fragment is not attached to
            // an activity.
            case 0 -> fragment.requireActivity();
            // Every kind other than 0 lands here, so no kind value is ever rejected.
            default -> AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SheetDependency.class), null, null);
        };
    }
}
