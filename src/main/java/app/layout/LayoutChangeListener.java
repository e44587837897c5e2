/*
 * Responds to layout changes of a view for one of two targets, chosen by the mode given at
 * construction. Mode 0 casts the target to a BottomAppBar behavior. Any other mode treats the
 * target as a bottom navigation item. On each layout pass it re-fits that item's badge to the
 * current drawing rect of its icon view. The listener holds no state beyond the target and mode,
 * so one instance can be registered for each item.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
    /**
     * Only 0 selects the app-bar branch; every other value takes the navigation-item branch.
     */
    public final int mode;
    public final Object target;

    public LayoutChangeListener(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        switch (this.mode) {
            case 0:
                BottomAppBar.Behavior behavior = (BottomAppBar.Behavior) this.target;
                behavior.getClass();

                throw null;

            default:
                // The target must be a BottomNavigationItemView in this branch, or the cast throws
                // ClassCastException.
                NavigationBarItemView itemView = (BottomNavigationItemView) this.target;
                // The item must contain this icon view id; a null result would fail the visibility
                // check below.
                View iconView = itemView.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);

                // A hidden icon skips the badge update.
                if (iconView.getVisibility() == View.VISIBLE) {
                    BadgeDrawable badge = itemView.getBadge();

                    if (badge != null) {
                        // Bounds come from the icon's own drawing rect, so the badge tracks each
                        // new size.
                        Rect rect = new Rect();

                        iconView.getDrawingRect(rect);

                        badge.setBounds(rect);
                        // A null custom parent is passed, so the badge is positioned against the
                        // icon view alone.
                        badge.updateBadgeCoordinates(iconView, (FrameLayout) null);
                    }
                }
                return;
        }
    }
}
