/*
 * Lays out a 400x300 CoordinatorLayout that holds a full-size sibling and a 100-wide sheet at the
 * end edge driven by a SideSheetBehavior. It then checks SideSheetEdgeHelper's positions, fraction
 * and margin writes for both edges, and SheetMarginAnimator's margin updates, against that layout.
 */
package sidesheet;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.sidesheet.SideSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideSheetMarginTest {
    @Test
    public void rightSheetMovesTheSiblingMargin() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_Material3_Light);
        CoordinatorLayout parent = new CoordinatorLayout(context);
        View sibling = new View(context);
        CoordinatorLayout.LayoutParams siblingParams = new CoordinatorLayout.LayoutParams(-1, -1);
        parent.addView(sibling, siblingParams);
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(100, -1);
        sheetParams.gravity = Gravity.END;
        sheetParams.setBehavior(behavior);
        parent.addView(new View(context), sheetParams);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 300);

        SideSheetEdgeHelper right = new SideSheetEdgeHelper(behavior, 1);
        // 400 parent width minus 100 sheet width gives 300, which equals the behavior's expanded
        // offset.
        assertEquals(300, right.getMaxPosition());
        assertEquals(behavior.getExpandedOffset(), right.getMaxPosition());
        // (400 - 350) / 100 gives 0.5, the share of the sheet still showing at position 350.
        assertEquals(0.5f, right.calculateFraction(350), 0f);
        right.updateMargin(siblingParams, 300, 0);
        // At position 300 the right margin becomes 400 - 300 = 100, the sheet's full width.
        assertEquals(100, siblingParams.rightMargin);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setCurrentFraction(0.25f);
        new SheetMarginAnimator(behavior, siblingParams, 100, sibling).onAnimationUpdate(animator);
        // At fraction 0.25 of a linear animation, the margin falls from 100 to 100 × (1 - 0.25) =
        // 75.
        assertEquals(75, siblingParams.rightMargin);
        // The right-edge animator leaves the left margin untouched.
        assertEquals(0, siblingParams.leftMargin);

        SideSheetEdgeHelper left = new SideSheetEdgeHelper(behavior, 0);
        left.setMargin(siblingParams, 30);
        assertEquals(30, siblingParams.leftMargin);
        // -100 places the sheet its full width beyond the parent's start edge.
        assertEquals(-100, left.getMinPosition());
    }
}
