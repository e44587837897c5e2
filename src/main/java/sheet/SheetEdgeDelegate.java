package sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The geometry of a side sheet on one edge of its parent: the positions it moves between, its
 * margins, and when a release or fling hides it. Material's own SheetDelegate is package-private.
 */
public abstract class SheetEdgeDelegate {
    /** How far the sheet is open at this position: 0 hidden, 1 expanded. */
    public abstract float calculateFraction(int position);

    public abstract int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaxPosition();

    public abstract int getMinPosition();

    public abstract int getInnerMargin();

    public abstract int getOuterBound();

    public abstract int getParentEdge(CoordinatorLayout coordinatorLayout);

    public abstract int getHiddenPosition(View child);

    public abstract int getSwipeDirection();

    public abstract boolean shouldSettleOut(float dx);

    public abstract boolean shouldHide(View child);

    /**
     * True when a fling with these velocities hides the sheet instead of letting it settle open.
     */
    public abstract boolean isFlingDismiss(float xVelocity, float yVelocity);

    /**
     * True when releasing the sheet at predictedX hides it.
     */
    public abstract boolean isReleasedPastThreshold(View child, float predictedX);

    public abstract void setMargin(ViewGroup.MarginLayoutParams layoutParams, int newMargin);

    public abstract void updateMargin(ViewGroup.MarginLayoutParams layoutParams, int startEdge, int newMargin);
}
