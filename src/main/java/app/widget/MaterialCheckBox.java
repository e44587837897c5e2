package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class MaterialCheckBox extends AppCompatCheckBox {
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
            int primary = MaterialColors.getColor(this, com.google.android.material.R.attr.colorControlActivated);
            int onSurfaceVariant = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface);
            colors[0] = MaterialColors.layer(surface, primary, 1.0F);
            colors[1] = MaterialColors.layer(surface, onSurfaceVariant, 0.54F);
            colors[2] = MaterialColors.layer(surface, onSurfaceVariant, 0.38F);
            colors[3] = MaterialColors.layer(surface, onSurfaceVariant, 0.38F);
            this.materialTintList = new ColorStateList(STATE_LIST, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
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
