/*
 * One class that serves several unrelated roles, chosen by mode, with count and value read
 * differently by each role. Used as a Glide transition factory, build lazily creates and caches a
 * cross-fade transition. As a transcoder it compresses bitmaps to bytes. Used as a set of longs it
 * keeps a long[] in value and its size in count (append, contains, removeAt). It can also set a
 * bottom sheet's state, build an AppDialog from DialogParams, or keep a capped, synchronized
 * ArrayList of assignments. Each method assumes value already holds the type its role needs;
 * otherwise the cast fails.
 */
package firestore.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.bumptech.glide.load.DataSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import dialog.AppDialog;
import dialog.ChoiceItemAdapter;
import dialog.DialogController;
import dialog.DialogParams;
import dialog.ItemClickHandler;
import com.google.firestore.v1.BloomFilter;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.NoTransition;

public final class CrossFadeFactory
        implements TransitionFactory, AccessibilityViewCommand, ResourceTranscoder
{
    // Selects which of the roles below this instance serves.
    public int mode;
    /**
     * Role-dependent number: fade duration, used length of the long array, JPEG quality, sheet
     * state, dialog theme resource or cap on assignments.
     */
    public int count;
    /**
     * Role-dependent data: cached transition, long[] backing array, compress format,
     * BottomSheetBehavior, DialogParams, ArrayList or BloomFilter.
     */
    public Object value;

    /**
     * Only the mode is set; count stays 0 and value null.
     */
    public CrossFadeFactory(char unused, int mode)
    {
        this.mode = mode;
    }



    /**
     * Same effect as the (Object, int, int) constructor below; only the argument order differs.
     */
    public CrossFadeFactory(int count, Object value, int mode)
    {
        this.mode = mode;
        this.count = count;
        this.value = value;
    }

    public CrossFadeFactory(Object value, int count, int mode)
    {
        this.mode = mode;
        this.value = value;
        this.count = count;
    }
    public CrossFadeFactory(ArrayList list)
    {
        this.mode = 4;
        this.count = 0;
        this.value = list;
    }
    /**
     * Transition role: value stays null so build creates the cross-fade on first use, with this
     * duration.
     */
    public CrossFadeFactory(int duration)
    {
        this.mode = 1;
        this.count = duration;
    }

    /**
     * Resolves the theme with 0 and delegates, so value gets DialogParams and count gets 0.
     */
    public CrossFadeFactory(Context context)
    {
        this(context, AppDialog.resolveTheme(context, 0));
        this.mode = 7;
    }

    /**
     * The context is wrapped with the resolved theme, but count keeps the unresolved themeResId,
     * which create passes to AppDialog.
     */
    public CrossFadeFactory(Context context, int themeResId)
    {
        this.mode = 7;
        this.value = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveTheme(context, themeResId)));
        this.count = themeResId;
    }

    /**
     * Mode 6 prepares an assignment list capped at 128, mode 11 JPEG output at quality 100; any
     * other mode gets count 1 and a one-element list holding null.
     */
    public CrossFadeFactory(int mode, byte unused)
    {
        this.mode = mode;
        switch (this.mode)
        {
            case 6:
                value = new ArrayList();
                count = 128;
                break;
            case 11:
                value = Bitmap.CompressFormat.JPEG;
                count = 100;
                break;
            default:
                count = 1;
                value = Collections.singletonList(null);
                break;
        }
    }

    /**
     * Images from the memory cache get no animation; every other source shares one cross-fade
     * transition, created on the first call and reused after that.
     */
    @Override
    public final Transition build(DataSource dataSource, boolean isFirstResource)
    {
        Transition result;
        if (dataSource == DataSource.MEMORY_CACHE)
        {
            result = NoTransition.get();
        }
        else
        {
            if (this.value == null)
            {
                this.value = new DrawableCrossFadeTransition(this.count, false);
            }
            result = (DrawableCrossFadeTransition) this.value;
        }
        return result;
    }

    /**
     * Treats value as a set: an element already present is ignored, so each call costs a linear
     * scan first. value must already hold a long[].
     */
    public final void append(long element)
    {
        if (contains(element))
        {
            return;
        }
        int size = this.count;
        // Grows to max(size + 1, 2 * length): a full 4-slot array becomes 8, an empty one 1.
        if (size >= ((long[]) this.value).length)
        {
            long[] copyOf = Arrays.copyOf((long[]) this.value, Math.max(size + 1, ((long[]) this.value).length * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.value = copyOf;
        }
        ((long[]) this.value)[size] = element;
        // size was read from count, so this always raises count by one.
        if (size >= this.count)
            this.count = size + 1;
    }

    /**
     * Compresses the bitmap with value as format and count as quality (JPEG at 100 in mode 11).
     * The input resource is recycled only after its bytes are written out.
     */
    @Override
    public final Resource transcode(Resource resource, Options options)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.value, this.count, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * Scans only the first count slots; stale entries beyond count are ignored.
     */
    public final boolean contains(long value)
    {
        int size = this.count;
        for (int j = 0; j < size; j++)
        {
            if (((long[]) this.value)[j] == value)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean perform(View v, CommandArguments arguments)
    {
        // count is handed to the sheet behaviour's setState(), and the action always reports itself
        // handled.
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.value;
        behavior.setState(this.count);
        return true;
    }

    /**
     * Builds the dialog with count as its theme. A custom title view takes the place of both title
     * and icon, and title and icon views are updated only if the controller already has them.
     */
    public final AppDialog create()
    {
        DialogParams params = (DialogParams) this.value;
        AppDialog dialog = new AppDialog(params.context, this.count);
        DialogController controller = dialog.alert;
        if (params.customTitleView != null)
        {
            controller.customTitleView = params.customTitleView;
        }
        else
        {
            if (params.title != null)
            {
                CharSequence charSequence = params.title;
                controller.title = charSequence;
                if (controller.titleView != null)
                {
                    TextView title = controller.titleView;
                    title.setText(charSequence);
                }
            }
            if (params.icon != null)
            {
                Drawable drawable = params.icon;
                controller.icon = drawable;
                if (controller.iconView != null)
                {
                    controller.iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        // The list view is set up only when an adapter is given; single-choice dialogs swap in the
        // single-choice item layout.
        if (params.adapter != null)
        {
            int layout = controller.listLayout;
            // Inflated without a parent, so the dialog controller attaches it later.
            ListView listView = (ListView) params.inflater.inflate(layout, null);
            int resId = controller.listItemLayout;
            if (params.isSingleChoice)
            {
                resId = controller.singleChoiceItemLayout;
            }
            ListAdapter adapter = params.adapter;
            if (adapter == null)
            {
                adapter = new ChoiceItemAdapter(params.context, resId, android.R.id.text1, null);
            }
            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            if (params.onClickListener != null)
            {
                // Item clicks are wired only when a click listener was supplied.
                listView.setOnItemClickListener(new ItemClickHandler(params, controller));
            }
            if (params.isSingleChoice)
            {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            controller.listView = listView;
        }
        View customView = params.view;
        if (customView != null)
        {
            controller.view = customView;
            controller.viewSpacingSpecified = false;
        }
        // Every dialog built here can be cancelled, even by touching outside it, and has its
        // cancel and dismiss listeners cleared; a key listener is set only if given.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (params.onKeyListener != null)
        {
            dialog.setOnKeyListener(params.onKeyListener);
        }
        return dialog;
    }
    /**
     * Copies under the same lock as setAssignments, so callers get a stable, read-only view.
     */
    public final synchronized List snapshot()
    {
        return Collections.unmodifiableList(new ArrayList((ArrayList) this.value));
    }
    // Shifts the later elements one place left over the removed one.
    public final void removeAt(int index)
    {
        // An index at or beyond count does nothing; a negative one throws. Example: [5,7,9] with
        // count 3, removeAt(0) gives [7,9,9] with count 2, and the last slot keeps a stale copy.
        int size = this.count;
        if (index < size)
        {
            for(int j = index, k = size - 1; j < k; j++)
            {
                ((long[]) this.value)[j] = ((long[]) this.value)[j + 1];
            }
            this.count--;
        }
    }
    /**
     * Replaces the whole list: it is cleared first, then at most count entries are added. Example:
     * 130 entries with count 128 logs a warning and keeps the first 128. Returns false when the
     * given list is empty.
     */
    public final synchronized boolean setAssignments(List list)
    {
        ((ArrayList) this.value).clear();
        if (list.size() > this.count)
        {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + this.count, null);
            list = list.subList(0, this.count);
        }
        return ((ArrayList) this.value).addAll(list);
    }
    @Override
    public String toString()
    {
        switch (this.mode)
        {
            case 0:
                // Only mode 0 has its own text, and value must then be a BloomFilter for the cast
                // to succeed.
                return "ExistenceFilter{count=" + this.count + ", unchangedNames=" + (BloomFilter) this.value + '}';
        }
        // Every mode other than 0 falls back to Object's default text.
        return super.toString();
    }
}
