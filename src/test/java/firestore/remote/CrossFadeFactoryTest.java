/*
 * Exercises CrossFadeFactory through the roles its constructors select, one role per test: a Glide
 * transition factory, a growable set of distinct longs, a bitmap-to-JPEG transcoder, a dialog
 * builder, a bottom-sheet state command, a capped list of assignments and an existence filter
 * whose text depends on its mode. Each test builds the object with one constructor and then calls
 * only the members of that role. Native graphics mode lets bitmap compression and decoding produce
 * real bytes.
 */
package firestore.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firestore.v1.BloomFilter;

import dialog.AppDialog;
import dialog.DialogParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrossFadeFactoryTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void transitionRoleFadesAllButMemoryCacheHits() {
        CrossFadeFactory factory = new CrossFadeFactory(500);
        // A memory-cache hit gets NoTransition.
        assertTrue(factory.build(DataSource.MEMORY_CACHE, true) instanceof NoTransition);
        Object fade = factory.build(DataSource.REMOTE, true);
        assertTrue(fade instanceof DrawableCrossFadeTransition);
        // Other sources share one cross-fade instance: a LOCAL, false request returns the same
        // object as a REMOTE, true one.
        assertSame(fade, factory.build(DataSource.LOCAL, false));
    }

    @Test
    public void longArrayRoleKeepsDistinctValues() {
        CrossFadeFactory ids = new CrossFadeFactory(new long[0], 0, 2);
        ids.append(5);
        ids.append(7);
        ids.append(5);
        ids.append(9);
        // The second 5 is not added, so the set holds 5, 7 and 9.
        assertEquals(3, ids.count);
        // Removing index 0 drops the first kept value, 5.
        ids.removeAt(0);
        assertEquals(2, ids.count);
        assertFalse(ids.contains(5));
        assertTrue(ids.contains(7));
        assertTrue(ids.contains(9));
    }

    @Test
    public void transcoderRoleCompressesToJpegAndRecycles() {
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        // The bitmap is wrapped as a Glide resource with a pool adapter, and the transcoded
        // resource holds the compressed bytes.
        Resource bytes = new CrossFadeFactory(11, (byte) 0).transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        byte[] jpeg = (byte[]) bytes.get();
        // 0xFF 0xD8 is the JPEG start-of-image marker that every JPEG stream opens with.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // Decoding the bytes back gives the original width of 8.
        assertEquals(8, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The input bitmap is recycled once it has been compressed.
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void dialogRoleBuildsAListDialog() {
        // AppCompat dialogs need an AppCompat theme, so the application context is wrapped in one.
        Context themed = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
        CrossFadeFactory builder = new CrossFadeFactory(themed);
        // value is the DialogParams the builder fills; fields set here before create() shape the
        // dialog.
        DialogParams params = (DialogParams) builder.value;
        params.title = "Pick a tag";
        params.adapter = new ArrayAdapter<>(themed, android.R.layout.simple_list_item_1, new String[] {"Food", "Rent"});
        int[] clicked = {-1};
        params.onClickListener = (dialog, which) -> clicked[0] = which;

        AppDialog dialog = builder.create();
        dialog.show();
        // Drains the main looper so the dialog is fully shown before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Pick a tag", title.getText().toString());
        assertEquals(2, dialog.alert.listView.getAdapter().getCount());

        // Clicking row 1 passes which = 1 to the listener, and the dialog is dismissed.
        dialog.alert.listView.performItemClick(null, 1, 1);
        assertEquals(1, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commandRoleSetsTheSheetState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // perform returns true and moves the behavior to the given state.
        assertTrue(new CrossFadeFactory(behavior, BottomSheetBehavior.STATE_EXPANDED, 3).perform(new View(app), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void listRoleKeepsAtMostItsCap() {
        CrossFadeFactory assignments = new CrossFadeFactory(6, (byte) 0);
        List<Integer> many = new ArrayList<>();
        for (int i = 0; i < 130; i++) {
            many.add(i);
        }
        // Offers 130 values, 0 to 129, and the call returns true.
        assertTrue(assignments.setAssignments(many));
        List snapshot = assignments.snapshot();
        // Only the first 128 are kept, indices 0 to 127, so the last kept value is 127 and 128 and
        // 129 are dropped.
        assertEquals(128, snapshot.size());
        assertEquals(127, snapshot.get(127));
        // The snapshot is read-only.
        assertThrows(UnsupportedOperationException.class, () -> snapshot.add(1));
    }

    @Test
    public void onlyModeZeroPrintsAsExistenceFilter() {
        // Mode 0 prints as an ExistenceFilter with its count, while mode 5 does not.
        assertTrue(new CrossFadeFactory(3, new BloomFilter(), 0).toString().startsWith("ExistenceFilter{count=3, unchangedNames="));
        assertFalse(new CrossFadeFactory(3, null, 5).toString().startsWith("ExistenceFilter"));
        // A watch change carries the filter's text after its target id.
        assertTrue(new ExistenceFilterChange(7, new CrossFadeFactory(3, new BloomFilter(), 0)).toString()
                .startsWith("ExistenceFilterWatchChange{targetId=7, existenceFilter=ExistenceFilter{count=3, "));
    }
}
