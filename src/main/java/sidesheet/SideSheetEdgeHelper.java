/*
 * Supplies side-sheet geometry for one edge of the parent, with every override switching on edge:
 * 0 takes the left-sheet formula and any other value the right-sheet one. Values come from
 * SideSheetGeometry readings of the behavior (parent width, sheet width, inner margin, parent
 * inner edge), so results follow the current layout instead of being cached.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetGeometry;

import sheet.SheetEdgeDelegate;

public final class SideSheetEdgeHelper extends SheetEdgeDelegate {
    // 0 for a sheet on the left edge, any other value for the right edge.
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetEdgeHelper(SideSheetBehavior behavior, int edge) {
        this.edge = edge;
        this.behavior = behavior;
    }

    @Override
    public final float calculateFraction(int position) {
        switch (edge){
            case 0:
                float minPosition = getMinPosition();
                // Example: sheet width 300, inner margin 16 and parent inner edge 0 give min -316
                // and max 16, so position -150 maps to 166 / 332 = 0.5. Equal min and max give
                // infinity or NaN, not an exception.
                return (position - minPosition) / (getMaxPosition() - minPosition);

            default:
                float parentWidth = SideSheetGeometry.parentWidth(behavior);
                // Example: parent width 1080 and max 764 map position 922 to 158 / 316 = 0.5.
                return (parentWidth - position) / (parentWidth - getMaxPosition());
        }
    }

    @Override
    public final int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Start and end margins both read leftMargin for left sheets and rightMargin otherwise.
        switch (edge){
            case 0:
               return marginLayoutParams.leftMargin;

            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (edge){
            case 0:
                return marginLayoutParams.leftMargin;

            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getMaxPosition() {
        switch (edge){
            case 0:
                return Math.max(0, SideSheetGeometry.parentInnerEdge(behavior) + SideSheetGeometry.innerMargin(behavior));

            default:
                // Example: parent 1080, sheet 300 and margin 16 give 764; a sheet wider than 1064
                // clamps to 0.
                return Math.max(0, SideSheetGeometry.parentWidth(behavior) - SideSheetGeometry.childWidth(behavior) - SideSheetGeometry.innerMargin(behavior));
        }
    }

    @Override
    public final int getMinPosition() {
        switch (edge){
            // Unlike getMaxPosition, this branch is not clamped and is negative whenever
            // the sheet width plus its inner margin is positive.
            case 0:
                return -SideSheetGeometry.childWidth(behavior) - SideSheetGeometry.innerMargin(behavior);

            default:
                return SideSheetGeometry.parentWidth(behavior);
        }
    }

    @Override
    public final int getInnerMargin() {
        switch (edge){
            case 0:
                return SideSheetGeometry.innerMargin(behavior);

            default:
                return SideSheetGeometry.parentWidth(behavior);
        }
    }

    @Override
    public final int getOuterBound() {
        switch (edge){
            case 0:
                return -SideSheetGeometry.childWidth(behavior);

            default:
                return getMaxPosition();
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (edge){
            case 0:
                return coordinatorLayout.getLeft();

            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int getHiddenPosition(View child) {
        switch (edge){
            case 0:
                // Each branch offsets the child's far edge by the inner margin, adding it on the
                // left and subtracting it on the right.
                return child.getRight() + SideSheetGeometry.innerMargin(behavior);

            default:
                return child.getLeft() - SideSheetGeometry.innerMargin(behavior);
        }
    }

    @Override
    public final int getSwipeDirection() {
        switch (edge){
            case 0:
                return 1;

            default:
                return 0;
        }
    }

    @Override
    public final boolean shouldSettleOut(float dx) {
        switch (edge){
            case 0:
                // Left sheets settle out on positive dx, right sheets on negative dx; a dx of zero
                // settles out on neither.
                return dx > 0.0F;

            default:
                return dx < 0.0F;
        }
    }

    @Override
    public final boolean shouldHide(View child) {
        switch (edge){
            case 0:
                // Integer halving: with max 16 and min -316 the limit is 166, so a right edge of
                // 150 hides the sheet.
                return child.getRight() < (getMaxPosition() - getMinPosition()) / 2;

            default:
                var parentWidth = SideSheetGeometry.parentWidth(behavior);
                // Example: width 1080 and max 764 give (1080 + 764) / 2 = 922; a left edge of 950
                // hides the sheet.
                return child.getLeft() > (parentWidth + getMaxPosition()) / 2;
        }
    }

    @Override
    public final boolean isFlingDismiss(float xVelocity, float yVelocity) {
        switch (edge){
            case 0:
                // Both branches run the same test: a mostly horizontal velocity above 500 in
                // either direction.
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;

            default:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;

        }
    }

    @Override
    public final boolean isReleasedPastThreshold(View child, float predictedX) {
        switch (edge){

            case 0:
                // The edge projected by velocity times hide friction passes whenever its absolute
                // value exceeds 0.5.
                return Math.abs(child.getLeft() + predictedX * behavior.getHideFriction()) > 0.5F;

            default:
                return Math.abs(child.getRight() + predictedX * behavior.getHideFriction()) > 0.5F;
        }
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams layoutParams, int newMargin) {
        switch (edge){
            case 0:
                layoutParams.leftMargin = newMargin;
                return;

            default:
                layoutParams.rightMargin = newMargin;
                return;
        }
    }

    @Override
    public final void updateMargin(ViewGroup.MarginLayoutParams layoutParams, int startEdge, int newMargin) {
        switch (edge){
            case 0:
                // Margins only change while startEdge is at most the parent width; larger values
                // leave layoutParams untouched.
                if (startEdge <= SideSheetGeometry.parentWidth(behavior)) {
                    layoutParams.leftMargin = newMargin;
                }
                return;

            default:
                var parentWidth = SideSheetGeometry.parentWidth(behavior);
                if (startEdge <= parentWidth) {
                    // This branch ignores newMargin and uses the gap to the parent's right edge;
                    // for example, width 1080 and startEdge 1000 give 80.
                    layoutParams.rightMargin = parentWidth - startEdge;
                }
        }
    }

}
