// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
