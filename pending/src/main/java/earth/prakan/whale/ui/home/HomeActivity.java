package earth.prakan.whale.ui.home;

import navlisteners.DestinationSelectedListener;
import navlisteners.NavigationItemSelectedListener;
import navlisteners.NavigationItemReselectedListener;

import providers.ViewClickHandler;
import providers.ActivityLazyProvider;

import K6.d_2;

import L1.u_2;

import app.ui.misc.SignInUtils;

import L6.h;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import bindings.HomeBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import earth.prakan.whale.R;
import earth.prakan.whale.core.base.activity.BaseActivity;
import earth.prakan.whale.core.base.view_model.BaseViewModel;
import earth.prakan.whale.core.utils.application_event.ApplicationEvent;
import earth.prakan.whale.ui.sign_in.SignInActivity;

import errors.ErrorMessageMapper;

import events.ApplicationEventListener;

import viewmodels.HomeViewModel;

import java.lang.ref.WeakReference;

import kotlin.LazyThreadSafetyMode;

public final class HomeActivity extends BaseActivity implements ApplicationEventListener {
    public static final int INITIAL_STATE = 0;
    public final d_2 binding = kotlin.a_2.a(new ViewClickHandler(this, 9));
    public final Object viewModel;

    public HomeActivity() {
        super();
        // LazyThreadSafetyMode.NONE skips synchronization, so the view model must only be first
        // read from one thread, the main thread.
        this.viewModel = kotlin.a_2.b(LazyThreadSafetyMode.NONE, new ActivityLazyProvider(this, 6));
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (HomeViewModel) ((d_2) viewModel).getValue();
    }

    @Override
    public final g2.a_2 getBinding() {
        return (HomeBinding) binding.getValue();
    }

    @Override
    public final void initView() {
        BottomNavigationView bottomNavigationView = ((HomeBinding) binding.getValue()).bottomNavigation;

        // Order matters: the first matching state wins, so checked items get colorPrimary and all
        // other items get blueGrey; the enabled row is reached only by states that match neither
        // earlier row.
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

        bottomNavigationView.setItemIconTintList(colorStateList);
        bottomNavigationView.setItemTextColor(colorStateList);

        NavigationBarView navigationView = ((HomeBinding) binding.getValue()).bottomNavigation;
        View navHostContainer = ((HomeBinding) binding.getValue()).navHostContainer;

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each lookup below returns early instead of throwing, leaving the bottom navigation
        // unwired if the nav host is not ready.
        if (fragmentManager == null) return;

        Fragment fragment = fragmentManager.findFragmentById(navHostContainer.getId());
        if (fragment == null) return;

        NavHostFragment navHostFragment;
        try {
            // A fragment of another type yields null rather than a ClassCastException.
            navHostFragment = (NavHostFragment) (fragment instanceof NavHostFragment ? fragment : null);
        } catch (Exception e) {
            Q7.d_2.a.a(e);
            navHostFragment = null;
        }
        if (navHostFragment == null) return;

        u_2 navController = navHostFragment.getNavController();
        if (navController == null) return;

        // This listener is replaced further down by NavigationItemSelectedListener, which is the
        // one that stays in effect.
        navigationView.setOnItemSelectedListener(new DestinationSelectedListener(navController, 4));

        // A weak reference lets the view be collected even though the nav controller keeps the
        // listener.
        WeakReference<NavigationBarView> weakNavigationView = new WeakReference<>(navigationView);
        O1.a_2 onDestinationChangedListener = new O1.a_2(weakNavigationView, navController);
        // The listener is added to the controller's list directly, so it is not called for the
        // destination that is already showing.
        navController.p.add(onDestinationChangedListener);

        // Replay the current destination so the selected item matches it.
        h backStack = navController.g;
        // An empty back stack means no destination yet, so there is nothing to replay.
        if (!backStack.isEmpty()) {
            androidx.navigation.b_2 backStackEntry = (androidx.navigation.b_2) backStack.last();
            androidx.navigation.h destination = backStackEntry.b;
            backStackEntry.a();
            onDestinationChangedListener.a(navController, destination);
        }

        // Reselect and select handlers also get the fragment manager and container so they can act
        // on the hosted fragment.
        navigationView.setOnItemReselectedListener(new NavigationItemReselectedListener(4, fragmentManager, navHostContainer));
        navigationView.setOnItemSelectedListener(new NavigationItemSelectedListener(navController, fragmentManager, navHostContainer, 1));

    }

    public final void onApplicationEvent(ApplicationEvent event) {
        HomeViewModel viewModel = (HomeViewModel) ((d_2) this.viewModel).getValue();
        // The event is handled asynchronously in the view model's scope, not on this call stack.
        BaseViewModel.launch(viewModel, null, null, null, new HomeViewModel$setApplicationEvent$1(viewModel, event, null), 14);
    }

    @Override
    public final void showError2(Throwable error) {
        // A missing user signs out: SignInActivity is opened with the sign-out flag and this
        // activity is finished, so the home screen is not left on the back stack.
        if (SignInUtils.isUserNotFound(error)) {
            Intent signInIntent = new Intent(this, SignInActivity.class);
            signInIntent.putExtra("IS_SIGN_OUT_REQUESTED", true);
            startActivity(signInIntent);
            finishAfterTransition();
        } else {
            // Every other error is mapped to a user message and shown in place.
            BaseActivity.showMessage(this, ((ErrorMessageMapper) ((d_2) viewModelLazy).getValue()).toMessage(error), null, 9);
        }
    }
}
