package com.google.android.material.sidesheet;

import sheet.SheetEdgeDelegate;
import sidesheet.SideSheetEdgeHelper;

/**
 * Reads a SideSheetBehavior's laid-out geometry for the app's sidesheet helpers. Material keeps
 * these values package-private, so only a class in its package can read them.
 */
public final class SideSheetGeometry {
    private SideSheetGeometry() {
    }

    public static int parentWidth(SideSheetBehavior<?> behavior) {
        return behavior.getParentWidth();
    }

    public static int parentInnerEdge(SideSheetBehavior<?> behavior) {
        return behavior.getParentInnerEdge();
    }

    public static int innerMargin(SideSheetBehavior<?> behavior) {
        return behavior.getInnerMargin();
    }

    public static int childWidth(SideSheetBehavior<?> behavior) {
        return behavior.getChildWidth();
    }

    /**
     * The edge geometry of the sheet as laid out. A right sheet hides at the parent's width, a
     * left sheet at minus its own width and margin.
     */
    public static SheetEdgeDelegate edgeDelegate(SideSheetBehavior<?> behavior) {
        // A right sheet's hidden offset equals the parent's width, so this comparison tells the
        // two edges apart.
        boolean right = behavior.getOuterEdgeOffsetForState(SideSheetBehavior.STATE_HIDDEN) == behavior.getParentWidth();
        // The helper gets 1 for a right sheet and 0 for a left one.
        return new SideSheetEdgeHelper(behavior, right ? 1 : 0);
    }
}
