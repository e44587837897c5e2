package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What an {@link AppDialog} is built from: title or custom title, icon, list, custom view and key
 * listener (appcompat keeps its own AlertParams in a package-private class).
 */
public final class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public ListAdapter adapter;
    public boolean isSingleChoice;
    /**
     * -1 means no item is checked.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(Context context) {
        this.context = context;
        // The inflater comes from the given context, so the layouts it inflates take that
        // context's theme.
        this.inflater = LayoutInflater.from(context);
    }
}
