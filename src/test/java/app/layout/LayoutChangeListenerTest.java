/*
 * Tests under Robolectric that LayoutChangeListener in mode 1 fits a navigation item's badge to
 * its icon's drawing rectangle.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutChangeListenerTest {
    @Test
    public void modeOneMovesTheBadgeOverTheIcon() {
        // BottomNavigationView needs a Material Components theme to inflate.
        BottomNavigationView nav = new BottomNavigationView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        nav.getMenu().add(0, 1, 0, "Home").setIcon(android.R.drawable.ic_menu_add);
        BadgeDrawable badge = nav.getOrCreateBadge(1);
        // Measures and lays the view out at 400 by 200, so the icon has a real size.
        nav.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 400, 200);
        // The first child is the menu view, and its first child is the item for "Home".
        View item = ((ViewGroup) nav.getChildAt(0)).getChildAt(0);
        View icon = item.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
        // Clears the badge bounds so that any change made by the listener shows up.
        badge.setBounds(0, 0, 0, 0);

        new LayoutChangeListener(item, 1).onLayoutChange(icon, 0, 0, 0, 0, 0, 0, 0, 0);
        Rect expected = new Rect();
        icon.getDrawingRect(expected);
        assertTrue(expected.width() > 0);
        // The badge now covers exactly the icon's drawing rectangle.
        assertEquals(expected, badge.getBounds());

        // Mode 0 is given a BottomAppBar behavior instead of an item. Run on this icon, it throws
        // NullPointerException.
        assertThrows(NullPointerException.class,
                () -> new LayoutChangeListener(new BottomAppBar.Behavior(), 0).onLayoutChange(icon, 0, 0, 0, 0, 0, 0, 0, 0));
    }
}
