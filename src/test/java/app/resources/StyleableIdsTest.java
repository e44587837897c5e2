/*
 * Passes the app's id tables to obtainStyledAttributes as if they were generated styleable arrays,
 * with one attribute set carrying both layout_gravity and name.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The id tables work as styleables: their framework ids read the attributes they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyleableIdsTest {
    @Test
    public void tablesReadStyledValues() {
        Application app = ApplicationProvider.getApplicationContext();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_gravity, "center")
                .addAttribute(android.R.attr.name, "amount")
                .build();

        // Index 0 is read, so the table's first entry must be layout_gravity; "center" resolves to
        // Gravity.CENTER through that attribute's flag values.
        TypedArray gravity = app.obtainStyledAttributes(attrs, AppCompatStyleableIds.ActionBarLayout);
        assertEquals(Gravity.CENTER, gravity.getInt(0, 0));
        // Each typed array is recycled before the next is obtained, returning it to the resources'
        // pool.
        gravity.recycle();

        TypedArray text = app.obtainStyledAttributes(attrs, StyleableIds.textAttrs);
        // The same attribute set serves both tables; each array only picks out the attributes its
        // own table lists.
        assertEquals("amount", text.getString(0));
        text.recycle();
    }
}
