/*
 * Inflates the home activity layout without a parent and finds the bottom navigation bar and the
 * fragment container once, so callers read fields instead of calling findViewById. inflate is the
 * only way to build it.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import earth.prakan.whale.R;

/** View binding of layout/activity_home.xml. */
public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final FragmentContainerView navHostContainer;

    private HomeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so these fields can be null
        // instead of failing here.
        bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
        navHostContainer = rootView.findViewById(R.id.navHostContainer);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new HomeBinding((ConstraintLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
