/*
 * A CompatCheckBox that can swap its button tint for a four-state color list built from three
 * colors obtained through d_2.z. setUseMaterialThemeColors turns that tint on or off.
 * onAttachedToWindow applies it again when the flag is set and no tint is present. The list is
 * built on first use and kept in materialTintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.bumptech.glide.d_2;

import compat.CompatCheckBox;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * Rows match colors by index: enabled+checked, enabled+unchecked, disabled+checked,
     * disabled+unchecked. A negated attribute requires that state to be absent, and ColorStateList
     * uses the first row that matches.
     */
    public static final int[][] STATE_LIST = {
        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, 
        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, 
        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList materialTintList;
    public boolean materialThemeEnabled;

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int primary = d_2.z(this, 2130903295);
            int onSurfaceVariant = d_2.z(this, 2130903314);
            int surface = d_2.z(this, 2130903337);
            // d_2.J gets 1.0 with primary for the enabled-checked row, 0.54 with onSurfaceVariant
            // for enabled-unchecked, and 0.38 with onSurfaceVariant for both disabled rows, always
            // with surface.
            colors[0] = d_2.J(1.0F, surface, primary);
            colors[1] = d_2.J(0.54F, surface, onSurfaceVariant);
            colors[2] = d_2.J(0.38F, surface, onSurfaceVariant);
            colors[3] = d_2.J(0.38F, surface, onSurfaceVariant);
            this.materialTintList = new ColorStateList(STATE_LIST, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a tint set elsewhere from being replaced when the view attaches.
        if (this.materialThemeEnabled && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.materialThemeEnabled = enabled;
        if (enabled) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
