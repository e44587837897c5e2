/*
 * Inflates fragment_dashboard without a parent and keeps only its root as a plain View, so no
 * child is looked up.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/fragment_dashboard.xml. */
public final class DashboardBinding implements ViewBinding {
    public final View rootView;

    private DashboardBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        // The null parent means the root's XML layout attributes are not applied here.
        return new DashboardBinding(inflater.inflate(R.layout.fragment_dashboard, null, false));
    }
}
