package app.layout;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Layout listener whose behaviour is chosen by mode; target's type depends on mode and is cast
 * without checking.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
    public final int mode;
    public final Object target;

    public LayoutChangeListener(Object obj, int mode)
    {
        this.mode = mode;
        this.target = obj;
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
                NavigationBarItemView floatingViewImpl = (BottomNavigationItemView) this.target;
                View floatingView = floatingViewImpl.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);

                // Zero is View.VISIBLE, so hidden views skip the shadow update.
                if (floatingView.getVisibility() == 0) {
                    BadgeDrawable shadowDrawable = floatingViewImpl.getBadge();

                    if (shadowDrawable != null) {
                        // Bounds come from the view's own drawing rect, so the shadow tracks each
                        // new size.
                        Rect rect = new Rect();

                        floatingView.getDrawingRect(rect);

                        shadowDrawable.setBounds(rect);
                        shadowDrawable.updateBadgeCoordinates(floatingView, (FrameLayout) null);
                    }
                }
                return;
        }
    }
}
