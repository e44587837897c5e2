/*
 * Robolectric test that a MaterialCheckBox in the light MaterialComponents theme tints its button
 * per state once told to use theme colors, and drops the tint again when told to stop.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCheckBoxTest {
    @Test
    public void drawsItsStatesInThemeColors() {
        MaterialCheckBox box = new MaterialCheckBox(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = box.getButtonTintList();
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // Light theme: colorControlActivated is colorSecondary #03DAC6, onSurface black over a white surface.
        assertEquals(0xFF03DAC6, tint.getColorForState(new int[]{enabled, checked}, 0));
        // Enabled-unchecked and disabled-checked states each get their own shade; the 0 passed in
        // is only the fallback for a state set with no match.
        assertEquals(0xFF757575, tint.getColorForState(new int[]{enabled}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{checked}, 0));
        box.setUseMaterialThemeColors(false);
        // Turning theme colors off leaves the button with no tint list at all.
        assertNull(box.getButtonTintList());
    }
}
