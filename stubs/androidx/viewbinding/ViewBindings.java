// Stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups that generated view bindings make. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with the id among the direct and deeper children of rootView, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
