/*
 * Hosts the signed-in home screen. It wires a bottom navigation bar to the nested navigation host
 * and holds a Koin-resolved view model that receives application events. Its error handling either
 * sends the user back to sign-in or shows a confirm dialog. The binding and the view model are
 * both created lazily on first access. initView tints the bar and then looks up the
 * NavHostFragment in the container; if any step of that lookup comes up empty, it stops without
 * wiring navigation.
 */
package earth.prakan.whale.ui.home;

import app.ui.misc.ActionCallback;
import app.ui.misc.SignInUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import earth.prakan.whale.databinding.HomeBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import earth.prakan.whale.R;
import earth.prakan.whale.core.base.activity.BaseActivity;
import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.core.base.view_model.ViewModelHolder;
import earth.prakan.whale.core.utils.ErrorReporter;
import earth.prakan.whale.core.utils.application_event.ApplicationEvent;
import earth.prakan.whale.ui.sign_in.SignInActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.lang.ref.WeakReference;

public final class HomeActivity extends BaseActivity implements ViewModelHolder<HomeViewModel> {
    public static final int INITIAL_STATE = 0;
    public final Lazy binding = LazyKt.lazy(() -> HomeBinding.inflate(getLayoutInflater()));
    public final Lazy homeViewModelLazy;

    public HomeActivity() {
        super();
        // Resolved through Koin against this activity's ViewModelStore and Koin scope. NONE skips
        // locking, so first access must come from a single thread.
        this.homeViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this), null));
    }

    @Override
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) homeViewModelLazy.getValue();
    }

    @Override
    public final HomeBinding getBinding() {
        return (HomeBinding) binding.getValue();
    }

    @Override
    public final void initView() {
        BottomNavigationView bottomNavigationView = ((HomeBinding) binding.getValue()).bottomNavigation;

        // Rows are matched in order: checked items get colorPrimary, and any item that is not
        // checked gets blueGrey from the second row.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        bottomNavigationView.getContext().getColor(R.color.colorPrimary),
                        bottomNavigationView.getContext().getColor(R.color.blueGrey),
                        bottomNavigationView.getContext().getColor(R.color.blueGrey)
                }
        );

        // The same list colours both icons and labels, so they change together.
        bottomNavigationView.setItemIconTintList(colorStateList);
        bottomNavigationView.setItemTextColor(colorStateList);

        NavigationBarView navigationView = ((HomeBinding) binding.getValue()).bottomNavigation;
        View navHostContainer = ((HomeBinding) binding.getValue()).navHostContainer;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return;

        Fragment fragment = fragmentManager.findFragmentById(navHostContainer.getId());
        if (fragment == null) return;

        NavHostFragment navHostFragment;
        try {
            // Casting only after the instanceof check turns any other fragment type into null,
            // which returns early; the catch reports anything thrown here.
            navHostFragment = (NavHostFragment) (fragment instanceof NavHostFragment ? fragment : null);
        } catch (Exception e) {
            ErrorReporter.report(e);
            navHostFragment = null;
        }
        if (navHostFragment == null) return;

        NavController navController = navHostFragment.getNavController();
        if (navController == null) return;

        // Selecting an item navigates to its destination, and the selected item follows the
        // current destination.
        NavigationUI.setupWithNavController(navigationView, navController);

        // Tapping the selected tab again does not navigate. Instead, the host's primary navigation
        // fragment gets onDismiss if it implements ActionCallback.
        navigationView.setOnItemReselectedListener(item -> {
            Fragment shown = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (shown instanceof ActionCallback) {
                ((ActionCallback) shown).onDismiss();
            }
        });
        // This replaces the selection listener that setupWithNavController installed, so a
        // selection now only calls onNavDestinationSelected. The destination listener that keeps
        // the checked item in sync is not affected.
        navigationView.setOnItemSelectedListener(item -> NavigationUI.onNavDestinationSelected(item, navController));

    }

    public final void onApplicationEvent(ApplicationEvent event) {
        // Only passes the event on to the view model; the activity does not react to it here.
        getViewModel().setApplicationEvent(event);
    }

    @Override
    public final void showError(Throwable error) {
        // A user-not-found error signs the user out: SignInActivity starts with
        // IS_SIGN_OUT_REQUESTED set, and this activity finishes after its transition.
        if (SignInUtils.isUserNotFound(error)) {
            Intent signInIntent = new Intent(this, SignInActivity.class);
            signInIntent.putExtra("IS_SIGN_OUT_REQUESTED", true);
            startActivity(signInIntent);
            finishAfterTransition();
        } else {
            // Any other error is turned into a message by the error mapper and shown in a confirm
            // dialog; null and 9 go unchanged to the defaults helper.
            BaseActivity.showConfirmDialogWithDefaults(this, getErrorMapper().toMessage(error), null, 9);
        }
    }
}
