/*
 * Moves one side-sheet margin from a fixed start value to zero as a ValueAnimator runs, writing it
 * through the sheet's edge delegate so the sheet's edge decides whether the left or right margin
 * changes.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.sidesheet.SideSheetGeometry;

public final class SheetMarginAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SheetMarginAnimator(SideSheetBehavior sheet,
                               ViewGroup.MarginLayoutParams params,
                               int startMargin,
                               View view) {
        this.sheet = sheet;
        this.params = params;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        var endMargin = 0;

        // Example: startMargin 40 at fraction 0.25 lerps to 30; at fraction 1 the margin reaches
        // 0.
        SideSheetGeometry.edgeDelegate(sheet).setMargin(params, AnimationUtils.lerp(startMargin, endMargin, animation.getAnimatedFraction()));
        // Changing the layout params fields alone does not re-measure the view.
        view.requestLayout();
    }
}
